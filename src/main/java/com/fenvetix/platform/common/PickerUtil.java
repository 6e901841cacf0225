/*
 * Drives a dialog with three wheels for choosing from JSON data and reports the choice as a
 * JSONObject to a PickerSelectorListener. The constructor inflates the layout and registers itself
 * as change listener on all three wheels. setTwoLevelData fills the left wheel from the array
 * under the first key, and the middle wheel from the first entry's nested array. onChanged keeps
 * firstIndex and secondIndex in step with the wheels and rebuilds the middle wheel whenever the
 * left one moves. On confirm, pickerType picks how the chosen objects are read back from the
 * stored JSON.
 */
package com.fenvetix.platform.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.R;
import com.fenvetix.ui.dialog.ActionDialog;
import com.fenvetix.ui.picker.OnWheelChangedListener;
import com.fenvetix.ui.picker.WheelView;
import com.fenvetix.ui.picker.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 通用选择器控制器
 *
 */
public class PickerUtil implements OnWheelChangedListener {

	private Context context;

	private ActionDialog dialog;
	private WheelView leftWheel;
	private WheelView middleWheel;
	private WheelView rightWheel;
	private TextView titleView;
	private Button cancelButton;
	private Button confirmButton;

	/**
	 * Display labels for the left wheel; index i matches entry i of the array under firstKey.
	 */
	private String[] firstLevelItems;
	/**
	 * The indices start at 0 and change only through onChanged, so confirming without moving a
	 * wheel selects the first entries.
	 */
	private int firstIndex = 0;
	private String[] secondLevelItems;
	private int secondIndex = 0;
	private int thirdIndex = 0;

	private PickerSelectorListener selectorListener;
	/**
	 * Null until setTwoLevelData runs.
	 */
	PickerType pickerType;

	public PickerUtil(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {

		View pickerView = LayoutInflater.from(context).inflate(
				R.layout.ui_picker_selector_layout, null);
		// show and dismiss delegate to this dialog.
		this.dialog = new ActionDialog(context, pickerView);

		this.leftWheel = (WheelView) pickerView.findViewById(R.id.id_leftWheel);
		leftWheel.addChangingListener(this);
		this.middleWheel = (WheelView) pickerView
				.findViewById(R.id.id_middleWheel);
		middleWheel.addChangingListener(this);
		this.rightWheel = (WheelView) pickerView
				.findViewById(R.id.id_rightWheel);
		rightWheel.addChangingListener(this);

		this.titleView = (TextView) pickerView.findViewById(R.id.picker_title);
		this.cancelButton = (Button) pickerView.findViewById(R.id.btn_cancel);
		this.cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
			}

		});
		this.confirmButton = (Button) pickerView.findViewById(R.id.btn_confirm);
		this.confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Switching on a null pickerType throws NullPointerException, so a data setter
				// must run before confirm is pressed.
				switch (pickerType) {

				case TWICE:
					// 二级选择器
					JSONObject firstObject = data.optJSONArray(firstKey)
							.optJSONObject(firstIndex);
					JSONObject secondObject = firstObject.optJSONArray(
							secondKey).optJSONObject(secondIndex);
					// 封装选择结果
					JSONObject json = new JSONObject();
					try {
						json.put(firstKey, firstObject);
						json.put(secondKey, secondObject);

						// selectorListener must be set before confirm, otherwise this call throws
						// NullPointerException.
						selectorListener.onSelected(json);

					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;
				case SINGLE:
					// 单级选择器
					try {
						// The single-level case reads its entry at secondIndex, the middle wheel's
						// position.
						JSONObject item = items.getJSONObject(secondIndex);
						selectorListener.onSelected(item);
					} catch (JSONException e) {
						e.getMessage();
						LogUtil.logEmpty();
					}

					break;
				}

			}

		});

	}

	// 单级选择器的数据
	JSONArray items;

	//以下是二级选择器
	JSONObject data;
	/**
	 * firstKey and secondKey name the arrays inside data; the display keys name the label field
	 * inside each object.
	 */
	String firstKey, secondKey;
	private String firstDisplayKey, secondDisplayKey;

	/**
	 * levelKeys and levelValues are read at positions 0 and 1. For example, data
	 * {"p":[{"n":"A","c":[{"n":"A1"}]}]} with keys ["p","c"] and values ["n","n"] gives a left
	 * wheel ["A"] and a middle wheel ["A1"].
	 */
	public final void setTwoLevelData(String title, JSONObject data, JSONArray levelKeys, JSONArray levelValues) {

		try {
			this.pickerType = PickerType.TWICE;
			// Only the left wheel's visibility is set here; the other wheels keep their layout
			// visibility.
			this.leftWheel.setVisibility(View.VISIBLE);
			this.data = data;
			this.firstKey = levelKeys.optString(0);
			this.secondKey = levelKeys.optString(1);
			this.firstDisplayKey = levelValues.optString(0);
			this.secondDisplayKey = levelValues.optString(1);
			// leftWheel 赋值
			JSONArray firstArray = data.optJSONArray(firstKey);
			// optJSONArray returns null for a missing key, and the catch below then swallows the
			// resulting exception, leaving the wheels unfilled and the title unset.
			this.firstLevelItems = new String[firstArray.length()];
			for (int i = 0; i < firstArray.length(); i++) {
				JSONObject first = firstArray.optJSONObject(i);
				this.firstLevelItems[i] = first.optString(firstDisplayKey);
			}
			leftWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, firstLevelItems));
			// middleWheel 赋值
			if (firstArray.length() > 0) {
				JSONArray secondArray = firstArray.optJSONObject(0).optJSONArray(secondKey);
				this.secondLevelItems = new String[secondArray.length()];
				for (int i = 0; i < secondArray.length(); i++) {
					JSONObject second = secondArray.optJSONObject(i);
					this.secondLevelItems[i] = second.optString(secondDisplayKey);
				}
				middleWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, secondLevelItems));
			}

			titleView.setText(title);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the middle wheel's labels from the nested array of the entry at firstIndex.
	 */
	private void updateSecondWheel() {
		try {
			JSONArray secondArray = data.optJSONArray(firstKey)
					.optJSONObject(firstIndex).optJSONArray(secondKey);
			this.secondLevelItems = new String[secondArray.length()];
			for (int i = 0; i < secondArray.length(); i++) {
				JSONObject second = secondArray.optJSONObject(i);
				this.secondLevelItems[i] = second.optString(secondDisplayKey);
			}
			middleWheel.setViewAdapter(new ArrayWheelAdapter<String>(context,
					secondLevelItems));
			// Moves the middle wheel back to its first item, because the old position may lie past
			// the end of the new list; secondIndex itself changes only if the wheel reports the
			// move through onChanged.
			middleWheel.setCurrentItem(0, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 监听
	@Override
	public final void onChanged(WheelView wheel, int index) {
		// Changes on the right wheel also arrive here, but they update no state.
		if (wheel == leftWheel) {
			this.firstIndex = index;
			// 更新secondWheel
			updateSecondWheel();
		}
		if (wheel == middleWheel) {
			this.secondIndex = index;
		}

	}

	public final void setSelectorListener(PickerSelectorListener listener) {
		this.selectorListener = listener;
	}

	public final void show() {
		dialog.show();
	}

	public final void dismiss() {
		dialog.dismiss();
	}

	public enum PickerType {
		SINGLE, TWICE
	}

	public interface PickerSelectorListener {
		void onSelected(JSONObject selected);
	}
}

/*
 * Lays out transaction details as a vertical list of label/value rows. Each addRow call appends
 * one horizontal row with a fixed-width label on the left and the value filling the rest; rows are
 * only ever added, so filling the view twice repeats them. formatTime is a helper that turns a
 * millisecond time into the text shown in such rows.
 */
package com.fenvetix.cloudbox.activity.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.foundation.util.DateUtil;
import com.fenvetix.foundation.util.DimenUtil;

/**
 * 账单详情显示
 *
 */
public class RecordDetailView extends LinearLayout {

	private Context context;

	public RecordDetailView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public RecordDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	/**
	 * Vertical stacking with 8dp side padding and 16dp top and bottom padding, applied by both
	 * constructors.
	 */
	private void init(){
		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(DimenUtil.dp2px(context, 8f),
				DimenUtil.dp2px(context, 16f), DimenUtil.dp2px(
						context, 8f), DimenUtil.dp2px(context, 16f));
	}

	/**
	 * -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each row gets 8dp above and below. The label is
	 * a fixed 100dp wide and left-aligned (gravity 3 is LEFT), and the value takes the remaining
	 * width, right-aligned (gravity 5 is RIGHT), after a 15dp margin plus 5dp padding.
	 */
	public final void addRow(String key, String value) {
		LinearLayout tempLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		layoutParams.setMargins(0, DimenUtil.dp2px(context, 8f), 0,
				DimenUtil.dp2px(context, 8f));
		TextView textView = new TextView(context);
		textView.setTextSize(14f);
		textView.setTextColor(this.getResources().getColor(R.color.py_1));
		textView.setGravity(3);
		textView.setLayoutParams(new ViewGroup.LayoutParams(
				DimenUtil.dp2px(context, 100F), -2));
		TextView t = new TextView(context);
		t.setTextColor(this.getResources().getColor(R.color.py_1));
		t.setTextSize(15f);
		t.setPadding(DimenUtil.dp2px(context, 5f), 0, 0, 0);
		t.setGravity(5);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				-1, -2);
		layoutParams1.setMargins(DimenUtil.dp2px(context, 15f), 0, 0, 0);
		textView.setText(key);
		t.setText(value);
		tempLayout.addView(textView);
		tempLayout.addView(t, layoutParams1);
		this.addView(tempLayout, layoutParams);
	}

	/**
	 * A time of 0 gives an empty string; any other value is formatted by DateUtil with the pattern
	 * below.
	 */
	public static String formatTime(long longTime) {
		String transTime = "";
		if (longTime != 0) {
			transTime = DateUtil.format(longTime,
					"yyyy-MM-dd HH:mm:ss");
		}
		return transTime;
	}
}

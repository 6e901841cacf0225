package com.fenvetix.ui.pickerview.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvetix.ui.R;
import com.fenvetix.ui.dialog.ActionDialog;
import com.fenvetix.ui.pickerview.view.WheelTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a date picker sheet at the bottom of the screen. Confirming reports the chosen date
 * formatted with the caller's pattern; cancelling reports nothing.
 */
public class PickerShowUtil {

    public interface TimerPickerCallBack {
        void onTimeSelected(String date);
    }

    /**
     * Starts at today.
     */
    public static void showTimePicker(Activity activity, WheelTime.Type type, String pattern, TimerPickerCallBack callBack) {
        showTimePicker(activity, type, pattern, null, callBack);
    }

    /**
     * Starts at initialDate, or today when it is null.
     */
    public static void showTimePicker(Activity activity, WheelTime.Type type, final String pattern, Date initialDate, final TimerPickerCallBack callBack) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelButton = new Button(activity);
        cancelButton.setText(R.string.pickerview_cancel);
        topBar.addView(cancelButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View space = new View(activity);
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        Button submitButton = new Button(activity);
        submitButton.setText(R.string.pickerview_submit);
        topBar.addView(submitButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final WheelTime wheelTime = new WheelTime(wheels, type);
        Calendar calendar = Calendar.getInstance();
        if (initialDate != null) {
            calendar.setTime(initialDate);
        }
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        final ActionDialog dialog = new ActionDialog(activity, root);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onTimeSelected(new SimpleDateFormat(pattern, Locale.getDefault()).format(wheelTime.getTime()));
                }
            }
        });
        dialog.show();
    }
}

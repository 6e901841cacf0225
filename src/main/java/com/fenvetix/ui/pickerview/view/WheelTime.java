package com.fenvetix.ui.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvetix.ui.picker.OnWheelChangedListener;
import com.fenvetix.ui.picker.WheelView;
import com.fenvetix.ui.picker.adapters.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * Date wheels (year, month, day) placed side by side in a container. The day wheel follows the
 * chosen year and month, so it always offers exactly that month's days.
 */
public class WheelTime implements OnWheelChangedListener {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public static final int START_YEAR = 1990;
    public static final int END_YEAR = 2100;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;

    public WheelTime(LinearLayout container, Type type) {
        container.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = addWheel(container);
        monthWheel = addWheel(container);
        dayWheel = addWheel(container);
    }

    private static WheelView addWheel(LinearLayout container) {
        WheelView wheel = new WheelView(container.getContext());
        container.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * month is 0-based as in Calendar; a year outside START_YEAR..END_YEAR is clamped.
     */
    public final void setPicker(int year, int month, int day) {
        String[] years = new String[END_YEAR - START_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(START_YEAR + i);
        }
        yearWheel.setViewAdapter(new ArrayWheelAdapter<String>(yearWheel.getContext(), years));
        yearWheel.setCurrentItem(year - START_YEAR, false);
        monthWheel.setViewAdapter(new ArrayWheelAdapter<String>(monthWheel.getContext(), numbers(12)));
        monthWheel.setCurrentItem(month, false);
        updateDays();
        dayWheel.setCurrentItem(day - 1, false);
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int newIndex) {
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(dayWheel.getContext(),
                numbers(calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
    }

    /**
     * "01", "02", ... up to count.
     */
    private static String[] numbers(int count) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.format("%02d", i + 1);
        }
        return items;
    }

    /**
     * The chosen date at midnight.
     */
    public final Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
        return calendar.getTime();
    }
}

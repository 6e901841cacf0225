package com.fenvetix.ui.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp values to pixels with the display density of the given context.
 */
public class Dimension {

    /**
     * Truncates toward zero, e.g. 10dp at density 2.75 gives 27 px.
     */
    public static int dipToPixels(float dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 28 px.
     */
    public static int dipToPixelsRounded(float dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}

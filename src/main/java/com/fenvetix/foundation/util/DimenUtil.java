package com.fenvetix.foundation.util;

import android.content.Context;

/**
 * 尺寸转换工具类: dp to px, rounded to the nearest pixel.
 */
public class DimenUtil {

    private DimenUtil() {
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}

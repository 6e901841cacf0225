/*
 * Converts the fixed 140 dp panel size into pixels for the device's screen density.
 */
package com.garrador.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

@SuppressWarnings("unused")
public class DisplayUtil {
	public static int getPanelSizePx(Context context) {
		int panelSize = 140;
		final int metricsUnit = TypedValue.COMPLEX_UNIT_DIP;
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// For example, a density of 2.0 gives 280.0, and the cast truncates any fraction.
		float metricFloat = TypedValue.applyDimension(metricsUnit, panelSize, metrics);
		return (int) metricFloat;
	}
}

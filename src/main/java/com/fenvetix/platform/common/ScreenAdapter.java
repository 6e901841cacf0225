/*
 * Sets the lock-pattern view's height from the screen's exact pixel size and keeps its width at
 * MATCH_PARENT. Screens that match no branch keep their existing layout params.
 */
package com.fenvetix.platform.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvetix.ui.common.Dimension;
import com.fenvetix.ui.module.lockpattern.LockPatternView;

public class ScreenAdapter {

	public static void adaptLockPatternSize(Activity activity,
			LockPatternView patternView) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

		ViewGroup.LayoutParams lp = null;
		// Widths are compared exactly in pixels. For example, 480x800 passes the height check of
		// 750 and gets 280dp, 480x720 gets 260dp, and 800x1200 matches nothing, so it is left
		// unchanged.
		if (metrics.widthPixels == 320) { // HVGA
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					Dimension.dipToPixels(240, activity));
		} else if (metrics.widthPixels == 480) {
			if (metrics.heightPixels < 750) { // WVGA
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						Dimension.dipToPixels(260, activity));
			} else { // FWVGA
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						Dimension.dipToPixels(280, activity));
			}
		} else if (metrics.widthPixels == 800) { // WXGA
			if (metrics.heightPixels == 1280) {
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						Dimension.dipToPixels(360, activity));
			}
		}
		// lp is null for any screen size not listed above, and those views are left as they are.
		if (lp != null) {
			patternView.setLayoutParams(lp);
		}
	}
}

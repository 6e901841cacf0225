/*
 * Shows a full-screen, swipeable introduction whose pages come from GuideActivity$GuideAdapter,
 * with a row of dot indicators that tracks the selected page. The intent extra KEY_UPDATE chooses
 * the short update guide instead of the three-page one. The pager is wired up in onResume the
 * first time only, and each page change stores the position in currentPage and redraws the dots.
 * The back key does nothing, so leaving the guide goes through the adapter's login button.
 */
package com.fenvetix.cloudbox.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvetix.cloudbox.R;
import com.fenvetix.platform.activity.BaseActionBarActivity;

public class GuideActivity extends BaseActionBarActivity implements OnPageChangeListener {
	/**
	 * Read from the KEY_UPDATE extra in onCreate; the adapter and updateIndicators both choose
	 * their image arrays from it.
	 */
	boolean fromUpdate = false;

	private Activity activity;

	private LinearLayout indicatorLayout;
	private DisplayMetrics metrics;
	private float density;

	static final int[] pageImages = {
			R.drawable.navigate_guide_img1_xhdpi,
			R.drawable.navigate_guide_img2_xhdpi,
			R.drawable.navigate_guide_img3_xhdpi };
	private static final int[] indicatorImages = {
			R.drawable.navigate_indicator_current_xhdpi,
			R.drawable.navigate_indicator_other_xhdpi };
	static final int[] updatePageImages = {
			R.drawable.navigate_guide_img3_xhdpi };
	private static final int[] updateIndicatorImages = {
			R.drawable.navigate_indicator_current_xhdpi,
			R.drawable.navigate_indicator_other_xhdpi };

	private GuideActivity$GuideAdapter adapter;
	private int screenWidth = 0;
	private int screenHeight = 0;

	ViewPager pager;

	/**
	 * Returns false, so this screen is declared as not needing a logged-in user.
	 */
	@Override
	protected final boolean requiresLogin(){
		return false;
	}

	@Override
	protected final void initPage() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window feature and fullscreen flags are set before super.onCreate and
		// setContentView; requestWindowFeature must be called before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		disableStatusBar();
		super.onCreate(savedInstanceState);
		activity = this;

		this.metrics = getResources().getDisplayMetrics();
		this.density = metrics.density;

		setContentView(R.layout.guide);
		hideNavBar();

		pager = (ViewPager) findViewById(R.id.guide);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);

		fromUpdate = getIntent().getBooleanExtra(
				"KEY_UPDATE", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter null check makes later resumes keep the existing pager state instead of
		// building it again.
		if (this.adapter == null) {
			initPager();
		}
	}

	private void initPager() {

		Rect frame = new Rect();
		// Records the size of the window's visible display frame before the pager is set up.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		this.screenHeight = frame.height();
		this.screenWidth = frame.width();

		this.adapter = new GuideActivity$GuideAdapter(this);
		this.pager.setAdapter(adapter);
		this.pager.setOnPageChangeListener(this);
		// Draws the dots for the first page right away, because setting the adapter does not call
		// onPageSelected.
		this.updateIndicators(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Shared with the adapter, which increments it on "go on" clicks.
	 */
	int currentPage = 0;

	@Override
	public void onPageSelected(int position) {
		this.currentPage = position;
		this.updateIndicators(position);
	}

	private void updateIndicators(int position) {
		int[] pageImagesResIds;
		int[] indicatorImagesResIds;
		if (this.fromUpdate) {
			pageImagesResIds = updatePageImages;
			indicatorImagesResIds = updateIndicatorImages;
		} else {
			pageImagesResIds = pageImages;
			indicatorImagesResIds = indicatorImages;
		}

		int count = pageImagesResIds.length;
		// The modulo with a negative correction keeps index within 0..count-1; position 4 with 3
		// pages gives 1.
		int index = position % count;
		if (index < 0)
			index = index + count;

		// The update guide has one page, so it never gets indicators.
		if (count < 2) {
			return;
		}

		int pointCount = this.indicatorLayout.getChildCount();
		// The dot views are created on the first call only and reused after that.
		if (pointCount == 0) {
			// Density is truncated to an int, so each dot is 23 px at density 1.5, 46 px at 2.0
			// and 69 px at 3.0.
			int density = (int) getResources().getDisplayMetrics().density;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					density * 23, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = 0; i < count; i++) {
				ImageView v = new ImageView(context);
				v.setLayoutParams(params);
				indicatorLayout.addView(v);
			}
		}

		for (int i = 0; i < count; i++) {
			ImageView v = (ImageView) indicatorLayout.getChildAt(i);
			// The first indicator image marks the current page and the second marks every other
			// page.
			v.setImageResource((index == i) ? indicatorImagesResIds[0]
					: indicatorImagesResIds[1]);
		}

		// The dots are hidden on the last page; with 3 pages, index 2 gives GONE.
		indicatorLayout.setVisibility((index == count - 1) ? View.GONE
				: View.VISIBLE);
	}

	/**
	 * The empty override turns off the back key on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}

/*
 * Builds a full-screen, see-through dialog in code: an animated ball view with a text label under
 * it, centred in a vertical LinearLayout. By default it cannot be cancelled by a touch or the back
 * key. startAnim, stopAnim and setMessage each return the dialog itself, so calls can be chained,
 * as in startAnim().show().
 */
package com.quanora.kepler.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

	private LVPlayBall mLVPlayBall;
	private TextView tv_text;
	LinearLayout linearLayout = null;
	public LoadingDialog(Context context) {
		// The full-screen platform theme makes the window cover the screen, and the transparent
		// background below keeps it see-through.
		super(context, android.R.style.Theme);
		// The cast throws ClassCastException unless the Context is an Activity.
		setOwnerActivity((Activity) context);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		linearLayout = new LinearLayout(context);
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		float dpToPx = displayMetrics.density;

		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		linearLayout.setGravity(Gravity.CENTER);
		//去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
		mLVPlayBall = new LVPlayBall(context);
		mLVPlayBall.setBallColor(Color.parseColor("#ff6000"));
		mLVPlayBall.setViewColor(Color.parseColor("#ff6000"));
		// The ball's side is 50dp converted to pixels; for example, a density of 2.0 gives
		// (int)(2.0 * 50) = 100 px.
		int gif_size = (int)(dpToPx * 50);
		linearLayout.addView(mLVPlayBall, new LinearLayout.LayoutParams(
				gif_size, gif_size));
		tv_text = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv_text.setLayoutParams(layoutParams);
		linearLayout.addView(tv_text);
		tv_text.setText("加载中...");
		tv_text.setTextColor(Color.parseColor("#ff6000"));
		tv_text.setTop(8);
		// This comes after requestWindowFeature, because the platform only accepts window features
		// before content is set.
		setContentView(linearLayout, new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		setCanceledOnTouchOutside(false);
		// Callers such as KeplerDialog can turn cancelling back on with setCancelable.
		setCancelable(false);
	}

	/**
	 * Returns this so that show() can follow in the same expression.
	 */
	public LoadingDialog startAnim() {
		if (mLVPlayBall != null) {
			mLVPlayBall.startAnim();
		}
		return this;
	}

	public LoadingDialog stopAnim() {
		if (mLVPlayBall != null) {
			mLVPlayBall.stopAnim();
		}
		return this;
	}

	/**
	 * Replaces the default "加载中..." label.
	 */
	public LoadingDialog setMessage(String message) {
		if (tv_text != null) {
			tv_text.setText(message);
		}
		return this;
	}
}

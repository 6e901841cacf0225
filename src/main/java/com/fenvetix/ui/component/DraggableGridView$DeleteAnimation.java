/*
 * Shrinks a grid child to almost nothing about its own center in 80 ms and holds that state,
 * carrying the view so the grid's animation listener knows which child to detach.
 */
package com.fenvetix.ui.component;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class DraggableGridView$DeleteAnimation extends ScaleAnimation {
	
	final DraggableGridView  grid;
	private View view;

	public DraggableGridView$DeleteAnimation(DraggableGridView gridview, View view) {
		super(1.0f, 0.01f, 1.0f, 0.01f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grid = gridview;
        this.view = view;
		setDuration(80);
		setFillEnabled(true);
		// Fill-after keeps the child shrunken after the animation ends, until the grid detaches
		// it.
		setFillAfter(true);
		
		AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
		setInterpolator(interpolator);
	}
	
	public final View getView()
	{
		return view;
	}
}

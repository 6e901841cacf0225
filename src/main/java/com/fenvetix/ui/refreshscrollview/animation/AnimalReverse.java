/*
 * Spins the view one full turn about its vertical center line over 500 ms, slowing toward the end.
 * Each frame rotates the shared camera by 360 × interpolatedTime and writes the result into that
 * frame's matrix.
 */
package com.fenvetix.ui.refreshscrollview.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class AnimalReverse extends Animation {

	Camera camera = new Camera();

	/**
	 * X坐标的中心
	 */
	int pivotX;
	/**
	 * Y坐标的中心
	 */
	int pivotY;

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		pivotX = width / 2;
		pivotY = height / 2;
		setDuration(500);
		setInterpolator(new DecelerateInterpolator());//变化规律
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {

		final Matrix matrix = t.getMatrix();

		// Saving and restoring around the rotation means every frame starts from an unrotated
		// camera, so the angles do not add up across frames.
		camera.save();
		camera.rotateY(360 * interpolatedTime);
		camera.getMatrix(matrix);

		// The center is moved to the origin before the rotation and back after it, so the view
		// turns in place rather than about its left edge.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);

		camera.restore();
	}

}

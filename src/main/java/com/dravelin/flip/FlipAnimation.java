/*
 * Flips a view half a turn about its vertical axis, from 0 to 180 degrees around a fixed center.
 * Each frame a Camera, created in initialize, builds the matrix, so initialize must run before
 * applyTransformation.
 */
package com.dravelin.flip;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

	private final float fromDegrees;

	private final float toDegrees;

	private final float centerX;

	private final float centerY;

	private final float depth;

	private final boolean reverse;

	private Camera camera;

	public FlipAnimation(float centerX, float centerY) {
		this.fromDegrees = 0;
		this.toDegrees = 180;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = 0;
		this.reverse = false;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {

		final float fromDegrees = this.fromDegrees;
		// Linear in interpolated time: at 0.5 this gives 90 degrees, with the view edge-on.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = transformation.getMatrix();

		camera.save();
		camera.translate(0.0f, 0.0f, reverse ? (depth * interpolatedTime) : (depth * (1.0f - interpolatedTime)));
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moving the pivot to the origin first and back afterwards turns the view about (centerX,
		// centerY) instead of its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}

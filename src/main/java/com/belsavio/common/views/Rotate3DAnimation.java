/*
 * Flips a Rotate3DTextView around its horizontal axis with a Camera. Each frame the angle moves
 * linearly while the view shifts vertically by up to half its height. initialize must run before
 * applyTransformation, because it creates the Camera and sets the pivots.
 */
package com.belsavio.common.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class Rotate3DAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private float pivotX;
	private float pivotY;
	private final boolean clockwise;
	private final boolean reverse;

	private Camera camera;
	final Rotate3DTextView view;

	public Rotate3DAnimation(Rotate3DTextView view, float fromDegrees,
			float toDegrees, boolean reverse, boolean clockwise) {
		this.view = view;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.reverse = reverse;
		this.clockwise = clockwise;
	}

	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float fromDegrees = this.fromDegrees;
		// Linear interpolation: from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
		float degrees = fromDegrees
				+ ((toDegrees - fromDegrees) * interpolatedTime);

		final float pcX = pivotX;
		final float pcY = pivotY;

		int sign = 1;
		if (clockwise) {
			sign = 1;
		} else {
			sign = -1;
		}
		Matrix matrix = t.getMatrix();

		camera.save();
		// With reverse the shift runs from -pivotY to 0, sliding into place; otherwise it runs
		// from 0 to pivotY. A clockwise value of false flips the sign.
		if (reverse) {
			camera.translate(0.0f, sign * pivotY * (interpolatedTime - 1.0f),
					0.0f);
		} else {
			camera.translate(0.0f, sign * pivotY * interpolatedTime, 0.0f);
		}
		camera.rotateX(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moving the pivot to the origin before the transform and back after it makes the rotation
		// act about the view's centre.
		matrix.preTranslate(-pcX, -pcY);
		matrix.postTranslate(pcX, pcY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		// Integer division: a 45-pixel-high view gets pivotY 22.
		pivotY = view.getHeight() / 2;
		pivotX = view.getWidth() / 2;
	}
}

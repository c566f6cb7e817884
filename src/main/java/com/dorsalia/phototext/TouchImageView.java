/*
 * Fits and centres the drawable through an image matrix, then lets a pinch scale it around the
 * fingers' focus and one finger drag it. Every change goes to the same matrix, which is then
 * pushed back with setImageMatrix. A new drawable or a new size refits the picture and resets zoom
 * to 1.
 */
package com.dorsalia.phototext;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted into the view, zoomed with two fingers (1x to 5x) and
 * moved with one.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 5f;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor is clamped so that zoom stays between 1 and 5. At zoom 4, a gesture
				// factor of 1.5 becomes 5/4 = 1.25, giving zoom 5. At zoom 1, a factor of 0.8
				// becomes 1.
				float factor = Math.max(1f / zoom, Math.min(MAX_ZOOM / zoom, detector.getScaleFactor()));
				zoom *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Centres the whole picture in the view at zoom 1. */
	private void fit() {
		Drawable drawable = getDrawable();
		// fit can run from ImageView's constructor before this class's fields are assigned, while
		// matrix is still null. Without a size there is nothing to fit yet, and onSizeChanged
		// calls it again later.
		if (drawable == null || getWidth() == 0 || getHeight() == 0 || matrix == null)
			return;
		float dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
		// The smaller ratio keeps both sides inside the view: a 500 by 500 picture in a 1000 by
		// 800 view gets scale 1.6, is drawn 800 by 800 and is shifted 100 px right.
		float scale = Math.min(getWidth() / dw, getHeight() / dh);
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
		zoom = 1f;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so isInProgress is current when a move is handled.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			// The last point is updated even during a pinch, so a drag that follows starts from
			// the finger instead of jumping.
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		return true;
	}
}

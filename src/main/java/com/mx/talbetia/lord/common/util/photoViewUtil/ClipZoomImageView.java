/*
 * The picture's placement lives in imageMatrix, which holds only a uniform scale and a
 * translation. fitImage sets the smallest scale that covers the frame, and zoomBy and drags change
 * it. keepFrameCovered pulls the picture back after each change, before setImageMatrix shows it.
 * onDraw shades around the rectangle from frame(), and clip() redraws the drawable through the
 * same matrix into a bitmap the size of the frame.
 */
package com.mx.talbetia.lord.common.util.photoViewUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for cutting a square out of a picture. A square frame sits in the middle of the
 * view, setHorizontalPadding pixels in from the left and right edges, with the rest dimmed. The
 * picture is pinched to zoom, dragged to move and double-tapped to zoom in or back, and it always
 * covers the frame; clip() returns what the frame shows as a Bitmap.
 */
public class ClipZoomImageView extends ImageView {

	/**
	 * Zoom ceiling as a multiple of initScale, the fitted scale.
	 */
	private static final float MAX_ZOOM = 4f;

	private int horizontalPadding = 20;
	private final Matrix imageMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	/**
	 * Scale chosen by fitImage; it is the zoom floor, so the picture never gets smaller than the
	 * frame.
	 */
	private float initScale = 1f;
	/**
	 * Set by every change of picture, padding or size; cleared only once a fit has actually been
	 * done.
	 */
	private boolean needsFit = true;

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float lastX;
	private float lastY;
	/**
	 * Finger count at the last event; reset to 0 when a gesture ends, so the next gesture sets a
	 * fresh drag anchor.
	 */
	private int lastPointerCount;

	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ClipZoomImageView(Context context) {
		this(context, null);
	}

	public ClipZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		shadePaint.setColor(0xAA000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);

		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Below twice the fitted scale it zooms to twice that scale; otherwise it goes
				// back to the fitted scale. For example, fitted 1.04 at 1.5 goes to 2.08.
				float target = getScale() < initScale * 2 ? initScale * 2 : initScale;
				zoomBy(target / getScale(), e.getX(), e.getY());
				return true;
			}
		});
	}

	/** Pixels between the view's left/right edges and the square frame. */
	public void setHorizontalPadding(int padding) {
		horizontalPadding = padding;
		needsFit = true;
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		needsFit = true;
		fitImage();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			needsFit = true;
		}
		fitImage();
	}

	/** The frame: a centred square as wide as the view less the two paddings. */
	private RectF frame() {
		// The side is also capped by the height and kept at least 1. For example, 1080×1920 with
		// padding 20 gives a 1040 square at (20, 440).
		float side = Math.max(1, Math.min(getWidth() - 2 * horizontalPadding, getHeight()));
		float left = (getWidth() - side) / 2f;
		float top = (getHeight() - side) / 2f;
		return new RectF(left, top, left + side, top + side);
	}

	/** Scales the picture so it just covers the frame and centres it. */
	private void fitImage() {
		Drawable d = getDrawable();
		// Without a drawable, or before the first layout, there is nothing to fit; needsFit stays
		// set so a later layout retries.
		if (!needsFit || d == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// Drawables without an intrinsic size, such as a plain colour, report -1 and are not
		// fitted.
		if (dw <= 0 || dh <= 0) {
			return;
		}
		needsFit = false;
		RectF frame = frame();
		// The larger ratio makes the shorter side fill the square. For example, a 2000×1000
		// picture in a 1040 frame gets 1.04, is drawn at 2080×1040, and is placed at (-500, 440)
		// in a 1080×1920 view.
		initScale = Math.max(frame.width() / dw, frame.height() / dh);
		imageMatrix.reset();
		imageMatrix.postScale(initScale, initScale);
		imageMatrix.postTranslate((getWidth() - dw * initScale) / 2f, (getHeight() - dh * initScale) / 2f);
		setImageMatrix(imageMatrix);
	}

	private float getScale() {
		imageMatrix.getValues(matrixValues);
		// Valid as the scale because the matrix never rotates or skews.
		return matrixValues[Matrix.MSCALE_X];
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		if (getDrawable() == null) {
			return;
		}
		float scale = getScale();
		// Clamps to [initScale, 4×initScale] and rescales the factor to land there. For example,
		// initScale 1.04, scale 4.0 and a 1.2 pinch give target 4.16 and factor 1.04.
		float target = Math.max(initScale, Math.min(scale * factor, initScale * MAX_ZOOM));
		factor = target / scale;
		imageMatrix.postScale(factor, factor, focusX, focusY);
		// Zooming around an off-centre focus can pull an edge inside the frame; this shifts it
		// back.
		keepFrameCovered();
		setImageMatrix(imageMatrix);
	}

	private RectF imageRect() {
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			imageMatrix.mapRect(rect);
		}
		return rect;
	}

	/** Moves the picture back so that no part of the frame is left uncovered. */
	private void keepFrameCovered() {
		RectF rect = imageRect();
		RectF frame = frame();
		float dx = 0;
		float dy = 0;
		// The scale never drops below initScale, so the picture is at least as large as the frame
		// and at most one side per axis can fall short. For example, a picture left edge at 30
		// with the frame's left edge at 20 gives dx = -10.
		if (rect.left > frame.left) {
			dx = frame.left - rect.left;
		} else if (rect.right < frame.right) {
			dx = frame.right - rect.right;
		}
		if (rect.top > frame.top) {
			dy = frame.top - rect.top;
		} else if (rect.bottom < frame.bottom) {
			dy = frame.bottom - rect.bottom;
		}
		imageMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		// Both detectors see every event. The drag below also runs during a pinch, so the picture
		// follows the fingers' centre while it zooms.
		gestureDetector.onTouchEvent(event);
		scaleDetector.onTouchEvent(event);

		// Drag with the average of all fingers.
		int count = event.getPointerCount();
		float x = 0;
		float y = 0;
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		// Adding or lifting a finger moves the average, so the anchor is reset here instead of
		// letting the picture jump.
		if (count != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			imageMatrix.postTranslate(x - lastX, y - lastY);
			keepFrameCovered();
			setImageMatrix(imageMatrix);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastPointerCount = 0;
			break;
		}
		// Consuming every event keeps the rest of this gesture's moves coming here.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF frame = frame();
		int w = getWidth();
		int h = getHeight();
		// Four bands surround the frame: full width above and below, then left and right between
		// frame.top and frame.bottom, so no pixel is shaded twice.
		canvas.drawRect(0, 0, w, frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, w, h, shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, shadePaint);
		canvas.drawRect(frame, framePaint);
	}

	/** The part of the picture inside the frame, as a square Bitmap; null when there is no picture. */
	public Bitmap clip() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || getHeight() == 0) {
			return null;
		}
		RectF frame = frame();
		// The result has the frame's size in screen pixels, for example 1040×1040, whatever the
		// picture's own resolution.
		int side = (int) frame.width();
		Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Moving the origin to the frame's corner and then applying the view's matrix draws
		// exactly what the frame shows.
		canvas.translate(-frame.left, -frame.top);
		canvas.concat(imageMatrix);
		d.draw(canvas);
		return bitmap;
	}
}

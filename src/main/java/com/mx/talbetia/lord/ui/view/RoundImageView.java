/*
 * Replaces ImageView's own drawing whenever there is a picture. It turns the drawable into a
 * bitmap and paints it through a BitmapShader, scaled and centred so the smaller side fills the
 * circle's diameter. It then strokes the rings outward from the picture's edge. ImageView's scale
 * type and image matrix therefore play no part in the circle. Only a missing or recycled bitmap,
 * or a zero size, falls back to the normal drawing.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mx.store8172.R;

/**
 * An ImageView that shows its picture cropped to a centred circle. The roundedimageview
 * attributes add two rings of border_thickness each: border_outside_color outermost, then
 * border_inside_color; with no colour set there is no ring.
 */
public class RoundImageView extends ImageView {

	/**
	 * A colour of 0 counts as unset, so that ring is left out; this means a fully transparent ring
	 * cannot be asked for.
	 */
	private int borderThickness = 0;
	private int insideColor = 0;
	private int outsideColor = 0;

	/**
	 * Paints and matrix are fields, so every draw reuses them. Bitmap filtering smooths the scaled
	 * picture.
	 */
	private final Paint picturePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	/**
	 * Built from code, the view has no attributes, so it draws a circle with no border.
	 */
	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		outsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
		// Stroke style draws each ring as a band centred on its radius.
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable());
		int width = getWidth();
		int height = getHeight();
		if (bitmap == null || bitmap.isRecycled() || width == 0 || height == 0) {
			super.onDraw(canvas);
			return;
		}
		// The picture shrinks by one thickness for each ring that has a colour.
		int rings = (insideColor != 0 ? 1 : 0) + (outsideColor != 0 ? 1 : 0);
		float outerRadius = Math.min(width, height) / 2f;
		// For example, a 100 x 80 view with thickness 4 and both colours gives an outer radius of
		// 40 and a picture radius of 40 - 8 = 32.
		float radius = outerRadius - rings * borderThickness;
		// When the rings are as wide as the view, nothing is drawn, not even the fallback.
		if (radius <= 0) {
			return;
		}
		float cx = width / 2f;
		float cy = height / 2f;

		// Centre-crop the bitmap onto the circle's bounding square.
		float scale = (2 * radius) / Math.min(bitmap.getWidth(), bitmap.getHeight());
		shaderMatrix.reset();
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		// A new shader is made on each draw from the current bitmap. CLAMP repeats the edge pixels
		// beyond the bitmap, but the scaled bitmap already covers the circle.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		picturePaint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, picturePaint);

		if (borderThickness > 0) {
			borderPaint.setStrokeWidth(borderThickness);
			// The stroke is centred on its radius, so adding half a thickness makes the first ring
			// start at the picture's edge. For example, 32 + 2 = 34 spans 32..36, and the outer
			// ring at 38 spans 36..40, reaching the outer radius.
			float ringRadius = radius + borderThickness / 2f;
			if (insideColor != 0) {
				borderPaint.setColor(insideColor);
				canvas.drawCircle(cx, cy, ringRadius, borderPaint);
				ringRadius += borderThickness;
			}
			// When only the outside colour is set, that ring sits directly against the picture.
			if (outsideColor != 0) {
				borderPaint.setColor(outsideColor);
				canvas.drawCircle(cx, cy, ringRadius, borderPaint);
			}
		}
	}

	/**
	 * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered into a new bitmap
	 * at its intrinsic size on each call, and a drawable with no intrinsic size returns null,
	 * which leads onDraw to the fallback.
	 */
	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}

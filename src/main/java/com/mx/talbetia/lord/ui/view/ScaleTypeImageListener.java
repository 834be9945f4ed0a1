package com.mx.talbetia.lord.ui.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Reapplies scaleType on every loader callback so the view keeps it whatever the outcome; null
 * views are ignored.
 */
class ScaleTypeImageListener implements ee.d_2 {
	private final ImageView.ScaleType scaleType;
	ScaleTypeImageListener(ImageView.ScaleType scaleType){
		this.scaleType = scaleType;
	}

	@Override
	public void a(String imageUri, View view) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setScaleType(scaleType);
		}
	}

	// 加载失败
	@Override
	public void a(String imageUri, View view, ee.b_2 failReason) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setScaleType(scaleType);
		}
	}

	// 加载完成
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			// Only a completed load lets the view fit its bounds to the bitmap.
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(scaleType);
		}
	}

	@Override
	public void b(String imageUri, View view) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			// This callback turns bounds fitting back off.
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(scaleType);
		}
	}
}

/*
 * Image-loading listener that applies one fixed ScaleType to the target ImageView at every stage
 * of a load. Only the end states also set view bounds. A completed load turns adjustViewBounds on,
 * so the view can follow the bitmap's aspect ratio. A cancelled load turns it off. A start or a
 * failure leaves adjustViewBounds as it was.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TheSunImageScaleListener implements ImageLoadingListener {
	final TheSunActivity activity;

	private final ScaleType scaleType;

	TheSunImageScaleListener(TheSunActivity sunActivity, ScaleType scaleType) {
		this.activity = sunActivity;
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// A null view is skipped by the check below. Any view that is not an ImageView throws
		// ClassCastException at this cast.
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setScaleType(scaleType);
		}
	}
}

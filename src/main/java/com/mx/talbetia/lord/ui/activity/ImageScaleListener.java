/*
 * Applies one fixed ImageView scale type at each stage of a Universal Image Loader request. Bounds
 * adjustment is turned on when loading completes and off when it is cancelled. Started and failed
 * loads leave bounds adjustment as it was. A null view is skipped at every stage.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageScaleListener implements ImageLoadingListener {
	final GoodsDetailActivity activity;
	private final ImageView.ScaleType scaleType;

	ImageScaleListener(GoodsDetailActivity activity, ImageView.ScaleType scaleType) {
		this.activity = activity;
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		ImageView mImageView = (ImageView) view;
		if (mImageView != null) {
			mImageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		ImageView mImageView = (ImageView) view;
		if (mImageView != null) {
			// Bounds follow the loaded bitmap's aspect ratio only once a real image exists.
			mImageView.setAdjustViewBounds(true);
			mImageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		ImageView mImageView = (ImageView) view;
		if (mImageView != null) {
			mImageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		ImageView mImageView = (ImageView) view;
		if (mImageView != null) {
			mImageView.setAdjustViewBounds(false);
			mImageView.setScaleType(scaleType);
		}
	}
}

/*
 * Image loader callback that forces one fixed ScaleType onto the target ImageView at every stage
 * of a load; PhoneMapUtils.loadImage creates one per call.
 */
package com.mx.talbetia.lord.ui.view;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ScaleTypeImageListener implements ImageLoadingListener {
	private final ImageView.ScaleType scaleType;
	ScaleTypeImageListener(ImageView.ScaleType scaleType){
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The loader's view is cast to ImageView, so any other view type throws
		// ClassCastException; a null view is skipped.
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setScaleType(scaleType);
		}
	}

	// 加载失败
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setScaleType(scaleType);
		}
	}

	// 加载完成
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			// Only success enables adjustViewBounds, letting the view size itself to the bitmap's
			// aspect ratio; cancellation turns it off, and start and failure leave it unchanged.
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(scaleType);
		}
	}
}

/*
 * Keeps grid images in the scale type chosen by GoodsGridAdapter through every image-loader event.
 * It also switches view-bound adjustment on after a completed load and off after a cancel.
 */
package app.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Applies the same scale type on start, success, failure and cancel. After success the view bounds
 * follow the bitmap's aspect ratio; after a cancel they do not.
 */
class GoodsGridImageListener implements ImageLoadingListener {
	final GoodsGridAdapter adapter;
	/**
	 * Fixed at construction. Each callback reapplies it, so the view ends every event in this type
	 * whatever it held before.
	 */
	private final ImageView.ScaleType scaleType;

	GoodsGridImageListener(GoodsGridAdapter adapter, ImageView.ScaleType scaleType) {
		this.adapter = adapter;
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// A null view is skipped.
		ImageView imageView = (ImageView) view;
		if (null != imageView) {
			imageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The view is cast without a type check, so the loader must hand this listener ImageView
		// instances.
		ImageView imageView = (ImageView) view;
		if (null != imageView) {
			// With adjustment on, an ImageView whose height wraps takes the bitmap's ratio. For
			// example, a 400x200 bitmap in a 200-wide view becomes 100 high.
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(scaleType);
		}

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Failure leaves the bounds setting as it was, unlike cancel, which turns it off.
		ImageView imageView = (ImageView) view;
		if (null != imageView) {
			imageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		ImageView imageView = (ImageView) view;
		if (null != imageView) {
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(scaleType);
		}
	}
}

/*
 * Image-load callback for TwoColumnGoodsAdapter that keeps one ScaleType on the target ImageView
 * through every stage of a load. A completed load also turns on bound adjustment, so the view
 * sizes to the bitmap; a cancelled load turns it off again. Start and failure only reapply the
 * scale type. Each load call gets its own instance, so the scale type belongs to that single
 * request.
 */
package app.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ScaleTypeImageListener implements ImageLoadingListener {
	
	final TwoColumnGoodsAdapter owner;
	private final ScaleType scaleType;

	ScaleTypeImageListener(TwoColumnGoodsAdapter owner, ScaleType scaleType) {
		this.owner = owner;
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The view can arrive as null, and the cast then yields null, so every callback checks
		// before using it.
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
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

}

/*
 * Image-load callback for GoodsListAdapter that keeps a chosen ScaleType on the ImageView whatever
 * happens to the load. Started and failed loads only reapply the scale type. A completed load also
 * lets the view adjust its bounds to the bitmap, and a cancelled load turns that back off, so a
 * recycled view does not keep sizing to an image it never received.
 */
package app.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GoodsImageListener implements ImageLoadingListener {
	final GoodsListAdapter owner;
	private final ScaleType scaleType;

	GoodsImageListener(GoodsListAdapter owner, ScaleType scaleType) {
		this.scaleType = scaleType;
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

		// Null-checked because the loader may report a load with no view attached.
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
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
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setAdjustViewBounds(true); // 设置imageview大小自适应
			imageView.setScaleType(scaleType);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setAdjustViewBounds(false); // 取消imageview大小自适应
			imageView.setScaleType(scaleType);
		}
	}
}

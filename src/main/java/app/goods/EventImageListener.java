/*
 * Image-load callback for EventListAdapter that reapplies one fixed ScaleType to the target
 * ImageView at each stage of a load. A completed load also turns on bound adjustment, so the view
 * resizes to the image; a cancelled load turns it off. Start and failure only set the scale type.
 */
package app.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EventImageListener implements ImageLoadingListener {
	final EventListAdapter owner;
	private final ScaleType scaleType;

	EventImageListener(EventListAdapter owner, ScaleType scaleType) {
		this.scaleType = scaleType;
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String url, View view) {

		// The cast gives null when the loader passes no view, so every callback checks before
		// touching it.
		ImageView imageView = (ImageView) view;
		if (imageView!=null) {
		imageView.setScaleType(scaleType);
	}
}

	@Override
	public void onLoadingFailed(String url, View view, FailReason failReason) {

		ImageView imageView = (ImageView) view;
		if (imageView!=null) {
		imageView.setScaleType(scaleType);
	}
}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap loadedImage) {

		ImageView imageView = (ImageView) view;
		if (imageView!=null) {
		imageView.setAdjustViewBounds(true); // 设置imageview大小自适应
		imageView.setScaleType(scaleType);
	}
}

	@Override
	public void onLoadingCancelled(String url, View view) {
		ImageView imageView = (ImageView) view;
		if (imageView!=null) {
		imageView.setAdjustViewBounds(false); // 取消imageview大小自适应
		imageView.setScaleType(scaleType);
	}
}
}

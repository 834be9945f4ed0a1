/*
 * Image-loading listener used by GoodsAdapter. Every stage of a load (start, failure, completion
 * and cancellation) sets the fixed scale type on the target view, whatever the outcome. Only
 * completion turns adjustViewBounds on, and only cancellation turns it off. Start and failure
 * leave it as it was. The view argument is cast to ImageView and skipped when null.
 */
package app.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadCallback implements ImageLoadingListener {
  private final ImageView.ScaleType scaleType;
  final GoodsAdapter adapter;
  ImageLoadCallback(GoodsAdapter adapter, ImageView.ScaleType scaleType){
    this.adapter=adapter;
    this.scaleType=scaleType;

  }
  @Override
  public void onLoadingStarted(String imageUri, View view) {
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
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    ImageView imageView = (ImageView) view;
    if (imageView != null) {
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

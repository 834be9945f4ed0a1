/*
 * Applies one fixed scale type to the image view on every loader event: start, failure, completion
 * and cancellation. On completion it also turns on adjustViewBounds, so the view resizes to keep
 * the loaded bitmap's aspect ratio, and on cancellation it turns that off again. Each callback
 * skips a null view but casts any other view to ImageView, which throws ClassCastException for
 * other view types.
 */
package app.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageScaleListener implements ImageLoadingListener {

    final AroundStoreAdapter imageListener;
    private final ImageView.ScaleType scaleType1;


    ImageScaleListener(AroundStoreAdapter imageListener, ImageView.ScaleType scaleType) {
        this.imageListener = imageListener;
        scaleType1=scaleType;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType1);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType1);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(scaleType1);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(scaleType1);
        }
    }
}

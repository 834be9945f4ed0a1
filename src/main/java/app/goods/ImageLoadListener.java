/*
 * Adjusts a cart image view through the Universal Image Loader lifecycle. Every stage sets the
 * scale type chosen by CartAdapter. A completed load also lets the view adjust its bounds to the
 * bitmap, and a cancelled load turns that off again.
 */
package app.goods;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageLoadListener implements ImageLoadingListener {
    final CartAdapter adapter;
    private final ImageView.ScaleType scaleType;

    ImageLoadListener(CartAdapter adapter, ImageView.ScaleType scaleType) {
        this.adapter = adapter;
        this.scaleType = scaleType;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
        // Each callback skips the cast when no view is given, and treats any view it is given as
        // an ImageView.
        if (view != null) {
            ((ImageView) view).setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // Bounds follow the image only once a bitmap has arrived.
        if (view != null) {
            ((ImageView) view).setAdjustViewBounds(true);
            ((ImageView) view).setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        if (view != null) {
            ((ImageView) view).setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        if (view != null) {
            ((ImageView) view).setAdjustViewBounds(false);
            ((ImageView) view).setScaleType(scaleType);
        }
    }
}

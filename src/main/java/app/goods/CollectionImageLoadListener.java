/*
 * Gives CollectionAdapter an ImageLoadingListener whose four callbacks return at once. Image loads
 * for its rows therefore cause no extra view changes.
 */
package app.goods;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image-loading listener whose callbacks all do nothing. A load that is started, completed, failed
 * or cancelled has no effect on the fragment.
 */
class CollectionImageLoadListener implements ImageLoadingListener {
    CollectionImageLoadListener(CollectionAdapter fragment) {
        this.fragment = fragment;
    }

    /**
     * The adapter this listener was created for.
     */
    final CollectionAdapter fragment;

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}

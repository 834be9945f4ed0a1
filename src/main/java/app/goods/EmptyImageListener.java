/*
 * Meets the image loader's listener interface with four empty callbacks, so OrderCheckAdapter's
 * image loads start, finish, fail or are cancelled with no further action in the list.
 */
package app.goods;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyImageListener implements ImageLoadingListener {

    final OrderCheckAdapter adapter;

    EmptyImageListener(OrderCheckAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}

/*
 * Universal Image Loader callback that puts one fixed ScaleType on the target ImageView at every
 * stage of a load, so the start, success, failure and cancel states are all scaled the same way.
 * The view is cast to ImageView, so the loader must only be given ImageViews; a null view is
 * skipped in each callback.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImagePagerScaleTypeLoadListener implements ImageLoadingListener {
    final ImagePagerActivity activity;
    /**
     * Set once at construction and applied unchanged in all four callbacks.
     */
    private final ImageView.ScaleType scaleType;

    ImagePagerScaleTypeLoadListener(ImagePagerActivity activity, ImageView.ScaleType scaleType) {
        this.activity = activity;
        this.scaleType = scaleType;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ImageView imageView = (ImageView)view;
        if(imageView != null) {
            imageView.setScaleType(this.scaleType);
        }

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Only a completed load turns on adjustViewBounds, letting the view size itself to the
        // loaded bitmap's aspect ratio.
        ImageView imageView = (ImageView)view;
        if(imageView != null) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(this.scaleType);
        }

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ImageView imageView = (ImageView)view;
        if(imageView != null) {
            imageView.setScaleType(this.scaleType);
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        ImageView imageView = (ImageView)view;
        if(imageView != null) {
            // Cancellation turns adjustViewBounds back off, undoing what onLoadingComplete may
            // have set earlier on this same view.
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(this.scaleType);
        }

    }
}

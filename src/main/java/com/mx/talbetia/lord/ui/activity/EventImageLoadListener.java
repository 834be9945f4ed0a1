/*
 * Image-loading listener for EventActivity that reapplies one chosen scale type at every stage of
 * a Universal Image Loader request. It also toggles bounds adjustment on the target ImageView: on
 * when the bitmap arrives, off when the load is cancelled.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EventImageLoadListener implements ImageLoadingListener {
    final EventActivity owner;
    /**
     * Applied on start, completion, failure and cancellation alike.
     */
    private final ImageView.ScaleType scaleType;

    EventImageLoadListener(EventActivity eventActivity, ImageView.ScaleType scaleType) {
        this.owner = eventActivity;
        this.scaleType = scaleType;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ImageView layoutImage = (ImageView) view;
        // Each callback casts the plain View it is given and does nothing when it is null.
        if (layoutImage != null) {
            layoutImage.setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        ImageView layoutImage = (ImageView) view;
        if (layoutImage != null) {
            // Bounds adjustment is switched on only here, so the view can take the loaded bitmap's
            // aspect ratio.
            layoutImage.setAdjustViewBounds(true);
            layoutImage.setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ImageView layoutImage = (ImageView) view;
        if (layoutImage != null) {
            layoutImage.setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        ImageView layoutImage = (ImageView) view;
        if (layoutImage != null) {
            layoutImage.setAdjustViewBounds(false);
            layoutImage.setScaleType(scaleType);
        }
    }
}

/*
 * Universal Image Loader listener that applies one fixed ImageView.ScaleType at each of the four
 * loading events. The view therefore keeps that scale type for whatever the loader shows at start,
 * on completion, on failure or on cancellation.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageScaleTypeListener implements ImageLoadingListener {
    ImageScaleTypeListener(HomeFragment homefragment, android.widget.ImageView.ScaleType scaletype) {
        homeFragment = homefragment;
        scaleType = scaletype;
    }

    public void onLoadingStarted(String s, View view) {
        // The cast and null check let the same listener work when the loader reports no view.
        ImageView imageview = (ImageView)view;
        if(imageview != null)
            imageview.setScaleType(scaleType);
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        ImageView imageview = (ImageView)view;
        if(imageview != null)
            imageview.setScaleType(scaleType);
    }

    public void onLoadingFailed(String s, View view, FailReason failreason) {
        ImageView imageview = (ImageView)view;
        if(imageview != null)
            imageview.setScaleType(scaleType);
    }

    public void onLoadingCancelled(String s, View view) {
        ImageView imageview = (ImageView)view;
        if(imageview != null)
            imageview.setScaleType(scaleType);
    }

    final HomeFragment homeFragment;
    private final android.widget.ImageView.ScaleType scaleType;
}

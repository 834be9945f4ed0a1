/*
 * Image loader listener that BombScreenDialogBuilder.loadImage hands over, holding one scale type
 * fixed when it is constructed.
 */
package com.mx.talbetia.lord.ui.view;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

// applies the requested scale type whatever the outcome of the image load
class BombImageListener implements ImageLoadingListener {
    final BombScreenDialog.BombScreenDialogBuilder builder;
    /**
     * BombScreenDialog passes ImageView.ScaleType.CENTER, so each event re-applies CENTER to the
     * same view.
     */
    private final ImageView.ScaleType scaleType;

    BombImageListener(BombScreenDialog.BombScreenDialogBuilder builder, ImageView.ScaleType scaleType) {
        this.builder = builder;
        this.scaleType = scaleType;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
        // The loader supplies the target as a plain View, so it is cast first; the null check
        // skips events that carry no view.
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingComplete(String url, View view,
                  Bitmap bitmap) {
        // Repeats the step from the start event once the bitmap is delivered; the bitmap itself is
        // not used here.
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason reason) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }
}

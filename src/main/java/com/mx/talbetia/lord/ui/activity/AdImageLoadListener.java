/*
 * Image-loading listener for Universal Image Loader that applies one fixed scale type to the
 * target ImageView in each of the four loading callbacks.
 */
package com.mx.talbetia.lord.ui.activity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class AdImageLoadListener  implements ImageLoadingListener
{
    final PanicBuyingActivtiyOne activity;
    private final ImageView.ScaleType scaleType;

    AdImageLoadListener(PanicBuyingActivtiyOne activity, ImageView.ScaleType scaleType)
    {
        this.activity = activity;
        this.scaleType = scaleType;
    }

    @Override
    public void onLoadingStarted(String url, View view)
    {
        // The view is cast to ImageView, so a target of another type throws ClassCastException; a
        // null view is skipped.
        ImageView imageView = (ImageView)view;
        if(imageView != null)
            imageView.setScaleType(scaleType);
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedBitmap)
    {
        ImageView imageView = (ImageView)view;
        if(imageView != null)
        {
            // After a successful load, adjustViewBounds is turned on so the view can resize to the
            // bitmap's aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason why)
    {
        ImageView imageView = (ImageView)view;
        if(imageView != null)
            imageView.setScaleType(scaleType);
    }

    @Override
    public void onLoadingCancelled(String url, View view)
    {
        ImageView imageView = (ImageView)view;
        if(imageView != null)
        {
            // A cancelled load turns adjustViewBounds back off, so the view stops resizing to its
            // drawable's aspect ratio.
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(scaleType);
        }
    }
}

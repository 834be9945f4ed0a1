package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载监听器（需要还原ScaleType）。
 */
class ScaleTypeImageLoadListener implements ee.d_2 {
    private final ImageView.ScaleType scaleType;
    final AroundStoreListActivity activity;

    ScaleTypeImageLoadListener(AroundStoreListActivity activity, ImageView.ScaleType scaleType) {
        this.activity = activity;
        this.scaleType = scaleType;
    }

    @Override
    public void a(String imageUri, View view) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void a(String imageUri, View view, ee.b_2 failReason) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void b(String imageUri, View view) {
        ImageView imageView = (ImageView) view;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }
}

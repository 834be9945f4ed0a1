/*
 * Click listener that keeps the ImagePagerActivity.ImagePagerAdapter it was created with; its
 * onClick takes no action on the clicked view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

class ImagePagerAdapterClickListener implements View.OnClickListener {
    final ImagePagerActivity.ImagePagerAdapter adapter;

    ImagePagerAdapterClickListener(ImagePagerActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}

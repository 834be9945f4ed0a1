/*
 * Close-button handler for ImagePagerActivity: on a click it runs a scale animation on the
 * activity's closeButton with factor 0.75, then finishes the activity in the same call.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class ImagePagerCloseListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerCloseListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhoneMapUtils.startScaleAnimation(this.activity.closeButton, 0.75F);
        this.activity.finish();
    }
}

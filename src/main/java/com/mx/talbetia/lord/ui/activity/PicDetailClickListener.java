/*
 * Opens HtmlGraphicDetailsActivity for a home-page picture. On click it runs
 * PhoneMapUtils.startScaleAnimation on the view with 0.85, then starts the activity with an empty
 * title and this listener's url as "strUrl".
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

/**
 * 首页图片详情
 */
class PicDetailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each picture needs its own listener instance.
     */
    private final String url;
    final HomeActivity activity;
    PicDetailClickListener(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        PhoneMapUtils.startScaleAnimation(view, 0.85F);
        Intent detailsIntent = new Intent();
        detailsIntent.setClass(activity, HtmlGraphicDetailsActivity.class);
        detailsIntent.putExtra("title", "");
        detailsIntent.putExtra("strUrl", this.url);
        activity.startActivity(detailsIntent);
    }
}

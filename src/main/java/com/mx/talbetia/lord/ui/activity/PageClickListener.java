/*
 * Opens the full-screen image pager when a goods detail image is tapped. It passes the shared
 * image name list and a "GoodsDetail" origin tag. Nothing happens when there are no images.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

import common.GlobalState;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

class PageClickListener implements View.OnClickListener {
	final GoodsDetailActivity.ImagePagerAdapter adapter;
	/**
	 * Index of the tapped page in the adapter's pages, used to animate that page.
	 */
	private final int position;

	PageClickListener(GoodsDetailActivity.ImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (GlobalState.names == null || GlobalState.names.size() == 0
				|| GlobalState.names.equals("")) {
			return;
		}
		// The tapped page is scaled to 96 percent as touch feedback before the new screen starts.
		PhoneMapUtils.startScaleAnimation(adapter.pages.get(position), 0.96f);
		Intent intent = new Intent();
		intent.setClass(adapter.activity, ImagePagerActivity.class);
		intent.putExtra("from", "GoodsDetail");
		intent.putExtra("pictureList", GlobalState.names);
		adapter.activity.startActivity(intent);
	}
}

/*
 * Click handler holding a banner adapter and page position. Its switch has only a default case, so
 * a click does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
	private final int position;
	final GameActivtiy.BannerPagerAdapter adapter;

	IndexClickListener(GameActivtiy.BannerPagerAdapter bannerPagerAdapter, int index) {
		adapter = bannerPagerAdapter;
		position = index;
	}

	@Override
	public void onClick(View v) {
		switch (position) {
		default:
			break;
		}
	}
}

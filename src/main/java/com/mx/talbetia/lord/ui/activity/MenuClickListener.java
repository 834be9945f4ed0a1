/*
 * Click handler tied to a banner adapter and a position. Its switch has only a default branch, so
 * a click does nothing for any position.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final PanicBuyingFragment.BannerPagerAdapter holder;
	private final int position;

	MenuClickListener(
			final PanicBuyingFragment.BannerPagerAdapter adapter,
			final int position) {
		this.holder = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		switch (this.position) {
			default:
				break;
		}
	}
}

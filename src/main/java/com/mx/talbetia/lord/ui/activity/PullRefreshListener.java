/*
 * Reloads goods and headlines on a pull-down refresh. The fragment's isLoading flag blocks
 * overlapping refreshes until RefreshCallback clears it.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

final class PullRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	
	final PanicBuyingFragment owner;
	
	public PullRefreshListener(PanicBuyingFragment panicBuyingFragment) {
	
		owner=panicBuyingFragment;
	}
	
	@Override
	public void onRefresh(final NewPullToRefreshView view) {
		// A pull made while loading is ignored, and nothing here ends that refresh.
		if (!owner.isLoading)
		{
			owner.isLoading=true;
			// Empty message and null container, with flted set to true.
			owner.loadGoodsList("", Constants.userId, "", "", null, true);
			owner.loadTopNew(true);
		}
	}
}

/*
 * A pull-down on the integral list reloads its first page with an empty id and action and a
 * cleared cache.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class IntegralRefreshListener implements
		NewPullToRefreshView.OnHeaderRefreshListener {
	final HomeDiscountFragment parent;

	IntegralRefreshListener(HomeDiscountFragment a) {
		parent = a;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		parent.loadIntegralList("", Constants.userId, "", "",
				null, true);
	}
}

/*
 * A pull-down on the discount list reloads its first page with an empty id and action and a
 * cleared cache. The reload is skipped while a discount load is already running.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class DiscountRefreshListener implements
		NewPullToRefreshView.OnHeaderRefreshListener {
	final HomeDiscountFragment parent;

	DiscountRefreshListener(HomeDiscountFragment a) {
		parent = a;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		if (!parent.discountLoading) {
			parent.discountLoading = true;
			parent.loadDiscountList("", Constants.userId, "", "",
					null, true);
		}
	}
}

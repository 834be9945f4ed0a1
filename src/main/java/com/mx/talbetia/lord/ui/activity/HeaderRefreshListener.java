/*
 * A pull-down on AroundStoreFragment's list reloads it from the start with a cleared cache and
 * clears searchBarHidden. loadStarted guards this, so nothing happens while a load is running.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class HeaderRefreshListener implements
		NewPullToRefreshView.OnHeaderRefreshListener {
	final AroundStoreFragment parent;

	HeaderRefreshListener(AroundStoreFragment a) {
		parent = a;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		if (!parent.loadStarted) {
			parent.loadStarted = true;
			parent.searchBarHidden = false;
			parent.requestData("", "", Constants.userId, "", "", null, true);
		}
	}
}

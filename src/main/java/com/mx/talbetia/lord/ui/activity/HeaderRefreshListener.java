package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class HeaderRefreshListener implements
		NewPullToRefreshView.OnHeaderRefreshListener {
	final SearchResultActivity parent;

	HeaderRefreshListener(SearchResultActivity a) {
		parent = a;
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		if (!parent.loadStarted) {
			parent.loadStarted = true;
			parent.searchBarHidden = false;
			parent.requestData("", "", Constants.userId, "", "", null, true);
		}
	}
}

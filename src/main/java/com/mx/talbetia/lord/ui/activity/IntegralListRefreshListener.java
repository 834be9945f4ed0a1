/*
 * Pull-to-refresh handler that, unless a load is already running, sets the activity's loading flag
 * and requests page 1 of the integral list with reset true.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

class IntegralListRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	final GameIntegralListActivity activity;

	IntegralListRefreshListener(GameIntegralListActivity gameIntegralListActivity) {
		activity = gameIntegralListActivity;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		if (!activity.loading) {
			activity.loading = true;
			activity.requestIntegralList("", "", 1, null, true);
		}
	}
}

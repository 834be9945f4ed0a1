/*
 * Pull-to-refresh handler that, unless loading is already set, sets it and requests page 1 of the
 * round list for the activity's currentType with reset true.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

class RoundListRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	final GameRoundListActivity activity;

	RoundListRefreshListener(GameRoundListActivity gameRoundListActivity) {
		activity = gameRoundListActivity;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		if (!activity.loading) {
			activity.loading = true;
			activity.requestRoundList(activity.currentType, 1,
					"", null, true);
		}
	}
}

/*
 * Pull-to-refresh handler that, unless loading is already set, sets it and requests page 1 of the
 * ranking list for the activity's rid with reset true.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

class RankingListRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	final GameRankingListActivity activity;

	RankingListRefreshListener(GameRankingListActivity gameRankingListActivity) {
		activity = gameRankingListActivity;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		if (!activity.loading) {
			activity.loading = true;
			activity.requestRankingList(activity.rid, 1,  "", null, true);
		}
	}
}

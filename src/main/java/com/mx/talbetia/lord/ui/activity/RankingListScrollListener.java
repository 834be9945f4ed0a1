/*
 * Loads the next ranking page when the list comes to rest with its last item visible. This happens
 * only if GlobalState.gameRankingItems is non-null, hasMore is set and no load is running. The
 * listener sets loading and shows the loading layout before requesting activity.page without a
 * reset, and the ranking callback later clears loading.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.GlobalState;

class RankingListScrollListener implements AbsListView.OnScrollListener {

	final GameRankingListActivity activity;

	RankingListScrollListener(GameRankingListActivity gameRankingListActivity) {
		activity = gameRankingListActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)
					&& (GlobalState.gameRankingItems != null)) {
				if (activity.hasMore && !activity.loading) {
					activity.loading = true;
					activity.loadingLayout
							.setVisibility(View.VISIBLE);
					activity.requestRankingList(activity.rid, activity.page, null, null, false);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}

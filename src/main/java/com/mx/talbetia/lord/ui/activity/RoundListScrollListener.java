/*
 * Loads the next round page when the list stops scrolling with its last item visible. This
 * requires GlobalState.pendingItems6 to be non-null, hasMore to be set and no load to be running.
 * The listener sets the loading flag and shows the loading layout first, then requests
 * activity.page for currentType without a reset.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.GlobalState;

class RoundListScrollListener implements AbsListView.OnScrollListener {

	final GameRoundListActivity activity;

	RoundListScrollListener(GameRoundListActivity gameRoundListActivity) {
		activity = gameRoundListActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)
					&& (GlobalState.pendingItems6 != null)) {
				if (activity.hasMore && !activity.loading) {
					activity.loading = true;
					activity.loadingLayout
							.setVisibility(View.VISIBLE);
					activity.requestRoundList(activity.currentType,
							activity.page, null, null, false);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}

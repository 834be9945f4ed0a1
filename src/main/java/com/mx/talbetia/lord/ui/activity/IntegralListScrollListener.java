/*
 * Pages the integral list of GameIntegralListActivity. It reads the shared GlobalState.gameItems,
 * along with the activity's hasMore, loading, page and loadingLayout. When scrolling stops on the
 * last row, it asks the activity for the page after the last item.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.GlobalState;

class IntegralListScrollListener implements AbsListView.OnScrollListener {

	final GameIntegralListActivity activity;

	IntegralListScrollListener(GameIntegralListActivity gameIntegralListActivity) {
		activity = gameIntegralListActivity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fetches the next page only when scrolling stops on the last row, more pages exist and no
		// request is running.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)
					&& (GlobalState.gameItems != null)) {
				if (activity.hasMore && !activity.loading) {
					// The last item's id is the paging cursor. Without a non-empty id, no request
					// is sent.
					if (GlobalState.gameItems.size() != 0
							&& GlobalState.gameItems
									.get(GlobalState.gameItems.size() - 1)
									.get("id") != null
							&& !GlobalState.gameItems
									.get(GlobalState.gameItems.size() - 1)
									.get("id").equals("")) {
						// loading is set before the request so further idle events cannot fire a
						// duplicate. The callback clears it.
						activity.loading = true;
						// The footer's loading row appears before the request is sent.
						activity.loadingLayout.setVisibility(View.VISIBLE);
						// Sends the cursor with a null message and container, the activity's
						// current page number and a false flag.
						activity.requestIntegralList(
								GlobalState.gameItems
										.get(GlobalState.gameItems.size() - 1)
										.get("id").toString(), null,
								activity.page, null, false);
					}
				}
			}
		}
	}

	/**
	 * Empty; paging reacts only to scroll-state changes.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}

/*
 * Loads the next page of nearby stores when AroundStoreFragment's list comes to rest on its last
 * row. Paging must be allowed, no load may be running, and the search bar must not be hidden. The
 * last item of GlobalState.recentItems must have a non-empty length value, which is sent with
 * action DOWN as the paging cursor.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final AroundStoreFragment parent;

	LoadMoreScrollListener(AroundStoreFragment a) {
		parent = a;
	}

	@Override
	public void onScroll(AbsListView list, int firstVisible, int visibleCount,
			int totalCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView list, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (((list.getLastVisiblePosition() == list.getCount() - 1))
					&& GlobalState.recentItems != null
							&& parent.hasMore
							&& !parent.loadStarted
							&& !parent.searchBarHidden
							&& GlobalState.recentItems.size() != 0
							&& GlobalState.recentItems.get(
									GlobalState.recentItems.size() - 1).get(
									"length") != null
							&& !GlobalState.recentItems.get(
									GlobalState.recentItems.size() - 1).get(
									"length").equals("")) {
				// Set before requestData, so further idle events cannot start a second load.
				// ListLoadCallback clears it.
				parent.loadStarted = true;
				parent.loadingLayout.setVisibility(View.VISIBLE);

				// launch a task
				parent.requestData(
						GlobalState.recentItems
								.get(GlobalState.recentItems.size() - 1)
								.get("length").toString(), "", Constants.userId,
						null, "DOWN", null, false);
			}
		}
	}

}

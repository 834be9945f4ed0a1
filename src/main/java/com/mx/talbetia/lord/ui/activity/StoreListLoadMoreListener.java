/*
 * Loads the next page of nearby stores when the store list comes to rest on its last row, using
 * the "id" of the last entry in GlobalState.categoryItems as the paging cursor with direction
 * "DOWN".
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.GlobalState;

class StoreListLoadMoreListener implements AbsListView.OnScrollListener {

	final AroundStoreListActivity	activity;

	StoreListLoadMoreListener(AroundStoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view
						.getCount() - 1 && GlobalState.categoryItems != null) {

			// hasRequested blocks duplicate requests while one is pending and canLoadMore turns
			// paging off; both are fields of AroundStoreListActivity.
			if (activity.canLoadMore && !activity.hasRequested) {
				activity.hasRequested = true;
				activity.footerLoadingLayout
						.setVisibility(View.VISIBLE);// 刷新加载视图

				// With an empty list or a null last entry no request is sent, though hasRequested
				// has already been set to true.
				if (GlobalState.categoryItems.size() != 0
						&& GlobalState.categoryItems.get(GlobalState.categoryItems
								.size() - 1) != null
						&& !GlobalState.categoryItems
								.get(GlobalState.categoryItems.size() - 1)
								.equals(""))
					activity.requestStoreList(GlobalState.categoryItems.get(
							GlobalState.categoryItems.size() - 1).get("id"),
							"DOWN", null, null, false);
			}
		}
	}
}

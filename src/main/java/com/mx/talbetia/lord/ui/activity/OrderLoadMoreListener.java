/*
 * Scroll listener that requests the next order page when the list comes to rest on its last row.
 * It shares the canLoadMore and isLoading flags with OrderListCallback, which clears isLoading
 * when the request finishes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class OrderLoadMoreListener implements AbsListView.OnScrollListener {

	final MyOrderActivity	activity;

	OrderLoadMoreListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && GlobalState.pendingItems != null) {

			// isLoading is set before the request so repeated idle events at the bottom do not
			// send duplicate requests.
			if (activity.canLoadMore && !activity.isLoading) {
				activity.isLoading = true;
				activity.loadingLayout.setVisibility(View.VISIBLE);// 刷新加载视图

				// The last loaded order's oid is the paging cursor, sent with direction "DOWN";
				// when this check fails no request is sent while isLoading stays true.
				if (GlobalState.pendingItems.size() != 0 && GlobalState.pendingItems.get(GlobalState.pendingItems.size() - 1) != null && GlobalState.pendingItems.get(GlobalState.pendingItems.size() - 1).size() != 0 && !GlobalState.pendingItems.get(GlobalState.pendingItems.size() - 1).equals("") && GlobalState.pendingItems.get(GlobalState.pendingItems.size() - 1).get("oid") != null) {

					activity.updateOrder(GlobalState.pendingItems.get(GlobalState.pendingItems.size() - 1).get("oid").toString(), Constants.userId, "DOWN");
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

/*
 * When scrolling stops with the last row visible, loads the next page of recharge records. It
 * passes the id of the last item in GlobalState.pendingItems3 to requestRecords with type "DOWN",
 * but only after checking that more pages exist, no load is running and that id is present.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class RechargeListScrollListener implements AbsListView.OnScrollListener {

	final IRechargeRecordListActivity activity;
	RechargeListScrollListener(IRechargeRecordListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				// Any one of these ends the handler with no request: no list, hasMore false, a
				// load in progress, an empty list, or a last item whose id is null or empty.
				if ((GlobalState.pendingItems3 == null) || (!activity.hasMore) || (activity.isLoading)
						|| (GlobalState.pendingItems3.size() == 0)
						|| (GlobalState.pendingItems3.get(GlobalState.pendingItems3.size() - 1).get("id") == null)
						|| (GlobalState.pendingItems3.get(GlobalState.pendingItems3.size() - 1).get("id").equals(""))) {
					return;
				}
				// Set before the request, so another idle event at the bottom cannot start a
				// second load. Example: a last id of "57" calls requestRecords("57", userId,
				// "DOWN", null, null, false).
				activity.isLoading = true;
				activity.loadMoreView.setVisibility(View.VISIBLE);
				activity.requestRecords(GlobalState.pendingItems3
						.get(GlobalState.pendingItems3.size() - 1).get("id")
						.toString(), Constants.userId, "DOWN", null, null, false);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}

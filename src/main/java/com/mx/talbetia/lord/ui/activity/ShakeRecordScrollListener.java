package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

/**
 * 滚动加载中奖记录实现类
 */
class ShakeRecordScrollListener implements AbsListView.OnScrollListener {
	final ShakeRecordListActivity activity;
	
	ShakeRecordScrollListener(ShakeRecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = view.getCount() - 1;
		// All four conditions are needed: the list is idle, its last row is visible,
		// GlobalState.pendingItems4 exists, and the first load succeeded. getCount includes any
		// header or footer rows.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == itemsLastIndex && GlobalState.pendingItems4 != null && activity.firstLoad) {
			if (activity.loading) {
				return;
			}
			
			// Paging needs the id of the last record, so an empty list or a missing or empty id
			// stops it.
			if (GlobalState.pendingItems4.size() == 0 || GlobalState.pendingItems4.get(GlobalState.pendingItems4.size() - 1).get("id") == null || GlobalState.pendingItems4.get(GlobalState.pendingItems4.size() - 1).get("id").equals("")) {
				return;
			}
			
			// loading is set before the request so later idle events cannot send the same page
			// twice. For example, with 20 items whose last id is "345", an idle list showing
			// position 19 requests fromId "345" with direction "DOWN".
			activity.loading = true;
			activity.loadingLayout.setVisibility(View.VISIBLE);
			String fromId = GlobalState.pendingItems4.get(GlobalState.pendingItems4.size() - 1).get("id").toString();
			String userId = Constants.userId;
			activity.requestRecords(fromId, userId, activity.token, "DOWN", null, null, false);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
}

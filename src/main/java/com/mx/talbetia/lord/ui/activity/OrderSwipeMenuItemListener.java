/*
 * Handles a tap on a row's swipe menu item by reading that order's "mstatus" in
 * GlobalState.pendingItems; the menu and item index are not consulted.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.common.util.swipemenulistview.SwipeMenu;
import com.mx.talbetia.lord.common.util.swipemenulistview.SwipeMenuListView;

import common.GlobalState;

class OrderSwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

	final MyOrderActivity	activity;

	OrderSwipeMenuItemListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// Status "0" deletes and "1" or "2" open the detail screen; a null or empty list, a
		// missing status or any other value falls through to delete.
		if (GlobalState.pendingItems != null && GlobalState.pendingItems.size() != 0 && GlobalState.pendingItems.get(position).get("mstatus") != null && GlobalState.pendingItems.get(position).get("mstatus").equals("0")) {

			activity.deleteOrder(position);
		} else if (GlobalState.pendingItems != null && GlobalState.pendingItems.size() != 0 && GlobalState.pendingItems.get(position).get("mstatus") != null && (GlobalState.pendingItems.get(position).get("mstatus").equals("1"))) {

			activity.openOrderDetail(position);
		} else if (GlobalState.pendingItems != null && GlobalState.pendingItems.size() != 0 && GlobalState.pendingItems.get(position).get("mstatus") != null && (GlobalState.pendingItems.get(position).get("mstatus").equals("2"))) {

			activity.openOrderDetail(position);
		} else {
			activity.deleteOrder(position);
		}
	}
}

/*
 * Loads the next integral page when the list comes to rest with its last row in view, more pages
 * are allowed and no integral load is running. The last item of GlobalState.cartItems must have a
 * non-empty id, which is sent with action DOWN as the paging cursor.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class IntegralScrollListener implements AbsListView.OnScrollListener {
	final HomeDiscountFragment parent;

	IntegralScrollListener(HomeDiscountFragment a) {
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
					&& GlobalState.cartItems != null
							&& parent.integralHasMore
							&& !parent.integralLoading
							&& GlobalState.cartItems.size() != 0
							&& GlobalState.cartItems.get(
									GlobalState.cartItems.size() - 1).get("id") != null
							&& !GlobalState.cartItems.get(
									GlobalState.cartItems.size() - 1).get("id").equals("")) {
				// Set before the task starts, so further idle events cannot start a second page
				// load. IntegralLoadCallback clears it.
				parent.integralLoading = true;
				parent.loadingLayout.setVisibility(View.VISIBLE);

				parent.integralListView.smoothScrollBy(90, 500);
				// launch a task
				parent.loadIntegralList(
						GlobalState.cartItems
								.get(GlobalState.cartItems.size() - 1)
								.get("id").toString(), Constants.userId,
						"DOWN", null, null, false);
			}
		}
	}

}

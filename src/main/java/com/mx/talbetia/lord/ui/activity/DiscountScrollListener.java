/*
 * Loads the next discount page when the list comes to rest with its last row, the footer, in view.
 * The id of the last item in GlobalState.menuItems is sent with action DOWN as the paging cursor.
 * The loading flag stops a second load from starting while one runs.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class DiscountScrollListener implements AbsListView.OnScrollListener {
	final HomeDiscountFragment parent;

	DiscountScrollListener(HomeDiscountFragment a) {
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
					&& GlobalState.menuItems != null
					&& parent.discountHasMore
					&& !parent.discountLoading
					&& GlobalState.menuItems.size() != 0
					&& GlobalState.menuItems.get(
					GlobalState.menuItems.size() - 1).get("id") != null
					&& !GlobalState.menuItems.get(
					GlobalState.menuItems.size() - 1).get("id").equals("")) {
				parent.discountLoading = true;
				parent.loadingLayout.setVisibility(View.VISIBLE);

				// Nudges the list 90 pixels over 500 ms while the next page loads.
				parent.discountListView.smoothScrollBy(90, 500);
				// launch a task
				parent.loadDiscountList(
						GlobalState.menuItems
								.get(GlobalState.menuItems.size() - 1)
								.get("id"), Constants.userId,
						"DOWN", null, null, false);
			}
		}
	}

}

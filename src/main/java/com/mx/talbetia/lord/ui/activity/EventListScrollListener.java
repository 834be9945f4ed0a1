/*
 * Loads the next page of events when the list stops scrolling with its last row visible. The id of
 * the last item in GlobalState.orderItems serves as the cursor, sent with "DOWN".
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class EventListScrollListener implements AbsListView.OnScrollListener {
    final EventListActivity activity;

    EventListScrollListener(EventListActivity eventListActivity) {
        this.activity = eventListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is AbsListView.SCROLL_STATE_IDLE, so paging is checked when scrolling
        // stops rather than on every frame.
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && GlobalState.orderItems != null) {
            // Needs more pages, no request in flight, a non-empty list and a last item with a
            // non-empty id; if any check fails, nothing is requested.
            if (this.activity.hasMore && !this.activity.isLoading && GlobalState.orderItems.size() != 0 && GlobalState.orderItems.get(GlobalState.orderItems.size() - 1).get("id") != null && !GlobalState.orderItems.get(GlobalState.orderItems.size() - 1).get("id").equals("")) {
                this.activity.isLoading = true;
                this.activity.loadingLayout.setVisibility(View.VISIBLE);
                this.activity.requestEventList(GlobalState.orderItems.get(GlobalState.orderItems.size() - 1).get("id").toString(), Constants.userId, null, "DOWN", null, false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

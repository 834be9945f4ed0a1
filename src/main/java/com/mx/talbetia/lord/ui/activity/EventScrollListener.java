/*
 * Requests the next page of events when scrolling comes to rest with the footer in view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class EventScrollListener implements android.widget.AbsListView.OnScrollListener {
    EventScrollListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Requires an idle scroll state (0), the last position visible, a non-empty shared list
        // whose last row has a non-empty id, hasMore true and no load running. For example, if the
        // last row's id is "57", the request goes out as loadData("57", userId, null, "DOWN",
        // null, false).
        if(scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && GlobalState.orderItems != null && fragment.hasMore && !fragment.loadingMore && GlobalState.orderItems.size() != 0 && GlobalState.orderItems.get(GlobalState.orderItems.size() - 1).get("id") != null && !GlobalState.orderItems.get(GlobalState.orderItems.size() - 1).get("id").equals(""))
        {
            fragment.loadingMore = true;
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.loadData(GlobalState.orderItems.get(GlobalState.orderItems.size() - 1).get("id").toString(), Constants.userId, null, "DOWN", null, false);
        }
    }

    public void onScroll(AbsListView absListview, int i, int j, int k) {
    }

    final EventFragment fragment;
}

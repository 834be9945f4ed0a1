/*
 * Loads the next page of IndianaRecordsListActivity's list when scrolling stops with the last row
 * visible. The request is keyed by the id of the last entry in GlobalState.pendingItems3 and
 * marked "DOWN". It starts only when the previous load left isLoaded true, no load is running, the
 * list is non-empty and that last entry has a non-empty id.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class IndianaScrollListener implements AbsListView.OnScrollListener {
    final IndianaRecordsListActivity activity;

    IndianaScrollListener(IndianaRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * A scrollState of 0 is AbsListView.OnScrollListener.SCROLL_STATE_IDLE, so the check runs only
     * once the fling or drag has stopped.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page when the list is idle at its last item
        if(scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && GlobalState.pendingItems3 != null && this.activity.isLoaded && !this.activity.isLoading && GlobalState.pendingItems3.size() != 0 && GlobalState.pendingItems3.get(GlobalState.pendingItems3.size() - 1).get("id") != null && !GlobalState.pendingItems3.get(GlobalState.pendingItems3.size() - 1).get("id").equals("")) {
            // Set before the call so another idle event cannot start a duplicate request; the
            // footer stays visible until IndianaLoadCallback hides it.
            this.activity.isLoading = true;
            this.activity.footerView.setVisibility(View.VISIBLE);
            this.activity.loadRecords(GlobalState.pendingItems3.get(GlobalState.pendingItems3.size() - 1).get("id").toString(), Constants.userId, this.activity.cid, this.activity.bid, "DOWN", (String)null, (String)null, false);
        }

    }
}

/*
 * Pull-to-refresh handler for the event list. It ignores the gesture while a request is running;
 * otherwise it marks loading and calls requestEventList with an empty first argument instead of a
 * last-item id.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class EventListRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
    final EventListActivity activity;

    EventListRefreshListener(EventListActivity eventListActivity) {
        this.activity = eventListActivity;
    }

    @Override
    public void onRefresh(NewPullToRefreshView view) {
        if (!this.activity.isLoading) {
            this.activity.isLoading = true;
            this.activity.requestEventList("", Constants.userId, "", "", null, true);
        }
    }
}

/*
 * Pull-down handler for the event list. Unless a load is already running, it reloads from the
 * start with an empty id and isForMore true, setting loadingMore first so a second pull does
 * nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import common.Constants;

class EventRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
    EventRefreshListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(NewPullToRefreshView view) {
        if(!fragment.loadingMore){
            fragment.loadingMore = true;
            fragment.loadData("", Constants.userId, "", "", null, true);
     }
    }

    final EventFragment fragment;
}

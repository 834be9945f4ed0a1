/*
 * Pull-to-refresh header listener that reloads IndianaRecordsListActivity's records from the
 * start; where IndianaScrollListener passes the last row's id and "DOWN", this passes empty
 * strings and a final argument of true.
 */
package com.mx.talbetia.lord.ui.activity;

import common.Constants;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

class IndianaRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
    final IndianaRecordsListActivity activity;

    IndianaRefreshListener(IndianaRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NewPullToRefreshView view) {
        // isLoading keeps a second load from starting while one is running; IndianaLoadCallback
        // clears it when the task ends.
        if(!this.activity.isLoading) {
            this.activity.isLoading = true;
            this.activity.loadRecords("", Constants.userId, this.activity.cid, this.activity.bid, "", "", (String)null, true);
        }

    }
}

/*
 * When the header is pulled, starts a fresh load of recharge records by calling requestRecords
 * with an empty first argument and empty type. isLoading blocks a second load while one is
 * running, and RechargeListCallback clears it.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class RechargeListRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
    final IRechargeRecordListActivity activity;
    RechargeListRefreshListener(IRechargeRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NewPullToRefreshView view) {
        if (!activity.isLoading) {
            activity.isLoading = true;
            activity.requestRecords("", Constants.userId, "", "", null, true);
        }
    }
}

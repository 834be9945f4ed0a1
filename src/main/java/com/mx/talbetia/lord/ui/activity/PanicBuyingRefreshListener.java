/*
 * Pull-to-refresh handler that, unless a load is already running, sets loading and requests the
 * list from its start with an empty first argument and true. Unlike AdRefreshListener, it shows no
 * loading indicator.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class PanicBuyingRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener
{
    final PanicBuyingActivity activity;

    PanicBuyingRefreshListener(PanicBuyingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NewPullToRefreshView view)
    {
        if(!activity.loading)
        {
            activity.loading = true;
            activity.requestList("", Constants.userId, "", "", null, true);
        }
    }
}

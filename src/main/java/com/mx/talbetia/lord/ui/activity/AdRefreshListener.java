/*
 * Pull-to-refresh handler that reloads the list from its start, passing an empty first argument
 * and true, and shows the loading indicator.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class AdRefreshListener  implements NewPullToRefreshView.OnHeaderRefreshListener
{
    final PanicBuyingActivtiyOne activity;

    AdRefreshListener(PanicBuyingActivtiyOne activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NewPullToRefreshView view)
    {
        // The loading flag stops a second pull from starting an overlapping request.
        if(!activity.loading)
        {
            activity.loading = true;
            activity.requestList("", Constants.userId, "", "", null, true);
            activity.showLoading(true);
        }
    }
}

/*
 * Loads the next page of PanicBuyingActivtiyOne's list when the user stops scrolling at its last
 * row. It uses the bid of the last item in GlobalState.pendingItems2 as the cursor and passes the
 * DOWN mode.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class AdScrollListener  implements AbsListView.OnScrollListener
{
    final PanicBuyingActivtiyOne activity;

    AdScrollListener(PanicBuyingActivtiyOne activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // The method returns early if any of these holds: the scroll is not idle (state 0), the
        // last row is not visible, the list is null or empty, there are no more pages, a load is
        // already running, or the last item has no bid.
        if(scrollState != 0 || view.getLastVisiblePosition() != view.getCount() - 1 || GlobalState.pendingItems2 == null || !activity.hasMore || activity.loading || GlobalState.pendingItems2.size() == 0 || GlobalState.pendingItems2.get(GlobalState.pendingItems2.size() - 1).get("bid") == null || GlobalState.pendingItems2.get(GlobalState.pendingItems2.size() - 1).get("bid").equals(""))
        {
            return;
        } else
        {
            activity.loading = true;
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.requestList(GlobalState.pendingItems2.get(GlobalState.pendingItems2.size() - 1).get("bid").toString(), Constants.userId, "DOWN", null, null, false);
            return;
        }
    }
}

/*
 * Applies a goods list response to PanicBuyingActivity. On code 1000 it shows the empty view or
 * the list depending on GlobalState.pendingItems2, turns paging back on, and creates or refreshes
 * the adapter. Other codes stop paging and keep the list visible only for a DOWN request. Both
 * paths end the pull-to-refresh, clear loading and hide the footer spinner.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.goods.PanicBuyingRoundAdapter;
import app.store.task.VipGoodsListTask;
import callback.TaskCallback;
import com.mx.store8172.R;
import common.GlobalState;

class PanicBuyingListCallback  implements TaskCallback
{
    final PanicBuyingActivity activity;
    private final VipGoodsListTask response;
    private final String mode;

    PanicBuyingListCallback(final PanicBuyingActivity activity, VipGoodsListTask task2, String mode)
    {
        this.activity = activity;
        this.response = task2;
        this.mode = mode;
    }

    @Override
    public void onSuccess()
    {
        // The refresh is completed and loading is cleared first, so every outcome of onSuccess
        // unlocks the scroll and refresh listeners.
        activity.refreshView.onRefreshComplete();
        activity.loading = false;
        if(response.resultCode == 1000)
        {
            if(GlobalState.pendingItems2.size() == 0)
            {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.refreshView.setVisibility(View.GONE);
            } else
            {
                activity.emptyView.setVisibility(View.GONE);
                activity.refreshView.setVisibility(View.VISIBLE);
            }
            activity.hasMore = true;
            activity.noMoreText.setVisibility(View.GONE);
            if(activity.adapter == null)
            {
                activity.adapter = new PanicBuyingRoundAdapter(activity, GlobalState.pendingItems2);
                activity.listView.setAdapter(activity.adapter);
            } else
            {
                activity.adapter.notifyDataSetChanged();
            }
        } else
        {
            // PanicBuyingScrollListener sends DOWN only when the list is not empty, so the list
            // stays visible; other modes that return no results show the empty view.
            if(mode.equals("DOWN"))
            {
                activity.emptyView.setVisibility(View.GONE);
                activity.refreshView.setVisibility(View.VISIBLE);
            } else
            {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.refreshView.setVisibility(View.GONE);
            }
            activity.hasMore = false;
            activity.noMoreText.setVisibility(View.VISIBLE);
        }
        activity.footerLoading.setVisibility(View.GONE);
    }

    @Override
    public void onFailure()
    {
        // A failure shows the empty view whatever was loaded before, and it stops further paging.
        Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        activity.refreshView.onRefreshComplete();
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.refreshView.setVisibility(View.GONE);
        activity.footerLoading.setVisibility(View.GONE);
        activity.noMoreText.setVisibility(View.VISIBLE);
        activity.hasMore = false;
        activity.loading = false;
    }
}

/*
 * Applies a goods-list response to the more-goods screen, using GlobalState.menuItems as the data.
 * Both outcomes end the pull-to-refresh, clear isLoading and hide loadingLayout. On result code
 * 1000 it shows either the list or the no-data view, depending on whether menuItems is empty. It
 * then re-enables paging and builds the two-column adapter once, only notifying it on later loads.
 * Any other code or failure stops paging.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.goods.TwoColumnGoodsAdapter;
import app.store.task.OldGoodsListTask;
import callback.TaskCallback;
import common.GlobalState;

class MoreGoodsHotCallback implements TaskCallback {
    final MoreGoodsActivity activity;
    private final OldGoodsListTask response;
    private final String direction;

    MoreGoodsHotCallback(MoreGoodsActivity activity, OldGoodsListTask response,
                         String direction) {
        this.activity = activity;
        this.response = response;
        this.direction = direction;
    }

    @Override
    public void onSuccess() {
        activity.refreshView.onRefreshComplete();
        activity.isLoading = false;
        // The adapter is bound to the shared GlobalState.menuItems list rather than to the
        // response, so notifyDataSetChanged redraws whatever that list now holds.
        if (response.resultCode == 1000) {
            if(GlobalState.menuItems.size() == 0){
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.refreshView.setVisibility(View.GONE);
            }else{
                activity.noDataLayout.setVisibility(View.GONE);
                activity.refreshView.setVisibility(View.VISIBLE);
            }
            // hasMore is set to true on every success, so paging continues until a response other
            // than 1000, or a failure, turns it off.
            activity.hasMore = true;
            activity.noGoodsView.setVisibility(View.GONE);
            if (activity.goodsAdapter == null) {
                activity.goodsAdapter = new TwoColumnGoodsAdapter(activity,
                        GlobalState.menuItems);
                activity.goodsList.setAdapter(activity.goodsAdapter);
            } else {
                activity.goodsAdapter.notifyDataSetChanged();
            }
        } else {
            // When a page load triggered by scrolling ("DOWN") returns another code, the list
            // already shown stays visible. On a refresh, the no-data view replaces it.
            if (direction.equals("DOWN")) {
                activity.noDataLayout.setVisibility(View.GONE);
                activity.refreshView.setVisibility(View.VISIBLE);
            } else {
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.refreshView.setVisibility(View.GONE);
            }
            activity.hasMore = false;
            activity.noGoodsView.setVisibility(View.VISIBLE);
        }
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        // A failed request hides the list, shows the no-data and no-goods views, and stops paging
        // until a later success sets hasMore again.
        Toast.makeText(
                activity,
                activity.getResources()
                        .getString(R.string.failure),
                Toast.LENGTH_SHORT).show();
        activity.refreshView.onRefreshComplete();
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.refreshView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noGoodsView.setVisibility(View.VISIBLE);
        activity.hasMore = false;
        activity.isLoading = false;
    }
}

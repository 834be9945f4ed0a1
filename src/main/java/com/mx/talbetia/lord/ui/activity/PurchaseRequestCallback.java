/*
 * Finishes each PurchaseFragment request, whether first load, refresh or load-more. On success and
 * failure alike it stops both refresh headers, clears loadingMore and hides the loading footer. A
 * result code of 1000 keeps paging enabled and binds or refreshes the shared adapter. Any other
 * code, or a failure, disables paging and shows the empty text.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.goods.GoodsGridAdapter;

import app.store.task.PurchaseListTask;

import callback.TaskCallback;

import common.GlobalState;

class PurchaseRequestCallback implements TaskCallback{
    final PurchaseFragment owner;
    private final PurchaseListTask requestTask;

    PurchaseRequestCallback(PurchaseFragment owner, PurchaseListTask requestTask){
        this.owner=owner;
        this.requestTask=requestTask;
    }

    @Override
    public void onSuccess() {
        owner.listRefreshView.onRefreshComplete();
        owner.gridRefreshView.onRefreshComplete();
        owner.loadingMore = false;

        if (requestTask.resultCode == 1000) {
            owner.hasMore = true;
            owner.emptyText.setVisibility(View.GONE);

            // The first successful response creates the adapter over GlobalState.favoriteItems and
            // sets it on both views. Later responses only call notifyDataSetChanged on it.
            if (owner.adapter == null) {
                owner.adapter = new GoodsGridAdapter(owner.context, GlobalState.favoriteItems);
                owner.listView.setAdapter(owner.adapter);
                owner.gridView.setAdapter(owner.adapter);
            } else {
                owner.adapter.notifyDataSetChanged();
            }
        } else {
            // A code other than 1000 shows emptyText even when items from earlier pages are still
            // on screen.
            owner.hasMore = false;
            owner.emptyText.setVisibility(View.VISIBLE);
        }
        owner.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        // A failure shows the failure toast, then resets the same state a non-1000 code does.
        Toast.makeText(owner.context, owner.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        owner.listRefreshView.onRefreshComplete();
        owner.gridRefreshView.onRefreshComplete();
        owner.loadingLayout.setVisibility(View.GONE);
        owner.emptyText.setVisibility(View.VISIBLE);
        owner.hasMore = false;
        owner.loadingMore = false;
    }
}

/*
 * Handles a TypeGoodsListTask result for CommonGoodsListActivity, shown from
 * GlobalState.filterItems, which is the list GoodsListScrollListener pages when fromType is 0.
 * Every outcome first clears isLoadingMore and hides the loading footer, so a later scroll can
 * request again.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.store.task.TypeGoodsListTask;
import app.goods.TwoColumnGoodsAdapter;
import callback.TaskCallback;
import common.GlobalState;

class GoodsListPageOneCallback implements TaskCallback {
    final CommonGoodsListActivity owner;
    private final TypeGoodsListTask response;

    GoodsListPageOneCallback(CommonGoodsListActivity commonGoodsListActivity, TypeGoodsListTask typeGoodsListTask) {
        this.owner = commonGoodsListActivity;
        this.response = typeGoodsListTask;
    }

    @Override
    public void onSuccess() {
        this.owner.isLoadingMore = false;
        this.owner.loadingLayout.setVisibility(View.GONE);
        if (this.response.resultCode == 1000) {
            // The first success creates the adapter and returns; later pages notify it and scroll
            // the list down 90 pixels over 500 ms.
            if (this.owner.goodsAdapter == null) {
                this.owner.goodsAdapter = new TwoColumnGoodsAdapter(this.owner, GlobalState.filterItems);
                this.owner.goodsListView.setAdapter(this.owner.goodsAdapter);
                return;
            }
            this.owner.goodsAdapter.notifyDataSetChanged();
            this.owner.goodsListView.smoothScrollBy(90, 500);
        } else if (this.response.resultCode == 1001) {
            this.owner.hasMore = false;
            if (GlobalState.filterItems == null) {
                this.owner.noGoodsButton.setVisibility(View.VISIBLE);
            }
            this.owner.noGoodsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure() {
        this.owner.isLoadingMore = false;
        this.owner.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this.owner, this.owner.getResources().getString(R.string.failure),
                Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles an AttributeGoodsListTask result for CommonGoodsListActivity, shown from
 * GlobalState.tagItems, which is the list GoodsListScrollListener pages when fromType is 2. Both
 * success and failure clear isLoadingMore and hide the loading footer first, so the next scroll to
 * the bottom can request again.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

import app.store.task.AttributeGoodsListTask;
import app.goods.TwoColumnGoodsAdapter;
import callback.TaskCallback;
import common.GlobalState;

class GoodsListPageThreeCallback implements TaskCallback {
    final CommonGoodsListActivity owner;
    private final AttributeGoodsListTask response;

    GoodsListPageThreeCallback(CommonGoodsListActivity commonGoodsListActivity, AttributeGoodsListTask goodsListTask3) {
        this.owner = commonGoodsListActivity;
        this.response = goodsListTask3;
    }

    @Override
    public void onSuccess() {
        this.owner.isLoadingMore = false;
        this.owner.loadingLayout.setVisibility(View.GONE);
        if (this.response.resultCode == 1000) {
            // Only the first success creates and attaches the adapter; later successes notify it
            // and scroll the list down 90 pixels over 500 ms.
            if (this.owner.goodsAdapter == null) {
                this.owner.goodsAdapter = new TwoColumnGoodsAdapter(this.owner, GlobalState.tagItems);
                this.owner.goodsListView.setAdapter(this.owner.goodsAdapter);
                return;
            }
            this.owner.goodsAdapter.notifyDataSetChanged();
            this.owner.goodsListView.smoothScrollBy(90, 500);
        } else if (this.response.resultCode == 1001) {
            this.owner.hasMore = false;
            Toast.makeText(this.owner, this.owner.getResources().getString(R.string.nomore_data),
                    Toast.LENGTH_SHORT).show();
            if (GlobalState.tagItems == null) {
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

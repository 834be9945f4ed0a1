/*
 * Loads the next page of goods for CommonGoodsListActivity when the list settles with its last row
 * visible. fromType picks the shared list and request: 0 pages GlobalState.filterItems through
 * requestCategoryGoods, 1 pages sortItems through requestSearchGoods, and 2 pages tagItems through
 * requestAttributeGoods. The last loaded item's id is the cursor, sent with "DOWN". isLoadingMore
 * is set here and cleared by the matching page callbacks.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.Constants;
import common.GlobalState;

class GoodsListScrollListener implements AbsListView.OnScrollListener {
    final CommonGoodsListActivity activity;

    GoodsListScrollListener(CommonGoodsListActivity commonGoodsListActivity) {
        this.activity = commonGoodsListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs only when scrolling is idle (state 0), at the last row, with more pages expected
        // and no request in flight.
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && this.activity.hasMore && !this.activity.isLoadingMore) {
            if (this.activity.fromType == 0) {
                // A list shorter than 10 items is taken as the only page: with 9 items nothing is
                // requested, and with 10 the tenth item's id is sent.
                if (GlobalState.filterItems != null && GlobalState.filterItems.size() >= 10) {
                    // The footer is shown and the list nudged before the flag is set and the
                    // request starts.
                    this.activity.loadingLayout.setVisibility(View.VISIBLE);
                    this.activity.goodsListView.smoothScrollBy(90, 500);
                    this.activity.isLoadingMore = true;
                    this.activity.requestCategoryGoods(GlobalState.filterItems.get(GlobalState.filterItems.size() - 1).get("id").toString(), this.activity.categoryId, Constants.userId, "DOWN", null, null);
                }
            } else if (this.activity.fromType == 1) {
                if (GlobalState.sortItems != null && GlobalState.sortItems.size() >= 10) {
                    this.activity.loadingLayout.setVisibility(View.VISIBLE);
                    this.activity.goodsListView.smoothScrollBy(90, 500);
                    this.activity.isLoadingMore = true;
                    this.activity.requestSearchGoods(GlobalState.sortItems.get(GlobalState.sortItems.size() - 1).get("id").toString(), this.activity.searchKeyword, Constants.userId, "DOWN", null, null);
                }
            } else if (this.activity.fromType == 2 && GlobalState.tagItems != null && GlobalState.tagItems.size() >= 10) {
                this.activity.loadingLayout.setVisibility(View.VISIBLE);
                this.activity.goodsListView.smoothScrollBy(90, 500);
                this.activity.isLoadingMore = true;
                this.activity.requestAttributeGoods(GlobalState.tagItems.get(GlobalState.tagItems.size() - 1).get("id").toString(), this.activity.attributeValue, "DOWN", null, null);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

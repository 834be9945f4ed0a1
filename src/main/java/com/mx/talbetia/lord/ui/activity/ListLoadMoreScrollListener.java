/*
 * Loads the next page of purchase items into the list when scrolling stops at the bottom. The
 * ListView carries the loading footer, so its getCount includes that footer, and the last-position
 * test passes once the footer itself is visible.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.GlobalState;

import common.Constants;

class ListLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final PurchaseFragment owner;

    ListLoadMoreScrollListener(PurchaseFragment owner){
        this.owner=owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //如果停止滚动，并且当前是最后一条记录
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == (view.getCount() - 1)) {
            // The id of the last item in GlobalState.favoriteItems becomes the request id with
            // action "DOWN". An empty or missing id, an empty list, hasMore being false or
            // loadingMore being true all suppress the request.
            if (GlobalState.favoriteItems != null && owner.hasMore && !owner.loadingMore && GlobalState.favoriteItems.size() != 0
                    && GlobalState.favoriteItems.get(GlobalState.favoriteItems.size()-1).get("id") != null
                    && !GlobalState.favoriteItems.get(GlobalState.favoriteItems.size()-1).get("id").equals("")) {
                owner.loadingMore = true;
                owner.loadingLayout.setVisibility(View.VISIBLE);
                owner.requestPurchaseList(GlobalState.favoriteItems.get(GlobalState.favoriteItems.size()-1).get("id"), Constants.userId, "DOWN", null, null, false);
            }
        }
    }
}

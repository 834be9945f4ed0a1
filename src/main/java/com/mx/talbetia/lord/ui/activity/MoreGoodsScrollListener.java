/*
 * Loads the next page when scrolling stops with the last row visible. The current action picks the
 * shared list and request: "1" uses GlobalState.menuItems with requestDiscountList, "2" uses
 * cartItems with requestIntegralList, and anything else uses categoryItems with requestGoodsList.
 * Each branch needs hasMore true and no load in progress. It passes the last item's id, "DOWN" and
 * a final flag of false, and shows loadingLayout.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import common.GlobalState;

class MoreGoodsScrollListener implements AbsListView.OnScrollListener {
    final MoreGoodsActivity activity;

    MoreGoodsScrollListener(MoreGoodsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only scroll-state changes matter; per-frame scroll positions are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last-row test compares positions. With 20 rows, getCount() - 1 is 19, so loading
        // starts only once row 19 is visible and scrolling has come to rest.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (activity.currentAction.equals("1")) {
                if (GlobalState.menuItems != null && activity.hasMore
                    && !activity.isLoading) {
                    // The last item must carry a non-empty id, because that id is passed as the
                    // first request argument. An empty list or a missing id skips the request
                    // without setting isLoading.
                    if (GlobalState.menuItems.size() != 0
                        && GlobalState.menuItems.get(
                        GlobalState.menuItems.size() - 1).get(
                        "id") != null
                        && !GlobalState.menuItems.get(
                        GlobalState.menuItems.size() - 1).get(
                        "id").equals("")) {
                        // isLoading is set before the request, so further idle events at the
                        // bottom cannot start a second page. The callbacks clear it when the
                        // response arrives.
                        activity.isLoading = true;
                        activity.loadingLayout.setVisibility(View.VISIBLE);
                        activity.requestDiscountList(GlobalState.menuItems.get(
                            GlobalState.menuItems.size() - 1).get("id"),
                            "DOWN", null, null, false);
                    }
                }
            } else if (activity.currentAction.equals("2")) {
                if (GlobalState.cartItems != null && activity.hasMore
                    && !activity.isLoading) {
                    if (GlobalState.cartItems.size() != 0
                        && GlobalState.cartItems.get(
                        GlobalState.cartItems.size() - 1).get(
                        "id") != null
                        && !GlobalState.cartItems.get(
                        GlobalState.cartItems.size() - 1).get(
                        "id").equals("")) {
                        activity.isLoading = true;
                        activity.loadingLayout.setVisibility(View.VISIBLE);
                        // Unlike the other branches, the id here is passed through toString before
                        // being sent.
                        activity.requestIntegralList(
                            GlobalState.cartItems.get(
                                GlobalState.cartItems.size() - 1)
                                .get("id").toString(), "DOWN",
                            null, null, false);
                    }
                }
            } else {
                if (GlobalState.categoryItems != null && activity.hasMore
                    && !activity.isLoading) {
                    // This branch tests the last item itself, not its id value, before passing
                    // that item's id on.
                    if (GlobalState.categoryItems.size() != 0
                        && GlobalState.categoryItems
                        .get(GlobalState.categoryItems
                            .size() - 1) != null
                        && !GlobalState.categoryItems
                        .get(GlobalState.categoryItems
                            .size() - 1).equals("")) {
                        activity.isLoading = true;
                        activity.loadingLayout.setVisibility(View.VISIBLE);
                        activity.requestGoodsList(
                            GlobalState.categoryItems.get(
                                GlobalState.categoryItems
                                    .size() - 1).get("id"),
                            "DOWN", null, null, false);
                    }
                }
            }
        }
    }
}

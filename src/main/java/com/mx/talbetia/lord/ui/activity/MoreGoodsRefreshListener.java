/*
 * Pull-down refresh reloads the list for the current action: "1" requests the discount list, "2"
 * the integral list and anything else the goods list. Each request gets empty paging arguments and
 * a final flag of true.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

class MoreGoodsRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
    final MoreGoodsActivity activity;

    MoreGoodsRefreshListener(MoreGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NewPullToRefreshView view) {
        // isLoading is set before the request so a refresh cannot overlap a page load already
        // running. The result callbacks clear it.
        if (!activity.isLoading) {
            activity.isLoading = true;
            if (activity.currentAction.equals("1")) {
                activity.requestDiscountList("", "", "", null, true);
            } else if (activity.currentAction.equals("2")) {
                activity.requestIntegralList("", "", "", null, true);
            } else {
                activity.requestGoodsList("", "", "", null, true);
            }
        }
    }
}

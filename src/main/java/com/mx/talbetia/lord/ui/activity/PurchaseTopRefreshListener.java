/*
 * Pull-down refresh for the list. Unless a request is pending, it sets the owner's loadingMore
 * flag and reloads with empty id and action and isPullRefresh true.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import common.Constants;

class PurchaseTopRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener{
    final PurchaseFragment owner;

    PurchaseTopRefreshListener(PurchaseFragment owner){
        this.owner=owner;
    }

    @Override
    public void onRefresh(NewPullToRefreshView view) {
        if (!owner.loadingMore) {
            owner.loadingMore = true;
            owner.requestPurchaseList("", Constants.userId, "", "", null, true);
        }
    }
}

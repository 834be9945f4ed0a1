/*
 * Callback for the balance task that fills the owning MyCenterFragment's integralAllText. It shows
 * the first result row's "balance" value, or "0" when the task fails or returns no rows.
 */
package com.mx.talbetia.lord.ui.activity;

import app.store.task.IntegralDetailsListTask;

import callback.TaskCallback;

class BalanceLoadCallback implements TaskCallback{
    final MyCenterFragment owner;
    private final IntegralDetailsListTask balanceResponse;

    BalanceLoadCallback(MyCenterFragment owner, IntegralDetailsListTask balanceResponse){
        this.owner=owner;
        this.balanceResponse=balanceResponse;
    }

    @Override
    public void onSuccess() {
        if (balanceResponse.results != null && balanceResponse.results.size() != 0) {
            // Only the first row's "balance" entry is read. It is also stored in owner.zeroText
            // before being shown.
            owner.zeroText = balanceResponse.results.get(0).get("balance");
            owner.integralAllText.setText(owner.zeroText);
        } else {
            owner.integralAllText.setText("0");
        }
    }

    @Override
    public void onFailure() {
        owner.integralAllText.setText("0");
    }
}

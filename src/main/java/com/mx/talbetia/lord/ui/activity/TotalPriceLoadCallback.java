/*
 * Shows a money total in the owning MyCenterFragment's goldText, prefixed with the currency_symbol
 * string. Only a response with code 1000 and a non-negative "total" is formatted with
 * owner.moneyFormat. A missing, empty or negative total, any other code, or a failed task shows
 * the symbol followed by 0.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.store8172.R;

import app.order.task.ApiResponse;

import callback.TaskCallback;

class TotalPriceLoadCallback implements TaskCallback{
    final MyCenterFragment owner;
    private final ApiResponse totalResponse;

    TotalPriceLoadCallback(MyCenterFragment owner, ApiResponse totalResponse){
        this.owner=owner;
        this.totalResponse=totalResponse;
    }

    @Override
    public void onSuccess() {
        if (totalResponse.resultCode == 1000) {
            // With null or empty data the method returns without touching goldText, so the earlier
            // text stays.
            if (totalResponse.data == null || totalResponse.data.equals("")) return;

            if (totalResponse.data.get("total") == null ||
                    totalResponse.data.get("total").equals("") ||
                    !(Float.parseFloat(totalResponse.data.get("total").toString()) >= 0)) {
                owner.goldText.setText(owner.context.getResources().getString(R.string.currency_symbol) + 0);
                return;
            }
            float totalSum = Float.parseFloat(totalResponse.data.get("total").toString());
            owner.goldText.setText( owner.context.getResources().getString(R.string.currency_symbol) + owner.moneyFormat.format(totalSum));
        } else {
            owner.goldText.setText( owner.context.getResources().getString(R.string.currency_symbol) + 0);
        }
    }

    @Override
    public void onFailure() {
        owner.goldText.setText(owner.context.getResources().getString(R.string.currency_symbol) + 0);
    }
}

/*
 * Task callback that ignores both success and failure, for calls whose outcome the check-order
 * screen does not react to.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;

class CheckOrderNoOpCallback implements TaskCallback {
    final MyCheckOrderActivity activity;

    CheckOrderNoOpCallback(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}

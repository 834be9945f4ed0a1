/*
 * When an AlipayRequestTask finishes, opens HomeActivity's gold popup over the given view if the
 * task's resultCode is 1000. Any other code, and any failure, does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import app.order.task.AlipayRequestTask;
import callback.TaskCallback;

class HomeSecondCallback implements TaskCallback {
    private final AlipayRequestTask result;
    private final View view;
    final HomeActivity activity;
    HomeSecondCallback(HomeActivity activity, AlipayRequestTask result, View view) {
        this.activity = activity;
        this.result = result;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        // resultCode is read from the task object itself at the moment this callback runs.
        if (result.resultCode == 1000) {
            activity.showGoldPopup(view, true);
        }
    }

    @Override
    public void onFailure() {
    }
}

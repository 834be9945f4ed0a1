/*
 * Task callback for an AlipayRequestTask. When the task finishes with resultCode 1000, it asks
 * PanicBuyingActivity to update the given view with true; other codes and failures leave the view
 * untouched.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import app.order.task.AlipayRequestTask;
import callback.TaskCallback;

class PanicBuyingImageCallback implements TaskCallback
{
    final PanicBuyingActivity activity;
    private final AlipayRequestTask response;
    private final View view;

    PanicBuyingImageCallback(final PanicBuyingActivity activity, AlipayRequestTask task, View view)
    {
        this.activity = activity;
        this.response = task;
        this.view = view;
    }

    @Override
    public void onSuccess()
    {
        if(response.resultCode == 1000)
            activity.updateView(view, true);
    }

    @Override
    public void onFailure()
    {
    }
}

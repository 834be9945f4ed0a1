/*
 * Completion callback for a payment task, holding the PayWayTask whose result it reads. On success
 * it shows the submitted-successfully toast only when resultCode is 1000, and the havenot_gold
 * text otherwise. Failure also shows havenot_gold. Both paths finish the activity afterwards, so
 * the user leaves the screen whatever the outcome.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store8172.R;

import app.order.task.PayWayTask;
import callback.TaskCallback;

class CheckOrderGoldCallback implements TaskCallback {
    final MyCheckOrderActivity activity;
    private final PayWayTask response;

    CheckOrderGoldCallback(MyCheckOrderActivity activity, PayWayTask response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        if (response.resultCode == 1000) {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.order_submitted_successfully),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.havenot_gold),
                    Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    @Override
    public void onFailure() {
        Toast.makeText(
                activity,
                activity.getResources().getString(
                        R.string.havenot_gold),
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}

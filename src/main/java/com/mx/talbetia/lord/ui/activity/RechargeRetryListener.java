/*
 * A dialog button handler. It dismisses the dialog, then resends the recharge request using the
 * activity's stored selectedAmount, selectedFree and selectedOption, the please_later string as
 * the message, and the activity's container view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.mx.store8172.R;

class RechargeRetryListener implements DialogInterface.OnClickListener {
    final GotoRechargeActivity activity;
    RechargeRetryListener(GotoRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.requestRecharge(
                activity.selectedAmount,
                activity.selectedFree,
                activity.selectedOption,
                activity.getResources().getString(R.string.please_later),
                (ViewGroup) activity.container);
    }
}

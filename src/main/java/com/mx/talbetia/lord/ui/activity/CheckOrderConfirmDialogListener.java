/*
 * Dialog button handler that closes its dialog and then submits the order, reading the activity's
 * fields at click time. Values set earlier by the info callback and the pay-type listener are the
 * ones sent.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class CheckOrderConfirmDialogListener implements DialogInterface.OnClickListener {
    final MyCheckOrderActivity activity;

    CheckOrderConfirmDialogListener(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitOrder(activity.unusedString, activity.remark, activity.goodsList, activity.addressId,
                activity.goodsPrice, activity.integralRate, activity.payType);
    }
}

/*
 * Confirm button of the payment dialog: it dismisses the dialog, then submits the order with the
 * activity's bizId, buyCount and payType as they are when the button is clicked.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class PayConfirmDialogListener implements android.content.DialogInterface.OnClickListener
{
    final MyPBCheckOrderActivity activity;

    PayConfirmDialogListener(MyPBCheckOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.submitOrder(activity.bizId, activity.buyCount, activity.payType);
    }
}

/*
 * Dialog button handler that only dismisses the dialog it is attached to, leaving the check-order
 * screen and its state unchanged.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class CheckOrderDismissDialogListener implements DialogInterface.OnClickListener {
    final MyCheckOrderActivity activity;

    CheckOrderDismissDialogListener(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

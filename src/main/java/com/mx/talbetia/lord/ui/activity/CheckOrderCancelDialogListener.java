/*
 * Dialog button handler for the check-order screen that only closes its dialog; the activity it
 * stores is never read.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class CheckOrderCancelDialogListener implements DialogInterface.OnClickListener {
    final MyCheckOrderActivity activity;

    CheckOrderCancelDialogListener(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

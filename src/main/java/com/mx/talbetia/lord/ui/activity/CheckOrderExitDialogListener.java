/*
 * Dialog button handler that closes its dialog and then finishes the check-order activity, leaving
 * the screen without submitting anything.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class CheckOrderExitDialogListener implements DialogInterface.OnClickListener {
    final MyCheckOrderActivity activity;

    CheckOrderExitDialogListener(MyCheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Dialog button listener for MessageBoxActivity that only dismisses the dialog it is attached to,
 * whatever button index it receives.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class MessageBoxDismissListener implements DialogInterface.OnClickListener {
    final MessageBoxActivity activity;

    MessageBoxDismissListener(MessageBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Handles the dismissive button of the update dialog by closing the dialog, then telling the
 * owning thread's activity to skip the update.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
    final StartupDataThread owner;

    CancelUpdateListener(StartupDataThread startupDataThread) {
        this.owner = startupDataThread;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.skipUpdate();
    }
}

package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

import com.mx.talbetia.lord.common.update.UpdateConstants;
import com.mx.talbetia.lord.common.update.UpdateManager;

/**
 * Positive button of the update dialog; starts the download from UpdateConstants.downloadUrl and
 * passes UpdateManager the activity's messageHandler.
 */
class ConfirmUpdateListener implements DialogInterface.OnClickListener {
    final StartupDataThread owner;

    ConfirmUpdateListener(StartupDataThread startupDataThread) {
        this.owner = startupDataThread;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateManager.startUpdate(this.owner.activity, UpdateConstants.downloadUrl,
                this.owner.activity.messageHandler);
    }
}

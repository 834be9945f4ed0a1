package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

import com.mx.talbetia.lord.common.update.UpdateConstants;
import com.mx.talbetia.lord.common.update.UpdateManager;

/**
 * Positive button of the update dialog; starts the download from UpdateConstants.apkUrl and
 * passes UpdateManager the activity's messageHandler.
 */
class ConfirmUpdateListener implements DialogInterface.OnClickListener {
    final StartupDataThread owner;

    ConfirmUpdateListener(StartupDataThread startupDataThread) {
        this.owner = startupDataThread;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateManager.startDownload(this.owner.activity, UpdateConstants.apkUrl,
                this.owner.activity.messageHandler);
    }
}

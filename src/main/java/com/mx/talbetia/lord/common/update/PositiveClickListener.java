/*
 * The dialog is dismissed before UpdateManager.restartUpdateService is called, so it is already
 * closing when the download begins.
 */
package com.mx.talbetia.lord.common.update;

import android.content.DialogInterface;

/**
 * "OK" of the update dialog: starts the download in UpdateService.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateManager.restartUpdateService();
	}
}

/*
 * Only dismisses the dialog. No download starts and no update state changes.
 */
package com.mx.talbetia.lord.common.update;

import android.content.DialogInterface;

/**
 * "Next time" of the update dialog: closes it.
 */
class NegativeClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Handles a recharge dialog button by dismissing the dialog and then closing the recharge screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class RechargeExitListener implements DialogInterface.OnClickListener {
	final GotoRechargeActivity activity;

	RechargeExitListener(GotoRechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}

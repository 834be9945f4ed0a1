/*
 * Handles a recharge dialog button by dismissing the dialog only; the activity and its state stay
 * as they are.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class RechargeDismissListener implements DialogInterface.OnClickListener {
	final GotoRechargeActivity activity;

	RechargeDismissListener(GotoRechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

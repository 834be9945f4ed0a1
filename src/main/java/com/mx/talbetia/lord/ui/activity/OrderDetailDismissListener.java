/*
 * Dialog button handler that only closes the dialog whose button was pressed, with no other
 * action.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class OrderDetailDismissListener implements DialogInterface.OnClickListener {

	final MyOrderDetailActivity		activity;

	OrderDetailDismissListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

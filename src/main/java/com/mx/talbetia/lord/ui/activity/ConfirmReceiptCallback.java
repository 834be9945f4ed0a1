/*
 * Reports the outcome of the confirm-receipt request started by ConfirmReceiptClickListener
 * through toasts on the order detail activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import app.order.task.EventListRetryTask;
import callback.TaskCallback;
import com.mx.store8172.R;

class ConfirmReceiptCallback implements TaskCallback {

	final ConfirmReceiptClickListener			owner;
	private final EventListRetryTask	task;

	ConfirmReceiptCallback(ConfirmReceiptClickListener owner,
			EventListRetryTask task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		// Code 1000 closes the detail screen and shows the success text; any other code, like
		// onFailure, shows the generic failure text.
		if (task.resultCode == 1000) {
			owner.activity.finish();
			Toast.makeText(owner.activity,
					owner.activity.getResources().getString(R.string.the_success), Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(owner.activity,
					owner.activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onFailure() {
		Toast.makeText(owner.activity,
				owner.activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT)
				.show();
	}
}

/*
 * Receives the outcome of the cancel-order request started by CancelOrderClickListener and reports
 * it with a toast on the order detail activity, reached through that listener's activity field.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import app.order.task.EventListRetryTask;
import callback.TaskCallback;
import com.mx.store8172.R;

class CancelOrderCallback implements TaskCallback {

	final CancelOrderClickListener			owner;
	private final EventListRetryTask	task;

	CancelOrderCallback(CancelOrderClickListener owner,
			EventListRetryTask task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		// Result code 1000 means success: the detail screen finishes and the success text shows;
		// any other code shows the failure text.
		if (task.resultCode == 1000) {
			owner.activity.finish();
			Toast.makeText(owner.activity,
					owner.activity.getResources().getString(R.string.cancel_success),Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner.activity,
					owner.activity.getResources().getString(R.string.cancel_failure), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A failed task gets the same failure text as a non-1000 result code.
	 */
	@Override
	public void onFailure() {
		Toast.makeText(owner.activity,
				owner.activity.getResources().getString(R.string.cancel_failure), Toast.LENGTH_SHORT).show();
	}
}

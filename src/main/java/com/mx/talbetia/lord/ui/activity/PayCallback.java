/*
 * Reports a payment result on MyOrderDetailActivity from PayWayTask's result code: 1000 shows the
 * success toast, while any other code or a failed task shows the havenot_gold toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store8172.R;

import app.order.task.PayWayTask;
import callback.TaskCallback;

class PayCallback implements TaskCallback {

	private final PayWayTask result;
	final MyOrderDetailActivity activity;
	PayCallback(MyOrderDetailActivity activity, PayWayTask result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		if (result.resultCode == 1000) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.order_submitted_successfully),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.havenot_gold),
					Toast.LENGTH_SHORT).show();
		}
		// Unlike the balance callback, the activity is finished on every outcome, including
		// failure.
		activity.finish();		
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				activity,
				activity.getResources().getString(R.string.havenot_gold),
				Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}

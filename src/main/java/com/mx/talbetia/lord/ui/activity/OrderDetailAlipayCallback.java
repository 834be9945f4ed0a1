/*
 * Payment task callback for MyOrderDetailActivity: once the task succeeds for payType "1" it shows
 * the order-submitted toast and finishes the screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store8172.R;

import callback.TaskCallback;

class OrderDetailAlipayCallback implements TaskCallback {

	final MyOrderDetailActivity activity;

	OrderDetailAlipayCallback(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * payType must be set before the task ends, since equals is called on it directly.
	 */
	@Override
	public void onSuccess() {
		// Only payType "1" reacts to success, with a toast and finish. Other types and failures
		// change nothing.
		if (activity.payType.equals("1")) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.order_submitted_successfully),
					Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

	@Override
	public void onFailure() {

	}

}

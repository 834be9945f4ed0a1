/*
 * Reports the result of a balance payment on MyPBCheckOrderActivity. Code 1000 shows the success
 * toast and finishes the activity. Any other code, or a failed task, shows the havenot_gold toast
 * and leaves the activity open.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store8172.R;

import app.order.task.ApiResponse;
import callback.TaskCallback;

class PayByBalanceCallback implements TaskCallback {

	private final ApiResponse result;
	final MyPBCheckOrderActivity activity;
	PayByBalanceCallback(MyPBCheckOrderActivity activity, ApiResponse result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		if (result.resultCode == 1000) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.order_submitted_successfully),
					Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.havenot_gold),
					Toast.LENGTH_SHORT).show();
		}
	
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				activity,
				activity.getResources().getString(R.string.havenot_gold),
				Toast.LENGTH_SHORT).show();
	}
	
}

/*
 * Positive-button handler of the confirm-receipt dialog; it follows the same steps as
 * CancelOrderClickListener but sends the request name "SRECEIPT", passes "2" as the task's last
 * argument and routes the outcome to ConfirmReceiptCallback.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

import app.order.task.EventListRetryTask;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import common.Constants;
import common.GlobalState;

import java.util.HashMap;

class ConfirmReceiptClickListener implements DialogInterface.OnClickListener {

	final MyOrderDetailActivity		activity;

	ConfirmReceiptClickListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", Constants.userId);
		// GlobalState.selectedItem must hold the token map before the button is pressed, because
		// its get call is not guarded.
		params.put("token",
				GlobalState.selectedItem
						.get("token"));
		params.put("oid", activity.orderId);

		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("request", "SRECEIPT");
		requestParams.put("param", params);

		String result = RequestEncoder.encode(requestParams);
		EventListRetryTask task = new EventListRetryTask(activity.getResources().getString(R.string.the_cancellation_order), activity, null, result, "2");
		// Passing the task to its callback lets the callback read resultCode after the request
		// completes.
		task.execute(new ConfirmReceiptCallback(this, task));

	}
}

/*
 * Positive-button handler of the order cancel dialog: it closes the dialog, builds a "UOD" request
 * carrying user id, token and order id, encodes it and runs it in a retry task whose outcome goes
 * to CancelOrderCallback.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

import app.order.task.EventListRetryTask;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import common.Constants;
import common.GlobalState;

import java.util.HashMap;

class CancelOrderClickListener implements DialogInterface.OnClickListener {

	final MyOrderDetailActivity		activity;

	CancelOrderClickListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", Constants.userId);
		// GlobalState.selectedItem must already hold the map with the token, since its get call is
		// not guarded here.
		params.put("token",
				GlobalState.selectedItem
						.get("token"));
		params.put("oid", activity.orderId);

		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		// The fields sit under "param" next to the request name; RequestEncoder.encode turns this
		// outer map into the request string.
		requestParams.put("request", "UOD");
		requestParams.put("param", params);

		String result = RequestEncoder.encode(requestParams);
		EventListRetryTask task = new EventListRetryTask(activity.getResources().getString(R.string.the_cancellation_order), activity, null, result, "1");
		// The callback receives the task itself so it can read task.resultCode once the request
		// ends.
		task.execute(new CancelOrderCallback(this, task));

	}
}

/*
 * Handles the payment result on the recharge screen. Message 1 carries a result string, which is
 * stored, parsed by PayResult and mapped to one of three toasts by its status. The loading
 * indicator is dismissed and the screen then closes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.mx.store8172.R;

import pay.PayResult;

class PaymentResultHandler extends Handler {
	final GotoRechargeActivity activity;

	PaymentResultHandler(GotoRechargeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The raw result string is kept on the activity before parsing.
			activity.payInfo = (String) msg.obj;
			PayResult payResult = new PayResult(activity.payInfo);
			activity.dismissLoading();
			String resultStatus = payResult.getResultStatus();
			// Status "9000" shows the success message, "8000" a pending message, and any other
			// status the failure message.
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.order_submitted_successfully), Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.payment_failure), Toast.LENGTH_SHORT).show();
			}
			// The screen closes after every status, including pending, so any later handling must
			// not depend on this activity.
			activity.finish();
		    break;
		}
	}
}

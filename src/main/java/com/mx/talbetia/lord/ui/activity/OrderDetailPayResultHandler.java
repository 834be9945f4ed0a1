/*
 * Reacts to an Alipay result string sent to a handler of MyOrderDetailActivity: it parses the
 * status with PayResult, keeps the raw string in payData, calls requestAlipay, shows a toast by
 * status and finishes the activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.mx.store8172.R;

import pay.PayResult;

/**
 * Handles the payment result string posted as message 1.
 */
class OrderDetailPayResultHandler extends Handler {

	final MyOrderDetailActivity		activity;

	OrderDetailPayResultHandler(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 1 is handled; other codes do nothing.
		switch (msg.what) {
		case 1:
			// msg.obj must be the String result; any other type makes the cast throw
			// ClassCastException.
			PayResult payResult = new PayResult(
					(String) msg.obj);
			// The raw result is stored and requestAlipay is called before the status is checked,
			// so this runs for every status.
			activity.payData = (String) msg.obj;
			activity.requestAlipay();
			// 支付宝响应码
			String resultStatus = payResult
					.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(
					resultStatus, "9000")) {
				// "9000" reuses the order-submitted string, while "8000" gets a fixed notice in
				// Chinese.
				Toast.makeText(
						activity,
						activity.getResources().getString(R.string.order_submitted_successfully),
						Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.equals(
					resultStatus, "8000")) {
				Toast.makeText(activity,
						"支付结果确认中", Toast.LENGTH_SHORT)
						.show();
			} else {
				// 其他状态码按支付失败处理
				Toast.makeText(activity, "" +
						activity.getResources().getString(R.string.payment_failure), Toast.LENGTH_SHORT)
						.show();
			}

			// The screen closes for every status, including failure and "8000", which is still
			// being confirmed.
			activity.finish();
			break;
		}

	}
}

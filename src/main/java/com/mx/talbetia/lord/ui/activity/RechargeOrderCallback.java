/*
 * Handles the reply to a recharge order. For resultCode 1000 with a positive "count", it stores
 * the returned "oid" as activity.orderId and starts payment for that count: OrderPayHelper for
 * payWay "1", WechatPayClient for payWay "2". A count of zero or less shows the invalid-price
 * toast. Code 1001 and task failure show error toasts.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import app.order.task.ApiResponse;
import callback.TaskCallback;
import com.mx.talbetia.sdk.wxapi.WechatPayClient;
import com.mx.store8172.R;
import net.Urls;
import pay.OrderPayHelper;

class RechargeOrderCallback implements TaskCallback {
	private final String payWay;
	private final ApiResponse response;
	final GotoRechargeActivity activity;
	RechargeOrderCallback(GotoRechargeActivity activity, ApiResponse response,
						  String payWay) {
		this.activity = activity;
		this.response = response;
		this.payWay = payWay;
	}

	@Override
	public void onSuccess() {
		if (response.resultCode == 1000) {
			if (response.data != null && !response.data.equals("")) {
				// count is parsed as a float only for this check; the original string, for example
				// "30.00", is what goes on as payFee. A non-numeric count throws.
				if (response.data.get("count") != null && !response.data.get("count").equals("") && Float.parseFloat(response.data.get("count").toString()) > 0) {
					String payFee = response.data.get("count").toString();
					// Without an "oid", the orderId already held by the activity stays in place
					// and is the one used below.
					if (response.data.get("oid") != null && !response.data.get("oid").equals("")) {
						activity.orderId = response.data.get("oid").toString();
					}
					// Any other payWay value stops here, after the order id is stored.
					if (payWay.equals("1")) {
						OrderPayHelper orderPayTask = new OrderPayHelper(activity,
								activity.payAccount, activity.orderId, "零钱充值", "零钱充值",
								payFee, Urls.oneBuyRecAlipayUrl);
						orderPayTask.pay();
					} else if (payWay.equals("2")) {
						WechatPayClient wechatPayTask = new WechatPayClient(activity, activity.orderId, activity.payKey, "ONEREC", Urls.onePayUrl);
						wechatPayTask.pay();
					}
				} else {
					Toast.makeText(activity, activity.getResources().getString(R.string.price_zero_submitted_invalid), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			if (response.resultCode == 1001) {
				Toast.makeText(activity, activity.getResources().getString(R.string.orders_submitted_fail), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}

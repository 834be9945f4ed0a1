/*
 * Turns the order-submission reply into either a payment start or an error toast. For resultCode
 * 1000 with non-empty data, it reads price, id, order_code and name from the reply and stores id
 * and code on MyPBCheckOrderActivity. It then starts one of three channels by payType: "1" uses
 * OrderPayHelper with payHandler, "2" uses WechatPayClient with orderHandler, and "3" uses
 * payByBalance. Any other payType starts nothing. onFailure shows the same message as code 1001.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store8172.R;

import app.order.task.ApiResponse;
import callback.TaskCallback;
import pay.OrderPayHelper;
import com.mx.talbetia.sdk.wxapi.WechatPayClient;
import net.Urls;

/**
 * Handles the order submission result and starts payment through the channel given by payType.
 */
class PanicBuyingSubmitOrderCallback implements TaskCallback {

	private final ApiResponse result;
	final MyPBCheckOrderActivity activity;
	private final String payType;
	
	/**
	 * payType must be non-null whenever a priced order arrives, because onSuccess calls
	 * payType.equals on it.
	 */
	PanicBuyingSubmitOrderCallback(MyPBCheckOrderActivity activity, ApiResponse result, String payType) {
		this.activity=activity;
		this.result = result;
		this.payType = payType;
	}

	@Override
	public void onSuccess() {
		// A 1000 reply whose data is null or empty does nothing at all, not even a toast.
		if (result.resultCode == 1000) {
			if (result.data != null && !result.data.equals("")) {
				/** 获取到oid后，拉起充值界面充值 **/
				// 获取支付金额
				String price = "";
				// Payment starts only for a positive price. A zero, negative or absent price shows
				// price_zero_submitted_invalid. Non-numeric text throws NumberFormatException.
				if (result.data.get("price") != null
						&& !result.data.get("price").equals("")
						&& Float.parseFloat(result.data.get("price").toString()) > 0) {
					// The price goes on as the reply's own text, not the parsed float. For
					// example, "12.50" is passed as "12.50".
					price = result.data.get("price").toString();
					if (result.data.get("id") != null
							&& !result.data.get("id").equals("")) {
						activity.orderId = result.data.get("id").toString();
					}
					if (result.data.get("order_code") != null
							&& !result.data.get("order_code").equals("")) {
						activity.orderCode = result.data.get("order_code")
								.toString();
					}
					// If "id" or "order_code" is absent, orderId and orderCode keep their previous
					// values, and the payment uses those.
					String title = "商品标题";
					// The title is passed twice to OrderPayHelper; the other channels do not use
					// it.
					if (result.data.get("name") != null
							&& !result.data.get("name").equals("")) {
						title = result.data.get("name").toString();
					}
					// 支付
					if (payType.equals("1")) {
						// Channel "1" and channel "3" take orderCode; channel "2" takes orderId.
						new OrderPayHelper(activity, activity.payHandler,
								activity.orderCode, title, title, price,
								Urls.oneBuyAlipayUrl).pay();
					} else if (payType.equals("2")) {
						// 微信支付
						new WechatPayClient(activity, activity.orderId,
								activity.orderHandler, "ONEPAY",
								Urls.onePayUrl).pay();
					} else if (payType.equals("3")) {
						// 金币支付
						activity.payByBalance(activity.orderCode);
					}

				} else {
					Toast.makeText(
							activity,
							activity.getResources().getString(R.string.price_zero_submitted_invalid), Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else if (result.resultCode == 1001) { // 下单异常
			// Codes 1001 to 1003 each show their own message. Other non-1000 codes show nothing.
			Toast.makeText(activity,
					activity.getResources().getString(R.string.orders_submitted_fail), Toast.LENGTH_SHORT).show();
		} else if (result.resultCode == 1002) { // 下单失败，商品已售罄
			Toast.makeText(activity,
					activity.getResources().getString(R.string.the_sold_out),
					Toast.LENGTH_LONG).show();
		} else if (result.resultCode == 1003) { // 下单失败，商品不足
			Toast.makeText(activity,
					activity.getResources().getString(R.string.inventory),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure() {
		// 下单异常
		Toast.makeText(
				activity,
				activity.getResources().getString(R.string.orders_submitted_fail),
				Toast.LENGTH_SHORT).show();
	}
	
}

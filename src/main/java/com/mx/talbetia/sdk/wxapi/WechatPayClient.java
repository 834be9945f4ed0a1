package com.mx.talbetia.sdk.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * WeChat Pay for an order. WeChat is a billing service that is not here: pay() makes no payment
 * and posts WeChat's "user cancelled" code (-2) as msg.what to the handler; 0 would mean paid.
 * Only a test may make the next call answer paid, through setNextErrCode(0).
 */
public class WechatPayClient {
	private static final int ERR_USER_CANCEL = -2;
	private static int nextErrCode = ERR_USER_CANCEL;

	private final Activity activity;
	private final String orderId;
	private final Handler resultHandler;
	private final String requestName;
	private final String url;

	public WechatPayClient(Activity activity, String orderId, Handler resultHandler, String requestName, String url) {
		this.activity = activity;
		this.orderId = orderId;
		this.resultHandler = resultHandler;
		this.requestName = requestName;
		this.url = url;
	}

	/** For tests only: the WeChat result code of the next pay() call (0 = paid); later calls answer unpaid. */
	public static void setNextErrCode(int errCode) {
		nextErrCode = errCode;
	}

	public void pay() {
		int errCode = nextErrCode;
		nextErrCode = ERR_USER_CANCEL;
		if (resultHandler == null) {
			return;
		}
		Message msg = Message.obtain(resultHandler, errCode);
		msg.obj = orderId;
		resultHandler.sendMessage(msg);
	}
}

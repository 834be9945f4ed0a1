/*
 * Sends the order request on a worker thread, then reports a result code to the handler. The code
 * is read from the static nextErrCode when pay() is called and is reset at once, so a test value
 * covers exactly one call. The message goes out only after the request has finished or failed, and
 * the shop's reply never changes the code.
 */
package com.mx.talbetia.sdk.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mx.talbetia.lord.common.util.RequestEncoder;

import common.Constants;
import common.GlobalState;
import net.HttpClientFactory;

import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for WeChat Pay. WeChat is a billing service that is not here: pay() sends the order's
 * request (requestName) to the shop, makes no payment and then posts WeChat's "user cancelled"
 * code (-2) as msg.what to the handler; 0 would mean paid.
 * Only a test may make the next call answer paid, through setNextErrCode(0).
 */
public class WechatPayClient {
	private static final int ERR_USER_CANCEL = -2;
	/**
	 * Shared by all instances; pay() reads and resets it on the calling thread.
	 */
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
		// Captured before the thread starts, so a later setNextErrCode cannot change this call's
		// result.
		final int errCode = nextErrCode;
		nextErrCode = ERR_USER_CANCEL;
		new Thread(new Runnable() {
			@Override
			public void run() {
				requestOrder();
				if (resultHandler == null) {
					return;
				}
				// what carries the result code (-2 unless a test set another), and obj carries the
				// order id, so one handler can tell orders apart.
				Message msg = Message.obtain(resultHandler, errCode);
				msg.obj = orderId;
				resultHandler.sendMessage(msg);
			}
		}).start();
	}

	/** Asks the shop for the WeChat order: requestName with uid, token and oid, posted to url. */
	private void requestOrder() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		// With no signed-in user the token is sent as an empty string.
		param.put("token", GlobalState.selectedItem == null ? "" : GlobalState.selectedItem.get("token"));
		param.put("oid", orderId);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", requestName);
		request.put("param", param);
		HttpClient client = new HttpClientFactory().createClient(15000, 15000);
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new StringEntity(RequestEncoder.encode(request), "UTF-8"));
			// The reply is only logged; neither it nor a network error affects the code that pay()
			// sends.
			Log.d("WechatPayClient", EntityUtils.toString(client.execute(post).getEntity()));
		} catch (Exception e) {
			Log.d("WechatPayClient", e + "");
		} finally {
			// Runs on success and on failure alike, releasing the client's connections.
			client.getConnectionManager().shutdown();
		}
	}
}

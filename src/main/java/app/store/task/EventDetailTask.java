/*
 * Posts a JSON body to the activity endpoint and keeps the decoded "result" object when the server
 * answers with code 1000. sendRequest creates a client for each call and decodes the reply into a
 * map through RequestEncoder with an EventDetailCallback type token. It records the outcome in
 * resultCode (1000 or 1001) and, for network failures, in errorType. Callers read these fields
 * after the request, while onSuccess and onFailure only forward to the given TaskCallback.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import java.net.SocketException;
import java.util.HashMap;

import callback.TaskCallback;
import com.google.gson.internal.LinkedTreeMap;
import net.HttpClientFactory;
import net.Urls;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class EventDetailTask extends BaseTask {

	public static final String TAG = "GetEventDetailedTask";
	public static int HTTP_NOT_FOUND = 404;
	public String url = Urls.activityUrl;
	public String json;
	public int resultCode;
	/**
	 * Stays null until a 1000 reply arrives, and becomes null if such a reply has no "result"
	 * entry.
	 */
	public LinkedTreeMap<String, Object> eventDetail = null;
	/**
	 * Set to "socketException" only by a connect timeout or socket error; nothing here resets it,
	 * so any other failure leaves it unchanged.
	 */
	private String errorType = "other";
	public String label;

	public EventDetailTask(String json, Context context) {
		super(json, context);
	}

	public EventDetailTask(String json, Context context, String url) {
		super(json, context);
		this.json = url;

	}

	public EventDetailTask(String json, Context context, ViewGroup bar,
			String url) {
		super(json, context, bar);
		this.json = url;
	}

	public String getErrorType() {
		return errorType;
	}

	@Override
	public void onSuccess(TaskCallback callBack) {
		callBack.onSuccess();
	}

	@Override
	public void onFailure(TaskCallback callBack) {
		callBack.onFailure();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void sendRequest() throws Exception {
		HttpClient client = new HttpClientFactory().createClient(15000, 15000);
		HttpPost httpPost = new HttpPost(url);
		Log.d(TAG, "URL == " + url);
		Log.d(TAG, "json == " + json);
		httpPost.setEntity(new StringEntity(json, HTTP.UTF_8));
		try {
			HttpResponse httpResponse = client.execute(httpPost);
			String resultString = EntityUtils.toString(httpResponse
					.getEntity());
			Log.d(TAG, "resultString == " + resultString);
			
			// An empty body becomes an exception carrying the failed_to_get text, which the
			// generic catch below logs and rethrows.
			if (resultString == null || resultString.equals("")) {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			}
			HashMap<String, Object> response = RequestEncoder.decode(
					resultString, new EventDetailCallback(this));
			// The code is matched through its text, so 1000, 1000.0 or "1000" all give 1000; a
			// non-numeric code throws NumberFormatException out through the generic catch.
			if (response.get("code") != null
					&& !response.get("code").equals("")
					&& Double.valueOf(response.get("code").toString()).intValue() == 1000) {
				resultCode = 1000;
				LinkedTreeMap<String, Object> item = (LinkedTreeMap<String, Object>) response
						.get("result");
				if (eventDetail == null) {
					eventDetail = item;
				} else {
					// Empties the previously held map object before replacing it, so a caller
					// still holding that old reference sees it emptied.
					eventDetail.clear();
					eventDetail = item;
				}
			} else {
				resultCode = 1001;
			}
		} catch (ConnectTimeoutException e1) {
			errorType = "socketException";
			Log.d(TAG, "" + e1.getMessage());
			throw e1;
		} catch (SocketException e2) {
			errorType = "socketException";
			Log.d(TAG, "" + e2.getMessage());
			throw e2;
		} catch (Exception e3) {
			Log.d(TAG, "" + e3.getMessage());
			throw e3;

		} finally {
			client.getConnectionManager().shutdown();// 关闭HTTPCLIENT的连接管理
		}

	}
}

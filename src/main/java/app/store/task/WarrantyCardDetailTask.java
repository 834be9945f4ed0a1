/*
 * Posts a JSON body to Urls.pointsUrl from BaseTask's background thread and keeps the returned
 * list for the callbacks. On code 1000, a non-empty "result" list becomes resultList and
 * resultCode is set to 1000, while an empty list leaves both fields as they were. Code 1001 sets
 * only resultCode. Other codes return normally, so BaseTask still reports success. Every exception
 * is rethrown for onFailure, and connect timeouts and socket errors also set the status read by
 * getErrorType.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.store8172.R;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.google.gson.internal.LinkedTreeMap;
import net.HttpClientFactory;
import net.Urls;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class WarrantyCardDetailTask extends BaseTask {

	public static final String TAG = "WarrantyCardDetailTask";
	public static int NOT_FOUND_CODE = 404;
	public String url = Urls.pointsUrl;
	public String json;
	public String message3;
	/**
	 * Stays 0 for an empty result list or an unlisted code.
	 */
	public int resultCode=0;
	public ArrayList<LinkedTreeMap<String, Object>> resultList = null;
	private String status = "other";

	public WarrantyCardDetailTask(String message, Context context) {
		super(message, context);
	}

	public WarrantyCardDetailTask(String message, Context context, String json) {
		super(message, context);
		this.json = json;
	}

	public WarrantyCardDetailTask(String message, Context context, ViewGroup container,
			String json) {
		super(message, context, container);
		this.json = json;
	}

	public String getErrorType() {
		return status;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(TaskCallback callback) {
		callback.onSuccess();
	}

	@Override
	public void sendRequest() throws Exception {
		String resultString = "";
		HttpClient client = null;
		client =  new HttpClientFactory().createClient(15000, 15000);
		HttpPost post = new HttpPost(url);
		Log.d(TAG, "URL == " + url);
		Log.d(TAG, "json == " + json);
		post.setEntity(new StringEntity(json, HTTP.UTF_8));
		try {
			HttpResponse response = client.execute(post);
			HttpEntity resEntity = response.getEntity();
			resultString = EntityUtils.toString(resEntity);
			Log.d(TAG, "resultString == " + resultString);
			if (resultString != null && !resultString.equals("")) {
				HashMap<String, Object> map = null;
				map = RequestEncoder.decode(resultString,
						new WarrantyCardResultType(this));
				// The code is read through toString and Double, so 1000.0 and "1000" both match. A
				// non-numeric value throws NumberFormatException and ends as a failure.
				if (map.get("code") != null && !map.get("code").equals("") && Double.valueOf(map.get("code").toString()).intValue() == 1000){
					ArrayList<LinkedTreeMap<String, Object>> tempMap = (ArrayList<LinkedTreeMap<String, Object>>) map.get("result");
					// For example, code 1000 with an empty result list leaves resultCode at 0. A
					// reply with no "result" entry makes size() throw, which ends as a failure.
					if(tempMap.size()>0){
						resultList = tempMap;
						resultCode = 1000;
					}
				} else if (map.get("code") != null && !map.get("code").equals("") && Double.valueOf(map.get("code").toString()).intValue() == 1001){
					resultCode = 1001;			
				}
			} else {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			}
		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException is not a SocketException, so it is caught separately and
			// sets the same status.
			status = "socketException";
			Log.d(TAG, "" + e.getMessage());
			throw e;
		} catch (SocketException e) {
			status = "socketException";
			Log.d(TAG, "" + e.getMessage());
			throw e;
		}

		catch (Exception e) {
			Log.d(TAG, "" + e.getMessage());
			throw e;
		} finally {
			// Runs on every path and releases this call's client connections.
			client.getConnectionManager().shutdown();
		}

	}

	@Override
	public void onFailure(TaskCallback callback) {
		callback.onFailure();
	}

}

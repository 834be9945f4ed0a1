/*
 * Posts a JSON body to a URL supplied by the caller, from BaseTask's background thread, and
 * records the decoded reply for the callbacks. Codes 1000, 1001, 1002 and 1054 are copied into
 * resultCode, and code 1000 also stores the reply's "result" object in resultMap. Any other code
 * leaves the fields unchanged but still returns normally, so BaseTask reports success. Every
 * exception is rethrown for onFailure, and connect timeouts and socket errors also set the status
 * read by getErrorType.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.store8172.R;

import java.net.SocketException;
import java.util.HashMap;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.google.gson.internal.LinkedTreeMap;
import net.HttpClientFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class RegisterTask extends BaseTask {

	public static final String TAG = "RegisterTask";
	public static int NOT_FOUND_CODE = 404;
	/**
	 * Only the five-argument constructor sets this; the other constructors leave it null unless it
	 * is assigned before execute.
	 */
	public String url;
	public String json;
	public String message2;
	private String status = "other";
	/**
	 * Stays 0 when the reply carries an unlisted code.
	 */
	public int resultCode=0;
	public LinkedTreeMap<String, String> resultMap = null;

	public RegisterTask(String message, Context context) {
		super(message, context);
	}

	public RegisterTask(String message, Context context, String json) {
		super(message, context);
		this.json = json;

	}

	public RegisterTask(String message, Context context, ViewGroup container,
			String json, String url) {
		super(message, context, container);
		this.json = json;
		this.url = url;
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
		post.setEntity(new StringEntity(json, HTTP.UTF_8));
		try {
			HttpResponse response = client.execute(post);
			HttpEntity resEntity = response.getEntity();
			resultString = EntityUtils.toString(resEntity);
			Log.d(TAG, "resultString == " + resultString);
			if (resultString != null && !resultString.equals("")) {
				HashMap<String, Object> map = null;
				map = RequestEncoder.decode(resultString,
						new RegisterResultType(this));
				// Reading the code through toString and Double makes 1000.0 and "1000" both match.
				// A non-numeric code throws NumberFormatException and ends as a failure.
				if (map != null && !map.equals("") && map.get("code") != null && !map.get("code").equals("") && Double.valueOf(map.get("code").toString()).intValue() == 1000){
					resultCode = 1000;
					// The cast is unchecked, so the values are whatever the decoder produced, and
					// a reply without "result" makes tempMap null.
					LinkedTreeMap<String, String> tempMap = (LinkedTreeMap<String, String>) map.get("result");
					if(null == resultMap){
						resultMap = tempMap;						
					}else{
						// Clearing empties the previous map object itself, so a caller still
						// holding it sees an empty map after the field moves to the new one.
						resultMap.clear();
						resultMap = tempMap;
					}
				} else if (map != null && !map.equals("") && map.get("code") != null && !map.get("code").equals("") && Double.valueOf(map.get("code").toString()).intValue() == 1001){
					resultCode = 1001;			
				}else if (map != null && !map.equals("") && map.get("code") != null && !map.get("code").equals("") && Double.valueOf(map.get("code").toString()).intValue() ==1002 ){
					resultCode = 1002;
				}else if (map != null && !map.equals("") && map.get("code") != null && !map.get("code").equals("") && Double.valueOf(map.get("code").toString()).intValue() ==1054 ){
					resultCode = 1054;
				}
			} else {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			}
		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException is not a SocketException, so it gets a separate catch that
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
			client.getConnectionManager().shutdown();
		}

	}

	@Override
	public void onFailure(TaskCallback callback) {
		callback.onFailure();
	}

}

/*
 * Posts the JSON body to Urls.userUrl from BaseTask's background thread and records the reply in
 * AppPrefs. The decoded "code" decides the stored "regjfnum" value: 1000 stores "Y" and 1001
 * stores "N". Any other code changes nothing, yet sendRequest still returns normally, so BaseTask
 * reports success. Every exception is rethrown so BaseTask calls onFailure, and connect timeouts
 * and socket errors also set the status read by getErrorType.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.store8172.R;

import java.net.SocketException;
import java.util.HashMap;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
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

public class AwardPointsTask extends BaseTask {
	
	public static final String TAG = "AwardPointsTask";
	public static int NOT_FOUND_CODE = 404;
	public String url = Urls.userUrl;
	public String json;
	public String message4;
	/**
	 * Stays "other" unless a connect timeout or socket error is caught, so callers can tell
	 * network failures apart from empty or unreadable replies.
	 */
	private String status = "other";
	public int resultCode=0;
	public LinkedTreeMap<String, String> resultMap = null;

	public AwardPointsTask(String message, Context context) {
		super(message, context);
	}

	public AwardPointsTask(String message, Context context, String json) {
		super(message, context);
		this.json = json;
	}

	public AwardPointsTask(String message, Context context, ViewGroup container,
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
		// This is built before the try block, so an error here is neither logged nor classified,
		// though BaseTask.doTask still turns it into a failure.
		post.setEntity(new StringEntity(json, HTTP.UTF_8));
		try {
			HttpResponse response = client.execute(post);
			HttpEntity resEntity = response.getEntity();
			resultString = EntityUtils.toString(resEntity);
			Log.d(TAG, "resultString == " + resultString);
			if (resultString != null && !resultString.equals("")) {
				HashMap<String, Object> map = null;
				map = RequestEncoder.decode(resultString,
						new AwardPointsResultType(this));
				// The code goes through toString and Double, so a decoded 1000.0 or "1000" both
				// give 1000. A non-numeric code throws NumberFormatException, which the generic
				// catch logs and rethrows.
				if (map.get("code") != null && !map.get("code").equals("") && Double.valueOf(map.get("code").toString()).intValue() == 1000){
					//领取积分成功
					AppPrefs.getInstance().getEditor().putString("regjfnum", "Y").commit();
				} else if (map.get("code") != null && !map.get("code").toString().equals("") && Double.valueOf(map.get("code").toString()).intValue() == 1001){
					//已经领取过注册积分
					AppPrefs.getInstance().getEditor().putString("regjfnum", "N").commit();
				}
			} else {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			}
		} catch (ConnectTimeoutException e) {
			// In HttpClient, ConnectTimeoutException is an InterruptedIOException rather than a
			// SocketException, so it needs its own catch to get the same status.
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

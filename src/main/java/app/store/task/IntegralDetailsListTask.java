/*
 * Posts a JSON body to Urls.nucUrl and decodes the reply into a map through RequestEncoder, with
 * IntegralDetailsTypeToken fixing HashMap<String, Object> as the target. On code 1000 it keeps the
 * "result" list in results. Callers pass json through a constructor, call sendRequest, then read
 * results and getErrorState. onSuccess and onFailure only forward to the given TaskCallback. Each
 * sendRequest builds its own HttpClient and shuts its connection manager down in finally.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.store8172.R;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import net.HttpClientFactory;
import net.Urls;
import com.google.gson.internal.LinkedTreeMap;

public class IntegralDetailsListTask extends BaseTask {

	public final static String TAG = "GetIntegralDetailsListTask";

	public static int NOT_FOUND = 404;

	public String url = Urls.nucUrl;

	public String json;

	/**
	 * Stays "other" unless a connect timeout or socket error was caught. Nothing resets it, so a
	 * reused task keeps "socketException" even after a later good call.
	 */
	private String status = "other";

	public String payload;

	/**
	 * Stays null until a reply carries code 1000; any other code leaves the previous value in
	 * place.
	 */
	public ArrayList<LinkedTreeMap<String, String>> results = null;

	public IntegralDetailsListTask(String msg, Context context, String json) {
		super(msg, context);
		this.json = json;
	}

	public IntegralDetailsListTask(String msg, Context context) {
		super(msg, context);
	}
	
	public IntegralDetailsListTask(String msg, Context context, ViewGroup viewGroup,
			String json) {
		super(msg, context, viewGroup);
		this.json = json;
	}

	public String getErrorState() {
		return status;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(TaskCallback cl) {
		cl.onSuccess();

	}

	@Override
	public void onFailure(TaskCallback cl) {
		cl.onFailure();

	}

	@Override
	public void onStart() {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void sendRequest() throws Exception {
		HttpClientFactory factory = new HttpClientFactory();
		HttpClient client = factory.createClient(15000, 15000);
		final HttpPost postRequest = new HttpPost(url);
		Log.d(TAG, "URL == " + url);
		Log.d(TAG, "json == " + json);
		StringEntity input = null;
			// json must be set before sendRequest, because StringEntity does not accept a null
			// string; the body is sent encoded as UTF-8.
			input = new StringEntity(json, "UTF-8");
			postRequest.setEntity(input);
			try {
				final HttpResponse httpResponse = client.execute(postRequest);
				final String resultString = EntityUtils.toString(httpResponse
						.getEntity());
				Log.d(TAG, "resultString == " + resultString);
				if (resultString == null || resultString.equals("")) {
					throw new Exception(context.getResources().getString(
							R.string.failed_to_get));
				} else {
					HashMap<String, Object> map = (HashMap<String, Object>) RequestEncoder
							.decode(resultString, new IntegralDetailsTypeToken(this));
					// The code is read through Double.valueOf of its string form, so "1000" and
					// 1000.0 both match. A non-numeric code throws NumberFormatException, which
					// the generic catch logs and rethrows.
					if (map.get("code") != null
							&& !map.get("code").equals("")
							&& Double.valueOf(map.get("code").toString())
									.intValue() == 1000) {
						results = (ArrayList<LinkedTreeMap<String, String>>) map.get("result");
					} else if (map.get("code") != null
							&& !map.get("code").toString().equals("")
							&& Double.valueOf(map.get("code").toString())
									.intValue() == 1001) {
						// Code 1001 becomes a failure carrying the failed_to_get text, the same as
						// an empty reply.
						throw new Exception(context.getResources().getString(
								R.string.failed_to_get));
					}
				}
			} catch (ConnectTimeoutException tex) {
				// Only timeouts and socket errors set status. The failed_to_get exceptions thrown
				// above reach the generic catch and leave status unchanged.
				status = "socketException";
				Log.d(TAG, tex.getMessage() + "");
				throw tex;
			} catch (SocketException sex) {
				status = "socketException";
				Log.d(TAG, sex.getMessage() + "");
				throw sex;
			} catch (Exception e) {
				Log.d(TAG, e.getMessage() + "");
				throw e;
			} finally {
				client.getConnectionManager().shutdown();
			}
	}
}

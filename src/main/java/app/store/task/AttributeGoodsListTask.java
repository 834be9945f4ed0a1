/*
 * Loads one page of goods and accumulates it in the shared GlobalState.tagItems list. sendRequest
 * posts the json body and decodes the reply map. On code 1000 it either installs the page as the
 * list or appends it; code 1001 only sets resultCode. Timeouts and socket errors set errorType
 * before every exception is rethrown, and onSuccess and onFailure only forward to the callback.
 * Starting a new list depends on GlobalState.tagItems being null before the first page.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import callback.TaskCallback;
import common.GlobalState;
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

/**
 * Posts json to url and appends the returned page to GlobalState.tagItems. Unlike the other list
 * tasks, it has no option to clear the list first.
 */
public class AttributeGoodsListTask extends BaseTask {

	public static final String TAG = "GetGoodsListTask";
	public static int HTTP_NOT_FOUND = 404;
	public String url = Urls.appUrl;
	/**
	 * 0 until a reply carries code 1000 or 1001.
	 */
	public int resultCode = 0;
	public String json;
	/**
	 * Starts as "other" and is never reset, so after one socket failure a later non-network
	 * failure still reports "socketException".
	 */
	private String errorType = "other";
	public String label;

	public AttributeGoodsListTask(String json, Context context) {
		super(json, context);
	}

	public AttributeGoodsListTask(String json, Context context, String url) {
		super(json, context);
		this.json = url;
	}

	public AttributeGoodsListTask(String json, Context context, ViewGroup bar,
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
		// Each call builds its own client with both factory limits at 15000, released in the
		// finally block.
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

			// An empty body fails the task with the failed_to_get text before parsing.
			if (resultString == null || resultString.equals("")) {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			}

			// GoodsListCallback, built with this task, supplies the type the reply is decoded
			// into.
			HashMap<String, Object> response = RequestEncoder.decode(
					resultString, new GoodsListCallback(this));
			// Compared through Double, so "1000" and 1000.0 both match. A non-numeric code throws
			// and is rethrown below.
			if (response.get("code") != null
					&& !response.get("code").equals("")
					&& Double.valueOf(response.get("code").toString()).intValue() == 1000) {
				resultCode = 1000;
				// The "result" value is cast unchecked, and its elements are then used as maps
				// keyed by "id".
				ArrayList<LinkedTreeMap<String, Object>> listData = (ArrayList<LinkedTreeMap<String, Object>>) response
						.get("result");

				// The first page becomes the global list object itself, and later pages are added
				// to it.
				if (GlobalState.tagItems == null) {
					// The decoded page object itself becomes the global list, so later appends
					// grow it in place.
					GlobalState.tagItems = (ArrayList) listData;
				} else {
					// 最后一条的id不同时才追加
					if (!listData.isEmpty() && !(((String) listData
							.get(listData.size() - 1)
							.get("id"))
							.equals(GlobalState.tagItems.get(
									GlobalState.tagItems
											.size() - 1).get("id")))) {
						// The id is cast to String before comparing. A stored list ending in id
						// "7" followed by a page ending in "7" adds nothing.
						for (int i = 0; i < listData.size(); i++) {
							// Example: stored ids [1,2,3] and a page [4,5] give [1,2,3,4,5].
							// Receiving the page [1,2,3] again adds nothing, because its last id
							// equals 3.
							GlobalState.tagItems.add((LinkedTreeMap) listData.get(i));
						}
					}
				}

			}
			// This is a separate if, not an else-if. Codes other than 1000 and 1001 leave
			// resultCode as it was.
			if (response.get("code") != null
					&& !response.get("code").toString().equals("")
					&& Double.valueOf(response.get("code").toString()).intValue() == 1001) {
				resultCode = 1001;
			}
		} catch (ConnectTimeoutException e1) {
			// Timeouts and socket errors are reported as "socketException" through getErrorType.
			// All exceptions are rethrown to the caller.
			errorType = "socketException";
			Log.d(TAG, "" + e1.getMessage());
			throw e1;

		} catch (SocketException e2) {
			errorType = "socketException";
			Log.d(TAG, "" + e2.getMessage());
			throw e2;

		} catch (Exception e3) {
			// Anything else, including decode and number-format errors, leaves errorType as it
			// was.
			Log.d(TAG, "" + e3.getMessage());
			throw e3;

		} finally {
			// 关闭HTTPCLIENT的连接管理
			client.getConnectionManager().shutdown();
		}

	}
}

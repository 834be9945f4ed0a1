/*
 * Sends one POST with the task's json body, decodes the reply into a map and branches on its
 * numeric "code". Code 1000 merges the "result" page into the shared GlobalState.recentItems.
 * Codes 1002, 1008 and every other code post a toast to GlobalState.currentActivity and leave the
 * list as it is. Connect timeouts and socket errors set errorType before being rethrown, and the
 * HTTP client made for the call is shut down once the request ends. onSuccess and onFailure only
 * pass control on to the TaskCallback.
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
 * Posts json to url and merges the returned page into GlobalState.recentItems. resultCode keeps
 * the server code this class recognised: 1000, 1002, 1008, or 1001 for anything else.
 */
public class NearbyStoreListTask extends BaseTask {

	public static final String TAG = "GetAroundStoreListTask";
	public static int HTTP_NOT_FOUND = 404;
	/**
	 * Starts at 0 and is only written after a reply has been decoded, so a request that throws
	 * leaves the previous value in place.
	 */
	public int resultCode = 0;
	public String url = Urls.aroundUrl;
	/**
	 * Only the five-argument constructor sets this. With false, a page is appended whenever its
	 * last id differs from the stored last id.
	 */
	private boolean isClearListData = false;
	public String json;
	/**
	 * Stays "other" unless a connect timeout or socket error is caught. It is never reset, so a
	 * reused task keeps the last value.
	 */
	private String errorType = "other";
	public String label;

	public NearbyStoreListTask(String json, Context context) {
		super(json, context);
	}

	public NearbyStoreListTask(String json, Context context, String url) {
		super(json, context);
		this.json = url;
	}

	public NearbyStoreListTask(String json, Context context, ViewGroup bar,
			String url, boolean isClearListData) {
		super(json, context, bar);
		this.json = url;
		this.isClearListData = isClearListData;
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
		
		// Each call builds its own client with both factory limits at 15000. The finally block
		// shuts that client's connection manager even when the request fails.
		HttpClient client = new HttpClientFactory().createClient(15000, 15000);
		// The target is the url field, which is Urls.aroundUrl unless a caller assigns it.
		HttpPost httpPost = new HttpPost(url);
		Log.d(TAG, "URL == " + url);
		Log.d(TAG, "json == " + json);
		httpPost.setEntity(new StringEntity(json, HTTP.UTF_8));
		try {
			HttpResponse httpResponse = client.execute(httpPost);
			String resultString = EntityUtils.toString(httpResponse
					.getEntity());
			Log.d(TAG, "resultString == " + resultString);

			// An empty body fails the task with the failed_to_get text instead of reaching the
			// parser.
			if (resultString == null || resultString.equals("")) {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			}

			// RequestEncoder.decode turns the body into a map, and only its "code" and "result"
			// entries are read below.
			HashMap<String, Object> response = RequestEncoder.decode(
					resultString, new AroundStoreListCallback(this));
			// The code is compared through Double, so "1000" and 1000.0 both count as 1000. A
			// non-numeric code throws NumberFormatException, which the last catch rethrows.
			if (response.get("code") != null
					&& !response.get("code").equals("")
					&& Double.valueOf(response.get("code").toString()).intValue() == 1000) {
				resultCode = 1000;
				// The cast is unchecked, so each element is assumed to be a Gson map carrying an
				// "id" entry.
				ArrayList<LinkedTreeMap<String, Object>> listData = (ArrayList<LinkedTreeMap<String, Object>>) response
						.get("result");
				// The first page becomes the global list object itself, and later pages are added
				// to that same object.
				if(GlobalState.recentItems==null){
					GlobalState.recentItems = listData;
				}else{
					// A clear request empties the list first. The size check below then lets the
					// new page through.
					if(isClearListData&&GlobalState.recentItems!=null)
						GlobalState.recentItems.removeAll(GlobalState.recentItems);
					// 列表为空或最后一条的id不同时才追加
					if (!(GlobalState.recentItems!=null&&GlobalState.recentItems.size()!=0&&listData.size()!=0&&listData.get(
							listData.size() - 1).get("id")
							.equals(GlobalState.recentItems.get(
									GlobalState.recentItems
											.size() - 1).get("id")))) {
						// For example, a stored list ending in id "7" and a page ending in "7"
						// counts as the same page again and adds nothing.
						for (int i = 0; i < listData.size(); i++) {
							// Items are added to the existing list object, so references already
							// taken to GlobalState.recentItems see the new rows.
							GlobalState.recentItems.add(listData.get(i));
						}
					}
				}
				
			} else if (response.get("code") != null
					&& !response.get("code").toString().equals("")
					&& Double.valueOf(response.get("code").toString()).intValue() == 1002) {
				// Code 1002 leaves the list untouched and only shows the no-data toast.
				resultCode = 1002;
				// Posted through runOnUiThread so the toast runs on the UI thread of whichever
				// activity is current when the reply arrives.
				GlobalState.currentActivity.runOnUiThread(new AroundStoreNoDataToast(this));
	
			} else if (response.get("code")!= null
					&& !response.get("code").toString().equals("")
					&& Double.valueOf(response.get("code").toString()).intValue() == 1008) {
				// Code 1008 also leaves the list untouched, and only the toast differs.
				resultCode = 1008;
				GlobalState.currentActivity.runOnUiThread(new AroundStoreBusyToast(this));
			
			}  else {
				// Any other code, including a missing or empty one, ends as 1001 with the fail
				// toast.
				resultCode = 1001;
				GlobalState.currentActivity.runOnUiThread(new AroundStoreFailToast(this));
				
			}
		} catch (ConnectTimeoutException e1) {
			// ConnectTimeoutException is not a SocketException, so it needs its own catch. Both
			// set "socketException" for getErrorType, and every catch rethrows so the caller still
			// sees the failure.
			errorType = "socketException";
			Log.d(TAG, "" + e1.getMessage());
			throw e1;

		} catch (SocketException e2) {
			errorType = "socketException";
			Log.d(TAG, "" + e2.getMessage());
			throw e2;

		} catch (Exception e3) {
			// Covers the empty-body exception, decoding errors and NumberFormatException from the
			// code checks. errorType stays as it was.
			Log.d(TAG, "" + e3.getMessage());
			throw e3;

		} finally {
			// 关闭HTTPCLIENT的连接管理
			client.getConnectionManager().shutdown();
		}
	}
}

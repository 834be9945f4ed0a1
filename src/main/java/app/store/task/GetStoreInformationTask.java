/*
 * Posts a JSON body to Urls.shoperUrl from BaseTask's background thread and splits the reply into
 * three lists for the callbacks. A code of 1000 with a non-empty "result" object fills todayList,
 * weekList and ulikeList from its "today", "week" and "ulike" entries and sets resultCode to 1000.
 * An empty or missing result object, or a reply code of 1001, sets resultCode to 1001. Exceptions
 * are rethrown for onFailure, and connect timeouts and socket errors also set the status read by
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

//获取商户列表信息(今天营业、本周上新、猜你喜欢)
public class GetStoreInformationTask extends BaseTask {

	public static final String TAG = "GetStoreInformationTask";
	public static int NOT_FOUND_CODE = 404;
	public String url = Urls.shoperUrl;
	public String json;
	/**
	 * Starts at 0 and stays there when the reply's code is neither 1000 nor 1001, which still
	 * counts as success.
	 */
	public int resultCode;
	public ArrayList<LinkedTreeMap<String, Object>> todayList = null;
	public ArrayList<LinkedTreeMap<String, Object>> weekList = null;
	public ArrayList<LinkedTreeMap<String, Object>> ulikeList = null;
	public String message7;
	private String status = "other";
	/**
	 * Only the five-argument constructor sets this. When it is false, lists that are already
	 * non-null keep their contents instead of taking the new reply's.
	 */
	private boolean refresh = false;

	public GetStoreInformationTask(String message, Context context) {
		super(message, context);
	}

	public GetStoreInformationTask(String message, Context context, String json) {
		super(message, context);
		this.json = json;
	}

	public GetStoreInformationTask(String message, Context context,
			ViewGroup container, String json) {
		super(message, context, container);
		this.json = json;
	}
	public GetStoreInformationTask(String message, Context context,
			ViewGroup container, String json, boolean refresh) {
		super(message, context, container);
		this.json = json;
		this.refresh = refresh;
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
		client = new HttpClientFactory().createClient(15000, 15000);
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
						new GetStoreInformationResultType(this));
				// The code is read through toString and Double, so 1000.0 and "1000" both match. A
				// non-numeric value throws NumberFormatException and ends as a failure.
				if (map.get("code") != null && !map.get("code").equals("")
						&& Double.valueOf(map.get("code").toString())
								.intValue() == 1000) {
					LinkedTreeMap<String, Object> tempMap = (LinkedTreeMap<String, Object>) map
							.get("result");
					// For example, a code 1000 reply with an empty result object reaches the else
					// branch, which reports 1001 and leaves the lists untouched.
					if (tempMap != null && tempMap.size() != 0) {
						resultCode = 1000;
						// 今天营业的商户列表
						if (todayList == null) {
							todayList = (ArrayList<LinkedTreeMap<String, Object>>) tempMap
									.get("today");
						} else if(refresh){
							// clear() empties the old list object before the field points to the
							// new one, so anyone still holding the old reference sees an empty
							// list.
							todayList.clear();
							todayList = (ArrayList<LinkedTreeMap<String, Object>>) tempMap
									.get("today");
						}
						// 本周上新的商户列表数据
						if (weekList == null) {
							weekList = (ArrayList<LinkedTreeMap<String, Object>>) tempMap
									.get("week");
						} else if(refresh){
							weekList.clear();
							weekList = (ArrayList<LinkedTreeMap<String, Object>>) tempMap
									.get("week");
						}
						// 猜你喜欢商户列表数据
						if (ulikeList == null) {
							ulikeList = (ArrayList<LinkedTreeMap<String, Object>>) tempMap
									.get("ulike");
						} else if(refresh){
							ulikeList.clear();
							ulikeList = (ArrayList<LinkedTreeMap<String, Object>>) tempMap
									.get("ulike");
						}
					} else {
						resultCode = 1001;
					}
				} else if (map.get("code") != null
						&& !map.get("code").toString().equals("")
						&& Double.valueOf(map.get("code").toString())
								.intValue() == 1001) {
					// 无数据
					resultCode = 1001;
				}
			} else {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			}
		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException is not a SocketException, so both catches are needed to set
			// the same status.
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

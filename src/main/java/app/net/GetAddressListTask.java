/*
 * Fetches an address list by POSTing json and, on code 1000, copies the reply's "result" list into
 * the shared GlobalState.extraItems. sendRequest records the outcome in resultCode (1000, 1001, or
 * 0 when neither arrives) instead of throwing on 1001. Only an empty body or an I/O or parse error
 * throws. Network errors set errorType to "socketException" for getErrorType, and onSuccess and
 * onFailure forward to the TaskCallback.
 */
package app.net;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import net.HttpClientFactory;
import net.Urls;
import app.store.task.BaseTask;

import callback.TaskCallback;

import common.GlobalState;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class GetAddressListTask extends BaseTask {
	public static final String TAG = "GetAddressListTask";
	public static int NOT_FOUND_CODE = 404;
	public String url = Urls.nucUrl;
	public String json;
	public String rawResponse;
	private String errorType = "other";
	/**
	 * Stays 0 unless the reply's code is 1000 or 1001; it is never reset, so a reused task keeps
	 * its last value.
	 */
	public int resultCode = 0;

	public GetAddressListTask(String url, Context context) {
		super(url, context);
	}

	public GetAddressListTask(String url, Context context, String requestJson) {
		super(url, context);
		this.json = requestJson;
	}

	public GetAddressListTask(String url, Context context, ViewGroup view,
			String requestJson) {
		super(url, context, view);
		this.json = requestJson;
	}

	// 当请求出错时候调用
	@Override
	public void onFailure(TaskCallback callBack) {
		callBack.onFailure();
	}

	// 当开始请求数据的时候调用
	@Override
	public void onStart() {
	}

	public String getErrorType() {
		return this.errorType;
	}

	// 成功获取数据的时候调用
	@Override
	public void onSuccess(TaskCallback callBack) {
		callBack.onSuccess();
	}

	// 发送请求
	@Override
	public void sendRequest() throws Exception {
		HttpClient client = new HttpClientFactory().createClient(15000, 15000);
		HttpPost post = new HttpPost(url);
		Log.d(GetAddressListTask.TAG, "URL == " + url);
		Log.d(GetAddressListTask.TAG, "json == " + json);
		post.setEntity(new StringEntity(json, "UTF-8"));
		// 获取数据
		try {
			HttpResponse response = client.execute(post);
			String resultString = EntityUtils.toString(response.getEntity());
			Log.d(GetAddressListTask.TAG, "resultString == " + resultString);
			if (resultString == null || resultString.equals("")) {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			} else {

				HashMap<String, Object> params = RequestEncoder.decode(resultString,
						new AddressListTypeToken(this));
				if (params.get("code") != null
						&& !params.get("code").equals("")
						&& Double.valueOf(params.get("code").toString())
								.intValue() == 1000) {
					this.resultCode = 1000;
					// The cast is unchecked: result is taken as a list of maps, and a missing
					// result gives null here.
					ArrayList<HashMap<String, Object>> transFormList = (ArrayList<HashMap<String, Object>>) params
							.get("result");

					// The first load adopts the decoded list itself, while later loads clear and
					// refill the existing list, so code already holding GlobalState.extraItems
					// sees the new entries. Example: an old list of 3 and a reply of 5 leave the
					// same list object holding 5 entries.
					if (GlobalState.extraItems == null) {
						GlobalState.extraItems = (ArrayList) transFormList;
					} else {
						// Calling removeAll with the list itself empties it, as clear() would.
						GlobalState.extraItems
								.removeAll(GlobalState.extraItems);
						GlobalState.extraItems.addAll((ArrayList) transFormList);
					}
				} else if (params.get("code") != null
						&& !params.get("code").toString().equals("")
						&& Double.valueOf(params.get("code").toString())
								.intValue() == 1001) {
					// Code 1001 is recorded, not thrown, so callers must read resultCode to see
					// it.
					this.resultCode = 1001;
				}
			}
		} catch (ConnectTimeoutException e) {
			this.errorType = "socketException";
			Log.d(GetAddressListTask.TAG, e.getMessage() + "");
			throw e;
		} catch (SocketException e) {
			this.errorType = "socketException";
			Log.d(GetAddressListTask.TAG, e.getMessage() + "");
			throw e;
		} catch (Exception e) {
			Log.d(GetAddressListTask.TAG, e.getMessage() + "");
			throw e;
		} finally {
			// The per-call client is shut down on success and on every rethrow.
			client.getConnectionManager().shutdown();
		}
	}
}

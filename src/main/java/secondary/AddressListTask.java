/*
 * Posts the caller's request body to the shared server URL, decodes the reply into a string-keyed
 * map and, on code 1000, keeps the returned list of ParamMap entries in the public addresses
 * field. The constructors only store the body. sendRequest builds a fresh client per call and
 * shuts it down in finally. Failures reach the caller as exceptions, and connection timeouts or
 * socket errors set status first.
 */
package secondary;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import app.store.task.BaseTask;

import model.ParamMap;

import callback.TaskCallback;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import net.HttpClientFactory;
import net.Urls;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 *  获取收货地址列表
 */
public class AddressListTask extends BaseTask{
	public static final String TAG = "GetAddressListTask";
	/**
	 * Only the two network catches assign this, and nothing resets it, so a reused task keeps
	 * reporting an earlier network error.
	 */
	private String status = "other";
	public String remark;
	public static int HTTP_NOT_FOUND = 404;
	public String url = Urls.nucUrl;
	/**
	 * The two-argument constructor leaves this null, so it must be assigned before sendRequest,
	 * because building the StringEntity from null throws.
	 */
	public String json;
	/**
	 * 0 until a reply arrives, then 1000 or 1001. Other codes leave it unchanged.
	 */
	public int resultCode = 0;
	public ArrayList<ParamMap<String,String>> addresses = null;
	public AddressListTask(String tip, Context ctx, ViewGroup uiView, String sendJson) {
		super(tip, ctx, uiView);
		json = sendJson;
	}
	public AddressListTask(String tip, Context ctx, String sendJson) {
		super(tip, ctx);
		json = sendJson;
	}
	public AddressListTask(String tip, Context ctx) {
		super(tip, ctx);
	}
	@Override
	public void onStart() {

	}
	
	/**
	 * "socketException" after a connection timeout or socket error, otherwise "other"
	 */
	public String getStatus() {
		return status;
	}

	@Override
	public void onSuccess(TaskCallback taskCallback) {
		taskCallback.onSuccess();
	}

	@Override
	public void onFailure(TaskCallback taskCallback) {
		taskCallback.onFailure();
	}
	@Override
	public void sendRequest() throws Exception {
		HttpClientFactory clientFacory = new HttpClientFactory();
		HttpClient clinet = clientFacory.createClient(15000, 15000);
		HttpPost httpPost = new HttpPost(url);
		Log.d(TAG, "URL == " + url);
		Log.d(TAG, "json == " + json);
		StringEntity entity = new StringEntity(json, "UTF-8");
		httpPost.setEntity(entity);
		try {
			HttpResponse response = clinet.execute(httpPost);
			String resultString = EntityUtils.toString(response.getEntity());
			Log.d(TAG, "resultString == " + resultString);
			if (resultString != null && !resultString.equals("")) {
				
				HashMap<String, Object> result = RequestEncoder.decode(
						resultString, new AddressListResultType());
				
				// The value goes through Double so that "1000.0" becomes 1000.0 and then 1000. A
				// non-numeric code throws NumberFormatException, which the generic catch logs and
				// rethrows.
				if (result.get("code") != null
						&& !result.get("code").equals("")&& Double.valueOf(result.get("code").toString())
						.intValue() == 1000) {
					resultCode = 1000;
					// The cast checks only ArrayList at run time. The element type is not checked,
					// so a mismatch appears only when the caller reads an element.
					ArrayList<ParamMap<String, String>> resultAds =(ArrayList<ParamMap<String, String>>) result.get("result");
					if (addresses == null) {
						addresses = resultAds;
					} else {
						// Clears and refills the existing list, so a reference the caller already
						// holds sees the new addresses. A null result makes addAll throw.
						addresses.removeAll(addresses);
						addresses.addAll(resultAds);
					}


				} else if (result.get("code") != null
						&& !result.get("code").toString().equals("")
						&& Double.valueOf(result.get("code").toString()).intValue() == 1001) {
					resultCode = 1001;

				}
			} else {
				throw new Exception(context.getResources().getString(R.string.failed_to_get));
			}
		} catch (ConnectTimeoutException e) {
			status = "socketException";
			Log.d(TAG, "" + e.getMessage());
			throw e;
		} catch (SocketException e) {
			status = "socketException";
			Log.d(TAG, "" + e.getMessage());
			throw e;
		} catch (Exception e) {
			Log.d(TAG, "" + e.getMessage());
			throw e;
		} finally {
			clinet.getConnectionManager().shutdown();
		}

	}

}

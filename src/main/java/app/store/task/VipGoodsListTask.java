/*
 * Posts a JSON body to a URL, Urls.oneBuyUrl unless the ViewGroup constructor supplies another,
 * and decodes the reply into a map through RequestEncoder with VipGoodsTypeToken as the target
 * type. On code 1000 it merges the "result" page into the shared GlobalState.pendingItems2 list. A
 * page is appended only when its last "bid" differs from the cache's last bid. replaceAll empties
 * the cache first. resultCode and getErrorState report the outcome, and each sendRequest creates
 * and shuts down its own HttpClient.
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
import common.GlobalState;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import net.HttpClientFactory;
import net.Urls;
import com.google.gson.internal.LinkedTreeMap;

public class VipGoodsListTask extends BaseTask {

	public final static String TAG = "GetVipGoodsListTask";

	public static int NOT_FOUND = 404;

	/**
	 * The default for the two shorter constructors; the ViewGroup constructor overwrites it with
	 * its url argument.
	 */
	public String url = Urls.oneBuyUrl;

	public String json;

	private String status = "other";

	/**
	 * Is 0 until a reply is handled, 1000 after a merged page and 1001 for that code. It is never
	 * reset, so unknown codes keep the earlier value.
	 */
	public int resultCode=0; 

	public String payload;

	/**
	 * Is false unless the ViewGroup constructor sets it, so other instances only append.
	 */
	private boolean replaceAll;

	public VipGoodsListTask(String msg, Context context, String json) {
		super(msg, context);
		this.json = json;
	}

	public VipGoodsListTask(String msg, Context context) {
		super(msg, context);
	}
	
	public VipGoodsListTask(String msg, Context context, ViewGroup viewGroup,
			String json,boolean replaceAll,String url) {
		super(msg, context, viewGroup);
		this.json = json;
		this.replaceAll = replaceAll;
		// Replaces the Urls.oneBuyUrl default, so this constructor decides which endpoint
		// sendRequest posts to.
		this.url=url;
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
							.decode(resultString, new VipGoodsTypeToken(this));
					// The code is matched through Double.valueOf of its string form, so "1000.0"
					// passes as 1000.
					if (map.get("code") != null
							&& !map.get("code").equals("")
							&& Double.valueOf(map.get("code").toString())
									.intValue() == 1000) {
						resultCode=1000;
						ArrayList<LinkedTreeMap<String, String>> result = (ArrayList<LinkedTreeMap<String, String>>) map
								.get("result");
						// On first load the parsed list becomes pendingItems2 directly, without
						// copying.
						if(GlobalState.pendingItems2==null){
							GlobalState.pendingItems2=result;
						}else{
							if(replaceAll && GlobalState.pendingItems2!=null){
								// removeAll with the list itself clears it, so the size-zero test
								// below admits the new page.
								GlobalState.pendingItems2.removeAll(GlobalState.pendingItems2);
							}
							// append only when this page's last bid differs from the cached last bid
							if (GlobalState.pendingItems2.size() == 0 || result.size() == 0
									|| !((LinkedTreeMap<String, String>) result
											.get(result.size() - 1)).get("bid")
											.equals(GlobalState.pendingItems2
												.get(GlobalState.pendingItems2.size() - 1).get("bid"))) {
								// Example: the cache ends with bid "A3". A page ending in "A3" is
								// skipped, while one ending in "A8" is appended whole. Pages are
								// matched by bid here, not id.
								for (int i = 0; i < result.size(); i++) {
									GlobalState.pendingItems2.add(result.get(i));
								}
							}
						}
					} else if (map.get("code") != null
							&& !map.get("code").toString().equals("")
							&& Double.valueOf(map.get("code").toString())
									.intValue() == 1001) {
						// Not raised as an error: pendingItems2 is left as is and the caller
						// checks resultCode.
						resultCode=1001;
					}
				}
			} catch (ConnectTimeoutException tex) {
				// Connect and socket failures are marked in status before rethrowing, for callers
				// that check getErrorState.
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
				// The client belongs to this call alone, so its connection manager is shut down
				// after every request, whatever the outcome.
				client.getConnectionManager().shutdown();
			}
	}
}

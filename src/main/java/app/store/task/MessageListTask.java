/*
 * Fetches the goods list in one POST and, when GlobalState.selectedItem has a token, merges the
 * "my" entries into it. sendRequest decodes the reply and reads "mine" and "my" only under that
 * token condition. On code 1000 it stores "all", appends "my" to it and publishes the result in
 * goods. Codes 1000 and 1001 go to resultCode and mineCode. Connect and socket errors mark status,
 * and every exception is rethrown. onSuccess and onFailure only forward to the callback.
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

/**
 * Posts json to Urls.appUrl and builds goods from the "all" list, with the "my" list added when
 * selectedItem has a token.
 */
public class MessageListTask extends BaseTask {

	public final static String TAG = "GetGoodsListTask";

	public static int NOT_FOUND = 404;

	/**
	 * Fixed at Urls.appUrl; no constructor changes it.
	 */
	public String url = Urls.appUrl;

	public String json;

	/**
	 * Starts as "other" and is never reset by a later success or a different failure.
	 */
	private String status = "other";

	/**
	 * Code from "code": 0 until a reply carries 1000 or 1001. Other codes leave it unchanged.
	 */
	public int resultCode = 0;

	/**
	 * Tracks the "mine" code apart from resultCode. It changes only when selectedItem has a
	 * non-empty token.
	 */
	public int mineCode = 0;

	/**
	 * This is a field, so on a reused task a "my" list from an earlier call is still merged if the
	 * new "mine" code is not 1000.
	 */
	private ArrayList<LinkedTreeMap<String, String>> myGoods = null;

	private ArrayList<LinkedTreeMap<String, String>> allGoods = null;

	/**
	 * The list callers read after success. It is the same object as allGoods, and any code other
	 * than 1000 leaves the value from an earlier call.
	 */
	public ArrayList<LinkedTreeMap<String, String>> goods = null;

	public String payload;

	public MessageListTask(String msg, Context context, String json) {
		super(msg, context);
		this.json = json;
	}

	public MessageListTask(String msg, Context context) {
		super(msg, context);
	}

	public MessageListTask(String msg, Context context,
			ViewGroup viewGroup, String json) {
		super(msg, context, viewGroup);
		this.json = json;
	}

	public String getErrorState() {
		return status;
	}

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

	@Override
	public void sendRequest() throws Exception {
		HttpClientFactory factory = new HttpClientFactory();
		// A new client is created for each call, with both factory limits at 15000.
		HttpClient client = factory.createClient(15000, 15000);
		final HttpPost postRequest = new HttpPost(url);
		Log.d(TAG, "URL == " + url);
		Log.d(TAG, "json == " + json);
		StringEntity input = null;
		// json must be set before sendRequest. This runs before the try, so a failure here is not
		// logged and does not change status.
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
				// GoodsTypeToken, built with this task, gives the decode target type, and the
				// result is cast to a HashMap unchecked.
				HashMap<String, Object> map = (HashMap<String, Object>) RequestEncoder
						.decode(resultString,
								new GoodsTypeToken(this));
				// "mine" is read before "code" because the merge below needs myGoods. Without a
				// token, "mine" and "my" are ignored.
				if (GlobalState.selectedItem != null
						&& GlobalState.selectedItem.get("token") != null
						&& GlobalState.selectedItem.get("token").length() != 0) {
					if (map.get("mine") != null
							&& !map.get("mine").equals("")
							&& Double.valueOf(map.get("mine").toString())
									.intValue() == 1000) {
						myGoods = (ArrayList<LinkedTreeMap<String, String>>) map
								.get("my");
						// mineCode is set only after myGoods is taken, so 1000 means "my" was
						// read, even if its value was null.
						mineCode = 1000;
					} else if (map.get("mine") != null
							&& !map.get("mine").toString().equals("")
							&& Double.valueOf(map.get("mine").toString())
									.intValue() == 1001) {
						mineCode = 1001;
					}
				}
				// 1000.0 and "1000" both give 1000. A non-numeric "code" or "mine" throws and is
				// rethrown by the generic catch.
				if (map.get("code") != null
						&& !map.get("code").equals("")
						&& Double.valueOf(map.get("code").toString())
								.intValue() == 1000) {
					// Example: with a token, "all" [A,B] and "my" [C] give goods [A,B,C]. Without
					// a token, the same reply gives [A,B] and "my" is never read.
					allGoods = (ArrayList<LinkedTreeMap<String, String>>) map
							.get("all");
					if (GlobalState.selectedItem != null
							&& GlobalState.selectedItem.get("token") != null
							&& GlobalState.selectedItem.get("token").length() != 0) {
						if (myGoods != null && !myGoods.equals("")) {
							// If "all" is missing, goods is the "my" list alone. Otherwise "my"
							// entries are added to the end of the "all" list itself.
							if (allGoods == null) {
								allGoods = myGoods;
							} else {
								allGoods.addAll(myGoods);
							}
							goods = allGoods;
						} else {
							goods = allGoods;
						}
					} else {
						// Without a token only "all" is used, even if myGoods still holds a list
						// from an earlier call.
						goods = allGoods;
					}
					// Set after goods, so a caller that sees 1000 also sees the new list.
					resultCode = 1000;
				} else if (map.get("code") != null
						&& !map.get("code").toString().equals("")
						&& Double.valueOf(map.get("code").toString())
								.intValue() == 1001) {
					// On 1001, goods, allGoods and myGoods keep whatever earlier calls left in
					// them.
					resultCode = 1001;
				}
			}
		} catch (ConnectTimeoutException tex) {
			// Connect and socket failures are marked in status before rethrowing, for callers that
			// check getErrorState.
			status = "socketException";
			Log.d(TAG, tex.getMessage() + "");
			throw tex;
		} catch (SocketException sex) {
			status = "socketException";
			Log.d(TAG, sex.getMessage() + "");
			throw sex;
		} catch (Exception e) {
			Log.d(TAG, e.getMessage() + "");
			// Decode errors, failed casts and non-numeric codes end up here and leave status
			// unchanged.
			throw e;
		} finally {
			// Runs on every path after the entity is set, so each call uses a fresh client.
			client.getConnectionManager().shutdown();
		}
	}

}

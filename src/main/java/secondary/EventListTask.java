/*
 * Posts the caller's request body to the shared server URL and uses the decoded reply only as a
 * pass/fail signal; no reply data is stored. An empty body or code 1001 throws with the
 * failed_to_get string. Timeouts and socket errors set status to socketException before
 * rethrowing, and every other failure is logged and rethrown. The client is built per call and
 * shut down in finally.
 */
package secondary;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import app.store.task.BaseTask;

import callback.TaskCallback;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import net.HttpClientFactory;
import net.Urls;

import java.net.SocketException;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * 获取活动列表
 */
public class EventListTask extends BaseTask{
	public static final String TAG = "GetEventListTask";
	private String status = "other";
	public String remark;
	public static int HTTP_NOT_FOUND = 404;
	public String url = Urls.nucUrl;
	/**
	 * Null after the two-argument constructor. It must be assigned before sendRequest, or building
	 * the StringEntity throws.
	 */
	public String json;
	public EventListTask(String tip, Context ctx, ViewGroup uiView, String sendJson) {
		super(tip, ctx, uiView);
		json = sendJson;
	}
	public EventListTask(String tip, Context ctx, String sendJson) {
		super(tip, ctx);
		json = sendJson;
	}
	public EventListTask(String tip, Context ctx) {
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
						resultString, new EventListResultType());
				
				// Going through Double lets "1000.0" count as 1000. A non-numeric code throws
				// NumberFormatException, which the generic catch logs and rethrows.
				if (result.get("code") != null
						&& !result.get("code").equals("")&& Double.valueOf(result.get("code").toString())
						.intValue() == 1000) {
					// 1000: success, nothing to keep


				} else if (result.get("code") != null
						&& !result.get("code").toString().equals("")
						&& Double.valueOf(result.get("code").toString()).intValue() == 1001) {

					// Only 1001 fails. Codes other than 1000 and 1001 return normally, as if they
					// had succeeded.
					throw new Exception(context.getResources().getString(R.string.failed_to_get));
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
			// Always executes, so the client created for this call is shut down even when the
			// request throws.
			clinet.getConnectionManager().shutdown();
		}

	}

}

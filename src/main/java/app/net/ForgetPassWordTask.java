/*
 * Sends a JSON request by HTTP POST and turns a failed reply into an exception. sendRequest posts
 * json to the url field, decodes the reply into a map with ForgetPassWordTypeToken and checks its
 * numeric "code": 1000 passes silently, while 1001 or an empty body throws with the failed_to_get
 * text. Network errors set errorType to "socketException" before being rethrown, so getErrorType
 * can tell them from other failures. onSuccess and onFailure only forward to the given
 * TaskCallback.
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

import java.net.SocketException;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class ForgetPassWordTask extends BaseTask {
	public static final String TAG = "ForgetPassWordTask";
	public static int NOT_FOUND_CODE = 404;
	/**
	 * sendRequest posts to this field, not to the url given to the constructors, which only
	 * reaches BaseTask; it starts as Urls.nucUrl.
	 */
	public String url = Urls.nucUrl;
	public String json;
	public String rawResponse;
	private String errorType = "other";

	public ForgetPassWordTask(String url, Context context) {
		super(url, context);
	}

	/**
	 * json becomes the request body, so with the two-argument constructor it must be assigned
	 * before sendRequest runs.
	 */
	public ForgetPassWordTask(String url, Context context, String requestJson) {
		super(url, context);
		this.json = requestJson;
	}

	public ForgetPassWordTask(String url, Context context, ViewGroup view,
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
		Log.d(ForgetPassWordTask.TAG, "URL == " + url);
		Log.d(ForgetPassWordTask.TAG, "json == " + json);
		post.setEntity(new StringEntity(json, "UTF-8"));
		// 获取数据
		try {
			HttpResponse response = client.execute(post);
			String resultString = EntityUtils.toString(response.getEntity());
			Log.d(ForgetPassWordTask.TAG, "resultString == " + resultString);
			if (resultString == null || resultString.equals("")) {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			} else {

				HashMap<String, Object> params = RequestEncoder.decode(resultString,
						new ForgetPassWordTypeToken(this));
				// Reading the code through toString and Double.valueOf accepts 1000, "1000" or
				// 1000.0 alike. A missing code or any other value returns normally, and a
				// non-numeric code throws NumberFormatException.
				if (params.get("code") != null
						&& !params.get("code").equals("")
						&& Double.valueOf(params.get("code").toString())
								.intValue() == 1000) {
					// 成功时不做处理
				} else if (params.get("code") != null
						&& !params.get("code").toString().equals("")
						&& Double.valueOf(params.get("code").toString())
								.intValue() == 1001) {
					throw new Exception(context.getResources().getString(
							R.string.failed_to_get));
				}
			}
		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException is not a SocketException, so it needs its own clause to be
			// marked as a network error.
			this.errorType = "socketException";
			Log.d(ForgetPassWordTask.TAG, e.getMessage() + "");
			throw e;
		} catch (SocketException e) {
			this.errorType = "socketException";
			Log.d(ForgetPassWordTask.TAG, e.getMessage() + "");
			throw e;
		} catch (Exception e) {
			// Appending "" turns a null message into the text "null", so Log.d always receives a
			// string.
			Log.d(ForgetPassWordTask.TAG, e.getMessage() + "");
			throw e;
		} finally {
			// This runs on every path, including rethrows, so each call's freshly built client
			// releases its connections.
			client.getConnectionManager().shutdown();
		}
	}
}

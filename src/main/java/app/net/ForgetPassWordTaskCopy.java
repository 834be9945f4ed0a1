/*
 * Posts json to the url field, parses the reply with RequestEncoder.fromJson and CopyTypeToken,
 * and throws the failed_to_get text when the body is empty or the code is 1001. Code 1000, other
 * codes or no code return normally. Connect timeouts and socket errors mark errorType as
 * "socketException" and are rethrown. The TaskCallback hooks only forward onSuccess and onFailure.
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

public class ForgetPassWordTaskCopy extends BaseTask {
	/**
	 * This shares ForgetPassWordTask's tag, so both classes' log lines appear under one name.
	 */
	public static final String TAG = "ForgetPassWordTask";
	public static int NOT_FOUND_CODE = 404;
	public String url = Urls.nucUrl;
	public String json;
	public String rawResponse;
	/**
	 * Starts as "other" and only ever changes to "socketException"; nothing resets it, so after
	 * one network failure it stays set for later calls on this task.
	 */
	private String errorType = "other";

	public ForgetPassWordTaskCopy(String url, Context context) {
		super(url, context);
	}

	public ForgetPassWordTaskCopy(String url, Context context, String requestJson) {
		super(url, context);
		this.json = requestJson;
	}

	public ForgetPassWordTaskCopy(String url, Context context, ViewGroup view,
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
		Log.d(TAG, "URL == " + url);
		Log.d(TAG, "json == " + json);
		// The body is encoded as UTF-8 whatever the platform default charset is.
		post.setEntity(new StringEntity(json, "UTF-8"));
		// 获取数据
		try {
			HttpResponse response = client.execute(post);
			String resultString = EntityUtils.toString(response.getEntity());
			Log.d(TAG, "resultString == " + resultString);
			// An empty body counts as failure and throws the localized failed_to_get text, which
			// the general catch logs and rethrows.
			if (resultString == null || resultString.equals("")) {
				throw new Exception(context.getResources().getString(
						R.string.failed_to_get));
			} else {

				HashMap<String, Object> params = RequestEncoder.fromJson(resultString,
						new CopyTypeToken(this));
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
			this.errorType = "socketException";
			Log.d(TAG, e.getMessage() + "");
			throw e;
		} catch (SocketException e) {
			this.errorType = "socketException";
			Log.d(TAG, e.getMessage() + "");
			throw e;
		} catch (Exception e) {
			Log.d(TAG, e.getMessage() + "");
			throw e;
		} finally {
			// Every exit, normal or thrown, shuts down the client created for this call.
			client.getConnectionManager().shutdown();
		}
	}
}

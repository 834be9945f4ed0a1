/*
 * Posts json to Urls.appUrl and stores the decoded "result" map in GlobalState.currentItem when
 * the response code is 1000. Callers set json before sendRequest, which uses a new HTTP client,
 * decodes the string body with ServiceTypeToken and rethrows every failure after logging it.
 * errorType tells network failures apart from the rest. onSuccess and onFailure only forward to
 * the TaskCallback.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import java.net.SocketException;
import java.util.HashMap;

import com.google.gson.internal.LinkedTreeMap;
import callback.TaskCallback;
import common.GlobalState;
import net.HttpClientFactory;
import net.Urls;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class ServiceTask extends BaseTask {
    public static final String TAG = "SERVICE";
    public static int NOT_FOUND_CODE = 404;
    /**
     * 接口地址
     */
    public String url = Urls.appUrl;
    /**
     * 错误码
     */
    private String errorType = "other";

    // 请求要发送的Json数据
    public String json;

    public String name;

    public ServiceTask(String name, Context context) {
        super(name, context);
    }

    public ServiceTask(String name, Context context, String json) {
        super(name, context);
        this.json = json;
    }

    public ServiceTask(String name, Context context, ViewGroup container,
                       String json) {
        super(name, context, container);
        this.json = json;
    }

    public String getErrorType() {
        return errorType;
    }

    @Override
    public void onFailure(TaskCallback refreshableView) {
        refreshableView.onFailure();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(TaskCallback refreshableView) {
        refreshableView.onSuccess();
    }

    @Override
    public void sendRequest() throws Exception {
        // The client is per call and shut down in the finally block.
        HttpClient client = new HttpClientFactory().createClient(
                15000, 15000);
        HttpPost httppost = new HttpPost(url);
        Log.d(TAG, "URL == " + url);
        Log.d(TAG, "json == " + json);

        StringEntity stringEntity = new StringEntity(json, "UTF-8");
        httppost.setEntity(stringEntity);

        try {
            HttpResponse httpResponse = client.execute(httppost);
            String resultString = EntityUtils.toString(httpResponse.getEntity());
            Log.d(TAG, "resultString == " + resultString);
            // An empty body becomes an exception with the failed_to_get text.
            if (resultString == null || resultString.equals("")) {
                throw new Exception(context.getResources().getString(
                        R.string.failed_to_get));
            }
            HashMap<String, Object> result = RequestEncoder.decode(resultString,
                    new ServiceTypeToken(this));
            // The code is parsed through its string form, e.g. 1000.0 gives "1000.0" and then
            // 1000; any other code changes nothing, and this task keeps no result code for
            // callers.
            if (result.get("code") != null && !result.get("code").equals("")
                    && (Double.valueOf(result.get("code").toString()))
                    .intValue() == 1000) {
                LinkedTreeMap<String, String> item = (LinkedTreeMap<String, String>) result.get("result");
                // Only an empty slot is filled: while currentItem is non-null, later responses
                // leave it as it is.
                if (GlobalState.currentItem == null) {
                    GlobalState.currentItem = item;
                }
            }


        } catch (ConnectTimeoutException e) {
            errorType = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (SocketException e) {
            errorType = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

}

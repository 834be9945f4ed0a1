/*
 * Requests a map of private data from Urls.oneSunUrl with the caller's JSON, and stores it in
 * privateData when the server reports success. sendRequest makes a blocking POST, decodes the
 * reply through RequestEncoder, and checks its "code". Code 1000 records success and keeps a
 * non-empty "result", 1001 is recorded in resultCode, and any other code throws. Empty replies
 * also throw, and errorState marks connection timeouts and socket errors.
 */
package app.order.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import app.store.task.BaseTask;
import callback.TaskCallback;
import net.HttpClientFactory;
import net.Urls;
import com.google.gson.internal.LinkedTreeMap;

import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * @category 获取OSS私有数据
 */
public class OssPrivateDataTask extends BaseTask {

    public static final String TAG = "OSSPrivateDataTask";
    public static int NOT_FOUND = 404;
    public String requestName;
    /**
     * Every POST goes here; no constructor changes it.
     */
    public String url = Urls.oneSunUrl;
    /**
     * Defaults to 0, and becomes 1000 or 1001 only when the reply carries that code.
     */
    public int resultCode;
    /**
     * Null until a successful reply carries a non-empty "result". A later success with an empty
     * result leaves the earlier map in place.
     */
    public LinkedTreeMap<String, String> privateData = null;
    public String requestBody;
    private String errorState = "other";

    public OssPrivateDataTask(String urlFlag, Context context) {
        super(urlFlag, context);
    }

    public OssPrivateDataTask(String urlFlag, Context context, ViewGroup scope, String json) {
        super(urlFlag, context, scope);
        this.requestBody = json;
    }

    public OssPrivateDataTask(String urlFlag, Context context, String json) {
        super(urlFlag, context);
        this.requestBody = json;
    }

    public String getErrorState() {
        return errorState;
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
        // A new client is built for each call and shut down in the finally block.
        HttpClient httpClient = new HttpClientFactory().createClient(15000, 15000);
        HttpPost httpPost = new HttpPost(url);
        Log.d(TAG, "URL == " + url);
        Log.d(TAG, "json == " + requestBody);
        StringEntity stringEntity = new StringEntity(requestBody, "UTF-8");
        httpPost.setEntity(stringEntity);
        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            String resultString = EntityUtils.toString(httpEntity);
            Log.d(TAG, "resultString == " + resultString);
            // An empty reply becomes an exception carrying the failed_to_get string resource.
            if (resultString == null || resultString.equals("")) {
                throw new Exception(context.getResources().getString(R.string.failed_to_get));
            }
            Map<String, Object> result = null;
            result = (HashMap<String, Object>) RequestEncoder.decode(resultString, new OssPrivateDataTypeToken());
            // The code is parsed through Double, so "1001.0" gives 1001. A non-numeric code throws
            // NumberFormatException, which is logged and rethrown.
            if (result == null || result.get("code") == null || result.get("code").equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1000) { // 获取失败
                if (result.get("code") == null || result.get("code").toString().equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1001) {
                    // Any code other than 1000 or 1001 throws here, so resultCode keeps its
                    // previous value.
                    throw new Exception(context.getResources().getString(R.string.failed_to_get));
                } else {
                    // 1001 returns normally, so callers must read resultCode to tell it apart from
                    // success.
                    resultCode = 1001;
                }
            } else { // 获取数据成功
                resultCode = 1000;
                // A null or empty-string "result" keeps privateData as it was.
                if (result.get("result") == null || result.get("result").equals("")) {
                    // no data returned, privateData stays unchanged
                } else this.privateData = (LinkedTreeMap<String, String>) result.get("result");
            }
        } catch (ConnectTimeoutException e) {
            // Timeouts and socket errors set errorState before rethrowing; other exceptions leave
            // it at "other".
            errorState = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (SocketException e) {
            errorState = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } finally {
            // Releases this call's client whether the request succeeded or threw.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    public void onFailure(TaskCallback callback) {
        callback.onFailure();
    }

}

/*
 * Performs one blocking JSON POST per sendRequest call and turns the reply into two public
 * results. sendRequest decodes the body with RequestEncoder into a map, converts "code" into
 * resultCode and hands "result" to keepResult, which subclasses may override. Any failure is
 * logged and rethrown. onSuccess and onFailure only forward to the given TaskCallback, and onStart
 * does nothing.
 */
package app.order.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import app.store.task.BaseTask;
import callback.TaskCallback;
import net.HttpClientFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * Posts json to a caller-given url. Keeps the reply code, whatever it is, in resultCode and the
 * "result" object in data. An empty body, a missing or non-numeric code and network errors end in
 * onFailure.
 */
public class ApiResponse extends BaseTask {

    public static final String TAG = "ApiResponse";
    /**
     * Set once by the constructor and used as given for the POST target.
     */
    public String url;
    /**
     * Sent as the UTF-8 request entity.
     */
    public String requestBody;
    /**
     * 0 until a reply is parsed, then the reply's code (1000 success; 1001, 1002, 1003 ... as sent).
     */
    public int resultCode = 0;
    /**
     * The reply's "result" object, or null when it is absent or not an object.
     */
    public LinkedTreeMap<String, Object> data = null;

    public ApiResponse(String message, Context context, ViewGroup container, String json, String url) {
        super(message, context, container);
        this.requestBody = json;
        this.url = url;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(TaskCallback callback) {
        callback.onSuccess();
    }

    @Override
    public void onFailure(TaskCallback callback) {
        callback.onFailure();
    }

    /**
     * Keeps the reply's "result" value. Subclasses that expect another shape override this.
     */
    protected void keepResult(Object result) {
        // instanceof is false for null and for any other shape, so data then keeps its earlier
        // value, which is null on a new task.
        if (result instanceof LinkedTreeMap) {
            data = (LinkedTreeMap<String, Object>) result;
        }
    }

    @Override
    public void sendRequest() throws Exception {
        // Each call creates its own client with both factory limits at 15000, and the finally
        // block shuts it down.
        HttpClient httpClient = new HttpClientFactory().createClient(15000, 15000);
        HttpPost httpPost = new HttpPost(url);
        Log.d(TAG, "URL == " + url);
        Log.d(TAG, "json == " + requestBody);
        httpPost.setEntity(new StringEntity(requestBody, "UTF-8"));
        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            String resultString = EntityUtils.toString(httpEntity);
            Log.d(TAG, "resultString == " + resultString);
            if (resultString == null || resultString.equals("")) {
                // The context may be null (UploadTask), so the message falls back to plain text.
                throw new Exception(context != null ? context.getResources().getString(R.string.failed_to_get) : "empty reply");
            }
            Map<String, Object> result = RequestEncoder.decode(resultString, new TypeToken<HashMap<String, Object>>() {});
            // When this throws, resultCode keeps its previous value (0 on a new task) and
            // keepResult is not called.
            if (result == null || result.get("code") == null || result.get("code").equals("")) {
                throw new Exception("no code in reply");
            }
            // 1000, "1000" and 1000.0 all give 1000; a non-numeric code throws.
            resultCode = Double.valueOf(result.get("code").toString()).intValue();
            // Called after resultCode is set, so an override of keepResult can read the code.
            keepResult(result.get("result"));
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
            // The original exception is rethrown so the caller's failure path sees it.
            throw e;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}

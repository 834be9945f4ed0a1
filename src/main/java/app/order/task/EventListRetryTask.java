/*
 * Sends a JSON request to one of two endpoints chosen by urlType and records only whether the
 * server answered with code 1000 or 1001. sendRequest picks the URL, makes a blocking POST,
 * decodes the reply through RequestEncoder and sets resultCode; nothing else from the reply is
 * kept. Code 1001 also ends in an exception, while unrecognized codes return normally. errorState
 * marks connection timeouts and socket errors, and onSuccess and onFailure forward to the
 * callback.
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

public class EventListRetryTask extends BaseTask {

    public static final String TAG = "GetEventListTask";
    public static int NOT_FOUND = 404;
    public String requestName;
    /**
     * Defaults to 0 and stays so for unrecognized codes. It becomes 1000 on success and 1001 when
     * the server reports that code.
     */
    public int resultCode;
    public String url = Urls.nucUrl;
    public String requestBody;
    private String errorState = "other";
    /**
     * Defaults to "1", so the constructors without a urlType argument send to Urls.nucUrl.
     */
    private String urlType = "1";

    public EventListRetryTask(String urlFlag, Context context) {
        super(urlFlag, context);
    }

    /**
     * urlType chooses the endpoint in sendRequest and must not be null.
     */
    public EventListRetryTask(String urlFlag, Context context, ViewGroup scope, String json, String urlType) {
        super(urlFlag, context, scope);
        this.requestBody = json;
        this.urlType = urlType;
    }

    public EventListRetryTask(String urlFlag, Context context, String json) {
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
        // Only "2" reaches Urls.aboutUrl; "1", "3" and any other value go to Urls.nucUrl.
        if (urlType.equals("2")) {
            url = Urls.aboutUrl;
        } else if (urlType.equals("3")) {
            url = Urls.nucUrl;
        } else {
            url = Urls.nucUrl;
        }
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
            result = (HashMap<String, Object>) RequestEncoder.decode(resultString, new EventListRetryTypeToken());
            // The code is parsed through Double, so "1001.0" gives 1001. Non-numeric text throws
            // NumberFormatException, which is logged and rethrown.
            if (result.get("code") == null || result.get("code").equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1000) { // 获取失败
                if (result.get("code") == null || result.get("code").toString().equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1001) {
                    // other codes leave resultCode unchanged
                } else {
                    // resultCode is set before the throw, so it still reads 1001 after the
                    // exception propagates.
                    resultCode = 1001;
                    throw new Exception(context.getResources().getString(R.string.failed_to_get));
                }
            } else { // 获取数据成功
                // The success branch keeps no data from the reply; callers learn the outcome only
                // from resultCode.
                resultCode = 1000;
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

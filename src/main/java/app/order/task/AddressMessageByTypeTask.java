/*
 * Fetches a single address record by POSTing the caller's JSON. On code 1000 it stores the
 * returned "result" map in addressMessage. sendRequest first picks the URL from addressType, then
 * makes a blocking call, decodes the reply through RequestEncoder and checks its "code". Code 1001
 * and empty replies become exceptions. Other non-1000 codes return normally and leave
 * addressMessage unchanged. Timeouts and socket errors set errorState before being rethrown.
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
 * @category 获取地址信息
 */
public class AddressMessageByTypeTask extends BaseTask {

    public static final String TAG = "GetAddresstMessageTask";
    public static int NOT_FOUND = 404;
    public String requestName;
    public String url = Urls.nucUrl;
    public String requestBody;
    /**
     * Null until a reply with code 1000 arrives; read it after sendRequest returns normally.
     */
    public LinkedTreeMap<String, Object> addressMessage = null;
    private String errorState = "other";
    /**
     * Only the five-argument constructor sets this field. sendRequest calls equals on it, so it
     * must be non-null by then.
     */
    public String addressType;

    public AddressMessageByTypeTask(String urlFlag, Context context) {
        super(urlFlag, context);
    }

    public AddressMessageByTypeTask(String urlFlag, Context context, ViewGroup scope, String json, String addressType) {
        super(urlFlag, context, scope);
        this.requestBody = json;
        this.addressType = addressType;
    }

    public AddressMessageByTypeTask(String urlFlag, Context context, String json) {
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
        // Types "1" and "2" both select Urls.nucUrl, which is also the field's initial value, so
        // every non-null type posts there.
        if (addressType.equals("1")) {
            url = Urls.nucUrl;
        } else if (addressType.equals("2")) {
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
            result = (HashMap<String, Object>) RequestEncoder.decode(resultString, new AddressMessageByTypeTypeToken());
            // The code is parsed through Double, so "1000.0" counts as 1000. Non-numeric text
            // throws NumberFormatException, which is logged and rethrown.
            if (result.get("code") == null || result.get("code").equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1000) { // 获取失败
                if (result.get("code") == null || result.get("code").toString().equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1001) {
                    // other codes are ignored
                } else {
                    // Code 1001 is reported only as an exception with the failed_to_get message;
                    // no field records it.
                    throw new Exception(context.getResources().getString(R.string.failed_to_get));
                }
            } else { // 获取数据成功
                // A checked cast that throws ClassCastException if "result" is not a LinkedTreeMap. An
                // absent "result" leaves null.
                this.addressMessage = (LinkedTreeMap<String, Object>) result.get("result");
            }
        } catch (ConnectTimeoutException e) {
            // Connect timeouts and socket errors set errorState; all other exceptions leave it at
            // "other".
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

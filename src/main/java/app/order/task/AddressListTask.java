/*
 * Fetches one page of address records by POSTing a JSON body to Urls.nucUrl, and merges each
 * successful page into the shared list GlobalState.pendingItems. The caller builds the task with
 * the request JSON. sendRequest then makes a blocking call, decodes the reply through
 * RequestEncoder into a map, and records the outcome in resultCode. errorState marks connection
 * timeouts and socket errors. Every exception is logged and rethrown to the caller of sendRequest,
 * while onSuccess and onFailure only forward to the callback.
 */
package app.order.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import app.store.task.BaseTask;
import callback.TaskCallback;
import common.GlobalState;
import net.HttpClientFactory;
import net.Urls;
import com.google.gson.internal.LinkedTreeMap;

import java.net.SocketException;
import java.util.ArrayList;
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
 * @category 获取地址列表
 */
public class AddressListTask extends BaseTask {

    public static final String TAG = "GetAddressListTask";
    public static int NOT_FOUND = 404;
    public String requestName;
    /**
     * Every POST goes here; no constructor changes it.
     */
    public String url = Urls.nucUrl;
    public String requestBody;
    /**
     * Starts as "other" and becomes "socketException" only when a connect timeout or
     * SocketException passes through sendRequest.
     */
    private String errorState = "other";
    /**
     * Stays 0 until a reply is decoded. It becomes 1000 on success and 1001 when the server
     * reports that code; any other code leaves it as it was.
     */
    public int resultCode = 0;

    /**
     * Leaves requestBody null, so requestBody must be assigned before sendRequest builds its
     * StringEntity.
     */
    public AddressListTask(String urlFlag, Context context) {
        super(urlFlag, context);
    }

    /**
     * The JSON string becomes the POST body as given; the ViewGroup goes to BaseTask.
     */
    public AddressListTask(String urlFlag, Context context, ViewGroup scope, String json) {
        super(urlFlag, context, scope);
        this.requestBody = json;
    }

    public AddressListTask(String urlFlag, Context context, String json) {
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
        // A new client is built for each call and shut down in the finally block, so no connection
        // outlives sendRequest.
        HttpClient httpClient = new HttpClientFactory().createClient(15000, 15000);
        HttpPost httpPost = new HttpPost(url);
        Log.d(TAG, "URL == " + url);
        Log.d(TAG, "json == " + requestBody);
        // This is outside the try, so an error here skips the logging and errorState updates
        // below.
        StringEntity stringEntity = new StringEntity(requestBody, "UTF-8");
        httpPost.setEntity(stringEntity);
        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            String resultString = EntityUtils.toString(httpEntity);
            Log.d(TAG, "resultString == " + resultString);
            // An empty reply becomes an exception whose message is the failed_to_get string
            // resource; the generic catch logs and rethrows it.
            if (resultString == null || resultString.equals("")) {
                throw new Exception(context.getResources().getString(R.string.failed_to_get));
            }
            Map<String, Object> result = null;
            // RequestEncoder.decode turns the reply text into a map, using the HashMap<String,
            // Object> type captured by AddressListTypeToken.
            result = (HashMap<String, Object>) RequestEncoder.decode(resultString, new AddressListTypeToken());
            // The code is parsed through Double, so "1000" and "1000.0" both give 1000. A
            // non-numeric code throws NumberFormatException, which is logged and rethrown.
            if (result.get("code") == null || result.get("code").equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1000) { // 获取失败
                if (result.get("code") == null || result.get("code").toString().equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1001) {
                    // other codes leave resultCode unchanged
                } else {
                    // 1001 is recorded without throwing, so sendRequest returns normally and the
                    // caller must check resultCode.
                    resultCode = 1001;
                }
            } else { // 获取数据成功
                // "result" is expected to be a list of maps, each holding an "oid" that the repeat
                // check below compares.
                ArrayList<LinkedTreeMap<String, Object>> messageList = (ArrayList<LinkedTreeMap<String, Object>>) result.get("result");
                resultCode = 1000;
                if (GlobalState.pendingItems == null) {
                    // The first page is stored by reference, so later pages are appended into this
                    // same list object.
                    GlobalState.pendingItems = messageList;
                } else {
                    // A page is appended only if the shared list is empty or its last "oid"
                    // differs. If both end with oid 42, the page counts as a repeat and is
                    // dropped. An empty page adds nothing.
                    if (messageList.size() > 0 && (GlobalState.pendingItems.size() == 0 || !messageList.get(messageList.size() - 1).get("oid").equals(GlobalState.pendingItems.get(GlobalState.pendingItems.size() - 1).get("oid")))) {
                        // Items are appended in page order, so the page's last oid becomes the
                        // list's last oid for the next comparison.
                        for (int i = 0; i < messageList.size(); i++) {
                            GlobalState.pendingItems.add(messageList.get(i));
                        }
                    } else {
                        // 重复请求
                    }
                }
            }
        } catch (ConnectTimeoutException e) {
            // Timeouts and socket errors both set errorState to the same value before being
            // rethrown.
            errorState = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (SocketException e) {
            errorState = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (Exception e) {
            // Any other exception, including the one thrown above for an empty reply, leaves
            // errorState unchanged.
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } finally {
            // Runs after success and failure alike, releasing the client made for this call.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    public void onFailure(TaskCallback callback) {
        callback.onFailure();
    }

}

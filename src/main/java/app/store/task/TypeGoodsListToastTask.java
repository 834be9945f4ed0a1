/*
 * Posts json to Urls.appUrl and merges the returned items into GlobalState.historyItems; for code
 * 1002 it shows a nomore_data toast through NoMoreDataToast. sendRequest uses a new client per
 * call, decodes the body with TypeGoodsListToastTypeToken and rethrows every failure after logging
 * it. It keeps no result code, so callers see the outcome only through historyItems, errorType and
 * the toast.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import java.net.SocketException;
import java.util.ArrayList;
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

public class TypeGoodsListToastTask extends BaseTask {
    /**
     * Same tag text as TypeGoodsListTask, so log lines from both tasks look alike.
     */
    public static final String TAG = "GetTypeGoodsListTask";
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

    public TypeGoodsListToastTask(String name, Context context) {
        super(name, context);
    }

    public TypeGoodsListToastTask(String name, Context context, String json) {
        super(name, context);
        this.json = json;
    }

    public TypeGoodsListToastTask(String name, Context context, ViewGroup container,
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
                    new TypeGoodsListToastTypeToken(this));
            // The code is parsed through its string form, e.g. 1002.0 gives "1002.0" and then
            // 1002.
            if (result.get("code") != null && !result.get("code").equals("")
                    && (Double.valueOf(result.get("code").toString()))
                    .intValue() == 1000) {
                ArrayList<LinkedTreeMap<String, String>> items = (ArrayList<LinkedTreeMap<String, String>>) result
                        .get("result");
                // A null or empty stored list is replaced by the page itself, so the last-id check
                // below never reads from an empty stored list.
                if (GlobalState.historyItems == null || GlobalState.historyItems.isEmpty()) {
                    // The raw casts here and in the loop let the page's elements go into
                    // historyItems without matching generic types.
                    GlobalState.historyItems = (ArrayList) items;
                } else {
                    // Only the last ids are compared, so a page whose last id equals the stored
                    // last id is dropped whole. An empty page adds nothing.
                    if (!items.isEmpty() && !items.get(items.size() - 1).get("id")
                            .equals(GlobalState.historyItems.get(GlobalState.historyItems.size() - 1).get("id"))) {//不是同一个商品才add
                        for (int i = 0; i < items.size(); i++) {
                            GlobalState.historyItems.add((LinkedTreeMap) items.get(i));
                        }
                    }
                }
            } else if (result.get("code") != null && !result.get("code").toString().equals("")
                    && (Double.valueOf(result.get("code").toString()).intValue() == 1002)) {
                // Toasts need the UI thread, so the toast is posted to
                // GlobalState.currentActivity; passing this gives the runnable the task's context.
                // Code 1002 leaves historyItems unchanged.
                GlobalState.currentActivity.runOnUiThread(new NoMoreDataToast(this));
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

/*
 * Posts json to Urls.shoperUrl and keeps the decoded store map in this task's storeInfo field.
 * sendRequest follows the same fetch, decode and code check as the other tasks: code 1000 fills
 * storeInfo and sets resultCode to 1000, and code 1001 sets 1001. The refresh flag, fixed at
 * construction, decides whether a repeat call on the same task replaces the stored map. Network
 * errors mark errorType before rethrowing.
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
import net.HttpClientFactory;
import net.Urls;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class StoreInfoTask extends BaseTask {
    public static final String TAG = "GetStoreInformationTask";
    public static int NOT_FOUND_CODE = 404;
    /**
     * 接口地址
     */
    public String url = Urls.shoperUrl;
    /**
     * 错误码
     */
    private String errorType = "other";

    /**
     * Only the five-argument constructor sets it; with false, a second code 1000 response on this
     * task leaves storeInfo unchanged.
     */
    private boolean refresh = false;

    // 请求要发送的Json数据
    public String json;

    public String name;

    public LinkedTreeMap<String, String> storeInfo = null;

    /**
     * Defaults to 0 and stays so when the code is neither 1000 nor 1001.
     */
    public int resultCode;

    public StoreInfoTask(String name, Context context) {
        super(name, context);
    }

    public StoreInfoTask(String name, Context context, String json) {
        super(name, context);
        this.json = json;
    }

    public StoreInfoTask(String name, Context context, ViewGroup container,
                         String json) {
        super(name, context, container);
        this.json = json;
    }

    public StoreInfoTask(String name, Context context, ViewGroup container,
                         String json, boolean refresh) {
        super(name, context, container);
        this.json = json;
        this.refresh = refresh;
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
        // A new client per call, shut down in the finally block.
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
            if (resultString == null || resultString.equals("")) {
                throw new Exception(context.getResources().getString(
                        R.string.failed_to_get));
            }
            HashMap<String, Object> result = RequestEncoder.decode(resultString,
                    new StoreInfoTypeToken(this));
            // The code is read through its string form, e.g. 1000.0 gives "1000.0" and then 1000;
            // a non-numeric code throws and is rethrown by the generic catch.
            if (result.get("code") != null && !result.get("code").equals("")
                    && (Double.valueOf(result.get("code").toString()))
                    .intValue() == 1000) {
                LinkedTreeMap<String, String> item = (LinkedTreeMap<String, String>) result.get("result");
                resultCode = 1000;
                // On a new task storeInfo is null, so the first code 1000 response is stored
                // whatever its size, even empty.
                if (storeInfo == null) {
                    storeInfo = item;
                } else {
                    // On a repeat call an empty map turns the result into 1001 even though the
                    // server sent 1000, e.g. {} after a stored map gives 1001.
                    if (item.size() == 0) {
                        resultCode = 1001;
                    }
                    if (refresh) {
                        // clear() empties the old map object before the field points at the new
                        // one, so any holder of the old map sees it empty.
                        storeInfo.clear();
                        storeInfo = item;
                    }
                }
            } else if (result.get("code") != null && !result.get("code").toString().equals("")
                    && (Double.valueOf(result.get("code").toString()).intValue() == 1001)) {
                resultCode = 1001;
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

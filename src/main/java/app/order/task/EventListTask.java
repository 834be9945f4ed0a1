/*
 * Submits the caller's JSON to Urls.nucUrl and reads back either order details or a status code.
 * sendRequest makes a blocking POST, decodes the reply through RequestEncoder into a map, and maps
 * its "code" onto resultCode. On code 1000 it also copies the reply's "oid", "ordercode", "sum"
 * and "usejf" as strings into orderId, orderCode, orderSum and usedPoints. Only empty replies,
 * parse errors and network errors throw, and errorState marks timeouts and socket errors.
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

/**
 * @category 获取事件列表
 */
public class EventListTask extends BaseTask {

    public static final String TAG = "GetEventListTask";
    public static int NOT_FOUND = 404;
    public String requestName;
    public String url = Urls.nucUrl;
    public String requestBody;
    private String errorState = "other";
    /**
     * Stays 0 until a recognized code arrives: 1000, 1001, 1002, 1005 or 1007.
     */
    public int resultCode = 0;
    /**
     * The four order fields start as empty strings and are filled only on code 1000.
     */
    public String orderId = "";
    public String orderCode = "";
    public String orderSum = "";
    public String usedPoints = "";

    public EventListTask(String urlFlag, Context context) {
        super(urlFlag, context);
    }

    public EventListTask(String urlFlag, Context context, ViewGroup scope, String json) {
        super(urlFlag, context, scope);
        this.requestBody = json;
    }

    public EventListTask(String urlFlag, Context context, String json) {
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
            result = (HashMap<String, Object>) RequestEncoder.decode(resultString, new EventListTypeToken());
            // Each nested test peels off one known code, and a null map or missing code falls
            // through every level. For example, "1005.0" fails the 1000, 1002 and 1001 tests, then
            // parses through Double to 1005, so resultCode becomes 1005.
            if (result == null || result.get("code") == null || result.get("code").equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1000) { // 获取失败
                if (result == null || result.get("code") == null || result.get("code").equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1002) {
                    if (result == null || result.get("code") == null || result.get("code").toString().equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1001) {
                        if (result == null || result.get("code") == null || result.get("code").toString().equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1005) {
                            // Unrecognized codes return normally without throwing, so the caller
                            // must compare resultCode with its earlier value.
                            if (result == null || result.get("code") == null || result.get("code").toString().equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1007) {
                                // other codes leave resultCode unchanged
                            } else resultCode = 1007;
                        } else {
                            resultCode = 1005;
                        }
                    } else {
                        resultCode = 1001;
                    }
                } else resultCode = 1002;
            } else { // 获取数据成功
                // resultCode is set before the fields are read. If a key below is missing,
                // toString throws NullPointerException, which is logged and rethrown while
                // resultCode already reads 1000.
                resultCode = 1000;
                // Values are taken with toString, so a number decoded as a Double would show its
                // decimal form, such as "12.0".
                String oid = result.get("oid").toString();
                orderId = oid;
                String ordercode = result.get("ordercode").toString();
                orderCode = ordercode;
                String sum = result.get("sum").toString();
                orderSum = sum;
                String usejf = result.get("usejf").toString();
                usedPoints = usejf;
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
            // Releases this call's client after success or failure.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    public void onFailure(TaskCallback callback) {
        callback.onFailure();
    }

}

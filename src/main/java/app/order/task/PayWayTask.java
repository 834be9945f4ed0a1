/*
 * Posts a payment request to Urls.moneyPayUrl, or to a URL the caller supplies, and reduces the
 * server's reply to a status in resultCode. sendRequest makes a blocking POST, decodes the reply
 * through RequestEncoder, and classifies its "code". 1000 and 1009 are kept as they are, and
 * anything else, including a missing code or null map, becomes 1001. Only empty replies, parse
 * errors and network failures throw, and errorState marks timeouts and socket errors.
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
 * @category 支付方式
 */
public class PayWayTask extends BaseTask {

    public static final String TAG = "PayWayTask";
    public static int NOT_FOUND = 404;
    public String requestName;
    public String url = Urls.moneyPayUrl;
    public String requestBody;
    private String errorState = "other";
    /**
     * Stays 0 until a reply is decoded, then holds 1000, 1009 or 1001.
     */
    public int resultCode = 0;

    public PayWayTask(String urlFlag, Context context) {
        super(urlFlag, context);
    }

    /**
     * moneyOrPoint replaces the default URL and is used directly as the POST target.
     */
    public PayWayTask(String urlFlag, Context context, ViewGroup scope, String json, String moneyOrPoint) {
        super(urlFlag, context, scope);
        this.requestBody = json;
        this.url = moneyOrPoint;
    }

    public PayWayTask(String urlFlag, Context context, String json) {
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
            result = (HashMap<String, Object>) RequestEncoder.decode(resultString, new PayWayTypeToken());
            // For example, "1009.0" fails the 1000 test, then parses through Double to 1009, so
            // resultCode becomes 1009. Non-numeric text throws NumberFormatException.
            if (result == null || result.get("code") == null || result.get("code").equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1000) { // 获取失败
                if (result == null || result.get("code") == null || result.get("code").equals("") || Double.valueOf(result.get("code").toString()).intValue() != 1009) {
                    // Every code other than 1000 or 1009 collapses to 1001, so the server's own
                    // value is not kept.
                    resultCode = 1001;
                } else resultCode = 1009;
            } else { // 获取数据成功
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
            // Releases this call's client after success or failure.
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    public void onFailure(TaskCallback callback) {
        callback.onFailure();
    }

}

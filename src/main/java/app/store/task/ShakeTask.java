/*
 * Posts json to Urls.shakeUrl and reports the outcome through resultCode and, for code 1000, the
 * result map. sendRequest builds a new client, reads the body, decodes it with ShakeTypeToken,
 * then maps codes 1000, 1001 and 1003 into resultCode. Any other code, or a null decode, leaves
 * resultCode as it was. Network errors set errorType before the exception is rethrown.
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

public class ShakeTask extends BaseTask {
    public static final String TAG = "GetShakeTask";
    public static int NOT_FOUND_CODE = 404;
    /**
     * 接口地址
     */
    public String url = Urls.shakeUrl;
    /**
     * 错误码
     */
    private String errorType = "other";

    // 请求要发送的Json数据
    public String json;

    public String name;

    /**
     * 0 on a new task and never reset, so it reflects the last call that matched one of the three
     * codes.
     */
    public int resultCode = 0;

    /**
     * Set only for code 1000 with a non-null "result" entry; otherwise it keeps its previous
     * value, null on a new task.
     */
    public LinkedTreeMap<String, String> result = null;

    public ShakeTask(String name, Context context) {
        super(name, context);
    }

    public ShakeTask(String name, Context context, String json) {
        super(name, context);
        this.json = json;
    }

    public ShakeTask(String name, Context context, ViewGroup container,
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
        // A new client per call; the finally block shuts it down.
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
            // This local map shadows the result field, which is why the field is written as
            // this.result below.
            HashMap<String, Object> result = RequestEncoder.decode(resultString,
                    new ShakeTypeToken(this));
            // The null check lets a null decode fall through every branch. The code is parsed
            // through its string form, e.g. 1003.0 gives "1003.0" and then 1003.
            if (result != null && !result.equals("") &&
                    (result.get("code") != null && !result.get("code").equals("")
                            && (Double.valueOf(result.get("code").toString()))
                            .intValue() == 1000)) {
                resultCode = 1000;
                if (result.get("result") != null && !result.get("result").equals("")) {
                    this.result = (LinkedTreeMap<String, String>) result.get("result");
                }
            } else if (result != null && !result.equals("")
                    && result.get("code") != null
                    && !result.get("code").toString().equals("")
                    && (Double.valueOf(result.get("code").toString()).intValue() == 1001)) {
                resultCode = 1001;
            } else if (result != null && !result.equals("")
                    && result.get("code") != null
                    && !result.get("code").toString().equals("")
                    && (Double.valueOf(result.get("code").toString()).intValue() == 1003)) {
                resultCode = 1003;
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

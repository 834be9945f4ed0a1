/*
 * Posts a JSON body to the user endpoint and records the server's reply code. On success it caches
 * the returned record in GlobalState.selectedItem. Callers set json through a constructor and then
 * call sendRequest, after which code and getErrorState() report how the request ended. onSuccess
 * and onFailure just forward to the given TaskCallback. Each sendRequest builds its own HttpClient
 * with 30 second timeouts and shuts it down in finally.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import callback.TaskCallback;
import common.GlobalState;
import net.HttpClientFactory;
import net.Urls;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class LoginTask extends BaseTask {
    public static final String TAG = "LoginTask";
    public static int defaultCode = HttpStatus.SC_NOT_FOUND;

    public String url = Urls.userUrl;
    public String payload;
    public String json;
    /**
     * Only the four-argument constructor sets this field; sendRequest reads it for the localized
     * failure message.
     */
    public Context context2;
    private String status = "other";

    public String getErrorState() {
        return status;
    }

    /**
     * 0 until a reply is parsed, then 1000 or 1001.
     */
    public int code = 0;

    public LoginTask(String taskName, Context context, ViewGroup viewGroup, String json) {
        super(taskName, context, viewGroup);

        this.json = json;
        this.context2 = context;
    }

    public LoginTask(String taskName, Context context, String json) {
        super(taskName, context);

        this.json = json;
    }

    public LoginTask(String taskName, Context context) {
        super(taskName, context);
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

    @Override
    public void sendRequest() throws Exception {
        int timeOut = 30000;
        HttpClient client = new HttpClientFactory().createClient(timeOut, timeOut);
        HttpPost request = new HttpPost(url);
        Log.d(TAG, "URL == " + url);
        Log.d(TAG, "json length == " + (json == null ? 0 : json.length()));
        StringEntity se = new StringEntity(json, "UTF-8");
        request.setEntity(se);
        try {
            HttpResponse http_response = client.execute(request);
            HttpEntity entity = http_response.getEntity();
            String resultString = EntityUtils.toString(entity);
            Log.d(TAG, "resultString == " + resultString);
            // An empty or missing body counts as a failure and is thrown with the failed_to_get
            // string.
            if (resultString == null || (resultString != null && resultString.equals("")))
                throw new Exception(context2.getResources().getString(R.string.failed_to_get));
            Map<String, Object> resultsMap = RequestEncoder.decode(resultString, new LoginCallback(this));
            // Gson decodes JSON numbers as Double, so a code of 1000 arrives as 1000.0. toString
            // gives "1000.0", Double.valueOf parses it back and intValue yields 1000. A
            // non-numeric code throws NumberFormatException, which the generic catch rethrows.
            if (resultsMap.get("code") != null
                    && !resultsMap.get("code").equals("")
                    && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1000)) {
                LinkedTreeMap info = (LinkedTreeMap) resultsMap.get("result");
                code = 1000;
                // A previous record is cleared before it is replaced, so any other holder of that
                // old map sees it emptied.
                if (GlobalState.selectedItem == null) {
                    GlobalState.selectedItem = info;
                } else {
                    GlobalState.selectedItem.clear();
                    GlobalState.selectedItem = info;
                }
            } else if (resultsMap.get("code") != null
                    && !resultsMap.get("code").equals("")
                    && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1001)) {
                code = 1001;
            } else {
                // Any code other than 1000 or 1001, or a missing code, is treated as a failure.
                throw new Exception(context2.getResources().getString(R.string.failed_to_get));
            }
        } catch (ConnectTimeoutException e) {
            // Timeouts and socket errors set status to "socketException" for getErrorState(). Other
            // failures leave "other". Every exception is rethrown.
            status = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (SocketException e) {
            status = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } finally {
            // Runs on success and on every rethrow, releasing the client's connections.
            client.getConnectionManager().shutdown();
        }
    }

}

/*
 * Posts a JSON body to a caller-given URL and records which of several known reply codes came
 * back, without keeping the reply's result. The five-argument constructor sets json and url; the
 * others leave url empty. Callers run sendRequest and then read code and getErrorState();
 * onSuccess and onFailure only forward to the given TaskCallback. Each call builds an HttpClient
 * with 15 second timeouts and shuts it down in finally.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import callback.TaskCallback;
import net.HttpClientFactory;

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

public class PublicGetTask extends BaseTask {
    public static final String TAG = "PublicGetListTask";
    public static int defaultCode = HttpStatus.SC_NOT_FOUND;

    /**
     * Empty unless the five-argument constructor supplies a URL.
     */
    public String url = "";
    public String payload;
    public String json;
    private String status = "other";

    public String getErrorState() {
        return status;
    }

    /**
     * 0 before a reply. It is set to 1000, 1001, 1055, 1056 or 1057 when the reply carries one of
     * those codes, and otherwise left as it was.
     */
    public int code = 0;

    public PublicGetTask(String taskName, Context context, ViewGroup viewGroup, String json, String url) {
        super(taskName, context, viewGroup);

        this.json = json;
        this.url = url;
    }

    public PublicGetTask(String taskName, Context context, String json) {
        super(taskName, context);

        this.json = json;
    }

    public PublicGetTask(String taskName, Context context) {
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
        HttpClient client = new HttpClientFactory().createClient(15000, 15000);
        HttpPost request = new HttpPost(url);
        Log.d(TAG, "URL == " + url);
        Log.d(TAG, "json == " + json);
        StringEntity se = new StringEntity(json, "UTF-8");
        request.setEntity(se);
        try {
            HttpResponse http_response = client.execute(request);
            HttpEntity entity = http_response.getEntity();
            String resultString = EntityUtils.toString(entity);
            Log.d(TAG, "resultString == " + resultString);
            // An empty or missing body is thrown as a failure with the failed_to_get message.
            if (null == resultString || (null != resultString && resultString.equals(""))) {
                throw new Exception(context.getResources().getString(R.string.failed_to_get));
            }
            Map<String, Object> resultsMap = RequestEncoder.decode(resultString, new PublicGetCallback(this));
            // A null decode leaves code untouched.
            if (resultsMap == null || resultsMap.equals("")) {
            } else {
                // Each branch reparses the code the same way: Gson gives 1055 as 1055.0, whose
                // string parses back through Double.valueOf and intValue to 1055. A fractional
                // 1055.7 would also truncate to 1055. A non-numeric code throws
                // NumberFormatException, which the generic catch rethrows.
                if (null != resultsMap.get("code") && !resultsMap.get("code").equals("")
                        && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1000)) {
                    code = 1000;
                    if (null != resultsMap.get("result")) {
                        resultsMap.get("result").equals("");
                    }
                } else if (null != resultsMap.get("code") && !resultsMap.get("code").equals("")
                        && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1001)) {
                    code = 1001;
                }
                else if (null != resultsMap.get("code") && !resultsMap.get("code").equals("")
                        && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1055)) {
                    code = 1055;
                }
                else if (null != resultsMap.get("code") && !resultsMap.get("code").equals("")
                        && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1056)) {
                    code = 1056;
                }
                else if (null != resultsMap.get("code") && !resultsMap.get("code").equals("")
                        && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1057)) {
                    code = 1057;
                }
            }
        } 
        catch (ConnectTimeoutException e) {
            // Timeouts and socket errors set status to "socketException" so getErrorState() can
            // tell them apart from other failures, which leave it as "other". All of them are
            // rethrown.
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
            // Runs whether the request returned or threw, closing the per-call client's
            // connections.
            client.getConnectionManager().shutdown();
        }
    }

}

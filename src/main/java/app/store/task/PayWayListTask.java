/*
 * Posts a JSON body to the one-buy endpoint and, when the reply's code is 1000, keeps its result
 * array in resultList. Callers pass json through a constructor and then call sendRequest;
 * onSuccess and onFailure only forward to the given TaskCallback. Each call creates its own
 * HttpClient with 15 second timeouts and shuts it down in finally. Timeouts and socket errors set
 * status to "socketException" before the exception is rethrown.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import callback.TaskCallback;
import net.HttpClientFactory;
import net.Urls;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import java.net.SocketException;
import java.util.ArrayList;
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

public class PayWayListTask extends BaseTask {
    public static final String TAG = "PayWayTask";
    public static int defaultCode = HttpStatus.SC_NOT_FOUND;

    public String url = Urls.oneBuyUrl;
    public String payload;
    public String json;
    private String status = "other";

    public String getErrorState() {
        return status;
    }

    /**
     * Null until a reply with code 1000 arrives. Gson decodes a JSON array into an ArrayList whose
     * JSON-object items become LinkedTreeMap.
     */
    public ArrayList<Object> resultList = null;
    /**
     * 0 before a reply, 1000 on success, and 1001 for every other decoded reply.
     */
    public int code = 0;

    public PayWayListTask(String taskName, Context context, ViewGroup viewGroup, String json) {
        super(taskName, context, viewGroup);

        this.json = json;
    }

    public PayWayListTask(String taskName, Context context, String json) {
        super(taskName, context);

        this.json = json;
    }

    public PayWayListTask(String taskName, Context context) {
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
            if (resultString == null || (resultString != null && resultString.equals("")))
                throw new Exception(context.getResources().getString(R.string.failed_to_get));
            Map<String, Object> resultsMap = RequestEncoder.decode(resultString, new PayWayListCallback(this));
            // Example: {"code":1000,...} decodes code to 1000.0, which parses back to 1000. A null
            // map, a missing or empty code, or any other value all fall to 1001 rather than
            // throwing.
            if (resultsMap != null
                    && resultsMap.get("code") != null
                    && !resultsMap.get("code").equals("")
                    && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1000)) {
                code = 1000;
                // A result that is not a list throws ClassCastException, which the generic catch
                // rethrows. A missing result leaves resultList null while code is still 1000.
                resultList = (ArrayList<Object>)resultsMap.get("result");
            } else {
                code = 1001;
            }
        } 
        catch (ConnectTimeoutException e) {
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
            client.getConnectionManager().shutdown();
        }
    }

}

/*
 * Posts a JSON body to the points endpoint and stores the server's reply code in result. Callers
 * provide json through a constructor and call sendRequest; afterwards result and getErrorState()
 * describe the outcome. onSuccess and onFailure forward to the supplied TaskCallback. Each call
 * creates an HttpClient with 15 second timeouts and shuts it down in finally.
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

public class MessageConsultingTask extends BaseTask {
    public static final String TAG = "MessageConsultingTask";
    public static int defaultCode = HttpStatus.SC_NOT_FOUND;

    /**
     * Defaults to Urls.pointsUrl, and no constructor changes it.
     */
    public String url = Urls.pointsUrl;
    public String payload;
    public String json;

    private String status = "other";

    public String getErrorState() {
        return status;
    }

    /**
     * 0 until a reply carries code 1000 or 1001; any other code leaves it unchanged.
     */
    public int result = 0;

    public MessageConsultingTask(String taskName, Context context, ViewGroup viewGroup, String json) {
        super(taskName, context, viewGroup);

        this.json = json;
    }

    public MessageConsultingTask(String taskName, Context context, String json) {
        super(taskName, context);

        this.json = json;
    }

    public MessageConsultingTask(String taskName, Context context) {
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
            // An empty or missing body is thrown as a failure, with the message taken from the
            // context inherited from BaseTask.
            if (resultString == null || (resultString != null && resultString.equals("")))
                throw new Exception(context.getResources().getString(R.string.failed_to_get));
            Map<String, Object> resultsMap = RequestEncoder.decode(resultString, new MessageConsultingCallback(this));
            // Codes arrive as Double after decoding: 1001 becomes 1001.0, whose string parses back
            // to the int 1001. Unlike LoginTask, a reply with another code or no code throws
            // nothing here, so callers must inspect result.
            if (resultsMap.get("code") != null
                    && !resultsMap.get("code").equals("")
                    && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1000)) {
                result = 1000;
            } else if (resultsMap.get("code") != null
                    && !resultsMap.get("code").equals("")
                    && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1001)) {
                result = 1001;
            }
        } 
        catch (ConnectTimeoutException e) {
            // Timeouts and socket errors set status to "socketException" for getErrorState(). Every
            // exception is rethrown.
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
            // Always shuts the per-call client down, whether the request returned or threw.
            client.getConnectionManager().shutdown();
        }
    }

}

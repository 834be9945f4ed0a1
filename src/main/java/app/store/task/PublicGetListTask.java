/*
 * Posts a JSON body to a caller-given URL and merges the returned page of records into the shared
 * list GlobalState.pendingItems4. The six-argument constructor sets json, url and clearBeforeLoad;
 * the shorter constructors leave url empty. sendRequest parses the reply code and stores the page
 * in resultList. It then either starts the cache with that page, or empties the cache when
 * clearBeforeLoad is set and appends the page unless it repeats the cache's tail. Each call builds
 * an HttpClient with 15 second timeouts and shuts it down in finally.
 */
package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import callback.TaskCallback;
import common.GlobalState;
import net.HttpClientFactory;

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

public class PublicGetListTask extends BaseTask {
    public static final String TAG = "PublicGetListTask";
    public static int defaultCode = HttpStatus.SC_NOT_FOUND;

    /**
     * When true, each successful load replaces the cached list's contents instead of adding to
     * them. Only the six-argument constructor can set it.
     */
    private boolean clearBeforeLoad;
    public String url = "";
    public String payload;
    public String json;
    private String status = "other";

    public String getErrorState() {
        return status;
    }

    /**
     * 0 before a reply. It becomes 1000 when a non-empty result was merged, and 1001 when code
     * 1000 came without a result or the server sent 1001. Other codes leave it unchanged.
     */
    public int code = 0;
    public ArrayList<LinkedTreeMap<String, Object>> resultList = null;

    public PublicGetListTask(String taskName, Context context, ViewGroup viewGroup, String json, boolean clearBeforeLoad, String url) {
        super(taskName, context, viewGroup);

        this.json = json;
        this.clearBeforeLoad = clearBeforeLoad;
        this.url = url;
    }

    public PublicGetListTask(String taskName, Context context, String json) {
        super(taskName, context);

        this.json = json;
    }

    public PublicGetListTask(String taskName, Context context) {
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
            if (null == resultString || (null != resultString && resultString.equals(""))) {
                throw new Exception(context.getResources().getString(R.string.failed_to_get));
            }
            Map<String, Object> resultsMap = RequestEncoder.decode(resultString, new PublicGetListCallback(this));
            // A null decode leaves code, resultList and the cache untouched.
            if (resultsMap == null || resultsMap.equals("")) {
            } else {
                if (null != resultsMap.get("code") && !resultsMap.get("code").equals("")
                        && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1000)) {
                    code = 1000;
                    // A code of 1000 with a missing or empty result is downgraded to 1001.
                    if (null == resultsMap.get("result") || resultsMap.get("result").equals("")) {
                        code = 1001;
                    } else {
                        resultList = (ArrayList<LinkedTreeMap<String, Object>>) resultsMap.get("result");
                        ArrayList<LinkedTreeMap<String, Object>> list = (ArrayList<LinkedTreeMap<String, Object>>) resultsMap
                                .get("result");
                        // On the first load the page list itself becomes the cache, so resultList
                        // and GlobalState.pendingItems4 are the same object and later appends show
                        // up in both.
                        if (null == GlobalState.pendingItems4) {
                            GlobalState.pendingItems4 = list;
                        } else {
                            if (clearBeforeLoad && null != GlobalState.pendingItems4) {
                                // removeAll with the list itself empties it in place, keeping the
                                // same list object for anyone else who holds it.
                                GlobalState.pendingItems4.removeAll(GlobalState.pendingItems4);
                            }
                            // append only when the page's last item is not already the cached tail
                            if (list.isEmpty() || 0 == GlobalState.pendingItems4.size()
                                    || !list.get(list.size() - 1).get("id")
                                    .equals(GlobalState.pendingItems4.get(GlobalState.pendingItems4.size() - 1)
                                            .get("id"))) {
                                // Example: cache ids 1,2,3 and page ids 4,5 give 1 to 5, while a
                                // page ending in id 3 is skipped whole. After a clear the cache
                                // size is 0, so the page is always appended. An empty page passes
                                // the test but adds nothing.
                                for (int i=0; i<list.size(); ++i) {
                                    LinkedTreeMap<String, Object> object = list.get(i);
                                    GlobalState.pendingItems4.add(object);
                                }
                            }
                        }
                    }
                } else if (null != resultsMap.get("code") && !resultsMap.get("code").toString().equals("")
                        && (Double.valueOf(resultsMap.get("code").toString()).intValue() == 1001)) {
                    code = 1001;
                }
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

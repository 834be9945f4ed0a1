/*
 * Sends one POST with the json body and branches on the reply's numeric "code". Code 1000 merges
 * the "result" page into the shared GlobalState.favoriteItems, 1001 is only recorded, and other
 * codes change nothing. No toast is shown on any path. Connect timeouts and socket errors set
 * errorType before being rethrown, and the client made for the call is shut down once the request
 * ends.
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

/**
 * Posts to Urls.aroundUrl and appends each page of goods to GlobalState.favoriteItems. With
 * refresh set, that list is emptied first.
 */
public class PurchaseListTask extends BaseTask {
    public static final String TAG = "GetVipGoodsListTask";
    public static int NOT_FOUND_CODE = 404;
    /**
     * 接口地址
     */
    public String url = Urls.aroundUrl;
    /**
     * 错误码
     */
    private String errorType = "other";
    /**
     * Only the five-argument constructor sets this. The other constructors leave it false, so
     * every page appends.
     */
    private boolean refresh;

    // 请求要发送的Json数据
    public String json;

    public String name;

    /**
     * Set to 1000 or 1001 from the reply's code. Any other code, or a request that throws, leaves
     * the earlier value.
     */
    public int resultCode = 0;

    public PurchaseListTask(String name, Context context) {
        super(name, context);
    }

    public PurchaseListTask(String name, Context context, String json) {
        super(name, context);
        this.json = json;
    }

    /**
     * The container goes to BaseTask, while json and refresh are kept for sendRequest.
     */
    public PurchaseListTask(String name, Context context, ViewGroup container,
                             String json, boolean refresh) {
        super(name, context, container);
        this.json = json;
        this.refresh = refresh;
    }

    public String getErrorType() {
        return errorType;
    }

    /**
     * Only forwards to the callback, as onSuccess does.
     */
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
        // Each call creates its own client with both factory limits at 15000, and the finally
        // block shuts down its connection manager.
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
            // An empty body becomes an exception with the failed_to_get text, which the last catch
            // logs and rethrows.
            if (resultString == null || resultString.equals("")) {
                throw new Exception(context.getResources().getString(
                        R.string.failed_to_get));
            }
            // Only the "code" and "result" entries of the decoded map are used.
            HashMap<String, Object> result = RequestEncoder.decode(resultString,
                    new VipGoodsListTypeToken(this));
            // The code is compared as a Double's int value, so "1000" and 1000.0 both match. A
            // non-numeric code throws NumberFormatException.
            if (result.get("code") != null && !result.get("code").equals("")
                    && (Double.valueOf(result.get("code").toString()))
                    .intValue() == 1000) {
                resultCode = 1000;
                // The cast is unchecked, so each item is assumed to be a map with an "id" entry.
                ArrayList<LinkedTreeMap<String, String>> items = (ArrayList<LinkedTreeMap<String, String>>) result
                        .get("result");
                // The first page's list becomes the shared list, and refresh has no effect on this
                // path.
                if (GlobalState.favoriteItems == null) {
                    // An empty first page still becomes the stored list, so the next page appends
                    // to it.
                    GlobalState.favoriteItems = items;
                } else {
                    if (refresh) {
                        if (GlobalState.favoriteItems != null) {
                            // removeAll on the list itself empties it in place, so the same shared
                            // object stays in GlobalState. For example, 20 stored items become 0,
                            // and a 10-item page then leaves 10.
                            GlobalState.favoriteItems.removeAll(GlobalState.favoriteItems);
                        }
                    }
                    // The size check must come first, because get(size - 1) on the emptied list
                    // would throw. Otherwise, a page ending with the stored last id is skipped
                    // whole. An empty page adds nothing.
                    if (GlobalState.favoriteItems.size() == 0 || items.size() == 0 ||
                            !items.get(items.size() - 1).get("id")
                                    .equals(GlobalState.favoriteItems.get(GlobalState.favoriteItems.size() - 1).get("id"))) {
                        for (int i = 0; i < items.size(); i++) {
                            // Adding to the existing object keeps references already taken to
                            // GlobalState.favoriteItems up to date.
                            GlobalState.favoriteItems.add(items.get(i));
                        }
                    }

                }
            } else if (result.get("code") != null && !result.get("code").toString().equals("")
                    && (Double.valueOf(result.get("code").toString()).intValue() == 1001)) {
                // Code 1001 is only recorded. Nothing is shown and the list is unchanged.
                resultCode = 1001;
            }
        } catch (ConnectTimeoutException e) {
            // A connect timeout is not a SocketException, so it gets its own catch. Both catches
            // mark errorType "socketException" before rethrowing.
            errorType = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (SocketException e) {
            errorType = "socketException";
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } catch (Exception e) {
            // Everything else, including the empty-body and number errors, is rethrown with
            // errorType left as it was.
            Log.d(TAG, "" + e.getMessage());
            throw e;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

}

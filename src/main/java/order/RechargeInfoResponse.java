/*
 * Overrides keepResult to store the result only when it is an ArrayList, giving callers the
 * recharge choices as parsed maps in data.
 */
package order;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import app.order.task.ApiResponse;

/**
 * Posts json to a caller-given url like ApiResponse, but keeps the reply's "result" list (the
 * recharge choices, each {recharge, free}) in data.
 */
public class RechargeInfoResponse extends ApiResponse {

    /**
     * The reply's "result" list, or null when it is absent or not a list.
     */
    public ArrayList<LinkedTreeMap<String, Object>> data = null;

    public RechargeInfoResponse(String message, Context context, ViewGroup container, String json, String url) {
        super(message, context, container, json, url);
    }

    @Override
    protected void keepResult(Object result) {
        // The element type is never checked. Any other value leaves data as it was, which is null
        // on a fresh object.
        if (result instanceof ArrayList) {
            data = (ArrayList<LinkedTreeMap<String, Object>>) result;
        }
    }
}

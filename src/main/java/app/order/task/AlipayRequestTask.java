/*
 * Adds no behaviour to ApiResponse. The constructor passes all five arguments straight through, so
 * sending, parsing and callbacks all come from the parent.
 */
package app.order.task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Posts json to a caller-given url and keeps the reply code in resultCode (ALIPAY, HINT). The same
 * request as ApiResponse; callers of this name read only resultCode.
 */
public class AlipayRequestTask extends ApiResponse {

    public AlipayRequestTask(String message, Context context, ViewGroup container, String json, String url) {
        super(message, context, container, json, url);
    }
}

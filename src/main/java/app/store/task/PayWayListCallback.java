/*
 * Gson type token for HashMap<String, Object> that PayWayListTask passes to RequestEncoder.decode.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class PayWayListCallback extends TypeToken<HashMap<String, Object>> {
    final PayWayListTask task;

    PayWayListCallback(PayWayListTask task) {
        this.task = task;
    }
}

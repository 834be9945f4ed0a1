/*
 * Gson type token for HashMap<String, Object> that PayWayTask passes to RequestEncoder.decode.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class PayWayCallback extends TypeToken<HashMap<String, Object>> {
    final PayWayTask task;

    PayWayCallback(PayWayTask task) {
        this.task = task;
    }
}

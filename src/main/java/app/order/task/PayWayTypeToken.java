/*
 * Captures HashMap<String, Object> as the decode target for PayWayTask replies.
 */
package app.order.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class PayWayTypeToken extends TypeToken<HashMap<String, Object>> {
}

/*
 * Captures HashMap<String, Object> as the decode target for EventListRetryTask replies.
 */
package app.order.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class EventListRetryTypeToken extends TypeToken<HashMap<String, Object>> {
}

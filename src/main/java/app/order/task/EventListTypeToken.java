/*
 * Captures HashMap<String, Object> as the decode target for EventListTask replies.
 */
package app.order.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class EventListTypeToken extends TypeToken<HashMap<String, Object>> {
}

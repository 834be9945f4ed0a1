package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token whose HashMap<String, Object> argument tells decode how to build the response.
 */
class EventListCallback extends TypeToken<HashMap<String, Object>> {
	final EventListTask task;

	EventListCallback(EventListTask task) {
		this.task = task;
	}
}

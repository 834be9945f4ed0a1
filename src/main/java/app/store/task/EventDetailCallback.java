package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * class Note: 详情数据的类型转换
 * 
 */
class EventDetailCallback extends TypeToken<HashMap<String, Object>> {
	/**
	 * Type token whose HashMap<String, Object> argument tells decode how to build the response.
	 */
	final EventDetailTask task;

	EventDetailCallback(EventDetailTask task) {
		this.task = task;
	}
}

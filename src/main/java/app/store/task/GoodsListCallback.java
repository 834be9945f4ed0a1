package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token whose HashMap<String, Object> argument tells decode how to build the response.
 */
class GoodsListCallback extends TypeToken<HashMap<String, Object>> {
	final AttributeGoodsListTask task;

	GoodsListCallback(AttributeGoodsListTask task) {
		this.task = task;
	}
}

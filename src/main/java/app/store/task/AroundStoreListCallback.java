package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * class Note: 获取附近商家列表的回调类
 * 
 */
class AroundStoreListCallback extends TypeToken<HashMap<String, Object>> {
	
	/**
	 * Type token whose HashMap<String, Object> argument tells decode how to build the response.
	 */
	final NearbyStoreListTask task;

	AroundStoreListCallback(NearbyStoreListTask task) {
		this.task = task;
	}
}

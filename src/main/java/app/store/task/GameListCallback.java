package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token whose HashMap<String, Object> argument tells decode how to build the response.
 */
class GameListCallback extends TypeToken<HashMap<String, Object>> {
	final GameListTask task;

	GameListCallback(GameListTask task) {
		this.task = task;
	}
}

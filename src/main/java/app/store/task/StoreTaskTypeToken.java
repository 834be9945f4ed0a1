/*
 * Gson type token for HashMap<String, Object> that holds the AroundStoreListTask it was built for.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class StoreTaskTypeToken extends
		TypeToken<HashMap<String, Object>> {
	final AroundStoreListTask task;

	StoreTaskTypeToken(AroundStoreListTask refreshableViewTask) {
		super();
		this.task = refreshableViewTask;
	}
}

package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Tells the decoder to build a HashMap<String, Object> from store-list replies.
 */
class GetStoreInformationResultType extends
		TypeToken<HashMap<String, Object>> {
	final GetStoreInformationTask task;

	GetStoreInformationResultType(GetStoreInformationTask task) {
		this.task = task;
	}
}

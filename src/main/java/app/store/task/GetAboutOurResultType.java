/*
 * Gson type token giving RequestEncoder.decode a HashMap<String, Object> target for
 * GetAboutOurTask replies.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class GetAboutOurResultType extends TypeToken<HashMap<String, Object>> {
	final GetAboutOurTask task;

	GetAboutOurResultType(GetAboutOurTask task) {
		this.task = task;
	}
}

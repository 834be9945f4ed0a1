/*
 * Gson type token giving RequestEncoder.decode a HashMap<String, Object> target for RegisterTask
 * replies.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class RegisterResultType extends TypeToken<HashMap<String, Object>> {
	final RegisterTask task;

	RegisterResultType(RegisterTask task) {
		this.task = task;
	}
}

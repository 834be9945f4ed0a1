/*
 * Gson type token giving RequestEncoder.decode a HashMap<String, Object> target for
 * ForgetPassWordTask replies.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class ForgetPassWordResultType extends TypeToken<HashMap<String, Object>> {
	final ForgetPassWordTask task;

	ForgetPassWordResultType(ForgetPassWordTask task) {
		this.task = task;
	}
}

/*
 * Gson type token giving RequestEncoder.decode a HashMap<String, Object> target for
 * AwardPointsTask replies.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class AwardPointsResultType extends TypeToken<HashMap<String, Object>> {
	final AwardPointsTask task;

	AwardPointsResultType(AwardPointsTask task) {
		this.task = task;
	}
}

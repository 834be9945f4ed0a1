/*
 * Gson type token giving RequestEncoder.decode a HashMap<String, Object> target for
 * WarrantyCardDetailTask replies.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class WarrantyCardResultType extends TypeToken<HashMap<String, Object>> {
	final WarrantyCardDetailTask task;

	WarrantyCardResultType(WarrantyCardDetailTask task) {
		this.task = task;
	}
}

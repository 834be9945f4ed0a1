/*
 * Gson type token for HashMap<String, Object> that holds the PurchaseListTask it was built for.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class VipGoodsListTypeToken extends
		TypeToken<HashMap<String, Object>> {
	final PurchaseListTask task;

	VipGoodsListTypeToken(PurchaseListTask refreshableViewTask) {
		super();
		this.task = refreshableViewTask;
	}
}

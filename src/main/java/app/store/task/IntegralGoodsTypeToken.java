package app.store.task;

import java.util.HashMap;

import json.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for parseJson.
 */
class IntegralGoodsTypeToken extends TypeToken<HashMap<String, Object>> {

	final IntegralGoodsListTask task;

	IntegralGoodsTypeToken(IntegralGoodsListTask integralgoodslisttask) {
		super();
		task = integralgoodslisttask;
	}
}

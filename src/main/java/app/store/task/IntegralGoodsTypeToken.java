package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for decode.
 */
class IntegralGoodsTypeToken extends TypeToken<HashMap<String, Object>> {

	final IntegralGoodsListTask task;

	IntegralGoodsTypeToken(IntegralGoodsListTask integralgoodslisttask) {
		super();
		task = integralgoodslisttask;
	}
}

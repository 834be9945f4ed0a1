package app.store.task;

import java.util.HashMap;

import json.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for parseJson.
 */
class IntegralDetailsTypeToken extends TypeToken<HashMap<String, Object>> {

	final IntegralDetailsListTask task;

	IntegralDetailsTypeToken(IntegralDetailsListTask integraldetailslisttask) {
		super();
		task = integraldetailslisttask;
	}
}

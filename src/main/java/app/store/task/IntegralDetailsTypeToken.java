package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for decode.
 */
class IntegralDetailsTypeToken extends TypeToken<HashMap<String, Object>> {

	final IntegralDetailsListTask task;

	IntegralDetailsTypeToken(IntegralDetailsListTask integraldetailslisttask) {
		super();
		task = integraldetailslisttask;
	}
}

package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for decode.
 */
class IrListTypeToken extends TypeToken<HashMap<String, Object>> {

	final IrListTask task;

	IrListTypeToken(IrListTask irlisttask) {
		super();
		task = irlisttask;
	}
}

package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for decode.
 */
class OldGoodsTypeToken extends TypeToken<HashMap<String, Object>> {

	final OldGoodsListTask task;

	OldGoodsTypeToken(OldGoodsListTask oldgoodslisttask) {
		super();
		task = oldgoodslisttask;
	}
}

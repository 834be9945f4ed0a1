package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for decode.
 */
class GoodsTypeToken extends TypeToken<HashMap<String, Object>> {

	final MessageListTask task;

	GoodsTypeToken(MessageListTask goodslisttask) {
		super();
		task = goodslisttask;
	}
}

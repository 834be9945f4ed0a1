package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for decode.
 */
class GoodsTypeToken extends TypeToken<HashMap<String, Object>> {

	final GoodsListTask2 task;

	GoodsTypeToken(GoodsListTask2 goodslisttask) {
		super();
		task = goodslisttask;
	}
}

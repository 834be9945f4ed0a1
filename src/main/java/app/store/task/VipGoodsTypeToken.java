package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass fixes HashMap<String, Object> as the parse target for decode.
 */
class VipGoodsTypeToken extends TypeToken<HashMap<String, Object>> {

	final VipGoodsListTask task;

	VipGoodsTypeToken(VipGoodsListTask vipgoodslisttask) {
		super();
		task = vipgoodslisttask;
	}
}

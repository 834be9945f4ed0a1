package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class GoodsListTypeToken extends TypeToken<HashMap<String, Object>>
{
	final GoodsListTask owner;

	GoodsListTypeToken(GoodsListTask goodsListTask)
	{
		super();
		this.owner = goodsListTask;
	}
}

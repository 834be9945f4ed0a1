package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class GoodsDetailTypeToken extends TypeToken<HashMap<String, Object>>
{
	final GoodsDetailTask owner;

	GoodsDetailTypeToken(GoodsDetailTask goodsDetailTask)
	{
		super();
		this.owner = goodsDetailTask;
	}
}

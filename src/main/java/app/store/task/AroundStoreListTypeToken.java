package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class AroundStoreListTypeToken extends TypeToken<HashMap<String, Object>>
{
	final GameRankingListTask owner;

	AroundStoreListTypeToken(GameRankingListTask gameRankingListTask) {
		super();
		this.owner = gameRankingListTask;
	}
}

package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class GameRoundListTypeToken extends TypeToken<HashMap<String, Object>>
{
	final GameRoundListTask owner;

	GameRoundListTypeToken(GameRoundListTask gameRoundListTask)
	{
		super();
		this.owner = gameRoundListTask;
	}
}

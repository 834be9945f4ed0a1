package net;

import android.content.Context;

import app.store.task.AwardPointsTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;

import com.mx.talbetia.lord.common.util.RequestEncoder;

import java.util.HashMap;

/**
 * 重推
 * 
 *
 */
public class RepushSender 
{
	/**
	 * Construction
	 */
	public RepushSender()
	{
		
	}
	
	/**
	 * 发送重推请求
	 */
	public static void sendRepush(Context context)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", Constants.userId);
		params.put("token", (String) (GlobalState.selectedItem).get("token"));
		
		HashMap<String, Object> paramsOuter = new HashMap<String, Object>();
		paramsOuter.put("request", "REPUSH");
		paramsOuter.put("param", params);
		
		TaskCallback emptyTaskCallback = new EmptyTaskCallback();
		String json = RequestEncoder.encode(paramsOuter);
		AwardPointsTask task = new AwardPointsTask("...", context, null, json);
		task.execute(emptyTaskCallback);
	}
}

package net;

import callback.TaskCallback;

/**
 * 空任务回调
 * 
 *
 */
class EmptyTaskCallback implements TaskCallback
{

	@Override
	public void onFailure()
	{
		
	}

	@Override
	public void onSuccess()
	{
		
	}
}

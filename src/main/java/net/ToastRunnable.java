package net;

import android.widget.Toast;

import com.mx.store8172.R;

import common.GlobalState;

class ToastRunnable implements Runnable
{
	@Override
	public void run()
	{
		Toast.makeText(GlobalState.currentActivity, GlobalState.currentActivity.getResources().getString(R.string.toast_reminder_colourful3), Toast.LENGTH_SHORT).show();
	}
}

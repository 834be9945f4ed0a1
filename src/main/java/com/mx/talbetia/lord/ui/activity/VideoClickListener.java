package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.view.View;

import model.ParamMap;

class VideoClickListener implements View.OnClickListener {
	
	final TheSunActivity.SunListAdapter adapter;

	private final int position;

	private final Handler handler;

	VideoClickListener(TheSunActivity.SunListAdapter sunListAdapter, int i, Handler handler) {
		this.adapter = sunListAdapter;
		this.position = i;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.dataList && adapter.dataList.size() != 0) {
			if (((ParamMap) adapter.dataList.get(position)).get("video") != null
					&& !((ParamMap) adapter.dataList.get(position)).get("video").equals("")) {
				new MessageSenderThread(this, position, handler).start();
			}
		}
	}
}

/*
 * Handles a tap on a list row's video area. When the row's map has a non-empty "video" value, it
 * starts a MessageSenderThread that sends the position to the row's handler.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;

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
		// A null or empty item list, or a row without video, makes the tap do nothing.
		if (null != adapter.items && adapter.items.size() != 0) {
			if (((LinkedTreeMap) adapter.items.get(position)).get("video") != null
					&& !((LinkedTreeMap) adapter.items.get(position)).get("video").equals("")) {
				new MessageSenderThread(this, position, handler).start();
			}
		}
	}
}

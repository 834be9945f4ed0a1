/*
 * Background thread that hands a list position to a Handler as a what = 1 message, which
 * VideoStartHandler treats as the signal to start that row's video.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class MessageSenderThread extends Thread {
	
	final VideoClickListener listener;

	private final int position;

	private final Handler handler;

	MessageSenderThread(VideoClickListener videoClickListener, int i, Handler handler) {
		this.listener = videoClickListener;
		this.position = i;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message message = new Message();
		// Autoboxed to Integer; the receiving handler casts obj back to Integer.
		message.obj = position;
		message.what = 1;
		handler.sendMessage(message);
	}
}

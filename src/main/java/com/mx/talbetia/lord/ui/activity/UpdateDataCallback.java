/*
 * Gson TypeToken that carries the HashMap<String, Object> type used to decode the update reply in
 * StartupDataThread.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class UpdateDataCallback extends TypeToken<HashMap<String, Object>> {
	
	final StartupDataThread thread;

	UpdateDataCallback(StartupDataThread startupDataThread) {
		this.thread = startupDataThread;
	}
}

package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class AdDataCallback2 extends TypeToken<HashMap<String, Object>> {
	
	final StartupDataThread thread;

	AdDataCallback2(StartupDataThread startupDataThread) {
		this.thread = startupDataThread;
	}
}

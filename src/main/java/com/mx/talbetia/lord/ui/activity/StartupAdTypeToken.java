/*
 * A Gson TypeToken subclass whose type argument makes Gson parse JSON into a HashMap of String to
 * Object.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StartupAdTypeToken extends TypeToken<HashMap<String, Object>> {
	
	final StartupDataThread thread;

	StartupAdTypeToken(StartupDataThread startupDataThread) {
		this.thread = startupDataThread;
	}
}

/*
 * Hands out one wrapper around the private "shop" preferences file of the running MyApplication
 * instance.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mx.talbetia.lord.common.exception.MyApplication;

/**
 * The app's SharedPreferences.
 */
public class AppPrefs {
	private static AppPrefs instance;
	private final Context context;
	private final SharedPreferences preferences;

	private AppPrefs(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("shop", Context.MODE_PRIVATE);
	}

	/** The preferences of the running application. */
	public static synchronized AppPrefs getInstance() {
		// The wrapper is rebuilt when MyApplication.getInstance returns a different object, so it
		// never keeps an old context.
		if (instance == null || instance.context != MyApplication.getInstance()) {
			instance = new AppPrefs(MyApplication.getInstance());
		}
		return instance;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	/**
	 * Every call makes a new editor, and changes take effect only after commit or apply on it.
	 */
	public SharedPreferences.Editor getEditor() {
		return preferences.edit();
	}
}

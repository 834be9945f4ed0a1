/*
 * Stand-in for the JPush push SDK's JPushInterface: no push service is reached and no message
 * arrives; it only keeps the settings the app makes.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	private static boolean debugMode;
	private static boolean initialized;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		initialized = true;
	}

	/** The SDK counts the screens shown; the stand-in has nothing to count for. */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

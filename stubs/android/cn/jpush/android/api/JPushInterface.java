/*
 * Stand-in for the JPush push SDK's JPushInterface: no push service is reached and no message
 * arrives, so each call has nothing to do.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

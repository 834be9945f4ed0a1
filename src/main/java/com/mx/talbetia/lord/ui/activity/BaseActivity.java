/*
 * Every screen that extends this records itself in the shared current-activity field when created
 * and again on each start, so readers of that field find the screen most recently brought forward.
 * Resume and pause are passed on to the push library.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import common.GlobalState;

/**
 * Base of the app's screens: keeps GlobalState.currentActivity on the screen in front and tells the
 * push service when the app is shown and hidden.
 */
public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalState.currentActivity = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		GlobalState.currentActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}

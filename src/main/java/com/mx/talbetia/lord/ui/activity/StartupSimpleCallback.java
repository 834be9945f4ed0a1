/*
 * Callback for the startup check that reports usage to the server on both success and failure.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.TaskCallback;
import net.ServerRequest;

class StartupSimpleCallback implements TaskCallback {
	
	final StartupDataThread thread;

	StartupSimpleCallback(StartupDataThread startupDataThread) {
		this.thread = startupDataThread;
	}

	public void onFailure() {
		ServerRequest.reportUsage();
	}

	public void onSuccess() {
		ServerRequest.reportUsage();
	}
}

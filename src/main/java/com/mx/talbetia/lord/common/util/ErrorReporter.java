/*
 * Makes an error view visible under a root view and writes a warning log. The view step is skipped
 * quietly when the root or the view is missing, but the log line is always written.
 */
package com.mx.talbetia.lord.common.util;

import android.util.Log;
import android.view.View;

/**
 * Reports a failed request: shows the view of the given id inside root when there is one, and logs
 * the failure with what had been loaded so far.
 */
public class ErrorReporter {
	private static final String TAG = "ErrorReporter";

	public void report(View root, int viewId, Object data, int flag) {
		if (root != null) {
			View view = root.findViewById(viewId);
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		}
		// viewId is logged in hex, and data goes through string concatenation, so null data prints
		// as "null".
		Log.w(TAG, "request failed (view 0x" + Integer.toHexString(viewId) + ", flag " + flag + "): " + data);
	}
}

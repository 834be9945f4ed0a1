/*
 * Offers one static test for blank strings, built on String.trim.
 */
package com.mx.talbetia.sdk.jpush;

/**
 * Helpers for the push messages.
 */
public class JPushHelper {

	/** True for null and for text that is only blanks. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}

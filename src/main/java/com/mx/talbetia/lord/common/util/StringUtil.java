/*
 * Replaces each ASCII space with the ideographic space U+3000. It shifts printable ASCII
 * punctuation by 65248 into its full-width form, so ',' (0x2C) becomes U+FF0C.
 */
package com.mx.talbetia.lord.common.util;

/**
 * Text for display: null becomes "", full-width spaces and half-width punctuation are evened out so
 * that lines wrap cleanly.
 */
public class StringUtil {
	public static String formatText(String text) {
		if (text == null) {
			return "";
		}
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				chars[i] = '\u3000';
			} else if (chars[i] > ' ' && chars[i] < '\u007f' && !Character.isLetterOrDigit(chars[i])
					&& chars[i] != '.' && chars[i] != '-' && chars[i] != ':' && chars[i] != '/') {
				// Letters, digits and the characters . - : / stay half-width, so numbers, times
				// and urls keep their look.
				chars[i] = (char) (chars[i] + 65248);
			}
		}
		return new String(chars);
	}
}

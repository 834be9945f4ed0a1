/*
 * Turns colour text into an ARGB int: an optional 0x/0X or # prefix is dropped and the rest is
 * read as hex. Six digits or fewer get full opacity, so "#FF0000" gives 0xFFFF0000.
 */
package com.mx.talbetia.lord.common.util;

/**
 * Reads a theme colour written as "0xAARRGGBB" or "#RRGGBB"; 0 when it can't be read.
 */
public class ColorParser {
	public static int parseColor(String text) {
		if (text == null) {
			return 0;
		}
		String hex = text.trim();
		if (hex.startsWith("0x") || hex.startsWith("0X")) {
			hex = hex.substring(2);
		} else if (hex.startsWith("#")) {
			hex = hex.substring(1);
		}
		try {
			// Empty text, non-hex text or more than 16 digits throws here, and the method returns
			// 0.
			long value = Long.parseLong(hex, 16);
			return (int) (hex.length() <= 6 ? value | 0xFF000000L : value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

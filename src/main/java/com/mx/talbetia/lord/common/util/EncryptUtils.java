/*
 * Hashes text to a 32-character lower-case hex string: the UTF-8 bytes go through MD5, and each of
 * the 16 digest bytes becomes two hex digits.
 */
package com.mx.talbetia.lord.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password encoding the requests carry: the MD5 digest as lower-case hex.
 */
public class EncryptUtils {
	public static String encrypt(String text) {
		try {
			// Null text throws NullPointerException here.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes in 00–ff, so -1 gives "ff" and not a
				// sign-extended value.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

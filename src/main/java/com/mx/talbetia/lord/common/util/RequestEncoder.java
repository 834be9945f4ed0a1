/*
 * Thin static wrappers over one shared Gson instance, which Gson allows to be used from several
 * threads.
 */
package com.mx.talbetia.lord.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON of the requests and replies. A request map is encoded as it is; a reply is decoded into the
 * token's type, nested objects becoming LinkedTreeMap and arrays ArrayList.
 */
public class RequestEncoder {
	private static final Gson GSON = new Gson();

	public static String encode(Object value) {
		return GSON.toJson(value);
	}

	/**
	 * Malformed JSON makes Gson throw JsonSyntaxException; the TypeToken carries generic types
	 * such as Map<String, Object>.
	 */
	public static <T> T decode(String json, TypeToken<T> type) {
		return GSON.fromJson(json, type);
	}
}

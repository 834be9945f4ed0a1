/*
 * Static holders only. The two constants are fixed, while the three mutable fields stay null until
 * something assigns them.
 */
package com.mx.talbetia.lord.common.update;

/**
 * What the update check found (set by the startup thread from the UPDATE reply) and the fixed names
 * the download uses.
 */
public class UpdateConstants {
	/** File name of the downloaded package, in external storage or the app's files. */
	public static final String APK_FILE_NAME = "store8172.apk";

	/**
	 * Fixed English text rather than a string resource, so it is not translated.
	 */
	public static final String UPDATE_MESSAGE = "A new version is available. Update now?";

	/** Version number of the newest release (an integer as a String). */
	public static String latestVersion;

	/** Where the newest package is downloaded from. */
	public static String apkUrl;

	/** The release notes shown in the update dialog. */
	public static String updateInfo;
}

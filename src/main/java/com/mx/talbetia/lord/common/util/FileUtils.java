/*
 * Static helpers whose only shared state is the compiled pattern. They create a file on disk,
 * build the APK install intent, spot punctuation in input, and read the Wi-Fi state and the device
 * IP address. The Wi-Fi check reaches the system through MyApplication.getInstance().
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.mx.talbetia.lord.common.exception.MyApplication;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * File, network and input helpers.
 */
public class FileUtils {
	/**
	 * Matches one ASCII punctuation or symbol character; letters, digits, spaces, '@', '.', '-'
	 * and '_' are outside the class and pass.
	 */
	private static final Pattern ILLEGAL = Pattern.compile("[`~!#$%^&*()+=|{}':;,\\[\\]<>/?\"\\\\]");

	/** Creates the file, and its folder, when it does not exist yet. */
	public static void prepareFile(File file) throws IOException {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		if (!file.exists()) {
			// Throws IOException when the file cannot be created.
			file.createNewFile();
		}
	}

	/** The intent that installs the given APK. */
	public static Intent getInstallIntent(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the intent be started from a non-activity context such as the application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		return intent;
	}

	/** True when the text holds a special character. */
	public static boolean hasIllegalChars(String text) {
		return ILLEGAL.matcher(text).find();
	}

	public static boolean isWifiConnected() {
		ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No service and no active network both count as not on Wi-Fi.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** The device's first non-loopback address, IPv4 or IPv6; "" when there is none. */
	public static String getIpAddress(boolean useIPv4) {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress()) {
						String text = address.getHostAddress();
						// IPv6 text always contains ':' and IPv4 text never does; that is how the
						// family is told apart.
						boolean isIPv4 = text.indexOf(':') < 0;
						if (isIPv4 == useIPv4) {
							// The first match in interface order wins. An IPv6 scope suffix is cut
							// off, so "fe80::1%wlan0" becomes "fe80::1".
							return isIPv4 ? text : text.replaceAll("%.*$", "");
						}
					}
				}
			}
		} catch (Exception e) {
			// no address
		}
		// Reached when no address of the requested family exists, or when enumeration threw, for
		// example on a null interface list.
		return "";
	}
}

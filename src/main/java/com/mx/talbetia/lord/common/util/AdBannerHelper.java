/*
 * Maps each address to a file named by the MD5 hex of the address. That lets getLocalImage and
 * showBanners agree on where a picture lives without any index.
 */
package com.mx.talbetia.lord.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps the startup ad pictures in the app's files (folder "ad", one file per address), so the
 * home screen can show them without the network.
 */
public class AdBannerHelper {
	private static final String TAG = "AdBannerHelper";
	private static final String AD_DIR = "ad";

	/** The cached picture of this address, or null when it was not downloaded (or is no picture). */
	public static Bitmap getLocalImage(String url, Context context) {
		if (url == null || url.length() == 0) {
			return null;
		}
		File file = cacheFile(context, url);
		// A zero-length file is treated as not cached.
		if (!file.isFile() || file.length() == 0) {
			return null;
		}
		// decodeFile returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * Downloads each picture not cached yet into the app's files. Runs the downloads on the calling
	 * thread, so it is called off the main thread; a failed download is skipped.
	 */
	public static void showBanners(Activity activity, String[] urls) {
		if (urls == null) {
			return;
		}
		for (String url : urls) {
			if (url == null || url.length() == 0) {
				continue;
			}
			File file = cacheFile(activity, url);
			// A non-empty cached file is kept and never downloaded again.
			if (file.isFile() && file.length() > 0) {
				continue;
			}
			try {
				download(url, file);
			} catch (IOException e) {
				Log.w(TAG, "download failed: " + url, e);
				// Removes whatever is under the final name, so the next call tries again.
				file.delete();
			}
		}
	}

	private static void download(String url, File file) throws IOException {
		File dir = file.getParentFile();
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		// Bytes go to a ".part" file that is renamed into place only when complete, so a cut
		// download never leaves a partial picture under the final name.
		File part = new File(dir, file.getName() + ".part");
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!part.renameTo(file)) {
				throw new IOException("cannot rename " + part);
			}
		} finally {
			// After a successful rename the part file no longer exists, so this delete only
			// matters on failure.
			part.delete();
			connection.disconnect();
		}
	}

	private static File cacheFile(Context context, String url) {
		return new File(new File(context.getFilesDir(), AD_DIR), md5(url));
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns each signed byte into two hex digits, giving a
				// 32-character name. For example, byte -1 becomes "ff".
				name.append(String.format("%02x", b & 0xff));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			// Without MD5 the name falls back to the hex of the string's hashCode.
			return Integer.toHexString(text.hashCode());
		}
	}
}

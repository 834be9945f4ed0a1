/*
 * A lazily created single instance that turns a url into a Bitmap. An http(s) url is fetched with
 * HttpURLConnection; anything else is opened from the given AssetManager. The network path blocks,
 * so callers must run it off the main thread.
 */
package com.mx.talbetia.lord.common.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture into a Bitmap: an http(s) address is downloaded, any other path is read from the
 * app's assets.
 */
public class ImageFetcher {
	private static final String ASSET_PREFIX = "file:///android_asset/";
	/**
	 * Created on the first getInstance(); that method is synchronized, so racing threads get the
	 * same object.
	 */
	private static ImageFetcher instance;

	private ImageFetcher() {
	}

	public static synchronized ImageFetcher getInstance() {
		if (instance == null) {
			instance = new ImageFetcher();
		}
		return instance;
	}

	/** The decoded picture, or null when the data is no picture. */
	public Bitmap fetchBitmap(String url, AssetManager assets) throws IOException {
		if (url == null || url.length() == 0) {
			return null;
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 15 seconds with an IOException.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try {
				// Any status other than 200 fails with the status and the url in the message.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
				}
				InputStream in = connection.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				// Runs after the stream is closed, whether decoding returned or threw.
				connection.disconnect();
			}
		}
		String path = url.startsWith(ASSET_PREFIX) ? url.substring(ASSET_PREFIX.length()) : url;
		// A missing asset throws IOException.
		InputStream in = assets.open(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
}

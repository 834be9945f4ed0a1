/*
 * Reads entries in stream order through one reusable buffer, creating folders as needed and
 * writing each file's bytes to its path under the destination.
 */
package com.mx.talbetia.lord.common.update;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder. Entries whose path would leave the folder are skipped; a
 * broken file is logged and unpacking stops there.
 */
public class ZipUtil {
	private static final String TAG = "ZipUtil";
	private final int bufferSize;

	public ZipUtil(int bufferSize) {
		// A zero or negative size falls back to 4096. For example, new ZipUtil(0) reads in
		// 4096-byte chunks.
		this.bufferSize = bufferSize > 0 ? bufferSize : 4096;
	}

	public void unzip(String zipPath, String destDir) {
		File dest = new File(destDir);
		ZipInputStream zip = null;
		try {
			// The trailing separator keeps a sibling such as "dest2" from passing the startsWith
			// test meant for "dest".
			String destPath = dest.getCanonicalPath() + File.separator;
			zip = new ZipInputStream(new FileInputStream(zipPath));
			byte[] buffer = new byte[bufferSize];
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File target = new File(dest, entry.getName());
				// Canonical paths resolve "..", so an entry named "../x" resolves outside destPath
				// and is skipped.
				if (!target.getCanonicalPath().startsWith(destPath)) {
					Log.w(TAG, "skipped entry outside the folder: " + entry.getName());
					continue;
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				File parent = target.getParentFile();
				if (!parent.isDirectory() && !parent.mkdirs()) {
					throw new IOException("cannot create " + parent);
				}
				OutputStream out = new BufferedOutputStream(new FileOutputStream(target), bufferSize);
				try {
					int len;
					// read returns -1 at the end of the current entry, not of the whole zip, so
					// each file gets only its own bytes.
					while ((len = zip.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			}
		} catch (IOException e) {
			// Files written before the failure stay on disk.
			Log.e(TAG, "unzip failed: " + zipPath, e);
		} finally {
			close(zip);
		}
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}

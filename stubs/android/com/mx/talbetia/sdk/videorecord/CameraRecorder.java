/*
 * Stand-in for the phone's camera video recorder (the camera and its media recorder), a device that
 * is not here. start() begins a "recording" into the given file; stop() ends it and writes a small
 * placeholder MP4 (a bare "ftyp" header, the same bytes the stand-in shop server serves for videos)
 * to that file. No camera is opened and nothing is captured.
 */
package com.mx.talbetia.sdk.videorecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraRecorder {
	private static final byte[] PLACEHOLDER_MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
			'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

	private File output;

	public boolean isRecording() {
		return output != null;
	}

	public void start(File file) {
		output = file;
	}

	/** Ends the recording; the file then holds the placeholder video. */
	public void stop() throws IOException {
		File file = output;
		output = null;
		if (file == null) {
			return;
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(PLACEHOLDER_MP4);
		} finally {
			out.close();
		}
	}
}

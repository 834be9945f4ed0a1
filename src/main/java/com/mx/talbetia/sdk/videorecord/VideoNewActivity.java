/*
 * Records one take at a time into the app cache and posts the last finished file. The start button
 * toggles recording. A successful stop, by tap or by onPause, is the only thing that shows the
 * enter button, so the file has always been stopped before a post. Enter stays disabled while a
 * post runs, and onPublished decides between closing the screen and allowing a retry.
 */
package com.mx.talbetia.sdk.videorecord;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mx.store8172.R;
import com.mx.talbetia.sdk.photoselector.activity.SunPublisher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The video recorder screen of a won round's buyers' show: "Start recording" records through the
 * camera recorder (CameraRecorder) into a file and a second press stops; "enter" then posts the
 * video (SunPublisher) for the "cid", "bid" and "token" extras it was started with, and a posted
 * show closes the screen. The back button closes it with nothing posted.
 */
public class VideoNewActivity extends Activity implements View.OnClickListener, SunPublisher.Listener {

	final CameraRecorder recorder = new CameraRecorder();
	File videoFile;
	private Button startButton;
	private View enterButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_new);
		findViewById(R.id.video_new_img_back).setOnClickListener(this);
		startButton = (Button) findViewById(R.id.video_new_img_start);
		startButton.setOnClickListener(this);
		enterButton = findViewById(R.id.video_new_img_enter);
		enterButton.setOnClickListener(this);
		enterButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.video_new_img_start) {
			if (!recorder.isRecording()) {
				// Each take gets a new millisecond-stamped name, so a retake writes a fresh file
				// and videoFile then points at it.
				videoFile = new File(getCacheDir(), "sun_" + System.currentTimeMillis() + ".mp4");
				recorder.start(videoFile);
				startButton.setText(R.string.stop_recording);
				// Hidden again so the previous take cannot be posted while a new one records.
				enterButton.setVisibility(View.GONE);
			} else if (stopRecording()) {
				startButton.setText(R.string.start_recording);
				enterButton.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == R.id.video_new_img_enter) {
			// Blocks double taps from starting a second post; onPublished turns the button back on
			// after a failure.
			enterButton.setEnabled(false);
			// This activity is passed both as the context and as the listener, so onPublished
			// below receives the outcome.
			new SunPublisher(this, "", new ArrayList<String>(), videoFile.getPath(), this).publish();
		} else {
			stopRecording();
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * On an IOException it shows a toast and returns false, leaving the buttons as they were so
	 * stop can be pressed again.
	 */
	private boolean stopRecording() {
		try {
			recorder.stop();
			return true;
		} catch (IOException e) {
			Toast.makeText(this, R.string.video_recorder_unavailable, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	protected void onPause() {
		// Stops a running take when the screen leaves the foreground and, as after a stop tap,
		// offers enter.
		if (recorder.isRecording() && stopRecording()) {
			startButton.setText(R.string.start_recording);
			enterButton.setVisibility(View.VISIBLE);
		}
		super.onPause();
	}

	/** A posted show closes the screen; a failed one lets "enter" be tried again. */
	@Override
	public void onPublished(boolean posted) {
		if (posted) {
			setResult(RESULT_OK);
			finish();
		} else {
			enterButton.setEnabled(true);
		}
	}
}

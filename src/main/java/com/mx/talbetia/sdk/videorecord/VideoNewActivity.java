package com.mx.talbetia.sdk.videorecord;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mx.store8172.R;

/**
 * The video recorder screen. The camera recorder is a device that is not here: the preview stays
 * empty, "Start recording" says the recorder is unavailable, and the back button closes the screen
 * with nothing recorded.
 */
public class VideoNewActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_new);
		findViewById(R.id.video_new_img_back).setOnClickListener(this);
		findViewById(R.id.video_new_img_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.video_new_img_start) {
			Toast.makeText(this, R.string.video_recorder_unavailable, Toast.LENGTH_SHORT).show();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}

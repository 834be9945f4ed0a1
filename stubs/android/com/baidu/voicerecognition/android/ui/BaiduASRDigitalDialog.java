/*
 * Stand-in for the Baidu voice recognition SDK's BaiduASRDigitalDialog. There is no recogniser: the
 * dialog shows a text box for what is said, and "Done" hands that text back as the recognised
 * sentence, ending with the full stop the recogniser puts after a sentence.
 */
package com.baidu.voicerecognition.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BaiduASRDigitalDialog extends Dialog {
	private final Bundle params;
	private final EditText speechText;
	private DialogRecognitionListener listener;

	public BaiduASRDigitalDialog(Context context, Bundle params) {
		super(context);
		this.params = params != null ? params : new Bundle();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		speechText = new EditText(context);
		speechText.setHint("Speech");
		layout.addView(speechText);
		Button done = new Button(context);
		done.setText("Done");
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deliver(speechText.getText().toString());
			}
		});
		layout.addView(done);
		setContentView(layout);
	}

	public void setDialogRecognitionListener(DialogRecognitionListener listener) {
		this.listener = listener;
	}

	/** The recognition settings (theme, prop, language, tones); the stand-in only keeps them. */
	public Bundle getParams() {
		return params;
	}

	private void deliver(String text) {
		dismiss();
		if (listener == null || text.trim().length() == 0) {
			return;
		}
		ArrayList<String> sentences = new ArrayList<String>();
		sentences.add(text.trim() + "\u3002");
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, sentences);
		listener.onResults(results);
	}
}

/*
 * Stand-in for the Baidu voice recognition SDK's DialogRecognitionListener: receives the results of
 * BaiduASRDigitalDialog.
 */
package com.baidu.voicerecognition.android.ui;

import android.os.Bundle;

public interface DialogRecognitionListener {
	/** results holds the recognised sentences under "results_recognition" (an ArrayList of String). */
	void onResults(Bundle results);
}

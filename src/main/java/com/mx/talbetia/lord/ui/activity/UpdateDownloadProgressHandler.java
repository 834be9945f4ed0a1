/*
 * Updates WelcomeActivity's upgrade dialog from download messages. what 0 is progress, 1 and 3 are
 * completion (3 also launches the installer for the File in obj), 2 is download failure and 4 is
 * installation failure. Every handled case finally sets upgradeView as the dialog's custom view
 * again.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.store8172.R;

import java.io.File;

class UpdateDownloadProgressHandler extends Handler {
	
	final WelcomeActivity activity;

	UpdateDownloadProgressHandler(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		int currentProgress;
		// These run for every message, whatever its what value. The button is hidden and the bar
		// is made invisible first, so only a progress message leaves the bar visible.
		this.activity.positiveButton.setVisibility(View.GONE);
		this.activity.progressLayout.setVisibility(View.VISIBLE);
		this.activity.progressBar.setVisibility(View.INVISIBLE);
		switch (msg.what) {
		case 0:
			this.activity.progressBar.setVisibility(View.VISIBLE);
			// An absent obj, or the string "0", leaves the bar's progress and the text as they
			// were. The bar is still shown.
			if (!(msg == null || msg.obj == null || msg.obj.equals("0"))) {
				String progressText = msg.obj.toString();
				if (!(progressText == null || progressText.equals(""))) {
					// The text must be an integer, or NumberFormatException is thrown. For
					// example, "45" gives progress 45 and secondary progress 45 / 2 + 45 = 22 + 45
					// = 67 by integer division.
					currentProgress = Integer.valueOf(progressText).intValue();
					this.activity.progressBar.setProgress(currentProgress);
					this.activity.progressBar.setSecondaryProgress((currentProgress / 2) + currentProgress);
					this.activity.progressText.setText(this.activity.getResources().getString(R.string.download_the_update) + "：" + progressText + "%");
				}
			}
			this.activity.progressDialog.setCustomView(this.activity.upgradeView);
			return;
		case 1:
			this.activity.progressText.setText(this.activity.getResources().getString(R.string.download_complete));
			this.activity.progressDialog.setCustomView(this.activity.upgradeView);
			return;
		case 2:
			this.activity.progressText.setText(this.activity.getResources().getString(R.string.download_failed) + " ！");
			this.activity.progressDialog.setCustomView(this.activity.upgradeView);
			return;
		case 3:
			this.activity.progressText.setText(this.activity.getResources().getString(R.string.download_complete));
			this.activity.progressDialog.setCustomView(this.activity.upgradeView);
			if (msg != null && msg.obj != null && !msg.obj.equals("")) {
				// obj must be a File here; any other non-empty type throws ClassCastException at
				// the cast.
				Intent installIntent = FileUtils.getInstallIntent((File) msg.obj);
				// The installer is started for a result with request code 2.
				this.activity.startActivityForResult(installIntent, 2);
				return;
			}
			return;
		case 4:
			this.activity.progressText.setText(this.activity.getResources().getString(R.string.installation_failed) + " ！");
			this.activity.progressDialog.setCustomView(this.activity.upgradeView);
			return;
		// Unknown what values return here, after the visibility changes at the top have already
		// happened, and without resetting the custom view.
		default:
			return;
		}
	}
}

/*
 * Fills the about screen when its load task succeeds. The first entry of the task's result list
 * becomes the title, and any later entries are joined into the linked body text. A failure leaves
 * the screen unchanged.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.util.Linkify;

import callback.TaskCallback;
import app.store.task.GetAboutOurTask;

class AboutOurLoadCallback implements TaskCallback {
	private final GetAboutOurTask result;

	final AboutOurActivity aboutActivity;

	AboutOurLoadCallback(AboutOurActivity a, GetAboutOurTask r) {
		aboutActivity = a;
		result = r;
	}

	@Override
	public void onSuccess() {
		aboutActivity.items = result.resultList;
		if (result.resultCode == 1000 && aboutActivity.items != null && aboutActivity.items.size() != 0) {
			aboutActivity.aboutTitle.setText((CharSequence) aboutActivity.items.get(0));

			if (aboutActivity.items.size() >= 2) {
				// Entries after the title are joined with newlines, with none after the last one.
				// For example, [title, a, b] gives the body "a\nb".
				StringBuffer tips = new StringBuffer();
				String br = "\n";
				for (int i = 1; i < aboutActivity.items.size(); i++) {
					if (i == aboutActivity.items.size() - 1) {
						br = "";
					}
					tips.append(aboutActivity.items.get(i) + br);
				}
				aboutActivity.aboutContent.setText(tips);
				Linkify.addLinks(aboutActivity.aboutContent,
						Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
			}

		}

	}

	@Override
	public void onFailure() {

	}
}

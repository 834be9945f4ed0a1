/*
 * Background startup work for the welcome screen. It first runs the startup check, then fetches ad
 * data and caches its parts in preferences. Last it fetches update data and either shows an
 * upgrade dialog or lets the welcome screen continue. Every path through the update half ends in
 * exactly one of scheduleDelayedStart or the upgrade dialog. The ad half never blocks that step.
 */
package com.mx.talbetia.lord.ui.activity;

import net.ServerRequest;

import com.google.gson.internal.LinkedTreeMap;
import common.Constants;
import common.GlobalState;

import com.mx.talbetia.lord.common.update.UpdateConstants;
import com.mx.talbetia.lord.common.update.UpdateManager;
import com.mx.talbetia.lord.common.util.AdBannerHelper;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.common.util.StartupChecker;
import com.mx.talbetia.lord.ui.view.UpgradeDialog;
import com.mx.store8172.R;

import java.util.ArrayList;
import java.util.HashMap;

class StartupDataThread extends Thread {
	
	final WelcomeActivity activity;

	StartupDataThread(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	public void run() {
		// The callback reports usage whether the check succeeds or fails.
		new StartupChecker().check(activity, new StartupSimpleCallback(this));
		String ad = ServerRequest.fetchAds();
		if (!(ad == null || ad.equals("") || ad.length() == 0)) {
			HashMap<String, Object> item = RequestEncoder.decode(ad, new StartupAdTypeToken(this));
			// Gson stores JSON numbers in Object maps as Double, so "code" is parsed through
			// Double. For example 1000.0 becomes 1000.
			if (item != null && item.get("code") != null && !item.get("code").equals("") && Double.valueOf(item.get("code").toString()).intValue() == 1000) {
				// A missing or empty "result" clears the cached "guang_gao" value.
				if (item.get("result") == null || item.get("result").equals("")) {
					AppPrefs.getInstance().getEditor().putString("guang_gao", "").commit();
				} else {
					ArrayList<?> imgArr = (ArrayList<?>) item.get("result");
					if (imgArr == null || imgArr.equals("") || imgArr.size() == 0) {
						AppPrefs.getInstance().getEditor().putString("guang_gao", "").commit();
					} else {
						// Collects one "iurl" per entry; three entries give a three-element banner
						// array.
						int len = imgArr.size();
						String[] bannerImgs = new String[len];
						for (int i = 0; i < len; i++) {
							bannerImgs[i] = (String) ((LinkedTreeMap) imgArr.get(i)).get("iurl");
						}
						AdBannerHelper.showBanners(activity, bannerImgs);
						// The whole raw response is cached, not just the image URLs.
						AppPrefs.getInstance().getEditor().putString("guang_gao", ad).commit();
					}
				}
				if (item.get("danmuad") == null || item.get("danmuad").equals("")) {
					AppPrefs.getInstance().getEditor().putString("danmuad", "").commit();
				} else {
					LinkedTreeMap danMuItem = (LinkedTreeMap) item.get("danmuad");
					if (danMuItem == null || danMuItem.equals("") || danMuItem.size() == 0) {
						AppPrefs.getInstance().getEditor().putString("danmuad", "").commit();
					} else {
						// The raw response is cached here too, marking that a non-empty "danmuad"
						// map was present.
						AppPrefs.getInstance().getEditor().putString("danmuad", ad).commit();
					}
				}
				if (item.get("video") == null || item.get("video").equals("")) {
					AppPrefs.getInstance().getEditor().putString("video", "").commit();
				} else {
					String video = (String) item.get("video");
					if (video == null || video.equals("") || video.length() == 0) {
						AppPrefs.getInstance().getEditor().putString("video", "").commit();
					} else {
						// Unlike the other keys, the video value itself is stored.
						AppPrefs.getInstance().getEditor().putString("video", video).commit();
					}
				}
			} else if (item != null && item.get("code") != null && !item.get("code").toString().equals("") && Double.valueOf(item.get("code").toString()).intValue() == 1001) {
				AppPrefs.getInstance().getEditor().putString("guang_gao", "").commit();
				AppPrefs.getInstance().getEditor().putString("danmuad", "").commit();
				AppPrefs.getInstance().getEditor().putString("video", "").commit();
			}
		}
		String result = UpdateManager.getChannelName();
		// A null or empty reply, or one containing "html", is treated as unusable and the screen
		// just continues.
		if (result == null || result.equals("") || result.indexOf("html") != -1) {
			activity.scheduleDelayedStart();
		} else {
			HashMap<String, Object> item2 = RequestEncoder.decode(result, new UpdateDataCallback(this));
			// "jf" is stored whatever the reply's code is.
			if (!(item2 == null || item2.get("jf") == null)) {
				AppPrefs.getInstance().getEditor().putString("JF", item2.get("jf").toString()).commit();
			}
			if (item2 != null && item2.get("code") != null && !item2.get("code").equals("") && Double.valueOf(item2.get("code").toString()).intValue() == 1000) {
				LinkedTreeMap resultItem = (LinkedTreeMap) item2.get("result");
				if (!(resultItem == null || resultItem.get("app_module") == null || ((String) resultItem.get("app_module")).equals(""))) {
					AppPrefs.getInstance().getEditor().putString("appmodule", (String) resultItem.get("app_module")).commit();
				}
				// With no "url" there is nothing to offer, so startup continues.
				if (resultItem == null || resultItem.get("url") == null || ((String) resultItem.get("url")).equals("")) {
					activity.scheduleDelayedStart();
				} else {
					AppPrefs.getInstance().getEditor().putString("APPURL", ((String) resultItem.get("url")).toString()).commit();
					UpdateConstants.latestVersion = (String) resultItem.get("version");
					UpdateConstants.apkUrl = (String) resultItem.get("url");
					UpdateConstants.updateInfo = (String) resultItem.get("info");
					GlobalState.selectedIndex = 1;
					// Versions are compared as integers, not strings. For example "12" against
					// "11" shows the dialog, while an equal or lower value continues startup.
					if (Integer.valueOf(UpdateConstants.latestVersion).intValue() > Integer.valueOf(Constants.appVersion).intValue()) {
						// The dialog is configured on this thread and only shown on the UI thread
						// below.
						activity.progressDialog = new UpgradeDialog.UpgradeDialogBuilder(activity);
						activity.progressDialog.setCustomView(activity.upgradeView);
						activity.progressDialog.setTitle(activity.getResources().getString(R.string.version_update));
						activity.progressDialog.setCancelable(false);
						activity.progressDialog.setMessage(UpdateConstants.updateInfo);
						activity.progressDialog.setPositiveButton(activity.getResources().getString(R.string.go_upgrade), new ConfirmUpdateListener(this));
						activity.progressDialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new CancelUpdateListener(this));
						activity.runOnUiThread(new ShowUpdateDialogRunnable(this));
					} else {
						activity.scheduleDelayedStart();
					}
				}
			} else {
				activity.scheduleDelayedStart();
			}
		}
	}
}

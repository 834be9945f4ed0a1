/*
 * Splash screen that picks a background, loads the saved login settings and, on its first start,
 * begins the startup work. The background comes from a cached image path in preferences, falls
 * back to a bundled drawable, and is replaced by a second drawable when the resolved country is
 * TW. onStart runs autoLogin only once per instance; it may send an encoded login request and
 * always starts a background thread. The upgrade dialog layout is inflated once in onCreate and
 * its widgets are kept in fields. The back key cancels any pending delayed start and closes the
 * screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.UpgradeDialog;
import com.mx.talbetia.sdk.gifview.GifView;
import com.mx.store8172.R;

import callback.TaskCallback;
import common.Constants;
import common.DeviceInfo;
import common.GlobalState;
import app.store.task.LoginTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class WelcomeActivity extends BaseActivity {
	public static int pageIndex = -1;

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new UpdateDownloadProgressHandler(this);

	Handler handler;
	Timer timer;

	private String phoneAccount;
	private String pwdAccount;
	private boolean rememberLogin;
	private boolean startupBegun;
	private RelativeLayout welcomeLayout;
	private GifView gifView;

	Button positiveButton;
	ProgressBar progressBar;
	TextView progressText;
	View upgradeView;
	LinearLayout progressLayout;

	UpgradeDialog.UpgradeDialogBuilder progressDialog;

	/**
	 * Returns true when the caller must set a default background: no stored path, a missing file,
	 * a failed decode or a null container. It returns false only after the decoded bitmap is
	 * applied. For example, a stored path of "" returns true at once.
	 */
	public static boolean applyCachedBackground(View container1, Context context) {
		String filePath =
				AppPrefs.getInstance().getPreferences().getString("picfilePath",
						"");

		if (!(filePath == null || filePath.equals(""))) {
			File file = new File(filePath);

			if (file != null && file.exists()) {
				Bitmap d = BitmapFactory.decodeFile(file.toString()); // 把图片加载到drawable

				if (container1 != null && d != null) {
					container1.setBackgroundDrawable(new BitmapDrawable(
							context.getResources(), d));
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Only CN, TW, UK and US overwrite GlobalState.country. Any other locale leaves whatever value
	 * it held before, which may be null, so onCreate null-checks it.
	 */
	private String resolveCountryCode() {
		if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
			GlobalState.country = "CN";
		} else if (getResources().getConfiguration().locale.getCountry().equals("TW")) {
			GlobalState.country = "TW";
		} else if (getResources().getConfiguration().locale.getCountry().equals("UK")) {
			GlobalState.country = "UK";
		} else if (getResources().getConfiguration().locale.getCountry().equals("US")) {
			GlobalState.country = "US";
		}
		return GlobalState.country;
	}

	public void autoLogin() {
		// The login request is skipped unless the remember flag is set and both stored values are
		// non-empty. The fields are filled in onCreate with "" as the default for absent keys, so
		// a missing key gives length 0 here.
		if (!rememberLogin || pwdAccount.length() == 0
				|| phoneAccount.length() == 0) {
			startBackgroundTask();
			return;
		}
		Map<String, Object> paramInfo = new HashMap<String, Object>();
		paramInfo.put("phone", phoneAccount);
		paramInfo.put("pwd",
				pwdAccount);
		paramInfo.put("uid", Constants.userId);
		paramInfo.put("phoneInfo", DeviceInfo.collectDeviceInfo(
				this).toString());

		// The encoded payload nests the parameters, as {request: ULOGIN, param: {phone, pwd, uid,
		// phoneInfo}}.
		Map<String, Object> requestInfoMap = new HashMap<String, Object>();
		requestInfoMap.put("request", "ULOGIN");
		requestInfoMap.put("param", paramInfo);

		final String info = RequestEncoder.encode(requestInfoMap);
		LoginTask checkRegisterTask = new LoginTask("", this,
				(ViewGroup) this.findViewById(R.id.welcome_layout), info);

		TaskCallback checkRegCallback = new RegisterCheckCallback(this);

		checkRegisterTask.execute(checkRegCallback);
		// The background thread is started in both branches, right after the login task is
		// executed with its callback.
		startBackgroundTask();
		return;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs again each time the activity becomes visible, for example after returning
		// from another activity. This flag keeps auto-login from being sent a second time.
		if (!startupBegun) {
			startupBegun = true;
			autoLogin();
		}
	}

	public void startBackgroundTask() {
		StartupDataThread backTask = new StartupDataThread(this);
		backTask.start();
	}

	public void scheduleDelayedStart() {
		// 10 * 100 = 1000 ms, so the timer task fires one second after scheduling.
		int numofMillisecondsToWait = 10 * 100;
		// schedule task
		WelcomeTimerTask task = new WelcomeTimerTask(this);
		// The Timer uses a daemon thread, so it does not keep the process alive. It is stored in a
		// field so that handleBackKey can cancel it.
		timer = new Timer(true);
		timer.schedule(task, numofMillisecondsToWait);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 is handled; it posts message 4 to messageHandler. Other codes pass
		// straight to super.
		switch (requestCode) {
			case 2:
				Message msg = new Message();
				msg.what = 4;
				messageHandler.sendMessage(msg);
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcom);
		GlobalState.pendingEntry = null;		
		
		welcomeLayout = (RelativeLayout) this.findViewById(R.id.welcome_layout);

		// The cached or default background is set first, so the TW check below replaces whichever
		// one was chosen.
		if (applyCachedBackground(welcomeLayout, this)) {
			welcomeLayout.setBackgroundResource(R.drawable.guide_page);
		}

		handler = new SplashTimerHandler(this);
		resolveCountryCode();
		if (GlobalState.country != null) {
			if (!GlobalState.country.equals("")
					&& GlobalState.country.equals("TW")) {
				welcomeLayout.setBackgroundResource(R.drawable.guide_page2);
			}
		}

		rememberLogin = AppPrefs.getInstance().getPreferences()
				.getBoolean("check_box_login", false);
		phoneAccount =
				AppPrefs.getInstance().getPreferences().getString("phone_account",
						"");
		pwdAccount =
				AppPrefs.getInstance().getPreferences().getString("pwd_account", "");

		// refresh
		AppPrefs.getInstance().getEditor().putString("phone_account", phoneAccount).commit();
		AppPrefs.getInstance().getEditor().putString("pwd_account", pwdAccount).commit();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with no parent; its widgets are looked up once here and kept in
		// fields.
		upgradeView = inflater.inflate(R.layout.dialog_upgrade_layout, null);

		positiveButton = (Button) upgradeView
				.findViewById(R.id.positiveButton);
		progressLayout = (LinearLayout) upgradeView
				.findViewById(R.id.my_progress_lay);
		progressBar = (ProgressBar) upgradeView
				.findViewById(R.id.my_progress);
		progressText = (TextView) upgradeView.findViewById(R.id.my_progress_text);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the ACTION_DOWN event of the back key is consumed; every other key event goes to
		// the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) &&
				(event.getAction() == KeyEvent.ACTION_DOWN)) {
			handleBackKey();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	// The user turned the upgrade down: go on to HomeActivity as when no update is offered.
	void skipUpdate() {
		scheduleDelayedStart();
	}

	// HomeStartRunnable has started HomeActivity; the splash leaves the back stack.
	void finishWelcome() {
		finish();
	}

	// Back on the splash leaves the app without going on to HomeActivity.
	void handleBackKey() {
		// timer stays null unless scheduleDelayedStart has already run.
		if (timer != null) {
			timer.cancel();
		}
		finish();
	}
}

/*
 * Runs the phone-number registration screen. It binds the form, asks the user-mirror service to
 * send a code as soon as it is created, and on taps checks the input and posts a registration
 * request. Each request is a map with a "request" name and a "param" map. RequestEncoder turns
 * that map into a string, and an async task sends it with a TaskCallback that receives this
 * activity. The newRegistration flag starts false and is package-visible. It decides whether
 * registration uses NEWREG on the mirror URL with a mandatory SMS code, or UREG on the user URL.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.util.EncryptUtils;
import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;
import java.util.Map;

import callback.TaskCallback;
import common.Constants;
import common.DeviceInfo;
import net.Urls;
import com.google.gson.internal.LinkedTreeMap;
import app.store.task.LoginTask;
import app.store.task.PublicGetTask;
import app.store.task.RegisterTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout leftReturnButton;
	private TextView titleView;
	private EditText accountEdit;
	EditText passwordEdit;
	EditText affirmPasswordEdit;
	Button smsVerificationButton;
	RelativeLayout smsVerificationLayout;
	private EditText smsVerificationEdit;
	private CheckBox showPasswordBox;
	private CheckBox showPassword2Box;
	private Button registerButton;
	private View registerLayout;
	private View topBar;
	/**
	 * Set by the register tap when any check fails, and reset to false at the start of each tap,
	 * so only that tap's result counts.
	 */
	private boolean registerFailed;

	LinkedTreeMap<String, String> pendingPair = null;

	/**
	 * Plays the same role as registerFailed, for the send-code tap.
	 */
	private boolean smsFailed = false;

	/**
	 * When true, registration sends NEWREG to the mirror URL and an empty SMS code blocks it; when
	 * false, UREG goes to the user URL and the code field may be empty.
	 */
	boolean newRegistration = false;
	/**
	 * Set once onDestroy has run; it is package-visible, so objects given this activity can read
	 * it.
	 */
	boolean destroyed = false;

	/**
	 * When false, taps on the send-code button do nothing at all, not even the press animation.
	 */
	boolean smsAllowed = true;
	long countdownSeconds = 60;

	/**
	 * The handler is built with this activity, so it can reach the package-visible fields
	 * smsAllowed, countdownSeconds and smsVerificationButton.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterCountdownHandler(this);

	/**
	 * 初始化控件
	 */
	private void initViews() {
		registerFailed = false;
		topBar = findViewById(R.id.top);
		// Uses the bar colour that HomeActivity holds in a static field, so this top bar matches
		// it.
		topBar.setBackgroundColor(HomeActivity.barColor);

		registerLayout = findViewById(R.id.register_layout);
		leftReturnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setText(getResources().getString(R.string.registered));
		accountEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.password);
		affirmPasswordEdit = (EditText) findViewById(R.id.affirm_password);
		showPasswordBox = (CheckBox) findViewById(R.id.show_password);
		showPassword2Box = (CheckBox) findViewById(R.id.show_password2);
		registerButton = (Button) findViewById(R.id.register);
		smsVerificationLayout = (RelativeLayout) findViewById(R.id.sms_verification_lay);
		smsVerificationEdit = (EditText) findViewById(R.id.sms_verification);
		smsVerificationButton = (Button) findViewById(R.id.sms_verification_btn);

		// Backgrounds come from named image files loaded by PhoneMapUtils, not from drawable
		// resources.
		PhoneMapUtils.loadBackgroundFromFile(registerLayout, "zc_dw.png", this); // 设置背景

		PhoneMapUtils.loadBackgroundFromFile(registerButton, "gg_an_2.png", this);

		leftReturnButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		smsVerificationButton.setOnClickListener(this);

		// Each box gets its own listener holding this activity, one for the password field and one
		// for the confirmation field.
		showPasswordBox.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this));
		showPassword2Box.setOnCheckedChangeListener(new RegisterConfirmPasswordToggleListener(this));

	}

	/**
	 * Posts a SENDCODE request carrying only the user id to the user-mirror URL. onCreate calls it
	 * once, and the response goes to RegisterLoadingCallback, which is also given the task.
	 */
	public void requestSendCode() {

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "SENDCODE");
		requestMap.put("param", param);
		String toRequest = RequestEncoder.encode(requestMap);

		PublicGetTask task = new PublicGetTask("", this, null, toRequest, Urls.userMirrorUrl);

		TaskCallback callback = new RegisterLoadingCallback(this, task);
		task.execute(new TaskCallback[] { callback });

	}

	/**
	 * 注册成功后登录
	 * 
	 * @param phone
	 * @param password
	 */
	public void registerAccount(String phone, String password) {

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("phone", phone);
		// Only the password is encrypted; the phone and user id go as entered, and the device info
		// is sent as its toString text.
		param.put("pwd", EncryptUtils.encrypt(password));

		param.put("uid", Constants.userId);

		param.put("phoneInfo", DeviceInfo.collectDeviceInfo(this).toString());

		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "ULOGIN");
		requestMap.put("param", param);
		String toRequest = RequestEncoder.encode(requestMap);

		Resources resources = getResources();
		// The success text is the task's first argument, and the callback gets the plain phone and
		// password, not the encrypted form.
		LoginTask task = new LoginTask(resources.getString(R.string.registration_successful), this, null, toRequest);
		// 向后台传递输入的用户名和密码
		task.execute(new TaskCallback[] { new RegisterSuccessCallback(this, phone, password) });

	}

	@Override
	public void onClick(View v) {
		// Only the back, send-code and register views are given this listener in initViews; any
		// other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.left_return_btn: // 返回
			PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
			finish();
			break;
		case R.id.sms_verification_btn: // 发送验证码按钮
			if (smsAllowed) {
				PhoneMapUtils.startScaleAnimation(smsVerificationButton, 0.85f);

				// 提示信息
				smsFailed = false;
				// The phone is checked in order: empty, shorter than 11 characters, then illegal
				// characters, and only the first failure shows a toast. For example, a 10-digit
				// entry stops at the length check. There is no upper length limit.
				String account = accountEdit.getText().toString();
				if (account.length() == 0) {
					Toast.makeText(this, getResources().getString(R.string.account_cannot_empty), Toast.LENGTH_SHORT).show();
					smsFailed = true;
				} else if (account.length() < 11) {
					Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful12), Toast.LENGTH_SHORT).show();
					smsFailed = true;
				} else if (FileUtils.hasIllegalChars(account)) {
					Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful13), Toast.LENGTH_SHORT).show();
					smsFailed = true;
				}

				if (!smsFailed) {

					Map<String, Object> param = new HashMap<String, Object>();
					param.put("uid", Constants.userId);
					param.put("phone", account);
					param.put("type", "1");

					Map<String, Object> requestMap = new HashMap<String, Object>();
					requestMap.put("request", "MSGCODE");
					requestMap.put("param", param);
					String toRequest = RequestEncoder.encode(requestMap);

					PublicGetTask task = new PublicGetTask("", this, null, toRequest, Urls.userMirrorUrl);

					// Unlike requestSendCode, this MSGCODE request carries the phone entered; the
					// callback receives the task it was built for.
					TaskCallback callback = new RegisterVerifyCodeCallback(this, task);
					task.execute(new TaskCallback[] { callback });

				}

			}

			break;
		case R.id.register: // 注册
			PhoneMapUtils.startScaleAnimation(registerButton, 0.9f);

			registerFailed = false;

			String account = accountEdit.getText().toString();
			// All four fields are read up front. Each later stage runs only if no earlier stage
			// set registerFailed, so a tap shows at most one toast.
			String password = passwordEdit.getText().toString();
			String affirmPassword = affirmPasswordEdit.getText().toString();
			String verificationCode = smsVerificationEdit.getText().toString();

			// 输入错误 提示信息
			if (account.length() == 0) {
				Toast.makeText(this, getResources().getString(R.string.account_cannot_empty), Toast.LENGTH_SHORT).show();
				registerFailed = true;
			} else if (account.length() < 11) {
				Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful12), Toast.LENGTH_SHORT).show();
				registerFailed = true;
			} else if (FileUtils.hasIllegalChars(account)) {
				Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful13), Toast.LENGTH_SHORT).show();
				registerFailed = true;
			}
			if (!registerFailed) {
				// The password checks run in order: empty, then illegal characters, then a length
				// outside 6 to 20. Because illegal characters are tested first, a 3-character
				// password with a bad character reports the character, while "abc" reports the
				// length. 20 characters pass and 21 fail.
				if (password.length() == 0) {
					Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful14), Toast.LENGTH_SHORT).show();
					registerFailed = true;
				} else if (FileUtils.hasIllegalChars(password)) {
					Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful16), Toast.LENGTH_SHORT).show();
					registerFailed = true;
				} else if (password.length() < 6 || password.length() > 20) {
					Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful15), Toast.LENGTH_SHORT).show();
					registerFailed = true;
				}
			}
			if (!registerFailed) {
				if (affirmPassword.length() == 0) {
					Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful17), Toast.LENGTH_SHORT).show();
					registerFailed = true;
				} else if (!affirmPassword.equals(password)) {
					Toast.makeText(this, getResources().getString(R.string.password_isnot_consistent), Toast.LENGTH_SHORT).show();
					registerFailed = true;
				}
			}

			if (!registerFailed) {
				// The code is mandatory only for NEWREG. On the UREG path an empty code still goes
				// into the request as "code".
				if (newRegistration && verificationCode.length() == 0) {
					Toast.makeText(this, getResources().getString(R.string.verification_code_isno), Toast.LENGTH_SHORT).show();
					registerFailed = true;
				}
			}

			if (!registerFailed) {

				Map<String, Object> param = new HashMap<String, Object>();
				param.put("phone", account);
				param.put("pwd", EncryptUtils.encrypt(password));
				param.put("uid", Constants.userId);
				param.put("code", verificationCode);

				// This default is replaced in both branches below.
				String url = Urls.userUrl;

				Map<String, Object> requestMap = new HashMap<String, Object>();
				if (newRegistration) {
					requestMap.put("request", "NEWREG");
					url = Urls.userMirrorUrl;
				} else {
					requestMap.put("request", "UREG");
					url = Urls.userUrl;
				}

				requestMap.put("param", param);
				String toRequest = RequestEncoder.encode(requestMap);

				Resources resources = getResources();
				// The callback receives the task, the account and the unencrypted password.
				RegisterTask task = new RegisterTask(resources.getString(R.string.in_registered), this, null, toRequest, url);
				task.execute(new TaskCallback[] { new RegisterSubmitCallback(this, task, account, password) });

			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		// initViews assigns every view field, so it runs before the send-code request and before
		// any click can arrive.
		initViews();
		requestSendCode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is set only after super.onDestroy returns.
		destroyed = true;
	}

}

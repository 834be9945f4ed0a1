/*
 * Collects a phone number, password and captcha answer, checks them locally, and sends a login
 * request; it also sends a code request with only the user id as soon as it is created. initViews
 * draws a captcha bitmap and keeps its text in sessionCode, which onClick compares with the typed
 * answer. The captcha image, the remember checkbox and the show-password checkbox each get their
 * own listener built on this activity. onStart finishes the screen whenever
 * GlobalState.selectedItem already holds a non-empty token, so returning here after a successful
 * login closes it.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.store.task.LoginTask;
import app.store.task.PublicGetTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.EncryptUtils;
import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.CaptchaGenerator;
import common.Constants;
import common.DeviceInfo;
import common.GlobalState;
import net.Urls;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements OnClickListener{
	
	private View layoutView;
	private View topView;
	private RelativeLayout leftReturnBtn;
	private TextView titleView;
	private EditText accountInput;
	EditText passwordInput;
	private EditText vcCodeInput;
	ImageView vcImage;
	private CheckBox checkLogin;
	private CheckBox showPassword;
	private Button loginButton;
	private TextView registerView;
	TextView forgetPasswordView;
	
	private boolean hasInputError;
	boolean rememberLogin;
	
	/**
	 * Text of the captcha currently shown. It is set in initViews and compared on login, so it
	 * must stay in step with the bitmap in vcImage.
	 */
	String sessionCode = null;
	
	private void initViews(){
		topView = (View) findViewById(R.id.top);
		topView.setBackgroundColor(HomeActivity.barColor);
		
		layoutView = (View) findViewById(R.id.login_layout);
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleView = (TextView) findViewById(R.id.the_title);
		accountInput = (EditText) findViewById(R.id.account);
		passwordInput = (EditText) findViewById(R.id.password);
		vcCodeInput = (EditText) findViewById(R.id.input_vc_code);
		vcImage = (ImageView) findViewById(R.id.vc_image);
		checkLogin = (CheckBox) findViewById(R.id.check_login);
		showPassword = (CheckBox) findViewById(R.id.show_password);
		loginButton = (Button) findViewById(R.id.login);
		registerView = (TextView) findViewById(R.id.register);
		forgetPasswordView = (TextView) findViewById(R.id.forget_password);
		
		layoutView.setBackgroundColor(GlobalState.colorAccent);
		titleView.setText(getResources().getString(R.string.login));
		
		PhoneMapUtils.loadBackgroundFromFile(loginButton, "gg_an_2.png", this);
		
		// The bitmap and the text are read from the same CaptchaGenerator instance one after the
		// other, so both describe the same captcha.
		vcImage.setImageBitmap(CaptchaGenerator.getInstance().getBitmap());
		sessionCode = CaptchaGenerator.getInstance().getText();
		Log.e("info", sessionCode+"----");
		
		vcImage.setOnClickListener(new LoginCaptchaClickListener(LoginActivity.this));
		
		// The preference defaults to true when it was never saved, so on first launch the box is
		// checked and true is written back. When it is stored as false, the checkbox keeps
		// whatever state the layout gives it.
		rememberLogin = AppPrefs.getInstance().getPreferences().getBoolean("check_box_login", true);
		if (rememberLogin) {
			checkLogin.setChecked(true);
			AppPrefs.getInstance().getEditor().putBoolean("check_box_login", true).commit();
		}
		checkLogin.setOnCheckedChangeListener(new LoginRememberCheckListener(LoginActivity.this));
		
		showPassword.setOnCheckedChangeListener(new LoginShowPasswordListener(LoginActivity.this));
		
		leftReturnBtn.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
	}
	
	/**
	 * Posts to Urls.userMirrorUrl through PublicGetTask with no container view and an empty
	 * progress message. LoginProgressCallback is given this activity and the task.
	 */
	public void sendVerifyCode(){
		HashMap<String, Object> cparams = new HashMap<String, Object>();
		cparams.put("uid", Constants.userId);
		HashMap<String, Object> jsonParamsMap = new HashMap<String, Object>();
		jsonParamsMap.put("request", "SENDCODE");
		jsonParamsMap.put("param", cparams);
		String jsonStr = RequestEncoder.encode(jsonParamsMap);
		
		PublicGetTask task = new PublicGetTask("", this, null, jsonStr, Urls.userMirrorUrl);
		TaskCallback callback = new LoginProgressCallback(this, task);
		task.execute(callback);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.login_layout);

		initViews();
		
		// 发送消息认证码
		sendVerifyCode();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// A null map, a null token or an empty token all count as logged out. Only a non-empty
		// token closes the screen.
		if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null && GlobalState.selectedItem.get("token").length() != 0) {
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
			finish();
			break;
		case R.id.register:
			PhoneMapUtils.startScaleAnimation(registerView, 0.85f);
			Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.login:
			PhoneMapUtils.startScaleAnimation(loginButton, 0.85f);
			// Reset on every tap because the field outlives a single click. Each later check runs
			// only while no earlier one has failed, so at most one toast appears per tap.
			hasInputError = false;
			String phone = accountInput.getText().toString();
			String pwd = passwordInput.getText().toString();
			String vcCode = vcCodeInput.getText().toString().trim();
			
			// The phone text is not trimmed, so spaces count toward its length and reach
			// hasIllegalChars. Example: "1381234567" has 10 characters, so it gets the too-short
			// toast and no password check runs.
			if (phone.length() == 0) {
				Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.account_cannot_empty), Toast.LENGTH_SHORT);
				toast.show();
				hasInputError = true;
			}else if(phone.length()<11){
				Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.toast_reminder_colourful12), Toast.LENGTH_SHORT);
				toast.show();
				hasInputError = true;
			}
			else {
				if (FileUtils.hasIllegalChars(phone)) {
					Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.toast_reminder_colourful13), Toast.LENGTH_SHORT);
					toast.show();
					hasInputError = true;
				}
			}
			if (!hasInputError){
				if (pwd.length() == 0){
					Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.toast_reminder_colourful14), Toast.LENGTH_SHORT);
					toast.show();
					hasInputError = true;
				}else {
					// Accepts 6 to 20 characters inclusive. "abc12" (5 characters) is rejected,
					// and so is any 21-character password.
					if (pwd.length() < 6 || pwd.length() > 20) {
						Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.toast_reminder_colourful15), Toast.LENGTH_SHORT);
						toast.show();
						hasInputError = true;
					}else {
						if (FileUtils.hasIllegalChars(pwd)) {
							Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.toast_reminder_colourful16), Toast.LENGTH_SHORT);
							toast.show();
							hasInputError = true;
						}
					}
				}
				// Runs only after the phone and password checks pass. The typed code is trimmed
				// and compared ignoring case, so " ab3d " matches a captcha reading "AB3D". If
				// sessionCode is null, equalsIgnoreCase returns false and the login is refused.
				if (!hasInputError && !vcCode.equalsIgnoreCase(sessionCode)) {
					Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.verification_code_iswrong), Toast.LENGTH_SHORT);
					toast.show();
					hasInputError = true;
				}
				if (!hasInputError) {
					HashMap<String, Object> cparams = new HashMap<String, Object>();
					cparams.put("phone", phone);
					// Only the encrypted password is placed in the request, while LoginCallback is
					// given the plain phone and password along with the task.
					cparams.put("pwd", EncryptUtils.encrypt(pwd));
					cparams.put("uid", Constants.userId);
					cparams.put("phoneInfo", DeviceInfo.collectDeviceInfo(LoginActivity.this).toString());

					HashMap<String, Object> jsonParamsMap = new HashMap<String, Object>();
					jsonParamsMap.put("request", "ULOGIN");
					jsonParamsMap.put("param", cparams);
					String jsonStr = RequestEncoder.encode(jsonParamsMap);
					// The task shows the localized in-progress message and is given no container
					// view.
					LoginTask task = new LoginTask(getResources().getString(R.string.in_the_login), this, null, jsonStr);
					TaskCallback callback = new LoginCallback(this, task, phone, pwd);
					task.execute(callback);
				}
			}
			break;
		case R.id.forget_password:
			PhoneMapUtils.startScaleAnimation(forgetPasswordView, 0.85f);
			Intent intent1 = new Intent(LoginActivity.this, ChangePassWordActivity.class);
			intent1.putExtra("type", "2");
			startActivity(intent1);
			break;

		default:
			break;
		}
	}
}

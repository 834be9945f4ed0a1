/*
 * Serves two flows picked by the intent's "type" extra: "2" resets a password by account and SMS
 * code, and any other value, null included, changes it with the old password. initViews shows the
 * matching fields and title, and a submit click checks the input in a fixed order, showing only
 * the first failure as a toast. If nothing fails, it sends "FORGETPWD" or "UPU" with both
 * passwords encrypted, through a task and a ModifyPasswordCallback. The SMS button sends a
 * "MSGCODE" request for the typed account while canSendSms is true.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.store.task.ForgetPassWordTask;
import app.store.task.PublicGetTask;
import common.Constants;
import common.GlobalState;
import net.Urls;

import com.mx.talbetia.lord.common.util.EncryptUtils;
import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;

public class ChangePassWordActivity extends BaseActivity implements OnClickListener{
	private View rootLayout;
	private View topBar;//标题
	private RelativeLayout leftReturnButton;//返回
	private TextView titleText;//标题
	private TextView titleNameView;//标题集合
	EditText oldPasswordInput;//旧密码输入
	EditText newPasswordInput;//新密码输入
	EditText confirmPasswordInput;//确认密码
	private CheckBox showOldPasswordCheck, showNewPasswordCheck, showConfirmPasswordCheck;//密码复选框
	private Button submitButton;//确认提交
	/**
	 * Null when the extra is missing; each comparison with "2" tests for null first, so null takes
	 * the change-password branch.
	 */
	private String changeType="";
	
	private RelativeLayout oldPasswordLayout;//旧密码区
	private RelativeLayout accountLayout;//账户区
	private EditText accountInput;//账户输入
	private RelativeLayout smsLayout;//短信区
	private EditText smsCodeInput;
	Button sendSmsButton;
	
	private boolean smsHasError = false;
	/**
	 * Reset at the start of each submit; once any check sets it, the later check groups and the
	 * request are skipped.
	 */
	private boolean isInputInvalid;//输入是否有误
	
	boolean isDestroyed=false;
	boolean canSendSms = true;
	long countdownSeconds = 60;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		
		changeType = getIntent().getStringExtra("type");
		
		initViews();
	}
	
	private void initViews(){
		topBar = findViewById(R.id.top);
		topBar.setBackgroundColor(HomeActivity.barColor);
		rootLayout = findViewById(R.id.change_pass_word);
		leftReturnButton = (RelativeLayout)findViewById(R.id.left_return_btn);
		leftReturnButton.setVisibility(View.VISIBLE);
		titleText = (TextView)findViewById(R.id.the_title);
		titleText.setVisibility(View.VISIBLE);
		titleNameView = (TextView)findViewById(R.id.title_name);
		titleNameView.setVisibility(View.GONE);

		oldPasswordInput = (EditText)findViewById(R.id.old_password);
		newPasswordInput = (EditText)findViewById(R.id.new_password);
		confirmPasswordInput = (EditText)findViewById(R.id.affirm_new_password);
		showOldPasswordCheck = (CheckBox)findViewById(R.id.show_password);
		showNewPasswordCheck = (CheckBox)findViewById(R.id.show_password2);
		showConfirmPasswordCheck = (CheckBox)findViewById(R.id.show_password3);
		submitButton = (Button)findViewById(R.id.sure);
		
		oldPasswordLayout = (RelativeLayout) findViewById(R.id.old_password_lay);
		accountLayout = (RelativeLayout) findViewById(R.id.account_lay);
		accountInput = (EditText) findViewById(R.id.account);
		smsLayout = (RelativeLayout) findViewById(R.id.sms_verification_lay);
		smsCodeInput = (EditText) findViewById(R.id.sms_verification);
		sendSmsButton = (Button) findViewById(R.id.sms_verification_btn);
		
		// Reset flow hides the old-password row and shows the account and SMS rows; the change
		// flow does the reverse.
		if(changeType!= null && changeType.equals("2")){//登录忘记密码
			titleText.setText(getResources().getString(R.string.set_password));
			oldPasswordLayout.setVisibility(View.GONE);
			accountLayout.setVisibility(View.VISIBLE);
			smsLayout.setVisibility(View.VISIBLE);
		}else{
			titleText.setText(getResources().getString(R.string.change_password));
			oldPasswordLayout.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.GONE);
			smsLayout.setVisibility(View.GONE);
		}
		
		
		rootLayout.setBackgroundColor(GlobalState.colorAccent);
		PhoneMapUtils.loadBackgroundFromFile(submitButton, "gg_an_2.png", this);//确认提交
		
		leftReturnButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		
		// Each checkbox gets its own listener object built with this activity.
		showOldPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		showNewPasswordCheck.setOnCheckedChangeListener(new NewPasswordVisibilityListener(this));
		showConfirmPasswordCheck.setOnCheckedChangeListener(new ConfirmPasswordVisibilityListener(this));
	}
	
	@Override
	public void onClick(View view) {
		String oldPassword;//旧密码
		String newPassword;//新密码
		String confirmPassword;//确认密码
		
		String accountText;//账户
		String smsCode;//短信验证码
		
		switch (view.getId()){
			case R.id.left_return_btn:
				PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
				finish();
				break;
			case R.id.sure:
				PhoneMapUtils.startScaleAnimation(submitButton, 0.9f);
				
				isInputInvalid = false;
				oldPassword = oldPasswordInput.getText().toString();
				newPassword = newPasswordInput.getText().toString();
				confirmPassword = confirmPasswordInput.getText().toString();
				
				accountText = accountInput.getText().toString();
				smsCode = smsCodeInput.getText().toString();
				
				// Reset flow checks the account in order: empty, shorter than 11 characters, then
				// illegal characters; e.g. a 7-character account shows the second toast only.
				if(changeType!= null && changeType.equals("2")){
					if(accountText.length()==0){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.account_cannot_empty), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}else if(accountText.length()<11){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful12), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}else if(FileUtils.hasIllegalChars(accountText)){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful13), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}
				}else{
					// Change flow checks the old password: empty, illegal characters, then length
					// outside 6..20, so 5 characters fail and 20 pass.
					if(oldPassword.length() == 0){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.old_password_empty), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}else if(FileUtils.hasIllegalChars(oldPassword)){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful16), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}else if(oldPassword.length() < 6 || oldPassword.length()> 20){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful15), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}
				}
				
				// New-password checks run only if the previous group passed, using the same
				// illegal-character test and 6..20 length bounds.
				if(!isInputInvalid){
					if(newPassword.length() == 0){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.new_password_empty), Toast.LENGTH_SHORT).show();
					}else if(FileUtils.hasIllegalChars(newPassword)){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful16), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}else if(newPassword.length() < 6 || newPassword.length()> 20){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful15), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}
				}
				// Confirmation must be non-empty and equal the new password exactly, with
				// case-sensitive String.equals.
				if(!isInputInvalid){
					if(confirmPassword.length() == 0){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful17), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}else if(!confirmPassword.equals(newPassword)){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.password_isnot_consistent), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}
				}
				
				
				// In the reset flow the SMS code must be non-empty; its length and content are not
				// checked here.
				if(!isInputInvalid && changeType!= null && changeType.equals("2")){//检测短信验证码
					if(smsCode.length()==0){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.verification_code_isno), Toast.LENGTH_SHORT).show();
						isInputInvalid = true;
					}
				}
				
				if(!isInputInvalid){
					String requestText;
					HashMap<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("uid", Constants.userId);
					// Both passwords go through EncryptUtils.encrypt; in the reset flow the
					// old-password field is hidden, so opwd carries whatever that field holds.
					paramMap.put("opwd",EncryptUtils.encrypt(oldPassword));
					paramMap.put("npwd", EncryptUtils.encrypt(newPassword));
					
					// The change flow posts to nucUrl; the reset flow adds phone and code and
					// switches to nucMirrorUrl.
					String mUrl = Urls.nucUrl;
					if(changeType!= null && changeType.equals("2")){
						paramMap.put("phone", accountText); 
						paramMap.put("code", smsCode);
						mUrl = Urls.nucMirrorUrl;
					}else{
						// The change flow needs GlobalState.selectedItem to be non-null and to
						// hold a String under "token", or this line throws.
						paramMap.put("token", (String)GlobalState.selectedItem.get("token"));
						
					}
					
					HashMap<String, Object> pm = new HashMap<String, Object>();
					if(changeType!= null && changeType.equals("2")){
						pm.put("request", "FORGETPWD");
					}else{
						pm.put("request", "UPU");
					}
					pm.put("param", paramMap);
					
					requestText = RequestEncoder.encode(pm);
					// Errors show inside the root change_pass_word layout, and the callback
					// receives the plain new password.
					ForgetPassWordTask task = new ForgetPassWordTask("", this, (ViewGroup)findViewById(R.id.change_pass_word),requestText, mUrl);
					task.execute(new ModifyPasswordCallback(this, task, newPassword));
				}
				break;
			case R.id.sms_verification_btn://短信验证码
				// While canSendSms is false, taps are ignored with no animation or toast.
				if(canSendSms){
					PhoneMapUtils.startScaleAnimation(sendSmsButton, 0.85f);
					
					smsHasError = false;
					
					// Same three account checks as the reset submit, tracked in smsHasError
					// instead of isInputInvalid.
					accountText = accountInput.getText().toString();
					if(accountText.length() == 0){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.account_cannot_empty),Toast.LENGTH_SHORT).show();
						smsHasError = true;
					}else if(accountText.length() < 11){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful12),Toast.LENGTH_SHORT).show();
						smsHasError = true;
					}else if(FileUtils.hasIllegalChars(accountText)){
						Toast.makeText(ChangePassWordActivity.this, getResources().getString(R.string.toast_reminder_colourful13),Toast.LENGTH_SHORT).show();
						smsHasError = true;
					}
					if(!smsHasError){
						HashMap<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("uid", Constants.userId);
						paramMap.put("phone", accountText);
						paramMap.put("type", "4");
						
						HashMap<String, Object> pm = new HashMap<String, Object>();
						pm.put("request", "MSGCODE");
						pm.put("param", paramMap);
						String requestText = RequestEncoder.encode(pm);
						
						// No error view is passed, and this request goes to userMirrorUrl rather
						// than the password URLs.
						PublicGetTask task = new PublicGetTask("", this, null, requestText, Urls.userMirrorUrl);
						task.execute(new VerificationCodeCallback(this, task));
					}
				}
				break;
			default:
				break;
		}
	}
	
	//创建handler,发送消息更新
	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new CountdownHandler(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marked after super.onDestroy; nothing in this class reads it.
		isDestroyed = true;
	}


}

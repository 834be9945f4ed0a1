/*
 * Shows a message list and lets a logged-in user submit a consultation through an input dialog.
 * onCreate loads the list with an "MLIST" request run by MessageListTask inside
 * message_box_layout, and MessageBoxLoadCallback receives the result. The task is kept in
 * messageTask. The editor button in the title bar opens the dialog when a token is present, and
 * otherwise sends the user to LoginActivity. A MessageBoxHandler bound to this activity is created
 * during view setup.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.MessageAdapter;
import app.store.task.MessageListTask;
import com.google.gson.internal.LinkedTreeMap;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.InputDialog;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageBoxActivity extends BaseActivity implements OnClickListener{
	
	private View topView;
	private RelativeLayout leftReturnBtn;
	private RelativeLayout editorBtn;
	private TextView titleView;
	private TextView titleNameView;
	
	private TextView editorBtnText;
	
	ListView messageList;
	
	MessageListTask messageTask;
	MessageAdapter messageAdapter;
	
	Handler handler;
	
	/**
	 * Starts as an empty list, while messageItems starts null; neither is filled by the code in
	 * this class.
	 */
	ArrayList<String> messageTexts = new ArrayList<String>();
	ArrayList<LinkedTreeMap<String, String>> messageItems = null;
	
	/**
	 * The suppression covers the Handler created at the end of this method.
	 */
	@SuppressLint("HandlerLeak")
	private void initViews(){
		topView = (View) findViewById(R.id.top);
		topView.setBackgroundColor(HomeActivity.barColor);
		
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		leftReturnBtn.setVisibility(View.VISIBLE);
		editorBtn = (RelativeLayout) findViewById(R.id.editor_btn);
		editorBtn.setVisibility(View.VISIBLE);
		editorBtnText = (TextView) findViewById(R.id.editor_btn_text);
		editorBtnText.setText(getResources().getString(R.string.consulting));
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.the_message_box));
		titleNameView = (TextView) findViewById(R.id.title_name);
		titleNameView.setVisibility(View.GONE);
		
		messageList = (ListView) findViewById(R.id.have_message);
		
		leftReturnBtn.setOnClickListener(this);
		editorBtn.setOnClickListener(this);
		
		//消息显示
		handler = new MessageBoxHandler(MessageBoxActivity.this);
	}
	
	/**
	 * The submit listener is given both this activity and the builder, while cancel gets a
	 * separate dismiss listener. The dialog is built and shown in one step.
	 */
	public void showConsultDialog(){
		final InputDialog.InputDialogBuilder builder = new InputDialog.InputDialogBuilder(MessageBoxActivity.this);
		builder.setTitle(getResources().getString(R.string.input_consult_content));
		builder.setPositiveButton(getResources().getString(R.string.submit), new MessageBoxSubmitListener(MessageBoxActivity.this, builder));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new MessageBoxDismissListener(MessageBoxActivity.this));
		builder.create().show();
	}
	
	public void loadMessages(){
		HashMap<String, Object> cparams = new HashMap<String, Object>();
		cparams.put("uid", Constants.userId);
		// The token is added only when it is non-empty, so a logged-out user still requests the
		// list with just the user id.
		if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null && GlobalState.selectedItem.get("token").length() != 0) {
			cparams.put("token", GlobalState.selectedItem.get("token"));
		}
		HashMap<String, Object> jsonParamsMap = new HashMap<String, Object>();
		jsonParamsMap.put("request", "MLIST");
		jsonParamsMap.put("param", cparams);
		String jsonStr = RequestEncoder.encode(jsonParamsMap);

		messageTask = new MessageListTask("", this, (ViewGroup) findViewById(R.id.message_box_layout), jsonStr);
		TaskCallback callback = new MessageBoxLoadCallback(this);
		messageTask.execute(callback);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.message_box_layout);
		
		initViews();
		loadMessages();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
			finish();
			break;
		case R.id.editor_btn:
			PhoneMapUtils.startScaleAnimation(editorBtn, 0.75f);
			// Uses the same logged-in test as loadMessages. Without a token the dialog never
			// opens, and LoginActivity starts instead with "from" set to "home".
			if(GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null && GlobalState.selectedItem.get("token").length() != 0){
				showConsultDialog();
			}else {
				Intent intent = new Intent();
				intent.putExtra("from", "home");
				intent.setClass(MessageBoxActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
}

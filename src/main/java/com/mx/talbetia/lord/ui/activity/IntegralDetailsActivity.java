/*
 * Shows a scrollable detail list fetched from the server under a plain title bar with a back
 * button. onCreate inflates the layout, sets up the bar, then sends one "CJFD" request carrying
 * the stored token and user id. IntegralDetailsListTask runs the request against the
 * integral_details_layout container, and IntegralDetailsLoadCallback receives the result,
 * constructed with this activity and the task.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.store.task.IntegralDetailsListTask;
import com.google.gson.internal.LinkedTreeMap;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.ArrayList;
import java.util.HashMap;

public class IntegralDetailsActivity extends BaseActivity implements OnClickListener{

	private View topView;
	private RelativeLayout leftReturnBtn;
	RelativeLayout noIntegralLayout;
	private TextView titleView;
	private TextView titleNameView;
	
	ArrayList<LinkedTreeMap<String, String>> integralItems = null;
	
	/**
	 * Must run after setContentView, since every lookup reads the inflated layout. The shared top
	 * bar is reused, so the subtitle view is hidden and only the main title is shown.
	 */
	private void initViews(){
		topView = (View) findViewById(R.id.top);
		topView.setBackgroundColor(HomeActivity.barColor);
		
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		leftReturnBtn.setVisibility(View.VISIBLE);
		
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.integral_details2));
		
		titleNameView = (TextView) findViewById(R.id.title_name);
		titleNameView.setVisibility(View.GONE);
		
		noIntegralLayout = (RelativeLayout) findViewById(R.id.no_integral);
		
		leftReturnBtn.setOnClickListener(this);
	}
	
	/**
	 * Reads the token from GlobalState.selectedItem without a null check, so that map must be set
	 * before this screen opens. The user parameters sit nested under "param" next to the "request"
	 * code. The whole map is encoded once by RequestEncoder before it goes to the task.
	 */
	public void loadIntegralDetails(){
		HashMap<String, Object> cparams = new HashMap<String, Object>();
		cparams.put("token", (String) GlobalState.selectedItem.get("token"));
		cparams.put("uid", Constants.userId);
		HashMap<String, Object> jsonParamsMap = new HashMap<String, Object>();
		jsonParamsMap.put("request", "CJFD");
		jsonParamsMap.put("param", cparams);
		String jsonStr = RequestEncoder.encode(jsonParamsMap);
		IntegralDetailsListTask task = new IntegralDetailsListTask("", this, (ViewGroup) findViewById(R.id.integral_details_layout), jsonStr);
		TaskCallback callback = new IntegralDetailsLoadCallback(this, task);
		task.execute(callback);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.integral_details_layout);
		
		initViews();
		loadIntegralDetails();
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

		default:
			break;
		}
	}
	
}

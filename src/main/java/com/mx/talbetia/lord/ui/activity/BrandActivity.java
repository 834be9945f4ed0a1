/*
 * Shows one service notice, whose title, body and time come from the shared
 * GlobalState.currentItem map, under a title bar tinted with the home screen's bar colour. Only
 * the left return button is wired, and it closes the screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import common.GlobalState;

public class BrandActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout leftReturnButton;//返回
	private TextView titleText;//标题
	private TextView titleNameView;//标题集合
	private View titleLayout;//标题区
	private ScrollView contentScroll;//内容scrollView
	
	private TextView serviceTitle;//标题
	private TextView serviceInfo;//内容
	private TextView serviceTime;//日期
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_layout);
		
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private void initViews(){
		titleLayout = (RelativeLayout) findViewById(R.id.brand_layout_title);
		// The reused title layout shows the fixed services title in the_title and hides
		// title_name.
		titleLayout.setVisibility(View.VISIBLE);
		titleLayout.setBackgroundColor(HomeActivity.barColor);
		leftReturnButton = (RelativeLayout)findViewById(R.id.left_return_btn);
		leftReturnButton.setVisibility(View.VISIBLE);
		titleText = (TextView)findViewById(R.id.the_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.services));
		titleNameView = (TextView)findViewById(R.id.title_name);
		titleNameView.setVisibility(View.GONE);
		contentScroll = (ScrollView) findViewById(R.id.home_after);//内容
		// Only the country value "TW" swaps the scroll area's background; null, empty or any other
		// value keeps the layout's default.
		if(GlobalState.country != null && !GlobalState.country.equals("")){
			if(GlobalState.country.equals("TW")){//台湾
				contentScroll.setBackgroundResource(R.drawable.pin_pai2);
			}
		}
		serviceTitle = (TextView) findViewById(R.id.service_title);
		serviceInfo = (TextView) findViewById(R.id.service_info);
		serviceTime = (TextView) findViewById(R.id.service_time);
		
		// Each field is filled only when currentItem exists and the key has a non-empty value;
		// otherwise the text from the layout stays.
		if(GlobalState.currentItem != null && GlobalState.currentItem.get("title") != null && !GlobalState.currentItem.get("title").equals("")){
			serviceTitle.setText(GlobalState.currentItem.get("title"));
		}
		if(GlobalState.currentItem != null && GlobalState.currentItem.get("info") != null && !GlobalState.currentItem.get("info").equals("")){
			serviceInfo.setText(GlobalState.currentItem.get("info"));
		}
		if(GlobalState.currentItem != null && GlobalState.currentItem.get("addtime") != null && !GlobalState.currentItem.get("addtime").equals("")){
			serviceTime.setText(GlobalState.currentItem.get("addtime"));
		}
		
		leftReturnButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// Only the return button is registered, so no other id reaches this switch.
		switch (view.getId()){
			case R.id.left_return_btn:
				PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
				finish();
				break;
		}
	}
}

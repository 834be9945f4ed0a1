/*
 * Gold-balance screen: it styles its views from GlobalState colors and named image files. On every
 * start it either sends a user without a stored token to LoginActivity or sends the MONEY request,
 * whose response goes to a callback built with this activity and the task. The back button
 * finishes the screen, while the recharge and recharge-record buttons repeat the token check
 * before opening their screens.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.order.task.ApiResponse;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import net.Urls;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 我的金币页面
 */
public class MySmallChangeActivity extends BaseActivity implements View.OnClickListener {

	private View rootView;
	/** 返回按钮 */
	private RelativeLayout leftReturnBtn;
	/** 标题 */
	private TextView titleText;
	private TextView titleNameText;

	private ImageView goldIcon;

	/** 我的金币余额 */
	private TextView myGoldLabel;
	TextView myGoldNum;

	/** 去充值 */
	TextView gotoRechargeBtn;
	/** 充值记录 */
	private TextView rechargeRecordBtn;

    /**
     * Passed to the recharge screen as the "pay_type" extra; nothing in this class assigns it.
     */
    String payType = "";

	/**
	 * Always prints two decimals, so 12.5 becomes "12.50". The field is package-private, so code
	 * in the same package can use it.
	 */
	DecimalFormat moneyFormat = new DecimalFormat("0.00");

	private void initViews() {
		rootView = findViewById(R.id.home_panicbuying);
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleText = (TextView) findViewById(R.id.the_title);
		titleNameText = (TextView) findViewById(R.id.title_name);

		goldIcon = (ImageView) findViewById(R.id.gold);
		myGoldLabel = (TextView) findViewById(R.id.my_gold);
		myGoldNum = (TextView) findViewById(R.id.my_gold_num);
		gotoRechargeBtn = (TextView) findViewById(R.id.goto_recharge);
		rechargeRecordBtn = (TextView) findViewById(R.id.recharge_record);

		titleNameText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.gold));

		// Colors are read from GlobalState when the views are set up in onCreate, so later changes
		// there do not recolor this screen until it is created again.
		rootView.setBackgroundColor(GlobalState.colorBackground);
		myGoldLabel.setTextColor(GlobalState.colorDivider);
		myGoldNum.setTextColor(GlobalState.colorDivider);

		// 加载图片：金币
		PhoneMapUtils.loadImageFromFile(goldIcon, "yydb_gold.png", ImageView.ScaleType.FIT_CENTER,
				this);
		// 加载背景图片：按钮
		PhoneMapUtils.loadBackgroundFromFile(gotoRechargeBtn, "gg_an_1.png", this);
		PhoneMapUtils.loadBackgroundFromFile(rechargeRecordBtn, "gg_an_2.png", this);

		//设置点击事件
		leftReturnBtn.setOnClickListener(this);
		gotoRechargeBtn.setOnClickListener(this);
		rechargeRecordBtn.setOnClickListener(this);

	}

	/**
	 * 获取用户的所有货币信息
	 */
	public void queryBalance() {

		// Asks for the user's money data with request MONEY and filter "1" to Urls.oneBuyUrl. The
		// task gets no ViewGroup, and SmallChangeDetailCallback handles the response.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("token", (String) GlobalState.selectedItem.get("token"));
		param.put("uid", Constants.userId);
		param.put("filter", "1");
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("request", "MONEY");
		requestMap.put("param", param);
		String requestAsString = RequestEncoder.encode(requestMap);

		ApiResponse requestTask = new ApiResponse("", this, null,
				requestAsString, Urls.oneBuyUrl);
		requestTask.execute(new TaskCallback[]{new SmallChangeDetailCallback(this, requestTask)});
	}

	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		// 返回上一页面
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75F);
			this.finish();
			break;
		case R.id.goto_recharge:
			PhoneMapUtils.startScaleAnimation(gotoRechargeBtn, 0.95F);
			// Both buttons first require a non-empty token in GlobalState.selectedItem and open
			// LoginActivity when it is missing.
			if (GlobalState.selectedItem == null
					|| GlobalState.selectedItem.get("token") == null
					|| GlobalState.selectedItem.get("token").length() == 0) {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				break;
			} else {
				Intent rechargeIntent = new Intent(this, GotoRechargeActivity.class);
				rechargeIntent.putExtra("pay_type", payType);
				this.startActivity(rechargeIntent);
			}
			break;
		case R.id.recharge_record:
			PhoneMapUtils.startScaleAnimation(rechargeRecordBtn, 0.95F);
			if (GlobalState.selectedItem == null
					|| GlobalState.selectedItem.get("token") == null
					|| GlobalState.selectedItem.get("token").length() == 0) {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			} else {
				Intent orderIntent = new Intent(this, IRechargeRecordListActivity.class);
				this.startActivity(orderIntent);
			}
			break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_smallchange_lay);
		//获取页面资源
		initViews();

	}

	@Override
    protected void onStart() {

		super.onStart();
		// Runs on every return to this screen, so the balance is requested again each time.
		// Without a token no query is made and LoginActivity opens; since this repeats on each
		// start, coming back from login still without a token opens login again.
		if (GlobalState.selectedItem == null
                || GlobalState.selectedItem.get("token") == null
                || GlobalState.selectedItem.get("token").length() == 0)  {
		    	Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
		    }else {
			queryBalance();
		}
	}

}

/*
 * Shows after-sales details for the item in GlobalState.currentItem: address, contact, phone,
 * service description and accessories text. Each field is filled only when its map value is
 * present and non-empty; otherwise the layout's own text stays. The phone field is linkified so
 * that its web, email and phone patterns become tappable. The back button animates and closes the
 * activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.GlobalState;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

public class AfterServiceActivity extends BaseActivity implements View.OnClickListener {

	private View titleBar;
	private RelativeLayout leftReturnBtn;
	private TextView titleText, titleName, addressText, contactText,
			phoneText, detailText, accessoriesText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.after_service_layout);
		initViews();
	}

	private void initViews() {
		// The bar here is found by R.id.title and coloured with the shared HomeActivity.barColor.
		titleBar = findViewById(R.id.title);
		titleBar.setBackgroundColor(HomeActivity.barColor);
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		leftReturnBtn.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.the_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.after_sales_service));
		titleName = (TextView) findViewById(R.id.title_name);
		titleName.setVisibility(View.GONE);
		addressText = (TextView) findViewById(R.id.after_the_address);
		contactText = (TextView) findViewById(R.id.after_the_contact);
		phoneText = (TextView) findViewById(R.id.after_the_phone);
		detailText = (TextView) findViewById(R.id.after_the_detailed);
		accessoriesText = (TextView) findViewById(R.id.after_the_accessories);
		// GlobalState.currentItem must be non-null. Each key is looked up twice, once for the null
		// or empty test and once for the text; for example a sale_address of "" keeps the default
		// text.
		if (GlobalState.currentItem.get("sale_address") != null
				&& (!GlobalState.currentItem.get("sale_address").equals(""))) {
			addressText.setText(GlobalState.currentItem.get("sale_address"));
		}
		if (GlobalState.currentItem.get("saleman") != null
				&& (!GlobalState.currentItem.get("saleman").equals(""))) {
			contactText.setText(GlobalState.currentItem.get("saleman"));
		}
		if (GlobalState.currentItem.get("sale_phone") != null
				&& (!GlobalState.currentItem.get("sale_phone").equals(""))) {
			phoneText.setText(GlobalState.currentItem.get("sale_phone"));
			// Linkify runs after setText so it scans the new text; the three masks are OR-ed, so
			// URLs, email addresses and phone numbers all become links. It is skipped when the
			// phone value is missing or empty.
			Linkify.addLinks(phoneText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
		}
		if (GlobalState.currentItem.get("sale_service") != null
				&& (!GlobalState.currentItem.get("sale_service").equals(""))) {
			detailText.setText(GlobalState.currentItem.get("sale_service"));
		}
		if (GlobalState.currentItem.get("sale_price") != null
				&& (!GlobalState.currentItem.get("sale_price").equals(""))) {
			// The sale_price value is shown in the accessories field.
			accessoriesText.setText(GlobalState.currentItem.get("sale_price"));
		}
		leftReturnBtn.setOnClickListener(this);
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
		}

	}

}

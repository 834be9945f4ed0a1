/*
 * Tops up the user's balance from one screen. onCreate builds the views, marks the first amount
 * and asks the server for the recharge choices; an amount tap only moves selectedIndex. The
 * recharge button copies the chosen amount, bonus and pay type into the selected* fields and opens
 * a confirmation. The listener, callback and handler classes work on the package-visible fields:
 * the choices and selection, payMethod, orderId and payInfo. dismissLoading reports an Alipay
 * result using the orderId and payInfo held at the time of the call.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import app.order.task.AlipayRequestTask;
import app.order.task.ApiResponse;
import common.Constants;
import common.GlobalState;
import net.Urls;
import order.RechargeInfoResponse;

import java.util.HashMap;

/**
 * Tops up the balance: six amounts (the server may replace them and add a bonus, RECINFO), a pay
 * type (Alipay "1" or WeChat "2"), then, after a confirmation, a recharge order (ADDREC) that
 * RechargeOrderCallback pays. The Alipay result goes back to the server (ALIPAY on the recharge
 * pay address); the balance grows only when the server finds the recharge paid.
 */
public class GotoRechargeActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout returnButton;
	private TextView hiddenTitle;
	private TextView titleText;
	private TextView rechargeButton;
	private RadioGroup payGroup;
	/**
	 * Index i of this array is choice i everywhere: selectAmount, amountOf, freeOf and the ids in
	 * onClick all use the same 0..5 order.
	 */
	private TextView[] amountViews;

	// the root, where the requests show their progress
	View container;

	// the six choices: amount and bonus, filled from RECINFO by RechargeInfoCallback
	int amount1 = 5, amount2 = 10, amount3 = 20, amount4 = 50, amount5 = 100, amount6 = 200;
	int free1, free2, free3, free4, free5, free6;
	TextView amountView1, amountView2, amountView3, amountView4, amountView5, amountView6;

	// the chosen choice (0..5); the request reads selectedAmount, selectedFree and selectedOption
	private int selectedIndex = 0;
	int selectedAmount = 5;
	int selectedFree = 0;
	String selectedOption = "1";

	// "1" Alipay, "2" WeChat (PaymentMethodListener)
	String payMethod = "1";

	// the recharge order being paid and the raw Alipay result
	String orderId = "";
	String payInfo;

	// Alipay result (PaymentResultHandler) and WeChat result (GotoRechargeMessageHandler)
	Handler payAccount;
	Handler payKey;

	private void initViews() {
		container = findViewById(R.id.panicbuying_list);
		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		hiddenTitle = (TextView) findViewById(R.id.the_title);
		hiddenTitle.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText(getResources().getString(R.string.goto_recharge));

		amountView1 = (TextView) findViewById(R.id.text5);
		amountView2 = (TextView) findViewById(R.id.text10);
		amountView3 = (TextView) findViewById(R.id.text20);
		amountView4 = (TextView) findViewById(R.id.text50);
		amountView5 = (TextView) findViewById(R.id.text100);
		amountView6 = (TextView) findViewById(R.id.text200);
		// The array order ties each view to an index; with the defaults, text50 is index 3 and
		// amountOf(3) returns amount4, which is 50.
		amountViews = new TextView[] { amountView1, amountView2, amountView3, amountView4, amountView5, amountView6 };
		for (int i = 0; i < amountViews.length; i++) {
			// The label is the amount at creation time; adding "" turns the int into text, so
			// index 0 shows "5".
			amountViews[i].setText(amountOf(i) + "");
			amountViews[i].setOnClickListener(this);
		}
		// The first choice is marked at start, which matches the defaults selectedAmount 5 and
		// selectedFree 0.
		selectAmount(0);

		payGroup = (RadioGroup) findViewById(R.id.radioGroup);
		payGroup.setOnCheckedChangeListener(new PaymentMethodListener(this));
		rechargeButton = (TextView) findViewById(R.id.rightoff_involved_in);
		rechargeButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);

		// Both handlers take this screen, so what they receive can reach its fields.
		payAccount = new PaymentResultHandler(this);
		payKey = new GotoRechargeMessageHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goto_recharge_layout);
		// initViews must run first: loadRechargeInfo passes container to its task, and container
		// is only set in initViews.
		initViews();
		loadRechargeInfo();
	}

	/**
	 * The array is rebuilt from the fields on every call, so amounts changed after creation are
	 * read. An index outside 0..5 throws ArrayIndexOutOfBoundsException.
	 */
	private int amountOf(int index) {
		int[] amounts = { amount1, amount2, amount3, amount4, amount5, amount6 };
		return amounts[index];
	}

	/**
	 * Each bonus is 0 until a value is stored in its freeN field.
	 */
	private int freeOf(int index) {
		int[] frees = { free1, free2, free3, free4, free5, free6 };
		return frees[index];
	}

	/**
	 * Only the index is stored. The amount and bonus are read from it when the recharge button is
	 * pressed. Exactly one view is marked selected and coloured; the other five return to white.
	 */
	private void selectAmount(int index) {
		selectedIndex = index;
		for (int i = 0; i < amountViews.length; i++) {
			amountViews[i].setSelected(i == index);
			amountViews[i].setBackgroundResource(i == index ? R.color.selected_amount : R.color.white);
		}
	}

	/** RECINFO: the recharge choices {recharge, free} (RechargeInfoCallback). */
	private void loadRechargeInfo() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		param.put("token", token());
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "RECINFO");
		request.put("param", param);
		// The request is the map {"request": "RECINFO", "param": {uid, token}}, turned into text
		// by RequestEncoder before the task sends it.
		String json = RequestEncoder.encode(request);
		RechargeInfoResponse task = new RechargeInfoResponse(getResources().getString(R.string.please_later), this,
				(ViewGroup) container, json, Urls.oneBuyUrl);
		task.execute(new RechargeInfoCallback(this, task));
	}

	/**
	 * Gives "" when no item is selected or it has no token; onClick treats "" as signed out.
	 */
	private String token() {
		return GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
				? GlobalState.selectedItem.get("token") : "";
	}

	/**
	 * ADDREC: creates a recharge order of amount (plus free as bonus) to be paid by option ("1"
	 * Alipay, "2" WeChat); RechargeOrderCallback starts the payment.
	 */
	public void requestRecharge(int amount, int free, String option, String msg, ViewGroup container) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		param.put("token", token());
		param.put("recharge", amount);
		param.put("free", free);
		param.put("paytype", option);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "ADDREC");
		request.put("param", param);
		String json = RequestEncoder.encode(request);
		ApiResponse task = new ApiResponse(msg, this, container, json, Urls.oneBuyUrl);
		// The callback gets the pay type, so it knows which payment to start for the new order.
		task.execute(new RechargeOrderCallback(this, task, option));
	}

	/**
	 * Called by PaymentResultHandler with the Alipay result in payInfo: reports it for this
	 * recharge order (ALIPAY to the recharge pay address); the reply is not used.
	 */
	void dismissLoading() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		param.put("token", token());
		// orderId is "" until a value is stored in it.
		param.put("oid", orderId);
		param.put("data", payInfo);
		// Always "1", because this method only reports Alipay results.
		param.put("paytype", "1");
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "ALIPAY");
		request.put("param", param);
		String json = RequestEncoder.encode(request);
		// Unlike the other requests, this one passes an empty message and a null container.
		AlipayRequestTask task = new AlipayRequestTask("", this, null, json, Urls.oneBuyRecAlipayUrl);
		task.execute(new NoOpRechargeCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
			finish();
			break;
		// Each amount view id maps to its index, in the same order as amountViews.
		case R.id.text5:
			selectAmount(0);
			break;
		case R.id.text10:
			selectAmount(1);
			break;
		case R.id.text20:
			selectAmount(2);
			break;
		case R.id.text50:
			selectAmount(3);
			break;
		case R.id.text100:
			selectAmount(4);
			break;
		case R.id.text200:
			selectAmount(5);
			break;
		case R.id.rightoff_involved_in:
			PhoneMapUtils.startScaleAnimation(rechargeButton, 0.95f);
			// With no token, for example when GlobalState.selectedItem is null, the login screen
			// opens and no order is sent.
			if (token().length() == 0) {
				startActivity(new Intent(this, LoginActivity.class));
				break;
			}
			// The choice is copied when the button is pressed. At index 3 with the defaults,
			// selectedAmount is 50 and selectedFree is free4, which is 0 unless set. The pay type
			// is copied too, so a radio change while the dialog is open does not alter this order.
			selectedAmount = amountOf(selectedIndex);
			selectedFree = freeOf(selectedIndex);
			selectedOption = payMethod;
			// the confirmation's positive button sends the order (RechargeRetryListener)
			new AlertDialog.Builder(this)
					.setMessage(getResources().getString(R.string.sure_to_submit))
					.setPositiveButton(getResources().getString(R.string.determine), new RechargeRetryListener(this))
					.setNegativeButton(getResources().getString(R.string.cancel), new RechargeCancelListener(this))
					.show();
			break;
		default:
			break;
		}
	}
}

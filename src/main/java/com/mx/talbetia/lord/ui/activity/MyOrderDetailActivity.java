/*
 * Shows one order's details: onCreate builds the views, reads the order id from the intent extra
 * "oid" and sends an encoded UOI request whose result goes to OrderDetailCallback. Clicks then act
 * on orderInfo, productList, payType and payData, which none of this class's own methods assign,
 * so the pay, tracking and Alipay paths depend on those fields being filled first. Payment is
 * routed by payType to Alipay, WeChat or an MPAY request, and the two Handlers call
 * loadOrderDetail again when their message carries 0.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import net.Urls;
import pay.OrderPayHelper;
import app.order.task.AddressMessageByTypeTask;
import app.order.task.AlipayRequestTask;
import app.order.task.PayWayTask;
import app.ui.OrderTrackingPopup;
import com.google.gson.internal.LinkedTreeMap;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.CommonDialog;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.talbetia.sdk.wxapi.WechatPayClient;
import com.mx.store8172.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
@SuppressLint("RtlHardcoded")
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout leftReturnButton;
	private TextView titleView;
	Button submitOrderButton;

	// 各种View
	TextView orderNumView; // 编号
	TextView orderStatusView; // 状态
	TextView nameView; // 姓名
	TextView phoneView; // 电话
	TextView addressView; // 地址
	ImageView paymentResultImage; // 支付结果图片

	ListView orderItemsListView; // 订单详情lv

	TextView payWayView; // 支付方式
	private RelativeLayout orderTrackingButton; // 订单追踪
	private TextView expressView; // 物流方式
	TextView priceView; // 订单金额
	TextView freightView; // 运费
	TextView costIntegralView; // 抵扣积分
	TextView totalIntegralView; // 积分总额
	TextView totalSumView; // 实际付款
	TextView orderTimeView; // 订单时间
	private TextView leaveMsgTitleView; //订单备注标题view
	TextView leaveMsgTextView; // 订单备注
	TextView noTextView;

	Button confirmReceiptButton; // 确认收货
	Button cancelOrderButton; // 取消订单

	/**
	 * Order data as Gson string maps; onClick and requestAlipay read orderInfo by the keys sum,
	 * type, ocode and id.
	 */
	LinkedTreeMap<String, String> orderInfo = null;
	LinkedTreeMap<String, String> extraInfo = null;
	/**
	 * Only the first entry is read, for its name and description, when building the payment title.
	 */
	ArrayList<LinkedTreeMap<String, String>> productList = null; // 商品集合

	String orderId; // 订单ID

	/**
	 * Fixed two-decimal pattern, so 5 formats as "5.00" and 3.456 as "3.46".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * setCompoundDrawables draws nothing without bounds, so the drawable is sized to its minimum
	 * width and height before being placed on the left side.
	 */
	final void setCompoundDrawableFromRes(TextView v, int id) {
		Drawable d = getResources().getDrawable(id);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		v.setCompoundDrawables(d, null, null, null);		
	}
	
	private View topBar;
	/**
	 * Must run after setContentView, because every findViewById here looks up ids in that layout.
	 */
	private void initViews() {
		topBar=findViewById(R.id.order_detail_top);
		// The top bar takes its color from the static HomeActivity.barColor rather than from the
		// layout.
		topBar.setBackgroundColor(HomeActivity.barColor);
		
		leftReturnButton=(RelativeLayout) findViewById(R.id.left_return_btn);
		titleView=(TextView) findViewById(R.id.the_title);
		titleView.setText(getResources().getString(R.string.order_details));
		orderTrackingButton = (RelativeLayout) findViewById(R.id.right_order_tracking);
		orderTrackingButton.setVisibility(View.VISIBLE);
		
		orderNumView = ((TextView) findViewById(R.id.order_num));
		orderStatusView = ((TextView) findViewById(R.id.order_status));
		nameView = ((TextView) findViewById(R.id.name));
		phoneView = ((TextView) findViewById(R.id.phone));
		addressView = ((TextView) findViewById(R.id.address));
				
		paymentResultImage = (ImageView) findViewById(R.id.result_payment);
		orderItemsListView = (ListView) findViewById(R.id.order_detial_listview);

		payWayView = ((TextView) findViewById(R.id.order_pay_way));
		expressView = ((TextView) findViewById(R.id.wayto_express));
		priceView = ((TextView) findViewById(R.id.order_price));

		freightView = ((TextView) findViewById(R.id.freight));
		costIntegralView = ((TextView) findViewById(R.id.cost_integral));
		totalIntegralView = ((TextView) findViewById(R.id.total_integral_get));
		totalSumView = ((TextView) findViewById(R.id.total_sum));
		orderTimeView = ((TextView) findViewById(R.id.order_time));
		leaveMsgTitleView = ((TextView) findViewById(R.id.Leave_msg_title));
		leaveMsgTextView = ((TextView) findViewById(R.id.Leave_msg_text));
		noTextView = ((TextView) findViewById(R.id.no_text));
		
		// The remark text starts hidden with the no_text placeholder shown in its place.
		leaveMsgTextView.setVisibility(View.GONE);
		noTextView.setVisibility(View.VISIBLE);
		
		cancelOrderButton = ((Button) findViewById(R.id.cancel_order));
		confirmReceiptButton = ((Button) findViewById(R.id.confirm_receipt));
		submitOrderButton = (Button) findViewById(R.id.submit_order1);

		//字体颜色
		payWayView.setTextColor(GlobalState.colorAccent);
		expressView.setTextColor(GlobalState.colorAccent);
		priceView.setTextColor(GlobalState.colorAccent);
		freightView.setTextColor(GlobalState.colorAccent);
		costIntegralView.setTextColor(GlobalState.colorAccent);
		totalIntegralView.setTextColor(GlobalState.colorAccent);
		totalSumView.setTextColor(GlobalState.colorAccent);
				
		leaveMsgTitleView.setBackgroundColor(GlobalState.colorAccent);
		
		//背景图片
		PhoneMapUtils.loadBackgroundFromFile(orderStatusView,"gg_an_1.png",this);
		PhoneMapUtils.loadBackgroundFromFile(cancelOrderButton,"gg_an_1.png",this);
		PhoneMapUtils.loadBackgroundFromFile(submitOrderButton,"gg_an_2.png",this);
		PhoneMapUtils.loadBackgroundFromFile(confirmReceiptButton,"gg_an_1.png",this);
		
		// Every clickable view shares this activity as listener, and onClick tells them apart by
		// view id.
		leftReturnButton.setOnClickListener(this);
		orderTrackingButton.setOnClickListener(this);
		cancelOrderButton.setOnClickListener(this);
		confirmReceiptButton.setOnClickListener(this);
		submitOrderButton.setOnClickListener(this);
	}

	
	/**
	 * Wraps token, uid and oid under "param" with request name "UOI", encodes the map and runs the
	 * task with OrderDetailCallback; onCreate and both payment Handlers call this to fetch the
	 * order again.
	 */
	public void loadOrderDetail() {
		String request = null;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", (String) GlobalState.selectedItem.get("token"));
		param.put("uid", Constants.userId);
		param.put("oid", orderId);
		Map<String, Object> request_param = new HashMap<String, Object>();
		request_param.put("request", "UOI");
		request_param.put("param", param);
		request = RequestEncoder.encode(request_param);
		// The task is given the page's root view and the extra argument "1".
		ViewGroup rootView=(ViewGroup) findViewById(R.id.order_detail);
		AddressMessageByTypeTask addressMessageTask = new AddressMessageByTypeTask("",MyOrderDetailActivity.this, rootView, request, "1");
		addressMessageTask.execute(new TaskCallback[] { new OrderDetailCallback(
				MyOrderDetailActivity.this, addressMessageTask) });		
	}
	/**
	 * payType picks the payment route in onClick ("2", "4" or "5"); payData is sent as "data" by
	 * requestAlipay.
	 */
	String payType;
	String payData;
	@SuppressLint("HandlerLeak")
	Handler wxPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				loadOrderDetail();
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler payResultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				loadOrderDetail();
			}
		}
	};
	/**
	 * Sends an "MPAY" request naming the order by its order code to Urls.moneyPayUrl, with no root
	 * view, and hands the reply to PayCallback.
	 */
	public void requestMobilePay(String orderNumber) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		param.put("token", GlobalState.selectedItem.get("token"));
		param.put("ordercode", orderNumber);
		Map<String, Object> request_param = new HashMap<String, Object>();
		request_param.put("request", "MPAY");
		request_param.put("param", param);
		String request = RequestEncoder.encode(request_param);
		PayWayTask payddrTask = new PayWayTask("",MyOrderDetailActivity.this, null, request,
				Urls.moneyPayUrl);
		payddrTask.execute(new TaskCallback[] { new PayCallback(
				MyOrderDetailActivity.this, payddrTask) });
	}

	/**
	 * Reads orderInfo.get("ocode") directly, so orderInfo must already be loaded; also sends
	 * payData and payType and posts to Urls.nucUrl.
	 */
	public void requestAlipay() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		param.put("token", GlobalState.selectedItem.get("token"));
		param.put("oid", orderId);
		param.put("ordercode",  orderInfo.get("ocode"));
		param.put("data", payData);
		param.put("paytype", payType);
		Map<String, Object> request_param = new HashMap<String, Object>();
		request_param.put("request", "ALIPAY");
		request_param.put("param", param);
		String request = RequestEncoder.encode(request_param);
		AlipayRequestTask alipayTask = new AlipayRequestTask("",
				MyOrderDetailActivity.this, null, request,
				Urls.nucUrl);
		alipayTask.execute(new TaskCallback[] { new OrderDetailAlipayCallback(
				MyOrderDetailActivity.this) });
	}

	private OrderTrackingPopup trackingPopup;
	/**
	 * Starts empty and no method here changes it, so the tracking popup receives "" unless it is
	 * set from outside.
	 */
	String expressNo="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_details);
		
		initViews();
		// The id has to be read before loadOrderDetail, since that request sends orderId as oid.
		orderId = getIntent().getStringExtra("oid");
		loadOrderDetail();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(leftReturnButton,0.75F);
			finish();
			break;
		case R.id.cancel_order:
			PhoneMapUtils.startScaleAnimation(cancelOrderButton,0.9F);
			// The dialog's positive slot carries the cancel label and only dismisses, while the
			// negative slot carries the confirm label and runs CancelOrderClickListener.
			CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
					MyOrderDetailActivity.this);
			builder.setMessage(getResources().getString(R.string.sure_cancel_order));
			builder.setPositiveButton(getResources().getString(R.string.cancel), new CancelDialogDismissListener(this));
			builder.setNegativeButton(getResources().getString(R.string.determine), new CancelOrderClickListener(this));
			builder.create().show();
			break;
		case R.id.submit_order1:
			PhoneMapUtils.startScaleAnimation(submitOrderButton,0.9F);
			// Payment starts only when sum is present, non-empty and not "0", and type is exactly
			// "0"; for example sum "12.50" with type "0" goes on, while type "1" or sum "0" just
			// breaks out.
			if (null == orderInfo || 0 == orderInfo.size()
					|| null == orderInfo.get("sum")
					|| "0".equals(orderInfo.get("sum"))
					|| orderInfo.get("sum").length() == 0
					|| null == orderInfo.get("type")
					|| orderInfo.get("type").length() == 0
					|| !"0".equals(orderInfo.get("type"))) {
				break;
			}
			
			// The title falls back to the fixed placeholder when the first product has no name,
			// and the description falls back to the title.
			String title = "商品标题";
			if (null != productList && null != productList.get(0).get("name")
					&& !productList.get(0).get("name").equals("")) {
				title = productList.get(0).get("name");
			}
			String description = title;
			if (null != productList
					&& null != productList.get(0).get("description")
					&& !productList.get(0).get("description").equals("")) {
				description = productList.get(0).get("description");
			}

			// The order code serves as the merchant trade number and sum as the amount, passed as
			// strings unchanged.
			String out_trade_no = orderInfo.get("ocode");
			String total_fee = orderInfo.get("sum");
			// "2" goes through OrderPayHelper with payResultHandler, "4" through WechatPayClient
			// with wxPayHandler, "5" through the MPAY request; any other value does nothing.
			if (payType.equals("2")) {
				OrderPayHelper alipay2THelper = new OrderPayHelper(this,
						payResultHandler, out_trade_no, title, description,
						total_fee, Urls.alipayIndexUrl);

				alipay2THelper.pay();
			} else if (payType.equals("4")) {
				WechatPayClient wxPayClient = new WechatPayClient(this,
						orderId, wxPayHandler, "WXPAY", Urls.wxPayUrl);
				wxPayClient.pay();
			} else if(payType.equals("5")){ 
				requestMobilePay(out_trade_no);
			}

			break;
		case R.id.confirm_receipt:
			PhoneMapUtils.startScaleAnimation(confirmReceiptButton,0.9F);
			CommonDialog.CommonDialogBuilder builder2 = new CommonDialog.CommonDialogBuilder(
					MyOrderDetailActivity.this);
			builder2.setMessage(getResources().getString(R.string.to_confirm_receipt2));
			// As with cancelling, the cancel label only dismisses and the confirm label runs
			// ConfirmReceiptClickListener.
			builder2.setPositiveButton(getResources().getString(R.string.cancel), new OrderDetailDismissListener(this));
			builder2.setNegativeButton(getResources().getString(R.string.determine), new ConfirmReceiptClickListener(this));
			builder2.create().show();
			break;
		case R.id.right_order_tracking:
			PhoneMapUtils.startScaleAnimation(orderTrackingButton,0.75F);
			// Tracking needs a loaded order with a non-empty id; returning here has the same
			// effect as break since nothing follows the switch.
			if(null == orderInfo
					|| "".equals(orderInfo)
					|| 0 == orderInfo.size()
					|| null == orderInfo.get("id")
					|| "".equals(orderInfo.get("id"))) {
				return;
			}
			// The popup gets expressNo and the order id and is anchored to the bottom right of the
			// page root.
			trackingPopup = new OrderTrackingPopup(this, expressNo, orderInfo.get("id"));
			trackingPopup.showAtLocation((View) findViewById(R.id.order_detail),
					Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

			break;

		default:
			break;
		}
	}
	
}

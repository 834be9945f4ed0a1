/*
 * Shows an order's payment method and shipment tracking in a full-width popup sized to the screen
 * area below the status bar. The constructor inflates the layout, wires the return button and an
 * outside-touch listener, then sends a LOGIS request for order_id through
 * AddressMessageByTypeTask. LogisticsCallback later fills the package-private view fields,
 * orderInfo and logisticsList from the reply.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import app.order.task.AddressMessageByTypeTask;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class OrderTrackingPopup extends PopupWindow {
	/**
	 * These fields are package-private so that LogisticsCallback, OutsideTouchListener and
	 * ReturnButtonClickListener in this package can reach the views.
	 */
	View contentView;
	RelativeLayout returnButton;
	TextView expressView, orderNumView;
	LinearLayout logisticsLayout;
	private TextView payWayView;

	LinkedTreeMap<String, Object> orderInfo = null;
	ArrayList<LinkedTreeMap<String,String>> logisticsList = null;

	public OrderTrackingPopup(final Activity activity, String jsonString, String order_id) {
		super(activity);

		// 获取LayoutInflater实例
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.order_tracking_dialog, null);
		returnButton = (RelativeLayout) contentView.findViewById(R.id.return_btn);
		this.payWayView = (TextView) contentView.findViewById(R.id.pay_way);
		expressView = (TextView) contentView.findViewById(R.id.wayto_express);
		orderNumView = (TextView) contentView.findViewById(R.id.order_num);
		logisticsLayout = (LinearLayout) contentView.findViewById(R.id.logistics_lay);

		returnButton.setOnClickListener(new ReturnButtonClickListener(this));
		// 设置弹出窗体的View
		this.setContentView(contentView);

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// 设置弹出窗体的宽高
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// frame.top is the status bar height, and subtracting it keeps the popup from extending
		// under the bar. Example: a 1920-pixel display with frame.top 72 gives a popup height of
		// 1848.
		int statusBarHeight = frame.top;

		screenHeight -= statusBarHeight;
		this.setWidth(screenWidth);
		this.setHeight(screenHeight);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置弹出动画
		this.setAnimationStyle(2131427333);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x30000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听，触屏位置在弹出框左侧外面则关闭弹出框
		contentView.setOnTouchListener(new OutsideTouchListener(this));
		
		// Only null or "1" selects cash on delivery; any other value, including "", shows online
		// payment.
		if (jsonString == null || jsonString.equals("1")) {
			payWayView.setText(activity.getResources().getString(R.string.cash_on_delivery));
		} else {
			payWayView.setText(activity.getResources().getString(R.string.online_payment2));
		}
		
		HashMap<String, Object> sendParam = new HashMap<String, Object>() ;
		sendParam.put("id", order_id);
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("request", "LOGIS");
		data.put("param", sendParam);
		// The encoded map nests the order id under param, with request set to LOGIS.
		String bodyParam = RequestEncoder.encode(data);
		AddressMessageByTypeTask logisticsInfo = new AddressMessageByTypeTask("", activity, null, bodyParam, "2");
		// The callback receives the task itself so it can read the task's addressMessage once the
		// reply arrives. Until the callback runs, the views keep their layout text.
		logisticsInfo.execute(new LogisticsCallback(this, logisticsInfo, activity));

	}

}

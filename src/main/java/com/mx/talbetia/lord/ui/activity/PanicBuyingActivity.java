/*
 * Lists the panic-buy rounds of one price with a loading footer. onResume clears
 * GlobalState.pendingItems2 and the adapter, marks a load as pending and sends ONELIST through
 * requestList. PanicBuyingScrollListener and PanicBuyingRefreshListener are built with this
 * activity and PanicBuyingListCallback receives each reply, so the loading and hasMore flags and
 * the shared list are the state they share. For a signed-in user requestHint runs too, and
 * updateView replaces any earlier popup with a new gold drop animation.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import app.goods.PanicBuyingRoundAdapter;
import app.order.task.AlipayRequestTask;
import app.store.task.VipGoodsListTask;
import common.Constants;
import common.GlobalState;
import effect.GoldDropView;
import net.Urls;

import java.util.HashMap;

/**
 * The 5- or 10-yuan panic-buy rounds (intent extra "type" "5" or "10"), refreshed by a pull and
 * paged by scrolling to the end. When the server has a hint for the signed-in user, a gold drop
 * popup shows over the list.
 */
@SuppressLint("InflateParams")
public class PanicBuyingActivity extends BaseActivity implements OnClickListener {

	private View mainView;
	private View footerView;
	private RelativeLayout returnButton;
	private TextView hiddenTitle;
	private TextView titleText;

	NewPullToRefreshView refreshView;
	ListView listView;
	View emptyView;
	// the footer's loading row and its "no more" text
	View footerLoading;
	TextView noMoreText;
	PanicBuyingRoundAdapter adapter;

	// Blocks a second request while one is pending; PanicBuyingListCallback clears it.
	boolean loading = false;
	/**
	 * Paging stops while false; onResume sets it back to true.
	 */
	boolean hasMore = true;

	// the round price, "5" or "10"
	String type = "5";

	private GoldDropView goldDropView;
	/**
	 * The gold drop popup; the field is kept after dismiss, so closeDropPopup always works on the
	 * last one shown.
	 */
	PopupWindow dialog;

	private void initViews() {
		mainView = findViewById(R.id.home_panicbuying);
		footerView = getLayoutInflater().inflate(R.layout.loading_lay, null);
		footerLoading = footerView.findViewById(R.id.loading_lay);
		noMoreText = (TextView) footerView.findViewById(R.id.noGoods);

		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		hiddenTitle = (TextView) findViewById(R.id.the_title);
		// The right-hand title bar text is not used on this screen.
		hiddenTitle.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_name);
		// Any type other than "10", the default "5" included, gets the five-yuan title.
		titleText.setText(getResources().getString(type.equals("10") ? R.string.ten_yuan : R.string.five_yuan));

		emptyView = findViewById(R.id.no_data);
		refreshView = (NewPullToRefreshView) findViewById(R.id.list_PullToRefreshView);
		listView = (ListView) findViewById(R.id.goods_list);
		// The footer is added before any adapter is set, which older ListView versions require.
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new PanicBuyingScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new PanicBuyingRefreshListener(this));
		returnButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_panicbuying_lay);
		// A missing or empty "type" extra keeps "5"; any other value is sent to the server as it
		// is.
		if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equals("")) {
			type = getIntent().getStringExtra("type");
		}
		initViews();
	}

	/**
	 * Every return to the screen reloads the first page, closes a gold drop still showing and asks
	 * for the hint when the user is signed in.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		emptyView.setVisibility(View.GONE);
		noMoreText.setVisibility(View.GONE);
		// loading is raised before the request so the scroll listener cannot start a second page
		// load while the first page is pending.
		loading = true;
		hasMore = true;
		// Rounds and adapter from an earlier visit are dropped, so the first page starts from an
		// empty list.
		GlobalState.pendingItems2 = null;
		adapter = null;
		// First page: empty bid and action, with please_later passed as the task's message.
		requestList("", Constants.userId, "", getResources().getString(R.string.please_later), (ViewGroup) mainView, false);
		closeDropPopup();
		// requestHint is only called with a non-empty token in GlobalState.selectedItem, which it
		// reads without checking.
		if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
				&& GlobalState.selectedItem.get("token").length() != 0) {
			requestHint(mainView);
		}
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before the activity goes away so its window is not left attached
		// to a finished activity.
		closeDropPopup();
		super.onDestroy();
	}

	/**
	 * Does nothing until updateView has run once; the fields are not cleared, so later calls stop
	 * and dismiss the same objects again.
	 */
	private void closeDropPopup() {
		if (goldDropView != null && dialog != null) {
			goldDropView.stop();
			dialog.dismiss();
		}
	}

	/**
	 * ONELIST for this screen's price type; bid is the last round's bid when paging ("DOWN").
	 * refresh empties the cached rounds before the reply is merged.
	 */
	public void requestList(String bid, String uid, String action, String msg, ViewGroup container, boolean refresh) {
		// The body is {"request": "ONELIST", "param": {...}} encoded by RequestEncoder; status is
		// always "1" and type is this screen's price.
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("bid", bid);
		paramMap.put("uid", uid);
		paramMap.put("action", action);
		paramMap.put("status", "1");
		paramMap.put("type", type);
		HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("request", "ONELIST");
		jsonMap.put("param", paramMap);
		String jsonStr = RequestEncoder.encode(jsonMap);
		VipGoodsListTask requestTask = new VipGoodsListTask(msg, this, container, jsonStr, refresh, Urls.oneBuyUrl);
		requestTask.execute(new PanicBuyingListCallback(this, requestTask, action));
	}

	/**
	 * HINT: on code 1000 PanicBuyingImageCallback shows the gold drop over anchor.
	 */
	public void requestHint(View anchor) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("uid", Constants.userId);
		paramMap.put("token", GlobalState.selectedItem.get("token"));
		HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("request", "HINT");
		jsonMap.put("param", paramMap);
		String jsonStr = RequestEncoder.encode(jsonMap);
		AlipayRequestTask requestTask = new AlipayRequestTask("", this, null, jsonStr, Urls.oneBuyUrl);
		requestTask.execute(new PanicBuyingImageCallback(this, requestTask, anchor));
	}

	/**
	 * Shows the full-screen gold drop popup over anchor. Its "I know" button opens my records,
	 * the other one only closes it.
	 */
	public void updateView(View anchor, boolean save) {
		// Any earlier popup and animation are closed first, so at most one is on screen.
		closeDropPopup();
		goldDropView = new GoldDropView(this);
		View view = getLayoutInflater().inflate(R.layout.view_drop_gold_animation, null);
		LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
		container.addView(goldDropView);
		goldDropView.start(16);
		goldDropView.setLayerType(View.LAYER_TYPE_NONE, null);
		dialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_color)));
		// With a background drawable set, a touch outside dismisses the popup; focusable lets it
		// take the Back key.
		dialog.setOutsideTouchable(true);
		dialog.setFocusable(true);
		// The anchor only supplies the window; the popup fills the screen, centred.
		dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		view.findViewById(R.id.btn_ikow).setOnClickListener(new PanicBuyingRecordsClickListener(this, container));
		view.findViewById(R.id.positiveButton).setOnClickListener(new PanicBuyingCloseClickListener(this, container));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
			finish();
			break;
		default:
			break;
		}
	}
}

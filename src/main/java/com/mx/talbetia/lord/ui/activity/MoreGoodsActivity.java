/*
 * Shows a product list split across three tabs, each backed by a different request. The first tab
 * sends "GOODL" through AroundStoreListTask, the second "DGLIST" through OldGoodsListTask, and the
 * third "JLIST" through IntegralGoodsListTask, each with its own callback. selectTab restyles the
 * tabs and records the choice in currentAction. reloadGoodsList clears the paging flags, the
 * adapters and the shared category, menu and cart lists in GlobalState, then turns currentAction
 * into the matching request. onStart calls reloadGoodsList, so the list is rebuilt from scratch
 * each time the screen becomes visible and keeps the last chosen tab.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.GoodsAdapter;
import app.goods.TwoColumnGoodsAdapter;
import app.store.task.AroundStoreListTask;
import app.store.task.IntegralGoodsListTask;
import app.store.task.OldGoodsListTask;
import callback.TaskCallback;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

public class MoreGoodsActivity extends BaseActivity implements OnClickListener {

	private View goodsListView;
	private View loadingView;
	private RelativeLayout leftReturnBtn;
	RelativeLayout noDataLayout;
	private TextView titleView;
	private TextView titleNameView;

	private TextView noDataText;

	ListView goodsList;
	NewPullToRefreshView refreshView;

	TwoColumnGoodsAdapter goodsAdapter;

	GoodsAdapter pagedAdapter;

	LinearLayout loadingLayout;
	TextView noGoodsView;

	/**
	 * Paging flags that reloadGoodsList resets to not-loading and more-available, so a new tab
	 * starts without the previous tab's state.
	 */
	boolean isLoading = false;

	boolean hasMore = true;

	// 全部商品tab
	private TextView wholeTab;

	private TextView inProgressTab;

	private TextView announcedTab;

	private RelativeLayout wholeTabLayout;
	private RelativeLayout inProgressTabLayout;
	private RelativeLayout announcedTabLayout;
	
	private TextView wholeTabLine;
	private TextView inProgressTabLine;
	private TextView announcedTabLine;

	/**
	 * Holds "" for the first tab, "1" for the second and "2" for the third. Only reloadGoodsList
	 * reads it, and any other value falls back to the first tab's request.
	 */
	String currentAction = "";

	private void initViews() {

		// Inflated with no parent so it stands alone until it is attached to the list as a footer.
		loadingView = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
		noGoodsView = (TextView) loadingView.findViewById(R.id.noGoods);

		goodsListView = (View) findViewById(R.id.panicbuying_list);
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleView = (TextView) findViewById(R.id.the_title);
		titleNameView = (TextView) findViewById(R.id.title_name);
		titleNameView.setVisibility(View.GONE);
		
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.more_and_more));

		goodsListView.setBackgroundResource(R.color.white);
		noDataLayout = (RelativeLayout) findViewById(R.id.no_data);
		noDataText = (TextView) findViewById(R.id.text_no_data);

		wholeTab = (TextView) findViewById(R.id.the_whole);
		inProgressTab = (TextView) findViewById(R.id.the_hasin);
		announcedTab = (TextView) findViewById(R.id.the_has_announced);
		wholeTabLayout = (RelativeLayout) findViewById(R.id.the_whole_lay);
		inProgressTabLayout = (RelativeLayout) findViewById(R.id.the_hasin_lay);
		announcedTabLayout = (RelativeLayout) findViewById(R.id.the_has_announced_lay);
		wholeTabLine = (TextView) findViewById(R.id.the_whole_line);
		inProgressTabLine = (TextView) findViewById(R.id.the_hasin_line);
		announcedTabLine = (TextView) findViewById(R.id.the_has_announced_line);
		wholeTab.setText(getResources().getString(R.string.all_thegoods));
		inProgressTab.setText(getResources().getString(R.string.home_discount_text));
		announcedTab.setText(getResources().getString(R.string.home_integral_text));

		noDataText.setText(getResources().getString(R.string.no_goods));

		goodsListView.setBackgroundColor(GlobalState.colorBackground);
		
		// Initial styling highlights only the first tab's text. All three underline bars take the
		// accent colour here, and selectTab later only toggles which bar is visible.
		wholeTab.setTextColor(GlobalState.colorAccent);
		wholeTabLine.setBackgroundColor(GlobalState.colorAccent);
		inProgressTabLine.setBackgroundColor(GlobalState.colorAccent);
		announcedTabLine.setBackgroundColor(GlobalState.colorAccent);

		refreshView = (NewPullToRefreshView) findViewById(R.id.refresh_view);
		goodsList = (ListView) findViewById(R.id.list_view);
		// The footer is added before any adapter is set on the list, which older ListView versions
		// require for a footer to appear.
		goodsList.addFooterView(loadingView);
		goodsList.setOnScrollListener(new MoreGoodsScrollListener(this));

		leftReturnBtn.setOnClickListener(this);
		wholeTabLayout.setOnClickListener(this);
		inProgressTabLayout.setOnClickListener(this);
		announcedTabLayout.setOnClickListener(this);

		refreshView.setOnHeaderRefreshListener(new MoreGoodsRefreshListener(this));
	}

	/**
	 * 同时只能有一个选项卡被选中
	 * 
	 * @param tab
	 */
	private void selectTab(int tab) {

		// Every tab is first reset to the fixed grey colour and a hidden underline, then the
		// switch restyles only the chosen one, so exactly one tab stays highlighted. A value
		// outside 0 to 2 leaves all three unselected and starts no reload.
		wholeTab.setTextColor(0xff777476);
		inProgressTab.setTextColor(0xff777476);
		announcedTab.setTextColor(0xff777476);
		
		wholeTabLine.setVisibility(View.INVISIBLE);
		inProgressTabLine.setVisibility(View.INVISIBLE);
		announcedTabLine.setVisibility(View.INVISIBLE);
		

		switch (tab) {
		case 0:
			wholeTab.setTextColor(GlobalState.colorAccent);
			wholeTabLine.setVisibility(View.VISIBLE);
			currentAction = "";
			reloadGoodsList(currentAction);
			break;
		case 1:
			inProgressTab.setTextColor(GlobalState.colorAccent);
			inProgressTabLine.setVisibility(View.VISIBLE);
			currentAction = "1";
			reloadGoodsList(currentAction);
			break;
		case 2:
			announcedTab.setTextColor(GlobalState.colorAccent);
			announcedTabLine.setVisibility(View.VISIBLE);
			currentAction = "2";
			reloadGoodsList(currentAction);
			break;

		default:
			break;
		}

	}

	/**
	 * Example: with action "1", the list scrolls to the top, the no-goods text is hidden, both
	 * adapters are dropped and requestDiscountList is called. The id and action request fields are
	 * always sent empty from here, because the tab is chosen by which request method runs, not by
	 * the action parameter.
	 */
	private void reloadGoodsList(String action) {
		noGoodsView.setVisibility(View.GONE);
		goodsList.setSelection(0);
		isLoading = false;
		hasMore = true;
		// Cleared here and in onCreate, so each request starts with these shared lists null.
		GlobalState.categoryItems = null;
		GlobalState.menuItems = null;
		GlobalState.cartItems = null;
		goodsAdapter = null;
		pagedAdapter = null;
		if (action.equals("1")) {
			requestDiscountList("", "", getResources().getString(R.string.please_later), (ViewGroup) goodsListView, false);
		} else if (action.equals("2")) {
			requestIntegralList("", "", getResources().getString(R.string.please_later), (ViewGroup) goodsListView, false);
		} else {
			requestGoodsList("", "", getResources().getString(R.string.please_later), (ViewGroup) goodsListView, false);
		}
	}

	/**
	 * The three request methods build the same parameter shape and differ only in request code,
	 * task class and callback. The action value goes both into the request and to the callback.
	 * message is the progress text, and container is the view the task is given.
	 */
	public void requestGoodsList(String id, String action, String message, ViewGroup container, boolean background) {
		HashMap<String, Object> cparams = new HashMap<String, Object>();
		cparams.put("uid", Constants.userId);
		cparams.put("id", id);
		cparams.put("action", action);

		HashMap<String, Object> jsonParamsMap = new HashMap<String, Object>();
		jsonParamsMap.put("request", "GOODL");
		jsonParamsMap.put("param", cparams);

		String jsonStr = RequestEncoder.encode(jsonParamsMap);
		AroundStoreListTask categoryTask = new AroundStoreListTask(message, this, container, jsonStr, background);
		TaskCallback callback = new MoreGoodsNewCallback(this, categoryTask, action);
		categoryTask.execute(callback);
	}

	public void requestDiscountList(String id, String action, String message, ViewGroup container, boolean background) {
		HashMap<String, Object> cparams = new HashMap<String, Object>();
		cparams.put("uid", Constants.userId);
		cparams.put("id", id);
		cparams.put("action", action);

		HashMap<String, Object> jsonParamsMap = new HashMap<String, Object>();
		jsonParamsMap.put("request", "DGLIST");
		jsonParamsMap.put("param", cparams);

		String jsonStr = RequestEncoder.encode(jsonParamsMap);
		OldGoodsListTask categoryTask = new OldGoodsListTask(message, this, container, jsonStr, background);
		TaskCallback callback = new MoreGoodsHotCallback(this, categoryTask, action);
		categoryTask.execute(callback);
	}

	public void requestIntegralList(String id, String action, String message, ViewGroup container, boolean background) {
		HashMap<String, Object> cparams = new HashMap<String, Object>();
		cparams.put("uid", Constants.userId);
		cparams.put("id", id);
		cparams.put("action", action);

		HashMap<String, Object> jsonParamsMap = new HashMap<String, Object>();
		jsonParamsMap.put("request", "JLIST");
		jsonParamsMap.put("param", cparams);

		String jsonStr = RequestEncoder.encode(jsonParamsMap);
		IntegralGoodsListTask categoryTask = new IntegralGoodsListTask(message, this, container, jsonStr, background);
		TaskCallback callback = new MoreGoodsSecondCallback(this, categoryTask, action);
		categoryTask.execute(callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.records_list_layout);

		// Cleared before the views are built; the reload in onStart clears them again.
		GlobalState.categoryItems = null;
		GlobalState.menuItems = null;
		GlobalState.cartItems = null;

		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 重新加载获取商品
		reloadGoodsList(currentAction);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
			finish();
			break;
		case R.id.the_whole_lay:
			// The scale animation plays first, then selectTab sends a new request even when the
			// tapped tab is already selected.
			PhoneMapUtils.startScaleAnimation(wholeTabLayout, 0.95f);
			selectTab(0);
			break;
		case R.id.the_hasin_lay:
			PhoneMapUtils.startScaleAnimation(inProgressTabLayout, 0.95f);
			selectTab(1);
			break;
		case R.id.the_has_announced_lay:
			PhoneMapUtils.startScaleAnimation(announcedTabLayout, 0.95f);
			selectTab(2);
			break;
		default:
			break;
		}
	}
}

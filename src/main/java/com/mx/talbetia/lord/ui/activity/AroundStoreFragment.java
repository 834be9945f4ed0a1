/*
 * Shows a pull-to-refresh list of nearby stores and lets the user search it or switch
 * location-based search on and off. onAttach stores the host activity as context. onCreateView
 * then inflates the main, header and footer layouts, wires them in initViews and sends the first
 * request. requestData wraps the query fields in a param map under request "AROUND", encodes it
 * with RequestEncoder and runs a NearbyStoreListTask with a ListLoadCallback. onClick slides the
 * title and list to reveal or hide the search bar, and toggles location search. The single dialog
 * timer is cancelled in onPause and onDestroyView.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import app.goods.AroundStoreAdapter;
import app.store.task.NearbyStoreListTask;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;
import java.util.Timer;

/**
 * 周边商场
 * 
 */
public class AroundStoreFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set from getActivity() in onAttach, which runs before onCreateView, so every view and dialog
	 * built here can use it.
	 */
	Context context;

	EditText searchEdit;
	InputMethodManager inputMethodManager;
	NewPullToRefreshView pullToRefreshView;
	ListView listView;
	AroundStoreAdapter adapter;
	// 显示加载信息到listView的页脚进度条
	LinearLayout loadingLayout;
	TextView noGoodsText;

	View mainView;

	private RelativeLayout titleLayout;
	private RelativeLayout leftReturnButton;
	private TextView titleText;
	private TextView lineTitle;

	private RelativeLayout searchTitleLayout;
	private TextView searchText;
	RelativeLayout searchBarLayout;
	private RelativeLayout searchReturnButton;
	private TextView searchButton;
	private ImageView clearWordIcon;
	private ImageView locationIcon;
	private RelativeLayout locationButton;
	private View headerView;
	private View footerView;
	// 搜索栏是否已经显示
	boolean searchBarHidden = false;
	// 是否开启位置搜索
	private boolean locationEnabled = false;
	// 顶部搜索条高度
	private float titleHeight;
	// 加载等待对话框
	ProgressDialog progressDialog = null;
	// 计时器，对话提示窗口2秒后关闭
	private Timer timer = null;
	//当加载数据开始时为true
	boolean loadStarted = false;
	boolean hasMore = true;

	/**
	 * Needs mainView, headerView, footerView and inputMethodManager already assigned; onCreateView
	 * does that before calling this.
	 */
	@SuppressLint("NewApi")
	private void initViews() {

		loadingLayout = (LinearLayout) footerView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView) footerView.findViewById(R.id.noGoods);

		// 搜索条页眉开始------------------------
		searchTitleLayout = (RelativeLayout) headerView.findViewById(R.id.search_title);
		// 搜索提示文本
		searchText = (TextView) headerView.findViewById(R.id.search_text);
		// 搜索条页眉结束----------------------------
		titleLayout = (RelativeLayout) mainView.findViewById(R.id.my_title);
		searchBarLayout = (RelativeLayout) mainView.findViewById(R.id.search_title_lay);
		searchBarLayout.setVisibility(View.GONE);
		searchButton = (TextView) mainView.findViewById(R.id.search_btn);
		searchEdit = (EditText) mainView.findViewById(R.id.search_edit);
		// The edit box starts unfocusable and the keyboard is hidden, so the search field takes no
		// input until other code enables it.
		searchEdit.setFocusable(false);
		searchEdit.setFocusableInTouchMode(false);
		inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		clearWordIcon = (ImageView) mainView.findViewById(R.id.search_clean_word);
		searchReturnButton = (RelativeLayout) mainView.findViewById(R.id.search_return_btn);
		leftReturnButton = (RelativeLayout) mainView.findViewById(R.id.left_return_btn);
		leftReturnButton.setVisibility(View.INVISIBLE);
		// 标题文字开始----------------
		titleText = (TextView) mainView.findViewById(R.id.the_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.home_around_store_text));

		lineTitle = (TextView) mainView.findViewById(R.id.line_title);
		lineTitle.setVisibility(View.GONE);
		// 标题文字结束---------------------------------
		locationButton = (RelativeLayout) mainView.findViewById(R.id.left_single_location);

		locationButton.setVisibility(View.VISIBLE);

		locationIcon = (ImageView) mainView.findViewById(R.id.single_location);

		// 下拉刷新变量
		pullToRefreshView = (NewPullToRefreshView) mainView.findViewById(R.id.aroundStore_PullToRefreshView);
		listView = (ListView) mainView.findViewById(R.id.listView);

		mainView.setBackgroundColor(GlobalState.colorBackground);

		searchButton.setTextColor(GlobalState.colorAccent);
		// Starts with the location-off icon, matching locationEnabled being false.
		PhoneMapUtils.loadImageFromFile(locationIcon, "zbd_2_top.png", ImageView.ScaleType.FIT_CENTER, context);

		// On older platform versions a ListView takes header and footer views only before
		// setAdapter, so these calls must stay ahead of any adapter assignment.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		// 列表滚动监听
		listView.setOnScrollListener(new LoadMoreScrollListener(this));

	}

	// 显示等待窗口
	private void showProgressDialog(String dialogType) {
		// Any earlier dialog is dismissed and dropped first, so only one progress dialog is open
		// at a time.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = new ProgressDialog(context);
		// "2" selects dialog_message2; any other value, such as "1", falls back to dialog_message.
		if (dialogType.equals("2"))
			progressDialog.setMessage(getResources().getString(R.string.dialog_message2) + "");
		else
			progressDialog.setMessage(getResources().getString(R.string.dialog_message) + "");
		progressDialog.show();
		// Cancelling the previous timer makes sure only the latest dismiss task is pending. For
		// example, two quick toggles leave just one dismissal, two seconds after the second
		// dialog.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new DismissDialogTask(this), 2 * 1000);

	}

	/**
	 * Stores the section number in the arguments under "index"; no code in this class reads it
	 * back.
	 */
	public static AroundStoreFragment newInstance(int sectionNumber) {
		AroundStoreFragment fragment = new AroundStoreFragment();
		Bundle args = new Bundle();
		args.putInt("index", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onPause() {
		// Cancelling here drops a pending dismiss task once the fragment is no longer in the
		// foreground.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onPause();
	}

	/**
	 * 
	 * 显示的视图重写了 onCreateView() 回调方法并返回了一个视图，可称为碎片视图的 分离式碎片布局——即在 XML 布局文件中定义 UI
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 重新初始化缓存商品数据
		GlobalState.recentItems = null;
		// Clearing the adapter lets a re-created view start from an empty list rather than reuse
		// the old adapter.
		adapter = null;
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflated with no parent, so the layout's root layout params are not applied until the
		// view is attached.
		mainView = inflater.inflate(R.layout.home_aroundstore_lay, null);
		// 加载头部布局

		headerView = inflater.inflate(R.layout.search_title_bar, null);
		// 页脚视图
		footerView = inflater.inflate(R.layout.loading_lay, null);

		// 初始化各个组件
		initViews();

		// 第一次显示商品列表之前，先发送请求
		requestData("", "", Constants.userId, getResources().getString(R.string.please_later), "", (ViewGroup) mainView, false);

		// 下拉刷新的回调类
		pullToRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));

		// 搜索条页眉开始-----------------------------------
		searchTitleLayout.setOnClickListener(this);

		searchReturnButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearWordIcon.setOnClickListener(this);
		locationButton.setOnClickListener(this);

		return mainView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
	}

	/**
	 * 客户端向服务器发送请求
	 * 
	 * @param length
	 *            本次请求需要加载数据的长度
	 * @param name
	 *            本次请求需要搜索的关键字名称
	 * @param uid
	 *            用户id
	 * @param url
	 *            加载时显示的提示文字
	 * @param action
	 *            用户行为
	 * @param mainView
	 *            fragment容器
	 * @param loadMore
	 *            表示是否是加载更多的；true表示是；false侧表示不是
	 */
	public void requestData(String length, String name, String uid, String url, String action, ViewGroup mainView, boolean loadMore) {
		// For the first load the map is {uid, action:"", length:"", name:""}, nested as
		// {"request":"AROUND","param":{...}} before encoding.
		HashMap<String, Object> collector = new HashMap<String, Object>();
		// uid为用户id
		collector.put("uid", uid);
		collector.put("action", action);
		collector.put("length", length);
		collector.put("name", name);
		// Only when location search is on does the param map also get "longi" and "lati" entries,
		// taken from two GlobalState fields.
		if (locationEnabled) {
			collector.put("longi", GlobalState.token);
			collector.put("lati", GlobalState.account);
		}
		HashMap<String, Object> main = new HashMap<String, Object>();
		main.put("request", "AROUND");
		main.put("param", collector);
		String rs = RequestEncoder.encode(main);

		// The url argument (loading text) and mainView pass straight to the task. The location
		// toggle passes null and loadMore true.
		NearbyStoreListTask storeTask = new NearbyStoreListTask(url, context, mainView, rs, loadMore);
		storeTask.execute(new ListLoadCallback(this, storeTask));
	}

	@Override
	public void onDestroyView() {
		// As in onPause, the timer is stopped so no dismiss task outlives the view.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_title:
			titleHeight = searchTitleLayout.getHeight();
			// Moves the title bar and the list from 0 to -titleHeight. For example, with a 48 px
			// header both shift up by 48 px over 150 ms, and setFillAfter keeps them there.
			TranslateAnimation aroundStoreBlackAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -titleHeight);
			aroundStoreBlackAnimation.setDuration(150);
			aroundStoreBlackAnimation.setFillAfter(true);
			aroundStoreBlackAnimation.setAnimationListener(new SearchAnimShowListener(this));
			titleLayout.startAnimation(aroundStoreBlackAnimation);
			pullToRefreshView.startAnimation(aroundStoreBlackAnimation);
			searchBarHidden = true;
			break;

		// 搜索条.关闭按钮
		case R.id.search_return_btn:
			PhoneMapUtils.startScaleAnimation(searchReturnButton, 0.95f);
			titleHeight = searchTitleLayout.getHeight();
			// The reverse slide, from -titleHeight back to 0, restores the title and list.
			// SearchAnimHideListener is told when it ends.
			TranslateAnimation aroundStoreBackAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -titleHeight, Animation.ABSOLUTE, 0);
			aroundStoreBackAnimation.setDuration(150);
			aroundStoreBackAnimation.setFillAfter(true);
			aroundStoreBackAnimation.setAnimationListener(new SearchAnimHideListener(this));
			titleLayout.startAnimation(aroundStoreBackAnimation);
			pullToRefreshView.startAnimation(aroundStoreBackAnimation);
			searchBarHidden = false;
			break;

		// 关键字查询并返回搜索结果
		case R.id.search_btn:
			PhoneMapUtils.startScaleAnimation(searchButton, 0.9f);
			String nmText = searchEdit.getText().toString().trim();
			// Text is trimmed first, so input of only spaces counts as empty: a toast is shown and
			// no animation or search starts.
			if (nmText.length() == 0) {
				Toast.makeText(context, getResources().getString(R.string.please_enter), Toast.LENGTH_SHORT).show();
				return;
			}
			titleHeight = searchTitleLayout.getHeight();
			TranslateAnimation aroundStoreHideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -titleHeight, Animation.ABSOLUTE, 0);
			aroundStoreHideAnimation.setDuration(150);
			aroundStoreHideAnimation.setFillAfter(true);
			// The trimmed keyword goes to the animation listener, which receives it when the slide
			// back finishes.
			aroundStoreHideAnimation.setAnimationListener(new SearchAnimHideTipListener(this, nmText));
			titleLayout.startAnimation(aroundStoreHideAnimation);

			pullToRefreshView.startAnimation(aroundStoreHideAnimation);

			searchBarHidden = false;
			break;

		// 顶部搜索栏 清空词条文本框内容 按钮
		case R.id.search_clean_word:
			PhoneMapUtils.startScaleAnimation(clearWordIcon, 0.95f);
			searchEdit.setText("");
			break;

		// 打开和关闭位置搜索功能
		case R.id.left_single_location:
			PhoneMapUtils.startScaleAnimation(locationButton, 0.85f);
			// Turning location on shows dialog "1"; turning it off shows dialog "2". Each branch
			// flips the flag and swaps the icon.
			if (!locationEnabled) {
				showProgressDialog("1");
				locationEnabled = true;
				// When loadImageFromFile returns true, the bundled drawable of the same name is
				// set on the icon instead.
				if (PhoneMapUtils.loadImageFromFile(locationIcon, "zbd_1_top.png", ImageView.ScaleType.FIT_CENTER, context)) {
					locationIcon.setImageResource(R.drawable.zbd_1_top);
				}
			} else {
				showProgressDialog("2");
				locationEnabled = false;
				if (PhoneMapUtils.loadImageFromFile(locationIcon, "zbd_2_top.png", ImageView.ScaleType.FIT_CENTER, context)) {
					locationIcon.setImageResource(R.drawable.zbd_2_top);
				}
			}
			
			// A toggle only requests data if no load is marked started. The flag is set before the
			// call, so repeated taps do not send repeated requests.
			if(!loadStarted){
				loadStarted = true;
				requestData("", "", Constants.userId, "", "", null, true);
			}
			break;
		}
	}

}

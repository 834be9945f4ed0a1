/*
 * Runs the one-yuan screen from several server requests that share this activity's fields.
 * onResume sends ONELIST through requestList, answered in PanicBuyingLoadCallback, and TOPNEW
 * through showLoading, whose headlines OneYuanMarqueeHandler cycles until onPause sets
 * marqueePaused. AdRotateThread, started in onCreate, leads to the ADURL request in
 * updateAdDisplay, which fills adUrl and adList; initAdViews and initIndicator build pages and
 * dots from them, and a daemon thread running AdAutoScrollRunnable calls rotateToNext, so adIndex
 * is shared between that thread and the UI thread. For a signed-in user a HINT request may open
 * the gold drop popup through updateView.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.AutoTextView;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import app.goods.PanicBuyingRoundAdapter;
import app.order.task.AlipayRequestTask;
import app.store.task.PayWayListTask;
import app.store.task.PayWayTask;
import app.store.task.VipGoodsListTask;
import common.Constants;
import common.GlobalState;
import effect.GoldDropView;
import net.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one-yuan panic-buy screen: an ad banner that turns by itself, scrolling headlines, links to
 * the 5- and 10-yuan lists, the announced winners, the buyers' show and my records, and the
 * one-yuan rounds, refreshed by a pull and paged by scrolling to the end. When the server has a
 * hint for the signed-in user, a gold drop popup shows over the screen.
 */
@SuppressLint("InflateParams")
public class PanicBuyingActivtiyOne extends BaseActivity implements OnClickListener {

	private View mainView;
	/**
	 * The banner, headline and link row above the rounds, added to the list as its header.
	 */
	private View headerView;
	private View footerView;
	// the footer's loading row; the scroll listener shows it, the list callback hides it
	LinearLayout loadingLayout;
	TextView noGoodsText;
	private RelativeLayout returnButton;
	/**
	 * The right-hand title bar text, used here as the link to my records.
	 */
	private TextView recordsText;
	private TextView titleText;
	/**
	 * Holds one indicator dot per banner page; initIndicator refills it.
	 */
	private ViewGroup dotContainer;
	private TextView playIntroductionText;
	private TextView fiveYuanText;
	private TextView tenYuanText;
	private TextView latestAnnouncementText;
	private TextView theSunText;

	NewPullToRefreshView refreshView;
	ListView listView;
	/**
	 * Set to null in onCreate and onResume before the first page is requested.
	 */
	PanicBuyingRoundAdapter adapter;

	// Blocks a second goods request while one is pending; PanicBuyingLoadCallback clears it.
	boolean loading = false;
	// Paging stops while false; onResume sets it back.
	boolean hasMore = true;
	boolean firstLoad = true;

	// headlines (TOPNEW) shown one by one by OneYuanMarqueeHandler
	ArrayList<Object> marqueeTexts = null;
	/**
	 * Index of the headline on screen; OneYuanMarqueeHandler advances it and wraps it at the list
	 * size.
	 */
	int marqueeIndex = 0;
	AutoTextView marqueeView;
	/**
	 * One blue span object, reused for every headline.
	 */
	ForegroundColorSpan marqueeSpan = new ForegroundColorSpan(Color.BLUE);
	// Set in onPause; OneYuanMarqueeHandler then stops rescheduling itself.
	boolean marqueePaused = false;
	Handler marqueeHandler;

	// gold drop popup
	private GoldDropView goldDropView;
	PopupWindow dialog;

	// ADURL: the play introduction page and the banner pictures
	String adUrl = "";
	/**
	 * Banner entries from ADURL; each map's "picture" value is loaded as an image URL, and null or
	 * empty means no banner.
	 */
	ArrayList<LinkedTreeMap<String, String>> adList = null;
	private List<View> adViews = null;
	/**
	 * One dot per entry of adViews; read by rotateToNext on the auto-scroll thread.
	 */
	private ImageView[] adDots;
	ViewPager viewPager;
	PanicBuyingListAdapter adPagerAdapter;
	// Read by the auto-scroll thread; set on the UI thread by AdDataCallback.
	volatile boolean adsReady = false;
	/**
	 * The page index; atomic because rotateToNext writes it on the auto-scroll thread while
	 * PageChangeListener and initAdViews write it on the UI thread.
	 */
	AtomicInteger adIndex = new AtomicInteger(0);
	Handler adHandler;
	/**
	 * Guards initIndicator so only one auto-scroll thread is ever started per activity.
	 */
	private boolean autoScrollStarted = false;

	private void initViews() {
		mainView = findViewById(R.id.home_panicbuying);
		// Header and footer are inflated without a parent and added to the list below, before any
		// adapter is set, as older ListView versions require.
		headerView = getLayoutInflater().inflate(R.layout.panicbuy_headlan_lay, null);
		footerView = getLayoutInflater().inflate(R.layout.loading_lay, null);

		loadingLayout = (LinearLayout) footerView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView) footerView.findViewById(R.id.noGoods);

		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		recordsText = (TextView) findViewById(R.id.the_title);
		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText(getResources().getString(R.string.home_panicbuying_text));
		recordsText.setText(getResources().getString(R.string.indiana_records));

		viewPager = (ViewPager) headerView.findViewById(R.id.viewpager_imag);
		dotContainer = (ViewGroup) headerView.findViewById(R.id.viewGroup_imag);
		playIntroductionText = (TextView) headerView.findViewById(R.id.play_introduction);
		fiveYuanText = (TextView) headerView.findViewById(R.id.five_yuan);
		tenYuanText = (TextView) headerView.findViewById(R.id.ten_yuan);
		latestAnnouncementText = (TextView) headerView.findViewById(R.id.latest_announcement);
		theSunText = (TextView) headerView.findViewById(R.id.the_sun);
		marqueeView = (AutoTextView) headerView.findViewById(R.id.the_headlines);
		// the banner is two fifths of the screen width high
		ViewGroup.LayoutParams pagerParams = viewPager.getLayoutParams();
		// For a screen 1080 pixels wide the banner is 1080 * 2 / 5 = 432 pixels high; the integer
		// division drops any fraction.
		pagerParams.height = getResources().getDisplayMetrics().widthPixels * 2 / 5;
		viewPager.setLayoutParams(pagerParams);

		refreshView = (NewPullToRefreshView) findViewById(R.id.list_PullToRefreshView);
		listView = (ListView) findViewById(R.id.goods_list);

		returnButton.setOnClickListener(this);
		recordsText.setOnClickListener(this);
		playIntroductionText.setOnClickListener(this);
		fiveYuanText.setOnClickListener(this);
		tenYuanText.setOnClickListener(this);
		latestAnnouncementText.setOnClickListener(this);
		theSunText.setOnClickListener(this);

		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new AdScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new AdRefreshListener(this));

		// Both handlers belong to the UI thread's looper because they are built here, from
		// onCreate.
		marqueeHandler = new OneYuanMarqueeHandler(this);
		adHandler = new AdPagerHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_panicbuying_lay);
		// Shared rounds and the adapter are cleared before the views exist, so nothing from an
		// earlier screen is shown.
		GlobalState.pendingItems2 = null;
		adapter = null;
		initViews();
		// posts one ad request to the UI thread
		new AdRotateThread(this).start();
	}

	/**
	 * Every return to the screen reloads the first page of rounds and the headlines, closes a
	 * gold drop still showing and asks for the hint when the user is signed in.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		noGoodsText.setVisibility(View.GONE);
		// loading is raised before the request so the scroll listener cannot start a page load
		// while the first page is pending.
		loading = true;
		hasMore = true;
		// marqueePaused is cleared before showLoading(false), so the restarted headline loop keeps
		// rescheduling itself.
		marqueePaused = false;
		// onResume also runs right after onCreate, so on the first visit these are cleared twice.
		GlobalState.pendingItems2 = null;
		adapter = null;
		// First page: empty bid and action, with please_later passed as the task's message.
		requestList("", Constants.userId, "", getResources().getString(R.string.please_later), (ViewGroup) mainView, false);
		showLoading(false);
		closeDropPopup();
		// requestHint is called only with a non-empty token in GlobalState.selectedItem, which it
		// reads without checking.
		if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
				&& GlobalState.selectedItem.get("token").length() != 0) {
			requestHint(mainView);
		}
	}

	@Override
	protected void onPause() {
		// stops the headline loop from rescheduling itself
		marqueePaused = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismissing the popup before the activity goes keeps its window from outliving the
		// activity.
		closeDropPopup();
		super.onDestroy();
	}

	private void closeDropPopup() {
		// Does nothing until updateView has run; the fields stay set, so later calls stop and
		// dismiss the same popup again.
		if (goldDropView != null && dialog != null) {
			goldDropView.stop();
			dialog.dismiss();
		}
	}

	/**
	 * ONELIST for one-yuan rounds (type "1"); bid is the last round's bid when paging ("DOWN").
	 * refresh empties the cached rounds before the reply is merged.
	 */
	public void requestList(String bid, String uid, String action, String msg, ViewGroup container, boolean refresh) {
		// Like every request here, the body is {"request": name, "param": {...}} encoded by
		// RequestEncoder; status is always "1".
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("bid", bid);
		paramMap.put("uid", uid);
		paramMap.put("action", action);
		paramMap.put("status", "1");
		paramMap.put("type", "1");
		HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("request", "ONELIST");
		jsonMap.put("param", paramMap);
		String jsonStr = RequestEncoder.encode(jsonMap);
		VipGoodsListTask requestTask = new VipGoodsListTask(msg, this, container, jsonStr, refresh, Urls.oneBuyUrl);
		// Each call builds a new task; the callback receives that task but not the action.
		requestTask.execute(new PanicBuyingLoadCallback(this, requestTask));
	}

	/**
	 * TOPNEW: loads the headlines. A silent load only swaps the texts; otherwise the marquee
	 * (re)starts.
	 */
	public void showLoading(boolean silent) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("uid", Constants.userId);
		HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("request", "TOPNEW");
		jsonMap.put("param", paramMap);
		String jsonStr = RequestEncoder.encode(jsonMap);
		// PayWayListTask gets no URL argument, unlike the ONELIST and HINT tasks that name
		// oneBuyUrl.
		PayWayListTask requestTask = new PayWayListTask("", this, null, jsonStr);
		requestTask.execute(new PanicBuyingTokenCallback(this, requestTask, silent));
	}

	/**
	 * ADURL: the play introduction link and the banner pictures (AdDataCallback).
	 */
	public void updateAdDisplay(boolean isUpdate) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("uid", Constants.userId);
		HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("request", "ADURL");
		jsonMap.put("param", paramMap);
		String jsonStr = RequestEncoder.encode(jsonMap);
		PayWayTask requestTask = new PayWayTask("", this, null, jsonStr);
		requestTask.execute(new AdDataCallback(this, requestTask));
	}

	/**
	 * HINT: on code 1000 AdImageCallback shows the gold drop over anchor.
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
		requestTask.execute(new AdImageCallback(this, requestTask, anchor));
	}

	/**
	 * Shows the full-screen gold drop popup over anchor. Its "I know" button opens my records,
	 * the other one only closes it.
	 */
	public void updateView(View anchor, boolean save) {
		// Any earlier popup and animation are closed first, so at most one gold drop is on screen.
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
		// The anchor only supplies the window; the full-screen popup is centred on it.
		dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		view.findViewById(R.id.btn_ikow).setOnClickListener(new AdRecordsClickListener(this, container));
		view.findViewById(R.id.positiveButton).setOnClickListener(new AdCloseClickListener(this, container));
	}

	/**
	 * Loads url into imageView through the application's shared image loader and database;
	 * AdImageLoadListener receives scaleType.
	 */
	private void loadAdImage(String url, ImageView imageView, ScaleType scaleType) {
		MyApplication.getInstance().imageLoader.displayImage(url, imageView,
				MyApplication.getInstance().database, new AdImageLoadListener(this, scaleType));
	}

	/** Builds one page view per ad picture (a placeholder when there is none) and the adapter. */
	void initAdViews() {
		adViews = new ArrayList<View>();
		// With no ads one placeholder page is built, so the pager and the dots always have at
		// least one page.
		if (adList == null || adList.size() == 0) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ScaleType.FIT_CENTER);
			imageView.setBackgroundResource(R.drawable.pb_imag);
			adViews.add(imageView);
		} else {
			for (int i = 0; i < adList.size(); i++) {
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ScaleType.FIT_CENTER);
				// An entry with a null or empty picture gets the placeholder; the others start an
				// image load.
				if (adList.get(i).get("picture") != null && !adList.get(i).get("picture").equals("")) {
					loadAdImage(adList.get(i).get("picture"), imageView, ScaleType.FIT_CENTER);
				} else {
					imageView.setBackgroundResource(R.drawable.pb_imag);
				}
				adViews.add(imageView);
			}
		}
		// The index restarts at 0 to match the first page of the new adapter.
		adIndex.set(0);
		adPagerAdapter = new PanicBuyingListAdapter(adViews);
	}

	/** One dot per ad page, the first checked; starts the auto-scroll thread once. */
	void initIndicator() {
		// Must run after initAdViews, since it sizes the dots from adViews; old dots are removed
		// first so a reload does not add a second set.
		dotContainer.removeAllViews();
		adDots = new ImageView[adViews.size()];
		for (int i = 0; i < adViews.size(); i++) {
			ImageView dot = new ImageView(this);
			// The dots are 10 by 10 pixels with 5 pixel side margins; LayoutParams take raw
			// pixels, not dp.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.setMargins(5, 0, 5, 0);
			dot.setLayoutParams(params);
			dot.setBackgroundResource(i == 0 ? R.drawable.ad_radio_checked : R.drawable.ad_radio_normal2);
			adDots[i] = dot;
			dotContainer.addView(dot);
		}
		if (!autoScrollStarted) {
			autoScrollStarted = true;
			Thread autoScroll = new Thread(new AdAutoScrollRunnable(this));
			autoScroll.setDaemon(true);
			autoScroll.start();
		}
	}

	/** Called on the auto-scroll thread: moves to the next page index, then waits two seconds. */
	void rotateToNext() {
		// The array is read once into a local, so a rebuild by initIndicator on the UI thread
		// cannot swap it between the null check and the length read.
		ImageView[] dots = adDots;
		// With no dots count is 1 and the index stays 0; with 3 dots, index 2 becomes (2 + 1) % 3
		// = 0.
		int count = dots == null || dots.length == 0 ? 1 : dots.length;
		adIndex.set((adIndex.get() + 1) % count);
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
			finish();
			break;
		case R.id.the_title:
			PhoneMapUtils.startScaleAnimation(recordsText, 0.95f);
			startActivity(new Intent(this, IndianaRecordsListActivity.class));
			break;
		// The price goes in the "type" extra, which PanicBuyingActivity uses for its title and its
		// ONELIST request.
		case R.id.five_yuan:
			PhoneMapUtils.startScaleAnimation(fiveYuanText, 0.95f);
			Intent fiveIntent = new Intent(this, PanicBuyingActivity.class);
			fiveIntent.putExtra("type", "5");
			startActivity(fiveIntent);
			break;
		case R.id.ten_yuan:
			PhoneMapUtils.startScaleAnimation(tenYuanText, 0.95f);
			Intent tenIntent = new Intent(this, PanicBuyingActivity.class);
			tenIntent.putExtra("type", "10");
			startActivity(tenIntent);
			break;
		case R.id.latest_announcement:
			PhoneMapUtils.startScaleAnimation(latestAnnouncementText, 0.95f);
			startActivity(new Intent(this, IRecordsAnnouncedListActivity.class));
			break;
		case R.id.the_sun:
			PhoneMapUtils.startScaleAnimation(theSunText, 0.95f);
			startActivity(new Intent(this, TheSunActivity.class));
			break;
		case R.id.play_introduction:
			PhoneMapUtils.startScaleAnimation(playIntroductionText, 0.95f);
			// the introduction link comes with the ads
			if (adUrl != null && !adUrl.equals("")) {
				Intent showIntent = new Intent(this, HtmlGraphicDetailsActivity.class);
				showIntent.putExtra("title", getResources().getString(R.string.play_introduction));
				showIntent.putExtra("strUrl", adUrl);
				startActivity(showIntent);
			} else {
				Toast.makeText(this, getResources().getString(R.string.decoration_upgrade), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/** Keeps adIndex and the dots in step with the page shown. */
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// position must be below adDots.length; pages and dots both come from adViews, so
			// their counts match after initIndicator.
			adIndex.set(position);
			for (int i = 0; i < adDots.length; i++) {
				adDots[i].setBackgroundResource(i == position ? R.drawable.ad_radio_checked : R.drawable.ad_radio_normal2);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/** The banner pages; the page object is the view itself. */
	class PanicBuyingListAdapter extends PagerAdapter {

		private List<View> pages;

		PanicBuyingListAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			// Pages are added at index 0 of the pager, and a new click listener with this position
			// is set each time a page is created.
			container.addView(page, 0);
			page.setOnClickListener(new PanicBuyingItemClickListener(this, position));
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view instantiateItem added; a view can have only one parent, so it
			// must go before the pager adds it again.
			container.removeView(pages.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key.
			return view == object;
		}

		@Override
		public int getCount() {
			return pages.size();
		}
	}
}

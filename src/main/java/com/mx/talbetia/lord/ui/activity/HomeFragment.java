/*
 * Builds the store's home screen as a fragment: a goods list whose header holds shortcut buttons,
 * three horizontal goods rows, an event picture, a banner image and an inline video player, with a
 * loading footer below. onCreateView inflates the layouts, wires every view through initViews,
 * then sends three encoded requests (ATTR, INDEX, SHOP) whose callbacks receive this fragment and
 * fill its fields. State is shared with the rest of the app through GlobalState (colors, login
 * token, current item, banner list) and AppPrefs. Lifecycle methods pause, resume and release the
 * shared VideoPlayerManager, re-apply the theme and refresh the message badge on every start.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import app.goods.TwoColumnGoodsAdapter;
import app.store.task.GetStoreInformationTask;
import app.store.task.GoodsListTask;
import app.store.task.MessageListTask;
import app.store.task.StoreInfoTask;
import common.Constants;
import common.GlobalState;
import com.google.gson.internal.LinkedTreeMap;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.CommonDialog;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.talbetia.lord.ui.view.videoview.VideoPlayerManager;
import com.mx.talbetia.lord.ui.view.videoview.VideoSuperPlayer;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.store8172.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each header shortcut is a HomeClickListener with its own index. Network results arrive through
 * callback objects that get this fragment and read or write its package-private fields.
 */
public class HomeFragment extends Fragment
{
	/**
	 * Set by the host through setPageListener; when it is null the category shortcut does nothing.
	 */
	private OnHomeTabListener pageListener;
	private View homeView;
	/**
	 * Assigned from getActivity() in onAttach, so it is null until the fragment is attached;
	 * onCreateView and the click handlers cast or use it as the host Activity.
	 */
	Context context;

	/**
	 * Display width in pixels, read in onCreateView before initViews, which sizes the banner,
	 * video and event picture from it.
	 */
	private int screenWidth;
	int screenHeight;

	private View headerView;
	private View footerView;

	private ImageView todaysMoreImage;
	private ImageView hotMoreImage;
	private ImageView guessMoreImage;

	private TextView latestGoodsTitle;
	private TextView moreGoodsText;

	boolean isRefreshing = false;

	/**
	 * Set back to true when the return-to-top button trims the list, so the next load starts
	 * again.
	 */
	boolean shouldReload = true;

	/**
	 * Event record behind the event picture; click index 12 opens an event only when it is
	 * non-null and non-empty, and reads its "aid" key.
	 */
	LinkedTreeMap<String, String> eventData = null;

	/**
	 * Reused as scratch space by click index 11, which rebuilds GlobalState.bannerItems from it.
	 */
	private ArrayList<LinkedTreeMap<String, String>> goodsList = new ArrayList<LinkedTreeMap<String, String>>();

	LinearLayout loadingLayout;

	TextView noGoodsText;

	ListView goodsListView;

	int pageIndex;

	TwoColumnGoodsAdapter goodsAdapter;

	NewPullToRefreshView pullRefreshView;

	View titleView;

	private RelativeLayout rightQrcodeLayout;
	private RelativeLayout leftSearchLayout;

	ImageView qrcodeButton;
	ImageView searchEditButton;

	TextView qrcodeButtonText;
	TextView searchEditText;
	TextView homeSearchEdit;

	ImageView headerImage;

	RelativeLayout todaysRecommendationLayout;
	RelativeLayout hotThisWeekLayout;
	RelativeLayout guessYouLikeLayout;

	LinearLayout todaysRecommendationGallery;
	LinearLayout hotThisWeekGallery;
	LinearLayout guessYouLikeGallery;

	RelativeLayout eventPicTitle;
	ImageView eventPicImage;

	Button returnToTopButton;

	private LinearLayout categoryBtnLayout;
	private LinearLayout orderTrackingLayout;
	private LinearLayout myCollectionLayout;
	private LinearLayout contactCustomerLayout;
	private LinearLayout messageBoxLayout;

	private ImageView categoryBtnImage;
	private ImageView orderTrackingImage;
	private ImageView myCollectionImage;
	private ImageView contactCustomerImage;
	ImageView messageBoxImage;
	private TextView categoryBtnText;
	private TextView contactCustomerText;
	private TextView orderTrackingText;
	private TextView myCollectionText;
	private TextView messageBoxText;

	private TextView todaysRecommendationTitle;
	private TextView hotThisWeekTitle;
	private TextView guessYouLikeTitle;

	boolean isCategoryLoaded = false;
	boolean isColumnLoaded = false;

	/**
	 * Its string form and size are saved to preferences when the message box is opened, so a later
	 * comparison can tell whether new messages arrived.
	 */
	ArrayList<String> messageIds = new ArrayList<String>();

	boolean isLoggedIn = false;

	VideoSuperPlayer videoPlayer;
	ImageView videoPlayButton;

	boolean isVideoPlaying = false;
	/**
	 * Empty until set elsewhere; click index 13 refuses to play while it is null or empty.
	 */
	String videoUrl = "";
	String videoImageUrl = "";

	/**
	 * Read once from the "appmodule" preference in onCreateView; click index 12 picks the event
	 * screen from it.
	 */
	private String appModule = "";
	/**
	 * Label overrides taken from GlobalState.pendingEntry's "column" entry; applyTheme applies
	 * each non-empty key to its matching text view.
	 */
	private LinkedTreeMap<String, Object> columnData = null;

	/**
	 * Puts a drawable above the text: the given bitmap when present, otherwise the resource resId.
	 * Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
	 * variant, draws nothing without them.
	 */
	private void setTopDrawable(TextView textView, Context context, int resId, Bitmap img)
	{

		Drawable goodstopDrawable;
		if (img != null && !img.equals(""))
		{
			goodstopDrawable = new BitmapDrawable(context.getResources(), img);
		}
		else
		{
			goodstopDrawable = getResources().getDrawable(resId);
		}
		goodstopDrawable.setBounds(0, 0, goodstopDrawable.getMinimumWidth(), goodstopDrawable.getMinimumHeight());

		textView.setCompoundDrawables(null, goodstopDrawable, null, null);

	}

	/**
	 * Loads the URL through the application-wide image loader and its database, and passes a
	 * listener built with the requested scale type.
	 */
	void loadImage(String link, ImageView photoImageView, ScaleType scaleType)
	{
		MyApplication.getInstance().imageLoader.displayImage(link, photoImageView, MyApplication.getInstance().database,
				new ImageScaleTypeListener(this, scaleType));
	}

	/**
	 * Order matters: any earlier playback is released before the shared media player is loaded,
	 * playback starts at position 0, the volume is then set to zero on both channels, and the
	 * callback is attached last so close or completion can restore the cover.
	 */
	void playVideo(String videoUrl, String imgUrl)
	{
		videoPlayer.setCoverImage(imgUrl, true);
		VideoPlayerManager.release();
		isVideoPlaying = true;

		videoPlayer.loadAndPlay(VideoPlayerManager.getMediaPlayer(), videoUrl, 0, false);
		VideoPlayerManager.getMediaPlayer().setVolume(0, 0);
		videoPlayer.setVideoPlayCallback(new VideoPlayCallback(videoPlayButton, videoPlayer, videoUrl, imgUrl));
	}

	/**
	 * Listener for the inline player. It holds the play button as the cover to show again and the
	 * URLs needed to reopen the video full screen.
	 */
	class VideoPlayCallback implements VideoSuperPlayer.VideoPlayerListener
	{

		ImageView coverImage;
		String videoUrl, imageUrl;
		VideoSuperPlayer player;

		public VideoPlayCallback(ImageView coverImage, VideoSuperPlayer player, String videoUrl, String imageUrl)
		{
			this.coverImage = coverImage;
			this.videoUrl = videoUrl;
			this.imageUrl = imageUrl;
			this.player = player;
		}

		/**
		 * Clears the playing flag, closes and releases the player, then swaps visibility back:
		 * cover shown, player hidden (GONE, so it takes no space in the header).
		 */
		private void resetPlayer()
		{
			isVideoPlaying = false;
			player.close();
			VideoPlayerManager.release();
			coverImage.setVisibility(View.VISIBLE);
			player.setVisibility(View.GONE);
		}

		@Override
		public void onPlayerClose()
		{
			resetPlayer();
		}

		/**
		 * Value 1 is ActivityInfo's portrait constant. Only in portrait, and only with a non-empty
		 * video URL, playback resumes and VideoPlayerActivity is started with "video_url" and
		 * "img_url" extras.
		 */
		@Override
		public void onPlayerExitLandscape()
		{
			int orientation = ((Activity) context).getRequestedOrientation();
			if (orientation == 1)
			{
				if (videoUrl != null && !videoUrl.equals("") && videoUrl.length() != 0)
				{
					VideoPlayerManager.resume();
					Intent playIntent = new Intent();
					playIntent.setClass(context, VideoPlayerActivity.class);
					playIntent.putExtra("video_url", videoUrl);
					playIntent.putExtra("img_url", imageUrl);
					((Activity) context).startActivity(playIntent);

				}
			}
		}

		@Override
		public void onPlayerComplete()
		{
			resetPlayer();
		}

	}

	/**
	 * Stores the index under the "index" key of the argument Bundle, so it survives fragment
	 * re-creation by the framework.
	 */
	public static HomeFragment newInstance(int index)
	{
		HomeFragment fragment = new HomeFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Must run after homeView, headerView and footerView are inflated and screenWidth is set,
	 * since it reads views from all three and sizes some from the width.
	 */
	private void initViews()
	{
		titleView = homeView.findViewById(R.id.home_page_title);

		rightQrcodeLayout = (RelativeLayout) homeView.findViewById(R.id.right_qrcode_btn);
		leftSearchLayout = (RelativeLayout) homeView.findViewById(R.id.left_search_btn);
		qrcodeButton = (ImageView) homeView.findViewById(R.id.qrcode_btn);
		searchEditButton = (ImageView) homeView.findViewById(R.id.search_edit_btn);

		qrcodeButtonText = (TextView) homeView.findViewById(R.id.qrcode_btn_text);
		searchEditText = (TextView) homeView.findViewById(R.id.search_edit_text);
		homeSearchEdit = (TextView) homeView.findViewById(R.id.home_search_edit);

		// Alpha 0 makes the title bar fully transparent over the list at start.
		titleView.setBackgroundColor(Color.argb(0, 255, 255, 255));

		pullRefreshView = (NewPullToRefreshView) homeView.findViewById(R.id.main_pull_refresh_view);

		goodsListView = (ListView) homeView.findViewById(R.id.goods_ListView);

		returnToTopButton = (Button) homeView.findViewById(R.id.return_to_top);

		headerImage = (ImageView) headerView.findViewById(R.id.home_header_imag);
		ViewGroup.LayoutParams params = headerImage.getLayoutParams();
		// Gives a 16:9 banner; for a 1080-pixel-wide screen, 1080 * 9 / 16 = 607 after integer
		// division.
		params.height = (screenWidth * 9) / 16;
		headerImage.setLayoutParams(params);

		categoryBtnLayout = (LinearLayout) headerView.findViewById(R.id.category_btn_lay);
		orderTrackingLayout = (LinearLayout) headerView.findViewById(R.id.order_tracking_lay);
		myCollectionLayout = (LinearLayout) headerView.findViewById(R.id.my_collection_lay);
		contactCustomerLayout = (LinearLayout) headerView.findViewById(R.id.contact_customer_lay);
		messageBoxLayout = (LinearLayout) headerView.findViewById(R.id.the_message_box_lay);

		categoryBtnImage = (ImageView) headerView.findViewById(R.id.category_btn_img);
		orderTrackingImage = (ImageView) headerView.findViewById(R.id.order_tracking_img);
		myCollectionImage = (ImageView) headerView.findViewById(R.id.my_collection_img);
		contactCustomerImage = (ImageView) headerView.findViewById(R.id.contact_customer_img);
		messageBoxImage = (ImageView) headerView.findViewById(R.id.the_message_box_img);

		categoryBtnText = (TextView) headerView.findViewById(R.id.category_btn);
		contactCustomerText = (TextView) headerView.findViewById(R.id.contact_customer);
		orderTrackingText = (TextView) headerView.findViewById(R.id.order_tracking);
		myCollectionText = (TextView) headerView.findViewById(R.id.my_collection);
		messageBoxText = (TextView) headerView.findViewById(R.id.the_message_box);

		todaysRecommendationTitle = (TextView) headerView.findViewById(R.id.todays_recommendation_title);
		todaysMoreImage = (ImageView) headerView.findViewById(R.id.todays_more);

		hotThisWeekTitle = (TextView) headerView.findViewById(R.id.hot_this_week_title);
		hotMoreImage = (ImageView) headerView.findViewById(R.id.hot_more);

		guessYouLikeTitle = (TextView) headerView.findViewById(R.id.guess_you_like_title);
		guessMoreImage = (ImageView) headerView.findViewById(R.id.guess_more);

		latestGoodsTitle = (TextView) headerView.findViewById(R.id.the_latest_goods_title);
		moreGoodsText = (TextView) headerView.findViewById(R.id.the_more_goods);

		videoPlayer = (VideoSuperPlayer) headerView.findViewById(R.id.video);
		ViewGroup.LayoutParams videoParams = videoPlayer.getLayoutParams();
		videoParams.height = (screenWidth * 9) / 16;
		videoPlayer.setLayoutParams(videoParams);
		videoPlayButton = (ImageView) headerView.findViewById(R.id.video_playBtn);
		// The player stays hidden until playback starts; the banner image is shown in its place.
		videoPlayer.setVisibility(View.GONE);
		headerImage.setVisibility(View.VISIBLE);

		todaysRecommendationLayout = (RelativeLayout) headerView.findViewById(R.id.todays_recommendation_lay);
		hotThisWeekLayout = (RelativeLayout) headerView.findViewById(R.id.hot_this_week_lay);
		guessYouLikeLayout = (RelativeLayout) headerView.findViewById(R.id.guess_you_like_lay);

		todaysRecommendationGallery = (LinearLayout) headerView.findViewById(R.id.todays_recommendation_gallery);
		hotThisWeekGallery = (LinearLayout) headerView.findViewById(R.id.hot_this_week_gallery);
		guessYouLikeGallery = (LinearLayout) headerView.findViewById(R.id.guess_you_like_gallery);

		eventPicTitle = (RelativeLayout) headerView.findViewById(R.id.event_pic_title);
		eventPicImage = (ImageView) headerView.findViewById(R.id.event_pic);

		ViewGroup.LayoutParams eventPicParams = eventPicImage.getLayoutParams();
		// Event picture height is two fifths of the width, for example 432 pixels on a 1080-pixel
		// screen.
		eventPicParams.height = (screenWidth * 2) / 5;
		eventPicImage.setLayoutParams(eventPicParams);

		loadingLayout = (LinearLayout) footerView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView) footerView.findViewById(R.id.noGoods);

		// Colors and icons are applied before listeners are wired and before the header joins the
		// list.
		applyTheme();

		// Indices map to: 0 category tab, 1 QR scanner, 2 search, 3 brand page, 4 customer
		// service, 5 orders, 6 cart, 7 message box, 8-10 the three "more" lists, 11 return to top,
		// 12 event, 13 video, 14 more goods. The search box and the left search button share index
		// 2.
		categoryBtnLayout.setOnClickListener(new HomeClickListener(0));
		rightQrcodeLayout.setOnClickListener(new HomeClickListener(1));
		leftSearchLayout.setOnClickListener(new HomeClickListener(2));
		homeSearchEdit.setOnClickListener(new HomeClickListener(2));
		headerImage.setOnClickListener(new HomeClickListener(3));
		contactCustomerLayout.setOnClickListener(new HomeClickListener(4));
		orderTrackingLayout.setOnClickListener(new HomeClickListener(5));
		myCollectionLayout.setOnClickListener(new HomeClickListener(6));
		messageBoxLayout.setOnClickListener(new HomeClickListener(7));
		todaysMoreImage.setOnClickListener(new HomeClickListener(8));
		hotMoreImage.setOnClickListener(new HomeClickListener(9));
		guessMoreImage.setOnClickListener(new HomeClickListener(10));

		returnToTopButton.setOnClickListener(new HomeClickListener(11));

		eventPicTitle.setOnClickListener(new HomeClickListener(12));

		videoPlayButton.setOnClickListener(new HomeClickListener(13));

		moreGoodsText.setOnClickListener(new HomeClickListener(14));

		// Header and footer are added before any adapter is set on the list.
		goodsListView.addHeaderView(headerView);
		goodsListView.addFooterView(footerView);

		goodsListView.setOnScrollListener(new HomeScrollListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// Clears the shared banner list so data from an earlier home screen is not shown before
		// the new requests return.
		GlobalState.bannerItems = null;

		goodsAdapter = null;

		// 获取屏幕宽度和高度
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// Column labels are taken only when a pending entry exists and its "column" value is
		// non-empty; that value is cast to a map of names to label objects.
		if (GlobalState.pendingEntry != null && !GlobalState.pendingEntry.equals("")
				&& GlobalState.pendingEntry.get("column") != null && !GlobalState.pendingEntry.get("column").equals(""))
		{
			columnData = (LinkedTreeMap<String, Object>) GlobalState.pendingEntry.get("column");
		}
		SharedPreferences prefs = AppPrefs.getInstance().getPreferences();
		appModule = prefs.getString("appmodule", "");

		homeView = inflater.inflate(R.layout.home_page_lay, null);

		headerView = inflater.inflate(R.layout.home_headlan_lay, null);
		footerView = inflater.inflate(R.layout.loading_lay, null);

		initViews();

		// The three initial loads pass no loading layout and false for pull refresh; INDEX gets
		// empty id and action plus a please-wait message and the root view.
		requestAttr(Constants.userId, null, false);

		requestIndex("", Constants.userId, "", getResources().getString(R.string.please_later), (ViewGroup) homeView, false);
		loadShopData(Constants.userId, null, false);

		// 下拉刷新
		pullRefreshView.setOnHeaderRefreshListener(new HomeRefreshListener(this));

		return homeView;
	}

	/**
	 * Builds an MLIST request for the current user, adding the login token only when one exists,
	 * and runs it with a MessageBadgeCallback bound to this fragment and the task.
	 */
	public void requestMessageList()
	{
		HashMap<String, Object> paramData = new HashMap<String, Object>();
		paramData.put("uid", Constants.userId);
		if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
				&& GlobalState.selectedItem.get("token").length() != 0)
		{
			paramData.put("token", GlobalState.selectedItem.get("token"));
		}
		HashMap<String, Object> hash = new HashMap<String, Object>();
		hash.put("request", "MLIST");
		hash.put("param", paramData);

		String paramDataString = RequestEncoder.encode(hash);
		MessageListTask task = new MessageListTask("", context, null, paramDataString);
		task.execute(new MessageBadgeCallback(this, task));
	}

	// 返回顶部按钮淡出
	final void fadeOutReturnToTop()
	{
		// Fades the button's alpha from 1 to 0 over 500 milliseconds; the listener receives this
		// fragment to act when the fade ends.
		AnimatorSet returnToTopAnim = new AnimatorSet();
		returnToTopAnim.playTogether(ObjectAnimator.ofFloat(returnToTopButton, "alpha", new float[] { 1, 0 }));
		returnToTopAnim.setDuration(500).start();
		returnToTopAnim.addListener(new FadeOutAnimatorListener(this));
	}

	class HomeClickListener implements View.OnClickListener
	{
		final HomeFragment homeFragment = HomeFragment.this;

		/**
		 * Starts at 100, which no case handles, but every constructor call overwrites it with a
		 * real index.
		 */
		private int clickIndex = 100;

		public HomeClickListener(int clickIndex)
		{
			this.clickIndex = clickIndex;
		}

		@Override
		public void onClick(View v)
		{
			switch (clickIndex)
			{
			case 0:
			{
				// The scale animation and tab switch both need a host listener, so without one the
				// tap is ignored.
				if (pageListener != null)
				{
					PhoneMapUtils.startScaleAnimation(categoryBtnLayout, 0.75f);
					pageListener.onTabSelected(0);
				}
			}
				break;

			case 1:
				PhoneMapUtils.startScaleAnimation(rightQrcodeLayout, 0.75f);
				startActivity2(BarCodeTestActivity.class);
				break;

			// Both the search field and its button are animated, since either can be the tapped
			// view.
			case 2:
				PhoneMapUtils.startScaleAnimation(homeSearchEdit, 0.95f);
				PhoneMapUtils.startScaleAnimation(leftSearchLayout, 0.95f);
				startActivity2(SearchActivity.class);
				break;

			case 3:
				PhoneMapUtils.startScaleAnimation(headerImage, 0.95f);
				// Brand and service screens need a current item; without one the same reminder
				// toast is shown.
				if (GlobalState.currentItem != null && !GlobalState.currentItem.equals(""))
				{
					startActivity2(BrandActivity.class);
				}
				else
				{
					Toast.makeText(
									context,
									getResources().getString(
											R.string.toast_reminder_colourful6),
									Toast.LENGTH_SHORT).show();
				}
				break;

			case 4:
			{
				PhoneMapUtils.startScaleAnimation(contactCustomerLayout, 0.85f);
				SharedPreferences prefs = AppPrefs.getInstance().getPreferences();
				String phone = prefs.getString("phone", "");
				// The service dialog needs the current item's address. Without a current item a
				// reminder toast is shown instead.
				if (GlobalState.currentItem != null && !GlobalState.currentItem.equals(""))
				{
					PhoneMapUtils.showServiceDialog(context, phone, GlobalState.currentItem.get("address"));
				}
				else
				{
					Toast.makeText(
									context,
									getResources().getString(
											R.string.toast_reminder_colourful6),
									Toast.LENGTH_SHORT).show();
				}
			}
				break;

			case 5:
			{
				PhoneMapUtils.startScaleAnimation(orderTrackingLayout, 0.85f);
				// A non-empty token on the selected item counts as logged in; otherwise the login
				// screen opens instead of orders.
				if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
						&& GlobalState.selectedItem.get("token").length() != 0)
				{
					startActivity2(MyOrderActivity.class);
				}
				else
				{
					startActivity2(LoginActivity.class);
				}
			}
				break;

			case 6:
			{
				PhoneMapUtils.startScaleAnimation(myCollectionLayout, 0.85f);
				// Same login rule as orders: the cart opens only with a token, else the login
				// screen.
				if (GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
						&& GlobalState.selectedItem.get("token").length() != 0)
				{
					startActivity2(ShoppingCartActivity.class);
				}
				else
				{
					startActivity2(LoginActivity.class);
				}
			}
				break;

			case 7:
			{
				PhoneMapUtils.startScaleAnimation(messageBoxLayout, 0.85f);
				// Saves the current message id list and its count, each committed at once, before
				// the icon is reset and the box opens.
				AppPrefs.getInstance().getEditor().putString("OLD_MESID", messageIds.toString()).commit();
				AppPrefs.getInstance().getEditor().putString("OMESID", String.valueOf(messageIds.size())).commit();
				// 恢复消息图标
				if (PhoneMapUtils.loadImageFromFile(messageBoxImage, "home_xx_nor.png", ScaleType.FIT_CENTER, context))
					messageBoxImage.setImageResource(R.drawable.home_xx_nor);

				startActivity2(MessageBoxActivity.class);
			}
				break;

			case 8:
			{
				// Indices 8 to 10 open the same list screen with from = 2 and attr "1", "2" or "3"
				// for the three header rows, plus the row's display name.
				PhoneMapUtils.startScaleAnimation(todaysMoreImage, 0.75f);
				Intent intent = new Intent();
				intent.putExtra("from", 2);
				intent.putExtra("name", getResources().getString(R.string.todays_recommendation));
				intent.putExtra("attr", "1");
				intent.setClass(context, CommonGoodsListActivity.class);
				startActivity(intent);
			}
				break;

			case 9:
			{
				PhoneMapUtils.startScaleAnimation(hotMoreImage, 0.75f);
				Intent intent = new Intent();
				intent.putExtra("from", 2);
				intent.putExtra("name", getResources().getString(R.string.hot_this_week));
				intent.putExtra("attr", "2");
				intent.setClass(context, CommonGoodsListActivity.class);
				startActivity(intent);
			}
				break;

			case 10:
			{
				PhoneMapUtils.startScaleAnimation(guessMoreImage, 0.75f);
				Intent intent = new Intent();
				intent.putExtra("from", 2);
				intent.putExtra("attr", "3");
				intent.putExtra("name", getResources().getString(R.string.guess_you_like));
				intent.setClass(context, CommonGoodsListActivity.class);
				startActivity(intent);
			}
				break;

			case 11:
			{
				// Keeps only the first ten banner items: they are copied into goodsList, then the
				// shared list is emptied and refilled from that copy. Ten entries must exist,
				// since get(i) runs for i from 0 to 9.
				goodsList.removeAll(goodsList);
				fadeOutReturnToTop();

				for (int i = 0; i < 10; i++)
				{
					goodsList.add((LinkedTreeMap<String, String>) GlobalState.bannerItems.get(i));
				}

				GlobalState.bannerItems.removeAll(GlobalState.bannerItems);
				GlobalState.bannerItems.addAll(goodsList);

				shouldReload = true;
				noGoodsText.setVisibility(View.GONE);

				// The adapter is told about the shortened list and the view jumps back to the
				// first row.
				goodsAdapter.notifyDataSetChanged();
				goodsListView.setSelection(0);
			}
				break;

			case 12:
			{
				PhoneMapUtils.startScaleAnimation(eventPicTitle, 0.95f);

				// With a non-empty module setting that names two different modules in either
				// order, such as "2,1", the event list opens. Any other non-empty value, or an
				// empty one, opens the single event whose "aid" is non-empty; "1" for example
				// opens EventActivity with that id.
				if (eventData != null && eventData.size() != 0 && !eventData.equals(""))
				{
					if (appModule != null && appModule.length() != 0)
						if (appModule.equals("1,2") || appModule.equals("2,1") || appModule.equals("2,3") || appModule.equals("3,2") || appModule.equals("1,3") || appModule.equals("3,1"))
							startActivity2(EventListActivity.class);
						else
						{
							if (eventData.get("aid") != null && eventData.get("aid").length() != 0 && !eventData.get("aid").equals(""))
							{
								Intent intent = new Intent();
								intent.setClass(context, EventActivity.class);
								intent.putExtra("id", eventData.get("aid").toString());
								startActivity(intent);
							}
						}
					else
					{
						if (eventData.get("aid") != null && eventData.get("aid").length() != 0 && !eventData.get("aid").equals(""))
						{
							Intent intent = new Intent();
							intent.setClass(context, EventActivity.class);
							intent.putExtra("id", eventData.get("aid").toString());
							startActivity(intent);
						}
					}
				}
			}
				break;

			case 13:
			{
				PhoneMapUtils.startScaleAnimation(videoPlayButton, 0.9f);
				// Plays inline only on Wi-Fi. Otherwise a dialog asks first; its buttons carry the
				// cancel and confirm labels, with the retry listener on the confirm side.
				if (videoUrl != null && !videoUrl.equals("") && videoUrl.length() != 0)
					if (FileUtils.isWifiConnected())
					{
						videoPlayButton.setVisibility(View.GONE);
						playVideo(videoUrl, videoImageUrl);
					}
					else
					{
						CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);

						builder.setMessage(getResources().getString(R.string.wifi_not_open));

						builder.setPositiveButton(getResources().getString(R.string.cancel),
								new DismissDialogListener(this));

						builder.setNegativeButton(getResources().getString(R.string.determine),
								new RetryVideoDialogListener(this));

						builder.create().show();
					}
			}
				break;

			case 14:
			{
				PhoneMapUtils.startScaleAnimation(moreGoodsText, 0.9f);
				startActivity2(MoreGoodsActivity.class);
			}
				break;

			}

		}

	}

	public void setPageListener(OnHomeTabListener pageListener)
	{
		this.pageListener = pageListener;
	}

	/**
	 * Starts an activity by class with no extras, using the attached context.
	 */
	public void startActivity2(Class activity)
	{
		startActivity(new Intent(context, activity));
	}

	// 为列表显示对应的商品行
	public void populateGoodsRow(final Context context, ArrayList<LinkedTreeMap<String, Object>> consultationList,
			LinearLayout linearLayout)
	{
		linearLayout.removeAllViews();
		LayoutInflater vi = LayoutInflater.from(context);
		for (int i = 0; i < consultationList.size(); i++)
		{
			View goodsLayout = vi.inflate(R.layout.horizontal_scrollview_layout_item, linearLayout, false);

			RelativeLayout relativeLayout = (RelativeLayout) goodsLayout.findViewById(R.id.item_lay);
			ImageView headImageView = (ImageView) goodsLayout.findViewById(R.id.goods_image);
			TextView nameTextView = (TextView) goodsLayout.findViewById(R.id.goods_content);
			TextView priceTextView = (TextView) goodsLayout.findViewById(R.id.price);

			nameTextView.setTextColor(GlobalState.colorDivider);
			priceTextView.setTextColor(GlobalState.colorAccent);

			if (consultationList != null && consultationList.get(i).get("picture") != null
					&& consultationList.get(i).get("picture").toString().length() != 0
					&& !consultationList.get(i).get("picture").toString().equals(""))
			{
				String imageUrl = consultationList.get(i).get("picture").toString();
				loadImage(imageUrl, headImageView, ScaleType.FIT_CENTER);
			}

			// A name, like a picture, is set only when its value is non-empty; otherwise the
			// layout's default stays.
			if (consultationList != null && consultationList.get(i).get("name") != null
					&& consultationList.get(i).get("name").toString().length() != 0
					&& !consultationList.get(i).get("name").toString().equals(""))
			{
				nameTextView.setText(consultationList.get(i).get("name").toString());
			}

			// "jifen" picks the price format and must parse as a number. 0 shows the currency
			// symbol with "dprice" when that is non-zero, else with "price"; for example dprice
			// "0" and price "59" show the symbol and 59. 1 shows "balance", a tab and the points
			// label. Other values leave the price blank.
			if (consultationList != null && consultationList.get(i).get("jifen") != null
					&& consultationList.get(i).get("jifen").toString().length() != 0
					&& Float.parseFloat(consultationList.get(i).get("jifen").toString()) == 0)
			{
				if (consultationList != null && consultationList.get(i).get("dprice") != null
						&& consultationList.get(i).get("dprice").toString().length() != 0
						&& Float.parseFloat(consultationList.get(i).get("dprice").toString()) != 0)
				{
					priceTextView.setText(context.getResources().getString(R.string.currency_symbol)
							+ consultationList.get(i).get("dprice").toString());
				}
				else if (consultationList != null && consultationList.get(i).get("price") != null
						&& consultationList.get(i).get("price").toString().length() != 0
						&& !consultationList.get(i).get("price").toString().equals(""))
				{
					priceTextView.setText(context.getResources().getString(R.string.currency_symbol)
							+ consultationList.get(i).get("price").toString());
				}

			}
			else if (consultationList != null && consultationList.get(i).get("jifen") != null
					&& consultationList.get(i).get("jifen").toString().length() != 0
					&& Float.parseFloat(consultationList.get(i).get("jifen").toString()) == 1)
			{
				if (consultationList != null && consultationList.get(i).get("balance") != null
						&& consultationList.get(i).get("balance").toString().length() != 0
						&& !consultationList.get(i).get("balance").toString().equals(""))
				{
					priceTextView.setText(consultationList.get(i).get("balance").toString() + "\t" + context.getResources().getString(R.string.the_integral));
				}
			}

			// Each item gets its own click listener holding the whole list and its index, so the
			// tap opens the right entry.
			relativeLayout.setOnClickListener(new GoodsClickListener(this, consultationList, i, goodsLayout, context));
			linearLayout.addView(goodsLayout);
		}
	}

	// 获取店铺数据
	public void loadShopData(final String uid, final ViewGroup loadingLay, final boolean isPullRefresh)
	{
		HashMap<String, Object> paramData = new HashMap<String, Object>();
		paramData.put("uid", uid);
		HashMap<String, Object> hash = new HashMap<String, Object>();
		hash.put("request", "SHOP");
		hash.put("param", paramData);

		String paramDataString = RequestEncoder.encode(hash);
		StoreInfoTask task = new StoreInfoTask("", context, loadingLay, paramDataString, isPullRefresh);
		task.execute(new HomeDataCallback(this, task, isPullRefresh));
	}

	// 获取首页商品数据
	public void requestIndex(String opid, final String uid, String opmode, final String message,
			final ViewGroup loadingLay, final boolean isPullRefresh)
	{
		HashMap<String, Object> paramData = new HashMap<String, Object>();
		paramData.put("uid", uid);
		paramData.put("id", opid);
		paramData.put("action", opmode);

		HashMap<String, Object> hash = new HashMap<String, Object>();
		hash.put("request", "INDEX");
		hash.put("param", paramData);

		String paramDataString = RequestEncoder.encode(hash);
		GoodsListTask task = new GoodsListTask(message, context, loadingLay, paramDataString, isPullRefresh);
		task.execute(new HomeListCallback(this, task, isPullRefresh));
	}

	// 获取属性参数
	public void requestAttr(final String uid, final ViewGroup loadingLay, final boolean isPullRefresh)
	{
		HashMap<String, Object> paramData = new HashMap<String, Object>();
		paramData.put("uid", uid);
		HashMap<String, Object> hash = new HashMap<String, Object>();
		hash.put("request", "ATTR");
		hash.put("param", paramData);

		String paramDataString = RequestEncoder.encode(hash);
		GetStoreInformationTask task = new GetStoreInformationTask("", context, loadingLay, paramDataString,
				isPullRefresh);

		task.execute(new HomeBannerCallback(this, task));
	}

	// 配置栏目
	private void applyTheme()
	{
		homeView.setBackgroundColor(GlobalState.colorBackground);
		categoryBtnText.setTextColor(GlobalState.colorDivider);
		orderTrackingText.setTextColor(GlobalState.colorDivider);
		myCollectionText.setTextColor(GlobalState.colorDivider);
		contactCustomerText.setTextColor(GlobalState.colorDivider);
		messageBoxText.setTextColor(GlobalState.colorDivider);
		todaysRecommendationTitle.setTextColor(GlobalState.colorDivider);
		hotThisWeekTitle.setTextColor(GlobalState.colorDivider);
		guessYouLikeTitle.setTextColor(GlobalState.colorDivider);
		latestGoodsTitle.setTextColor(GlobalState.colorDivider);
		moreGoodsText.setTextColor(GlobalState.colorDivider);
		PhoneMapUtils.loadImageFromFile(qrcodeButton, "home_sm.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(searchEditButton, "home_ss.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(videoPlayButton, "home_play.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(categoryBtnImage, "home_fl_nor.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(orderTrackingImage, "home_dd.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(myCollectionImage, "home_gwc_nor.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(contactCustomerImage, "home_kf_nor.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(messageBoxImage, "home_xx_nor.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(todaysMoreImage, "home_gd.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(hotMoreImage, "home_gd.png", ScaleType.FIT_CENTER, context);
		PhoneMapUtils.loadImageFromFile(guessMoreImage, "home_gd.png", ScaleType.FIT_CENTER, context);

		// Each column key is applied only when present and non-empty, so a partial map changes
		// only those labels.
		if (columnData != null && !columnData.equals(""))
		{
			if (columnData.get("fl") != null && !columnData.get("fl").equals(""))
			{
				categoryBtnText.setText(columnData.get("fl").toString());
			}
			if (columnData.get("ddzz") != null && !columnData.get("ddzz").equals(""))
			{
				orderTrackingText.setText(columnData.get("ddzz").toString());
			}
			if (columnData.get("gwc") != null && !columnData.get("gwc").equals(""))
			{
				myCollectionText.setText(columnData.get("gwc").toString());
			}
			if (columnData.get("kf") != null && !columnData.get("kf").equals(""))
			{
				contactCustomerText.setText(columnData.get("kf").toString());
			}
			if (columnData.get("xx") != null && !columnData.get("xx").equals(""))
			{
				messageBoxText.setText(columnData.get("xx").toString());
			}
			if (columnData.get("jrtj") != null && !columnData.get("jrtj").equals(""))
			{
				todaysRecommendationTitle.setText(columnData.get("jrtj").toString());
			}
			if (columnData.get("bzrm") != null && !columnData.get("bzrm").equals(""))
			{
				hotThisWeekTitle.setText(columnData.get("bzrm").toString());
			}
			if (columnData.get("cnxh") != null && !columnData.get("cnxh").equals(""))
			{
				guessYouLikeTitle.setText(columnData.get("cnxh").toString());
			}
			if (columnData.get("zxsp") != null && !columnData.get("zxsp").equals(""))
			{
				latestGoodsTitle.setText(columnData.get("zxsp").toString());
			}
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		applyTheme();
		// 根据数量切换购物车图标
		SharedPreferences prefs = AppPrefs.getInstance().getPreferences();
		// The badge count is stored under a key equal to the saved phone account, defaulting to 0.
		// The selected cart icon is shown only for a non-zero count with a logged-in user;
		// otherwise the normal icon.
		String phone_account = prefs.getString("phone_account", "");
		int MsgBadgeCount = prefs.getInt(phone_account, 0);
		if (MsgBadgeCount != 0 && GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null
				&& GlobalState.selectedItem.get("token").length() != 0)
		{
			if (PhoneMapUtils.loadImageFromFile(myCollectionImage, "home_gwc_sel.png", ScaleType.FIT_CENTER, context))
				myCollectionImage.setImageResource(R.drawable.home_gwc_sel);
		}
		else
		{
			if (PhoneMapUtils.loadImageFromFile(myCollectionImage, "home_gwc_nor.png", ScaleType.FIT_CENTER, context))
				myCollectionImage.setImageResource(R.drawable.home_gwc_nor);
		}

		// Message badge data is fetched again each time the fragment becomes visible.
		requestMessageList();

	}

	@Override
	public void onStop()
	{
		// Releases the shared player so no playback keeps running while the fragment is stopped.
		VideoPlayerManager.release();
		super.onStop();
	}

	@Override
	public void onPause()
	{
		// Pauses and mutes the shared player; onResume resumes it.
		VideoPlayerManager.pause();
		VideoPlayerManager.getMediaPlayer().setVolume(0, 0);
		super.onPause();
	}

	@Override
	public void onResume()
	{

		VideoPlayerManager.resume();
		super.onResume();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Runs before onCreateView, so the context is already set when onCreateView casts it to
		// read the display size.
		context = getActivity();
	}

	/**
	 * Callback used by click index 0 to ask the host to switch tabs, passing tab id 0.
	 */
	public interface OnHomeTabListener
	{
		void onTabSelected(int tabId);
	}
}

/*
 * Shows one goods item: onCreate clears the shared GlobalState.selectedEntry and names, reads the
 * goods and shop ids from the intent, binds the views, then sends an encoded request through
 * GoodsDetailTask, whose GoodsDetailCallback receives the result. An image carousel is built by
 * initPagerViews from GlobalState.names, with one indicator dot per page from initDots, and
 * dragging past the last image opens the HTML graphic details screen. onClick routes the top bar
 * and bottom bar buttons; collection, add to cart and buy are gated on a token in
 * GlobalState.selectedItem, and the last two also on price and stockCount.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import app.net.ForgetPassWordTask;
import net.Urls;
import common.Constants;
import common.GlobalState;
import app.tasks.primary.EventListTask;
import app.store.task.GoodsDetailTask;
import com.google.gson.internal.LinkedTreeMap;
import app.ui.AttributePopupWindow;
import share.ShareHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Rebuilt on every attribute click from the current attributeList, handler and shopId.
	 */
	private AttributePopupWindow attributesPopup;

	private View detailLayout = null, topBar;
	private RelativeLayout leftReturnBtn, rightShareBtn;
	private ImageView rightShareIcon;
	private TextView titleText;
	ViewPager viewPager = null;
	// 适配器和view的集合
	final class ImagePagerAdapter extends PagerAdapter {
		/**
		 * Holds the list passed to the constructor itself, so the adapter pages and pageViews are
		 * the same objects.
		 */
		List<View> pages = null;
		final GoodsDetailActivity activity = GoodsDetailActivity.this;

		public ImagePagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		/**
		 * Adds the page view at child index 0 of the pager and attaches a PageClickListener for
		 * its position; the view itself is returned as the key that isViewFromObject compares.
		 */
		@Override
		public Object instantiateItem(View view, final int position) {
			((ViewPager) view).addView(pages.get(position), 0);
			pages.get(position).setOnClickListener(
					new PageClickListener(this, position));
			return pages.get(position);
		}

		/**
		 * Removes the same view object that instantiateItem added, so paging back re-adds the
		 * existing ImageView instead of creating one.
		 */
		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(pages.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view as its own
			// key.
			return view == ((Object) object);
		}

		@Override
		public int getCount() {
			// Equals the number of images, which is also the length of indicatorDots after
			// initDots.
			return pages.size();
		}
	}

	final class PageChangeListener implements ViewPager.OnPageChangeListener { // /滑动时调用
		/**
		 * Last scroll state reported by the pager; 1 is ViewPager.SCROLL_STATE_DRAGGING.
		 */
		int scrollState = 0;

		@Override
		public void onPageSelected(int index) {
			// Marks the selected dot checked and every other dot normal; with 3 dots and index 1,
			// dot 1 becomes checked and dots 0 and 2 normal.
			for (int i = 0; i < indicatorDots.length; i++) {
				indicatorDots[index]
						.setBackgroundResource(R.drawable.ad_radio_checked);
				if (index != i) {
					indicatorDots[i]
							.setBackgroundResource(R.drawable.ad_radio_normal2);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int pagerWidth) {

			// Fires only while the user drags on the last page of a carousel with more than one
			// page; with 4 images, position 3 while dragging opens details, while a single image
			// (position 0) never does. indicatorDots must already be built by initDots when page
			// events arrive.
			if ((arg0 == (indicatorDots.length - 1)) && (arg0 != 0)
					&& (scrollState == 1)) {
				Intent intent = new Intent();
				intent.setClass(GoodsDetailActivity.this,
						HtmlGraphicDetailsActivity.class);
				String goodTitle = GoodsDetailActivity.this.getResources()
						.getString(R.string.goods_details4);
				// Same URL form as the graphic details click: Urls.dirUrl, then Constants.userId,
				// then "/id/" and the goods id.
				String url = Urls.dirUrl + Constants.userId + "/id/" + goodsId;
				intent.putExtra("title", goodTitle);
				intent.putExtra("strUrl", url);
				// onPageScrolled fires repeatedly during one drag, so clearing the state stops
				// further launches until the pager reports a new drag.
				scrollState = 0;
				GoodsDetailActivity.this.startActivity(intent);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			scrollState = arg0;
		}
	}

	/**
	 * Rebuilt by initPagerViews; its size sets the page count and the dot count.
	 */
	private List<View> pageViews = null;

	float sliderOffset = 0, sliderWidth = 0, sliderScale = 0;

	TextView goodsNameText, priceText, originalPriceText, sendIntegralText,
			integralPriceText, salesText, amountText, shopAddressText,
			warrantyDateText, detailInfoText, shopAttributesText,
			addToCartText;
	/**
	 * Always two decimals, e.g. 12.5 formats as "12.50" and 3 as "3.00".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");// 格式化小数

	private WebView detailWebView;

	/**
	 * Created in initViews and handed to AttributePopupWindow.
	 */
	private Handler handler;
	private TextView graphicDetailsText, buyText;

	/**
	 * One dot per page, parallel to pageViews by index.
	 */
	private ImageView[] indicatorDots;
	private ImageView dotView;
	/**
	 * Stays null until filled; the attribute popup opens only when it holds at least one entry.
	 */
	ArrayList<LinkedTreeMap<String, String>> attributeList = null;

	/**
	 * Read from the intent extras "id" and "pid" in onCreate; getStringExtra gives null when an
	 * extra is absent, so these can be null.
	 */
	String goodsId;
	String shopId = "";

	/**
	 * When non-empty these win over the fallbacks used by the service dialog.
	 */
	String servicePhone = "";
	String serviceAddress = "";

	/**
	 * Passed unchanged to ShareHelper, so sharing before they are set sends empty strings.
	 */
	String shareTitle = "";
	String shareContent = "";
	String shareUrl = "";
	
	/**
	 * Both stay 0 until set; a value of 0 or below blocks add to cart and buy with a toast.
	 */
	float price = 0;
	int stockCount = 0;

	RelativeLayout sendIntegralLayout, integralPriceLayout,
			shopAddressLayout, warrantyLayout, shopAttributesLayout;

	LinearLayout collectionLayout;

	private LinearLayout kefuLayout;

	private ImageView kefuImage, collectionImage;

	ImageView soldLabelsImage;// 售罄标签
	
	/**
	 * Binds every view, hides the collection and add to cart controls, applies colours from
	 * HomeActivity.barColor and GlobalState, loads icons and backgrounds by file name, registers
	 * this activity as click listener and creates the handler; it must run before any click is
	 * handled.
	 */
	private void initViews() {
		detailLayout = findViewById(R.id.detail_layout);
		topBar = findViewById(R.id.goods_detail_top);
		topBar.setBackgroundColor(HomeActivity.barColor);
		// 左上角返回按钮
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		// 右上角分享按钮
		rightShareBtn = (RelativeLayout) findViewById(R.id.right_share_btn);
		rightShareBtn.setVisibility(View.VISIBLE);
		rightShareIcon = (ImageView) findViewById(R.id.right_share_title);
		titleText = (TextView) findViewById(R.id.the_title);
		titleText.setText(getResources().getString(R.string.goods_details));

		// 初始化图片轮播
		viewPager = (ViewPager) findViewById(R.id.viewpager2);
		// 初始化其它view
		goodsNameText = (TextView) this.findViewById(R.id.detail_goods_name);
		priceText = (TextView) this.findViewById(R.id.detail_price);

		sendIntegralLayout = (RelativeLayout) findViewById(R.id.send_integral_title);
		sendIntegralText = (TextView) this.findViewById(R.id.detail_send_integral);

		integralPriceLayout = (RelativeLayout) this
				.findViewById(R.id.the_integral_price);
		integralPriceText = (TextView) this.findViewById(R.id.integral_price);

		originalPriceText = (TextView) this.findViewById(R.id.original_price);
		salesText = (TextView) this.findViewById(R.id.detail_saled);
		amountText = (TextView) this.findViewById(R.id.detail_amount);
		shopAddressLayout = (RelativeLayout) this.findViewById(R.id.shop_adress_lay);
		shopAddressText = (TextView) this.findViewById(R.id.shop_adress);
		warrantyLayout = (RelativeLayout) findViewById(R.id.warranty_in);
		warrantyDateText = (TextView) this.findViewById(R.id.warranty_date);
		detailInfoText = (TextView) this.findViewById(R.id.detail_info);

		shopAttributesLayout = (RelativeLayout) findViewById(R.id.shop_attributes_lay);
		shopAttributesText = (TextView) this.findViewById(R.id.shop_attributes);
		graphicDetailsText = (TextView) this.findViewById(R.id.graphic_details);
		kefuLayout = (LinearLayout) this.findViewById(R.id.kefu);
		kefuImage = (ImageView) findViewById(R.id.kefu_img);
		collectionLayout = (LinearLayout) this.findViewById(R.id.collection);
		collectionImage = (ImageView) findViewById(R.id.collection_img);
		addToCartText = (TextView) this.findViewById(R.id.addto_cart);
		buyText = (TextView) this.findViewById(R.id.buy);
		soldLabelsImage = (ImageView) findViewById(R.id.sold_labels);		
		
		// With these hidden, their onClick cases run only if the views are made visible again.
		collectionLayout.setVisibility(View.GONE);
		addToCartText.setVisibility(View.GONE);
		
		detailLayout.setBackgroundColor(GlobalState.colorBackground);
		goodsNameText.setTextColor(GlobalState.colorDivider);
		priceText.setTextColor(GlobalState.colorAccent);
		integralPriceText.setTextColor(GlobalState.colorAccent);
		salesText.setTextColor(GlobalState.colorAccent);
		amountText.setTextColor(GlobalState.colorAccent);		
		
		PhoneMapUtils.loadImageFromFile(rightShareIcon, "wddd_fx_top.png", ImageView.ScaleType.FIT_CENTER, this);
		PhoneMapUtils.loadImageFromFile(kefuImage, "wddd_kf.png", ImageView.ScaleType.FIT_CENTER, this);
		PhoneMapUtils.loadImageFromFile(collectionImage, "wddd_sc.png", ImageView.ScaleType.FIT_CENTER, this);
		PhoneMapUtils.loadBackgroundFromFile(addToCartText, "gg_an_1.png", this);
		PhoneMapUtils.loadBackgroundFromFile(buyText, "gg_an_2.png", this);
		
		// 设置监听
		leftReturnBtn.setOnClickListener(this);
		rightShareBtn.setOnClickListener(this);
		graphicDetailsText.setOnClickListener(this);
		kefuLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		addToCartText.setOnClickListener(this);
		buyText.setOnClickListener(this);
		// Each view registered here has a matching case in onClick, chosen by view id.
		shopAttributesText.setOnClickListener(this);

		handler = new DetailHandler(this);
	}

	/**
	 * 加载图片到指定的ImageView，加载完成后按指定的缩放方式显示。
	 */
	private void loadImage(final String name, final ImageView view,
			final ImageView.ScaleType scaleType) {

		// Delegates to the application-wide image loader and its database; ImageScaleListener
		// receives the requested scale type to apply.
		MyApplication.getInstance().imageLoader.displayImage(name, view,
				MyApplication.getInstance().database,
				new ImageScaleListener(this, scaleType));

	}

	/**
	 * 加载商品详情图文混排的网页
	 */
	@SuppressLint("SetJavaScriptEnabled")
	final void loadWebDetails(String siteUrl, String goodsId) {
		// JavaScript is enabled for the page, whose URL is Urls.dirUrl followed by siteUrl, "/id/"
		// and the goods id; the client is set just after loadUrl is called.
		detailWebView = (WebView) findViewById(R.id.gd_webView);
		WebSettings webSettings = detailWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		detailWebView.loadUrl(Urls.dirUrl + siteUrl + "/id/" + goodsId);
		detailWebView.setWebViewClient(new HtmlWebViewClient(this));
	}

	/**
	 * 初始化图片viewpager
	 */
	final void initPagerViews() {
		// Reads GlobalState.names, which onCreate sets to null, so this may only run after the
		// list has been filled again.
		if (pageViews != null) {
			pageViews = null;
		}
		pageViews = new ArrayList<View>();		
			for (int i = 0; i < GlobalState.names.size(); i++) {
				ImageView imageView = new ImageView(GoodsDetailActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				loadImage(GlobalState.names.get(i), imageView,
						ImageView.ScaleType.FIT_CENTER);

				pageViews.add(imageView);
			}		
		// A new adapter is created over the new list; the old adapter keeps its own list.
		pagerAdapter = new ImagePagerAdapter(pageViews);
	}

	/**
	 * 定义底部标示的小圆点
	 */
	final void initDots() {
		// Removing old children lets the dots be rebuilt for a new image list without doubling.
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);

		if (group != null) {
			group.removeAllViews();
		}

		if (indicatorDots != null) {
			indicatorDots = null;
		}

		// Sized from pageViews, so initPagerViews must have run first.
		indicatorDots = new ImageView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			dotView = new ImageView(GoodsDetailActivity.this);
			// Each dot is 10 by 10 pixels with 5 pixels on its left and right.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					10, 10));
			lp.setMargins(5, 0, 5, 0);

			dotView.setLayoutParams(lp);
			indicatorDots[i] = dotView;

			// The first dot starts checked because the pager shows page 0 first.
			if (i == 0) {
				indicatorDots[i]
						.setBackgroundResource(R.drawable.ad_radio_checked);
			} else {
				indicatorDots[i]
						.setBackgroundResource(R.drawable.ad_radio_normal2);
			}

			group.addView(indicatorDots[i]);
		}
	}

	ImagePagerAdapter pagerAdapter = null;

	/**
	 * Builds a parameter map, wraps it under "request" and "param", encodes it with RequestEncoder
	 * and runs GoodsDetailTask against detail_layout, with GoodsDetailCallback given this activity
	 * and the goods id.
	 */
	public void loadGoodsInfo(String goodsId, String userId, String shopId) {
		// 获取电话号码
		TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("uid", userId);
		paramMap.put("id", goodsId);
		paramMap.put("pid", shopId);
		// The device id and line number come from TelephonyManager; the phone entry is sent as an
		// empty string when the line number is null.
		paramMap.put("imei", tm.getDeviceId());
		if (tm.getLine1Number() != null && tm.getLine1Number() != "") {
			paramMap.put("phone", tm.getLine1Number());
		} else {
			paramMap.put("phone", "");
		}

		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("request", "INFO");
		m.put("param", paramMap);

		String jsonParams = RequestEncoder.encode(m);
		new GoodsDetailTask("", this, (ViewGroup) findViewById(R.id.detail_layout),
				jsonParams).execute(new GoodsDetailCallback(this, goodsId));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			// 点击退出按钮
			PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
			finish();
			break;
		case R.id.kefu:
			PhoneMapUtils.startScaleAnimation(kefuLayout, 0.75f);
			// Service address comes from serviceAddress first, else from a non-empty "address" in
			// GlobalState.currentItem, else stays empty.
			String name = "";
			if (serviceAddress != null && !serviceAddress.equals("")) {
				name = serviceAddress;
			} else if (GlobalState.currentItem != null && GlobalState.currentItem.size() != 0) {
				if (GlobalState.currentItem.get("address") != null && !GlobalState.currentItem.get("address").equals("")) {
					name = GlobalState.currentItem.get("address");
				}
			}
			String phone = "";
			// Service phone comes from servicePhone first, else from the stored "phone"
			// preference, defaulting to an empty string.
			if (servicePhone != null && !servicePhone.equals("")) {
				phone = servicePhone;
			} else {
				SharedPreferences pre = AppPrefs.getInstance().getPreferences();
				phone = pre.getString("phone", "");
			}

			PhoneMapUtils.showServiceDialog(this, phone, name);
			break;
		case R.id.shop_attributes:
			PhoneMapUtils.startScaleAnimation(shopAttributesText, 0.95f);
			// The popup is shown anchored to the bottom centre of detail_layout only when
			// attributes exist.
			if (attributeList != null && attributeList.size() != 0 && !attributeList.equals("")) {
				attributesPopup = new AttributePopupWindow(this, handler,
						attributeList, shopId);
				// 显示窗口
				attributesPopup
						.showAtLocation(
								(View) GoodsDetailActivity.this
										.findViewById(R.id.detail_layout),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.graphic_details:
			PhoneMapUtils.startScaleAnimation(graphicDetailsText, 0.75f);
			Intent intent = new Intent();
			intent.setClass(GoodsDetailActivity.this,
					HtmlGraphicDetailsActivity.class);
			String goodTitle = GoodsDetailActivity.this.getResources().getString(R.string.goods_details4);
			String netUrl = Urls.dirUrl + Constants.userId + "/id/" + goodsId;
			intent.putExtra("title", goodTitle);
			intent.putExtra("strUrl", netUrl);
			GoodsDetailActivity.this.startActivity(intent);
			break;
		case R.id.collection:
			PhoneMapUtils.startScaleAnimation(collectionLayout, 0.75f);
			// Without a selected item holding a non-empty token, the login screen opens and no
			// request is sent.
			if(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null || GlobalState.selectedItem.get("token").length() == 0) {
				Intent intent1 = new Intent(GoodsDetailActivity.this,
						LoginActivity.class);
				GoodsDetailActivity.this.startActivity(intent1);
				return;
			}
			
			// Same request shape as loadGoodsInfo but with uid, gid, pid and the token, answered
			// through CollectionCallback.
			Map<String, String> paramMapCollection = new HashMap<String, String>();
			paramMapCollection.put("uid", Constants.userId);
			paramMapCollection.put("gid", goodsId);
			paramMapCollection.put("pid", shopId);
			paramMapCollection.put("token", GlobalState.selectedItem.get("token"));

			HashMap<String, Object> newMap = new HashMap<String, Object>();
			newMap.put("request", "UFA");
			newMap.put("param", paramMapCollection);

			String jsonParameters = RequestEncoder.encode(newMap);
			new EventListTask("", GoodsDetailActivity.this,
					(ViewGroup) GoodsDetailActivity.this
							.findViewById(R.id.detail_layout), jsonParameters)
					.execute(new CollectionCallback(this));
			break;
		case R.id.addto_cart:
			// 获取token令牌参数
			PhoneMapUtils.startScaleAnimation(addToCartText, 0.85f);
			// Checks run price, then stock, then login; with price 0 and stock 5 the
			// canot_add_to_cart toast shows even for a logged-out user.
			if(price <= 0) {
				Toast.makeText(GoodsDetailActivity.this, GoodsDetailActivity.this.getResources().getString(R.string.canot_add_to_cart), Toast.LENGTH_LONG).show();
				return;
			}
			if (stockCount <= 0) {
				Toast.makeText(GoodsDetailActivity.this, GoodsDetailActivity.this.getResources().getString(R.string.inventory), Toast.LENGTH_LONG).show();
				return;
			}
			if(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null|| GlobalState.selectedItem.get("token").length() == 0) {
				Intent intent1 = new Intent();
				// The login screen is told it was opened from the goods detail add to cart.
				intent1.putExtra("from", "goodsDetail");
				intent1.setClass(GoodsDetailActivity.this, LoginActivity.class);
				startActivity(intent1);
				return;
			}
			
			// 提交服务器加入购物车
			Map<String, String> paramMap1 = new HashMap<String, String>();
			paramMap1.put("uid", Constants.userId);
			paramMap1.put("gid", goodsId);
			paramMap1.put("pid", shopId);
			paramMap1.put("token", GlobalState.selectedItem.get("token"));

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("request", "UCA");
			map.put("param", paramMap1);

			String jsonParams = RequestEncoder.encode(map);
			// The add to cart request runs through ForgetPassWordTask with AddToCartCallback
			// handling the reply.
			new ForgetPassWordTask("", this,
					(ViewGroup) findViewById(R.id.detail_layout), jsonParams)
					.execute(new AddToCartCallback(this));
			break;

		case R.id.buy:
			PhoneMapUtils.startScaleAnimation(buyText, 0.85f);

			// Buy checks login first and also needs GlobalState.selectedEntry, which onCreate
			// clears, so it must be set again after this screen loads; price and stock are checked
			// only afterwards.
			if (GlobalState.selectedEntry== null || GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null
					|| GlobalState.selectedItem.get("token").length() == 0) {
				Intent intent1 = new Intent();
				intent1.setClass(GoodsDetailActivity.this, LoginActivity.class);
				startActivity(intent1);
				return;
			}
			
			if(price <= 0) {
				Toast.makeText(GoodsDetailActivity.this, GoodsDetailActivity.this.getResources().getString(R.string.not_provide), Toast.LENGTH_LONG).show();
				return;				
			}
			if (stockCount <= 0) {
				Toast.makeText(GoodsDetailActivity.this, GoodsDetailActivity.this.getResources().getString(R.string.inventory), Toast.LENGTH_LONG).show();
				return;
			}

			// The checkout screen gets from "1" and the goods id, and this screen is closed so
			// going back skips it.
			Intent ii = new Intent(GoodsDetailActivity.this,MyCheckOrderActivity.class);
			ii.putExtra("from", "1");
			ii.putExtra("id", goodsId);
			startActivity(ii);
			finish();
			break;
		case R.id.right_share_btn:
			// Shares whatever shareTitle, shareContent and shareUrl hold at the time of the click.
			PhoneMapUtils.startScaleAnimation(rightShareBtn, 0.75f);
			// 点击分享按钮
			ShareHelper.share(this,
					shareTitle, shareContent, shareUrl);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail);
		// Clearing these shared values first keeps an earlier item's entry and image names from
		// showing on this screen.
		GlobalState.selectedEntry = null;
		GlobalState.names = null;

		Intent intent = getIntent();
		goodsId = intent.getStringExtra("id");
		shopId = intent.getStringExtra("pid");
		// 初始化后台返回并显示各个控件的id所对应的view
		initViews();
		// Runs after initViews so the views and handler exist before the request starts.
		loadGoodsInfo(goodsId, Constants.userId, shopId);
	}
}

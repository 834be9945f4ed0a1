/*
 * Shows a store's goods in a list whose header holds a 16:9 banner, the shop name, the address and
 * a phone icon, with a loading footer below. onCreate reads the user id and app name from the
 * intent and builds the views, then requestStoreList sends the first page. requestStoreList wraps
 * a "GOODL" request and runs it on a task together with a callback that is given this activity.
 * Clicks on the address or phone icon open a map or the dialer, and only when shopInfo holds a
 * non-empty value for that key.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.TwoColumnGoodsAdapter;
import app.store.task.AroundStoreListTask;
import com.google.gson.internal.LinkedTreeMap;
import common.GlobalState;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;

public class AroundStoreListActivity extends BaseActivity implements OnClickListener{	
	private View rootLay;
	RelativeLayout returnButton;
	private RelativeLayout leftReturnButton;//返回
	private TextView titleName;//标题
	View titleBar;
	TextView shopNameView;//商城名字
	TextView addressView;//地址
	private ImageView telephoneIcon;//电话图标
	private View headerView;//头部View
	private View footerView;//底部View
	LinearLayout headerLayout;
	ImageView headerImage;
	
	LinearLayout footerLoadingLayout;//footer
	TextView footerNoGoodsText;//footer没有更多商品
	
    private String userId;
    private String appName;
    ListView storeListView;
    TwoColumnGoodsAdapter listAdapter;
    private int screenWidth;//屏幕宽度
    /**
     * Guards onCreate so the first-page request is started at most once per activity instance.
     */
    boolean hasRequested = false;
    boolean canLoadMore = true;
    /**
     * Starts null; the address and phone click handlers read its "address" and "phone" keys and do
     * nothing while it is null or the key is empty.
     */
    LinkedTreeMap<String, String> shopInfo = null;//商城信息  
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.around_store_listview);
		
		// Clearing the shared categoryItems here makes the null check below true, so every
		// creation of this screen sends the first store-list request.
		GlobalState.categoryItems = null;
		 
		// Width in pixels of the default display, used only to size the header banner.
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		
		userId = getIntent().getStringExtra("uid");
	    appName = getIntent().getStringExtra("app_name");
	    
		initViews();
		
		if(GlobalState.categoryItems == null){
			if(!hasRequested){//请求商城list
				hasRequested = true;
				// First page: empty id and action, the please_later string as error message shown
				// inside rootLay, and isUpdate false.
				requestStoreList("", "", getResources().getString(R.string.please_later), (ViewGroup)rootLay, false); 
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private void initViews(){
		rootLay = findViewById(R.id.around_store_lay);
		
		titleBar = findViewById(R.id.around_store_title);
		titleBar.setBackgroundColor(HomeActivity.barColor);
		returnButton = (RelativeLayout) findViewById(R.id.return_btn);//关闭键
		leftReturnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleName = (TextView) findViewById(R.id.title_name);//标题名字
		titleName.setVisibility(View.VISIBLE);
		titleName.setText(appName);
		//添加footer
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent so it can be handed to addFooterView below; the loading row and
		// the no-more-goods text both live in this one footer.
		footerView = inflater.inflate(R.layout.loading_lay, null);		
		footerLoadingLayout = (LinearLayout)footerView.findViewById(R.id.loading_lay);
		footerNoGoodsText = (TextView) footerView.findViewById(R.id.noGoods);
		
		headerView = inflater.inflate(R.layout.around_storelist_headlan_lay, null);
		headerLayout = (LinearLayout)headerView.findViewById(R.id.headlan_lay1);
		headerImage = (ImageView)headerView.findViewById(R.id.header_imag);
		telephoneIcon = (ImageView)headerView.findViewById(R.id.around_store_telephone);
		shopNameView = (TextView) headerView.findViewById(R.id.shop_name);
		addressView = (TextView) headerView.findViewById(R.id.around_store_address);
		//调整头部高度
		LayoutParams lp = (LayoutParams)headerImage.getLayoutParams(); 
		// Keeps the banner at 16:9 of the screen width, e.g. width 1080 gives 1080*9/16 = 9720/16
		// = 607 with integer division.
		lp.height = (screenWidth * 9)/16;
		headerImage.setLayoutParams(lp);
		
		rootLay.setBackgroundColor(GlobalState.colorBackground);
		
		PhoneMapUtils.loadImageFromFile(telephoneIcon, "gg_dh.png", ScaleType.FIT_CENTER,this);//电话
		
		storeListView = (ListView)findViewById(R.id.around_store_ListView);
		// Header and footer are attached here, before any adapter is set, which older ListView
		// versions require.
		storeListView.addHeaderView(headerView);
		storeListView.addFooterView(footerView);
		
		
		// Paging at the bottom of the list is handled by this listener, which is given the
		// activity itself.
		storeListView.setOnScrollListener(new StoreListLoadMoreListener(this));
		returnButton.setOnClickListener(this);
		leftReturnButton.setOnClickListener(this);
		addressView.setOnClickListener(this);
		telephoneIcon.setOnClickListener(this);
	}
	
	/**
	 * Hands the URL to the application's shared image loader and database, with a listener that
	 * carries the requested scale type.
	 */
	final void loadImage(String url, ImageView imageView, ImageView.ScaleType scaleType){
		MyApplication.getInstance().imageLoader.displayImage(url, imageView, MyApplication.getInstance().database,
				new ScaleTypeImageLoadListener(this, scaleType));
	}
	//请求商城list
	public void requestStoreList(String bid, String action, String errorMessage, ViewGroup errorView, boolean isUpdate){
		// Parameters for one page: the user id from the intent, the id in bid and the action; the
		// first call passes both as empty strings.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("uid", userId);
		paramMap.put("id", bid);
		paramMap.put("action", action);
		
		HashMap<String, Object> pm = new HashMap<String, Object>();
		pm.put("request", "GOODL");
		pm.put("param", paramMap);
		// The map {request: "GOODL", param: {uid, id, action}} is encoded into the single string
		// the task sends.
		String requestText = RequestEncoder.encode(pm);
		AroundStoreListTask task = new AroundStoreListTask(errorMessage, this, errorView, requestText, isUpdate);
		// The callback is built with both this activity and the task before execute starts the
		// request.
		task.execute(new AroundStoreListCallback(this, task));
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.left_return_btn:
				// Each tap plays a 0.75 scale animation on the tapped view before acting; both
				// return buttons close this screen.
				PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
				finish();
				break;
			case R.id.return_btn:
				PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
				finish();
				break;
			case R.id.around_store_address://地址
				PhoneMapUtils.startScaleAnimation(addressView, 0.75f);
				// Opens the map only when shopInfo exists and its "address" value is non-null and
				// non-empty.
				if(shopInfo != null && !shopInfo.equals("")){
					if(shopInfo.get("address") != null && !shopInfo.get("address").equals("")){
						PhoneMapUtils.openMap(this, shopInfo.get("address"));
					}
				}
				break;
			case R.id.around_store_telephone:
				PhoneMapUtils.startScaleAnimation(telephoneIcon, 0.75f);
				// Same guard for the phone number before dialing.
				if(shopInfo != null && !shopInfo.equals("")){
					if(shopInfo.get("phone") != null && !shopInfo.get("phone").equals("")){
						PhoneMapUtils.callPhone(this, shopInfo.get("phone"));
					}
				}
				break;
			default:
				break;
		}
	}

}

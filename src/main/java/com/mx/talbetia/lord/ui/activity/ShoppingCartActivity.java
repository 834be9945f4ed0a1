/*
 * Shows the user's shopping cart with select-all, edit and buy controls. onCreate replaces
 * GlobalState.switchStates and GlobalState.settings with fresh empty maps, clears extraItems and
 * builds the views. onStart sends a "UCL" request each time the screen becomes visible, and
 * CartLoadCallback handles the reply. Editing, select-all and refreshes are handled by
 * CartEditClickListener, CartSelectAllListener and CartRefreshHandler, which receive this
 * activity. Buying opens MyCheckOrderActivity only once GlobalState.settings holds entries.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;
import app.goods.CartAdapter;
import app.net.GetAddressListTask;
import com.mx.talbetia.lord.common.util.RequestEncoder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener{
	
	private View titleBar,cartLayout;
	
	private RelativeLayout returnButton;
	private TextView theTitle,titleView;
	
	RelativeLayout editorButton;
	TextView editorText;
	
	RelativeLayout noShoppingLayout;
	private TextView goShoppingText;
	private ImageView emptyImage;
	
	ListView cartListView;
	
	CheckBox selectAllCheckBox;
	
	RelativeLayout bottomLayout;
	
	RelativeLayout buyButton;
	TextView buyNumText;
	RelativeLayout priceTitleLayout,integralTitleLayout;
	private TextView sumPriceTitle;
	TextView sumPriceText;
	private TextView sumIntegralTitle;
	TextView sumIntegralText;
	
	CartAdapter cartAdapter;
	ArrayList<String> selectedIds = new ArrayList<String>();
	
	float totalPrice;
	int totalCount,checkedCount,pendingCount;
	/**
	 * Always two decimals: 3 becomes "3.00" and 12.5 becomes "12.50".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	/**
	 * While editing, the back button sends message 0 to the handler before the activity closes.
	 */
	boolean isEditing = false;
	
	@SuppressLint({ "UseSparseArrays", "HandlerLeak" })
	private void initViews(){
		
		titleBar = findViewById(R.id.shopcar_title);
		titleBar.setBackgroundColor(HomeActivity.barColor);
		
		cartLayout = findViewById(R.id.shop_car_layout);
		returnButton = (RelativeLayout)findViewById(R.id.left_return_btn);
		theTitle = (TextView)findViewById(R.id.the_title);
		theTitle.setVisibility(View.GONE);
		titleView = (TextView)findViewById(R.id.title_name);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.shopping_cart));
		
		editorButton = (RelativeLayout)findViewById(R.id.editor_btn);
		editorButton.setVisibility(View.VISIBLE);
		editorText = (TextView)findViewById(R.id.editor_btn_text);
		
		noShoppingLayout = (RelativeLayout)findViewById(R.id.shopcar_noshoping);
		goShoppingText = (TextView)findViewById(R.id.go_shopping);
		emptyImage = (ImageView)findViewById(R.id.shopcar_image);
		
		cartListView = (ListView)findViewById(R.id.shop_car_listview);
		bottomLayout = (RelativeLayout)findViewById(R.id.shopcar_bottom_lay);
		selectAllCheckBox = (CheckBox)findViewById(R.id.shopcar_select_all);
		buyButton = (RelativeLayout)findViewById(R.id.shopcar_buy);
		buyNumText = (TextView)findViewById(R.id.shopcar_buy_num);
		priceTitleLayout = (RelativeLayout)findViewById(R.id.shopcar_price_title);
		sumPriceTitle = (TextView)findViewById(R.id.shopcar_sum_price_title);
		sumPriceText = (TextView)findViewById(R.id.shopcar_sum_price);
		integralTitleLayout = (RelativeLayout)findViewById(R.id.shopcar_integral_title);
		sumIntegralTitle = (TextView)findViewById(R.id.shopcar_sum_price_title2);
		sumIntegralText = (TextView)findViewById(R.id.shopcar_sum_integral);
		
		cartLayout.setBackgroundColor(GlobalState.colorBackground);
		sumPriceTitle.setTextColor(GlobalState.colorDivider);
		sumPriceText.setTextColor(GlobalState.colorAccent);
		sumIntegralTitle.setTextColor(GlobalState.colorDivider);
		sumIntegralText.setTextColor(GlobalState.colorAccent);
		
		PhoneMapUtils.loadImageFromFile(emptyImage, "gwc_mysj.png",ImageView.ScaleType.FIT_CENTER, this);
		PhoneMapUtils.loadBackgroundFromFile(goShoppingText, "gg_an_2.png", this);
		
		// The box is checked before its listener is attached below, so this first check does not
		// reach CartSelectAllListener.
		selectAllCheckBox.setChecked(true);
		
		returnButton.setOnClickListener(this);
		goShoppingText.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		
		editorButton.setOnClickListener(new CartEditClickListener(this));
		selectAllCheckBox.setOnCheckedChangeListener(new CartSelectAllListener(this));
		
		// handler is only assigned here, so initViews must run before any click reaches onClick.
		handler = new CartRefreshHandler(this);
	}
	
	public void requestCartList(String searchKey,ViewGroup root,boolean otherAction) {
		
		HashMap<String, String>  param = new HashMap<String, String>();
		param.put("uid", Constants.userId);
		// GlobalState.selectedItem must be non-null here, or reading the token throws.
		param.put("token", GlobalState.selectedItem.get("token"));
		
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "UCL");
		request.put("param", param);
		String params = RequestEncoder.encode(request);
		// Runs against the cart layout as root, and the callback receives the task to read the
		// returned list.
		GetAddressListTask task = new GetAddressListTask("", this, (ViewGroup)findViewById(R.id.shop_car_layout), params);
		task.execute(new CartLoadCallback(this, task));
	}
	
	Handler handler;
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			
			case R.id.left_return_btn:
				
				if(isEditing)
					handler.sendEmptyMessage(0);
				
				PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
				finish();
				
				break;
				
			case R.id.shopcar_buy:
				
				PhoneMapUtils.startScaleAnimation(buyButton, 0.9f);
				
				// settings starts as an empty map in onCreate, so buying shows the toast until
				// something fills it.
				if(GlobalState.settings == null || GlobalState.settings.size() == 0)
					Toast.makeText(this, getResources().getString(R.string.hasnot_been), Toast.LENGTH_SHORT).show();
				else{
					
					Intent intent = new Intent(this,MyCheckOrderActivity.class);
					// Tells the checkout screen that it was opened with "from" set to "2".
					intent.putExtra("from", "2");
					startActivity(intent);
				}
				
				break;
			
			case R.id.go_shopping:
				
				PhoneMapUtils.startScaleAnimation(goShoppingText, 0.9f);
				finish();
				
				break;
				
			default:
				
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart_layout);
		
		// Afterwards extraItems stays null, while switchStates and settings are new empty maps, so
		// no state from an earlier cart visit carries over.
		GlobalState.extraItems = null;
        GlobalState.switchStates = null;
		GlobalState.settings = null;
		
		GlobalState.switchStates = new HashMap<String, Boolean>();
		GlobalState.settings = new HashMap<String, String>();
		
		initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning from checkout reloads the cart.
		requestCartList("",(ViewGroup)findViewById(R.id.shop_car_layout),false);
	}
}

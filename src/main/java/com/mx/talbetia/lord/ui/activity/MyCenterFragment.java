/*
 * Builds the store's account page. onAttach keeps the host activity as context, and onCreateView
 * inflates the layout. bindViews then looks up every row, themes it, builds the change-password
 * popup and routes all clicks to this fragment's onClick. On each onStart it checks
 * GlobalState.selectedItem for a non-empty token: without one it shows guest defaults, and with
 * one it shows the saved phone account and avatar and sends two encoded requests whose callbacks
 * receive the finished tasks. The helper listeners and MyCenterHandler read and write its
 * package-private fields.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.talbetia.lord.ui.view.RoundImageView;
import com.mx.store8172.R;

import common.Constants;
import common.GlobalState;
import net.Urls;
import app.order.task.ApiResponse;
import app.store.task.IntegralDetailsListTask;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * It is the single click listener for the header and every row; onClick tells them apart by view
 * id.
 */
public class MyCenterFragment extends Fragment implements View.OnClickListener{
	private View rootView;
	/**
	 * Puts the index into the arguments bundle under the key "index", which is the bundle onCreate
	 * later reads through getArguments.
	 */
	public static MyCenterFragment newInstance(int index) {
		MyCenterFragment fragment = new MyCenterFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}
	private RelativeLayout headLayout,headDataLayout;
	RoundImageView headImage;
	private ImageView orderImg,goldImg,messageBoxImg,shopcarImg,indianaRecordsImg,
			shakeRecordsImg,addressImg,collectionImg,integralDetailsImg,
			gameCenterImg,convenienceServicesImg,warrantyCardImg,afterServiceImg,
			aboutUsImg;
	private TextView orderText,goldTitleText,messageBoxText,shopcarText,indianaRecordsText,
			shakeRecordsText,addressText,collectionText,integralDetailsText,
			gameCenterText,convenienceServicesText,warrantyCardText,afterServiceText,
			aboutUsText;
	private LinearLayout orderLay,goldLay,messageBoxLay,shopcarLay,indianaRecordsLay,
			shakeRecordsLay,addressLay,collectionLay,integralDetailsLay,
			gameCenterLay,convenienceServicesLay,warrantyCardLay,afterServiceLay,
			aboutUsLay;
	/**
	 * MyCenterHandler writes to these views and to headImage, which is why they are
	 * package-private.
	 */
	TextView integralAllText,accountText,goldText;
	/**
	 * Set in onAttach. bindViews and setupPopup rely on it being set already, and setupPopup casts
	 * it to Activity.
	 */
	Context context;
	String zeroText = "0";
	/**
	 * Pattern "0.00" always prints at least one integer digit and exactly two decimals, for
	 * example 3.5 becomes "3.50" and 12 becomes "12.00".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("0.00");
	/**
	 * 弹出修改密码动画
	 */
	LinearLayout popupLayout;
	/**
	 * One instance is built per view in setupPopup. onClick shows it, and the popup's listeners
	 * dismiss that same instance through this field.
	 */
	PopupWindow popupWindow = null;
	Handler handler;
	@SuppressLint("HandlerLeak")
	private void bindViews() {
		// The handler is created with no looper argument, so it binds to the thread running
		// bindViews, which is the thread that builds the views it later updates.
		handler = new MyCenterHandler(this);
		headLayout = (RelativeLayout) rootView.findViewById(R.id.mycenter_head);
		headImage = (RoundImageView) rootView.findViewById(R.id.mycenter_head_image);
		headDataLayout = (RelativeLayout) rootView.findViewById(R.id.mycenter_head_data);
		accountText = (TextView) rootView.findViewById(R.id.mycenter_head_account_num);
		
		orderLay = (LinearLayout) rootView.findViewById(R.id.my_order_lay);
		orderImg = (ImageView) rootView.findViewById(R.id.my_order_img);
		orderText = (TextView) rootView.findViewById(R.id.my_order);
		messageBoxLay = (LinearLayout) rootView.findViewById(R.id.my_message_box_lay);
		messageBoxImg = (ImageView) rootView.findViewById(R.id.my_message_box_img);
		messageBoxText = (TextView) rootView.findViewById(R.id.my_message_box);
		shopcarLay = (LinearLayout) rootView.findViewById(R.id.my_shopcar_lay);
		shopcarImg = (ImageView) rootView.findViewById(R.id.my_shopcar_img);
		shopcarText = (TextView) rootView.findViewById(R.id.my_shopcar);
		indianaRecordsLay = (LinearLayout) rootView.findViewById(R.id.my_indiana_records_lay);
		indianaRecordsImg = (ImageView) rootView.findViewById(R.id.my_indiana_records_img);
		indianaRecordsText = (TextView) rootView.findViewById(R.id.my_indiana_records);
		shakeRecordsLay = (LinearLayout) rootView.findViewById(R.id.my_shake_records_lay);
		shakeRecordsImg = (ImageView) rootView.findViewById(R.id.my_shake_records_img);
		shakeRecordsText = (TextView) rootView.findViewById(R.id.my_shake_records);
		addressLay = (LinearLayout) rootView.findViewById(R.id.mall_address_lay);
		addressImg = (ImageView) rootView.findViewById(R.id.mall_address_img);
		addressText = (TextView) rootView.findViewById(R.id.mall_address);
		collectionLay = (LinearLayout) rootView.findViewById(R.id.my_collection_lay);
		collectionImg = (ImageView) rootView.findViewById(R.id.my_collection_img);
		collectionText = (TextView) rootView.findViewById(R.id.my_collection);
		integralDetailsLay = (LinearLayout) rootView.findViewById(R.id.Integral_details_lay);
		integralDetailsImg = (ImageView) rootView.findViewById(R.id.Integral_details_img);
		integralDetailsText = (TextView) rootView.findViewById(R.id.Integral_details);
		integralAllText = (TextView) rootView.findViewById(R.id.Integral_all);
		gameCenterLay = (LinearLayout) rootView.findViewById(R.id.my_game_center_lay);
		gameCenterImg = (ImageView) rootView.findViewById(R.id.my_game_center_img);
		gameCenterText = (TextView) rootView.findViewById(R.id.my_game_center);
		convenienceServicesLay = (LinearLayout) rootView.findViewById(R.id.my_convenience_services_lay);
		convenienceServicesImg = (ImageView) rootView.findViewById(R.id.my_convenience_services_img);
		convenienceServicesText = (TextView) rootView.findViewById(R.id.my_convenience_services);
		warrantyCardLay = (LinearLayout) rootView.findViewById(R.id.my_warranty_card_lay);
		warrantyCardImg = (ImageView) rootView.findViewById(R.id.my_warranty_card_img);
		warrantyCardText = (TextView) rootView.findViewById(R.id.my_warranty_card);
		afterServiceLay = (LinearLayout) rootView.findViewById(R.id.my_after_service_lay);
		afterServiceImg = (ImageView) rootView.findViewById(R.id.my_after_service_img);
		afterServiceText = (TextView) rootView.findViewById(R.id.my_after_service);
		aboutUsLay = (LinearLayout) rootView.findViewById(R.id.my_about_us_lay);
		aboutUsImg = (ImageView) rootView.findViewById(R.id.my_about_us_img);
		aboutUsText = (TextView) rootView.findViewById(R.id.my_about_us);
		goldLay = (LinearLayout) rootView.findViewById(R.id.the_gold_lay);
		goldImg = (ImageView) rootView.findViewById(R.id.the_gold_img);
		goldTitleText = (TextView) rootView.findViewById(R.id.the_gold_title);
		goldText = (TextView) rootView.findViewById(R.id.the_gold);
		/**
		 * 弹出修改密码动画
		 */
		setupPopup();
		/**
		 * 设置主题颜色
		 */
		applyTheme();
		// Every tappable view shares this fragment as its listener. A new row needs both a
		// registration here and a case in onClick.
		headImage.setOnClickListener(this);
		headDataLayout.setOnClickListener(this);
		goldLay.setOnClickListener(this);
		orderLay.setOnClickListener(this);
		messageBoxLay.setOnClickListener(this);
		shopcarLay.setOnClickListener(this);
		indianaRecordsLay.setOnClickListener(this);
		shakeRecordsLay.setOnClickListener(this);
		addressLay.setOnClickListener(this);
		collectionLay.setOnClickListener(this);
		integralDetailsLay.setOnClickListener(this);
		gameCenterLay.setOnClickListener(this);
		convenienceServicesLay.setOnClickListener(this);
		warrantyCardLay.setOnClickListener(this);
		afterServiceLay.setOnClickListener(this);
		aboutUsLay.setOnClickListener(this);
	}
		/**
		 * Amounts take GlobalState's accent color and row labels its divider color. The header
		 * background and each icon are loaded from a named file through PhoneMapUtils, so both
		 * context and the image fields from bindViews must already be set.
		 */
		private void applyTheme() {
			rootView.setBackgroundColor(GlobalState.colorBackground);
			goldText.setTextColor(GlobalState.colorAccent);
			integralAllText.setTextColor(GlobalState.colorAccent);
			orderText.setTextColor(GlobalState.colorDivider);
			goldTitleText.setTextColor(GlobalState.colorDivider);
			messageBoxText.setTextColor(GlobalState.colorDivider);
			shopcarText.setTextColor(GlobalState.colorDivider);
			indianaRecordsText.setTextColor(GlobalState.colorDivider);
			shakeRecordsText.setTextColor(GlobalState.colorDivider);
			addressText.setTextColor(GlobalState.colorDivider);
			collectionText.setTextColor(GlobalState.colorDivider);
			integralDetailsText.setTextColor(GlobalState.colorDivider);
			gameCenterText.setTextColor(GlobalState.colorDivider);
			convenienceServicesText.setTextColor(GlobalState.colorDivider);
			warrantyCardText.setTextColor(GlobalState.colorDivider);
			afterServiceText.setTextColor(GlobalState.colorDivider);
			aboutUsText.setTextColor(GlobalState.colorDivider);
			PhoneMapUtils.loadBackgroundFromFile(headLayout,
					"grzx_zt.png", context);
			PhoneMapUtils.loadImageFromFile(orderImg,
					"grzx_wddd.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(goldImg,
					"grzx_lq.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(messageBoxImg,
					"grzx_xx.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(shopcarImg,
					"grzx_gwc.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(indianaRecordsImg,
					"grzx_dbjl.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(shakeRecordsImg,
					"grzx_yyy.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(addressImg,
					"grzx_shdz.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(collectionImg,
					"grzx_sc.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(integralDetailsImg,
					"grzx_jf.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(gameCenterImg,
					"grzx_ylh.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(convenienceServicesImg,
					"grzx_bmfw.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(warrantyCardImg,
					"grzx_bxk.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(afterServiceImg,
					"grzx_shfw.png", ScaleType.FIT_CENTER, context);
			PhoneMapUtils.loadImageFromFile(aboutUsImg,
					"grzx_gywm.png", ScaleType.FIT_CENTER, context);
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// rootView is inflated without a parent and returned as the fragment's view. bindViews
			// has to run before the return because it fills every field from rootView.
			rootView = inflater.inflate(R.layout.my_center_page, null);
			/**
			 * 绑定VIEWS
			 */
			bindViews();
			return rootView;
		}
		/**
		 * 弹出修改密码动画
		 */
		public void setupPopup(){                                              
			popupWindow = new PopupWindow(context);
			// The cast holds because context is the activity returned by getActivity in onAttach.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			View convertView = inflater.inflate(R.layout.item_popupwindows, null);
			popupLayout = (LinearLayout) convertView.findViewById(R.id.ll_popup);
			RelativeLayout parent = (RelativeLayout) convertView.findViewById(R.id.parent);
			Button bt1 = (Button) convertView
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) convertView
					 .findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) convertView
					 .findViewById(R.id.item_popupwindows_cancel);
			bt1.setText(getResources().getString(R.string.change_password));
			bt2.setText(getResources().getString(R.string.log_out));
			bt1.setTextColor(GlobalState.colorAccent);
			bt2.setTextColor(GlobalState.colorAccent);
			//设置popupWindow的宽高
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体的背景  
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
			// 设置弹出窗体可点击  
			popupWindow.setFocusable(true);
			//单击弹出窗口以外处 关闭弹出窗口  
			popupWindow.setOutsideTouchable(true);
			// Content is attached after sizing and touch settings. The ColorDrawable background is
			// what lets setOutsideTouchable close the popup on touches outside it.
			popupWindow.setContentView(convertView);
			//隐藏
			parent.setOnClickListener(new PopupDismissListener(this));
			// Each listener gets this fragment so it can reach popupWindow and popupLayout when
			// closing the popup.
			bt1.setOnClickListener(new ChangePasswordClickListener(
					this, bt1));			
			bt2.setOnClickListener(new LogoutPromptClickListener(
					this, bt2));			
			bt3.setOnClickListener(new DismissDialogClickListener(this));			
		}
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// getActivity() returns the same activity that is passed in here, and it is stored for
			// inflaters, intents and resource loading.
			context = this.getActivity();
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
			Bundle args = getArguments();
			if (args != null) {
				args.getString("index");
			}

			super.onCreate(savedInstanceState);
		}
		/**
		 * Logged in means selectedItem is non-null and its "token" value is non-null and
		 * non-empty. Anything else, for example a token of "", sends the user to LoginActivity
		 * instead of class c.
		 */
		public void startActivityIfLoggedIn( Class c){       	
	    	if(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token")==null ||
					GlobalState.selectedItem.get("token").length() == 0){
	   		 startActivity(new Intent(context, LoginActivity.class));
	    	}else{
	    		startActivity(new Intent(context, c));
	    	}	    	
		    
	    }
		/**
		 * GlobalState.selectedItem must be non-null here, and the shown callers run this only
		 * after the token check. The body is encoded by RequestEncoder as {request: "CJFD", param:
		 * {token, uid}}. The task then runs with BalanceLoadCallback, which receives the task
		 * itself so it can read the result.
		 */
		public void requestUserData(){
	    	Map<String,String> param=new HashMap<String,String>();
	    	param.put("token", (String) GlobalState.selectedItem.get("token"));
	    	param.put("uid", Constants.userId); 

	    	Map<String,Object> obj=new HashMap<String,Object>();
	    	obj.put("request", "CJFD");
	    	obj.put("param", param);
			String httpParam=RequestEncoder.encode(obj);
			IntegralDetailsListTask task=new IntegralDetailsListTask("", context,httpParam);
			task.execute(new BalanceLoadCallback(this, task));	    
		}	
		
		/**
		 * Overload that wraps a class in an Intent with no login check. onClick uses it for
		 * guest-open rows and for the login redirects.
		 */
		public void startActivity(Class c){       	
    	startActivity(new Intent(context,c));	    	
    	
    }
		/**
		 * Same shape as requestUserData, but with request "MONEY" and an extra "filter" = "1" in
		 * param. It is sent to Urls.oneBuyUrl through ApiResponse and handled by
		 * TotalPriceLoadCallback.
		 */
		public void requestMoneyData(){
			Map<String,String> map;
			Map<String,Object> obj=new HashMap<String,Object>();
			map=new HashMap<String,String>();
			map.put("token", (String) GlobalState.selectedItem.get("token"));
			map.put("uid", Constants.userId);
			map.put("filter", "1");
			obj.put("request", "MONEY");
			obj.put("param", map);			
			String param=RequestEncoder.encode(obj);
			ApiResponse task=new ApiResponse("", context,null,param, Urls.oneBuyUrl);
			task.execute(new TotalPriceLoadCallback(this, task));
		}
	        /*
			 * 每次恢复时刷新头部的账号信息
			 */
			@Override
		    public void onStart() {
		        // This runs on every start, so coming back from LoginActivity or any sub-page
		        // redraws the header for the current login state.
		        super.onStart();
				
				if(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token")==null ||
						GlobalState.selectedItem.get("token").length() == 0){
					// Guest state resets the avatar and the account label, and sets the points to
					// "0" and the balance to the currency symbol followed by "0".
					headImage.setImageDrawable(getResources().getDrawable(R.drawable.grzx_tx));
					accountText.setText(getResources().getString(R.string.tourists));
					integralAllText.setText("0");
					goldText.setText(context.getResources()
							.getString(R.string.currency_symbol)+"0");
				}else{					
					// The account comes from stored preferences and falls back to "" when
					// "phone_account" was never saved.
					String phoneAccount = AppPrefs.getInstance().getPreferences().getString("phone_account", "");
					accountText.setText(phoneAccount);
					if (GlobalState.selectedItem.get("logo") != null
							&& !GlobalState.selectedItem.get("logo").equals("")) {
						// An empty or missing logo keeps whatever image headImage already shows.
						PhoneMapUtils.loadImage(GlobalState.selectedItem.get("logo"),
								headImage, ScaleType.CENTER_CROP);
					}
					// Both requests are sent again on every start, each with a new task.
					requestUserData();
					requestMoneyData();
				}
				
			}
		
			 @Override
		     public void onDestroyView() {
			    super.onDestroyView(); 
		     }
			 @Override
			 public void onClick(View v) {
				 // Each case first plays a scale animation on the tapped view: 0.95 for the
				 // avatar, 0.8 for the header data and 0.9 for the rows.
				 switch (v.getId()) {
				case R.id.mycenter_head_image:
					PhoneMapUtils.startScaleAnimation(headImage, 0.95f);
					if(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token")==null ||
							GlobalState.selectedItem.get("token").length() == 0){
						startActivity(LoginActivity.class);  
				   }else{
					   // For a logged-in user, tapping the avatar offers camera or gallery through
					   // a dialog whose buttons hand control to listeners holding this fragment.
					   new AlertDialog.Builder(context)
						 .setTitle(getResources().getString(R.string.modify_the_picture)+"...")
						 .setNegativeButton(getResources().getString(R.string.camera_picture), new CameraPickClickListener(this))
						 .setPositiveButton(getResources().getString(R.string.photo_picture), new PhotoPickClickListener(this))  
						 .show();
				   }
					break;
				case R.id.mycenter_head_data:
					PhoneMapUtils.startScaleAnimation(headDataLayout, 0.8f);
					/**
					 * 用户信息
					 */
					if(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token")==null ||
							GlobalState.selectedItem.get("token").length() == 0){
						startActivity(LoginActivity.class);  
				   }else{
					   // 显示PopupWindow  
					   popupLayout.startAnimation(AnimationUtils.loadAnimation(context, 
				       R.anim.activity_translate_in)); 
				       popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0,0); //设置layout在PopupWindow中显示的位置
				   }
					break;
				// Rows split into two groups. Order, balance, cart, records, address, collection
				// and points go through the login check. Message box, game center, after-service,
				// about-us and convenience services open even for guests.
				case R.id.my_order_lay:
					PhoneMapUtils.startScaleAnimation(orderLay, 0.9f);
					startActivityIfLoggedIn(MyOrderActivity.class);
					break;
				case R.id.the_gold_lay:
					PhoneMapUtils.startScaleAnimation(goldLay, 0.9f);
					startActivityIfLoggedIn(MySmallChangeActivity.class);
					break;
				case R.id.my_message_box_lay:
					PhoneMapUtils.startScaleAnimation(messageBoxLay, 0.9f);
				    startActivity(MessageBoxActivity.class);
					break;
				case R.id.my_shopcar_lay:
					PhoneMapUtils.startScaleAnimation(shopcarLay, 0.9f);
					startActivityIfLoggedIn(ShoppingCartActivity.class);
					break;
				case R.id.my_indiana_records_lay:
					PhoneMapUtils.startScaleAnimation(indianaRecordsLay, 0.9f);
					startActivityIfLoggedIn( IndianaRecordsListActivity.class);
					break;
				case R.id.my_shake_records_lay:
					PhoneMapUtils.startScaleAnimation(shakeRecordsLay, 0.9f);
					startActivityIfLoggedIn(ShakeRecordListActivity.class);
					break;
				case R.id.mall_address_lay:
					PhoneMapUtils.startScaleAnimation(addressLay, 0.9f);
					startActivityIfLoggedIn(AddressActivity.class);
					break;
				case R.id.my_collection_lay:
					PhoneMapUtils.startScaleAnimation(collectionLay, 0.9f);
					startActivityIfLoggedIn(MyCollectionActivity.class);
					break;
				case R.id.Integral_details_lay:
					PhoneMapUtils.startScaleAnimation(integralDetailsLay, 0.9f);
					startActivityIfLoggedIn(IntegralDetailsActivity.class);
					break;
				case R.id.my_game_center_lay:
					PhoneMapUtils.startScaleAnimation(gameCenterLay, 0.9f);
					startActivity(GameActivtiy.class);
					break;
				case R.id.my_convenience_services_lay:
					PhoneMapUtils.startScaleAnimation(convenienceServicesLay, 0.9f);
					String title = getResources().getString(R.string.convenience_services);
					String strUrl = Urls.convenientServiceUrl;
					// Opens the shared web detail page with the convenience-services title and
					// Urls.convenientServiceUrl as the "title" and "strUrl" extras.
					Intent intent = new Intent();
					intent.setClass(context,
							   HtmlGraphicDetailsActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("strUrl", strUrl);
					startActivity(intent);
					break;
				case R.id.my_warranty_card_lay:
					PhoneMapUtils.startScaleAnimation(warrantyCardLay, 0.9f);
					/**
					 * 保修卡
					 */
					if(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token")==null ||
							GlobalState.selectedItem.get("token").length() == 0){
						startActivity(LoginActivity.class);  
				   }else{	
					   // The "from" extra is set to "myactivity" so WarrantyCardActivity can tell
					   // it was opened from this page.
					   Intent intent3 = new Intent(context, WarrantyCardActivity.class);
		    		   intent3.putExtra("from", "myactivity");
		    		   startActivity(intent3);
				   }					
					break;
				case R.id.my_after_service_lay:
					PhoneMapUtils.startScaleAnimation(afterServiceLay, 0.9f);
					startActivity(AfterServiceActivity.class);
					break;
				case R.id.my_about_us_lay:
					PhoneMapUtils.startScaleAnimation(aboutUsLay, 0.9f);
					startActivity(AboutOurActivity.class);
					break;
				default:
					break;
				}
			 }
}

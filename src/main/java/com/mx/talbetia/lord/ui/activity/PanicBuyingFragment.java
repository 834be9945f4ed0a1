/*
 * Drives a goods list whose header holds an ad banner, shortcut buttons and a rotating headline
 * line. onCreateView inflates and wires the views, starts the ad request and starts a banner
 * rotation thread; onStart reloads goods and headlines and may request a hint that shows a
 * gold-drop popup. Each server call builds a request map, encodes it with RequestEncoder and runs
 * a task whose callback class writes results back into this fragment's package-visible fields,
 * such as adList, bannerReady, hasMore and isLoading. The rotation thread and the UI thread share
 * bannerIndex and bannerDots, and the thread turns pages through bannerHandler.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.AppPrefs;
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
import com.google.gson.internal.LinkedTreeMap;
import common.Constants;
import common.GlobalState;
import effect.GoldDropView;
import net.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fields without the private modifier are read and written by the listener, callback and handler
 * classes in this package, so renaming or narrowing them breaks those classes.
 */
@SuppressWarnings({ "deprecation", "unused" })
public class PanicBuyingFragment extends Fragment implements OnClickListener {
	
	
	// Root layout, also used as the container for the first goods request and as the popup anchor
	// for the hint.
	private View mainView;
	// Header and footer are added to the goods list as extra rows, not laid out in mainView.
	private View headerView;
	private View footerView;
	// Hidden by RefreshCallback after both success and failure.
	LinearLayout loadingLayout;
	// Made visible when a goods request fails or returns an empty list, and hidden again in
	// onStart.
	TextView noGoodsText;
	private RelativeLayout leftReturnLayout;//left back
	private TextView theTitleText;//the textview
	private TextView titleNameText;//title name
	//banner viewpager
	ViewPager bannerPager;
	//viewgroup
	private ViewGroup dotContainer;
	//play introduction
	private TextView playIntroductionText;
	//five yuan
	private TextView fiveYuanText;
	//ten yuan
	private TextView tenYuanText;
	//latest announcement
	private TextView latestAnnouncementText;
	//the sun(indiana record)
	private TextView theSunText;
	//screen width
	private int screenWidth;
	//special good list
	ListView goodsListView;
	//pull refresh
	NewPullToRefreshView pullToRefreshView;
	// When this is null, the next goods response builds a new adapter over
	// GlobalState.pendingItems2 and sets it on the list; otherwise it only notifies. onCreateView
	// and onStart set it back to null together with pendingItems2.
	PanicBuyingRoundAdapter goodsAdapter;
	
	// Set true by PullRefreshListener and cleared by RefreshCallback and onStart, so a pull cannot
	// start a second goods request while one is running.
	boolean isLoading=false;
	// Turns false when a goods request fails or returns a code other than 1000, which stops scroll
	// loading until onStart() sets it back to true.
	boolean hasMore=true;
	
	// Set in onAttach and cast to Activity in several places, so the host must be an Activity.
	Context context;
	
	//highlight for the headline text
	ForegroundColorSpan highlightSpan=new ForegroundColorSpan(Color.BLUE);
	//the headlines
	AutoTextView headlinesView;
	// Position of the headline now shown; MarqueeHandler advances it and wraps it to 0.
	int headlineIndex=0;
	Handler marqueeHandler;
	// Set in onStop(). Once true, MarqueeHandler stops scheduling the next headline.
	boolean isPaused=false;
	// While this is null, MarqueeHandler does nothing and does not reschedule.
	ArrayList<Object> headlines=null;
	
	//for indiana popupWindow
	private GoldDropView goldDropView;
	// Last popup made by showDropPopup; it is dismissed by the popup's buttons, by onStart and by
	// onPause.
	PopupWindow popupWindow;
	
	
	//server response for play introduction url
	ArrayList<LinkedTreeMap<String, String>> adList=null;
	// Stays empty until an ad response carries a url; while it is empty, play introduction shows a
	// toast instead.
	String adUrl="";
	//special good ad
	private List<View> bannerViews=null;
	private ImageView dotImage;
	// Replaced on every buildBannerViews call and set on the pager by AdLoadCallback.
	BannerPagerAdapter bannerAdapter;
	// Holds one dot per banner view; its length is also the count that bannerIndex wraps at.
	private ImageView[] bannerDots;
	
	// Atomic because the rotation thread advances it while onPageSelected on the UI thread
	// overwrites it.
	AtomicInteger bannerIndex=new AtomicInteger(0);
	// The rotation loop idles until AdLoadCallback sets this after the views, dots and adapter
	// exist.
	boolean bannerReady=false;
	// The rotation thread, started once for this fragment instance.
	Thread bannerTask=null;
	
	// Stores the index under key "index" in the arguments bundle of a new fragment.
	public static PanicBuyingFragment newInstance(int index) {
		PanicBuyingFragment f = new PanicBuyingFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);

        return f;
    }
   
    
    // Builds a new GoldDropView on each call, puts it into the inflated popup layout, paints the
    // activity window background black and starts the animation. It then shows a full-screen,
    // focusable popup centred on direcView. Both buttons clear the container and dismiss the
    // popup, and the records button also opens the records list. The popup is stored in
    // popupWindow as well as returned.
    @SuppressLint("NewApi") 
    PopupWindow showDropPopup(View direcView,boolean save){
    	
    	//the layout part
    	goldDropView = new GoldDropView(context);
    	View view=((Activity)context).getLayoutInflater().inflate(R.layout.view_drop_gold_animation, null);
    	
    	LinearLayout container = (LinearLayout)view.findViewById(R.id.container);
    	container.addView(goldDropView);

    	((Activity)context).getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    		
    	goldDropView.start(16);

    	goldDropView.setLayerType(View.LAYER_TYPE_NONE, null);
    	// MATCH_PARENT in both directions makes the popup cover the whole screen.
    	popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 

    	// A background drawable is set because on older Android versions a PopupWindow closes on
    	// an outside touch only when it has one.
    	ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_color));  
    	popupWindow.setBackgroundDrawable(dw);  
    	popupWindow.setOutsideTouchable(true);  
    	popupWindow.setFocusable(true);
    	popupWindow.showAtLocation(direcView, Gravity.CENTER, 0, 0);
    	
    	//find the view by id
		 View btn_ikow = view.findViewById(R.id.btn_ikow);
		 btn_ikow.setOnClickListener(new RecordsClickListener(this, container));
		 
		 //dismiss button
		 View dismissButton=view.findViewById(R.id.positiveButton);
		 dismissButton.setOnClickListener(new DismissClickListener(this, container));
    	
    	return popupWindow;
    }
	
	// Needs mainView, headerView, footerView and screenWidth set first, as onCreateView does.
	// Binds the views, shows only the title name, sizes the banner and registers the click and
	// scroll listeners.
	@SuppressLint("HandlerLeak")
	private void initViews(){
		
		loadingLayout=(LinearLayout) footerView.findViewById(R.id.loading_lay);
		noGoodsText=(TextView) footerView.findViewById(R.id.noGoods);
		
		leftReturnLayout=(RelativeLayout) mainView.findViewById(R.id.left_return_btn);
		theTitleText=(TextView) mainView.findViewById(R.id.the_title);
		titleNameText=(TextView) mainView.findViewById(R.id.title_name);
		leftReturnLayout.setVisibility(View.GONE);
		theTitleText.setVisibility(View.GONE);
		//set the title
		titleNameText.setVisibility(View.VISIBLE);
		titleNameText.setText(getResources().getString(R.string.home_panicbuying_text));
		//banner ad
		bannerPager=(ViewPager) headerView.findViewById(R.id.viewpager_imag);
		dotContainer=(ViewGroup) headerView.findViewById(R.id.viewGroup_imag);
		//play introduction
		playIntroductionText=(TextView) headerView.findViewById(R.id.play_introduction);
		//five yuan
		fiveYuanText=(TextView) headerView.findViewById(R.id.five_yuan);
		tenYuanText=(TextView) headerView.findViewById(R.id.ten_yuan);
		latestAnnouncementText=(TextView) headerView.findViewById(R.id.latest_announcement);
		theSunText=(TextView) headerView.findViewById(R.id.the_sun);
		headlinesView=(AutoTextView) headerView.findViewById(R.id.the_headlines);
		//banner height is two fifths of the screen width
		ViewGroup.LayoutParams pagerParams=bannerPager.getLayoutParams();
		// For example, a 1080-pixel-wide screen gives a banner 432 pixels high.
		pagerParams.height=(screenWidth*2)/5;
		bannerPager.setLayoutParams(pagerParams);
		
		pullToRefreshView=(NewPullToRefreshView) mainView.findViewById(R.id.list_PullToRefreshView);
		goodsListView=(ListView) mainView.findViewById(R.id.goods_list);
				
		playIntroductionText.setOnClickListener(this);
		fiveYuanText.setOnClickListener(this);
		tenYuanText.setOnClickListener(this);
		latestAnnouncementText.setOnClickListener(this);
		theSunText.setOnClickListener(this);
				
		// Header and footer are added here, before RefreshCallback later sets the list adapter.
		goodsListView.addHeaderView(headerView);
		goodsListView.addFooterView(footerView);
		goodsListView.setOnScrollListener(new PanicBuyingFragmentScrollListener(this));
				
		marqueeHandler=new MarqueeHandler(this);
	}
	
	// The order matters: screenWidth and the three inflated views must exist before initViews, and
	// initViews must run before startBackgroundTasks, because the ad callback uses bannerPager and
	// dotContainer.
	@Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
           Bundle savedInstanceState) {
		
		// Clearing both makes the first goods response build a fresh adapter.
		GlobalState.pendingItems2=null;
		goodsAdapter=null;
		
		// context is already set because onAttach runs before onCreateView; the width is in
		// pixels.
		screenWidth=(((Activity)context).getWindowManager().getDefaultDisplay().getWidth())*1;
		//initialize main view
		mainView = inflater.inflate(R.layout.home_panicbuying_lay, null);
		headerView=inflater.inflate(R.layout.panicbuy_headlan_lay, null);
		footerView=inflater.inflate(R.layout.loading_lay, null);
		//initialize views
		initViews();
		//start background tasks
		startBackgroundTasks();
		
		pullToRefreshView.setOnHeaderRefreshListener(new PullRefreshListener(this));
		
		return mainView;
	}
	
	// Starts an asynchronous load through the application's shared image loader, passing the
	// application's database field as the options argument. The listener applies scType at every
	// load stage.
	private void loadBannerImage(String url,ImageView imageView,ScaleType scType)
	{

		MyApplication.getInstance().imageLoader.displayImage(url,
				   imageView,
				   MyApplication.getInstance().database,
				   new BannerImageLoadListener(this, scType));
		
	}
    
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // getActivity() here returns the same Activity that was passed in.
        context=getActivity();
        
    }
	
	 // The first call starts a rotation thread that never ends. AdRequestThread only posts loadAds
	 // back to the UI thread.
	 private synchronized void startBackgroundTasks(){
			
			//request the ads on the UI thread
			Thread adSleepThread=new AdRequestThread(this);
			adSleepThread.start();
			//viewpager page turning
			if(bannerTask==null){
				bannerTask=new Thread(new BannerRotationTask(this));
				bannerTask.start();
			}
		}
		
		 //load ad list from server 
		 public void loadAds(boolean isUpdate){
		 		// Sends an ADURL request with the user id. AdLoadCallback then replaces adUrl and
		 		// adList and rebuilds the whole banner, so each call creates new views, dots and
		 		// adapter.
		 		String request="ADURL";
		 		HashMap<String,Object> paramMap=new HashMap<String,Object>();
		 		paramMap.put("uid", Constants.userId);
		 		//declare parameter types
		 		HashMap<String,Object> jsonMap=new HashMap<String,Object>();
		 		jsonMap.put("request", request);
		 		jsonMap.put("param", paramMap);
		 		String jsonStr=RequestEncoder.encode(jsonMap);
		 		
		 		PayWayTask requestTask=new PayWayTask("", context, null, jsonStr);
		 		requestTask.execute(new AdLoadCallback(this, requestTask));
		  }
		 
		 //load top new from server
		 public void loadTopNew(boolean isFlted){
		 		
		 		// Sends a TOPNEW request with the user id; isFlted is passed on to
		 		// TokenResultCallback.
		 		String request="TOPNEW";
		 		HashMap<String,Object> paramMap=new HashMap<String,Object>();
		 		paramMap.put("uid", Constants.userId);
		 		
		 		//declare parameter types
		 		HashMap<String,Object> jsonMap=new HashMap<String,Object>();
		 		jsonMap.put("request", request);
		 		jsonMap.put("param", paramMap);
		 		
		 		String jsonStr=RequestEncoder.encode(jsonMap);//json string
		 		
		 		PayWayListTask requestTask=new PayWayListTask("", context, null, jsonStr);
		 		requestTask.execute(new TokenResultCallback(this, requestTask, isFlted));
		 		
		 }
		 
		//load more goods information from the network
		 public void loadGoodsList( String bid,
									String uid,
									String action,
									String u_message,
									ViewGroup container,
									boolean flted){
				// Sends a ONELIST request with status fixed at "1" to Urls.oneBuyUrl. onStart
				// passes mainView and a wait message, while pull refresh passes an empty message
				// and a null container; flted goes to the task.
				String request="ONELIST";
				
				HashMap<String,Object> paramMap=new HashMap<String,Object>();
				paramMap.put("bid", bid);
				paramMap.put("uid", uid);
				paramMap.put("action", action);
				paramMap.put("status", "1");
				
				//declare parameter types
				HashMap<String,Object> jsonMap=new HashMap<String,Object>();
				jsonMap.put("request", request);
				jsonMap.put("param", paramMap);
				
				String jsonStr=RequestEncoder.encode(jsonMap);//get json string
				
				VipGoodsListTask requestTask=new VipGoodsListTask(u_message, context, container, jsonStr,flted,Urls.oneBuyUrl);
				requestTask.execute(new RefreshCallback(this, requestTask));

			}
		 
	 
		//request the hint and show the drop popup on success
		public void requestHint(View directView){
			// Reads the token from GlobalState.selectedItem, so that must not be null; onStart
			// checks this, and a non-empty token, before calling.
			String request="HINT";

			
			HashMap<String,Object> paramMap=new HashMap<String,Object>();
			paramMap.put("uid", Constants.userId);
			paramMap.put("token", GlobalState.selectedItem.get("token"));
			//declare parameter types
			HashMap<String,Object> jsonMap=new HashMap<String,Object>();
			jsonMap.put("request", request);
			jsonMap.put("param", paramMap);
			
			String jsonStr=RequestEncoder.encode(jsonMap);//get json string
			
			AlipayRequestTask requestTask=new AlipayRequestTask("", context, null, jsonStr,Urls.oneBuyUrl);
			requestTask.execute(new HintCallback(this, requestTask, directView));
			
		}
		
	//BANNER IMPLEMENTATION
		final class BannerPageChangeListener implements ViewPager.OnPageChangeListener{

			/**
			 * Holds the last scroll state the pager reported.
			 */
			int position;
			/**
			 * Writing bannerIndex makes the rotation continue from a page the user swiped to. For
			 * example, with 3 dots and arg0 = 1, dot 1 is checked and dots 0 and 2 are set to
			 * normal.
			 */
			@Override
			public void onPageSelected(int arg0) {
				//set current banner index
				bannerIndex.getAndSet(arg0);
				
				for(int i=0;i<bannerDots.length;i++){
					
					bannerDots[arg0].setBackgroundResource(R.drawable.ad_radio_checked);
					if(arg0!=i)bannerDots[i].setBackgroundResource(R.drawable.ad_radio_normal2);
					
				}		
				
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
				if(arg0==bannerDots.length-1&&arg0!=0){
					
				
					
				}
				
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				position=arg0;				
			}
			
		}
		
		
		// The page object is the view itself, so isViewFromObject compares by identity. Views are
		// added at child index 0 and removed again when destroyed.
		final class BannerPagerAdapter extends PagerAdapter{
			
			/**
			 * Page count and page views both come from this list, given at construction.
			 */
			private List<View> bannerViews=null;
			
			public BannerPagerAdapter(List<View> banners){
				
				bannerViews=banners;
			}

			/**
			 * Adds the view at child index 0 and attaches a new BannerClickListener that carries
			 * the page position each time a page is created.
			 */
			@Override
			public Object instantiateItem(View container, int position) {
				
				((ViewPager) container).addView(bannerViews.get(position),0);
				BannerClickListener l=new BannerClickListener(position);
				bannerViews.get(position).setOnClickListener(l);
				return bannerViews.get(position);				
			}
			
			//click listener for an ad image
			
			 final class BannerClickListener implements OnClickListener{
					int position;
					public BannerClickListener(int position) {
			
						super();
						this.position = position;
					}
					@Override
					public void onClick(View v) {	
					}
				};
			/**
			 * Removes the list's view at this position, which is the same object that
			 * instantiateItem returned.
			 */
			@Override
			public void destroyItem(View container, int position, Object object) {
				
              ((ViewPager) container).removeView(bannerViews.get(position));  				
			}
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				
				return arg0==arg1;
			}
			/**
			 * Always at least 1, because buildBannerViews adds a placeholder when there are no
			 * ads.
			 */
			@Override
			public int getCount() {
				
				return bannerViews.size();
			}
			
		}
		
	//构建图片视图组
		final void buildBannerViews(){
			
			// Drops the old list, so the adapter built at the end receives a new list.
			if(bannerViews!=null)bannerViews=null;
			
			bannerViews=new ArrayList<View>();
			
			// With no ads, a single placeholder image stands in, so the pager and the dots still
			// have one page.
			if((adList==null)||(adList.size()==0)){
				
				ImageView imageView=new ImageView(context);
				imageView.setScaleType(ScaleType.FIT_CENTER);
				
				imageView.setBackgroundResource(R.drawable.pb_imag);				
	
				bannerViews.add(imageView);
				
				
			}//if
			else{
				
				for(int i=0;i<adList.size();i++){
					
					ImageView imageView=new ImageView(context);
					imageView.setScaleType(ScaleType.FIT_CENTER);
					
					// Example: with 3 ads where only the second has no "picture", the result is 3
					// views and the second shows the placeholder background.
					if((adList.get(i).get("picture")!=null)&&!adList.get(i).get("picture").equals("")){
						
						loadBannerImage(adList.get(i).get("picture"), imageView, ScaleType.FIT_CENTER);
					}//if
					else imageView.setBackgroundResource(R.drawable.pb_imag);	
		
					bannerViews.add(imageView);
					
				}//for
				
			}//else
			//initialize banner adapter
			bannerAdapter=new BannerPagerAdapter(bannerViews);
		}//buildBannerViews
		
	//build the bannerDots according to bannerViews
		final void buildBannerDots(){
		
			// Clears the old dots before rebuilding. This must run after buildBannerViews, because
			// the array is sized from bannerViews.
			if( dotContainer!=null)dotContainer.removeAllViews();
			if(bannerDots!=null)bannerDots=null;
			
			bannerDots=new ImageView[bannerViews.size()];
			
			for(int i=0;i<bannerViews.size();i++){
				//LayoutParams
				dotImage=new ImageView(context);
				// Each dot is 10 by 10 pixels with 5-pixel margins on the left and right.
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(10,10));
				params.setMargins(5, 0, 5, 0);
				dotImage.setLayoutParams(params);
				
				bannerDots[i]=dotImage;
				
				//Check for current point,initially the first one is checked,the others are unchecked
				if(i==0)bannerDots[i].setBackgroundResource(R.drawable.ad_radio_checked);
				else bannerDots[i].setBackgroundResource(R.drawable.ad_radio_normal2);
				
				dotContainer.addView(bannerDots[i]);
			}
		
		}
		
		//move to the next banner index and wait
		final void advanceBannerIndex(){
			// Runs on the rotation thread: it increments, wraps past the last dot, then sleeps two
			// seconds, which sets the page period. Example: with 3 dots, 2 becomes 3, and 3 > 2
			// makes it 3 - 3 = 0.
			bannerIndex.incrementAndGet();
			if(bannerIndex.get()>(bannerDots.length-1)){
				
				bannerIndex.getAndAdd(-bannerDots.length);
				
			}
			//sleep for several seconds
			try {
				// An interrupt only cuts the wait short; the loop keeps running.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				
			}
		}
		// A Handler built with no looper argument binds to the looper of the thread that
		// constructs the fragment, so page changes from the rotation thread run on that thread.
		@SuppressLint("HandlerLeak") 
		final Handler bannerHandler=new PageSwitchHandler(this);

	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        
	       
	    }
	    
	    @Override
	    public void onResume() {
	        super.onResume();	      
	    }

	    @Override
		public void onStop() {
			isPaused=true;
			super.onStop();
		}


		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}
		
		// Resets the list state, reloads goods and headlines, closes a leftover popup and handles
		// the goto_indiana flag.
		@Override
		public void onStart() {
			super.onStart();
			noGoodsText.setVisibility(View.GONE);
			isLoading=false;
			hasMore=true;
			GlobalState.pendingItems2=null;
			goodsAdapter=null;

			// flted is false here, while PullRefreshListener passes true.
			loadGoodsList("", Constants.userId, "", getResources().getString(R.string.please_later), (ViewGroup)mainView, false);
		    
			loadTopNew(false);
			//dismiss the drop popup if it is showing
			if (goldDropView!=null&&popupWindow!=null) {
				
				// The animation is stopped before the popup is dismissed.
				goldDropView.stop();
				popupWindow.dismiss();
			}
			
			//request the hint when the goto_indiana flag is set and a token exists
			if (AppPrefs.getInstance().getPreferences().getBoolean("goto_indiana", false)) {
				
				// Within this method the flag is written true on both branches, so the first
				// start, when no value is stored, only stores it. A later start that finds it true
				// requests the hint.
				AppPrefs.getInstance().getEditor().putBoolean("goto_indiana", true).commit();
				// The hint is requested only when selectedItem exists and its token is non-empty,
				// which matches what requestHint reads.
				if ((GlobalState.selectedItem!=null)&&(GlobalState.selectedItem.get("token")!=null)&&GlobalState.selectedItem.get("token").length()!=0) {
					
					requestHint(mainView);
				}

			}
			else
			{
				AppPrefs.getInstance().getEditor().putBoolean("goto_indiana", true).commit();
					
			}
			
		}
		
		// Stops the animation and closes the popup, so it does not stay open over a paused screen.
		@Override
	    public void onPause() {
	        if (goldDropView!=null&&popupWindow!=null) {
	        	
	        	goldDropView.stop();
	        	popupWindow.dismiss();
			}
	        
	        super.onPause();
		}
		
		
	// Each shortcut plays a 0.95 scale animation and then starts its screen; five and ten both
	// open PanicBuyingActivity, with type "5" or "10".
	@Override
	public void onClick(View view) {
		
		switch(view.getId()){
		
			case R.id.five_yuan:
				
				PhoneMapUtils.startScaleAnimation(fiveYuanText, 0.95f);
				
				Intent fiveIntent=new Intent(context,PanicBuyingActivity.class);
				fiveIntent.putExtra("type", "5");
				
				startActivity(fiveIntent);	
	
				break;
				
			case R.id.ten_yuan:
				
				PhoneMapUtils.startScaleAnimation(tenYuanText, 0.95f);
				
				Intent tenIntent=new Intent(context,PanicBuyingActivity.class);
				tenIntent.putExtra("type", "10");
				
				startActivity(tenIntent);	
	
				break;
				
			case R.id.latest_announcement:
				
				PhoneMapUtils.startScaleAnimation(latestAnnouncementText, 0.95f);
				
				Intent recordsIntent=new Intent(context,IRecordsAnnouncedListActivity.class);
				startActivity(recordsIntent);
				
				break;
				
			case R.id.the_sun:
				PhoneMapUtils.startScaleAnimation(theSunText, 0.95f);
				Intent theSunIntent=new Intent(context,TheSunActivity.class);
				startActivity(theSunIntent);
				
				break;
				
			// The target address comes from the ad response stored in adUrl.
			case R.id.play_introduction:
				
				PhoneMapUtils.startScaleAnimation(playIntroductionText, 0.95f);
				//the introduction url comes from the ad request
				if((adUrl!=null)&&!adUrl.equals("")){
					
					String title=getResources().getString(R.string.play_introduction);
					
					Intent showIntent=new Intent();
					showIntent.setClass(context, HtmlGraphicDetailsActivity.class);
					showIntent.putExtra("title", title);
					showIntent.putExtra("strUrl", adUrl);
					startActivity(showIntent);
										
				}
				else Toast.makeText(context, getResources().getString(R.string.decoration_upgrade), Toast.LENGTH_SHORT).show();
				
				break;
				
		}	
	}
	
}//PanicBuyingFragment

/*
 * Shows a paged list of game entries and hosts a WebView on the same screen. onCreate builds the
 * views and requests page 1 through requestIntegralList. That method wraps id, user id and page
 * into a GAMELIST request, encodes it and runs a GameListTask with an IntegralListCallback. The
 * scroll and pull-to-refresh listeners are each given this activity, whose loading, hasMore and
 * page fields are package-visible. IntegralListAdapter binds each row from a map keyed by name and
 * img. Both the return button and the back key step back through WebView history first, and finish
 * the activity only when there is none.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import app.store.task.GameListTask;
import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏积分列表
 */
public class GameIntegralListActivity extends BaseActivity implements OnClickListener{
	/**
	 * 加载视图
	 */
	private View loadingView;

	/**
	 * 加载动画视图
	 */
	LinearLayout loadingLayout;

	/**
	 * 更多无数据提示
	 */
	TextView noGoodsView;

	/**
	 * 列表主视图
	 */
	private View publicListView;

	/**
	 * 没有数据提示视图
	 */
	RelativeLayout noDataView;

	/**
	 * 返回按钮
	 */
	private RelativeLayout returnButton;

	/**
	 * 标题
	 */
	private TextView titleView;

	/**
	 * 列表视图
	 */
	ListView listView;

	/**
	 * 下拉刷新视图
	 */
	NewPullToRefreshView refreshView;

	/**
	 * 积分列表适配器
	 */
	IntegralListAdapter adapter;

	/**
	 * web容器
	 */
	WebView webView;
	
	/**
	 * 列表是否加载中
	 */
	boolean loading = false;

	/**
	 * 是否还有更多
	 */
	boolean hasMore = true;
	
	/**
	 * 当前页码
	 */
	int page = 1;
	
	/**
	 * 页面地址
	 */
	String url = "";

	/**
	 * Views are looked up here, so onCreate must call setContentView first. The footer holding the
	 * loading animation and the no-more text is added to the list before any adapter is set, which
	 * older ListView versions require.
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		loadingView = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
		noGoodsView = (TextView) loadingView.findViewById(R.id.noGoods);
		webView = (WebView) findViewById(R.id.webView);
		publicListView = findViewById(R.id.public_list);
		noDataView = (RelativeLayout) findViewById(R.id.no_data);
		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleView = (TextView) findViewById(R.id.the_title);
		
		titleView.setText(getResources().getString(R.string.game_integral));
		
		returnButton.setOnClickListener(this);
		
		publicListView.setBackgroundColor(GlobalState.colorBackground);
		
		refreshView = (NewPullToRefreshView) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.list_view);
		listView.addFooterView(loadingView);
		listView.setOnScrollListener(new IntegralListScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new IntegralListRefreshListener(this));
	}
	
	/**
	 * JavaScript is turned on and the zoom-support flag is set while built-in zoom controls stay
	 * off. The WebViewClient, built with this activity, is attached right after loadUrl is called.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	final void loadWebUrl(String url) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new HtmlWebViewClient(GameIntegralListActivity.this));
	}
	
	
	/**
	 * 获取游戏积分列表
	 * @param id
	 *          ID
	 * @param tips
	 *          加载提示文字
	 * @param p
	 *          页码
	 * @param container
	 *          容器视图
	 * @param refresh
	 *          是否刷新
	 */
	public void requestIntegralList(String id, String tips,int p, ViewGroup container, boolean refresh) {
		// Builds a two-level map: param carries id, uid and the page as a string (page 2 becomes
		// "2"), and the outer map names the GAMELIST request. RequestEncoder turns the whole map
		// into the single string the task is constructed with.
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		//ID
		paramsMap.put("id", id);
		//用户ID
		paramsMap.put("uid", Constants.userId);
		//页码
		paramsMap.put("p", String.valueOf(p));
		//请求参数
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("request", "GAMELIST");
		map.put("param", paramsMap);
		String object = RequestEncoder.encode(map);
		GameListTask task = new GameListTask(tips, this, container,object, refresh);
		task.execute(new IntegralListCallback(this, refresh, task, p));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			//按钮缩放动画
			PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
			//返回键
			if(webView.canGoBack()){
				webView.goBack();
				return;
			}else{
				finish();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_list_layout);
		// Runs before initViews and the first request, so this screen starts with no game items
		// held in GlobalState.
		GlobalState.gameItems = null;
		
		initViews();
		
		requestIntegralList("", null, page, (ViewGroup)publicListView, false);
	 }
	
	/**
	 * Reloads url each time the activity becomes visible, but only when url is non-null and
	 * non-empty and the WebView is shown. With the default empty url nothing is loaded.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		//访问地址
		if (webView != null && url != null && !url.equals("") && webView.getVisibility() == View.VISIBLE) {
			loadWebUrl(url);
		}
	}
	
	/**
	 * Clearing history here means canGoBack is false after any pause, so the next back press
	 * finishes the screen instead of stepping back. clearCache(true) also removes the cache files
	 * on disk.
	 */
	@Override
	protected void onPause() {
		//清除WebView历史、表单数据和缓存
		if (webView != null) {
			webView.clearHistory();
			webView.clearFormData(); 
			webView.clearCache(true);
		}
		super.onPause();
	}
	
	/**
	 * The WebView is removed from publicListView before destroy(), so it is detached from the
	 * hierarchy when released. super.onDestroy runs last.
	 */
	@Override
	protected void onDestroy() {
		if (webView != null) {
			((ViewGroup) publicListView).removeView(webView);
			//释放WebView
			webView.destroy();
		}
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && event.getAction() == KeyEvent.ACTION_DOWN) {
			//返回键
			webView.goBack();
			return true;
		} else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN||keyCode==KeyEvent.KEYCODE_VOLUME_UP){ 
			return super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * 积分列表适配器
	 */
	class IntegralListAdapter extends BaseAdapter {
		Context context;
		final GameIntegralListActivity activity = GameIntegralListActivity.this;
		ArrayList<LinkedTreeMap<String, Object>> items;
		private LayoutInflater inflater = null;

		/**
		 * Keeps a reference to objs rather than a copy. A null list makes getCount return 0, so
		 * the list then shows only its footer.
		 */
		public IntegralListAdapter(Context c,ArrayList<LinkedTreeMap<String, Object>> objs) {
			context = c;
			items = objs;
			inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (items != null)
				return items.size();
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams") 
		@Override
		public View getView(final int position, View convertView,ViewGroup viewGroup) {
			ItemHolder holder;
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = inflater.inflate(R.layout.game_integral_item,null);
				holder.clickArea = (RelativeLayout) convertView.findViewById(R.id.onclick);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.buyView = (TextView) convertView.findViewById(R.id.get_into);
				holder.imageView = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			
			//名称
			if (items != null && items.size() != 0
					&& items.get(position).get("name") != null
					&& !items.get(position).get("name").equals(""))
				holder.nameView.setText(items.get(position).get("name").toString());
			//图片
			PhoneMapUtils.loadImage(items != null && items.size() != 0
					&& items.get(position).get("img") != null
					&& !items.get(position).get("img").equals("") ? items.get(
							position).get("img").toString() : "", holder.imageView,ScaleType.CENTER_CROP);
			
			//进入按钮单击
			holder.buyView.setOnClickListener(new IntegralItemClickListener(IntegralListAdapter.this, position));
			//列表项目单击
			holder.clickArea.setOnClickListener(new IntegralItemPressListener(IntegralListAdapter.this, position));
			return convertView;
		}
		
		/**
		 * 控件Holder
		 */
		class ItemHolder {
			/**
			 * 列表项目可单击区域
			 */
			public RelativeLayout clickArea;
			
			/**
			 * 游戏名称
			 */
			public TextView nameView;
			
			/**
			 * 进入按钮
			 */
			public TextView buyView;
			
			/**
			 * 游戏图片
			 */
			public ImageView imageView;
		}
	}

}

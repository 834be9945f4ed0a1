/*
 * Shows a two-column goods list for one of three sources picked by the intent's "from" extra: 0
 * category, 1 search, 2 attribute tag; any other value shows the page without a request. initViews
 * reads the title and the source's key from the intent, then onCreate sends the first request
 * through the matching method. Each of those methods encodes its own request name ("GCATE",
 * "GSEARCH" or "GATTR") with its parameters and runs its own task with its own page callback.
 * isLoadingMore and hasMore are package-visible next to a scroll listener and callbacks that are
 * all given this activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.TwoColumnGoodsAdapter;
import app.store.task.AttributeGoodsListTask;
import app.store.task.SearchListTask;
import app.store.task.TypeGoodsListTask;
import common.Constants;
import common.GlobalState;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;

public class CommonGoodsListActivity extends BaseActivity implements OnClickListener{
	private View topBar;//标题
	private RelativeLayout leftReturnButton;//返回
	private TextView titleText;//标题
	private TextView titleNameView;//标题集合
	private View searchLayout;//搜索区
	
	private View footerView;
	ListView goodsListView;//具体项list
	Button noGoodsButton;//没有更多商品按钮
	LinearLayout loadingLayout;//底部正在加载层
	TextView noGoodsText;//footer没有更多商品
	
	
	private String pageTitle;//标题名
	String categoryId;//分类ID
	String searchKeyword;//搜索关键字
	String attributeValue;//标签值
	
	/**
	 * Defaults to 0 when the extra is missing, so a missing value means the category list.
	 */
	int fromType;//是从哪里点击的
	TwoColumnGoodsAdapter goodsAdapter;
	boolean isLoadingMore;//是否在加载更多
	boolean hasMore;//是否还有更多商品
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_goods_lay);
		
		// Must be read before initViews, which uses fromType to decide which intent extras and
		// title to load.
		fromType = getIntent().getIntExtra("from", 0);//0代表分类，1代表搜索，2代表标签
		
		// Clears the shared filter, sort and tag lists so values from an earlier list screen are
		// not reused.
		GlobalState.filterItems = null;
		GlobalState.sortItems = null;
		GlobalState.tagItems = null;
		hasMore = true;
		isLoadingMore = false;
		
		initViews();
		
		goodsListView.setOnScrollListener(new GoodsListScrollListener(this));//底部加载
		
		if(fromType == 0){
			// Marked as loading before each first request; the category request passes an empty id
			// while search and attribute pass "0".
			isLoadingMore = true;
			requestCategoryGoods("", categoryId, Constants.userId, "", "", (ViewGroup)findViewById(R.id.type_search_lay));
		}else if(fromType == 1){
			isLoadingMore = true;
			requestSearchGoods("0", searchKeyword, Constants.userId, "","", (ViewGroup)findViewById(R.id.type_search_lay));
		}else if(fromType == 2){
			isLoadingMore = true;
			requestAttributeGoods("0", attributeValue, "", "", (ViewGroup)findViewById(R.id.type_search_lay));
		}
	}
	
	private void initViews(){
		searchLayout = findViewById(R.id.type_search_lay);
		searchLayout.setBackgroundColor(GlobalState.colorBackground);
		topBar = findViewById(R.id.top);
		topBar.setBackgroundColor(HomeActivity.barColor);
		leftReturnButton = (RelativeLayout)findViewById(R.id.left_return_btn);
		leftReturnButton.setVisibility(View.VISIBLE);
		titleText = (TextView)findViewById(R.id.the_title);
		titleText.setVisibility(View.VISIBLE);
		titleNameView = (TextView)findViewById(R.id.title_name);
		titleNameView.setVisibility(View.GONE);
		
		// For a fromType outside 0..2, pageTitle stays null and the title shows as empty.
		if(fromType==1){
			pageTitle = getResources().getString(R.string.search);
			searchKeyword = getIntent().getStringExtra("wd");
		}else if(fromType == 0){
			pageTitle = getIntent().getStringExtra("name");
			categoryId = getIntent().getStringExtra("cid");
		}else if(fromType == 2){
			pageTitle = getIntent().getStringExtra("name");
			attributeValue = getIntent().getStringExtra("attr");
		}
		titleText.setText(pageTitle);//设置标题
		
		//goods区域
		goodsListView = (ListView) findViewById(R.id.common_goods_listview);
		noGoodsButton = (Button) findViewById(R.id.no_goods);
		//添加footer
		footerView = getLayoutInflater().inflate(R.layout.loading_lay, null);		
		loadingLayout = (LinearLayout)footerView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView)footerView.findViewById(R.id.noGoods);
		// Footer is added before any adapter is set, as older ListView versions require.
		goodsListView.addFooterView(footerView);
		
		leftReturnButton.setOnClickListener(this);
	}
	
	/**
	 * Unlike the other two request methods, this one takes no uid argument and always sends
	 * Constants.userId.
	 */
	public void requestAttributeGoods(String bid, String attributeValue, String action, String errorMessage, ViewGroup errorView){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("attr", attributeValue);
		paramMap.put("id", bid);
		paramMap.put("uid", Constants.userId);
		paramMap.put("action", action);
		
		HashMap<String, Object> pm = new HashMap<String, Object>();
		pm.put("request", "GATTR");
		pm.put("param", paramMap);
		// Encodes {request: "GATTR", param: {attr, id, uid, action}} into one request string.
		String requestText = RequestEncoder.encode(pm);
		
		AttributeGoodsListTask task = new AttributeGoodsListTask(errorMessage, this, errorView, requestText);
		task.execute(new GoodsListPageThreeCallback(this, task));
	}
	
	//请求全部分类下的商品list
	public void requestCategoryGoods(String bid, String cid, String uid, String action, String errorMessage, ViewGroup errorView){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", bid);
		paramMap.put("cid", cid);
		paramMap.put("uid", uid);
		paramMap.put("action", action);
		HashMap<String, Object> pm = new HashMap<String, Object>();
		pm.put("request", "GCATE");
		pm.put("param", paramMap);
		// Encodes {request: "GCATE", param: {id, cid, uid, action}}; the page callback is built
		// with both the activity and the task.
		String requestText = RequestEncoder.encode(pm);
		TypeGoodsListTask task = new TypeGoodsListTask(errorMessage, this, errorView, requestText);
		task.execute( new GoodsListPageOneCallback(this, task));
	}
	
	//请求搜索list
	public void requestSearchGoods(String bid, String keyword, String uid, String action, String errorMessage, ViewGroup errorView){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", bid);
		paramMap.put("wd", keyword);
		paramMap.put("uid", uid);
		paramMap.put("action", action);
		
		HashMap<String, Object> pm = new HashMap<String, Object>();
		pm.put("request", "GSEARCH");
		pm.put("param", paramMap);
		// Encodes {request: "GSEARCH", param: {id, wd, uid, action}} with the keyword under "wd".
		String requestText = RequestEncoder.encode(pm);
		SearchListTask task = new SearchListTask(errorMessage, this, errorView, requestText);
		task.execute(new GoodsListPageTwoCallback(this, task));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.left_return_btn:
				PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
				// The return button is the only case, so the missing break cannot fall into other
				// code.
				finish();
		}
	}

}

/*
 * Shows the rounds for the id passed in the Intent, split across three tabs with type 1, 2 and 3,
 * each loaded page by page. onCreate only reads the id and title extras and builds the views.
 * onStart then calls loadRounds for currentType, so the list reloads from page 1 every time the
 * screen becomes visible. Tapping a tab goes through selectTab, which restyles the tabs, sets
 * currentType and calls loadRounds. loadRounds resets the paging state and calls requestRoundList,
 * which sends a GAMEROUND request through a GameRoundListTask and a GameRoundListCallback.
 * RoundListAdapter reads currentType while binding, so each tab shows different time fields and
 * buttons for the same kind of row.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import app.store.task.GameRoundListTask;
import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏轮次列表
 *
 */
public class GameRoundListActivity extends BaseActivity implements OnClickListener{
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
	private View buyingListView;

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
	 * 无数据提示
	 */
	private TextView noDataText;

	/**
	 * 进行中选项卡
	 */
	private TextView wholeTab;

	/**
	 * 未开始选项卡
	 */
	private TextView hasInTab;

	/**
	 * 已结束选项卡
	 */
	private TextView announcedTab;

	/**
	 * 进行中选项卡可单击区域
	 */
	private RelativeLayout wholeTabLayout;

	/**
	 * 未开始选项卡可单击区域
	 */
	private RelativeLayout hasInTabLayout;

	/**
	 * 已结束选项卡可单击区域
	 */
	private RelativeLayout announcedTabLayout;

	/**
	 * 进行中选项卡横线
	 */
	private TextView wholeTabLine;

	/**
	 * 未开始选项卡横线
	 */
	private TextView hasInTabLine;

	/**
	 * 已结束选项卡横线
	 */
	private TextView announcedTabLine;
	
	/**
	 * 列表视图
	 */
	ListView listView;

	/**
	 * 下拉刷新视图
	 */
	NewPullToRefreshView refreshView;

	/**
	 * 轮次列表适配器
	 */
	RoundListAdapter adapter;
	
	/**
	 * 当前页标题
	 */
	String title;
	
	/**
	 * 列表是否加载中
	 */
	boolean loading = false;

	/**
	 * 是否还有更多
	 */
	boolean hasMore = true;

	/**
	 * 进行中：（type=1） 未开始：（type=2） 已结束：（type=3）
	 */
	String currentType = "1";
	
	/**
	 * 当前页码
	 */
	int page = 1;
	
	/**
	 * 由Intent传入的ID
	 */
	private String activityId;

	/**
	 * title must be read from the Intent before this runs, because it is copied into titleView
	 * here; a null title leaves the text empty. Only the first tab's text starts in the accent
	 * colour, matching the default currentType "1". All three underlines get the accent colour,
	 * but their visibility is left to the layout until selectTab runs. The footer is added before
	 * any adapter is set.
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		loadingView = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
		noGoodsView = (TextView) loadingView.findViewById(R.id.noGoods);
		buyingListView = findViewById(R.id.panicbuying_list);
		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		noDataView = (RelativeLayout) findViewById(R.id.no_data);
		noDataText = (TextView) findViewById(R.id.text_no_data);
		wholeTab = (TextView) findViewById(R.id.the_whole);
		hasInTab = (TextView) findViewById(R.id.the_hasin);
		announcedTab = (TextView) findViewById(R.id.the_has_announced);
		wholeTabLayout = (RelativeLayout) findViewById(R.id.the_whole_lay);
		hasInTabLayout = (RelativeLayout) findViewById(R.id.the_hasin_lay);
		announcedTabLayout = (RelativeLayout) findViewById(R.id.the_has_announced_lay);
		wholeTabLine = (TextView) findViewById(R.id.the_whole_line);
		hasInTabLine = (TextView) findViewById(R.id.the_hasin_line);
		announcedTabLine = (TextView) findViewById(R.id.the_has_announced_line);
		
		wholeTab.setText(getResources().getString(R.string.the_hasin_text));
		hasInTab.setText(getResources().getString(R.string.not_start));
		announcedTab.setText(getResources().getString(R.string.has_ended));
		noDataText.setText(getResources().getString(R.string.temporarily_no_data));
		
		buyingListView.setBackgroundColor(GlobalState.colorBackground);
		wholeTab.setTextColor(GlobalState.colorAccent);
		wholeTabLine.setBackgroundColor(GlobalState.colorAccent);
		hasInTabLine.setBackgroundColor(GlobalState.colorAccent);
		announcedTabLine.setBackgroundColor(GlobalState.colorAccent);
		
		refreshView = (NewPullToRefreshView) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.list_view);
		listView.addFooterView(loadingView);
		listView.setOnScrollListener(new RoundListScrollListener(this));
		
		returnButton.setOnClickListener(this);
		wholeTabLayout.setOnClickListener(this);
		hasInTabLayout.setOnClickListener(this);
		announcedTabLayout.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(new RoundListRefreshListener(this));
	}
	
	/**
	 * @param position
	 *          选项卡位置
	 */
	private void selectTab(int position) {
		// Every tab is reset to the same fixed inactive text colour and every underline is hidden,
		// then only the chosen tab is highlighted. Positions 0, 1 and 2 map to types "1", "2" and
		// "3". Any other position leaves everything deselected and loads nothing.
		wholeTab.setTextColor(0xFF777476);
		hasInTab.setTextColor(0xFF777476);
		announcedTab.setTextColor(0xFF777476);
		wholeTabLine.setVisibility(View.INVISIBLE);
		hasInTabLine.setVisibility(View.INVISIBLE);
		announcedTabLine.setVisibility(View.INVISIBLE);
		switch (position) {
		case 0:
			wholeTab.setTextColor(GlobalState.colorAccent);
			wholeTabLine.setVisibility(View.VISIBLE);
			currentType = "1";
			loadRounds(currentType);
			break;
		case 1:
			hasInTab.setTextColor(GlobalState.colorAccent);
			hasInTabLine.setVisibility(View.VISIBLE);
			currentType = "2";
			loadRounds(currentType);
			break;
		case 2:
			announcedTab.setTextColor(GlobalState.colorAccent);
			announcedTabLine.setVisibility(View.VISIBLE);
			currentType = "3";
			loadRounds(currentType);
			break;
		default:
			break;
		}
	}
	
	/**
	 * @param type
	 *          进行中：（type=1） 未开始：（type=2） 已结束：（type=3）
	 */
	private void loadRounds(String type) {
		// Resets all paging state before the request. The footer text is hidden, the list scrolls
		// to the top, loading becomes false, hasMore true and page 1, and the shared
		// GlobalState.pendingItems6 list and the adapter are set to null. Page 1 of the given type
		// is then requested with the please_later tips and refresh set to false.
		noGoodsView.setVisibility(View.GONE);
		listView.setSelection(0);
		loading = false;
		hasMore = true;
		GlobalState.pendingItems6 = null;
		adapter = null;
		page = 1;
		
		//加载轮次列表
		String cancelTips = getResources().getString(R.string.please_later);
		requestRoundList(type,
				page, 
				cancelTips, 
				(ViewGroup)buyingListView, 
				false);
	}
	
	/**
	 * @param type
	 *          进行中：（type=1） 未开始：（type=2） 已结束：（type=3）
	 * @param tips
	 *          加载提示文字
	 */
	public void requestRoundList(String type, int p, String tips, ViewGroup container, boolean refresh) {
		// Requires GlobalState.selectedItem to be non-null for the token. activityId stays null
		// when the Intent had no non-empty id, and it is then put into the map as null. The page
		// is sent as a string, so page 1 goes out as "1".
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		//ID
		paramsMap.put("id", activityId);
		//用户ID
		paramsMap.put("uid", Constants.userId);
		//会话token
		paramsMap.put("token", (String) GlobalState.selectedItem.get("token"));
		//选项卡
		paramsMap.put("type", type);
		//页码
		paramsMap.put("p", String.valueOf(p));
		//请求参数
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("request", "GAMEROUND");
		map.put("param", paramsMap);
		String object = RequestEncoder.encode(map);
		GameRoundListTask task = new GameRoundListTask(tips, this, container, object, refresh);
		task.execute(new GameRoundListCallback(this, refresh, task, p));
	}

	/**
	 * The tab areas use a 0.95 scale animation, lighter than the return button's 0.75, before
	 * switching tab. The return button simply finishes the activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			//按钮缩放动画
			PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
			finish();
			break;
		case R.id.the_whole_lay:
			PhoneMapUtils.startScaleAnimation(wholeTabLayout, 0.95f);
			selectTab(0);
			break;
		case R.id.the_hasin_lay:
			PhoneMapUtils.startScaleAnimation(hasInTabLayout, 0.95f);
			selectTab(1);
			break;
		case R.id.the_has_announced_lay:
			PhoneMapUtils.startScaleAnimation(announcedTabLayout, 0.95f);
			selectTab(2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.records_list_layout);
		
		if (getIntent().getStringExtra("id") != null
				&& !getIntent().getStringExtra("id").equals(""))
			activityId = getIntent().getStringExtra("id");
		if (getIntent().getStringExtra("title") != null
				&& !getIntent().getStringExtra("title").equals(""))
			title = getIntent().getStringExtra("title");
		initViews();
	 }
	
	@Override
	protected void onStart() {
		super.onStart();
		loadRounds(currentType);
	}
	
	/**
	 * 轮次列表适配器
	 */
	class RoundListAdapter extends BaseAdapter {
		Context context;
		final GameRoundListActivity activity = GameRoundListActivity.this;
		ArrayList<LinkedTreeMap<String, Object>> items;
		private LayoutInflater inflater = null;

		/**
		 * Keeps a reference to objs. A null list makes getCount return 0.
		 */
		public RoundListAdapter(Context c,ArrayList<LinkedTreeMap<String, Object>> objs) {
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
			// A recycled convertView brings its ItemHolder back through the tag, so views are
			// looked up only when a row is first inflated. The join and rank listeners are rebuilt
			// on every bind with the current position, so a recycled row never reports an older
			// position. They are attached even when their button is hidden for the current tab.
			ItemHolder holder;
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = inflater.inflate(R.layout.game_round_item,null);
				holder.clickArea = (RelativeLayout) convertView.findViewById(R.id.onclick);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.startTimeView = (TextView) convertView.findViewById(R.id.start_time);
				holder.endTimeView = (TextView) convertView.findViewById(R.id.end_time);
				holder.connectView = (TextView) convertView.findViewById(R.id.the_connect);
				holder.getIntoView = (TextView) convertView.findViewById(R.id.get_into);
				holder.rankingView = (TextView) convertView.findViewById(R.id.ranking);
				holder.imageView = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			//加载按钮背景图
			PhoneMapUtils.loadBackgroundFromFile(holder.getIntoView,
					"gg_an_1.png",
					context);
			// The two button backgrounds are loaded from files on every bind, not only when the
			// row is inflated.
			PhoneMapUtils.loadBackgroundFromFile(holder.rankingView,
					"gg_an_2.png",
					context);
			
			// Everything optional is hidden first because rows are recycled; the branch for
			// currentType then shows only what its tab uses. Type "2" shows only the start time.
			// Type "3" shows both times, the connector and the rank button. Any other type,
			// including "1", shows the end time with both the join and rank buttons.
			holder.startTimeView.setVisibility(View.GONE);
			holder.endTimeView.setVisibility(View.GONE);
			holder.connectView.setVisibility(View.GONE);
			holder.getIntoView.setVisibility(View.GONE);
			holder.rankingView.setVisibility(View.GONE);
			// start is a suffix appended to both time texts. Type "2" appends 开始, so an stime of
			// "10:00" shows "10:00开始". Type "3" appends nothing. Every other type appends 结束.
			String start = "";
			if (currentType.equals("2")) {
				holder.startTimeView.setVisibility(View.VISIBLE);
				holder.endTimeView.setVisibility(View.GONE);
				holder.connectView.setVisibility(View.GONE);
				holder.getIntoView.setVisibility(View.GONE);
				holder.rankingView.setVisibility(View.GONE);
				start = "开始";
			} else if (currentType.equals("3")) {
				holder.startTimeView.setVisibility(View.VISIBLE);
				holder.endTimeView.setVisibility(View.VISIBLE);
				holder.connectView.setVisibility(View.VISIBLE);
				holder.getIntoView.setVisibility(View.GONE);
				holder.rankingView.setVisibility(View.VISIBLE);
			} else {
				holder.startTimeView.setVisibility(View.GONE);
				holder.endTimeView.setVisibility(View.VISIBLE);
				holder.connectView.setVisibility(View.GONE);
				holder.getIntoView.setVisibility(View.VISIBLE);
				holder.rankingView.setVisibility(View.VISIBLE);
				start = "结束";
			}
			
			//轮次ID
			if (items != null && items.size() != 0
					&& items.get(position).get("id") != null
					&& !items.get(position).get("id").equals(""))
				holder.nameView.setText(items.get(position).get("id").toString());
			// The row's name view shows the id field. stime and etime are written whenever they
			// are present and non-empty, even into a view that the current tab keeps hidden, and a
			// missing value leaves the recycled view's old text in place.
			if (items != null && items.size() != 0
					&& items.get(position).get("stime") != null
					&& !items.get(position).get("stime").equals(""))
				holder.startTimeView.setText(new StringBuilder(
						items.get(position).get("stime").toString()).append(start).toString());
			if (items != null && items.size() != 0
					&& items.get(position).get("etime") != null
					&& !items.get(position).get("etime").equals(""))
				holder.endTimeView.setText(new StringBuilder(
						items.get(position).get("etime").toString()).append(start).toString());
			
			if (items != null && items.size() != 0
					&& items.get(position).get("id") != null
					&& !items.get(position).get("id").equals("")
					&& items.get(position).get("name") != null
					&& !items.get(position).get("name").equals("")
					&& items.get(position).get("link") != null
					&& !items.get(position).get("link").equals("")) {
			}
			
			//进入轮次
			holder.getIntoView.setOnClickListener(new RoundJoinClickListener(RoundListAdapter.this, position));
			//查看排名
			holder.rankingView.setOnClickListener(new RoundRankClickListener(RoundListAdapter.this, position));
			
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
			 * 轮次名称
			 */
			public TextView nameView;
			
			/**
			 * 开始时间
			 */
			public TextView startTimeView;
			
			/**
			 * 结束时间
			 */
			public TextView endTimeView;
			
			/**
			 * 时间连接符
			 */
			public TextView connectView;
			
			/**
			 * 进入轮次
			 */
			public TextView getIntoView;
			
			/**
			 * 查看排名
			 */
			public TextView rankingView;
			
			/**
			 * 轮次图片
			 */
			public ImageView imageView;
		}
	}

}

/*
 * Shows a paged ranking list for the rid passed in the Intent. onCreate reads rid, builds the
 * views and calls requestRankingList. That method puts rid, the user id, the token from
 * GlobalState.selectedItem and the page into a GAMESCORE request, encodes it and runs a
 * GameRankingListTask with a RankingListCallback. The scroll and pull-to-refresh listeners are
 * each given this activity. RankingListAdapter draws each row from a map with logo, phone, score
 * and jifen entries, and marks the first three positions with their own rank icons.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import app.store.task.GameRankingListTask;
import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.talbetia.lord.ui.view.RoundImageView;
import com.mx.store8172.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏排行榜列表
 *
 */
public class GameRankingListActivity extends BaseActivity implements OnClickListener{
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
	 * 标题栏
	 */
	private View titleBarView;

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
	 * 标题名称
	 */
	private TextView titleNameView;
	
	/**
	 * 列表视图
	 */
	ListView listView;

	/**
	 * 下拉刷新视图
	 */
	NewPullToRefreshView refreshView;

	/**
	 * 排行榜列表适配器
	 */
	RankingListAdapter adapter;
	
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
	 * 由Intent传入的rid
	 */
	String rid = "";

	/**
	 * The plain title is hidden and titleNameView is shown in its place, with white text on a
	 * title bar coloured with GlobalState.colorAccent; the footer's no-more text is white as well.
	 * The footer is added before any adapter is set on the list.
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		loadingView = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
		noGoodsView = (TextView) loadingView.findViewById(R.id.noGoods);
		publicListView = findViewById(R.id.public_list);
		titleBarView = findViewById(R.id.my_title);
		noDataView = (RelativeLayout) findViewById(R.id.no_data);
		returnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleView = (TextView) findViewById(R.id.the_title);
		titleNameView = (TextView) findViewById(R.id.title_name);
		
		titleView.setVisibility(View.GONE);
		titleNameView.setVisibility(View.VISIBLE);
		titleNameView.setText(getResources().getString(R.string.ranking_list));
		
		returnButton.setOnClickListener(this);
		
		titleBarView.setBackgroundColor(GlobalState.colorAccent);
		titleNameView.setTextColor(Color.WHITE);
		noGoodsView.setTextColor(Color.WHITE);
		
		refreshView = (NewPullToRefreshView) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.list_view);
		listView.addFooterView(loadingView);
		listView.setOnScrollListener(new RankingListScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new RankingListRefreshListener(this));
	}
	
	/**
	 * 获取游戏排行榜列表
	 * @param rid
	 * @param p
	 *          页码
	 * @param tips
	 *          加载提示文字
	 * @param container
	 *          容器视图
	 * @param refresh
	 *          是否刷新
	 */
	public void requestRankingList(String rid, int p, String tips, ViewGroup container, boolean refresh) {
		// GlobalState.selectedItem must be non-null before this runs, because its token is read
		// unconditionally. The page is sent as a string, so page 3 goes out as "3".
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("rid", rid);
		//用户ID
		paramsMap.put("uid", Constants.userId);
		//会话token
		paramsMap.put("token", (String) GlobalState.selectedItem.get("token"));
		//页码
		paramsMap.put("p", String.valueOf(p));
		//请求参数
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("request", "GAMESCORE");
		map.put("param", paramsMap);
		String object = RequestEncoder.encode(map);
		GameRankingListTask task = new GameRankingListTask(tips, this, container, object, refresh);
		task.execute(new RankingListCallback(this, refresh, task, p));
	}

	/**
	 * Only the return button is handled. There is no WebView history to check here, so the
	 * activity always finishes after the scale animation.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			//按钮缩放动画
			PhoneMapUtils.startScaleAnimation(returnButton, 0.75f);
			finish();
			break;
		}
	}

	/**
	 * rid keeps its empty default unless the Intent carries a non-empty rid extra.
	 * GlobalState.gameRankingItems is reset before the first request, which uses the please_later
	 * text as tips and refresh set to false.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_list_layout);
		GlobalState.gameRankingItems = null;
		
		if (getIntent().getStringExtra("rid") != null
				&& !getIntent().getStringExtra("rid").equals(""))
			rid = getIntent().getStringExtra("rid");
		initViews();
		
		String tips = getResources().getString(R.string.please_later);
		requestRankingList(rid, page, tips, (ViewGroup)publicListView, false);
	 }
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * 排行榜列表适配器
	 */
	class RankingListAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<LinkedTreeMap<String, Object>> items;
		private LayoutInflater inflater = null;

		/**
		 * Keeps a reference to objs. A null list gives a count of 0, and getItem then must not be
		 * called.
		 */
		public RankingListAdapter(Context c,ArrayList<LinkedTreeMap<String, Object>> objs) {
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
			// game_ranking_item is inflated once per new row, and its views are cached in an
			// ItemHolder stored as the row's tag.
			ItemHolder holder;
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = inflater.inflate(R.layout.game_ranking_item,null);
				holder.clickArea = (RelativeLayout) convertView.findViewById(R.id.onclick);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.rankIcon = (ImageView) convertView.findViewById(R.id.image);
				holder.avatarView = (RoundImageView) convertView.findViewById(R.id.around_picture);
				holder.scoreIcon = (ImageView) convertView.findViewById(R.id.image2);
				holder.scoreView = (TextView) convertView.findViewById(R.id.the_fraction);
				holder.integralLayout = (RelativeLayout) convertView.findViewById(R.id.the_integral_lay);
				holder.integralIcon = (ImageView) convertView.findViewById(R.id.image3);
				holder.integralView = (TextView) convertView.findViewById(R.id.the_integral);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			// Rows are recycled, so the rank icon and the integral area are hidden first. They are
			// shown again below only when this row needs them; otherwise a previous row's state
			// would remain.
			holder.rankIcon.setVisibility(View.GONE);
			holder.integralLayout.setVisibility(View.GONE);
			
			//加载分数与积分图标
			PhoneMapUtils.loadImageFromFile(
					holder.scoreIcon,
					"phb_jjjp.png",
					ScaleType.FIT_CENTER,
					context);
			PhoneMapUtils.loadImageFromFile(
					holder.integralIcon, 
					"phb_fs.png",
					ScaleType.FIT_CENTER,
					context);
			// The score and integral icons are loaded from files and both texts take the accent
			// colour on every bind, not only when the row is inflated.
			holder.scoreView.setTextColor(GlobalState.colorAccent);
			holder.integralView.setTextColor(GlobalState.colorAccent);
			//用户头像
			PhoneMapUtils.loadImage(items != null && items.size() != 0
					&& items.get(position).get("logo") != null
					&& !items.get(position).get("logo").equals("") ? items.get(position).get("logo").toString() : "",
							holder.avatarView,ScaleType.CENTER_CROP);
			// Only positions 0, 1 and 2 get a rank icon, each loaded from its own file. When
			// loadImageFromFile returns true, the matching bundled drawable is set on the icon.
			// From position 3 on, the icon stays hidden. Rank therefore follows the order of
			// items, not any field in the row data.
			if(position == 0) {
				holder.rankIcon.setVisibility(View.VISIBLE);
				if (PhoneMapUtils.loadImageFromFile(holder.rankIcon,
						"phb_gj.png",
						ScaleType.FIT_CENTER,
						context)) {
					holder.rankIcon.setImageResource(R.drawable.phb_gj);
				}
			} else if(position == 1) {
				holder.rankIcon.setVisibility(View.VISIBLE);
				if (PhoneMapUtils.loadImageFromFile(holder.rankIcon,
						"phb_yj.png",
						ScaleType.FIT_CENTER,
						context)) {
					holder.rankIcon.setImageResource(R.drawable.phb_yj);
				}
			} else if(position == 2) {
				holder.rankIcon.setVisibility(View.VISIBLE);
				if (PhoneMapUtils.loadImageFromFile(holder.rankIcon,
						"phb_jj.png",
						ScaleType.FIT_CENTER,
						context)) {
					holder.rankIcon.setImageResource(R.drawable.phb_jj);
				}
			} else {
				holder.rankIcon.setVisibility(View.GONE);
			}
			
			//手机号
			if (items != null && items.size() != 0
					&& items.get(position).get("phone") != null
					&& !items.get(position).get("phone").equals(""))
				holder.nameView.setText(items.get(position).get("phone").toString());
			//游戏分数
			if (items != null && items.size() != 0
					&& items.get(position).get("score") != null
					&& !items.get(position).get("score").equals("")) {
				// The score is parsed as a float and cast to long, which drops the fraction toward
				// zero: "1520.8" shows 1520 and "-2.5" shows -2. A value that is not numeric makes
				// parseFloat throw NumberFormatException.
				long score = (long) Float.parseFloat(items.get(position).get("score").toString());
				holder.scoreView.setText(new StringBuilder(String.valueOf(score)).toString());
			}
			//积分
			if (items != null && items.size() != 0
					&& items.get(position).get("jifen") != null
					&& !items.get(position).get("jifen").equals("")
					&& Float.parseFloat(items.get(position).get("jifen").toString()) > 0) {
				// Reached only when jifen parses to more than zero, so "35.0" shows the area with
				// 35. "0" or a negative value takes the else branch and keeps the area hidden.
				holder.integralLayout.setVisibility(View.VISIBLE);
				long jifen = (long) Float.parseFloat(items.get(position).get("jifen").toString());
				holder.integralView.setText(new StringBuilder(String.valueOf(jifen)).toString());
			} else {
				holder.integralLayout.setVisibility(View.GONE);
			}
			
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
			 * 用户名称（手机号）
			 */
			public TextView nameView;
			
			/**
			 * 排名icon
			 */
			public ImageView rankIcon;
			
			/**
			 * 用户头像
			 */
			public RoundImageView avatarView;
			
			/**
			 * 游戏分数图片
			 */
			public ImageView scoreIcon;
			
			/**
			 * 游戏分数
			 */
			public TextView scoreView;
			
			/** 积分区域 */
			public RelativeLayout integralLayout;
			
			/**
			 * 积分图片
			 */
			public ImageView integralIcon;
			
			/**
			 * 积分
			 */
			public TextView integralView;
		}
	}

}

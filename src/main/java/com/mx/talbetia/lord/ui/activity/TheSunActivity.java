/*
 * Shows a scrolling feed of posts, each with an avatar, name, time, text, an optional video
 * preview and a grid of pictures laid out three per row. onCreate clears the shared pending items
 * and the adapter, wires the views and listeners in initViews, then sends a SUNLIST request
 * through loadSunList, whose task and callback deliver the results. SunListAdapter binds each
 * post's LinkedTreeMap, and only the row at playingPosition shows its video player.
 * SunVideoCallback clears that position and isPlaying when playback closes or completes, while the
 * single VideoPlayerManager player is paused, resumed muted and released in step with the
 * activity's lifecycle.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.talbetia.lord.ui.view.RoundImageView;
import com.mx.talbetia.lord.ui.view.videoview.VideoPlayerManager;
import com.mx.talbetia.lord.ui.view.videoview.VideoSuperPlayer;
import com.mx.store8172.R;

import com.google.gson.internal.LinkedTreeMap;
import net.Urls;
import app.store.task.VipGoodsListTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The footer, the rows and the picture grid lines are all inflated with a null parent, and this
 * annotation keeps lint from flagging that.
 */
@SuppressLint("InflateParams")
public class TheSunActivity extends BaseActivity implements View.OnClickListener {

	// 发现主界面
	private View sunLayout;
	// 后退
	private RelativeLayout leftReturnBtn;
	// 标题
	private TextView titleView;

	// 列表
	ListView listView;

	// 列表适配器
	SunListAdapter adapter;

	// 刷新布局
	NewPullToRefreshView refreshView;

	// 列表底部布局
	private View loadingView;
	/**
	 * This layout and noGoodsView live inside loadingView, the list footer, so they are looked up
	 * through it rather than through the activity.
	 */
	LinearLayout loadingLayout;
	// 底部提示
	TextView noGoodsView;

	// 是否正在播放视频
	boolean isPlaying;

	boolean isRefreshing = false;
	boolean canLoadMore = true;
	// 正在播放的视频位置
	int playingPosition = -1;

	// 初始化定义
	private void initViews() {
		loadingView = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
		noGoodsView = (TextView) loadingView.findViewById(R.id.noGoods);
		sunLayout = (View) findViewById(R.id.the_sun_lay);
		leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setText(getResources().getString(R.string.the_sun));
		leftReturnBtn.setOnClickListener(this);
		refreshView = (NewPullToRefreshView) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.listview);
		// The footer is added while the list still has no adapter, because older Android releases
		// reject footers added after setAdapter.
		listView.addFooterView(loadingView);
		listView.setOnScrollListener(new TheSunScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new TheSunRefreshListener(this));
	}

	// 图片的显示
	private void loadImage(String url, ImageView view, ImageView.ScaleType scale) {
		// Passes the work to the application's shared image loader, together with its database and
		// a listener that carries the requested scale type; every image in the feed goes through
		// here.
		MyApplication.getInstance().imageLoader.displayImage(url, view, MyApplication.getInstance().database, new TheSunImageScaleListener(this, scale));
	}

	// 加载发现内容
	public void loadSunList(String id, String uid, String token, String action, ViewGroup currentView, boolean is_refresh) {
		// Builds the body {request: SUNLIST, param: {id, uid, action}} and encodes it with
		// RequestEncoder; the token is not put in param and goes to the task separately.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("id", id);
		param.put("uid", uid);
		param.put("action", action);

		HashMap<String, Object> parent = new HashMap<String, Object>();
		parent.put("request", "SUNLIST");
		parent.put("param", param);
		String jsonStr = RequestEncoder.encode(parent);

		// The task gets the view to work in, the is_refresh flag and the feed URL, and the
		// callback is given the task itself, so results come back through TheSunLoadCallback
		// rather than as a return value.
		VipGoodsListTask goodsDetailTask = new VipGoodsListTask(token, TheSunActivity.this, currentView, jsonStr, is_refresh, Urls.oneSunUrl);
		goodsDetailTask.execute(new TheSunLoadCallback(this, goodsDetailTask));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75f);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.the_sun_layout);
		// 重置发现项
		GlobalState.pendingItems2 = null;
		// The adapter is dropped along with the pending items. The first load that follows sends
		// an empty id and action, the current user id, no token, the whole screen layout as target
		// view and is_refresh false.
		adapter = null;
		// 初始化
		initViews();
		// 获取发现数据
		loadSunList("", Constants.userId, null, "", (ViewGroup) sunLayout, false);
	}

	@Override
	protected void onDestroy() {
		// 停止视频播放
		VideoPlayerManager.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// 视频暂停
		VideoPlayerManager.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 视频继续播放
		VideoPlayerManager.resume();
		// 静音
		VideoPlayerManager.getMediaPlayer().setVolume(0f, 0f);
		// The feed is muted on every resume because VideoPlayerActivity sets this same shared
		// player to full volume.
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 发现适配器
	 */
	class SunListAdapter extends BaseAdapter {
		final TheSunActivity activity = TheSunActivity.this;

		// 内容项
		ArrayList<LinkedTreeMap<String, Object>> items;
		// 上下文
		Context context;

		// 填充器
		private LayoutInflater inflater = null;

		// 图片地址
		private String placeholder = "";

		public SunListAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items) {
			// The context must be an Activity, since getView and SunVideoCallback both cast it to
			// one.
			this.context = context;
			this.items = items;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return (items != null) ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("HandlerLeak")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			SunItemHolder holder;

			// Each recycled row is inflated once and its views are cached in a SunItemHolder tag;
			// reused rows are rebound from scratch below.
			if (convertView == null) {
				holder = new SunItemHolder();
				convertView = inflater.inflate(R.layout.the_sun_item, null);
				holder.headPicture = (RoundImageView) convertView.findViewById(R.id.around_head_picture);
				holder.nameView = (TextView) convertView.findViewById(R.id.the_name);
				holder.zambiaView = (TextView) convertView.findViewById(R.id.the_zambia);
				holder.timeView = (TextView) convertView.findViewById(R.id.the_time);
				holder.contentView = (TextView) convertView.findViewById(R.id.the_content);
				holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.imageview_lay);
				// 视频
				holder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.icon_layout);
				holder.videoView = (VideoSuperPlayer) convertView.findViewById(R.id.video);
				holder.playButton = (ImageView) convertView.findViewById(R.id.play_btn);
				holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			} else {
				holder = (SunItemHolder) convertView.getTag();
			}

			// 视频视图
			holder.contentView.setVisibility(View.VISIBLE);
			// A recycled row may still show the previous row's video or hidden text, so both are
			// reset before rebinding.
			holder.videoView.setVisibility(View.GONE);

			// 头像
			String person = "";
			// A missing or empty logo still calls loadImage with an empty string, so the head
			// picture is handed to the loader for every row.
			if (items != null && items.size() != 0 && items.get(position).get("logo") != null && !items.get(position).get("logo").equals("")) {
				person = String.valueOf(items.get(position).get("logo"));
			}
			loadImage(person, holder.headPicture, ImageView.ScaleType.CENTER_CROP);
			// 昵称
			if (items != null && items.size() != 0 && items.get(position).get("name") != null && !items.get(position).get("name").equals("")) {
				holder.nameView.setText(String.valueOf(items.get(position).get("name")));
			}
			// 时间
			if (items != null && items.size() != 0 && items.get(position).get("addtime") != null && !items.get(position).get("addtime").equals("")) {
				holder.timeView.setText(String.valueOf(items.get(position).get("addtime")));
			}
			// 内容
			if (items != null && items.size() != 0 && items.get(position).get("content") != null && !items.get(position).get("content").equals("")) {
				holder.contentView.setText(String.valueOf(items.get(position).get("content")));
			} else {
				holder.contentView.setVisibility(View.GONE);
			}

			// 视频播放的事件
			VideoStartHandler startHandler = new VideoStartHandler(this, holder.videoView, position, holder.playButton);
			// The preview area appears only when the post has a non-empty video, and its picture
			// is loaded only when videopic is also set.
			if (items != null && items.size() != 0 && items.get(position).get("video") != null && !items.get(position).get("video").equals("")) {
				// 视频预览
				holder.iconLayout.setVisibility(View.VISIBLE);

				if (items != null && items.size() != 0 && items.get(position).get("videopic") != null && !items.get(position).get("videopic").equals("")) {
					String picture = String.valueOf(items.get(position).get("videopic"));
					loadImage(picture, holder.iconView, ImageView.ScaleType.CENTER_CROP);
				}
			} else {
				holder.iconLayout.setVisibility(View.GONE);
			}
			// 播放按钮的点击事件
			holder.playButton.setOnClickListener(new VideoClickListener(this, position, startHandler));
			// 只显示正在播放的视频
			if (playingPosition == position) {
				holder.videoView.setVisibility(View.VISIBLE);
			} else {
				holder.videoView.setVisibility(View.GONE);
			}

			// 图片组列表
			ArrayList<String> gallery = null;
			if (items != null && items.size() != 0 && items.get(position).get("picture") != null && !items.get(position).get("picture").equals("")) {
				// This is an unchecked cast: a list stored as an ArrayList passes, and any other
				// non-empty value throws ClassCastException.
				gallery = (ArrayList<String>) items.get(position).get("picture");
			}

			// 行数
			int pageSum = 0;
			if (gallery != null) {
				// 3个为一组
				pageSum = gallery.size() / 3;
				if (gallery.size() % 3 != 0) {
					pageSum += 1;
				}
			}

			if (gallery != null && gallery.size() != 0 && !gallery.equals("")) {

				holder.imageLayout.setVisibility(View.VISIBLE);
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				// Old grid rows are removed first, because a recycled row would otherwise keep the
				// previous post's images.
				holder.imageLayout.removeAllViews();
				for (int i = 0; i < pageSum; i++) {
					View layView = inflater.inflate(R.layout.the_sun_item_child, null);

					// 一行中的三个图片位置
					RelativeLayout itemLayout = (RelativeLayout) layView.findViewById(R.id.child_lay);
					RelativeLayout itemLayout2 = (RelativeLayout) layView.findViewById(R.id.child_lay2);
					RelativeLayout itemLayout3 = (RelativeLayout) layView.findViewById(R.id.child_lay3);
					ImageView imageView = (ImageView) layView.findViewById(R.id.goods_image);
					ImageView imageView2 = (ImageView) layView.findViewById(R.id.goods_image2);
					ImageView imageView3 = (ImageView) layView.findViewById(R.id.goods_image3);
					// All three cells start INVISIBLE rather than GONE, so in a short last row the
					// missing cells still take up their space.
					itemLayout.setVisibility(View.INVISIBLE);
					itemLayout2.setVisibility(View.INVISIBLE);
					itemLayout3.setVisibility(View.INVISIBLE);
					for (int j = 0; j < 3; j++) {
						// Stops at the end of the list. With 7 pictures and i = 2, j = 0 reads
						// index 6, and j = 1 would read index 7, which is past the last index.
						if (i * 3 + j > gallery.size() - 1) {
							break;
						}
						// 空地址时沿用上一张图片地址
						if (gallery.get(i * 3 + j) != null && !gallery.get(i * 3 + j).equals("")) {
							// placeholder is an adapter field, so an empty entry reuses the last
							// non-empty URL seen, even one from an earlier row or an earlier
							// getView call.
							placeholder = gallery.get(i * 3 + j);
						}
						if (j == 0) {
							itemLayout.setVisibility(View.VISIBLE);
							loadImage(placeholder, imageView, ImageView.ScaleType.CENTER_CROP);
						}
						if (j == 1) {
							itemLayout2.setVisibility(View.VISIBLE);
							loadImage(placeholder, imageView2, ImageView.ScaleType.CENTER_CROP);
						}
						if (j == 2) {
							itemLayout3.setVisibility(View.VISIBLE);
							loadImage(placeholder, imageView3, ImageView.ScaleType.CENTER_CROP);
						}
					}
					// Each of the three cells gets its own listener class, built with that cell's
					// layout and the post's whole picture list; cells hidden in a short row still
					// get one.
					itemLayout.setOnClickListener(new PictureGalleryClickListener(this, itemLayout, gallery));
					itemLayout2.setOnClickListener(new PictureGalleryOpenListener(this, itemLayout2, gallery));
					itemLayout3.setOnClickListener(new PictureGalleryTapListener(this, itemLayout3, gallery));
					holder.imageLayout.addView(layView);
				}
			} else {
				holder.imageLayout.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * 视频播放的回调
		 */
		class SunVideoCallback implements VideoSuperPlayer.VideoPlayerListener {
			ImageView imageView;
			VideoSuperPlayer videoPlayer;
			// 视频地址
			String videoUrl;
			// 预览图地址
			String imageUrl;

			public SunVideoCallback(ImageView imageView, VideoSuperPlayer videoPlayer, String videoUrl, String imageUrl) {
				this.imageView = imageView;
				this.videoPlayer = videoPlayer;
				this.videoUrl = videoUrl;
				this.imageUrl = imageUrl;
			}

			// 重置播放器
			private void resetPlayer() {
				// 停止播放
				isPlaying = false;
				// 重置
				playingPosition = -1;
				// 重置播放器
				videoPlayer.close();
				// Besides closing this row's player, the shared VideoPlayerManager player is
				// released. isPlaying and playingPosition on the activity were cleared above, so
				// getView hides the player on every row.
				VideoPlayerManager.release();
				imageView.setVisibility(View.VISIBLE);
				videoPlayer.setVisibility(View.GONE);
			}

			@Override
			public void onPlayerClose() {
				// 重置播放器
				resetPlayer();

			}

			@Override
			public void onPlayerExitLandscape() {
				// 转换为横屏播放器
				if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					// Reached only while this activity has requested portrait orientation; a null
					// or empty videoUrl starts nothing.
					if (videoUrl != null && !videoUrl.equals("") && videoUrl.length() != 0) {
						Intent intent = new Intent();
						// VideoPlayerTwoActivity reads video_url from the extras and plays it on
						// its own MediaPlayer, not on the shared one.
						intent.setClass(context, VideoPlayerTwoActivity.class);
						// 视频地址和视频预览图
						intent.putExtra("video_url", videoUrl);
						intent.putExtra("img_url", imageUrl);
						((Activity) context).startActivity(intent);
					}
				}
			}

			@Override
			public void onPlayerComplete() {
				// 重置播放器
				resetPlayer();
			}

		}

		// Holder
		class SunItemHolder {
			// 头像
			public RoundImageView headPicture;
			// 昵称
			public TextView nameView;
			// 赞
			public TextView zambiaView;
			// 时间
			public TextView timeView;
			// 发现内容
			public TextView contentView;
			// 图片容器
			public LinearLayout imageLayout;
			// 视频内容
			public RelativeLayout iconLayout;
			public VideoSuperPlayer videoView;
			// 预览图
			public ImageView iconView;
			// 播放按钮
			public ImageView playButton;
		}
	}
}

/*
 * Runs a small game centre made of two parts: a banner pager over five built-in images with
 * indicator dots, and a list of five games that can each be downloaded, installed or opened.
 * Per-game data sits in parallel arrays indexed by game. onCreate picks simplified or traditional
 * Chinese names from GlobalState.country, then calls initViews, startAutoScroll and initGameList
 * in that order. startAutoScroll launches a PageLoaderThread and a thread running
 * MessagePollRunnable. advanceBanner keeps the shared AtomicInteger bannerIndex in range, and the
 * page-change listener resets it. Each list row derives its button and progress bar from the
 * per-game arrays statuses, installed and downloadProgress.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import common.GlobalState;
import net.Urls;

import com.mx.store8172.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 游戏中心, 引用 R.layout.my_game_center
 */
@SuppressLint("HandlerLeak")
public class GameActivtiy extends BaseActivity {
    /** 顶部-公共 */
    RelativeLayout leftReturnBtn;// 顶部左侧返回按钮
    private TextView titleText;// 顶部导航标题

    /** 轮播图 */
    ViewPager bannerPager;// 轮播的view
    BannerPagerAdapter bannerAdapter;
    /**
     * One dot per banner view. initPointViews rebuilds the array, and BannerPageChangeListener
     * restyles the dots when the page changes.
     */
    private ImageView[] pointViews;// 轮播点的集合
    /**
     * Holds only the last dot created; the listener uses the pointViews array instead.
     */
    private ImageView pointView;

    /** 游戏列表 */
    ListView gameList;// 游戏ListView
    GameListAdapter gameAdapter;// 游戏适配器
    /**
     * One map per game, keyed logImgIds, name, title, fileName, packageNames, startpages and urls,
     * and built in initGameList.
     */
    List<Map<String, Object>> gameItems;// 游戏的数据源

    /** 游戏数据 */
    // 轮播的图片数组
    private int[] bannerImages = { R.drawable.ad_ddz,
            R.drawable.ad_game_one, R.drawable.ad_game_two,
            R.drawable.ad_game_three, R.drawable.ad_game_four };
    // 游戏图标的id
    private int[] gameIcons = { R.drawable.jjddz, R.drawable.kxxxl,
            R.drawable.leidian, R.drawable.sgrz, R.drawable.fndxn };
    // 游戏名字
    private String[] gameNames = null;
    // 游戏描述
    private String[] gameDescs = null;
    // 安装包名字
    private String[] fileNames = { "JJDDZ", "KXXXL", "reidian", "SGRZ",
            "FNDXNgo" };
    // 安装包的包名
    private String[] packageNames = { "cn.jj", "com.happyelements.AndroidAnimal",
            "com.sg.raiden.qihu", "com.halfbrick.fruitninjamini",
            "com.rovio.angrybirdsgo" };
    // 安装包的启动类
    private String[] startActivities = { "cn.jj.mobile.lobby.view.Main",
            "com.happyelements.hellolua.MainActivity",
            "com.sg.raiden.MainActivity",
            "com.halfbrick.mortar.MortarGameActivity",
            "com.rovio.angrybirdsgo.AngryBirdsGoActivity"};
    // 安装包下载地址
    private String[] downloadUrls = {
            "http://game.qm1888.com/down/JJLord.40102.38815.visible.apk",
            "http://shouji.360tpcdn.com/150326/f3d258cb791603b8302c7083b2a6b70f/com.happyelements.AndroidAnimal_22.apk",
            "http://shouji.360tpcdn.com/150415/5e706a500f19fa9278a20bc528bf5b1e/com.sg.raiden.qihu_363.apk",
            "http://shouji.360tpcdn.com/140917/37831d22519b15d585f60bbe8c24ab96/com.halfbrick.fruitninjamini_100001.apk",
            "http://shouji.360tpcdn.com/150218/fb67ba0e8ab2ba08db8c0888353911fc/com.rovio.angrybirdsgo_172.apk"};

    /** 游戏下载进度 */
    // 存储当前带下载游戏的下载进度
    public int[] downloadProgress;
    // 标记当前游戏是否安装
    public boolean[] installed;
    // 每个游戏的状态：1表示下载中；2表示安装中；4表示已安装
    int[] statuses = new int[5];

    /** 轮播图 ======================= */
    private List<View> bannerViews = null;
    // 记录轮播到到几张图了
    AtomicInteger bannerIndex = new AtomicInteger(0);
    boolean autoScrolling = false;// 自动切换图片标识
    // 轮播图片自动切换处理
    @SuppressLint("HandlerLeak")
    final Handler autoScrollHandler = new GamePageHandler(
            GameActivtiy.this);

    // 执行下载状态的handler
    Handler statusHandler = new DownloadProgressHandler(this);

    /** 初始化相关功能 */
    private void initViews() {
        // 顶部第一行
        leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
        titleText = (TextView) findViewById(R.id.the_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(this.getResources().getString(
                R.string.entertainment_remit));
        // 轮播图
        bannerPager = (ViewPager) findViewById(R.id.viewpager2);
        // 点击返回按钮
        leftReturnBtn.setOnClickListener(new CloseClickListener(
                GameActivtiy.this));
    }

    /** 安装应用程序 */
    final void installApk(String fileName) {
        // fileName must be a full path. If the file is missing, a long toast is shown and the
        // method returns before any Intent is sent.
        File file = new File(fileName);
        // 如果文件不存在
        if (!file.exists()) {
            Toast.makeText(this, "要安装的文件不存在，请检查路径", Toast.LENGTH_LONG).show();
            return;
        }
        // 跳转到安装页面安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /** 检测包名是否安装(用于检测游戏包是否存在) */
    private boolean isPackageInstalled(Context context, String packagename) {
        // Scans every installed package and compares names case-insensitively, stopping at the
        // first match. It returns false when nothing matches or the list is empty.
        PackageInfo packageInfo;
        boolean hasInstalled = false;
        // Flags 0 asks only for basic package info, which is enough to read packageName.
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            packageInfo = pinfo.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(packagename)) {
                hasInstalled = true;
                break;
            }
        }
        return hasInstalled;
    }

    /** 开启轮播图和检测apk是否安装 */
    private synchronized void startAutoScroll() {
        // 检测安装状态
        PageLoaderThread check = new PageLoaderThread(
                GameActivtiy.this);
        // Both threads are started with this activity and run off the main thread. The method is
        // synchronized, but every call still starts a new pair of threads.
        check.start();
        // 轮播图的自动轮播效果
        Thread bannerThread = new Thread(new MessagePollRunnable(
                GameActivtiy.this));
        bannerThread.start();
    }

    /** 修改轮播图的下标，每2秒钟让这个下标加1 */
    final void advanceBanner() {
        // 在原有的基础上+1
        bannerIndex.incrementAndGet();
        // Wraps the index back into range. With five images, 4 becomes 5, which is above 4, so
        // adding -5 gives 0.
        if (bannerIndex.get() > bannerImages.length - 1) {
            bannerIndex.getAndAdd(-bannerImages.length);
        }
        try {
            // Sleeps 2000 ms on the calling thread, so this must not run on the main thread. An
            // interrupt only cuts the pause short.
            Thread.sleep(2000);
        } catch (InterruptedException ie) {

        }
    }

    /** 实例化轮播图 */
    final void initBannerViews() {
        // Each call replaces both the list and the adapter, with one FIT_XY ImageView per entry of
        // bannerImages.
        if (bannerViews != null) {
            bannerViews = null;
        }
        bannerViews = new ArrayList<View>();
        for (int i = 0; i < bannerImages.length; i++) {
            ImageView imgShow = new ImageView(GameActivtiy.this);
            // 设置轮播图的显示方式
            imgShow.setScaleType(ScaleType.FIT_XY);// 将图片横纵都充满imageView
            imgShow.setImageResource(bannerImages[i]);
            bannerViews.add(imgShow);
        }
        // 轮播滑动适配器
        bannerAdapter = new BannerPagerAdapter(bannerViews);
    }

    /** 按轮播图数量初始化轮播图的圆点 */
    final void initPointViews() {
        // 清空圆点布局的容器
        ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
        // Clears any old dots first, so calling this again does not duplicate them.
        if (group != null) {
            group.removeAllViews();
        }
        if (pointViews != null) {
            pointViews = null;
        }
        // Needs initBannerViews to have run first, because the dot count follows
        // bannerViews.size().
        pointViews = new ImageView[bannerViews.size()];
        /* 添加轮播图的每个圆点到圆点布局容器中 */
        // 创建的广告页面个数控制轮播圆点的显示个数
        for (int i = 0; i < bannerViews.size(); i++) {
            pointView = new ImageView(this);
            LayoutParams myParam = new LayoutParams(
                    new ViewGroup.LayoutParams(10, 10));
            myParam.setMargins(5, 0, 5, 0);
            pointView.setLayoutParams(myParam);
            // 记录ImageView到数组里，方便之后滑动时改变指示点
            pointViews[i] = pointView;
            // The first dot starts checked because the pager starts on page 0.
            if (i == 0) {
                pointViews[i].setBackgroundResource(R.drawable.ad_radio_checked);
            } else {
                pointViews[i]
                        .setBackgroundResource(R.drawable.ad_radio_normal2);
            }
            group.addView(pointViews[i]);// 将ImangeView添加到圆点布局中
        }
    }

    /** 初始化游戏列表ListView，并给列表设置adapter */
    private void initGameList() {
        gameList = (ListView) findViewById(R.id.list_game);
        gameItems = new ArrayList<Map<String, Object>>();
        // gameNames and gameDescs must already be set, which onCreate does first. Every parallel
        // array needs at least gameIcons.length entries, or the loop throws.
        for (int i = 0; i < gameIcons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("logImgIds", gameIcons[i]);
            map.put("name", gameNames[i]);
            map.put("title", gameDescs[i]);
            map.put("fileName", fileNames[i]);
            map.put("packageNames", packageNames[i]);
            map.put("startpages", startActivities[i]);
            // Download addresses pass through Urls.local before being stored under urls.
            map.put("urls", Urls.local(downloadUrls[i]));
            gameItems.add(map);
        }
        // 初始化adapter
        gameAdapter = new GameListAdapter(this);
        gameList.setAdapter(gameAdapter);
        // 初始下载进度及安装状态
        downloadProgress = new int[gameItems.size()];
        // Both arrays are sized to the item count, and getView indexes them by position, so they
        // must exist before the list lays out rows. statuses is fixed at five entries, which
        // matches the five games.
        installed = new boolean[gameItems.size()];
    }

    /** 初始化数据、引用layout、初始化view及相关参数 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Names must be chosen before initGameList. A country of exactly CN selects simplified
        // characters; anything else, including null or empty, selects traditional characters.
        setContentView(R.layout.my_game_center);
        // 游戏的名字和简介作为初始化（名字、标题）
        if (GlobalState.country != null && !GlobalState.country.equals("")
                && GlobalState.country.equals("CN")) {
            // 中国游戏名称
            gameNames = new String[] { "JJ斗地主", "开心消消乐", "雷电2015(雷霆版)",
                    "水果忍者炫酷版", "愤怒的小鸟GO" };
            gameDescs = new String[] { "2015最乐的纸牌手游", "下载超过1亿的休闲游戏",
                    "2015年度玩家最期待飞行射击游戏", "玩起来简单刺激的休闲游戏",
                    "免费的跑酷自行车2，超刺激" };
        } else {
            // 台湾或者其他游戏名称
            gameNames = new String[] { "JJ鬥地主", "開心消消樂", "雷電2015(雷霆版)",
                    "水果忍者炫酷版", "憤怒的小鳥GO" };
            gameDescs = new String[] { "2015最樂的紙牌手遊", "下載超過1億的休閑遊戲",
                    "2015年度玩家最期待飛行射擊遊戲", "玩起來簡單刺激的休閑遊戲",
                    "免費的跑酷自行車2，超刺激" };
        }

        /** 初始化头部小控件、开启广告滑动、加载游戏列表 */
        initViews();
        // Order matters: the views come first, then the threads, then the list, which needs the
        // names chosen above.
        startAutoScroll();
        initGameList();
    }

    /** 再次进入时刷新游戏列表 */
    @Override
    protected void onStart() {
        super.onStart();
        // onCreate always sets gameAdapter before onStart runs, so this normally takes the else
        // branch. notifyDataSetChanged re-runs getView, which re-checks each game's install state,
        // so the buttons update on return from an install or uninstall.
        if (gameAdapter == null) {
            // 初始化adapter
            gameAdapter = new GameListAdapter(this);
            gameList.setAdapter(gameAdapter);
        } else {
            gameAdapter.notifyDataSetChanged();
        }
    }

    /** 轮播图滑动适配器 */
    final class BannerPagerAdapter extends PagerAdapter {
        private List<View> views = null;

        public BannerPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the ImageView itself, so an identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The view is inserted at index 0 of the pager. It gets a new click listener carrying
            // its position each time the page is instantiated.
            views.get(position).setOnClickListener(
                    new IndexClickListener(this, position));
            return views.get(position);
        }

        /**
         * Removes the page by its position in the shared views list; the object argument is not
         * used.
         */
        @Override
        public void destroyItem(View container, int arg1, Object object) {
            ((ViewPager) container).removeView(views.get(arg1));
        }
    }

    /** 实现OnPageChangeListener接口，对轮播图滑动进行监听 */
    final class BannerPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // 改变当前页码
            bannerIndex.getAndSet(arg0);
            // Stores the selected page in bannerIndex, so advanceBanner continues from there. It
            // then marks that dot focused and every other dot unfocused, which requires pointViews
            // to have been built by initPointViews.
            for (int i = 0; i < pointViews.length; i++) {
                // 切换到当前页
                pointViews[arg0].setBackgroundResource(R.drawable.point_focused);
                if (arg0 != i) {
                    // 其他的圆点为原来的样式
                    pointViews[i]
                            .setBackgroundResource(R.drawable.point_unfocused);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /** 游戏列表适配器 */
    public class GameListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        final GameActivtiy activity = GameActivtiy.this;

        // 构造器
        public GameListAdapter(Context context) {
            // The inflater is taken from the given context's system service.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // 适配器用来获取ListView中Item的数量
        @Override
        public int getCount() {
            // The row count follows gameItems, so initGameList must have built that list before
            // the list view draws.
            return gameItems.size();
        }

        @Override
        public Object getItem(int position) {
            return gameItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        // 列表项中各个控件的ViewHolder
        public final class ViewHolder {
            public ImageView gameIcon;
            public TextView gameName;
            public TextView gameDesc;
            public TextView downloadBtn;
            public TextView progressText;
            public ProgressBar progressBar;
            public LinearLayout progressLayout;
        }

        // 用来获取ListView中Item的UI组件，并根据数据和下载状态设置显示
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row inflates game_item and stores its holder in the tag,
            // while a reused row only reads the tag back. Every field below is reset on each call
            // because a recycled view may still show another game's state.
            ViewHolder holder = null;

            // 只在初始化的时，用LayoutInflater来设置控件
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.game_item, null);
                holder.gameIcon = (ImageView) convertView
                        .findViewById(R.id.game_img);// 找到相应的控件
                holder.gameName = (TextView) convertView
                        .findViewById(R.id.game_name);// 找到相应的控件
                holder.gameDesc = (TextView) convertView
                        .findViewById(R.id.game_text1);// 找到相应的控件
                holder.downloadBtn = (TextView) convertView
                        .findViewById(R.id.download);// 找到相应的控件
                holder.progressLayout = (LinearLayout) convertView
                        .findViewById(R.id.my_progress_lay);
                holder.progressBar = (ProgressBar) convertView
                        .findViewById(R.id.my_progress);
                holder.progressText = (TextView) convertView
                        .findViewById(R.id.my_progress_text);
                convertView.setTag(holder);// 绑定ViewHolder对象
            }
            // 如果不为空，则赋值
            else {
                holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
            }

            // logImgIds holds a drawable id boxed as an Integer.
            holder.gameIcon.setImageResource((Integer) gameItems.get(position)
                    .get("logImgIds"));
            holder.gameName.setText((String) gameItems.get(position).get("name"));
            holder.gameDesc.setText((String) gameItems.get(position).get(
                    "title"));
            // 检查此应用是否已安装
            installed[position] = isPackageInstalled(
                GameActivtiy.this,
                (String) gameItems.get(position).get(
                        "packageNames").toString());
            // Install state is re-queried on every bind. An installed game is forced to status 4,
            // whatever its status was before.
            if (installed[position]) {
                statuses[position] = 4;
            }
            // 根据状态进行布局设置
            if (statuses[position] == 4) {
                // Status 4 with the game installed shows Open. Status 4 with the game no longer
                // installed drops to status 3 and shows Download, so a removed game can be
                // downloaded again.
                holder.progressLayout.setVisibility(View.GONE);
                if (installed[position]) {
                    holder.downloadBtn.setText("打开");
                    holder.downloadBtn
                            .setBackgroundResource(R.drawable.ellipse_red_background_bg3);
                } else {
                    statuses[position] = 3;
                    holder.downloadBtn.setText("下载");
                    holder.downloadBtn
                            .setBackgroundResource(R.drawable.ellipse_red_background_bg2);
                }
            } else if (statuses[position] == 2) {
                // Status 2 shows Installing with a grey button and no progress bar.
                holder.progressLayout.setVisibility(View.GONE);
                holder.downloadBtn.setText("安装中");
                holder.downloadBtn
                        .setBackgroundResource(R.drawable.ellipse_darkgrey_background_bg2);
            } else if (statuses[position] == 1) {
                // Status 1 shows Downloading, and the progress bar appears only once progress is
                // above zero.
                holder.downloadBtn.setText("下载中");
                holder.downloadBtn
                        .setBackgroundResource(R.drawable.ellipse_darkgrey_background_bg2);
                if (downloadProgress == null || downloadProgress[position] == 0) {
                    holder.progressLayout.setVisibility(View.GONE);
                } else {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    int progress = downloadProgress[position];
                    holder.progressBar.setProgress(progress);
                    // The secondary bar runs half again ahead, using integer division: progress 40
                    // gives 40 + 20 = 60, and 41 gives 41 + 20 = 61.
                    holder.progressBar.setSecondaryProgress(progress
                            + progress / 2);
                    holder.progressText.setText("下载进度：" + progress + "%");
                }
            } else {
                // Any other status, such as 0 or 3, shows Download with the red button.
                holder.progressLayout.setVisibility(View.GONE);
                holder.downloadBtn.setText("下载");
                holder.downloadBtn
                        .setBackgroundResource(R.drawable.ellipse_red_background_bg2);
            }
            // The tag and listener are reset on every bind because a recycled button may now
            // belong to a different position.
            holder.downloadBtn.setTag(position);
            holder.downloadBtn
                    .setOnClickListener(new DownloadClickListener(this, position));
            return convertView;
        }
    }
}

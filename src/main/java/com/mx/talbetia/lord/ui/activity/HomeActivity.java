/*
 * Hosts the main screen: a bottom tab bar whose four tabs (indices 0, 1, 3 and 4) swap fragments
 * inside R.id.id_content, a sliding menu, a pull-down ad cover and a press-back-twice exit guard.
 * onCreate clears shared session state, starts a theme-loading thread, registers the push message
 * receiver, requests service configuration, then runs initAdView, initSlidingMenu and initTabs in
 * that order. initTabs must come before any selectTab2 or resetTabStyles call, because it creates
 * fragmentManager and looks up the tab views those methods write to. Tab colours are read from
 * GlobalState fields that onStart reloads from AppPrefs. downloadPackage and unzipFile fetch and
 * extract a zip package, and download progress is reported back through downloadHandler.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.update.FileDownloader;
import com.mx.talbetia.lord.common.update.ZipUtil;
import com.mx.talbetia.lord.common.util.AdBannerHelper;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.talbetia.lord.ui.view.PullDoorView;
import com.mx.talbetia.sdk.jpush.JPushHelper;
import com.mx.store8172.R;

import common.Constants;
import common.GlobalState;
import effect.GoldDropView;
import com.google.gson.internal.LinkedTreeMap;
import net.Urls;
import app.order.task.AlipayRequestTask;
import app.popup.MusicMorePopupWindow;
import app.store.task.ServiceTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页，通过底部Tab切换各个Fragment
 */
public class HomeActivity extends BaseSlidingFragmentActivity implements
        View.OnClickListener, HomeFragment.OnHomeTabListener,
        ShoppingCartFragment.CartActionListener {
    /**
     * Reset to false in initSlidingMenu before the menu's open and close listeners, which both
     * receive this activity, are attached.
     */
    boolean drawerOpen;
    ListView listView;
    /**
     * Set by showGoldPopup; onPause dismisses it whenever both it and dropGoldView are non-null.
     */
    PopupWindow goldPopup;
    private GoldDropView dropGoldView;
    int dragDistance;
    PullDoorView pullDoorView;
    int touchY;
    /**
     * Created and registered in registerMessageReceiver from onCreate, and unregistered in
     * onDestroy, so it must be non-null by the time the activity is destroyed.
     */
    private MessageReceiver messageReceiver; // 有关消息推送
    /**
     * Boxed Boolean that onKeyDown unboxes; the back-key exit prompt runs only while it is false,
     * and initSlidingMenu sets it back to false.
     */
    Boolean isExiting = false;
    private FragmentManager fragmentManager;
    private LinearLayout homePageLayout;// 首页按钮布局
    private LinearLayout eventLayout;// 活动按钮布局
    private LinearLayout shoppingCartLayout;// 购物车按钮布局
    private LinearLayout personalCenterLayout;// 个人中心按钮布局

    private ImageView homePageImage;// 首页图片
    private ImageView eventImage;// 活动图片
    private ImageView shoppingCartImage;// 购物车图片
    private ImageView personalCenterImage;// 个人中心图片
    private ImageView middleColumnImage;// 中间图片

    private TextView homePageText;// 首页文字
    private TextView eventText;// 活动文字
    private TextView shoppingCartText;// 购物车文字
    private TextView personalCenterText;// 个人中心文字

    /**
     * Each tab fragment is built lazily by selectTab2 on its first visit and added to the
     * container, and later visits only show it again, so its state survives tab switches;
     * hideAllFragments skips any that are still null.
     */
    private HomeFragment homeFragment;
    private EventFragment eventFragment;
    private HomeDiscountFragment categoryFragment;
    private AroundStoreFragment aroundStoreFragment;
    private PurchaseFragment rankingFragment;
    private ShoppingCartFragment messageFragment;
    private MyCenterFragment personalFragment;
    private PanicBuyingFragment orderFragment;
    private IntegralShoppingFragment shoppingFragment;

    /**
     * 重新定义首页上方与状态栏一行的背景颜色
     */
    public static int barColor = 0xccf2f2f2;
    /**
     * When non-null, resetTabStyles replaces the four tab labels with its "sy", "zbd", "jfg" and
     * "w" entries wherever those are present and non-empty.
     */
    LinkedTreeMap<String, Object> homeData = null;
    int touchStartY = 0;
    // 判断屏幕的长宽高
    int screenHeight = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast instead of exiting.
     */
    private long lastBackPressTime;
    /**
     * Read from the "appmodule" preference in onCreate, with an empty string when unset.
     */
    private String appModule = "";
    private TextView hintText;
    private TextView hintButton;
    /**
     * Created on the first click of the middle column image and reused after that.
     */
    private MusicMorePopupWindow animationHelper;// 点击时击打动画效果

    /**
     * Builds a full-screen popup around a new GoldDropView and shows it centred over parent. Both
     * the view and the popup are stored in fields so that onPause can stop the animation and
     * dismiss the popup. The window background is set to opaque black first, and the two buttons
     * get listeners that receive this activity and the container holding the animation view.
     */
    @SuppressLint({"NewApi", "InflateParams"})
    PopupWindow showGoldPopup(View parent, boolean goldMode) {
        dropGoldView = new GoldDropView(this);

        View popContent = getLayoutInflater().inflate(
                R.layout.view_drop_gold_animation, null);
        LinearLayout container = (LinearLayout) popContent
                .findViewById(R.id.container);
        container.addView(dropGoldView);

        // 窗口背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));

        dropGoldView.start(16);
        dropGoldView.setLayerType(View.LAYER_TYPE_NONE, null);

        goldPopup = new PopupWindow(popContent, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The popup needs a background drawable together with outside-touchable for taps outside
        // its content to dismiss it. Focusable lets it take key events such as back while it is
        // shown.
        ColorDrawable colord = new ColorDrawable(getResources().getColor(
                R.color.half_color));
        goldPopup.setBackgroundDrawable(colord);
        goldPopup.setOutsideTouchable(true);
        goldPopup.setFocusable(true);
        goldPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);

        popContent.findViewById(R.id.btn_ikow).setOnClickListener(
                new RecordsOpenListener(this, container));

        popContent.findViewById(R.id.positiveButton).setOnClickListener(
                new RecordsDismissListener(this, container));

        return goldPopup;
    }


    File apkFile = null;
    File unzipDir = null;

    /**
     * Chooses external storage when it is mounted and the app's private files directory otherwise.
     * The unzip directory is the file name with its ".zip" suffix cut off, so "theme.zip" gives a
     * "theme" directory beside the zip. fileName must contain ".zip", or lastIndexOf returns -1
     * and substring throws. A missing zip is downloaded on a background thread that reports to
     * downloadHandler. A zip that exists without its directory is extracted synchronously on the
     * calling thread. When both exist, nothing happens.
     */
    void downloadPackage(Context context, String updateURL,
                                 String fileName) {
        boolean isSDCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        // 如果SD卡存在，则放在SD卡当中，否则放在app包目录下
        if (isSDCardExist) {
            apkFile = new File(Environment.getExternalStorageDirectory(),
                    fileName);
            unzipDir = new File(Environment.getExternalStorageDirectory(),
                    fileName.substring(0, fileName.lastIndexOf(".zip")));
        } else {
            apkFile = context.getFileStreamPath(fileName);
            unzipDir = context.getFileStreamPath(fileName.substring(0,
                    fileName.lastIndexOf(".zip")));
        }
        // 压缩包不存在则下载，已存在但尚未解压则进行解压
        if ((apkFile != null) && (!apkFile.exists())) {
            FileDownloader.downloadInThread(context, updateURL,
                    fileName, downloadHandler, apkFile, isSDCardExist);
        } else if ((apkFile != null) && (apkFile.exists())
                && (unzipDir != null) && (!unzipDir.exists())) {
            // 进行压缩文件的解压
            unzipFile(apkFile, unzipDir);
        }
    }

    /**
     * Passed to FileDownloader as the target for download messages; HomeMessageHandler holds this
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler downloadHandler = new HomeMessageHandler(this);

    /**
     * 切换Tab时隐藏所有的Fragment
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Hides every non-null fragment, including those no tab creates, so the transaction in
        // selectTab2 begins with an empty visible area before one fragment is added or shown.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (eventFragment != null) {
            transaction.hide(eventFragment);
        }
        if (categoryFragment != null) {
            transaction.hide(categoryFragment);
        }
        if (aroundStoreFragment != null) {
            transaction.hide(aroundStoreFragment);
        }
        if (rankingFragment != null) {
            transaction.hide(rankingFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (shoppingFragment != null) {
            transaction.hide(shoppingFragment);
        }
    }

    /**
     * 播放控件click时动画效果
     */
    private void playClickAnimation(View anchorView) {
        // The helper measures the screen once, when it is created, and is reused for every later
        // click.
        if (animationHelper == null) {
            animationHelper = new MusicMorePopupWindow(this);
            animationHelper.updateScreenSize();
        }
        animationHelper.show(anchorView, 100);
    }

    /**
     * 修改TAB标签的图标和文字
     */
    private void updateTab(ImageView image, TextView text, int imageId,
                           int colorId, String strText) {
        // A null or empty strText leaves the current label untouched, which is how selectTab2
        // changes only the icon and colour of the selected tab. colorId is a colour value passed
        // straight to setTextColor, not a resource id.
        image.setImageResource(imageId);
        if (strText != null && !strText.equals("")) {
            text.setText(strText);
        }
        text.setTextColor(colorId);
    }

    /**
     * 通过图片地址修改TAB标签的图标和文字颜色
     */
    private void loadTabImage(ImageView image, TextView text, String url,
                              int params, int colorId) {
        // A colorId of 0 falls back to params as the text colour, so a fully transparent colour
        // can never be chosen through colorId.
        PhoneMapUtils.loadImage(url, image, ImageView.ScaleType.FIT_CENTER);
        if (colorId != 0) {
            text.setTextColor(colorId);
        } else {
            text.setTextColor(params);
        }
    }

    /**
     * 根据下标显示指定的Tab
     *
     * @param i 下标
     */
    @SuppressLint("CommitTransaction")
    private void selectTab2(int i) {
        // Every tab is first returned to its normal style, then all fragments are hidden, then
        // only the chosen index is styled and its fragment added or shown. The accent colour and
        // the bundled selected drawable are applied only when loadImageFromFile returns true.
        // Otherwise the tab keeps the icon from that call and the divider colour set by
        // resetTabStyles. Index 2 has no case because the middle column is handled in onClick, and
        // any unhandled index leaves the content area empty. For example, selectTab2(3) on the
        // first visit resets the styles, hides the home fragment, creates IntegralShoppingFragment
        // and adds it.
        resetTabStyles();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (i) {
            case 0:
                if (PhoneMapUtils.loadImageFromFile(homePageImage,
                        "home_1_sel.png", ImageView.ScaleType.FIT_CENTER, HomeActivity.this)) {
                    updateTab(homePageImage, homePageText, R.drawable.home_1_sel,
                            GlobalState.colorAccent, "");
                }
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    homeFragment.setPageListener(this);
                    // Only the home fragment gets this activity as its page listener; the other
                    // tab fragments are added without one.
                    transaction.add(R.id.id_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (PhoneMapUtils.loadImageFromFile(eventImage,
                        "zbd_1_sel.png", ImageView.ScaleType.FIT_CENTER, HomeActivity.this)) {
                    updateTab(eventImage, eventText, R.drawable.zbd_1_sel,
                            GlobalState.colorAccent, "");
                }
                if (aroundStoreFragment == null) {
                    aroundStoreFragment = new AroundStoreFragment();
                    transaction.add(R.id.id_content, aroundStoreFragment);
                } else {
                    transaction.show(aroundStoreFragment);
                }
                break;
            case 3:
                if (PhoneMapUtils.loadImageFromFile(shoppingCartImage,
                        "zk_1_sel.png", ImageView.ScaleType.FIT_CENTER, HomeActivity.this)) {
                    updateTab(shoppingCartImage, shoppingCartText,
                            R.drawable.zk_1_sel, GlobalState.colorAccent, "");
                }
                if (shoppingFragment == null) {
                    shoppingFragment = new IntegralShoppingFragment();
                    transaction.add(R.id.id_content, shoppingFragment);
                } else {
                    transaction.show(shoppingFragment);
                }
                break;
            case 4:
                if (PhoneMapUtils.loadImageFromFile(personalCenterImage,
                        "person_1_sel.png", ImageView.ScaleType.FIT_CENTER, HomeActivity.this)) {
                    updateTab(personalCenterImage, personalCenterText,
                            R.drawable.person_1_sel, GlobalState.colorAccent,
                            "");
                }

                if (personalFragment == null) {
                    personalFragment = new MyCenterFragment();
                    transaction.add(R.id.id_content, personalFragment);
                } else {
                    transaction.show(personalFragment);
                }
                break;
        }
        // commit() schedules the transaction to run on the main thread later rather than applying
        // it immediately.
        transaction.commit();
    }

    /**
     * 清空全局数据
     */
    private void resetSessionData() {
        // onCreate calls this just before it checks whether GlobalState.currentItem is null, so
        // that check passes and the service request is sent unless the theme thread has set the
        // value in between.
        GlobalState.currentItem = null;
        GlobalState.historyItems = null;
    }

    /**
     * 初始化首页广告引导图
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initAdView() {

        // Starts an endless fade pulse on the hint text, from 0 to 1 opacity over 1400 ms,
        // reversing each time. It then reads the stored "guang_gao" preference, decodes it with
        // RequestEncoder and picks one random entry from its "result" list. The door view is shown
        // only when that entry's "iurl" image is available locally, and the hint button only when
        // its "link" is non-empty. When there is no stored data or the list is empty, both are
        // hidden, and the order hint is requested if the current user has a token. Finally it
        // records the screen height and gives the door view a touch listener that holds this
        // activity and a Scroller with a bounce interpolator.
        pullDoorView = (PullDoorView) findViewById(R.id.myImage);
        hintText = (TextView) findViewById(R.id.tv_hint);
        hintButton = (TextView) findViewById(R.id.btn_hint);
        AlphaAnimation an = new AlphaAnimation(0.0f, 1.0f);
        an.setDuration(1400);
        an.setRepeatMode(Animation.REVERSE);
        an.setRepeatCount(Animation.INFINITE);
        hintText.startAnimation(an);

        // 本地获取该广告图片
        String resultInfo = AppPrefs.getInstance().getPreferences()
                .getString("guang_gao", "");
        if ((resultInfo != null) && !resultInfo.equals("")
                && resultInfo.length() != 0) {
            // 有数据的情况下，开始加载引导动画
            ArrayList<LinkedTreeMap<String, Object>> results = (ArrayList<LinkedTreeMap<String, Object>>) RequestEncoder
                    .decode(resultInfo, new HomeLoadCallback(
                            this)).get("result");
            if ((results != null) && !results.equals("")
                    && results.size() != 0) {

                // 随机数
                int random = (int) (Math.random() * results.size()
                        + 1);
                // random is computed as (int)(Math.random() * size + 1), which gives 1..size, so
                // random - 1 is a valid index. For a list of 3, Math.random() in [0,1) gives
                // values in [1,4), so random is 1, 2 or 3, and the index is 0, 1 or 2.
                if (AdBannerHelper.getLocalImage((String) (results.get(random - 1).get("iurl")), this) != null) {
                    pullDoorView.setVisibility(View.VISIBLE);
                } else {
                    pullDoorView.setVisibility(View.GONE);
                }

                if ((results.get(random - 1).get("link") != null)
                        && !((String) results.get(random - 1).get("link"))
                        .equals("")) {
                    hintButton.setVisibility(View.VISIBLE);
                    final String detailLink = (String) results
                            .get(random - 1).get("link");
                    hintButton
                            .setOnClickListener(new PicDetailClickListener(this,
                                    detailLink));
                } else {
                    hintButton.setVisibility(View.GONE);
                }
            } else {
                pullDoorView.setVisibility(View.GONE);
                hintButton.setVisibility(View.GONE);
                // 获取首次信息(订单提示)
                if ((GlobalState.selectedItem != null)
                        && (GlobalState.selectedItem.get("token") != null)
                        && (GlobalState.selectedItem.get("token").length() != 0)) {
                    // The order hint is requested only on the branches where no ad is loaded; when
                    // an ad list exists it is not requested here.
                    getPayWayData(pullDoorView);
                }
            }
        } else {
            pullDoorView.setVisibility(View.GONE);
            hintButton.setVisibility(View.GONE);
            // 获取首次信息(订单提示)
            if ((GlobalState.selectedItem != null)
                    && (GlobalState.selectedItem.get("token") != null)
                    && (GlobalState.selectedItem.get("token").length() != 0)) {
                getPayWayData(pullDoorView);
            }
        }

        // 判断屏幕的长宽高
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Height in pixels of the default display, stored in the screenHeight field.
        screenHeight = outMetrics.heightPixels;

        // 有回弹效果加载到buttonscroller对象里
        final BounceInterpolator bounceInterpolator = new BounceInterpolator();
        // 定义buttonScroller,并且label他的回弹效果
        final Scroller buttonScroller = new Scroller(this, bounceInterpolator);
        // 对pullDoorView设置监听Touch的方法
        pullDoorView.setOnTouchListener(new HomeTouchListener(this, buttonScroller));
    }

    /**
     * 初始化滑动菜单
     */
    private void initSlidingMenu() {
        // slidingMenu comes from the base activity; both listeners receive this activity so they
        // can update its state when the menu opens or closes.
        isExiting = false;
        drawerOpen = false;
        slidingMenu.setOnOpenListener(new MenuOpenedListener(this));
        slidingMenu.setOnClosedListener(new MenuClosedListener(this));
    }

    /**
     * 初始化底部Tab
     */
    private void initTabs() {
        // Must run before selectTab2 because it sets fragmentManager and every tab view that
        // resetTabStyles writes to.
        fragmentManager = this.getSupportFragmentManager();

        homePageLayout = (LinearLayout) findViewById(R.id.home_page_lay);// 首页按钮布局
        eventLayout = (LinearLayout) findViewById(R.id.home_event_lay);// 活动按钮布局
        shoppingCartLayout = (LinearLayout) findViewById(R.id.home_shopping_cart_lay);// 购物车按钮布局
        personalCenterLayout = (LinearLayout) findViewById(R.id.home_personal_center_lay);// 个人中心按钮布局

        homePageImage = (ImageView) findViewById(R.id.home_page_img);// 首页图片
        eventImage = (ImageView) findViewById(R.id.home_event_img);// 活动图片
        shoppingCartImage = (ImageView) findViewById(R.id.home_shopping_cart_img);// 购物车图片
        personalCenterImage = (ImageView) findViewById(R.id.home_personal_center_img);// 个人中心图片
        middleColumnImage = (ImageView) findViewById(R.id.home_middle_column);// 中间图片

        homePageText = (TextView) findViewById(R.id.home_page);// 首页文字
        eventText = (TextView) findViewById(R.id.home_event);// 活动文字
        shoppingCartText = (TextView) findViewById(R.id.home_shopping_cart);// 购物车文字
        personalCenterText = (TextView) findViewById(R.id.home_personal_center);// 个人中心文字

        homePageLayout.setFocusable(true);
        // Tab indices are 0, 1, 3 and 4, with 2 skipped. The middle column image is wired to this
        // activity's onClick instead, and initTabs ends by selecting tab 0 by default.
        homePageLayout.setOnClickListener(new TabClickListener(0));
        eventLayout.setOnClickListener(new TabClickListener(1));
        shoppingCartLayout.setOnClickListener(new TabClickListener(3));
        personalCenterLayout.setOnClickListener(new TabClickListener(4));
        middleColumnImage.setOnClickListener(this);
        // 默认点击首页
        selectTab2(0);
    }

    /**
     * Restores all four tabs to their normal drawable, the divider colour and the label from
     * resources, and sets the middle image. It then lets loadImageFromFile replace each icon from
     * a local file, ignoring whether that succeeds. Labels from homeData are applied last, so they
     * take precedence over the resource strings whenever they are present.
     */
    private void resetTabStyles() {
        updateTab(
                homePageImage,
                homePageText,
                R.drawable.home_1_nor,
                GlobalState.colorDivider,
                getResources().getString(
                        R.string.home_page_text));
        updateTab(
                eventImage,
                eventText,
                R.drawable.zbd_1_nor,
                GlobalState.colorDivider,
                getResources().getString(
                        R.string.home_around_store_text));
        updateTab(
                shoppingCartImage,
                shoppingCartText,
                R.drawable.zk_1_nor,
                GlobalState.colorDivider,
                getResources().getString(
                        R.string.home_integralshopping_text));
        updateTab(
                personalCenterImage,
                personalCenterText,
                R.drawable.person_1_nor,
                GlobalState.colorDivider,
                getResources().getString(
                        R.string.home_personal_center_text));
        middleColumnImage.setImageResource(R.drawable.add_1_sel);
        PhoneMapUtils.loadImageFromFile(homePageImage,
                "home_1_nor.png", ImageView.ScaleType.FIT_CENTER, HomeActivity.this);
        PhoneMapUtils.loadImageFromFile(eventImage,
                "zbd_1_nor.png", ImageView.ScaleType.FIT_CENTER, HomeActivity.this);
        PhoneMapUtils.loadImageFromFile(shoppingCartImage,
                "zk_1_nor.png", ImageView.ScaleType.FIT_CENTER, HomeActivity.this);
        PhoneMapUtils.loadImageFromFile(
                personalCenterImage, "person_1_nor.png",
                ImageView.ScaleType.FIT_CENTER, HomeActivity.this);
        PhoneMapUtils.loadImageFromFile(
                middleColumnImage, "add_1_sel.png",
                ImageView.ScaleType.FIT_CENTER, HomeActivity.this);

        // The label keys map to tabs as follows: "sy" to the home tab, "zbd" to tab 1, "jfg" to
        // tab 3 and "w" to the personal tab.
        if ((homeData != null) && !homeData.equals("")) {
            if ((homeData.get("sy") != null) && !homeData.get("sy").equals("")) {
                homePageText.setText(homeData.get("sy").toString());
            }
            if ((homeData.get("zbd") != null)
                    && !homeData.get("zbd").equals("")) {
                eventText.setText(homeData.get("zbd").toString());
            }
            if ((homeData.get("jfg") != null)
                    && !homeData.get("jfg").equals("")) {
                shoppingCartText.setText(homeData.get("jfg").toString());
            }
            if ((homeData.get("w") != null) && !homeData.get("w").equals("")) {
                personalCenterText.setText(homeData.get("w").toString());
            }
        }
    }

    /**
     * Eagerly builds all nine fragments at once and wires the home page listener and the cart
     * action listener to this activity.
     */
    private void createFragments() {
        homeFragment = new HomeFragment();
        eventFragment = new EventFragment();
        categoryFragment = new HomeDiscountFragment();
        aroundStoreFragment = new AroundStoreFragment();
        rankingFragment = new PurchaseFragment();
        messageFragment = new ShoppingCartFragment();
        personalFragment = new MyCenterFragment();
        orderFragment = new PanicBuyingFragment();
        shoppingFragment = new IntegralShoppingFragment();
        homeFragment.setPageListener(this);
        messageFragment.setCartActionListener(this);
    }

    @Override
    public void onTabSelected(int index) {
        // Only index 0 does anything, and it toggles the sliding menu; every other index is
        // ignored.
        switch (index) {
            case 0:
                this.toggle();
                break;
            case 1:
            case 2:
            case 3:
                break;
        }
    }

    /**
     * Takes the last path segment of the target directory and stores "filePath" as the directory
     * plus that name, so "/sdcard/theme" is stored as "/sdcard/theme/theme". The path is stored
     * before extraction starts, and commit() writes it synchronously. Extraction then runs on the
     * calling thread.
     */
    public void unzipFile(File zipFile, File unzipDirectory) {
        String unzipdirName = unzipDirectory.toString().substring(
                unzipDirectory.toString().lastIndexOf("/") + 1,
                unzipDirectory.toString().length());
        AppPrefs.getInstance().getEditor()
                .putString("filePath",
                        unzipDirectory.toString() + "/" + unzipdirName).commit();

        // 进行压缩文件的解压
        ZipUtil zipUtil = new ZipUtil(2049);
        System.out.println("begin do zip");
        zipUtil.unzip(zipFile.toString(),
                unzipDirectory.toString());
    }

    /**
     * POST服务端请求 service参数
     */
    public void requestService(String url, ViewGroup indicator) {
        // Sends {"request":"SERVICE","param":{"uid":userId}} encoded by RequestEncoder through a
        // ServiceTask, and the result is delivered to HomeConfigCallback. onCreate calls this with
        // both url and indicator set to null.
        HashMap<String, Object> uidInfo = new HashMap<String, Object>();
        uidInfo.put("uid", Constants.userId);
        HashMap<String, Object> paramsInfo = new HashMap<String, Object>();
        paramsInfo.put("request", "SERVICE");
        paramsInfo.put("param", uidInfo);

        String unsignedString = RequestEncoder.encode(paramsInfo);
        ServiceTask task = new ServiceTask(url, this, indicator,
                unsignedString);
        task.execute(new HomeConfigCallback(this));
    }

    @Override
    public void selectTab(int index) {
        // Only index 0 has an effect here, and it switches to the home tab through selectTab2.
        switch (index) {
            case 0:
                selectTab2(0);
                break;
            case 1:
                break;
            case 2:
                break;

            case 3:
                break;
            default:
                break;

        }

    }

    /**
     * POST服务端请求service参数
     */
    public void getPayWayData(View v) {
        // Requires GlobalState.selectedItem to be non-null, because the token is read from it
        // without a check; initAdView checks it before calling. Sends a "HINT" request with uid
        // and token to Urls.oneBuyUrl, and HomeSecondCallback receives the task and the view v.
        HashMap<String, Object> uidInfo = new HashMap<String, Object>();
        uidInfo.put("uid", Constants.userId);
        uidInfo.put("token", GlobalState.selectedItem.get("token"));
        HashMap<String, Object> paramsInfo = new HashMap<String, Object>();
        paramsInfo.put("request", "HINT");
        paramsInfo.put("param", uidInfo);

        String unsignedOneString = RequestEncoder.encode(paramsInfo);
        AlipayRequestTask task = new AlipayRequestTask("", this, null,
                unsignedOneString, Urls.oneBuyUrl);
        task.execute(new HomeSecondCallback(this, task, v));
    }

    /**
     * 注册自定义接受消息广播
     */
    public void registerMessageReceiver() {
        // A new receiver replaces the field on every call, and onDestroy unregisters only that
        // one, so this must run once per activity instance. The priority setting affects only
        // ordered broadcasts.
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        // Only the middle column image is handled: it scales to 0.95 and then plays the popup
        // click animation anchored on itself.
        switch (v.getId()) {
            case R.id.home_middle_column:
                PhoneMapUtils.startScaleAnimation(
                        middleColumnImage, 0.95f);
                playClickAnimation(middleColumnImage);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        this.lastBackPressTime = 0L;
        // 删除全局变量
        resetSessionData();
        // ThemeLoadTask runs on a separate thread, concurrently with the rest of onCreate, and
        // receives this activity.
        new Thread(new ThemeLoadTask(this)).start();
        appModule = AppPrefs.getInstance().getPreferences().getString("appmodule", "");
        // "goto_indiana" is reset to false on every creation and also just before the app exits
        // through onKeyDown.
        AppPrefs.getInstance().getEditor()
                .putBoolean("goto_indiana", false).commit();
        registerMessageReceiver();
        if (GlobalState.currentItem == null) {
            requestService(null, null);
        }
        // 更新广告图片
        initAdView();
        initSlidingMenu();
        initTabs();
    }

    /**
     * Handles the custom push broadcast registered in registerMessageReceiver. For that action it
     * assembles the "message" extra into a text, and appends the "extras" extra when
     * JPushHelper.isEmpty reports it as non-empty.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");
                String extras = intent
                        .getStringExtra("extras");
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!JPushHelper.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver registered in onCreate is released
        // while the activity is still valid.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses more than 2000 ms apart only show the toast and record the time, while a
        // second press within 2000 ms exits the process. For example, a press at 10000 ms shows
        // the toast because 10000 - 0 > 2000. A press at 11500 ms then exits because 1500 ≤ 2000,
        // whereas a press at 13000 ms would show the toast again. Both branches consume the key;
        // other keys, and any key while isExiting is true, go to the base handler.
        if ((!this.isExiting) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Toast toast;
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                toast = Toast.makeText(getApplicationContext(),
                        this.getResources().getString(
                                R.string.again_according_the_exit)
                                + this.getResources().getString(
                                R.string.app_name),
                        Toast.LENGTH_SHORT);
                toast.show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                AppPrefs.getInstance().getEditor()
                        .putBoolean("goto_indiana", false).commit();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // debugFlag is false while this screen is paused and set back to true in onResume. The
        // fields are not cleared after dismissal, so a later pause stops and dismisses the same
        // objects again.
        Constants.debugFlag = false;
        if ((this.dropGoldView != null) && (this.goldPopup != null)) {
            this.dropGoldView.stop();
            this.goldPopup.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        Constants.debugFlag = true;
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The four theme colours are reloaded each time the activity becomes visible, with a
        // fallback for each when its preference is unset. Because onStart runs after onCreate, the
        // first tab styling done by initTabs uses whatever GlobalState held before this reload.
        GlobalState.colorAccent = AppPrefs
                .getInstance().getPreferences()
                .getInt("maintone", 0xffee7c60);
        GlobalState.colorTitle = AppPrefs
                .getInstance().getPreferences()
                .getInt("secondarycolor", 0xff9fcb51);
        GlobalState.colorBackground = AppPrefs
                .getInstance().getPreferences()
                .getInt("background_main", 0xfff6f6f5);
        GlobalState.colorDivider = AppPrefs
                .getInstance().getPreferences()
                .getInt("font", 0xff45454d);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 点击底部Tab的监听事件
     */
    private class TabClickListener implements View.OnClickListener {
        /**
         * Fixed tab index that a click passes to selectTab2.
         */
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            selectTab2(tabIndex);
        }
    }
}

/*
 * Shows one event's detail screen. The event id comes from the launching Intent, initViews wires
 * up the views, and a GETACT request goes out through EventDetailTask, whose EventDetailCallback
 * receives the reply. The event header (image, title, time, content) is a separately inflated
 * layout attached as the goods ListView's header, so it scrolls with the goods rows. The bottom
 * bar opens a customer-service dialog or shares the shareTitle, shareContent and shareImageUrl
 * fields, which this activity only reads. initViews must run before the request, because the task
 * is handed headerView as its view group.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.GoodsListAdapter;
import callback.TaskCallback;
import com.google.gson.internal.LinkedTreeMap;
import common.Constants;
import common.GlobalState;
import share.ShareHelper;
import app.store.task.EventDetailTask;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EventActivity extends BaseActivity implements OnClickListener {
    /** 顶部-公共导航栏 */
    private RelativeLayout leftReturnBtn;// 顶部左侧返回按钮
    private TextView titleText;// 顶部导航标题
    private TextView titleNameText;

    /**
     * Root of the content view. It takes the global background colour and is also passed to
     * EventDetailTask as its ViewGroup.
     */
    private View headerView;// 页面布局最顶层的背景容器view
    private View titleBar;
    private View headerLayout;

    /** 顶部-活动详情头部 */
    ImageView eventImage;/* 活动图片 */
    TextView eventTitle;// 活动标题
    TextView eventTime;// 活动有效时间
    TextView eventContent;// 活动内容

    TextView dividerLine;// 分割线view
    TextView goodsTitle;
    /** 页面底部 */
    private TextView kefuBtn;// 客服按钮
    private TextView shareBtn;// 分享按钮

    /** 商品 */
    ListView goodsList; // 商品列表
    GoodsListAdapter goodsAdapter;
    private String eventId;
    /**
     * Both start null and are never assigned in this class, so any reader must allow for null.
     */
    LinkedTreeMap<String, Object> eventData = null;
    ArrayList<LinkedTreeMap<String, Object>> goodsItems = null;

    // 分享的内容
    String shareTitle = "";// 分享标题
    /**
     * These start as empty strings, so tapping share before they are replaced passes empty text to
     * ShareHelper.share.
     */
    String shareContent = "";// 分享内容
    String shareImageUrl = "";// 分享显示的图片的网落地址

    private void initViews() {
        headerView = findViewById(R.id.event_layout);
        // 顶部
        titleBar = findViewById(R.id.title);
        // HomeActivity.barColor is read once here; later changes to it do not recolour this bar.
        titleBar.setBackgroundColor(HomeActivity.barColor);
        leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
        leftReturnBtn.setVisibility(View.VISIBLE); // 显示头部左侧按钮
        titleText = (TextView) findViewById(R.id.the_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(this.getResources().getString(R.string.event_details));
        titleNameText = (TextView) findViewById(R.id.title_name);
        // Only the plain title is used on this screen, so the second title view is hidden.
        titleNameText.setVisibility(View.GONE);
        leftReturnBtn.setOnClickListener(this);
        // 活动详情头部
        headerLayout = this.getLayoutInflater().inflate(
                R.layout.event_detail_headlan_lay, null);
        // headerLayout was inflated without a parent, so its children are looked up on
        // headerLayout itself. findViewById on the activity cannot reach them while the header is
        // not attached.
        eventTitle = (TextView) headerLayout.findViewById(R.id.event_title);
        eventTime = (TextView) headerLayout.findViewById(R.id.event_time);
        eventImage = (ImageView) headerLayout.findViewById(R.id.event_image);
        eventContent = (TextView) headerLayout.findViewById(R.id.event_content);
        dividerLine = (TextView) headerLayout.findViewById(R.id.the_line);
        goodsTitle = (TextView) headerLayout
                .findViewById(R.id.event_goods_title);
        // 活动详情商品
        goodsList = (ListView) findViewById(R.id.event_goods_List);
        // Attaching the layout as a list header makes it scroll together with the goods rows. On
        // older platform versions addHeaderView must come before setAdapter, and this call does
        // run early in onCreate.
        goodsList.addHeaderView(headerLayout);
        // 活动详情底部
        kefuBtn = (TextView) findViewById(R.id.kefu);
        shareBtn = (TextView) findViewById(R.id.share);
        kefuBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        // 背景
        headerView.setBackgroundColor(GlobalState.colorBackground);
        eventTime.setTextColor(GlobalState.colorAccent);
        // Button backgrounds are loaded from image files by name through PhoneMapUtils, not from
        // drawable resources.
        PhoneMapUtils.loadBackgroundFromFile(kefuBtn, "gg_an_1.png", this);
        PhoneMapUtils.loadBackgroundFromFile(shareBtn, "gg_an_2.png", this);
    }

    /** 加载网络图片，并按指定方式显示 */
    final void loadImage(String imageUrl, ImageView view,
            ScaleType displayType) {
        // The ScaleType is not set on the view here. It is handed to EventImageLoadListener
        // together with this activity, and the loader and database both come from the
        // MyApplication singleton.
        MyApplication.getInstance().imageLoader.displayImage(imageUrl, view, MyApplication.getInstance().database,
                new EventImageLoadListener(this, displayType));
    }

    /** 请求活动内容 */
    public void requestEventDetail(String myId, String uid, String url,
            String ver) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("id", myId);
        data.put("uid", uid);
        HashMap<String, Object> myArgs = new HashMap<String, Object>();
        myArgs.put("request", "GETACT");
        myArgs.put("param", data);
        // The body is a nested map: request names the operation and param carries the id and uid,
        // giving {request: GETACT, param: {id, uid}} before encoding.
        String req = RequestEncoder.encode(myArgs);
        // The task gets this activity and headerView cast to ViewGroup. The callback is built with
        // the same task instance and passed as the only TaskCallback to execute.
        EventDetailTask task = new EventDetailTask(url, this,
                (ViewGroup) headerView, req);
        task.execute(new TaskCallback[] { new EventDetailCallback(this, task) });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_return_btn: {
            // Each button first plays a 0.75 scale animation and then acts; finish() closes this
            // screen.
            PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75F);
            finish();
            break;
        }
        case R.id.kefu: {
            PhoneMapUtils.startScaleAnimation(kefuBtn, 0.75F);
            // The phone number falls back to an empty string when none is stored.
            // GlobalState.currentItem must be non-null here, or the address lookup throws.
            String phone = AppPrefs.getInstance().getPreferences().getString("phone", "");
            PhoneMapUtils.showServiceDialog(EventActivity.this, phone,
                    GlobalState.currentItem.get("address"));
            break;
        }
        case R.id.share: {
            PhoneMapUtils.startScaleAnimation(shareBtn, 0.75F);
            ShareHelper.share(EventActivity.this, shareTitle, shareContent,
                    shareImageUrl);
            break;
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_detail);
        // The id is null when the Intent lacks the extra, and it is sent as is.
        eventId = this.getIntent().getStringExtra("id");
        initViews();
        // This call needs initViews to have run first, because the request passes headerView. The
        // url and ver arguments are empty strings.
        requestEventDetail(eventId, Constants.userId, "", "");
    }
}

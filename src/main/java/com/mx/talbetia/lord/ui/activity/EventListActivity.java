/*
 * Shows the list of events. initViews sets up the title bar, the list footer, and the scroll and
 * pull-to-refresh listeners, each of which is built with this activity. onCreate then sends an
 * ACTIVITY request through EventListTask, and EventListCallback handles the reply. The isLoading
 * and hasMore flags live on the activity, where the listeners can reach them. The root layout also
 * serves as the loading view for the first request.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.EventListAdapter;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import app.store.task.EventListTask;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;

public class EventListActivity extends BaseActivity implements OnClickListener {
    /** 根布局 */
    private View rootLayout; // 活动列表根布局
    /** 顶部公共导航栏 */
    private RelativeLayout leftReturnBtn; // 左侧返回
    private TextView titleText; // 导航栏标题

    /** 活动列表 */
    ListView eventList;
    EventListAdapter eventAdapter;

    // 下拉刷新及加载更多
    NewPullToRefreshView refreshView;
    /**
     * The footer holds the loading indicator and a text view that is set to the all-loaded
     * message.
     */
    private View footerView;
    LinearLayout loadingLayout;
    TextView noGoodsText;

    // 加载更多需要变量
    boolean isLoading = false;
    /**
     * These start as not loading with more rows available, and this class never changes them after
     * that.
     */
    boolean hasMore = true;

    private void initViews() {
        rootLayout = findViewById(R.id.home_event_lay);
        // 顶部导航栏
        leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
        titleText = (TextView) findViewById(R.id.the_title);
        titleText.setText(this.getResources().getString(R.string.event));
        leftReturnBtn.setOnClickListener(this);
        // 底部加载布局
        footerView = this.getLayoutInflater().inflate(R.layout.loading_lay,
                null);
        loadingLayout = (LinearLayout) footerView
                .findViewById(R.id.loading_lay);
        // The footer text is fixed here to the all-loaded string.
        noGoodsText = (TextView) footerView.findViewById(R.id.noGoods);
        noGoodsText.setText(this.getResources().getString(
                R.string.event_hasbeen_loaded));

        // 背景
        rootLayout.setBackgroundColor(GlobalState.colorBackground);
        // 活动列表
        refreshView = (NewPullToRefreshView) findViewById(R.id.home_event_refresh_view);
        eventList = (ListView) findViewById(R.id.event_listview);
        // The footer is added before this class sets any adapter, which older platform versions
        // require.
        eventList.addFooterView(footerView);
        // Both listeners hold a reference to this activity.
        eventList.setOnScrollListener(new EventListScrollListener(this));
        refreshView
                .setOnHeaderRefreshListener(new EventListRefreshListener(this));
    }

    /** 请求活动列表数据 */
    public void requestEventList(String myId, String uid, String url,
            String ver, ViewGroup loadingView, boolean moreLoad) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("id", myId);
        data.put("uid", uid);
        // The ver argument is sent under the key action; id and uid go into the same param map.
        data.put("action", ver);
        HashMap<String, Object> myArgs = new HashMap<String, Object>();
        // The body is encoded as {request: ACTIVITY, param: {id, uid, action}}.
        myArgs.put("request", "ACTIVITY");
        myArgs.put("param", data);
        String req = RequestEncoder.encode(myArgs);
        // moreLoad and the loading view are forwarded to the task. The first load from onCreate
        // passes false.
        EventListTask task = new EventListTask(url, this, loadingView, req,
                moreLoad);
        task.execute(new TaskCallback[] { new EventListCallback(this, task) });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled: it plays a 0.75 scale animation and then closes the
        // screen.
        switch (v.getId()) {
        case R.id.left_return_btn: {
            PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75F);
            finish();
            break;
        }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_event);
        // Clears the shared GlobalState.orderItems every time this screen is created.
        GlobalState.orderItems = null;
        initViews();
        // First request: empty id and action, a null url, the root layout as loading view, and
        // moreLoad false. initViews must run before this so that rootLayout is set.
        requestEventList("", Constants.userId, null, "",
                (ViewGroup) rootLayout, false);
    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the base class.
        super.onStart();
    }
}

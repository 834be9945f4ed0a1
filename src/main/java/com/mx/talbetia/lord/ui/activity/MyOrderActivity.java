/*
 * Lists the user's orders in a swipe-menu list with a load-more footer. onStart clears
 * GlobalState.pendingItems, drops the adapter, resets the paging flags and hides both footer
 * states before it sends a fresh UOL request, so the list is rebuilt on each start. Tapping a row
 * opens its detail, and the swipe menu can delete it; both look the row up by its index in
 * GlobalState.pendingItems, so that list has to line up with the rows shown. The scroll, menu and
 * click listeners are each given this activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.OrderAdapter;
import app.order.task.AddressListTask;
import app.order.task.EventListRetryTask;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.common.util.swipemenulistview.SwipeMenuListView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

/**
 * 订单列表界面
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    private View topView;   //最上面的title区域view
    private View contentLayout; //内容布局
    private RelativeLayout leftReturnButton;    //返回按钮
    private TextView titleText; //“我的订单”字样
    SwipeMenuListView orderListView;    //订单
    Button noOrderButton;   //无订单状态
    OrderAdapter orderAdapter;  //订单adapter

    /**
     * Inflated without a parent and added as the list footer; it holds both the loading indicator
     * and the no-more-goods text.
     */
    private View loadingFooter; //加载页面

    LinearLayout loadingLayout; //加载状态的布局
    TextView noGoodsText;   //没有更多商品的提示

    /**
     * canLoadMore and isLoading are reset to true and false in onStart before each reload.
     */
    boolean canLoadMore = true; //是否允许加载更多
    boolean isLoading = false;  //是否在加载中

    private void initViews() {

        topView = findViewById(R.id.order_list_top);
        contentLayout = findViewById(R.id.my_order_layout);
        topView.setBackgroundColor(HomeActivity.barColor);
        leftReturnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
        titleText = (TextView) findViewById(R.id.the_title);
        titleText.setText(getResources().getString(R.string.my_order));
        noOrderButton = (Button) findViewById(R.id.no_order);
        leftReturnButton.setOnClickListener(this);
        loadingFooter = getLayoutInflater().inflate(R.layout.loading_lay, null);
        loadingLayout = (LinearLayout) loadingFooter.findViewById(R.id.loading_lay);
        noGoodsText = (TextView) loadingFooter.findViewById(R.id.noGoods);
        contentLayout.setBackgroundColor(GlobalState.colorBackground);
        orderListView = (SwipeMenuListView) findViewById(R.id.my_order_listview);
        // The footer is added before any adapter is set on the list, which older ListView versions
        // require.
        orderListView.addFooterView(loadingFooter);
        //监听列表的滑动状态
        orderListView.setOnScrollListener(new OrderLoadMoreListener(this));

        //创建菜单创建器并设置给ListView。
        OrderSwipeMenuCreator creator = new OrderSwipeMenuCreator(this);
        orderListView.setMenuCreator(creator);

        // 为ListView.Item的菜单项设置点击事件监听器
        orderListView.setOnMenuItemClickListener(new OrderSwipeMenuItemListener(this));

        orderListView.setOnItemClickListener(new OrderItemClickListener(this));

    }

    //进入订单详情的函数
    final void openOrderDetail(int index) {
        // index must be a valid position in GlobalState.pendingItems; the oid stored there is
        // passed to the detail screen as a string.
        Intent intent = new Intent(this, MyOrderDetailActivity.class);
        intent.putExtra("oid", GlobalState.pendingItems.get(index).get("oid").toString());
        startActivity(intent);
    }

    //删除订单的函数
    final void deleteOrder(int index) {


        // order_code falls back to an empty string when the list is null or empty or the row has
        // no ocode; the same index is handed to the callback along with the task.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("token", (String) GlobalState.selectedItem.get("token"));
        paramMap.put("uid", Constants.userId);
        if (GlobalState.pendingItems != null && GlobalState.pendingItems.size() != 0 && GlobalState.pendingItems.get(index).get("ocode") != null && !GlobalState.pendingItems.get(index).get("ocode").equals("")) {
            paramMap.put("order_code", GlobalState.pendingItems.get(index).get("ocode").toString());
        } else {
            paramMap.put("order_code", "");
        }

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "DELORD");
        requestMap.put("param", paramMap);
        final String request_data = RequestEncoder.encode(requestMap);


        EventListRetryTask orderTask = new EventListRetryTask(getResources().getString(R.string.the_delete_order), this, null, request_data, "3");
        orderTask.execute(new OrderDeleteCallback(this, orderTask, index));

    }


    /**
     * Converts density-independent pixels with the current display metrics and truncates; e.g. 90
     * dp at density 2.0 gives 180 px, and 45 dp at density 1.5 gives 67.5, cut to 67.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics() );
    }

    //加载数据，填充界面的函数
    public void updateOrder(String param1, String uid, String param3) {
        // param1 is sent as id and param3 as action, while the uid sent is always
        // Constants.userId; onStart passes empty strings for both, and the task is given the
        // my_order_layout root.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("token", (String) GlobalState.selectedItem.get("token"));
        paramMap.put("uid", Constants.userId);
        paramMap.put("id", param1);
        paramMap.put("action", param3);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "UOL");
        requestMap.put("param", paramMap);
        final String request_data = RequestEncoder.encode(requestMap);

        AddressListTask orderTask = new AddressListTask("", this, (ViewGroup) findViewById(R.id.my_order_layout), request_data);
        orderTask.execute(new OrderListCallback(this, orderTask));
    }


    // 点击事件处理函数
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_return_btn:
                PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
                // Back closes the screen directly, with no confirmation.
                finish();
                break;

            default:
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_layout);
        // No request is made here; loading happens in onStart, which also runs right after
        // creation.
        initViews();

    }

    //每次显示时重置状态并重新加载订单列表
    @Override
    protected void onStart() {
        super.onStart();
        // Clearing these before the request means openOrderDetail and deleteOrder have no rows
        // from an earlier load to index into while the new result is awaited.
        GlobalState.pendingItems = null;
        orderAdapter = null;
        canLoadMore = true;
        isLoading = false;
        // Both footer states start hidden until a load result shows one of them.
        loadingLayout.setVisibility(View.GONE);
        noGoodsText.setVisibility(View.GONE);
        updateOrder("", Constants.userId, "");
    }
}

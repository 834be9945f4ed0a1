/*
 * Shows the user's saved goods. onCreate binds the views and then sends one UFL request carrying
 * the user id and token; its task gets the colleciton_layout root and its callback gets this
 * activity. onStart only makes the framework call, so the list is fetched once per creation and is
 * not refreshed when the screen comes back into view. The back button finishes the screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goods.CollectionAdapter;
import app.tasks.primary.AddressListTask;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.RequestEncoder;

import java.util.HashMap;

/**
 * 收藏界面
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    private View topView;   //最上面的title区域view
    private View contentLayout; //内容布局
    private RelativeLayout leftReturnButton;    //返回按钮
    private TextView titleText; //“我的收藏”字样
    private TextView titleNameText; //标题的文字
    ListView collectionListView;    //收藏商品的listView
    /**
     * Placeholder for the empty state; this class never changes its visibility.
     */
    Button noBookButton;    //无收藏状态
    CollectionAdapter collectionAdapter;    //收藏商品的adapter


    /**
     * Shows the back button and the the_title text, hides title_name, and paints the bar and
     * content backgrounds from the shared colour settings.
     */
    private void initViews() {
        topView = findViewById(R.id.top);
        topView.setBackgroundColor(HomeActivity.barColor);
        contentLayout = findViewById(R.id.colleciton_layout);
        leftReturnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
        leftReturnButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.the_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.my_collection));

        titleNameText = (TextView) findViewById(R.id.title_name);
        titleNameText.setVisibility(View.GONE);
        leftReturnButton.setOnClickListener(this);

        collectionListView = (ListView) findViewById(R.id.colleciton_listview);
        noBookButton = (Button) findViewById(R.id.no_book_goods);
        contentLayout.setBackgroundColor(GlobalState.colorBackground);
    }


    //加载数据的函数，填充界面数据
    public void loadCollection() {
        // Only uid and token are sent; the request carries no paging or filter fields.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("uid", Constants.userId);
        paramMap.put("token", (String) GlobalState.selectedItem.get("token"));

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "UFL");
        requestMap.put("param", paramMap);
        final String request_data = RequestEncoder.encode(requestMap);

        AddressListTask orderTask = new AddressListTask("", this, (ViewGroup) findViewById(R.id.colleciton_layout), request_data);
        orderTask.execute(new CollectionRequestCallback(this, orderTask));
    }


    // 点击事件处理函数
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_return_btn:
                // Back closes the screen directly, with no confirmation.
                PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound before the single request starts.
        setContentView(R.layout.my_collection_layout);
        initViews();
        loadCollection();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

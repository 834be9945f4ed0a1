/*
 * Shows purchase goods in either a ListView or a GridView. Both views share one GoodsGridAdapter
 * over GlobalState.favoriteItems, and a title-bar button switches between them. onCreateView
 * clears the shared list and adapter, binds the views and makes the first request.
 * requestPurchaseList encodes a "PEOBUY" request and runs a PurchaseListTask, whose
 * PurchaseRequestCallback creates or refreshes the adapter. The refresh listeners and load-more
 * scroll listeners call back into requestPurchaseList, coordinating through the package-visible
 * loadingMore and hasMore flags.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.store8172.R;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import com.mx.talbetia.lord.common.util.RequestEncoder;

import app.goods.GoodsGridAdapter;

import app.store.task.PurchaseListTask;

import common.Constants;

import common.GlobalState;

import java.util.HashMap;

public class PurchaseFragment extends Fragment implements View.OnClickListener {

    /** Data item */
    private View rootView;
    /**
     * Inflated footer holding the loading indicator and the no-goods text. It is attached only to
     * the list view, so the grid shows neither.
     */
    private View loadingFooter;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is available
     * to initViews and the first request.
     */
    Context context;

    /** Controller */
    private RelativeLayout leftReturnLayout;
    private RelativeLayout switchLayout;
    private TextView hiddenTitleText;
    private TextView titleText;
    private ImageView switchIcon;
    /**
     * Both views get the same adapter instance in PurchaseRequestCallback.
     */
    ListView listView;
    GridView gridView;
    NewPullToRefreshView listRefreshView;
    NewPullToRefreshView gridRefreshView;
    /**
     * Shown by the scroll listeners when a page request starts, and hidden by
     * PurchaseRequestCallback on success and failure alike.
     */
    LinearLayout loadingLayout;
    /**
     * Made visible when a request fails or its result code is not 1000.
     */
    TextView emptyText;

    /** Control item */
    GoodsGridAdapter adapter;
    /**
     * False means the list is shown. onClick flips it and sets the adapter mode to 2 for grid or 1
     * for list.
     */
    private boolean gridMode = false;
    /**
     * True while a load-more or pull-to-refresh request is pending. The listeners skip new
     * requests while it is set, and PurchaseRequestCallback clears it. The first request from
     * onCreateView does not set it.
     */
    boolean loadingMore = false;
    /**
     * Cleared when a response code is not 1000 or the request fails. This stops load-more until a
     * later response with code 1000 sets it again, such as after a pull-to-refresh.
     */
    boolean hasMore = true;

    /**
     * Looks up views in both loadingFooter and rootView, so both must be inflated before this
     * runs. It hides the back button and alternate title, shows the title and the list/grid
     * switch, and attaches the load-more scroll listeners.
     */
    private void initViews(){
        //翻页控件
        loadingLayout = (LinearLayout) loadingFooter.findViewById(R.id.loading_lay);
        emptyText = (TextView) loadingFooter.findViewById(R.id.noGoods);

        leftReturnLayout = (RelativeLayout) rootView.findViewById(R.id.left_return_btn);
        leftReturnLayout.setVisibility(View.GONE);
        hiddenTitleText = (TextView) rootView.findViewById(R.id.the_title);
        hiddenTitleText.setVisibility(View.GONE);
        titleText = (TextView) rootView.findViewById(R.id.title_name);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.home_purchase_text));
        switchLayout = (RelativeLayout) rootView.findViewById(R.id.right_single_double_row);
        switchLayout.setVisibility(View.VISIBLE);
        switchIcon = (ImageView) rootView.findViewById(R.id.single_double_row);

        rootView.setBackgroundColor(GlobalState.colorBackground);
        // The starting icon is qmg_qh_2, the same image onClick sets when returning to list mode.
        PhoneMapUtils.loadImageFromFile(this.switchIcon, "qmg_qh_2.png", ImageView.ScaleType.FIT_CENTER, context);

        //列表
        this.listRefreshView = (NewPullToRefreshView)rootView.findViewById(R.id.purchase_PullToRefreshView);
        this.listView = (ListView) rootView.findViewById(R.id.purchase_goods_list);

        //网格
        this.gridRefreshView = (NewPullToRefreshView) rootView.findViewById(R.id.purchase_PullToRefreshView2);
        this.gridView = (GridView) rootView.findViewById(R.id.purchase_goods_grid);

        //添加翻页控件
        listView.addFooterView(loadingFooter);

        listView.setOnScrollListener(new ListLoadMoreScrollListener(this));
        gridView.setOnScrollListener(new GridLoadMoreScrollListener(this));
    }

    /**
     * Stores index in the arguments bundle under the key "index".
     */
    public static PurchaseFragment newInstance(int index){
        PurchaseFragment f = new PurchaseFragment();
        // Supply index input as an argument.
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resets the shared list and adapter so a recreated view starts empty. The adapter built
        // later by the callback is created over whatever GlobalState.favoriteItems holds at that
        // time.
        GlobalState.favoriteItems = null;
        this.adapter = null;
        this.rootView=inflater.inflate(R.layout.home_purchase_lay, null);
        this.loadingFooter = inflater.inflate(R.layout.loading_lay, null);
        this.initViews();
        // First load sends an empty id and action, the please_later text as the name, rootView as
        // the alert anchor and isPullRefresh false. Pull-to-refresh also sends empty id and
        // action, but with no anchor and isPullRefresh true.
        this.requestPurchaseList("", Constants.userId, "", getResources().getString(R.string.please_later), (ViewGroup)rootView, false);

        listRefreshView.setOnHeaderRefreshListener(new PurchaseTopRefreshListener(this));
        gridRefreshView.setOnHeaderRefreshListener(new PurchaseGridRefreshListener(this));
        // Only switchLayout is routed to this fragment's onClick, which is why onClick handles
        // only right_single_double_row.
        switchLayout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context=getActivity();
    }

    /**
     * Builds {"request":"PEOBUY","param":{id,uid,action}}, encodes it with RequestEncoder and runs
     * a new PurchaseListTask. The task is handed to its own callback, which reads its resultCode.
     * Example: load-more sends the last item's id with "DOWN", while first load and refresh send
     * "" for both.
     */
    public void requestPurchaseList(String id, String uid, String action, String name, ViewGroup alertAnchor, boolean isPullRefresh) {
        // Request parameters
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("id", id);
        param.put("uid", uid);
        param.put("action", action);

        HashMap<String, Object> root = new HashMap<String, Object>();
        root.put("request", "PEOBUY");
        root.put("param", param);

        String req = RequestEncoder.encode(root);

        PurchaseListTask task = new PurchaseListTask(name, context, alertAnchor, req, isPullRefresh);
        task.execute(new PurchaseRequestCallback(this, task));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right_single_double_row:
                PhoneMapUtils.startScaleAnimation(switchLayout, 0.85f);
                // Toggles gridMode and the switch icon. When loadImageFromFile returns true, the
                // icon is then set from the bundled drawable of the same name.
                if(!gridMode) {
                    gridMode = true;
                    if(PhoneMapUtils.loadImageFromFile(this.switchIcon, "qmg_qh_1.png", ImageView.ScaleType.FIT_CENTER, context)) {
                        this.switchIcon.setImageResource(R.drawable.qmg_qh_1);
                    }

                    // Without an adapter only gridMode and the icon change; the visible refresh
                    // views stay as they were.
                    if(this.adapter != null) {
                        adapter.setMode(2);
                        this.listRefreshView.setVisibility(View.GONE);
                        this.gridRefreshView.setVisibility(View.VISIBLE);
                    }
                } else {
                    gridMode = false;
                    if(PhoneMapUtils.loadImageFromFile(this.switchIcon, "qmg_qh_2.png", ImageView.ScaleType.FIT_CENTER, context)){
                        this.switchIcon.setImageResource(R.drawable.qmg_qh_2);
                    }

                    if(this.adapter != null) {
                        adapter.setMode(1);
                        this.listRefreshView.setVisibility(View.VISIBLE);
                        this.gridRefreshView.setVisibility(View.GONE);
                    }
                }

                // One adapter backs both views, so a single notify redraws the items in the new
                // mode.
                if(this.adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}

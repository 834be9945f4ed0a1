/*
 * Fragment whose tab host holds a discount goods list and, when the stored JF preference parses to
 * 1000, a second integral goods list. onCreateView builds the tabs, wires the scroll and
 * pull-to-refresh listeners and starts the first load of each list. loadDiscountList and
 * loadIntegralList encode a request and run a task; the task's callback writes back into this
 * fragment's package-private fields. The items live in GlobalState.menuItems and
 * GlobalState.cartItems, and each list has its own loading and has-more flags, shared with its
 * listeners and callbacks.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.store8172.R;

import app.goods.GoodsAdapter;
import app.goods.TwoColumnGoodsAdapter;
import app.store.task.IntegralGoodsListTask;
import app.store.task.OldGoodsListTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;
import java.util.Map;

public class HomeDiscountFragment extends Fragment {
    private View discountView;
    private View discountTabView;
    private View discountContentView;


    /**
     * Discount tab state shared with DiscountScrollListener, DiscountRefreshListener and
     * DiscountLoadCallback. discountLoading is set before a load starts and cleared by the
     * callback.
     */
    ListView discountListView;
    NewPullToRefreshView discountRefreshView;
    TwoColumnGoodsAdapter discountAdapter;
    /**
     * Cleared when a load returns a code other than 1000. While it is false, scroll paging stops
     * until a later load succeeds.
     */
    boolean discountHasMore = true;
    boolean discountLoading = false;

    /**
     * Set only in onCreateView from the JF preference. It decides whether the integral tab exists
     * at all; when it is false, the integral view fields stay null.
     */
    private boolean integralEnabled = false;

    private View integralTabView;
    private View integralContentView;
    private View integralTitle;


    /**
     * Integral counterparts of the discount fields, shared with IntegralScrollListener,
     * IntegralRefreshListener and IntegralLoadCallback.
     */
    NewPullToRefreshView integralRefreshView;
    GoodsAdapter integralAdapter;
    ListView integralListView;
    boolean integralHasMore = true;
    boolean integralLoading = false;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView. The tab indicator
     * views are inflated with it.
     */
    Context context;

    /**
     * Views from loading_lay, added as a footer only to the discount list. The integral callbacks
     * and scroll listener also show and hide them.
     */
    LinearLayout loadingLayout;
    TextView emptyText;
    private View loadingView;

    public static HomeDiscountFragment newInstance(int index) {
        HomeDiscountFragment f = new HomeDiscountFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Drops the shared lists and both adapters. A re-created view then starts empty, and the
        // callbacks build new adapters instead of notifying the old ones.
        GlobalState.menuItems = null;
        GlobalState.cartItems = null;
        discountAdapter = null;
        integralAdapter = null;
        // An empty stored value keeps integral off. Otherwise the value is parsed as a double and
        // truncated, so "1000" and "1000.0" both enable it, and a non-numeric value throws
        // NumberFormatException.
        String isIntegralEnabled = AppPrefs.getInstance().getPreferences()
                .getString("JF",
                        "");
        if ((isIntegralEnabled != null && !isIntegralEnabled.equals(""))
                && Double.valueOf(
                isIntegralEnabled).intValue() == 1000) {
            integralEnabled = true;
        }
        loadingView =
                inflater.inflate(
                        R.layout.loading_lay,
                        null);
        loadingLayout = (LinearLayout) loadingView
                .findViewById(R.id.loading_lay);
        emptyText = (TextView) loadingView
                .findViewById(R.id.noGoods);

        discountView =
                inflater.inflate(
                        R.layout.home_discount_lay,
                        null);
        TabHost tabHost = (TabHost) discountView.findViewById(R.id.tabhost);
        tabHost.setup();

        discountTabView = LayoutInflater.from(context).inflate(R.layout.tabhost_title, null);
        TextView dtitle = ((TextView) discountTabView.findViewById(R.id.tab_label));
        dtitle.setText(getResources().getString(R.string.home_discount_text));

        integralTabView = LayoutInflater.from(context).inflate(R.layout.tabhost_title, null);
        ((TextView) integralTabView.findViewById(R.id.tab_label)).setText(getResources().getString(R.string.home_integral_text));

        // Inflating into the tab content view attaches the layout there, so setContent can find
        // home_discount by id. The returned view is that content root, which the later
        // findViewById calls search.
        discountContentView = inflater.inflate(R.layout.home_discount2, tabHost.getTabContentView());
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(discountTabView).setContent(R.id.home_discount));

        if (integralEnabled) {
            integralContentView = inflater.inflate(R.layout.home_integral, tabHost.getTabContentView());
            tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(integralTabView).setContent(R.id.home_integral));
        } else {
            dtitle.setTextColor(getResources().getColor(R.color.font_color));
        }

        discountListView = (ListView) discountContentView.findViewById(R.id.old_goods_listview);
        discountRefreshView = (NewPullToRefreshView) discountContentView.findViewById(R.id.main_pull_refresh_view2);
        if (integralEnabled) {
            integralTitle = (RelativeLayout) integralContentView.findViewById(R.id.home_integral_title);
            integralTitle.setVisibility(View.GONE);

            integralRefreshView = (NewPullToRefreshView) integralContentView.findViewById(R.id.main_pull_refresh_view_integral);
            integralListView =
                    (ListView) integralContentView.findViewById(R.id.integral_goods_listview);
            // A footer can stand in one list only, so the integral list gets its own, without the
            // spinner that loadingLayout shows in the discount list.
            View integralFooter = inflater.inflate(R.layout.loading_lay, null);
            integralFooter.findViewById(R.id.loading_lay).setVisibility(View.GONE);
            integralListView.addFooterView(integralFooter);
            integralListView.setOnScrollListener(new IntegralScrollListener(this));
        }

        // Added before the list gets its adapter; DiscountLoadCallback sets the adapter later.
        discountListView.addFooterView(loadingView);
        discountListView.setOnScrollListener(new DiscountScrollListener(this));

        // First load: the empty id and action ask for the first page. The wait message and content
        // view go to the task, and the cache is kept.
        loadDiscountList("", Constants.userId, "",
                getResources().getString(R.string.please_later),
                (ViewGroup) discountContentView, false);
        discountRefreshView.setOnHeaderRefreshListener(new DiscountRefreshListener(this));
        if (integralEnabled) {
            loadIntegralList("", Constants.userId, "",
                    getResources().getString(R.string.please_later),
                    (ViewGroup) integralContentView, false);
            integralRefreshView.setOnHeaderRefreshListener(new IntegralRefreshListener(this));

        }
        return discountView;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
    }

    /**
     * Builds a DGLIST request whose param map holds id, uid and action; paging passes the last
     * item's id with DOWN, a fresh load passes empty strings. It encodes the request and runs
     * OldGoodsListTask with a DiscountLoadCallback bound to that task, so the callback can read
     * its result code. The listeners pass null for message and parent.
     */
    public void loadDiscountList(String id, String userId, String action,
                                 String message, ViewGroup parent, boolean clearCache) {

        Map<String, Object> paramInfo = new HashMap<String, Object>();
        paramInfo.put("id", id);
        paramInfo.put("uid", userId);
        paramInfo.put("action", action);

        Map<String, Object> requestInfoMap = new HashMap<String, Object>();
        requestInfoMap.put("request", "DGLIST");
        requestInfoMap.put("param", paramInfo);
        final String info = RequestEncoder
                .encode(requestInfoMap);

        OldGoodsListTask task = new OldGoodsListTask(
                message, context, parent, info, clearCache);

        TaskCallback taskCallback = new DiscountLoadCallback(this, task);

        task.execute(taskCallback);
    }

    /**
     * Works like loadDiscountList, but sends JLIST and runs IntegralGoodsListTask with an
     * IntegralLoadCallback.
     */
    public void loadIntegralList(String id, String userId, String action,
                                 String message, ViewGroup parent, boolean clearCache) {

        Map<String, Object> paramInfo = new HashMap<String, Object>();
        paramInfo.put("id", id);
        paramInfo.put("uid", userId);
        paramInfo.put("action", action);

        Map<String, Object> requestInfoMap = new HashMap<String, Object>();
        requestInfoMap.put("request", "JLIST");
        requestInfoMap.put("param", paramInfo);
        final String info = RequestEncoder
                .encode(requestInfoMap);

        IntegralGoodsListTask task = new IntegralGoodsListTask(
                message, context, parent, info, clearCache);

        TaskCallback taskCallback = new IntegralLoadCallback(this, task);

        task.execute(taskCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

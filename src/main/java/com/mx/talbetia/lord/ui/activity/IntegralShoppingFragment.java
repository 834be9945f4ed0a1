/*
 * Shows a points shop: a paged list of goods under a header with the user's point balance and
 * three tappable category tiles. onCreateView inflates the root, header and footer views, wires
 * them in initViews, then sends the first "JLIST" list request. onStart sends a "CJFD" balance
 * request whenever GlobalState.selectedItem holds a non-empty token. The adapter and the paging
 * logic both read the shared GlobalState.cartItems. Scrolling to the bottom requests the next page
 * after the last item's id, and pull-to-refresh reloads from the start. The isLoading and hasMore
 * flags, cleared or set by the list callbacks, decide whether another page may be requested.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import app.goods.GoodsAdapter;
import app.store.task.IntegralDetailsListTask;
import app.store.task.IntegralGoodsListTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

/**
 * Implements OnClickListener itself so the three header tiles can share one onClick that
 * dispatches on the view id.
 */
public class IntegralShoppingFragment extends Fragment implements OnClickListener
{

    /**
     * Set in onAttach from the host activity; used for tasks, toasts, intents and image loading,
     * so it must be set before onCreateView runs.
     */
    Context context;
    
    private View rootView;
    
    private View headerView;
    
    private View footerView;
    
    ListView listView;
    
    private View titleView;
    
    NewPullToRefreshView refreshView;
    
    /**
     * Built on the first successful list response and dropped in onDestroyView, so each new view
     * hierarchy gets an adapter bound to its own ListView.
     */
    GoodsAdapter adapter;
    
    LinearLayout loadingLayout;
    
    TextView noGoodsText;
    
    /**
     * True while a paging or pull-to-refresh list request is in flight; both list callbacks clear
     * it. The first load from onCreateView does not set it.
     */
    boolean isLoading = false;
    
    /**
     * Reflects the last list response: true only for result code 1000. While false, scrolling to
     * the bottom requests nothing more.
     */
    boolean hasMore = true;
    
    private LinearLayout headerLayout;
    
    private RelativeLayout headerTitleLayout;
    
    TextView totalIntegralText;
    
    private TextView gameIntegralText;
    
    private TextView shoppingIntegralText;
    
    private TextView peripheryIntegralText;
    
    private LinearLayout gameIntegralLayout;
    
    private LinearLayout shoppingIntegralLayout;
    
    private LinearLayout peripheryIntegralLayout;
    
    private ImageView gameIntegralImage;
    
    private ImageView shoppingIntegralImage;
    
    private ImageView peripheryIntegralImage;
    
    /**
     * Requires rootView, headerView and footerView to be inflated and context to be set, as
     * onCreateView does before calling it.
     */
    private void initViews()
    {
        loadingLayout = (LinearLayout) footerView.findViewById(R.id.loading_lay);
        noGoodsText = (TextView) footerView.findViewById(R.id.noGoods);
        
        headerTitleLayout = (RelativeLayout) headerView.findViewById(R.id.headlan_title);
        
        totalIntegralText = (TextView) headerView.findViewById(R.id.total_integral_num);
        gameIntegralText = (TextView) headerView.findViewById(R.id.game_integral);
        shoppingIntegralText = (TextView) headerView.findViewById(R.id.shopping_integral);
        peripheryIntegralText = (TextView) headerView.findViewById(R.id.periphery_integral);
        
        headerLayout = (LinearLayout) headerView.findViewById(R.id.headlan_lay1);
        gameIntegralLayout = (LinearLayout) headerView.findViewById(R.id.game_integral_lay);
        shoppingIntegralLayout = (LinearLayout) headerView.findViewById(R.id.shopping_integral_lay);
        peripheryIntegralLayout = (LinearLayout) headerView.findViewById(R.id.periphery_integral_lay);
        
        gameIntegralImage = (ImageView) headerView.findViewById(R.id.game_integral_img);
        shoppingIntegralImage = (ImageView) headerView.findViewById(R.id.shopping_integral_img);
        peripheryIntegralImage = (ImageView) headerView.findViewById(R.id.periphery_integral_img);
        
        refreshView = (NewPullToRefreshView) rootView.findViewById(R.id.refresh_view);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        
        titleView = rootView.findViewById(R.id.my_title);
        // The title bar of the shared list layout is hidden on this screen, and the root takes the
        // global background colour.
        titleView.setVisibility(View.GONE);
        rootView.setBackgroundColor(GlobalState.colorBackground);
        
        headerLayout.setBackgroundColor(GlobalState.colorBackground);
        gameIntegralText.setTextColor(GlobalState.colorDivider);
        shoppingIntegralText.setTextColor(GlobalState.colorDivider);
        peripheryIntegralText.setTextColor(GlobalState.colorDivider);
        
        PhoneMapUtils.loadBackgroundFromFile(headerTitleLayout, "jf_top_dw.png", context);
        PhoneMapUtils.loadImageFromFile(gameIntegralImage, "jf_yxjf.png", ScaleType.FIT_CENTER, context);
        PhoneMapUtils.loadImageFromFile(shoppingIntegralImage, "jf_gwjf.png", ScaleType.FIT_CENTER, context);
        PhoneMapUtils.loadImageFromFile(peripheryIntegralImage, "jf_zbjf.png", ScaleType.FIT_CENTER, context);
        
        // Header and footer are added here, before any adapter is set in the list callback,
        // because older platform versions reject addHeaderView after setAdapter.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this.new LoadMoreScrollListener2());
        refreshView.setOnHeaderRefreshListener(this.new HeaderRefreshListener2());
        
        gameIntegralLayout.setOnClickListener(this);
        shoppingIntegralLayout.setOnClickListener(this);
        peripheryIntegralLayout.setOnClickListener(this);
    }
    
    /**
     * Stores the page index in the arguments under "index"; the code shown never reads it back.
     */
    public static IntegralShoppingFragment newInstance(int pager)
    {
        IntegralShoppingFragment f = new IntegralShoppingFragment();
        
        Bundle b = new Bundle();
        b.putInt("index", pager);
        f.setArguments(b);
        return f;
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b)
    {
        // Clears the shared item list so the view starts empty. While it is null, the scroll
        // listener does not page.
        GlobalState.cartItems = null;
        
        rootView = inflater.inflate(R.layout.public_list_layout, null);
        headerView = inflater.inflate(R.layout.integralshopping_headlan_lay, null);
        footerView = inflater.inflate(R.layout.loading_lay, null);
        
        initViews();
        
        // The first page uses an empty id and action, shows a "please wait" message, and passes
        // rootView as parent without the header-refresh flag.
        loadList("", "", getResources().getString(R.string.please_later), (ViewGroup) rootView, false);
        return rootView;
    }
    
    /**
     * Sends the token and user id as a "CJFD" request. Callers check first that
     * GlobalState.selectedItem holds a non-empty token, because the token is read from it here
     * without a null check.
     */
    public void loadBalance()
    {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("token", GlobalState.selectedItem.get("token"));
        parameter.put("uid", Constants.userId);
        
        HashMap<String, Object> transferMap = new HashMap<String, Object>();
        transferMap.put("request", "CJFD");
        transferMap.put("param", parameter);
        
        String request = RequestEncoder.encode(transferMap);
        IntegralDetailsListTask task = new IntegralDetailsListTask("", context, request);
        task.execute(new BalanceRequestCallback(task));
    }
    
    /**
     * Writes the "balance" value of the first result row into the header. Null or empty results
     * and request failure all show "0".
     */
    class BalanceRequestCallback implements TaskCallback
    {
        private final IntegralDetailsListTask task;
        
        BalanceRequestCallback(IntegralDetailsListTask task)
        {
            this.task = task;
        }
        
        @Override
        public void onSuccess()
        {
            if (task.results != null && task.results.size() != 0)
            {
                String balance = task.results.get(0).get("balance");
                totalIntegralText.setText(balance);
            }
            else
            {
                totalIntegralText.setText("0");
            }
        }
        
        @Override
        public void onFailure()
        {
            totalIntegralText.setText("0");
        }
        
    }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        context = this.getActivity();
    }
    
    /**
     * The id is empty for the first page or a refresh. For paging it is the last item's id, with
     * action "DOWN". Paging and refresh pass a null parent, and paging also passes a null message.
     */
    public void loadList(String id, String action, String msg, ViewGroup parent, boolean forHeaderRefresh)
    {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("uid", Constants.userId);
        parameter.put("id", id);
        parameter.put("action", action);
        
        HashMap<String, Object> transferMap = new HashMap<String, Object>();
        transferMap.put("request", "JLIST");
        transferMap.put("param", parameter);
        
        String request = RequestEncoder.encode(transferMap);
        IntegralGoodsListTask task = new IntegralGoodsListTask(msg, context, parent, request, forHeaderRefresh);
        task.execute(new ListRequestCallback(task));
    }
    
    class ListRequestCallback implements TaskCallback
    {
        private final IntegralGoodsListTask task;
        
        ListRequestCallback(IntegralGoodsListTask task)
        {
            this.task = task;
        }
        
        @Override
        public void onSuccess()
        {
            refreshView.onRefreshComplete();
            isLoading = false;
            // Result code 1000 means more pages may follow and hides the no-goods text. Any other
            // code shows that text and stops paging.
            if (task.resultCode == 1000)
            {
                hasMore = true;
                noGoodsText.setVisibility(View.GONE);
            }
            else
            {
                hasMore = false;
                noGoodsText.setVisibility(View.VISIBLE);
            }
            
            // The adapter is created once over GlobalState.cartItems with type "5". Later
            // responses only call notifyDataSetChanged and do not hand the adapter a new list.
            if (adapter == null)
            {
                adapter = new GoodsAdapter(context, GlobalState.cartItems, "5");
                listView.setAdapter(adapter);
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
            loadingLayout.setVisibility(View.GONE);
        }
        
        /**
         * Stops the refresh spinner, hides the loading footer, shows the no-goods text and sets
         * hasMore false, so scrolling stays inert until a successful reload returns 1000.
         */
        @Override
        public void onFailure()
        {
            Toast.makeText(context, getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
            loadingLayout.setVisibility(View.GONE);
            noGoodsText.setVisibility(View.VISIBLE);
            hasMore = false;
            isLoading = false;
        }
        
    }
    
    /**
     * Refreshes the balance each time the fragment starts. Without a usable token, the balance
     * shows "0" and no request is sent.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        
        if (GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null
            || GlobalState.selectedItem.get("token").length() == 0)
        {
            totalIntegralText.setText("0");
        }
        else
        {
            loadBalance();
        }
    }
    
    /**
     * Dropping the adapter makes the first list response after the next onCreateView build a fresh
     * one for the new ListView.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        adapter = null;
    }
    
    /**
     * Each tile plays a scale animation to 0.9. The game and periphery tiles open the login screen
     * when there is no usable token, otherwise their own activity; the shopping tile only
     * animates.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        
            case R.id.game_integral_lay:
                PhoneMapUtils.startScaleAnimation(gameIntegralLayout, 0.9f);
                if (GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null
                    || GlobalState.selectedItem.get("token").length() == 0)
                {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(context, GameIntegralListActivity.class));
                }
                break;
            
            case R.id.shopping_integral_lay:
                PhoneMapUtils.startScaleAnimation(shoppingIntegralLayout, 0.9f);
                break;
            
            case R.id.periphery_integral_lay:
                PhoneMapUtils.startScaleAnimation(peripheryIntegralLayout, 0.9f);
                if (GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null
                    || GlobalState.selectedItem.get("token").length() == 0)
                {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(context, IntegralDetailsActivity.class));
                }
                break;
        }
    }
    
    /**
     * Pages when scrolling stops with the last list position visible. getCount includes the header
     * and footer, so with 10 items the count is 12 and position 11, the footer, triggers the
     * request.
     */
    class LoadMoreScrollListener2 implements OnScrollListener
    {
        
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && GlobalState.cartItems != null)
            {
                // Paging happens only when the previous response allowed more and no request is
                // running. The last item's id must also be non-empty, since it marks where the
                // next page begins.
                if (hasMore && !isLoading)
                {
                    // the next page is requested after the id of the last loaded item
                    if (GlobalState.cartItems.size() != 0
                        && GlobalState.cartItems.get(GlobalState.cartItems.size() - 1).get("id") != null
                        && !GlobalState.cartItems.get(GlobalState.cartItems.size() - 1).get("id").equals(""))
                    {
                        // isLoading is set before the request so repeated idle events at the
                        // bottom do not send duplicate requests. The footer shows a loading
                        // indicator until a callback hides it.
                        isLoading = true;
                        loadingLayout.setVisibility(View.VISIBLE);
                        
                        loadList(GlobalState.cartItems.get(GlobalState.cartItems.size() - 1).get("id").toString(), "DOWN", null, null, false);
                    }
                }
            }
        }
        
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
        }
    }
    
    /**
     * A pull reloads the first page with the header-refresh flag and also reloads the balance. If
     * a list request is already running, the pull sends nothing.
     */
    class HeaderRefreshListener2 implements NewPullToRefreshView.OnHeaderRefreshListener
    {
        
        @Override
        public void onRefresh(NewPullToRefreshView view)
        {
            if (!isLoading)
            {
                isLoading = true;
                loadList("", "", "", null, true);
                
                if (GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null
                    || GlobalState.selectedItem.get("token").length() == 0)
                {
                    totalIntegralText.setText("0");
                }
                else
                {
                    loadBalance();
                }
            }
        }
        
    }
    
}

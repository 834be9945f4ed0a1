/*
 * Shopping cart screen. When GlobalState.selectedItem holds a non-empty token, onStart resets the
 * shared selection maps and loads the cart with a "UCL" request; otherwise only the empty-cart
 * layout is shown. Selection is shared through GlobalState: extraItems gives the row count,
 * switchStates maps each row index to its checked state, and settings maps each selected index to
 * itself. The cart handler gets message 0 after selection changes. Checkout opens
 * MyCheckOrderActivity only when settings is non-empty, and the edit button toggles between an
 * editing state and the bottom bar.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.store8172.R;

import com.mx.talbetia.lord.ui.view.PhoneMapUtils;

import com.mx.talbetia.lord.common.util.RequestEncoder;

import app.goods.CartAdapter;

import app.net.GetAddressListTask;

import common.Constants;

import common.GlobalState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 购物车Fragment
 */
public class ShoppingCartFragment extends Fragment implements View.OnClickListener {

    /** Data item */
    private View rootView;
    /**
     * Set in onAttach before onCreateView runs, so initViews can use it for image loading.
     */
    Context context;

    /** Controller */
    private RelativeLayout titleLeftLayout;
    RelativeLayout editorButton;
    RelativeLayout noShoppingLayout;
    private TextView hiddenTitleText;
    private TextView titleText;
    private TextView editorButtonText;
    private TextView goShoppingText;
    private ImageView cartImage;
    ListView cartListView;
    CheckBox selectAllBox;
    RelativeLayout bottomBar;
    RelativeLayout checkoutLayout;
    RelativeLayout priceTitleLayout;
    private TextView sumPriceTitle;
    TextView sumPriceText;
    RelativeLayout integralTitleLayout;
    private TextView sumPriceTitle2;
    TextView sumIntegralText;
    TextView checkoutCountText;

    /** Control item */
    private CartActionListener cartActionListener;
    /**
     * Holds "but_List" while editing and "no_but_List" otherwise. It starts empty, so the first
     * edit click takes the editing branch. Trace: [] becomes ["but_List"], then ["no_but_List"],
     * then ["but_List"] again, so the list never holds more than one entry.
     */
    ArrayList<String> editorStates = new ArrayList<String>();
    /**
     * Reset to null in onCreateView. The edit button and SelectAllCheckedListener call
     * notifyDataSetChanged on it without a null check, so it must be set before either runs.
     */
    CartAdapter cartAdapter;
    /**
     * Always shows two decimals: 12.5 formats as "12.50" and 3 as "3.00".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Created as a CartTotalHandler in initViews. The edit button and SelectAllCheckedListener
     * send it message 0 after changing the selection.
     */
    Handler cartHandler;
    float totalAmount;
    int badgeCount;
    int sortOrder;
    int pageSize;

    /**
     * Nulls extraItems and installs new empty selection maps before binding views, so nothing from
     * an earlier view carries over.
     */
    @SuppressLint("HandlerLeak")
    private void initViews(){
        GlobalState.extraItems = null;
        GlobalState.switchStates= null;
        GlobalState.settings = null;
        GlobalState.switchStates= new HashMap<String,Boolean>();
        GlobalState.settings = new HashMap<String,String>();

        //标题栏
        this.titleLeftLayout = (RelativeLayout) rootView.findViewById(R.id.left_return_btn);
        this.titleLeftLayout.setVisibility(View.GONE);
        this.hiddenTitleText = (TextView) rootView.findViewById(R.id.the_title);
        this.hiddenTitleText.setVisibility(View.GONE);
        this.titleText = (TextView) rootView.findViewById(R.id.title_name);
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText(getResources().getString(R.string.shopping_cart));
        //编辑按钮
        this.editorButton = (RelativeLayout) rootView.findViewById(R.id.editor_btn);
        this.editorButton.setVisibility(View.VISIBLE);
        this.editorButtonText = (TextView) rootView.findViewById(R.id.editor_btn_text);
        //没有商品
        this.noShoppingLayout = (RelativeLayout) rootView.findViewById(R.id.shopcar_noshoping);
        this.goShoppingText = (TextView) rootView.findViewById(R.id.go_shopping);
        this.cartImage = (ImageView) rootView.findViewById(R.id.shopcar_image);
        //商品列表
        this.cartListView = (ListView) rootView.findViewById(R.id.shop_car_listview);
        //底部条
        this.bottomBar = (RelativeLayout) rootView.findViewById(R.id.shopcar_bottom_lay);
        this.selectAllBox = (CheckBox) rootView.findViewById(R.id.shopcar_select_all);
        this.checkoutLayout = (RelativeLayout) rootView.findViewById(R.id.shopcar_buy);
        this.checkoutCountText = (TextView) rootView.findViewById(R.id.shopcar_buy_num);
        this.priceTitleLayout = (RelativeLayout) rootView.findViewById(R.id.shopcar_price_title);
        this.sumPriceTitle = (TextView) rootView.findViewById(R.id.shopcar_sum_price_title);
        this.sumPriceText = (TextView) rootView.findViewById(R.id.shopcar_sum_price);
        this.integralTitleLayout = (RelativeLayout) rootView.findViewById(R.id.shopcar_integral_title);
        this.sumPriceTitle2 = (TextView) rootView.findViewById(R.id.shopcar_sum_price_title2);
        this.sumIntegralText = (TextView) rootView.findViewById(R.id.shopcar_sum_integral);

        //颜色处理
        rootView.setBackgroundColor(GlobalState.colorBackground);
        this.sumPriceTitle.setTextColor(GlobalState.colorDivider);
        this.sumPriceText.setTextColor(GlobalState.colorAccent);
        this.sumPriceTitle2.setTextColor(GlobalState.colorDivider);
        this.sumIntegralText.setTextColor(GlobalState.colorAccent);

        PhoneMapUtils.loadImageFromFile(cartImage, "gwc_mysj.png", ImageView.ScaleType.FIT_CENTER, context);
        PhoneMapUtils.loadBackgroundFromFile(this.goShoppingText, "gg_an_2.png", context);
        // Checked before the listener is attached below, so SelectAllCheckedListener does not run
        // for this initial state.
        this.selectAllBox.setChecked(true);

        this.goShoppingText.setOnClickListener(this);
        this.checkoutLayout.setOnClickListener(this);
        this.editorButton.setOnClickListener(this);
        this.selectAllBox.setOnCheckedChangeListener(new SelectAllCheckedListener(this));

        // Built only after every view is bound and the fragment is fully set up, since it is given
        // the fragment itself.
        this.cartHandler = new CartTotalHandler(this);
    }

    /**
     * Stores index in the arguments bundle under the key "index".
     */
    public static ShoppingCartFragment newInstance(int index){
        ShoppingCartFragment f = new ShoppingCartFragment();

        // Supply index input as an argument.
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.cartAdapter = null;
        this.rootView=inflater.inflate(R.layout.shopping_cart_layout, null);
        this.initViews();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = getActivity();
    }

    public void setCartActionListener(CartActionListener cartActionListener){
        this.cartActionListener = cartActionListener;
    }

    /**
     * Needs GlobalState.selectedItem with a "token" entry, which onStart checks before calling.
     * Builds {"request":"UCL","param":{uid,token}} and runs it through a GetAddressListTask with
     * rootView as the anchor.
     */
    public void loadCart(String name, ViewGroup alertAnchor, boolean isPullRefresh) {
        // Request parameters
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("uid", Constants.userId);
        param.put("token", GlobalState.selectedItem.get("token"));

        HashMap<String, Object> root = new HashMap<String, Object>();
        root.put("request", "UCL");
        root.put("param", param);
        String req = RequestEncoder.encode(root);
        GetAddressListTask task =  new GetAddressListTask("", context, (ViewGroup) rootView, req);
        // The task and this fragment are handed together to CartRequestCallback.
        task.execute(new CartRequestCallback(this, task));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A missing selectedItem, a missing token or an empty token all hide the edit button,
        // bottom bar and list, and show the empty-cart layout instead.
        if(GlobalState.selectedItem == null || GlobalState.selectedItem.get("token") == null || GlobalState.selectedItem.get("token").length() == 0){
            this.editorButton.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.GONE);
            this.cartListView.setVisibility(View.GONE);
            this.noShoppingLayout.setVisibility(View.VISIBLE);
        } else {
            // Selection maps are reset on every start, so selections made before the fragment
            // stopped are dropped before the cart reloads.
            GlobalState.extraItems = null;
            GlobalState.switchStates= null;
            GlobalState.settings = null;
            GlobalState.switchStates= new HashMap<String,Boolean>();
            GlobalState.settings = new HashMap<String,String>();

            loadCart("", (ViewGroup) rootView, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.shopcar_buy:
                PhoneMapUtils.startScaleAnimation(this.checkoutLayout, 0.9f);
                // settings holds the selected rows, so checkout needs at least one; with none, the
                // hasnot_been toast appears. Otherwise the activity is started with from set to
                // "2".
                if(GlobalState.settings == null || GlobalState.settings.size() == 0){
                    Toast.makeText(context, getResources().getString(R.string.hasnot_been), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, MyCheckOrderActivity.class);
                    intent.putExtra("from", "2");
                    startActivity(intent);
                }
                break;
            case R.id.go_shopping:
                if(this.cartActionListener != null) {
                    PhoneMapUtils.startScaleAnimation(this.goShoppingText, 0.9f);
                    // Asks the host to show tab 0.
                    this.cartActionListener.selectTab(0);
                }
                break;
            case R.id.editor_btn:
                // Leaving the editing state shows the bottom bar and reselects every row, then
                // checks the box and sends message 0. If the box was unchecked, setChecked(true)
                // also runs SelectAllCheckedListener, which repeats the marking and sends its own
                // message 0.
                if (editorStates.contains("but_List")) {
                    editorButtonText.setText(getResources().getString(R.string.the_editor));
                    bottomBar.setVisibility(View.VISIBLE);
                    editorStates.add("no_but_List");
                    editorStates.remove("but_List");

                    for(int i=0; i<GlobalState.extraItems.size(); i++){
                        GlobalState.switchStates.put(String.valueOf(i), true);
                        GlobalState.settings.put(String.valueOf(i),  String.valueOf(i));
                    }
                    this.selectAllBox.setChecked(true);
                    cartHandler.sendEmptyMessage(0);
                } else {
                    // Entering the editing state hides the bottom bar and relabels the button with
                    // the_confirm.
                    editorButtonText.setText(getResources().getString(R.string.the_confirm));
                    bottomBar.setVisibility(View.GONE);
                    editorStates.add("but_List");
                    editorStates.remove("no_but_List");
                }
                this.cartAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Implemented by the host to switch tabs; go_shopping calls selectTab(0).
     */
    public interface CartActionListener{
        void selectTab(int value);
    }
}

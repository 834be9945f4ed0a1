/*
 * Runs the checkout screen. onCreate builds a goods list of gid, count and pid maps, taken either
 * from the selected cart rows or from the single item named in the intent, and sends it as a UOC
 * request whose callback gets this activity. onStart shows any address held in
 * GlobalState.selectedPair and records its aid, and submit opens the confirm dialog only once that
 * aid is set. submitOrder (UOA), loadPayment (MPAY) and payByAlipay (ALIPAY) each wrap a param map
 * holding the user id and token into an encoded request and hand it to a task with a callback.
 * payByAlipay reads the orderId, orderCode, payData and payType fields, so those must be filled
 * before it runs.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.goods.OrderCheckAdapter;
import app.order.task.AddressMessageTask;
import app.order.task.AlipayRequestTask;
import app.order.task.EventListTask;
import app.order.task.PayWayTask;
import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.util.KeyboardListenRelativeLayout;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.ui.view.CommonDialog;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;
import common.Constants;
import common.GlobalState;
import net.Urls;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 结算界面
 */
public class MyCheckOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Its keyboard show and hide events go to CheckOrderKeyboardListener, which initViews
     * attaches.
     */
    private KeyboardListenRelativeLayout checkOrderLayout;  //检测键盘高度变化的view
    private View topView;   //最上面的title区域view
    private RelativeLayout leftReturnButton;    //返回按钮
    private TextView titleText; //title区域
    TextView nameText;  //收件人名字
    TextView phoneText; //收件人电话
    TextView addressText;   //收件人地址
    private RelativeLayout editAddressButton;   //编辑按钮
    ListView goodsListView; //订单商品View
    TextView orderPriceText;    //订单价格
    TextView freightText;   //运费
    TextView costIntegralText;  //消耗积分
    TextView totalIntegralText; //总积分
    private TextView distributionText;  //配送方式
    private EditText remarkEditText;    //备注信息
    TextView totalSumText;  //总计
    private Button submitButton;    //提交按钮
    private RadioGroup paymentRadioGroup;   //支付方式
    RadioButton radioButton0;   //支付方式1
    RadioButton radioButton1;   //支付方式2
    RadioButton radioButton2;   //支付方式3
    RadioButton radioButton3;   //支付方式4
    RelativeLayout freeShippingLayout;  //免邮layout
    TextView freeShippingText;  //免邮字样
    private RelativeLayout totalSumLayout;  //总计布局

    /**
     * Always prints exactly two decimals, e.g. 12.5 becomes 12.50 and 3 becomes 3.00.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00"); //价格格式
    /**
     * Request payload built in onCreate; every entry carries the keys gid, count and pid, and any
     * missing value is stored as an empty string.
     */
    List<HashMap<String, String>> goodsList;   //商品列表
    ArrayList<LinkedTreeMap<String, Object>> cartItems = null;   //购物车列表
    /**
     * Filled from GlobalState.selectedPair in onStart; while it is null, the edit button opens the
     * address screen with id hascheckbox.
     */
    LinkedTreeMap<String, String> selectedAddress; //选中的地址
    OrderCheckAdapter checkOrderAdapter;    //订单商品adapter
    /**
     * Copied from the selected address's aid in onStart; submit stops with a toast while it is
     * null or empty.
     */
    String addressId;   //地址id
    float goodsPrice = 0;   //商品价格
    float freight = 0;  //运费
    int usedIntegral = 0;   //已用积分
    int integralRate = 0;   //积分兑换率
    String distributionType;
    String remark;  //备注

    String payType; //支付类型
    String payData; //支付数据
    String fromType;
    String unusedString;    //卖家uid (UOC result.uid), sent as duid
    private String goodsId;

    /**
     * orderId and orderCode start as "0" and are sent as oid and ordercode by payByAlipay, so they
     * must hold the real order values before that call.
     */
    String orderId = "0"; //订单id
    String orderCode = "0"; //订单code
    String payMethod = "";

    /**
     * Created in onCreate just before the first UOC request, unlike the two handlers below, which
     * exist from construction.
     */
    Handler resultHandler;  //处理结算跳转逻辑
    @SuppressLint("HandlerLeak")
    Handler orderHandler = new CheckOrderFinishHandler(this);//处理下单返回逻辑

    @SuppressLint("HandlerLeak")
    Handler payHandler = new CheckOrderPayResultHandler(this);//处理支付返回逻辑


    /**
     * Binds every view, applies the bar and accent colours and attaches the listeners; onCreate
     * calls it before loadCheckOrder, so the views are bound before any request starts.
     */
    private void initViews() {

        checkOrderLayout = (KeyboardListenRelativeLayout) findViewById(R.id.check_order_lay);

        topView = findViewById(R.id.check_order_top);
        leftReturnButton = (RelativeLayout) findViewById(R.id.left_return_btn);
        titleText = (TextView) findViewById(R.id.the_title);

        topView.setBackgroundColor(HomeActivity.barColor);

        titleText.setText(getResources().getString(R.string.check_the_order));

        nameText = (TextView) findViewById(R.id.name);
        phoneText = (TextView) findViewById(R.id.phone);
        addressText = (TextView) findViewById(R.id.address);
        editAddressButton = (RelativeLayout) findViewById(R.id.edit_btn);
        goodsListView = (ListView) findViewById(R.id.order_ceck_listview);
        orderPriceText = (TextView) findViewById(R.id.order_price_check);
        freightText = (TextView) findViewById(R.id.freight_check);
        costIntegralText = (TextView) findViewById(R.id.cost_total_integral);
        totalIntegralText = (TextView) findViewById(R.id.total_integral);
        distributionText = (TextView) findViewById(R.id.the_distribution);
        remarkEditText = (EditText) findViewById(R.id.editText);
        totalSumText = (TextView) findViewById(R.id.total_sum_check);
        totalSumLayout = (RelativeLayout) findViewById(R.id.total_sum_check_lay);
        submitButton = (Button) findViewById(R.id.submit_order);
        freeShippingLayout = (RelativeLayout) findViewById(R.id.free_shipping_title);
        freeShippingText = (TextView) findViewById(R.id.free_shipping);
        paymentRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioButton0 = (RadioButton) findViewById(R.id.radioGroupButton0);
        radioButton1 = (RadioButton) findViewById(R.id.radioGroupButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioGroupButton2);
        radioButton3 = (RadioButton) findViewById(R.id.radioGroupButton3);

        // LayoutParams sizes are in pixels, so the goods list is fixed at 180 px high on every
        // screen density and is placed below content_lay.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 180);
        params.addRule(RelativeLayout.BELOW, R.id.content_lay);
        goodsListView.setLayoutParams(params);

        orderPriceText.setTextColor(GlobalState.colorAccent);
        freightText.setTextColor(GlobalState.colorAccent);
        costIntegralText.setTextColor(GlobalState.colorAccent);
        totalIntegralText.setTextColor(GlobalState.colorAccent);
        distributionText.setTextColor(GlobalState.colorAccent);
        // The submit button and total bar get backgrounds from image files loaded by name through
        // PhoneMapUtils, not from drawable resources.
        PhoneMapUtils.loadBackgroundFromFile(submitButton, "gg_an_2.png", this);
        PhoneMapUtils.loadBackgroundFromFile(totalSumLayout, "gg_an_1.png", this);
        // Changes of the selected payment button are handled by CheckOrderPayTypeListener, which
        // is given this activity.
        paymentRadioGroup.setOnCheckedChangeListener(new CheckOrderPayTypeListener(this));

        //触发软键盘出现和消失事件。
        checkOrderLayout.setOnKeyboardStateChangedListener(new CheckOrderKeyboardListener(this));

        editAddressButton.setOnClickListener(this);
        leftReturnButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    //退出时的dialog
    public void showLeaveDialog() {
        // The positive button, labelled order_dialog_btn2, gets the exit listener and the negative
        // one only the dismiss listener; the back button calls this method instead of finish().
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(getResources().getString(R.string.order_dialog_message));
        builder.setPositiveButton(getResources().getString(R.string.order_dialog_btn2), new CheckOrderExitDialogListener(this));

        builder.setNegativeButton(getResources().getString(R.string.order_dialog_btn), new CheckOrderDismissDialogListener(this));
        builder.create().show();
    }

    //发起MPAY支付请求
    public void loadPayment(String orderNo) {
        // Pays an order that already exists, by its code: only uid, token and ordercode are sent
        // under MPAY, to Urls.moneyPayUrl, while the UOA and UOC tasks here are given no URL.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("uid", Constants.userId);
        paramMap.put("token", (String) GlobalState.selectedItem.get("token"));
        paramMap.put("ordercode", orderNo);

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "MPAY");
        requestMap.put("param", paramMap);

        // RequestEncoder turns the nested map into the string handed to the task; every request in
        // this screen uses the same {request, param} shape.
        final String request_data = RequestEncoder.encode(requestMap);
        PayWayTask orderTask = new PayWayTask("", this, null, request_data, Urls.moneyPayUrl);
        orderTask.execute(new CheckOrderGoldCallback(this, orderTask));
    }


    //提交订单
    public void submitOrder(String uid, String _remark, List<HashMap<String, String>> goodsList, String aid, float totalPrice, int usedJifeng, String payType) {
        // The uid argument is sent as duid, while the sender's own uid always comes from
        // Constants.userId; totalPrice and usedJifeng go as sum and usejf, and payType goes both
        // into the request and to the callback.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("uid", Constants.userId);
        paramMap.put("token", (String) GlobalState.selectedItem.get("token"));
        paramMap.put("duid", uid);
        paramMap.put("description", _remark);
        paramMap.put("goods", goodsList);
        paramMap.put("aid", aid);
        paramMap.put("sum", totalPrice);
        paramMap.put("usejf", usedJifeng);
        paramMap.put("paytype", payType);

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "UOA");
        requestMap.put("param", paramMap);

        final String request_data = RequestEncoder.encode(requestMap);
        // Only this task gets a non-empty message string (in_order_to_submit); the other tasks in
        // this screen pass an empty one.
        EventListTask orderTask = new EventListTask(getResources().getString(R.string.in_order_to_submit), this, null, request_data);
        orderTask.execute(new CheckOrderSubmitCallback(this, orderTask, payType));
    }

    //加载数据的函数，填充界面数据
    public void loadCheckOrder(List<HashMap<String, String>> goodsList) {
        // Sends the goods list with filter "1" under UOC and gives the task the check_order_lay
        // root view.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("uid", Constants.userId);
        paramMap.put("token", (String) GlobalState.selectedItem.get("token"));
        paramMap.put("goods", goodsList);
        paramMap.put("filter", "1");

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "UOC");
        requestMap.put("param", paramMap);

        final String request_data = RequestEncoder.encode(requestMap);
        AddressMessageTask orderTask = new AddressMessageTask("", this, (ViewGroup) findViewById(R.id.check_order_lay), request_data);
        orderTask.execute(new CheckOrderInfoCallback(this, orderTask));
    }

    //支付
    public void payByAlipay() {
        // Builds the ALIPAY request from the orderId, orderCode, payData and payType fields, so it
        // is only meaningful after those are set; it goes to Urls.nucUrl with
        // CheckOrderNoOpCallback.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("uid", Constants.userId);
        paramMap.put("token", (String) GlobalState.selectedItem.get("token"));
        paramMap.put("oid", orderId);
        paramMap.put("ordercode", orderCode);
        paramMap.put("data", payData);
        paramMap.put("paytype", payType);

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "ALIPAY");
        requestMap.put("param", paramMap);

        final String request_data = RequestEncoder.encode(requestMap);
        AlipayRequestTask orderTask = new AlipayRequestTask("", this, null, request_data, Urls.nucUrl);
        orderTask.execute(new CheckOrderNoOpCallback(this));


    }


    // 点击事件处理函数
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_return_btn:
                // Back asks for confirmation through showLeaveDialog rather than closing the
                // screen.
                PhoneMapUtils.startScaleAnimation(leftReturnButton, 0.75f);
                showLeaveDialog();
                break;
            case R.id.edit_btn:
                PhoneMapUtils.startScaleAnimation(editAddressButton, 0.75f);
                Intent intent = new Intent(this, AddressActivity.class);
                // The address screen always gets from "0", plus either the current address id or
                // the literal hascheckbox when no address has been chosen yet.
                intent.putExtra("from", "0");
                if (selectedAddress != null) {
                    intent.putExtra("id", selectedAddress.get("aid"));
                } else {
                    intent.putExtra("id", "hascheckbox");
                }
                startActivity(intent);
                break;
            case R.id.submit_order:
                PhoneMapUtils.startScaleAnimation(submitButton, 0.95f);
                // The remark is read at tap time, so edits made up to the moment of submission are
                // kept.
                remark = remarkEditText.getText().toString();

                // With no address id nothing is sent; only a toast appears.
                if (addressId == null || addressId.equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.address_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                    builder.setMessage(getResources().getString(R.string.sure_to_submit));
                    // The cancel label sits in the positive slot and the confirm label in the
                    // negative slot, and each listener is attached to match its label.
                    builder.setPositiveButton(getResources().getString(R.string.cancel), new CheckOrderCancelDialogListener(this));
                    builder.setNegativeButton(getResources().getString(R.string.determine), new CheckOrderConfirmDialogListener(this));
                    builder.create().show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_check);
        // Cleared so that onStart does not show an address left there earlier.
        GlobalState.selectedPair = null;

        // fromType and goodsId stay null unless the intent carries non-empty "from" and "id"
        // extras.
        if (getIntent().getExtras().get("from") != null && !getIntent().getExtras().get("from").equals("")) {
            fromType = getIntent().getExtras().get("from").toString();
        }
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")) {
            goodsId = getIntent().getStringExtra("id");
        }
        initViews();
        cartItems = new ArrayList<>();
        goodsList = new ArrayList<HashMap<String, String>>();
        //从购物车进来
        if (fromType.equals("2")) {
            // Cart path: row i of GlobalState.extraItems is included only if GlobalState.settings
            // holds the string of i among its values; e.g. values "0" and "2" pick rows 0 and 2
            // and skip row 1.
            for (int i = 0; i < GlobalState.extraItems.size(); i++) {
                if (GlobalState.settings.containsValue(i + "")) {
                    HashMap<String, String> tempMap = new HashMap<String, String>();
                    // An empty gid, count or pid is stored as an empty string, so every map has
                    // all three keys.
                    if (GlobalState.extraItems != null && GlobalState.extraItems.get(i) != null && !GlobalState.extraItems.get(i).get("gid").equals("")) {
                        tempMap.put("gid", GlobalState.extraItems.get(i).get("gid"));
                    } else {
                        tempMap.put("gid", "");
                    }
                    if (GlobalState.extraItems != null && GlobalState.extraItems.get(i) != null && !GlobalState.extraItems.get(i).get("count").equals("")) {
                        tempMap.put("count", GlobalState.extraItems.get(i).get("count"));
                    } else {
                        tempMap.put("count", "");
                    }
                    if (GlobalState.extraItems != null && GlobalState.extraItems.get(i) != null && GlobalState.extraItems.get(i).get("pid") != null && !GlobalState.extraItems.get(i).get("pid").equals("")) {
                        tempMap.put("pid", GlobalState.extraItems.get(i).get("pid"));
                    } else {
                        tempMap.put("pid", "");
                    }
                    goodsList.add(tempMap);
                }
            }
        } else {    //单个商品进来
            // Single-item path: the goods id from the intent, always with count 1.
            HashMap<String, String> tempMap = new HashMap<String, String>();
            tempMap.put("gid", goodsId);
            tempMap.put("count", "1");

            // Exchange orders send an empty pid; otherwise pid is the id inside the proM map of
            // GlobalState.selectedEntry, or empty when the map or its id is missing.
            if (fromType.equals("exchange")) {
                tempMap.put("pid", "");
            } else {
                if (GlobalState.selectedEntry != null && GlobalState.selectedEntry.get("proM") != null && !GlobalState.selectedEntry.get("proM").equals("")) {
                    LinkedTreeMap<String, String> proM = (LinkedTreeMap<String, String>) GlobalState.selectedEntry.get("proM");
                    if (proM.get("id") != null && !proM.get("id").equals("")) {
                        tempMap.put("pid", proM.get("id"));
                    } else {
                        tempMap.put("pid", "");
                    }
                } else {
                    tempMap.put("pid", "");
                }
            }
            goodsList.add(tempMap);
        }
        // The result handler is created before the UOC request starts.
        resultHandler = new CheckOrderCountHandler(this);
        loadCheckOrder(goodsList);
    }

    @Override
    protected void onStart() {
        // Runs on every start, including return from another screen: any map in
        // GlobalState.selectedPair replaces the shown receiver, phone and address and sets
        // addressId, which submit requires.
        if (GlobalState.selectedPair != null && !GlobalState.selectedPair.equals("")) {
            selectedAddress = GlobalState.selectedPair;
            // Name and phone are prefixed with a tab; the address is not.
            nameText.setText("\t" + selectedAddress.get("receiver"));
            phoneText.setText("\t" + selectedAddress.get("phone"));
            addressText.setText(selectedAddress.get("address"));
            addressId = selectedAddress.get("aid");
        }
        super.onStart();
    }


}

/*
 * Confirm-order screen that runs in one of three modes, chosen by the "from" intent extra.
 * "PBCOrder" requests the order for the "bid" extra and lets the user set a purchase count, pick a
 * pay type and submit. "ShakeCOrderAddress" requests address data by bid and "sid", and any other
 * value loads the address for bid. Every server call builds a param map holding uid and the token
 * from GlobalState.selectedItem, wraps it under a request name, encodes it with RequestEncoder and
 * runs a task whose result goes to a callback constructed with this activity; that callback can
 * reach the package-private and public fields. The address shown comes from
 * GlobalState.selectedPair in onStart and supplies addressId, which submit_address requires;
 * onCreate must set the layout, then look up views, then pick the mode.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;

import app.order.task.ApiResponse;
import app.order.task.AlipayRequestTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;
import com.mx.talbetia.lord.common.util.KeyboardListenRelativeLayout;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import net.Urls;
import com.mx.talbetia.lord.ui.view.CommonDialog;
import com.mx.talbetia.lord.ui.view.PhoneMapUtils;
import com.mx.store8172.R;

import java.util.HashMap;

/**
 * 确认订单
 */
public class MyPBCheckOrderActivity extends BaseActivity implements View.OnClickListener {

    /** 页面上最外面的一个布局 */
    private KeyboardListenRelativeLayout keyboardLay;
    /** 返回按钮 */
    private RelativeLayout leftReturnBtn;
    /** 标题 */
    private TextView titleText;
    /** 地址title */
    private RelativeLayout addressTitleLay;
    /** 名字 */
    TextView receiverName;
    /** 电话号码 */
    TextView phoneText;
    /** 地址 */
    TextView addressText;
    /** 编辑地址 */
    private RelativeLayout editBtn;
    /** 商品图片 */
    public ImageView goodsImage;
    /** 商品标题 */
    public TextView goodsDescribe;
    /** 商品价格 */
    public TextView goodsPrice;
    /** 剩余次数*/
    public TextView remainingNumber;
    /** 剩余次数的文本后框*/
    public TextView remainingNumberTitle;
    /**  设置商品数量(加减)的布局*/
    public LinearLayout numTitleLay;
    /** 商品数量：减号 */
    public TextView goodsDecreaseBtn;
    /** 商品数量 */
    public TextView goodsNumText;
    /** 商品数量：加号 */
    public TextView goodsAddBtn;
    /** 包尾 */
    public TextView packetTailBtn;

    /** 付款方式 */
    private RelativeLayout payLay;
    /**
     * Check changes are handled by a PaymentTypeCheckListener built with this activity in
     * initViews. The payType field that submit_order tests for "3" starts at "0" and is not
     * assigned anywhere else in this class.
     */
    private RadioGroup paymentRadioGroup;
    RadioButton payRadio0;
    RadioButton payRadio1;
    RadioButton payRadio2;

    /** 配送方式 */
    private RelativeLayout distributionLay;

    /** 运费信息 */
    private RelativeLayout freeShippingTitleLay;
    /** 运费信息提示文本 */
    private TextView freeShippingText;

    /** 留言输入框 */
    private EditText remarkEdit;

    /** 总计 */
    private TextView totalSumText;

    /** 提交订单 */
    private Button submitOrderBtn;
    /** 提交地址 */
    private Button submitAddressBtn;

    /** 最底部栏目 */
    private RelativeLayout bottomBar2;
    /** 最底部栏目 */
    RelativeLayout bottomBar;

    /** 金币余额 */
    int goldBalance = 0;
    /** 剩余次数 */
    int spareCount = 0;
    /** 最多能购买次数 */
    int maxCount = 0;
    /** 购买的次数 */
    int buyCount = 0;
    /** 成交价 */
    int unitPrice = 1;

    /** 订单号 */
    String orderId = "0";
    /** 订单唯一标识 */
    String orderCode = "0";
    /** 支付数据 */
    String payData;
    /** 支付方式 */
    String payType = "0";
    /** 可用的支付方式 (paytype of the order query, e.g. "2,4,5") */
    String payTypes;
    /** 留言内容 */
    String remark;

    //业务信息
    /** 从哪个页面发过来的 */
    String fromPage;
    /**
     * Taken from the "bid" extra only when that extra is non-empty, so otherwise it stays null. It
     * is sent as "bid" or "id" in the requests, and submit_order does nothing while it is null or
     * empty.
     */
    String bizId;
    String orderToken;
    String defaultRemark = "";
    /** 配送id*/
    String shippingId;
    /** 地址id*/
    String addressId;
    /** 地址信息*/
    LinkedTreeMap<String, String> addressInfo;

    String pendingSid = "";
    String pendingAid = "";
    String pendingDesc = "";

    @SuppressLint("HandlerLeak")
    Handler orderHandler = new OrderHandler(this);

    @SuppressLint("HandlerLeak")
    Handler payHandler = new PanicBuyingPayResultHandler(this);

    /**
     * 获取页面各组件
     */
    private void initViews() {
        // Runs after setContentView(R.layout.mypb_order_check) in onCreate, because every lookup
        // below depends on that layout; titleText is used at once, so a missing R.id.the_title
        // would fail right here.
        keyboardLay = (KeyboardListenRelativeLayout) findViewById(R.id.check_order_lay);
        leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
        titleText = (TextView) findViewById(R.id.the_title);
        titleText.setText(getResources().getString(R.string.check_the_order));
        addressTitleLay = (RelativeLayout) findViewById(R.id.the_address_title);
        receiverName = (TextView) findViewById(R.id.name);
        phoneText = (TextView) findViewById(R.id.phone);
        addressText = (TextView) findViewById(R.id.address);
        editBtn = (RelativeLayout) findViewById(R.id.edit_btn);
        goodsImage = (ImageView) findViewById(R.id.goods_image);
        goodsDescribe = (TextView) findViewById(R.id.goods_describe);
        goodsPrice = (TextView) findViewById(R.id.goods_price);
        remainingNumber = (TextView) findViewById(R.id.remaining_number);
        remainingNumberTitle = (TextView) findViewById(R.id.remaining_number_title);
        numTitleLay = (LinearLayout) findViewById(R.id.num_title);
        goodsDecreaseBtn = (TextView) findViewById(R.id.goods_decrease);
        goodsNumText = (TextView) findViewById(R.id.goods_num);
        goodsAddBtn = (TextView) findViewById(R.id.goods_add);
        packetTailBtn = (TextView) findViewById(R.id.the_packet_tail);
        payLay = (RelativeLayout) findViewById(R.id.the_pay_lay);
        paymentRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        payRadio0 = (RadioButton) findViewById(R.id.radioGroupButton0);
        payRadio1 = (RadioButton) findViewById(R.id.radioGroupButton1);
        payRadio2 = (RadioButton) findViewById(R.id.radioGroupButton2);
        distributionLay = (RelativeLayout) findViewById(R.id.the_distribution_lay);
        freeShippingTitleLay = (RelativeLayout) findViewById(R.id.free_shipping_title);
        freeShippingText = (TextView) findViewById(R.id.free_shipping);
        remarkEdit = (EditText) findViewById(R.id.editText);
        totalSumText = (TextView) findViewById(R.id.total_sum_check);
        submitOrderBtn = (Button) findViewById(R.id.submit_order);
        submitAddressBtn = (Button) findViewById(R.id.submit_address);
        bottomBar2 = (RelativeLayout) findViewById(R.id.bottom_bar2);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);

        // Hidden before any mode is chosen, and no branch in onCreate makes it visible again.
        remarkEdit.setVisibility(View.GONE);
        paymentRadioGroup.setOnCheckedChangeListener(new PaymentTypeCheckListener(this));

        //添加软键盘监听事件
        keyboardLay
                .setOnKeyboardStateChangedListener(new KeyboardVisibilityListener(this));
        //添加点击事件
        goodsDecreaseBtn.setOnClickListener(this);
        // All seven clickable views share onClick, which dispatches on the view id.
        goodsAddBtn.setOnClickListener(this);
        packetTailBtn.setOnClickListener(this);
        leftReturnBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        submitOrderBtn.setOnClickListener(this);
        submitAddressBtn.setOnClickListener(this);
    }

    /**
     * 弹出退出确认框
     */
    public void showConfirmDialog() {
        // The back button opens this dialog instead of finishing at once. The negative button is
        // paired with a FinishOnDismissListener and the positive one with a DialogCancelListener,
        // and both get this activity.
        CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(this);

        dialogBuilder.setMessage(getResources().getString(R.string.order_dialog_message));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.order_dialog_btn2),
                new FinishOnDismissListener(this));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.order_dialog_btn),
                new DialogCancelListener(this));
        dialogBuilder.create().show();
    }

    /**
     * 设置购买次数
     * @param buyCount
     */
    public void updateQuantity(int buyCount) {
        // Only the text views change: the parameter shadows the buyCount field, so callers update
        // the field first, as the click handlers do. The int product is computed before the string
        // join, so unitPrice 5 and buyCount 3 show the currency symbol followed by 15.
        goodsNumText.setText(buyCount + "");
        totalSumText.setText(getResources().getString(R.string.currency_symbol) + unitPrice * buyCount);
    }

    /**
     * 获取订单
     * @param bizId
     */
    public void queryOrder(String bizId) {
        // build request
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Every request method follows this shape: uid and token go into param, param is wrapped
        // with a request name, RequestEncoder encodes the map, and a task bound to check_order_lay
        // sends it. Here the name is CHECHORDER with filter "1", sent to Urls.oneBuyUrl.
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("bid", bizId);
        param.put("filter", "1");
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "CHECHORDER");
        requestMap.put("param", param);
        String requestAsString = RequestEncoder.encode(requestMap);
        ApiResponse requestTask = new ApiResponse("", this,
                (ViewGroup) findViewById(R.id.check_order_lay), requestAsString, Urls.oneBuyUrl);
        requestTask.execute(new TaskCallback[] { new QueryOrderCallback(this, requestTask) });
    }

    /**
     * 提交订单
     * @param bizId
     * @param buyCount
     * @param payType
     */
    public void submitOrder(String bizId, int buyCount, String payType) {
        // build request
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Uses the buyCount and payType passed in, not the fields. PanicBuyingSubmitOrderCallback
        // also receives payType alongside the task.
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("bid", bizId);
        param.put("count", buyCount);
        param.put("paytype", payType);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "ADDORDER");
        requestMap.put("param", param);
        String requestAsString = RequestEncoder.encode(requestMap);
        ApiResponse requestTask = new ApiResponse("", this,
                (ViewGroup) findViewById(R.id.check_order_lay), requestAsString, Urls.oneBuyUrl);
        requestTask.execute(new TaskCallback[] { new PanicBuyingSubmitOrderCallback(this, requestTask, payType) });
    }

    /**
     * 获取地址信息
     * @param id
     * @param sid
     */
    public void queryAddress(String id, String sid) {
        // build request
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Uses the same CHECKADDRESS name as loadAddress, but sends id and sid to
        // Urls.userMirrorUrl, while loadAddress sends only bid to Urls.oneBuyUrl. onCreate calls
        // this one in ShakeCOrderAddress mode, where sid is null if the extra was absent.
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("id", id);
        param.put("sid", sid);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "CHECKADDRESS");
        requestMap.put("param", param);
        String requestAsString = RequestEncoder.encode(requestMap);
        ApiResponse requestTask = new ApiResponse("", this,
                (ViewGroup) findViewById(R.id.check_order_lay), requestAsString, Urls.userMirrorUrl);
        requestTask.execute(new TaskCallback[] { new PBCheckOrderDetailCallback(this, requestTask)});
    }

    /**
     * 保存地址信息
     * @param desc
     * @param bid
     * @param id
     * @param aid
     */
    public void saveAddress(String desc, String bid, String id, String aid) {
        // build request
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Shares the ADDADDRESS name with saveOrderAddress. The two differ in keying the business
        // id as bid here and sid there, in the URL (oneBuyUrl here, userMirrorUrl there) and in
        // the callback they use.
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("bid", bid);
        param.put("id", id);
        param.put("aid", aid);
        param.put("description", desc);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "ADDADDRESS");
        requestMap.put("param", param);
        String requestAsString = RequestEncoder.encode(requestMap);
        ApiResponse requestTask = new ApiResponse("", this,
                (ViewGroup) findViewById(R.id.check_order_lay), requestAsString, Urls.oneBuyUrl);
        requestTask.execute(new TaskCallback[] { new SaveAddressCallback(this, requestTask)});
    }


    /**
     * 余额支付
     * @param ordercode
     */
    public void payByBalance(String ordercode) {
        // build request
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Only the ordercode identifies the order under request PAYBYM; no count or amount is sent
        // from here.
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("ordercode", ordercode);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "PAYBYM");
        requestMap.put("param", param);
        String requestAsString = RequestEncoder.encode(requestMap);
        ApiResponse requestTask = new ApiResponse("", this,
                (ViewGroup) findViewById(R.id.check_order_lay), requestAsString, Urls.oneBuyUrl);
        requestTask.execute(new TaskCallback[] { new PayByBalanceCallback(this, requestTask)});
    }

    /**
     * 保存订单地址
     * @param desc
     * @param sid
     * @param id
     * @param aid
     */
    public void saveOrderAddress(String desc,String sid, String id, String aid) {
        // build request
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Its result goes to PBOrderSubmitCallback rather than to the SaveAddressCallback used by
        // saveAddress.
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("sid", sid);
        param.put("id", id);
        param.put("aid", aid);
        param.put("description", desc);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "ADDADDRESS");
        requestMap.put("param", param);
        String requestAsString = RequestEncoder.encode(requestMap);
        ApiResponse requestTask = new ApiResponse("", this,
                (ViewGroup) findViewById(R.id.check_order_lay), requestAsString, Urls.userMirrorUrl);
        requestTask.execute(new TaskCallback[] { new PBOrderSubmitCallback(this, requestTask)});
    }

    /**
     * 支付宝
     */
    public void alipayPay() {
        // build request
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Sends the orderId, orderCode, payData and payType fields rather than parameters, so they
        // must hold the order's values before this runs. Nothing in this class assigns them, so
        // they keep "0", "0", null and "0" unless code outside this class sets them.
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("oid", orderId);
        param.put("ordercode", orderCode);
        param.put("data", payData);
        param.put("paytype", payType);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "ALIPAY");
        requestMap.put("param", param);
        String requestAsString = RequestEncoder.encode(requestMap);
        // This task gets a null ViewGroup, whereas the other requests pass check_order_lay.
        AlipayRequestTask alipayRequestTask = new AlipayRequestTask("", this,
                null, requestAsString, Urls.oneBuyUrl);
        alipayRequestTask.execute(new TaskCallback[] { new PanicBuyingAlipayCallback(this) });
    }

    /**
     * 为业务信息获取地址信息
     * @param bizId
     */
    public void loadAddress(String bizId) {
        // build request
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Request used by the default mode in onCreate; LoadAddressCallback handles the response.
        param.put("uid", Constants.userId);
        param.put("token", (String) GlobalState.selectedItem.get("token"));
        param.put("bid", bizId);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("request", "CHECKADDRESS");
        requestMap.put("param", param);
        String requestAsString = RequestEncoder.encode(requestMap);
        ApiResponse requestTask = new ApiResponse("", this,
                (ViewGroup) findViewById(R.id.check_order_lay), requestAsString, Urls.oneBuyUrl);
        requestTask.execute(new TaskCallback[] { new LoadAddressCallback(this, requestTask)});
    }

    /**
     * 单击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择收货地址
            case R.id.edit_btn:
                // The address screen receives from "0" together with the aid of the address
                // already shown, or the marker "hascheckbox" when none is set. onStart then reads
                // GlobalState.selectedPair when this screen becomes visible again.
                PhoneMapUtils.startScaleAnimation(editBtn, 0.75F);
                Intent checkAddressIntent = new Intent(this, AddressActivity.class);
                checkAddressIntent.putExtra("from", "0");
                if (addressInfo != null) {
                    checkAddressIntent.putExtra("id", addressInfo.get("aid"));
                } else {
                    checkAddressIntent.putExtra("id", "hascheckbox");
                }
                startActivity(checkAddressIntent);
                break;
            // 返回上一页
            case R.id.left_return_btn:
                PhoneMapUtils.startScaleAnimation(leftReturnBtn, 0.75F);
                // The back button only asks for confirmation; finishing is left to the dialog's
                // listeners.
                showConfirmDialog();
                break;
            // 提交订单
            case R.id.submit_order:
                PhoneMapUtils.startScaleAnimation(submitOrderBtn, 0.95F);
                // Nothing happens without a bizId. For pay type "3" the count is checked against
                // gold: goldBalance 2 with buyCount 3 gives -1, so a toast shows and no dialog
                // opens, while any other pay type skips the check. The positive button carries a
                // PayConfirmDialogListener built with this activity.
                if (bizId != null && !bizId.equals("")) {
                    if (payType.equals("3") && (goldBalance - buyCount < 0)) {
                        Toast.makeText(this, getResources().getString(R.string.havenot_gold), Toast.LENGTH_SHORT).show();
                    } else {
                        CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(this);
                        dialogBuilder.setMessage(getResources().getString(R.string.sure_to_submit));
                        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogCloseListener(this));
                        dialogBuilder.setPositiveButton(getResources().getString(R.string.determine), new PayConfirmDialogListener(this));
                        dialogBuilder.create().show();
                    }
                }
                break;
            // 抢购次数减少
            case R.id.goods_decrease:
                PhoneMapUtils.startScaleAnimation(goodsDecreaseBtn, 0.75F);
                // Keeps buyCount at 1 or more: from 2 it drops to 1, and from 1 it stays at 1.
                if (buyCount - 1 > 0) {
                    buyCount--;
                    updateQuantity(buyCount);
                }
                break;
            // 抢购次数增加
            case R.id.goods_add:
                PhoneMapUtils.startScaleAnimation(goodsAddBtn, 0.75F);
                // Caps the count at maxCount, so with maxCount 5 a buyCount of 5 stays 5. This
                // class never assigns maxCount, so it is 0 unless set from outside, and then this
                // button does nothing.
                if (buyCount + 1 <= maxCount) {
                    buyCount++;
                    updateQuantity(buyCount);
                }
                break;
            // 包尾
            case R.id.the_packet_tail:
                PhoneMapUtils.startScaleAnimation(packetTailBtn, 0.75F);
                // Jumps straight to maxCount without the lower bound the decrease button keeps, so
                // with maxCount 0 the shown count becomes 0.
                buyCount = maxCount;
                updateQuantity(buyCount);
                break;
            case R.id.submit_address:
                PhoneMapUtils.startScaleAnimation(submitAddressBtn, 0.95F);
                // The remark is read before the address check. An address is required, and in this
                // class addressId is set only in onStart, from the selected pair.
                remark = remarkEdit.getText().toString();
                if (addressId == null || addressId.equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.address_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(this);
                    dialogBuilder.setMessage(getResources().getString(R.string.sure_to_submit));
                    dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogDismissListener(this));
                    dialogBuilder.setPositiveButton(getResources().getString(R.string.determine), new AddressConfirmListener(this));
                    dialogBuilder.create().show();
                }
                break;
        }
    }

    /**
     * Runs each time the screen becomes visible, including on return from the address screen, so
     * the shown address follows whatever GlobalState.selectedPair holds then. Name and phone get a
     * leading tab, and addressId takes the pair's "aid" value.
     */
    @Override
    protected void onStart() {
        //如果选择的地址不为空，则设置界面中地址信息
        if ((GlobalState.selectedPair != null)
                && !GlobalState.selectedPair.equals("")) {
            addressInfo = GlobalState.selectedPair;
            receiverName.setText("\t" + addressInfo.get("receiver"));
            phoneText.setText("\t" + addressInfo.get("phone"));
            addressText.setText(addressInfo.get("address"));
            addressId = addressInfo.get("aid");
        }
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setContentView must precede initViews, and initViews must precede the mode branch,
        // because the branch changes the visibility of the views found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypb_order_check);

        // 获取其他页面传递的数据
        if ((getIntent().getStringExtra("from") != null)
                && !getIntent().getStringExtra("from").equals("")) {
            // Each extra is kept only when non-empty, so an absent or empty value leaves fromPage
            // or bizId null.
            fromPage = getIntent().getStringExtra("from");
        }
        if ((getIntent().getStringExtra("bid") != null)
                && !getIntent().getStringExtra("bid").equals("")) {
            bizId = getIntent().getStringExtra("bid");
        }
        //获取页面资源
        initViews();

        // 加载业务数据
        // 抢购订单：隐藏配送信息，显示商品数量与剩余次数
        if ((fromPage != null) && (fromPage.length() != 0)
                && fromPage.equals("PBCOrder")) {
            // Order mode hides the address title and the distribution section, shows the quantity
            // and pay controls, and requests the order for bizId.
            addressTitleLay.setVisibility(View.GONE);
            goodsPrice.setVisibility(View.VISIBLE);
            remainingNumber.setVisibility(View.VISIBLE);
            remainingNumberTitle.setVisibility(View.VISIBLE);
            goodsDecreaseBtn.setVisibility(View.VISIBLE);
            goodsAddBtn.setVisibility(View.VISIBLE);
            packetTailBtn.setVisibility(View.VISIBLE);
            payLay.setVisibility(View.VISIBLE);
            distributionLay.setVisibility(View.GONE);
            bottomBar2.setVisibility(View.VISIBLE);
            submitAddressBtn.setVisibility(View.GONE);
            queryOrder(bizId);
        }
        //获取邮寄信息
        else if ((fromPage != null) && (fromPage.length() != 0)
                && fromPage.equals("ShakeCOrderAddress")) {
            // Shipping mode stores the sid extra as shippingId (null if absent), removes the
            // quantity row and pay section, and makes submit_address the action.
            if ((getIntent().getStringExtra("sid") != null) && !getIntent().getStringExtra("sid").equals("")) {
                shippingId = getIntent().getStringExtra("sid");
            }
            addressTitleLay.setVisibility(View.VISIBLE);
            goodsPrice.setVisibility(View.GONE);
            remainingNumber.setVisibility(View.GONE);
            remainingNumberTitle.setVisibility(View.GONE);
            numTitleLay.setVisibility(View.GONE);
            payLay.setVisibility(View.GONE);
            distributionLay.setVisibility(View.VISIBLE);
            bottomBar2.setVisibility(View.GONE);
            submitAddressBtn.setVisibility(View.VISIBLE);
            queryAddress(bizId, shippingId);
        } else {
            // Any other or missing from value lands here. The quantity controls become INVISIBLE,
            // which keeps their space, rather than GONE, and the address is loaded by bizId.
            addressTitleLay.setVisibility(View.VISIBLE);
            goodsPrice.setVisibility(View.INVISIBLE);
            remainingNumber.setVisibility(View.INVISIBLE);
            remainingNumberTitle.setVisibility(View.INVISIBLE);
            goodsDecreaseBtn.setVisibility(View.INVISIBLE);
            goodsAddBtn.setVisibility(View.INVISIBLE);
            packetTailBtn.setVisibility(View.INVISIBLE);
            payLay.setVisibility(View.GONE);
            distributionLay.setVisibility(View.VISIBLE);
            bottomBar2.setVisibility(View.GONE);
            submitAddressBtn.setVisibility(View.VISIBLE);
            loadAddress(bizId);
        }
    }
}

package com.mx.talbetia.lord.ui.activity;

import static com.mx.talbetia.lord.ui.activity.TestShop.money;
import static com.mx.talbetia.lord.ui.activity.TestShop.res;
import static com.mx.talbetia.lord.ui.activity.TestShop.row;
import static com.mx.talbetia.lord.ui.activity.TestShop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.mx.store8172.R;

import common.GlobalState;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** My orders and order detail. */
@RunWith(AppTestRunner.class)
public class OrdersTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    /** Signs in with an address and places an order for the goods through the checkout, paying as chosen. */
    private Map<String, Object> order(String phone, String gid, int payButton) {
        if (server.user(phone) == null || GlobalState.selectedItem == null) {
            TestShop.signIn(phone);
        }
        if (server.user(phone).addresses.isEmpty()) {
            TestShop.address(phone, "Ann", "1 First Road");
        }
        MyCheckOrderActivity check = CartOrderTest.checkout(CartOrderTest.buyNow(gid)).get();
        ((RadioButton) check.findViewById(payButton)).setChecked(true);
        ((EditText) check.findViewById(R.id.editText)).setText("Ring twice");
        CartOrderTest.submit(check);
        TestShop.waitFor("order", check::isFinishing);
        return server.orders(phone).get(0);
    }

    private static MyOrderActivity orders() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TestShop.waitFor("orders", () -> orders.orderAdapter != null);
        TestShop.run(50);
        return orders;
    }

    private static MyOrderDetailActivity detail(Object oid) {
        Intent intent = new Intent(TestShop.app(), MyOrderDetailActivity.class).putExtra("oid", oid.toString());
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
        TestShop.waitFor("order detail", () -> detail.orderInfo != null);
        return detail;
    }

    /** Drags the row left until its menu shows, then taps the menu's first item. */
    private static void swipeAndTap(ListView list, int position) {
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, y, 0));
        assertTrue(row.getScrollX() > 0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.findViewById(R.id.message)));
        dialog.findViewById(R.id.negativeButton).performClick();
    }

    @Test
    public void orderListShowsTheOrdersPageByPageAndASwipeOpensOne() {
        String phone = "13800090011";
        order(phone, "51", R.id.radioGroupButton2);
        order(phone, "52", R.id.radioGroupButton2);
        Map<String, Object> newest = order(phone, "53", R.id.radioGroupButton2);
        server.setPageSize(2);
        MyOrderActivity orders = orders();
        ListView list = orders.orderListView;
        assertEquals(2, orders.orderAdapter.getCount());
        View first = row(list, 0);
        assertEquals(res(R.string.send_the_goods), text(first.findViewById(R.id.to_pay)));
        assertEquals(money("15.50"), text(first.findViewById(R.id.txt_price)));
        assertEquals(1, ((LinearLayout) first.findViewById(R.id.order_listview)).getChildCount());

        TestShop.loaded(() -> TestShop.scrollToEnd(list));
        TestShop.waitFor("second page", () -> orders.orderAdapter.getCount() == 3);
        TestShop.scrollToEnd(list);
        TestShop.waitFor("no more", () -> orders.noGoodsText.getVisibility() == View.VISIBLE);
        assertEquals(3, orders.orderAdapter.getCount());

        list.setSelection(0);
        TestShop.run(50);
        swipeAndTap(list, 0);
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.get("oid"), open.getStringExtra("oid"));
    }

    @Test
    public void orderDetailShowsTheGoodsAddressSumsAndPoints() {
        Map<String, Object> placed = order("13800090012", "105", R.id.radioGroupButton2);
        MyOrderDetailActivity detail = detail(placed.get("oid"));
        assertEquals(placed.get("ocode"), text(detail.orderNumView));
        assertEquals(res(R.string.send_the_goods), text(detail.orderStatusView));
        assertEquals("\tAnn", text(detail.nameView));
        assertEquals("1 First Road", text(detail.addressView));
        assertEquals(res(R.string.cash_on_delivery), text(detail.payWayView));
        assertEquals(1, detail.orderItemsListView.getAdapter().getCount());
        assertEquals(money("39.00"), text(detail.priceView));
        assertEquals(money("10.00"), text(detail.freightView));
        assertEquals(money("49.00"), text(detail.totalSumView));
        assertEquals("40", text(detail.totalIntegralView));
        assertEquals("0", text(detail.costIntegralView));
        assertEquals("Ring twice", text(detail.leaveMsgTextView));
        assertEquals(View.VISIBLE, detail.cancelOrderButton.getVisibility());
    }

    @Test
    public void cancellingAnUnpaidOrderMakesItInvalidInTheListWhereASwipeDeletesIt() {
        String phone = "13800090013";
        order(phone, "54", R.id.radioGroupButton2);
        Map<String, Object> unpaid = order(phone, "55", R.id.radioGroupButton0);
        MyOrderDetailActivity detail = detail(unpaid.get("oid"));
        assertEquals(res(R.string.waiting_for_payment), text(detail.orderStatusView));
        detail.cancelOrderButton.performClick();
        confirm(res(R.string.sure_cancel_order));
        TestShop.waitFor("cancelled", detail::isFinishing);
        assertEquals(res(R.string.cancel_success), ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.orders(phone).get(0).get("mstatus"));

        MyOrderActivity orders = orders();
        assertEquals(res(R.string.become_invalid), text(row(orders.orderListView, 0).findViewById(R.id.to_pay)));
        swipeAndTap(orders.orderListView, 0);
        TestShop.waitFor("deleted", () -> orders.orderAdapter.getCount() == 1);
        assertEquals(res(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders().orderAdapter.getCount());
    }

    @Test
    public void confirmingReceiptOfADeliveredOrderClosesItAndGivesItsPoints() {
        String phone = "13800090014";
        Map<String, Object> placed = order(phone, "105", R.id.radioGroupButton2);
        server.shipOrder(placed.get("ocode").toString());
        MyOrderDetailActivity detail = detail(placed.get("oid"));
        assertEquals(res(R.string.the_delivery_of), text(detail.orderStatusView));
        assertEquals(View.GONE, detail.cancelOrderButton.getVisibility());
        detail.confirmReceiptButton.performClick();
        confirm(res(R.string.to_confirm_receipt2));
        TestShop.waitFor("received", detail::isFinishing);
        assertEquals(res(R.string.the_success), ShadowToast.getTextOfLatestToast());
        assertEquals("3", server.orders(phone).get(0).get("mstatus"));
        assertEquals(40, server.user(phone).points());
    }

    @Test
    public void anUnpaidOrderIsPaidAgainByBalanceAndTheBillingStandInLeavesItUnpaid() {
        String phone = "13800090015";
        Map<String, Object> byBalance = order(phone, "102", R.id.radioGroupButton3);
        assertEquals("0", byBalance.get("type"));
        Map<String, Object> byAlipay = order(phone, "102", R.id.radioGroupButton0);

        MyOrderDetailActivity alipay = detail(byAlipay.get("oid"));
        int loads = server.count("UOI");
        alipay.submitOrderButton.performClick();
        TestShop.waitFor("reload", () -> server.count("UOI") == loads + 1);
        TestShop.run(50);
        assertEquals(res(R.string.waiting_for_payment), text(alipay.orderStatusView));
        assertEquals("0", server.orders(phone).get(0).get("type"));

        server.setBalance(phone, 20);
        MyOrderDetailActivity balance = detail(byBalance.get("oid"));
        assertEquals(View.VISIBLE, balance.submitOrderButton.getVisibility());
        balance.submitOrderButton.performClick();
        TestShop.waitFor("paid", balance::isFinishing);
        assertEquals(res(R.string.order_submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.orders(phone).get(1).get("type"));
        assertEquals(5.0, server.user(phone).balance, 0.001);
    }

    @Test
    public void trackingShowsTheServersLogisticsLinesWithThePinnedAnimation() {
        Map<String, Object> placed = order("13800090016", "102", R.id.radioGroupButton2);
        server.shipOrder(placed.get("ocode").toString());
        MyOrderDetailActivity detail = detail(placed.get("oid"));
        detail.findViewById(R.id.right_order_tracking).performClick();
        PopupWindow popup = shadowOf(TestShop.app()).getLatestPopupWindow();
        assertEquals(0x7f0b0005, popup.getAnimationStyle());
        assertEquals(R.style.RighttoLeftAnimationWindow, popup.getAnimationStyle());
        LinearLayout lines = popup.getContentView().findViewById(R.id.logistics_lay);
        TestShop.waitFor("logistics", () -> lines.getChildCount() == 2);
        assertEquals("EX" + placed.get("ocode"), text(popup.getContentView().findViewById(R.id.order_num)));
        assertTrue(text(lines.getChildAt(1).findViewById(R.id.the_content)).startsWith("Parcel picked up"));
    }

    @Test
    public void aFailedDetailRequestShowsTheFailureText() {
        TestShop.signIn("13800090017");
        server.failNext("UOI");
        Intent intent = new Intent(TestShop.app(), MyOrderDetailActivity.class).putExtra("oid", "1");
        Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup();
        TestShop.waitFor("failure", () -> res(R.string.dont_have_order).equals(ShadowToast.getTextOfLatestToast()));
    }
}

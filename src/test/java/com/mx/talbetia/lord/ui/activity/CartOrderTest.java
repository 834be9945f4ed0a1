/*
 * Covers the cart, checkout and payment screens with Robolectric against a ShopServer that is
 * reset before each test. Tests seed carts and addresses on the server, then check both the screen
 * totals and the orders, balances and cart lines the server kept. signInWithCart and cart set up a
 * loaded cart, checkout builds MyCheckOrderActivity and waits for its preview, and submit confirms
 * the order through its dialog. Tests therefore run cart or buy-now, then checkout, then submit.
 * Payment is chosen with radioButton0 to radioButton3, and per-request counts show which payment
 * requests were sent.
 */
package com.mx.talbetia.lord.ui.activity;

import static com.mx.talbetia.lord.ui.activity.TestShop.money;
import static com.mx.talbetia.lord.ui.activity.TestShop.res;
import static com.mx.talbetia.lord.ui.activity.TestShop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pay.OrderPayHelper;

import shopserver.ShopServer;

/** Cart, checkout and payment. */
@RunWith(AppTestRunner.class)
public class CartOrderTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    /** Signs the phone in and puts cart lines (gid, pid, count, ...) in its cart on the server. */
    static void signInWithCart(ShopServer server, String phone, String... lines) {
        TestShop.signIn(phone);
        List<Map<String, String>> cart = server.user(phone).cart;
        // Lines come in triples of gid, pid and count. Each line's id is "9" plus the cart size
        // before adding, so the first is "90" and the second "91".
        for (int i = 0; i < lines.length; i += 3) {
            Map<String, String> line = new HashMap<String, String>();
            line.put("id", "9" + cart.size());
            line.put("gid", lines[i]);
            line.put("pid", lines[i + 1]);
            line.put("count", lines[i + 2]);
            cart.add(line);
        }
    }

    /** The cart as the home tab's cart button opens it, loaded from the server. */
    static ShoppingCartActivity cart() {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(TestShop.app(), ShoppingCartActivity.class)).setup().get();
        // The adapter is set only after the cart has loaded from the server, so callers get a
        // filled list.
        TestShop.waitFor("cart", () -> cart.cartAdapter != null);
        return cart;
    }

    @Test
    public void cartShowsTheLinesAndPlusSelectionAndDeleteChangeTheTotal() {
        // Two lines: 101 (option 1011) twice and 102 once. Later steps show 101 costs 9.90 and 102
        // costs 5.00, so the starting total is 2 × 9.90 + 5.00 = 24.80.
        signInWithCart(server, "13800090001", "101", "1011", "2", "102", "", "1");
        HomeActivity home = TestShop.home().get();
        // On home, my_collection_lay is the button that opens the cart.
        home.findViewById(R.id.my_collection_lay).performClick();
        ShoppingCartActivity cart = TestShop.next(home, ShoppingCartActivity.class);
        TestShop.waitFor("cart", () -> cart.cartAdapter != null);
        ListView list = cart.cartListView;
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals(StringUtil.formatText("Rice crackers"), ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals(money("24.80"), cart.sumPriceText.getText().toString());

        // Plus on row 1 sends UCC raising 102 to 2 on the server. The total moves from 24.80 to
        // 29.80, which is one more 102 at 5.00.
        row(list, 1).findViewById(R.id.add).performClick();
        TestShop.waitFor("UCC", () -> "2".equals(server.user("13800090001").cart.get(1).get("count")));
        TestShop.waitFor("total", () -> money("29.80").equals(cart.sumPriceText.getText().toString()));
        // Minus on row 0 takes 101 from 2 to 1: 29.80 − 9.90 = 19.90.
        row(list, 0).findViewById(R.id.decrease).performClick();
        TestShop.waitFor("UCC minus", () -> "1".equals(server.user("13800090001").cart.get(0).get("count")));
        TestShop.waitFor("total", () -> money("19.90").equals(cart.sumPriceText.getText().toString()));

        CheckBox box = (CheckBox) row(list, 0).findViewById(R.id.choose);
        // Unchecking row 0 leaves only 102 at 2 × 5.00 = 10.00 and clears select-all.
        box.performClick();
        TestShop.run(20);
        assertEquals(money("10.00"), cart.sumPriceText.getText().toString());
        assertFalse(cart.selectAllCheckBox.isChecked());
        // Select-all rechecks every row and brings the total back to 19.90.
        cart.selectAllCheckBox.performClick();
        TestShop.run(20);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.choose)).isChecked());
        assertEquals(money("19.90"), cart.sumPriceText.getText().toString());

        // Edit mode shows the delete buttons. Deleting row 1 sends UCD, and after leaving edit
        // mode only 101 at 9.90 remains.
        cart.findViewById(R.id.editor_btn).performClick();
        row(list, 1).findViewById(R.id.delete_btn).performClick();
        TestShop.waitFor("UCD", () -> server.user("13800090001").cart.size() == 1);
        TestShop.waitFor("list", () -> list.getAdapter().getCount() == 1);
        cart.findViewById(R.id.editor_btn).performClick();
        TestShop.run(20);
        assertEquals(money("9.90"), cart.sumPriceText.getText().toString());
        cart.findViewById(R.id.shopcar_buy).performClick();
        // Buying from the cart starts the checkout with "from" set to "2".
        assertEquals("2", shadowOf(cart).getNextStartedActivity().getStringExtra("from"));
    }

    @Test
    public void theAmountDialogSetsTheAmountAndRefusesAnEmptyOrTooLongOne() {
        String phone = "13800090009";
        signInWithCart(server, phone, "101", "1011", "2");
        ShoppingCartActivity cart = cart();
        row(cart.cartListView, 0).findViewById(R.id.numb).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.numb_update);
        amount.setText("");
        // Pressing uadd leaves an empty field empty and leaves an 11-digit amount unchanged.
        dialog.findViewById(R.id.uadd).performClick();
        assertEquals("", amount.getText().toString());
        amount.setText("99999999999");
        dialog.findViewById(R.id.uadd).performClick();
        assertEquals("99999999999", amount.getText().toString());
        // Confirming the 11-digit amount is refused with the add_failure toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestShop.run(20);
        assertEquals(res(R.string.add_failure), ShadowToast.getTextOfLatestToast());

        row(cart.cartListView, 0).findViewById(R.id.numb).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // On a fresh dialog, uadd steps the line's count of 2 up to 3, and confirming sends UCC
        // with "3".
        dialog.findViewById(R.id.uadd).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestShop.waitFor("UCC", () -> "3".equals(server.user(phone).cart.get(0).get("count")));
    }

    /** The checkout as the app opens it (from "1" with the goods id, or "2" after the cart), with its preview loaded. */
    static ActivityController<MyCheckOrderActivity> checkout(Intent intent) {
        ActivityController<MyCheckOrderActivity> c = Robolectric.buildActivity(MyCheckOrderActivity.class, intent).setup();
        // The preview loads asynchronously, and checkOrderAdapter becomes non-null once it is in.
        // The controller is returned so tests can cycle the lifecycle.
        TestShop.waitFor("preview", () -> c.get().checkOrderAdapter != null);
        return c;
    }

    static Intent buyNow(String id) {
        // from "1" is buy-now for the single goods id given.
        return new Intent(TestShop.app(), MyCheckOrderActivity.class).putExtra("from", "1").putExtra("id", id);
    }

    /** Submits and confirms in the dialog, as the user does. */
    static void submit(MyCheckOrderActivity check) {
        check.findViewById(R.id.submit_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(res(R.string.sure_to_submit), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // In this confirm dialog, negativeButton is the one that sends the order.
        dialog.findViewById(R.id.negativeButton).performClick();
    }

    @Test
    public void checkoutFromTheCartShowsThePreviewTakesAnotherAddressAndSubmitsTheOrder() {
        String phone = "13800090002";
        // Three lines: 101 × 2, 105 × 1 and 102 × 3. Row 2 (102) is unchecked before buying, so
        // only the first two lines reach checkout.
        signInWithCart(server, phone, "101", "1011", "2", "105", "", "1", "102", "", "3");
        TestShop.address(phone, "Ann", "1 First Road");
        TestShop.address(phone, "Bob", "2 Second Road");
        ShoppingCartActivity cart = cart();
        row(cart.cartListView, 2).findViewById(R.id.choose).performClick();
        cart.findViewById(R.id.shopcar_buy).performClick();
        ActivityController<MyCheckOrderActivity> c = checkout(shadowOf(cart).getNextStartedActivity());
        MyCheckOrderActivity check = c.get();
        // The first address added is the one checkout shows.
        assertEquals("1 First Road", check.addressText.getText().toString());
        assertEquals(2, check.goodsListView.getAdapter().getCount());
        assertEquals(money("10.00"), check.freightText.getText().toString());
        // Goods come to 58.80: 101 at 2 × 9.90 = 19.80, so 105 is 39.00. Adding 10.00 freight
        // gives the 68.80 total.
        assertEquals(money("58.80"), check.orderPriceText.getText().toString());
        assertEquals(money("68.80"), check.totalSumText.getText().toString());
        assertEquals("60", check.totalIntegralText.getText().toString());

        check.findViewById(R.id.edit_btn).performClick();
        Intent pick = shadowOf(check).getNextStartedActivity();
        // edit_btn starts the address list in pick mode with "from" "0", and the test builds that
        // list itself from the started intent.
        assertEquals("0", pick.getStringExtra("from"));
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        TestShop.waitFor("addresses", () -> book.adapter != null);
        ((CheckBox) row(book.addressListView, 1).findViewById(R.id.check_box)).setChecked(true);
        assertTrue(book.isFinishing());
        c.pause().stop().restart().start().resume();
        assertEquals("2 Second Road", check.addressText.getText().toString());

        check.radioButton2.setChecked(true);
        ((EditText) check.findViewById(R.id.editText)).setText("Ring twice");
        submit(check);
        TestShop.waitFor("order", () -> check.isFinishing());
        assertEquals(res(R.string.order_submitted_successfully), ShadowToast.getTextOfLatestToast());
        // The server order keeps the total with freight, the note and the picked address. The cart
        // keeps only the unbought 102 line.
        Map<String, Object> order = server.orders(phone).get(0);
        assertEquals("68.80", order.get("sum"));
        assertEquals("Ring twice", order.get("description"));
        assertEquals("2 Second Road", ((Map<?, ?>) order.get("address")).get("address"));
        assertEquals(1, server.user(phone).cart.size());
        assertEquals("102", server.user(phone).cart.get(0).get("gid"));
    }

    @Test
    public void payByBalanceTakesTheSumOffTheBalanceAndMarksTheOrderPaid() {
        String phone = "13800090003";
        TestShop.signIn(phone);
        TestShop.address(phone, "Cy", "3 Third Road");
        // A balance of 20 against buy-now of 102 (5.00 goods + 10.00 freight = 15.00) leaves 5.0.
        // radioButton3 starts checked, and the order's type becomes "1".
        server.setBalance(phone, 20);
        MyCheckOrderActivity check = checkout(buyNow("102")).get();
        assertTrue(check.radioButton3.isChecked());
        submit(check);
        TestShop.waitFor("paid", () -> check.isFinishing());
        assertEquals(res(R.string.order_submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(5.0, server.user(phone).balance, 0.001);
        assertEquals("1", server.orders(phone).get(0).get("type"));
        assertEquals("15.00", server.orders(phone).get(0).get("sum"));
    }

    @Test
    public void aShortBalanceIsRefusedAndTheOrderStaysUnpaid() {
        String phone = "13800090004";
        TestShop.signIn(phone);
        TestShop.address(phone, "Di", "4 Fourth Road");
        // A balance of 1 is below the 15.00 total, so payment is refused with havenot_gold. The
        // balance stays 1, and the order is kept with type "0".
        server.setBalance(phone, 1);
        MyCheckOrderActivity check = checkout(buyNow("102")).get();
        submit(check);
        TestShop.waitFor("refused", () -> check.isFinishing());
        assertEquals(res(R.string.havenot_gold), ShadowToast.getTextOfLatestToast());
        assertEquals(1.0, server.user(phone).balance, 0.001);
        assertEquals("0", server.orders(phone).get(0).get("type"));
    }

    @Test
    public void alipayAndWechatStandInsAnswerUnpaidAndTheOrdersStayUnpaid() {
        String phone = "13800090005";
        TestShop.signIn(phone);
        TestShop.address(phone, "Ed", "5 Fifth Road");
        // Counts are taken first so each route must add exactly one ALIPAY or WXPAY request.
        int alipays = server.count("ALIPAY"), wxpays = server.count("WXPAY");
        MyCheckOrderActivity alipay = checkout(buyNow("102")).get();
        alipay.radioButton0.setChecked(true);
        submit(alipay);
        TestShop.waitFor("alipay answer", () -> alipay.isFinishing());
        // With no paid status set, radioButton0 finishes the checkout with the payment_failure
        // toast.
        assertEquals(res(R.string.payment_failure), ShadowToast.getTextOfLatestToast());
        TestShop.waitFor("ALIPAY notice", () -> server.count("ALIPAY") == alipays + 1);

        MyCheckOrderActivity wechat = checkout(buyNow("102")).get();
        wechat.radioButton1.setChecked(true);
        submit(wechat);
        // radioButton1 sends WXPAY but leaves the checkout open. Both orders stay at type "0".
        TestShop.waitFor("WXPAY", () -> server.count("WXPAY") == wxpays + 1);
        TestShop.run(50);
        assertFalse(wechat.isFinishing());
        for (Map<String, Object> order : server.orders(phone)) {
            assertEquals("0", order.get("type"));
        }
        assertEquals(2, server.orders(phone).size());
    }

    @Test
    public void aPaidAlipayAnswerSetByTheTestRunsThePaidPath() {
        String phone = "13800090006";
        TestShop.signIn(phone);
        TestShop.address(phone, "Flo", "6 Sixth Road");
        MyCheckOrderActivity check = checkout(buyNow("102")).get();
        check.radioButton0.setChecked(true);
        // setNextResultStatus sets the status the next payment answer reports. With "9000", the
        // checkout finishes with order_submitted_successfully.
        OrderPayHelper.setNextResultStatus("9000");
        submit(check);
        TestShop.waitFor("alipay answer", () -> check.isFinishing());
        assertEquals(res(R.string.order_submitted_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPointsExchangeIsRefusedWithoutEnoughPoints() {
        String phone = "13800090009";
        TestShop.signIn(phone);
        TestShop.address(phone, "Gus", "9 Ninth Road");
        MyCheckOrderActivity check = checkout(new Intent(TestShop.app(), MyCheckOrderActivity.class)
                .putExtra("from", "exchange").putExtra("id", "106").putExtra("position", "0")).get();
        // from "exchange" with goods 106 and position "0" opens a points exchange costing 200
        // points. radioButton2 starts checked and radioButton3 is hidden.
        assertEquals("200", check.costIntegralText.getText().toString());
        assertTrue(check.radioButton2.isChecked());
        assertEquals(View.GONE, check.radioButton3.getVisibility());
        submit(check);
        // The new account lacks 200 points, so not_enough_integral is shown and no order is
        // created.
        TestShop.waitFor("refused", () -> res(R.string.not_enough_integral).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.orders(phone).isEmpty());
    }

    @Test
    public void anOrderWithoutAddressIsRefusedAndLeavingAsksFirst() {
        TestShop.signIn("13800090007");
        MyCheckOrderActivity check = checkout(buyNow("102")).get();
        int sent = server.count("UOA");
        check.findViewById(R.id.submit_order).performClick();
        assertEquals(res(R.string.address_cant_be_empty), ShadowToast.getTextOfLatestToast());
        // An unchanged UOA count shows a missing address is refused before any request is sent.
        assertEquals(sent, server.count("UOA"));

        check.findViewById(R.id.left_return_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(res(R.string.order_dialog_message), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertFalse(check.isFinishing());
        // Leaving asks first with order_dialog_message, and only positiveButton finishes the
        // checkout.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(check.isFinishing());
    }

    @Test
    public void aFailedCartRequestShowsTheEmptyCart() {
        TestShop.signIn("13800090008");
        // Only the next UCL call fails. The cart then shows noShoppingLayout and hides the list
        // and the bottom bar.
        server.failNext("UCL");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        TestShop.waitFor("failure", () -> cart.noShoppingLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.cartListView.getVisibility());
        assertEquals(View.GONE, cart.bottomLayout.getVisibility());
    }
}

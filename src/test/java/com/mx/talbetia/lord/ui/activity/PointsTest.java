/*
 * Drives the points tab, the points ledger, the cash balance screen and the recharge flow under
 * Robolectric, and checks both what the screens show and what the ShopServer's user record holds
 * afterwards. Each test signs a phone number in and seeds the server (points, balance, page size,
 * a failing next request). It then opens the screen through TestShop and polls with waitFor until
 * the asynchronous answer lands. Expected numbers are mostly read back from the server rather than
 * written out, so the checks hold whatever the user's starting points are.
 */
package com.mx.talbetia.lord.ui.activity;

import static com.mx.talbetia.lord.ui.activity.TestShop.money;
import static com.mx.talbetia.lord.ui.activity.TestShop.res;
import static com.mx.talbetia.lord.ui.activity.TestShop.row;
import static com.mx.talbetia.lord.ui.activity.TestShop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pay.OrderPayHelper;
import shopserver.ShopServer;

/** Points tab, points ledger, balance and recharge. */
@RunWith(AppTestRunner.class)
public class PointsTest {
    /**
     * Reassigned from TestShop.fresh() before every test, so each test starts from the server
     * state that call gives.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    /**
     * Opens home and clicks the home_shopping_cart_lay tab button; StartTest's
     * eachTabOpensOnItsClick expects that same button to show IntegralShoppingFragment, so the
     * cart-named id is the points tab.
     */
    static IntegralShoppingFragment pointsTab() {
        return TestShop.tab(TestShop.home().get(), R.id.home_shopping_cart_lay, IntegralShoppingFragment.class);
    }

    @Test
    public void pointsTabShowsTotalAndPagedGoodsAndExchangeTakesThePointsAsTheLedgerShows() {
        TestShop.signIn("13800110001");
        TestShop.address("13800110001", "Li Lei", "1 Market Street");
        // addPoints adds to whatever the user already has, which is why the expected total is read
        // from the server on the next lines instead of being written as 1000.
        server.addPoints("13800110001", 1000);
        // A page size of one means the first request fills one row, so reaching a count of two can
        // only come from the next-page load that scrolling triggers.
        server.setPageSize(1);
        IntegralShoppingFragment tab = pointsTab();
        String total = String.valueOf(server.user("13800110001").points());
        TestShop.waitFor("total points", () -> total.equals(tab.totalIntegralText.getText().toString()));
        TestShop.waitFor("first page", () -> tab.adapter != null && tab.adapter.getCount() == 1);
        ListView list = tab.listView;
        TestShop.loaded(() -> TestShop.scrollToEnd(list));
        // Waiting for isLoading to be false as well as two rows makes sure the load has finished,
        // not just appended, before the rows are clicked.
        TestShop.waitFor("second page", () -> tab.adapter.getCount() == 2 && !tab.isLoading);

        View row = row(list, 0);
        row.findViewById(R.id.onclick).performClick();
        Intent detail = TestShop.started(tab.getActivity());
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The expected id is the first entry of GlobalState.cartItems, which this check assumes
        // holds the points tab's goods.
        assertEquals(common.GlobalState.cartItems.get(0).get("id"), detail.getStringExtra("id"));
        assertEquals(StringUtil.formatText("Umbrella (points)"), text(row, R.id.goods_content));
        assertEquals("500", text(row, R.id.integral_title));
        row.findViewById(R.id.Immediately_change).performClick();
        MyCheckOrderActivity checkout = TestShop.next(tab.getActivity(), MyCheckOrderActivity.class);
        assertEquals("exchange", checkout.getIntent().getStringExtra("from"));
        TestShop.waitFor("checkout address", () -> checkout.addressId != null);
        checkout.findViewById(R.id.submit_order).performClick();
        // The test then expects points to fall, so on this confirmation dialog the negativeButton
        // is the one that goes ahead with the exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // Example: with a total of "1000" the wait ends when the server holds 500 points for this
        // user.
        TestShop.waitFor("points taken", () -> server.user("13800110001").points() == Integer.parseInt(total) - 500);
        View used = ledgerRows(server.user("13800110001").ledger.size()).getChildAt(0);   // the order's entry in the ledger
        assertEquals("500", text(used, R.id.spending));
        assertEquals(String.valueOf(server.user("13800110001").points()), text(used, R.id.total_balance));
    }

    /**
     * Opens the ledger screen and waits until have_integral_details has exactly count children.
     * Passing the server's ledger size makes the wait fail, rather than pass early, if the screen
     * shows only part of the ledger.
     */
    static android.widget.LinearLayout ledgerRows(int count) {
        IntegralDetailsActivity ledger = TestShop.open(IntegralDetailsActivity.class);
        android.widget.LinearLayout rows = (android.widget.LinearLayout) ledger.findViewById(R.id.have_integral_details);
        TestShop.waitFor("ledger rows", () -> rows.getChildCount() == count);
        return rows;
    }

    @Test
    public void exchangeSignedOutOpensTheLogin() {
        IntegralShoppingFragment tab = pointsTab();
        // Signed out, the tab still lists goods: two rows with the server's default page size, and
        // the total shows "0".
        TestShop.waitFor("points goods", () -> tab.adapter != null && tab.adapter.getCount() == 2);
        assertEquals("0", tab.totalIntegralText.getText().toString());
        // Clicking exchange on the second row while signed out must lead to LoginActivity instead
        // of checkout.
        row(tab.listView, 1).findViewById(R.id.Immediately_change).performClick();
        TestShop.next(tab.getActivity(), LoginActivity.class);
    }

    @Test
    public void ledgerListsAGainWithItsDateAndTheBalance() {
        TestShop.signIn("13800110002");
        server.addPoints("13800110002", 300);
        View newest = ledgerRows(server.user("13800110002").ledger.size()).getChildAt(0);
        assertEquals("300", text(newest, R.id.income));
        // A gain has no spending, and the row shows a dash in that column.
        assertEquals("—", text(newest, R.id.spending));
        // The date is compared with the server's own addtime string for the newest entry, so the
        // screen must show it unformatted.
        assertEquals(server.user("13800110002").ledger.get(0).get("addtime"), text(newest, R.id.trading_time));
        assertEquals(String.valueOf(server.user("13800110002").points()), text(newest, R.id.total_balance));
    }

    @Test
    public void balanceSignedOutOpensTheLoginAndSignedInShowsTheBalance() {
        MySmallChangeActivity out = TestShop.open(MySmallChangeActivity.class);
        // Signed out, the balance screen starts LoginActivity as soon as it opens, which is read
        // from the next started intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        TestShop.signIn("13800110004");
        server.setBalance("13800110004", 12.5);
        MySmallChangeActivity in = TestShop.open(MySmallChangeActivity.class);
        // The server holds 12.5 and the screen must show it with two decimals through money(),
        // i.e. "12.50" in the app's currency format.
        String shown = money("12.50");
        TestShop.waitFor("balance", () -> shown.equals(in.myGoldNum.getText().toString()));
    }

    @Test
    public void rechargeUnpaidLeavesTheBalanceAndAPaidOneAddsTheAmountToBalanceAndHistory() {
        TestShop.signIn("13800110005");
        MySmallChangeActivity balance = TestShop.open(MySmallChangeActivity.class);
        // Waiting for a MONEY request as well as the visible button ensures the balance screen's
        // data has arrived before the click.
        TestShop.waitFor("recharge button", () -> balance.gotoRechargeBtn.getVisibility() == View.VISIBLE && server.count("MONEY") > 0);
        balance.gotoRechargeBtn.performClick();
        GotoRechargeActivity recharge = TestShop.next(balance, GotoRechargeActivity.class);
        // The second amount tier the server offers is 50 with an extra 5.
        TestShop.waitFor("amounts", () -> recharge.amount2 == 50 && recharge.free2 == 5);
        recharge.amountView2.performClick();
        recharge.findViewById(R.id.rightoff_involved_in).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // No payment result is set for this attempt, so the app treats it as unpaid: the activity
        // finishes and shows payment_failure, and the server balance stays at 0.
        TestShop.waitFor("unpaid answer", () -> recharge.isFinishing());
        assertEquals(res(R.string.payment_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.user("13800110005").balance, 0.001);

        GotoRechargeActivity again = TestShop.open(GotoRechargeActivity.class);
        TestShop.waitFor("amounts", () -> again.amount5 == 500);
        again.amountView5.performClick();
        // Sets the result the next payment reports to "9000", which this test expects the app to
        // treat as paid.
        OrderPayHelper.setNextResultStatus("9000");
        again.findViewById(R.id.rightoff_involved_in).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestShop.waitFor("paid answer", () -> again.isFinishing());
        // Paying happens in the app only, so the order is marked paid on the server here. 620
        // against 500 paid means the server also credits that tier's extra, and the earlier unpaid
        // attempt added nothing.
        assertTrue(server.markPaid(again.orderId));
        assertEquals(620, server.user("13800110005").balance, 0.001);

        IRechargeRecordListActivity history = TestShop.open(IRechargeRecordListActivity.class);
        // Exactly one record: the unpaid first recharge does not appear in the history.
        TestShop.waitFor("history", () -> history.recordAdapter != null && history.recordAdapter.getCount() == 1);
        View row = row(history.recordList, 0);
        assertEquals(money("500.00"), text(row, R.id.the_price));
    }

    @Test
    public void failedRechargeRequestShowsTheFailureText() {
        TestShop.signIn("13800110006");
        // Makes the next RECINFO request fail; that is the request the recharge screen sends on
        // opening, so the failure text must appear without any click.
        server.failNext("RECINFO");
        TestShop.open(GotoRechargeActivity.class);
        TestShop.waitFor("failure toast", () -> res(R.string.failure).equals(ShadowToast.getTextOfLatestToast()));
    }
}

package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.EncryptUtils;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.talbetia.lord.common.util.StringUtil;

import app.store.task.LoginTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pay.OrderPayHelper;
import shopserver.ShopServer;

/** Points tab, points ledger, balance and recharge (issue 14). */
@RunWith(AppTestRunner.class)
public class PointsTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    /** Signs the phone in with a real ULOGIN; a new account gets an address. */
    static void signIn(ShopServer server, String phone) {
        if (server.user(phone) == null) {
            server.register(phone, EncryptUtils.encrypt("pw" + phone));
            Map<String, String> a = new HashMap<String, String>();
            a.put("id", "1" + phone.substring(7));
            a.put("receiver", "Li Lei");
            a.put("phone", phone);
            a.put("address", "1 Market Street");
            a.put("isdefault", "1");
            server.user(phone).addresses.add(a);
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("phone", phone);
        param.put("pwd", EncryptUtils.encrypt("pw" + phone));
        param.put("uid", Constants.userId);
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("request", "ULOGIN");
        request.put("param", param);
        new LoginTask("", TestShop.app(), RequestEncoder.encode(request)).execute(new TaskCallback[] {new TaskCallback() {
            public void onSuccess() {
            }

            public void onFailure() {
            }
        }});
        TestShop.waitFor("sign-in", () -> GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null);
    }

    static <T extends android.app.Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(TestShop.app(), screen)).setup().get();
    }

    static HomeActivity home() {
        TestShop.server().setLatestVersion("1");
        return TestShop.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), HomeActivity.class);
    }

    static IntegralShoppingFragment pointsTab() {
        HomeActivity home = home();
        home.findViewById(R.id.home_shopping_cart_lay).performClick();
        TestShop.run(50);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegralShoppingFragment) {
                return (IntegralShoppingFragment) f;
            }
        }
        throw new AssertionError("no points tab");
    }

    @Test
    public void pointsTabShowsTotalAndGoodsAndExchangeTakesThePoints() {
        signIn(server, "13800110001");
        server.addPoints("13800110001", 1000);
        IntegralShoppingFragment tab = pointsTab();
        String total = String.valueOf(server.user("13800110001").points());
        TestShop.waitFor("total points", () -> total.equals(tab.totalIntegralText.getText().toString()));
        TestShop.waitFor("points goods", () -> tab.adapter != null && tab.adapter.getCount() == 2);

        ListView list = tab.listView;
        View row = tab.adapter.getView(0, null, list);
        assertEquals(StringUtil.formatText("Umbrella (points)"), ((TextView) row.findViewById(R.id.goods_content)).getText().toString());
        row.findViewById(R.id.Immediately_change).performClick();
        MyCheckOrderActivity checkout = TestShop.next(tab.getActivity(), MyCheckOrderActivity.class);
        assertEquals("exchange", checkout.getIntent().getStringExtra("from"));
        TestShop.waitFor("checkout address", () -> checkout.addressId != null);
        checkout.findViewById(R.id.submit_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        TestShop.waitFor("points taken", () -> server.user("13800110001").points() == Integer.parseInt(total) - 500);
    }

    @Test
    public void exchangeSignedOutOpensTheLogin() {
        IntegralShoppingFragment tab = pointsTab();
        TestShop.waitFor("points goods", () -> tab.adapter != null && tab.adapter.getCount() == 2);
        assertEquals("0", tab.totalIntegralText.getText().toString());
        tab.adapter.getView(1, null, tab.listView).findViewById(R.id.Immediately_change).performClick();
        TestShop.next(tab.getActivity(), LoginActivity.class);
    }

    @Test
    public void ledgerListsEachGainAndUseWithTheBalance() {
        signIn(server, "13800110002");
        server.addPoints("13800110002", 300);
        server.addPoints("13800110002", -120);
        IntegralDetailsActivity ledger = open(IntegralDetailsActivity.class);
        android.widget.LinearLayout rows = (android.widget.LinearLayout) ledger.findViewById(R.id.have_integral_details);
        TestShop.waitFor("ledger rows", () -> rows.getChildCount() == server.user("13800110002").ledger.size());
        View newest = rows.getChildAt(0);
        assertEquals("—", ((TextView) newest.findViewById(R.id.income)).getText().toString());
        assertEquals("120", ((TextView) newest.findViewById(R.id.spending)).getText().toString());
        assertEquals(server.user("13800110002").ledger.get(0).get("addtime"), ((TextView) newest.findViewById(R.id.trading_time)).getText().toString());
        assertEquals(String.valueOf(server.user("13800110002").points()), ((TextView) newest.findViewById(R.id.total_balance)).getText().toString());
    }

    @Test
    public void balanceSignedOutOpensTheLoginAndSignedInShowsTheBalance() {
        MySmallChangeActivity out = open(MySmallChangeActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        signIn(server, "13800110004");
        server.setBalance("13800110004", 12.5);
        MySmallChangeActivity in = open(MySmallChangeActivity.class);
        String shown = TestShop.app().getString(R.string.currency_symbol) + "12.50";
        TestShop.waitFor("balance", () -> shown.equals(in.myGoldNum.getText().toString()));
    }

    @Test
    public void rechargeUnpaidLeavesTheBalanceAndAPaidOneAddsTheAmountToBalanceAndHistory() {
        signIn(server, "13800110005");
        MySmallChangeActivity balance = open(MySmallChangeActivity.class);
        TestShop.waitFor("recharge button", () -> balance.gotoRechargeBtn.getVisibility() == View.VISIBLE && server.count("MONEY") > 0);
        balance.gotoRechargeBtn.performClick();
        GotoRechargeActivity recharge = TestShop.next(balance, GotoRechargeActivity.class);
        TestShop.waitFor("amounts", () -> recharge.amount2 == 50 && recharge.free2 == 5);
        recharge.amountView2.performClick();
        recharge.findViewById(R.id.rightoff_involved_in).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestShop.waitFor("unpaid answer", () -> recharge.isFinishing());
        assertEquals(TestShop.app().getString(R.string.payment_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.user("13800110005").balance, 0.001);

        GotoRechargeActivity again = open(GotoRechargeActivity.class);
        TestShop.waitFor("amounts", () -> again.amount5 == 500);
        again.amountView5.performClick();
        OrderPayHelper.setNextResultStatus("9000");
        again.findViewById(R.id.rightoff_involved_in).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestShop.waitFor("paid answer", () -> again.isFinishing());
        assertTrue(server.markPaid(again.orderId));
        assertEquals(620, server.user("13800110005").balance, 0.001);

        IRechargeRecordListActivity history = open(IRechargeRecordListActivity.class);
        TestShop.waitFor("history", () -> history.recordAdapter != null && history.recordAdapter.getCount() == 1);
        View row = history.recordAdapter.getView(0, null, history.recordList);
        assertEquals(TestShop.app().getString(R.string.currency_symbol) + "500.00", ((TextView) row.findViewById(R.id.the_price)).getText().toString());
    }

    @Test
    public void failedRechargeRequestShowsTheFailureText() {
        signIn(server, "13800110006");
        server.failNext("RECINFO");
        open(GotoRechargeActivity.class);
        TestShop.waitFor("failure toast", () -> TestShop.app().getString(R.string.failure).equals(ShadowToast.getTextOfLatestToast()));
    }
}

package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.EncryptUtils;

import common.GlobalState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** The start: splash, sign-in with a saved account, the update offer, home and its four tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    @Test
    public void launcherReachesHomeWithTheServersGoods() {
        HomeActivity home = TestShop.home().get();
        TestShop.waitFor("home goods", () -> GlobalState.bannerItems != null && !GlobalState.bannerItems.isEmpty());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.id_content);
        assertTrue(shown instanceof HomeFragment);
        assertTrue(server.count("INDEX") >= 1);
    }

    @Test
    public void savedAccountSignsInBeforeHome() {
        server.register("13900000005", EncryptUtils.encrypt("secret5"));
        AppPrefs.getInstance().getEditor().putBoolean("check_box_login", true)
                .putString("phone_account", "13900000005").putString("pwd_account", EncryptUtils.encrypt("secret5")).commit();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        welcome.pause().stop().restart().start().resume();   // left and opened again during the splash
        TestShop.next(welcome.get(), HomeActivity.class);
        TestShop.waitFor("auto sign-in", () -> GlobalState.selectedItem != null);
        assertFalse(GlobalState.selectedItem.get("token").isEmpty());
        TestShop.run(1500);
        assertEquals(1, server.count("ULOGIN"));
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsTheUpgradeDialogAndAnOlderOneDoesNot() {
        server.setLatestVersion("2");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestShop.waitFor("upgrade dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals(TestShop.res(R.string.go_upgrade), ((Button) upgrade.findViewById(R.id.positiveButton)).getText().toString());
        assertEquals(TestShop.res(R.string.cancel), ((Button) upgrade.findViewById(R.id.negativeButton)).getText().toString());

        ShadowDialog.reset();
        server.setLatestVersion("1");
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestShop.next(again, HomeActivity.class);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void eachTabOpensOnItsClick() {
        HomeActivity home = TestShop.home().get();
        int[] tabs = {R.id.home_event_lay, R.id.home_shopping_cart_lay, R.id.home_personal_center_lay, R.id.home_page_lay};
        List<Class<? extends Fragment>> fragments = List.of(AroundStoreFragment.class, IntegralShoppingFragment.class, MyCenterFragment.class, HomeFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(TestShop.tab(home, tabs[i], fragments.get(i)).isVisible());
        }
    }
}

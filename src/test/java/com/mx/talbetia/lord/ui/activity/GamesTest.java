package com.mx.talbetia.lord.ui.activity;

import static com.mx.talbetia.lord.ui.activity.TestShop.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.StringUtil;

import common.GlobalState;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The game centre, game points, rounds and rankings, shake to win. */
@RunWith(AppTestRunner.class)
public class GamesTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    @Test
    public void gameCentreShowsTheBannerAndDownloadsAGameThenOffersItsInstall() throws Exception {
        GameActivtiy centre = Robolectric.buildActivity(GameActivtiy.class).setup().get();
        TestShop.waitFor("banner", () -> centre.bannerPager.getAdapter() != null);
        assertEquals(5, centre.bannerPager.getAdapter().getCount());
        assertEquals(5, centre.gameList.getAdapter().getCount());

        row(centre.gameList, 1).findViewById(R.id.download).performClick();
        assertEquals(1, centre.statuses[1]);
        Intent install = TestShop.started(centre);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(centre.getFileStreamPath("KXXXL"), apk);
        byte[] bytes = Files.readAllBytes(apk.toPath());
        assertEquals('P', bytes[0]);
        assertEquals('K', bytes[1]);
    }

    @Test
    public void gamePointsListTheServersGamesAndAGameOpensItsRounds() {
        TestShop.signIn("13800120001");
        server.setPageSize(1);
        GameIntegralListActivity points = Robolectric.buildActivity(GameIntegralListActivity.class).setup().get();
        TestShop.waitFor("games", () -> points.adapter != null);
        assertEquals(1, points.adapter.getCount());
        TestShop.loaded(() -> TestShop.scrollToEnd(points.listView));
        TestShop.waitFor("second page", () -> points.adapter.getCount() == 2 && !points.loading);
        View first = row(points.listView, 0);
        assertEquals("Fruit Match", ((TextView) first.findViewById(R.id.name)).getText().toString());

        first.findViewById(R.id.get_into).performClick();
        GameRoundListActivity rounds = TestShop.next(points, GameRoundListActivity.class);
        assertEquals("Fruit Match", rounds.title);
        TestShop.waitFor("rounds", () -> rounds.adapter != null);
    }

    @Test
    public void gamePointsShowTheServersWebPageWhenItGivesOne() {
        server.setGamePage("page/games/points.html");
        try {
            GameIntegralListActivity points = Robolectric.buildActivity(GameIntegralListActivity.class).setup().get();
            TestShop.waitFor("web page", () -> !points.url.isEmpty());
            assertEquals(View.VISIBLE, points.webView.getVisibility());
            assertEquals(server.baseUrl() + "/page/games/points.html", shadowOf(points.webView).getLastLoadedUrl());
        } finally {
            server.setGamePage("");
        }
    }

    @Test
    public void roundsTabsListTheirRoundsAndARoundOpensItsRanking() {
        TestShop.signIn("13800120002");
        Intent intent = new Intent(TestShop.app(), GameRoundListActivity.class).putExtra("id", "1").putExtra("title", "Fruit Match");
        GameRoundListActivity rounds = Robolectric.buildActivity(GameRoundListActivity.class, intent).setup().get();
        TestShop.waitFor("running rounds", () -> rounds.adapter != null);
        assertEquals(1, rounds.adapter.getCount());
        assertEquals("12", rounds.adapter.items.get(0).get("rid"));

        rounds.findViewById(R.id.the_hasin_lay).performClick();
        TestShop.waitFor("rounds to come", () -> rounds.adapter != null);
        assertEquals("13", rounds.adapter.items.get(0).get("rid"));
        assertEquals(View.GONE, row(rounds.listView, 0).findViewById(R.id.get_into).getVisibility());

        rounds.findViewById(R.id.the_has_announced_lay).performClick();
        assertEquals("3", rounds.currentType);
        TestShop.waitFor("ended rounds", () -> rounds.adapter != null);
        assertEquals("11", rounds.adapter.items.get(0).get("rid"));

        server.setPageSize(1);
        row(rounds.listView, 0).findViewById(R.id.ranking).performClick();
        GameRankingListActivity ranking = TestShop.next(rounds, GameRankingListActivity.class);
        assertEquals("11", ranking.rid);
        TestShop.waitFor("ranking", () -> ranking.adapter != null);
        TestShop.loaded(() -> TestShop.scrollToEnd(ranking.listView));
        TestShop.waitFor("second page", () -> ranking.adapter.getCount() == 2 && !ranking.loading);
        View top = row(ranking.listView, 0);
        assertEquals("138****0001", ((TextView) top.findViewById(R.id.name)).getText().toString());
        assertEquals("9800", ((TextView) top.findViewById(R.id.the_fraction)).getText().toString());
        assertEquals(View.VISIBLE, top.findViewById(R.id.the_integral_lay).getVisibility());

        TestShop.loaded(() -> new RankingListRefreshListener(ranking).onRefresh(ranking.refreshView));
        TestShop.waitFor("refreshed", () -> !ranking.loading);
        assertEquals(1, ranking.adapter.getCount());   // the first page again
        assertTrue(ranking.hasMore);
    }

    @Test
    public void joiningARoundSignedOutOpensTheLogin() {
        TestShop.signIn("13800120003");
        Intent intent = new Intent(TestShop.app(), GameRoundListActivity.class).putExtra("id", "2").putExtra("title", "Card Duel");
        GameRoundListActivity rounds = Robolectric.buildActivity(GameRoundListActivity.class, intent).setup().get();
        TestShop.waitFor("running rounds", () -> rounds.adapter != null);
        GlobalState.selectedItem = null;
        row(rounds.listView, 0).findViewById(R.id.get_into).performClick();
        assertEquals(LoginActivity.class.getName(), TestShop.started(rounds).getComponent().getClassName());
    }

    @Test
    public void failedGameListShowsTheFailureText() {
        server.failNext("GAMELIST");
        GameIntegralListActivity points = Robolectric.buildActivity(GameIntegralListActivity.class).setup().get();
        TestShop.waitFor("failure toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failure", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, points.noDataView.getVisibility());
    }

    /** Starts the shake screen (as home's popup started it, or directly) with an accelerometer and shakes the phone once. */
    static ShakeActivity shake(HomeActivity from) {
        Sensor accelerometer = accelerometer();
        ShakeActivity activity = from != null ? TestShop.next(from, ShakeActivity.class)
                : Robolectric.buildActivity(ShakeActivity.class).setup().get();
        shakeOnce(activity, accelerometer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return activity;
    }

    static Sensor accelerometer() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) TestShop.app().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        return accelerometer;
    }

    /** Shakes the phone once for this screen's listener (earlier tests' screens listen too). */
    static void shakeOnce(ShakeActivity activity, Sensor accelerometer) {
        TestShop.waitFor("sounds", () -> activity.soundMap.size() == 2);
        activity.shakeManager.onSensorChanged(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {30f, 0f, 9.8f}).build());
    }

    @Test
    public void shakeWinsAPrizeThenItsRecordAsksForTheAddress() {
        TestShop.signIn("13800120004");
        server.forceNextShake(true);
        int shakes = server.count("ADDSHAKE");
        HomeActivity home = TestShop.home().get();
        home.findViewById(R.id.home_middle_column).performClick();
        shadowOf(TestShop.app()).getLatestPopupWindow().getContentView().findViewById(R.id.shake_shake_btn).performClick();
        ShakeActivity activity = shake(home);
        Vibrator vibrator = (Vibrator) TestShop.app().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[] {500, 200, 500, 200}, shadowOf(vibrator).getPattern());
        TestShop.waitFor("result popup", () -> activity.resultPopup != null && activity.resultPopup.isShowing());
        View popup = activity.resultPopup.getContentView();
        String prize = (String) server.user("13800120004").shakes.get(0).get("name");
        assertEquals(prize, ((TextView) popup.findViewById(R.id.goods_content)).getText().toString());
        assertEquals(shakes + 1, server.count("ADDSHAKE"));

        popup.findViewById(R.id.btn_ikow).performClick();
        ShakeRecordListActivity records = TestShop.next(activity, ShakeRecordListActivity.class);
        TestShop.waitFor("records", () -> records.adapter != null);
        View first = row(records.listView, 0);
        assertEquals(StringUtil.formatText(prize), ((TextView) first.findViewById(R.id.goods_content)).getText().toString());
        int asked = server.count("CHECKADDRESS");
        first.findViewById(R.id.submit_address_title).performClick();
        MyPBCheckOrderActivity order = TestShop.next(records, MyPBCheckOrderActivity.class);
        assertEquals("ShakeCOrderAddress", order.fromPage);
        TestShop.waitFor("the prize's address", () -> server.count("CHECKADDRESS") == asked + 1);
    }

    @Test
    public void shakeWithoutAPrizeShowsThatResult() {
        TestShop.signIn("13800120005");
        server.forceNextShake(false);
        ShakeActivity activity = shake(null);
        TestShop.waitFor("result popup", () -> activity.resultPopup != null && activity.resultPopup.isShowing());
        assertEquals(View.GONE, activity.resultPopup.getContentView().findViewById(R.id.winning_layout).getVisibility());
        assertTrue(server.user("13800120005").shakes.isEmpty());
    }

    @Test
    public void cancelWithinTheShakesSecondClosesWithoutAShake() {
        TestShop.signIn("13800120006");
        int shakes = server.count("ADDSHAKE");
        Sensor accelerometer = accelerometer();
        ActivityController<ShakeActivity> screen = Robolectric.buildActivity(ShakeActivity.class).setup();
        shakeOnce(screen.get(), accelerometer);
        screen.get().findViewById(R.id.cancel).performClick();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TestShop.run(1000);
        assertEquals(shakes, server.count("ADDSHAKE"));
    }
}

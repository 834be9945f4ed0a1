/*
 * Exercises one-yuan panic buying against a fresh shop server. It covers the round list with
 * banner and headlines, buying shares by balance, a full round drawn with the user as winner, and
 * the prize address. It also covers photo and video shows, refusals, a failed load, the gold hint
 * popup and video playback. Static helpers open the purchase screen for a round id, or the
 * one-yuan list, and wait for the server's data. GlobalState.pendingItems2 holds the rounds the
 * current list shows, so tests check it right after each load.
 */
package com.mx.talbetia.lord.ui.activity;

import static com.mx.talbetia.lord.ui.activity.TestShop.res;
import static com.mx.talbetia.lord.ui.activity.TestShop.row;
import static com.mx.talbetia.lord.ui.activity.TestShop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.mx.store8172.R;

import com.mx.talbetia.lord.ui.view.videoview.VideoPlayerManager;
import com.mx.talbetia.sdk.photoselector.activity.SelectorActivity;
import com.mx.talbetia.sdk.videorecord.VideoNewActivity;

import common.GlobalState;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** One-yuan panic buying, winners, my records, buyers' show and the gold popup. */
@RunWith(AppTestRunner.class)
public class PanicBuyTest {
    /**
     * Replaced in every setUp, so rounds, balances and posted shows start fresh in each test.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    static void confirm() {
        // Presses the positive button of the newest dialog; callers use it right after the click
        // that opens a confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    /** The purchase screen of round bid as a round's join button opens it. */
    static MyPBCheckOrderActivity order(String bid) {
        // The extras match what a round's join button sends. The wait needs maxCount, the shares
        // left, above zero, so a sold-out round would time out here.
        Intent intent = new Intent(TestShop.app(), MyPBCheckOrderActivity.class).putExtra("from", "PBCOrder").putExtra("bid", bid);
        MyPBCheckOrderActivity order = Robolectric.buildActivity(MyPBCheckOrderActivity.class, intent).setup().get();
        TestShop.waitFor("round " + bid, () -> order.maxCount > 0);
        return order;
    }

    static PanicBuyingActivtiyOne oneYuan() {
        // The wait needs both the adapter and the pendingItems2 list filled by the round load.
        PanicBuyingActivtiyOne one = TestShop.open(PanicBuyingActivtiyOne.class);
        TestShop.waitFor("rounds", () -> one.adapter != null && GlobalState.pendingItems2 != null);
        return one;
    }

    @Test
    public void middleButtonOpensOneYuanWithBannerHeadlinesRoundsAndItsLinks() {
        // A page size of 1 makes the first page one round, so scrolling loads a second one.
        server.setPageSize(1);
        HomeActivity home = TestShop.home().get();
        home.findViewById(R.id.home_middle_column).performClick();
        // The middle column opens a popup, and its yuan_indiana_btn starts the one-yuan list.
        shadowOf(TestShop.app()).getLatestPopupWindow().getContentView().findViewById(R.id.yuan_indiana_btn).performClick();
        PanicBuyingActivtiyOne one = TestShop.next(home, PanicBuyingActivtiyOne.class);
        TestShop.waitFor("rounds, banner and headlines", () -> one.adapter != null && one.adsReady && one.marqueeTexts != null);
        TestShop.loaded(() -> TestShop.scrollToEnd(one.listView));
        TestShop.waitFor("second page", () -> GlobalState.pendingItems2.size() == 2 && !one.loading);
        // The ONELIST count is read before the refresh. The refresh must then make exactly one
        // more request and bring the list back to one round.
        int asked = server.count("ONELIST");
        TestShop.loaded(() -> new AdRefreshListener(one).onRefresh(one.refreshView));
        TestShop.waitFor("refreshed", () -> server.count("ONELIST") == asked + 1 && GlobalState.pendingItems2.size() == 1 && !one.loading);
        assertEquals(2, one.viewPager.getAdapter().getCount());
        assertTrue(one.marqueeTexts.toString().contains("won Umbrella"));
        View row = row(one.listView, 0);
        assertEquals("Phone charger, one-yuan round", text(row, R.id.goods_content));

        // Parallel arrays: each link id at index i must start the screen at the same index.
        int[] links = {R.id.latest_announcement, R.id.the_sun, R.id.the_title};
        Class<?>[] screens = {IRecordsAnnouncedListActivity.class, TheSunActivity.class, IndianaRecordsListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            one.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), TestShop.started(one).getComponent().getClassName());
        }
        // The ten-yuan link is checked only through its intent. The five-yuan link is launched,
        // and its list must load round bid "3".
        one.findViewById(R.id.ten_yuan).performClick();
        Intent ten = TestShop.started(one);
        assertEquals(PanicBuyingActivity.class.getName(), ten.getComponent().getClassName());
        assertEquals("10", ten.getStringExtra("type"));
        one.findViewById(R.id.five_yuan).performClick();
        PanicBuyingActivity five = TestShop.next(one, PanicBuyingActivity.class);
        assertEquals("5", five.getIntent().getStringExtra("type"));
        TestShop.waitFor("five-yuan rounds", () -> five.adapter != null && GlobalState.pendingItems2.size() == 1);
        assertEquals("3", GlobalState.pendingItems2.get(0).get("bid"));
    }

    @Test
    public void buyingSharesByBalanceTakesThemFromRoundAndBalanceAndShowsMyNumbers() {
        TestShop.signIn("13800110101");
        // A balance of 100 covers three shares; it falls to 97 after them, so a share of this
        // round costs 1.
        server.setBalance("13800110101", 100);
        PanicBuyingActivtiyOne one = oneYuan();
        row(one.listView, 0).findViewById(R.id.rightoff_involved_in).performClick();
        MyPBCheckOrderActivity order = TestShop.next(one, MyPBCheckOrderActivity.class);
        TestShop.waitFor("round", () -> order.maxCount > 0);
        // Shares left in the round before this purchase, used below to check the stock and the
        // numbers issued.
        int left = order.maxCount;
        // Add, add, remove, add leaves a count of 3.
        order.goodsAddBtn.performClick();
        order.goodsAddBtn.performClick();
        order.goodsDecreaseBtn.performClick();
        order.goodsAddBtn.performClick();
        assertEquals("3", order.goodsNumText.getText().toString());
        // With no payment chosen, the screen is already on payType "3", which pays by balance.
        assertEquals("3", order.payType);
        order.findViewById(R.id.submit_order).performClick();
        confirm();
        TestShop.waitFor("paid by balance", order::isFinishing);
        assertEquals(97, server.user("13800110101").balance, 0.001);
        // Reopening round 1 must show three fewer shares; for example, 50 left becomes 47.
        assertEquals(left - 3, order("1").maxCount);

        IndianaRecordsListActivity records = TestShop.open(IndianaRecordsListActivity.class);
        TestShop.waitFor("my records", () -> records.adapter != null && records.adapter.getCount() == 1);
        View row = row(records.listView, 0);
        assertEquals("3", text(row, R.id.the_participate_in));
        row.findViewById(R.id.my_numb).performClick();
        Dialog numbers = ShadowDialog.getLatestDialog();
        assertEquals("3", text(numbers.getWindow().getDecorView(), R.id.the_participate_in));
        // The first number shown is 10000001 plus the shares sold before, taking 50 as the round's
        // size; with 48 left it expects 10000003.
        assertEquals(String.valueOf(10000001 + 50 - left), text(numbers.getWindow().getDecorView(), R.id.numb));
    }

    @Test
    public void fullRoundDrawsMeAsWinnerShownInAnnouncedWhoGivesTheAddressAndPostsAShowThatTheBuyersShowLists() throws Exception {
        TestShop.signIn("13800110102");
        TestShop.address("13800110102", "Li Lei", "1 Market Street");
        server.setBalance("13800110102", 20);
        MyPBCheckOrderActivity order = order("6");
        // packetTailBtn sets the count to all shares left, 4 here. Buying them fills round 6,
        // which triggers the draw.
        order.packetTailBtn.performClick();
        assertEquals("4", order.goodsNumText.getText().toString());
        order.findViewById(R.id.submit_order).performClick();
        confirm();
        TestShop.waitFor("paid by balance", order::isFinishing);

        IRecordsAnnouncedListActivity announced = TestShop.open(IRecordsAnnouncedListActivity.class);
        TestShop.waitFor("announced", () -> announced.adapter != null);
        View drawn = row(announced.listView, 0);
        assertEquals("Desk lamp, five-yuan round", text(drawn, R.id.goods_content));
        // The winner's phone number is shown masked, keeping the first three and last four digits.
        assertEquals("138****0102", text(drawn, R.id.the_winner));
        // The lucky number must be one of the four numbers issued, 10000001 to 10000004.
        assertTrue(text(drawn, R.id.lucky_number).matches("1000000[1-4]"));

        IndianaRecordsListActivity records = TestShop.open(IndianaRecordsListActivity.class);
        TestShop.waitFor("my records", () -> records.adapter != null && records.adapter.getCount() == 1);
        View row = row(records.listView, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.the_winning_log).getVisibility());
        row.findViewById(R.id.submit_address_title).performClick();
        MyPBCheckOrderActivity address = TestShop.next(records, MyPBCheckOrderActivity.class);
        // addressId being set shows the prize screen has loaded the address added at the start.
        TestShop.waitFor("prize address", () -> address.addressId != null);
        address.findViewById(R.id.submit_address).performClick();
        confirm();
        TestShop.waitFor("address saved", address::isFinishing);
        // After the address is saved, the screen starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(address).getNextStartedActivity().getAction());   // the prize is offered for sharing

        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The image is written into the public DCIM folder so the photo picker has a file to show;
        // the bytes come from the Base64 text as given.
        dcim.mkdirs();
        Files.write(new File(dcim, "prize.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        IndianaRecordsListActivity again = TestShop.open(IndianaRecordsListActivity.class);
        TestShop.waitFor("my records", () -> again.adapter != null && again.adapter.getCount() == 1);
        View won = row(again.listView, 0);
        // With the address given, the winning record now offers the show button.
        assertEquals(View.VISIBLE, won.findViewById(R.id.the_sun).getVisibility());   // the address given, the show is offered
        won.findViewById(R.id.the_sun).performClick();
        // The show button opens an alert. Its positive button leads to the photo selector and its
        // negative button to the video recorder.
        TestShop.waitFor("picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SelectorActivity selector = TestShop.next(again, SelectorActivity.class);
        // The selector receives the round id "6", so the post is tied to this round.
        assertEquals("6", selector.getIntent().getStringExtra("bid"));
        GridView grid = (GridView) selector.findViewById(R.id.noScrollgridview);
        // Taps the grid's first item before the text is entered and sent.
        grid.performItemClick(null, 0, 0);
        ((EditText) selector.findViewById(R.id.edittext)).setText("My photo frame!");
        selector.findViewById(R.id.selectimg_send).performClick();
        TestShop.waitFor("show posted", selector::isFinishing);

        // The latest alert is used again, this time through its negative button, to open the
        // recorder.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        VideoNewActivity recorder = TestShop.next(again, VideoNewActivity.class);
        // Two taps on start, then enter, are what this test feeds the recorder before it posts and
        // finishes.
        recorder.findViewById(R.id.video_new_img_start).performClick();
        recorder.findViewById(R.id.video_new_img_start).performClick();
        recorder.findViewById(R.id.video_new_img_enter).performClick();
        TestShop.waitFor("video posted", recorder::isFinishing);

        TheSunActivity sun = TestShop.open(TheSunActivity.class);
        // At least four posts are expected, newest first: the video at index 0 and the photo at
        // index 1.
        TestShop.waitFor("posts", () -> sun.adapter != null && sun.adapter.getCount() >= 4);
        java.util.Map<String, Object> video = sun.adapter.items.get(0), photo = sun.adapter.items.get(1);
        assertEquals("My photo frame!", photo.get("content"));
        assertEquals(1, ((java.util.List<?>) photo.get("picture")).size());
        assertTrue(video.get("video").toString().endsWith("video.mp4"));
    }

    @Test
    public void moreSharesThanLeftAndAShortBalanceAreRefused() {
        TestShop.signIn("13800110103");
        // The balance of 10 is spent entirely on one share of round 4, so a share there costs 10.
        server.setBalance("13800110103", 10);
        // Two purchase screens for round 4: "all" asks for every share left, then "single" buys
        // one first. The server then finds all's count above the stock and answers with the
        // inventory toast.
        MyPBCheckOrderActivity all = order("4");
        all.packetTailBtn.performClick();
        MyPBCheckOrderActivity single = order("4");
        single.findViewById(R.id.submit_order).performClick();
        confirm();
        TestShop.waitFor("one share paid", single::isFinishing);
        all.findViewById(R.id.submit_order).performClick();
        confirm();
        TestShop.waitFor("stock short", () -> res(R.string.inventory).equals(ShadowToast.getTextOfLatestToast()));

        // With the balance now 0, submitting on round 2 is refused at once with the havenot_gold
        // toast; no confirm dialog is pressed.
        MyPBCheckOrderActivity broke = order("2");
        broke.findViewById(R.id.submit_order).performClick();
        assertEquals(res(R.string.havenot_gold), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.user("13800110103").balance, 0.001);

        ((RadioButton) broke.findViewById(R.id.radioGroupButton0)).setChecked(true);   // Alipay: the billing stand-in
        broke.findViewById(R.id.submit_order).performClick();
        confirm();
        TestShop.waitFor("unpaid", broke::isFinishing);
        assertEquals(res(R.string.payment_failure), ShadowToast.getTextOfLatestToast());
        // The round's shares left must be unchanged, so an unpaid order reserves nothing.
        assertEquals(broke.maxCount, order("2").maxCount);
    }

    @Test
    public void failedRoundsRequestShowsTheFailureText() {
        // The next ONELIST request fails, so the list must toast the failure text and show its
        // empty-state view.
        server.failNext("ONELIST");
        PanicBuyingActivtiyOne one = TestShop.open(PanicBuyingActivtiyOne.class);
        TestShop.waitFor("failure toast", () -> res(R.string.failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, one.noGoodsText.getVisibility());
    }

    @Test
    public void hintShowsTheGoldDropWhoseButtonOpensMyRecords() {
        TestShop.signIn("13800110104");
        // The hint flag makes the one-yuan list show the gold popup for this user once its rounds
        // load.
        server.setHint("13800110104", true);
        PanicBuyingActivtiyOne one = oneYuan();
        TestShop.waitFor("gold drop", () -> one.dialog != null && one.dialog.isShowing());
        // The popup's button must start my records.
        one.dialog.getContentView().findViewById(R.id.btn_ikow).performClick();
        assertEquals(IndianaRecordsListActivity.class.getName(), TestShop.started(one).getComponent().getClassName());
    }

    @Test
    public void buyersShowListsPicturesThatOpenAndAVideoPlayingInlineThenFullScreen() {
        TheSunActivity sun = TestShop.open(TheSunActivity.class);
        TestShop.waitFor("posts", () -> sun.adapter != null && sun.adapter.getCount() >= 2);
        // The loop finds the two posts by their content text. The -1 start values stay only if a
        // post is absent, and row() would then fail.
        int pictures = -1, video = -1;
        for (int i = 0; i < sun.adapter.getCount(); i++) {
            Object content = sun.adapter.items.get(i).get("content");
            pictures = "Won the umbrella with one share!".equals(content) ? i : pictures;
            video = "Unboxing video.".equals(content) ? i : video;
        }
        row(sun.listView, pictures).findViewById(R.id.child_lay2).performClick();
        Intent pager = shadowOf(sun).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // The picture post passes its two pictures to the pager as the pictureList extra.
        assertEquals(2, ((java.util.List<?>) pager.getSerializableExtra("pictureList")).size());

        String url = sun.adapter.items.get(video).get("video").toString();
        // Media info is registered for each URL, giving a 3000 ms duration and no preparation
        // delay, before anything plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View row = row(sun.listView, video);
        row.findViewById(R.id.play_btn).performClick();
        // Copied into an effectively final local because video is reassigned in the loop and the
        // lambda cannot capture it.
        int playing = video;
        TestShop.waitFor("inline video", () -> sun.playingPosition == playing && VideoPlayerManager.getMediaPlayer().isPlaying());
        sun.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   // as the manifest asks; Robolectric does not apply it
        row.findViewById(R.id.expand).performClick();
        VideoPlayerTwoActivity full = TestShop.next(sun, VideoPlayerTwoActivity.class);
        assertEquals(url, full.getIntent().getStringExtra("video_url"));

        // A second video served from the test server's /files path plays in VideoPlayerActivity,
        // opened directly with an empty img_url.
        String home = TestShop.server().baseUrl() + "/files/home.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Robolectric.buildActivity(VideoPlayerActivity.class, new Intent(TestShop.app(), VideoPlayerActivity.class)
                .putExtra("video_url", home).putExtra("img_url", "")).setup();
        // Both checks use the player held by VideoPlayerManager: it must be playing, and its data
        // source must be the home video.
        TestShop.waitFor("home video full screen", () -> VideoPlayerManager.getMediaPlayer().isPlaying()
                && DataSource.toDataSource(home).equals(shadowOf(VideoPlayerManager.getMediaPlayer()).getDataSource()));
    }
}

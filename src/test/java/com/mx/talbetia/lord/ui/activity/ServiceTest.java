/*
 * Covers favourites, the message box, the about and after-sales screens, warranty cards and the
 * home screen's customer-service dialog, each against a fresh ShopServer. Tests seed the user's
 * lists directly on the server object (favs, cards) and read server lists back (cart, questions)
 * to show that the app's requests reached it. badge tells which picture the home message icon
 * shows, from its resource id or its bitmap path. Several checks rely on static state the app
 * fills while it runs: GlobalState, AppPrefs and DialogUtils.dialog.
 */
package com.mx.talbetia.lord.ui.activity;

import static com.mx.talbetia.lord.ui.activity.TestShop.res;
import static com.mx.talbetia.lord.ui.activity.TestShop.row;
import static com.mx.talbetia.lord.ui.activity.TestShop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.StringUtil;

import common.GlobalState;
import dialog.DialogUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Favourites, messages, about, after-sales, warranty cards and the service dialog. */
@RunWith(AppTestRunner.class)
public class ServiceTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    @Test
    public void favouritesRemoveOneAddOneToTheCartAndOpenItsGoods() {
        TestShop.signIn("13800080011");
        // favs is the list the server answers from, so maps added here appear on the screen, and
        // the later removal can be checked on this same list.
        List<Map<String, String>> favs = server.user("13800080011").favs;
        favs.add(Map.of("id", "80011", "gid", "103", "pid", "1032"));
        // The second favourite has an empty pid, and it is the one left after the first is
        // removed.
        favs.add(Map.of("id", "80012", "gid", "105", "pid", ""));
        MyCollectionActivity screen = TestShop.open(MyCollectionActivity.class);
        TestShop.waitFor("favourites", () -> screen.collectionAdapter != null);
        assertEquals(2, screen.collectionAdapter.getCount());
        View row = row(screen.collectionListView, 0);
        assertEquals(StringUtil.formatText("Rice cooker"), text(row, R.id.name));
        // The attribute text comes from the server's data for product 1032, not from the favourite
        // map.
        assertEquals("Red", text(row, R.id.attribute));

        row.findViewById(R.id.add_btn).performClick();
        TestShop.waitFor("added dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The add button must send both the goods id and the product id, which show up as the
        // first line of the server's cart.
        Map<String, String> line = server.user("13800080011").cart.get(0);
        assertEquals("103", line.get("gid"));
        assertEquals("1032", line.get("pid"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        // click_lay opens the goods detail with the favourite's gid as "id" and its pid as "pid".
        row.findViewById(R.id.click_lay).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("103", goods.getStringExtra("id"));
        assertEquals("1032", goods.getStringExtra("pid"));

        // Removing takes two clicks, delete_btn and then pic_delete on the same row.
        row.findViewById(R.id.delete_btn).performClick();
        row.findViewById(R.id.pic_delete).performClick();
        TestShop.waitFor("removed", () -> screen.collectionAdapter.getCount() == 1);
        // The removal reaches the server's list, leaving only the favourite with gid 105.
        assertEquals(1, favs.size());
        assertEquals("105", favs.get(0).get("gid"));
    }

    @Test
    public void failedFavouritesRequestShowsTheFailureText() {
        TestShop.signIn("13800080012");
        // The next UFL request, the one the favourites screen sends on opening, fails.
        server.failNext("UFL");
        TestShop.open(MyCollectionActivity.class);
        TestShop.waitFor("failure text", () -> res(R.string.failure).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void askedQuestionIsKeptByTheServerAndShownInTheMessages() {
        TestShop.signIn("13800080013");
        MessageBoxActivity box = TestShop.open(MessageBoxActivity.class);
        TestShop.waitFor("messages", () -> box.messageAdapter != null);
        // A signed-in user starts with two messages from the server.
        assertEquals(2, box.messageAdapter.getCount());

        box.findViewById(R.id.editor_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.dialog_editText)).setText("Do you sell rice?");
        ask.findViewById(R.id.positiveButton).performClick();
        // The question must come back as a third row after the server stores it, not only be added
        // on the phone.
        TestShop.waitFor("question in the list", () -> box.messageAdapter.getCount() == 3);
        assertEquals("Do you sell rice?", server.user("13800080013").questions.get(0).get("content"));
        View row = row(box.messageList, 2);
        // The question's row starts with the_problem text followed by the question; startsWith
        // leaves room for anything shown after it.
        assertTrue(text(row, R.id.qcontent).startsWith(res(R.string.the_problem) + "Do you sell rice?"));
        assertTrue(!ask.isShowing());
    }

    @Test
    public void emptyQuestionIsNotSent() {
        TestShop.signIn("13800080014");
        MessageBoxActivity box = TestShop.open(MessageBoxActivity.class);
        TestShop.waitFor("messages", () -> box.messageAdapter != null);
        // The UASK count is taken before the click, so an unchanged count after run(100) proves
        // that an empty question sent nothing.
        int asked = server.count("UASK");
        box.findViewById(R.id.editor_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.positiveButton).performClick();
        TestShop.run(100);
        assertEquals(asked, server.count("UASK"));
        // The dialog stays open after an empty question, letting the user type one.
        assertTrue(ask.isShowing());
    }

    @Test
    public void signedOutMessagesShowTheShopsNoticesAndReplyOpensTheLogin() {
        MessageBoxActivity box = TestShop.open(MessageBoxActivity.class);
        TestShop.waitFor("messages", () -> box.messageAdapter != null);
        View row = row(box.messageList, 0);
        // Signed out, the rows are the shop's notices: content, a tab, then the time in
        // parentheses.
        assertEquals("The shop is open on holidays. \t(2016-01-02 10:00:00)", text(row, R.id.qcontent));
        row.findViewById(R.id.button).performClick();
        Intent login = shadowOf(box).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login started from a reply carries "home" as its from extra.
        assertEquals("home", login.getStringExtra("from"));
    }

    /** "sel" or "nor": the badge picture, from the theme's file or the app's drawable. */
    static String badge(HomeFragment tab) {
        // getCreatedFromResId gives -1 when the drawable did not come from a resource; the picture
        // loaded from the theme's file is then known by its bitmap's path instead.
        android.graphics.drawable.Drawable d = tab.messageBoxImage.getDrawable();
        int id = shadowOf(d).getCreatedFromResId();
        String from = id != -1 ? TestShop.app().getResources().getResourceName(id)
                : shadowOf(((android.graphics.drawable.BitmapDrawable) d).getBitmap()).getCreatedFromPath();
        // Any name or path containing home_xx_sel counts as "sel", and everything else as "nor".
        return from.contains("home_xx_sel") ? "sel" : "nor";
    }

    @Test
    public void homeBadgeMarksNewMessagesUntilTheBoxIsOpened() {
        HomeFragment tab = TestShop.fragment(TestShop.home().get(), HomeFragment.class);
        // Two message ids from the server mark new messages, so the badge starts as "sel".
        TestShop.waitFor("message ids", () -> tab.messageIds.size() == 2);
        assertEquals("sel", badge(tab));
        tab.messageBoxImage.getRootView().findViewById(R.id.the_message_box_lay).performClick();
        // The badge clears on the click itself, before the message box activity is checked.
        assertEquals("nor", badge(tab));
        TestShop.next(tab.getActivity(), MessageBoxActivity.class);
        tab.requestMessageList();
        // After a second fetch the ids grow to four, yet the badge stays "nor": ids already seen
        // before opening the box do not mark it again.
        TestShop.waitFor("messages again", () -> tab.messageIds.size() == 4);
        assertEquals("nor", badge(tab));
    }

    @Test
    public void aboutShowsTheServersTextAndTheVersionName() throws Exception {
        AboutOurActivity about = TestShop.open(AboutOurActivity.class);
        TestShop.waitFor("about text", () -> about.aboutTitle.getText().length() > 0);
        assertEquals("About the Stand-in Shop", about.aboutTitle.getText().toString());
        assertEquals("We sell everyday goods at fair prices.\nOpen 9:00-21:00 every day.", about.aboutContent.getText().toString());
        // The version name is read from the package manager, so this check follows the build
        // instead of a fixed string.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(version, text(about.getWindow().getDecorView(), R.id.about_our_version));
    }

    @Test
    public void afterSalesShowsTheHomeConfiguration() {
        TestShop.home();
        // The after-sales screen reads the home configuration in GlobalState.currentItem, so home
        // must have loaded it before the screen opens.
        TestShop.waitFor("home configuration", () -> GlobalState.currentItem != null);
        AfterServiceActivity after = TestShop.open(AfterServiceActivity.class);
        View v = after.getWindow().getDecorView();
        assertEquals("2 Market Street, Canton", text(v, R.id.after_the_address));
        assertEquals("Mr Li", text(v, R.id.after_the_contact));
        assertEquals("020-5550101", text(v, R.id.after_the_phone));
        assertEquals("Returns within 7 days.", text(v, R.id.after_the_detailed));
        assertEquals("Prices include tax.", text(v, R.id.after_the_accessories));
    }

    @Test
    public void warrantyCardsShowTheirInfoAndRecords() {
        TestShop.signIn("13800080015");
        // Map.of takes at most ten pairs and this card uses eight; m_log holds the card's records
        // as a list of maps, shown when the record is expanded.
        server.user("13800080015").cards.add(Map.of("id", "80015", "gid", "103", "goods_name", "Rice cooker", "good_unique", "WC80015",
                "addtime", "2016-02-01 10:00:00", "warrant", "12", "description", "White, 3 litres",
                "m_log", List.of(Map.of("addtime", "2016-03-01 09:00:00", "info", "Lid replaced"))));
        // The "from" extra is set as the personal centre would set it when opening the cards.
        Intent intent = new Intent(TestShop.app(), WarrantyCardActivity.class).putExtra("from", "myactivity");
        WarrantyCardActivity cards = Robolectric.buildActivity(WarrantyCardActivity.class, intent).setup().get();
        TestShop.waitFor("cards", () -> cards.adapter != null);
        assertEquals(1, cards.adapter.getCount());
        View row = row(cards.resultListView, 0);
        assertEquals("Rice cooker", text(row, R.id.product_name));
        assertEquals("WC80015", text(row, R.id.product_labeling));
        // The warranty is the months number, a tab, then the months string.
        assertEquals("12\t" + res(R.string.months), text(row, R.id.warranty_time));

        // warranty_record toggles: its text changes to records_warranty2 and the record layout
        // shows; but_hidden restores both.
        row.findViewById(R.id.warranty_record).performClick();
        assertEquals(res(R.string.records_warranty2), text(row, R.id.warranty_record));
        assertEquals(View.VISIBLE, row.findViewById(R.id.warranty_record_lay).getVisibility());
        assertEquals("Lid replaced", text(row, R.id.record_warranty_describe));
        row.findViewById(R.id.but_hidden).performClick();
        assertEquals(res(R.string.records_warranty), text(row, R.id.warranty_record));
        assertEquals(View.GONE, row.findViewById(R.id.warranty_record_lay).getVisibility());
    }

    @Test
    public void serviceDialogCallsTheShopAndOpensTheMapFromTheStandIn() {
        HomeFragment tab = TestShop.fragment(TestShop.home().get(), HomeFragment.class);
        // The service phone is saved to preferences from the home configuration, so the dialog is
        // opened only after it is there.
        TestShop.waitFor("service phone", () -> AppPrefs.getInstance().getPreferences().getString("phone", "").length() > 0);
        View header = tab.messageBoxImage.getRootView();
        header.findViewById(R.id.contact_customer_lay).performClick();
        // The dialog is kept in the static DialogUtils.dialog, which is how the test reaches it.
        assertTrue(text(DialogUtils.dialog.findViewById(R.id.kefu_phone)).contains("020-5550100"));
        DialogUtils.dialog.findViewById(R.id.boda).performClick();
        Intent call = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-5550100", call.getDataString());
        // Calling also dismisses the dialog, which is why the second part opens it again.
        assertTrue(!DialogUtils.dialog.isShowing());

        header.findViewById(R.id.contact_customer_lay).performClick();
        DialogUtils.dialog.findViewById(R.id.gotomap).performClick();
        HtmlActivity map = TestShop.next(tab.getActivity(), HtmlActivity.class);
        String url = map.getIntent().getStringExtra("addressUrl");
        // The map link is built on the server's base URL with the shop's address URL-encoded, with
        // spaces as %20 and the comma as %2C.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("q=1%20Market%20Street%2C%20Canton&"));
    }
}

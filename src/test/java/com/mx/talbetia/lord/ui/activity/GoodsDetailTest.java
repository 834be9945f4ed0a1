/*
 * Opens GoodsDetailActivity for goods from the ShopServer's catalogue and follows each action
 * either to the server or to the next screen. The detail helper returns only once pagerAdapter
 * exists, that is, once the INFO reply has been shown. Tests compare texts through TestShop.text,
 * money and res, and read each user's cart and favourites from the server. Signed-in tests each
 * use a different phone number, so their server state stays apart; signed-out tests check that the
 * login screen opens and no request is sent.
 */
package com.mx.talbetia.lord.ui.activity;

import static com.mx.talbetia.lord.ui.activity.TestShop.money;
import static com.mx.talbetia.lord.ui.activity.TestShop.res;
import static com.mx.talbetia.lord.ui.activity.TestShop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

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

/** Goods detail: pictures, attributes, favourite, add to cart, buy now, text-and-picture detail and share. */
@RunWith(AppTestRunner.class)
public class GoodsDetailTest {
    private ShopServer server;

    @Before
    public void setUp() {
        // A new server per test resets the catalogue, users and request counts.
        server = TestShop.fresh();
    }

    /** The detail as a goods list opens it (id, pid ""), loaded from the server. */
    static GoodsDetailActivity detail(String id) {
        // An empty pid is what a goods list passes. For goods 103 the detail then ends up with
        // shopId 1031.
        Intent intent = new Intent(TestShop.app(), GoodsDetailActivity.class).putExtra("id", id).putExtra("pid", "");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // pagerAdapter is set only after a successful INFO reply; the failure test shows it stays
        // null otherwise.
        TestShop.waitFor("goods detail", () -> detail.pagerAdapter != null);
        return detail;
    }

    @Test
    public void detailShowsTheGoodsAndAPictureTapOpensThePagerWithItsPictures() {
        GoodsDetailActivity detail = detail("103");
        assertEquals("Rice cooker", text(detail.findViewById(R.id.detail_goods_name)));
        assertEquals(money("259.00"), text(detail.findViewById(R.id.detail_price)));
        // The original price is shown as the the_original_price string followed by the formatted
        // amount.
        assertEquals(res(R.string.the_original_price) + money("299.00"), text(detail.findViewById(R.id.original_price)));
        assertEquals("8", text(detail.findViewById(R.id.detail_amount)));
        assertEquals(3, detail.viewPager.getAdapter().getCount());

        // Gives queued work 50 ms to run before a page is tapped.
        TestShop.run(50);
        // Tapping picture 1 opens the pager with all three pictures, but the pager starts at item
        // 0, not at the tapped picture.
        detail.pagerAdapter.pages.get(1).performClick();
        ImagePagerActivity pager = TestShop.next(detail, ImagePagerActivity.class);
        assertEquals(3, pager.viewPager.getAdapter().getCount());
        assertEquals(0, pager.viewPager.getCurrentItem());
        assertTrue(pager.pictureList.get(1).endsWith("g103b.png"));
        pager.viewPager.setCurrentItem(2);
        assertEquals(2, pager.viewPager.getCurrentItem());
        pager.closeButton.performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void chosenAttributeGoesWithTheGoodsIntoTheCart() {
        TestShop.signIn("13800080001");
        GoodsDetailActivity detail = detail("103");
        // The INFO count is taken first, so the test can check that choosing an attribute reloads
        // the detail exactly once.
        int infos = server.count("INFO");
        assertEquals("1031", detail.shopId);
        detail.findViewById(R.id.shop_attributes).performClick();
        PopupWindow popup = shadowOf(TestShop.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RadioGroup choices = popup.getContentView().findViewById(R.id.id_flowlayout);
        assertEquals(2, choices.getChildCount());
        // Child 1 is the "Red" attribute, whose shopId is 1032.
        choices.getChildAt(1).performClick();
        popup.getContentView().findViewById(R.id.btn_determine).performClick();
        assertFalse(popup.isShowing());

        // Confirming closes the popup and requests the detail again. The wait ends when shopId has
        // changed to 1032.
        TestShop.waitFor("detail with the chosen attribute", () -> "1032".equals(detail.shopId));
        assertEquals(res(R.string.the_selected_attributes) + "Red", text(detail.findViewById(R.id.shop_attributes)));
        assertEquals(infos + 1, server.count("INFO"));
        detail.findViewById(R.id.addto_cart).performClick();
        // The cart line must carry the goods id, the chosen attribute 1032 as pid and a count of
        // 1.
        TestShop.waitFor("cart line", () -> !server.user("13800080001").cart.isEmpty());
        Map<String, String> line = server.user("13800080001").cart.get(0);
        assertEquals("103", line.get("gid"));
        assertEquals("1032", line.get("pid"));
        assertEquals("1", line.get("count"));
    }

    @Test
    public void favouriteIsKeptByTheServerAndListedInMyFavourites() {
        TestShop.signIn("13800080002");
        GoodsDetailActivity detail = detail("105");
        detail.findViewById(R.id.collection).performClick();
        // The server's reply is marked by the has_joined_collection toast; only then is the
        // server's favourites list read.
        TestShop.waitFor("favourite", () -> res(R.string.has_joined_collection).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("105", server.user("13800080002").favs.get(0).get("gid"));

        // A newly built favourites screen lists what the server keeps: one entry, the Phone
        // charger, which is goods 105.
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TestShop.waitFor("favourites", () -> favourites.collectionAdapter != null);
        assertEquals(1, favourites.collectionListView.getAdapter().getCount());
        assertEquals("Phone charger", ((Map<?, ?>) favourites.collectionAdapter.getItem(0)).get("name"));
    }

    @Test
    public void addToCartPutsTheGoodsInTheServersCartAndOffersTheCart() {
        TestShop.signIn("13800080003");
        GoodsDetailActivity detail = detail("105");
        detail.findViewById(R.id.addto_cart).performClick();
        // Adding to the cart shows a dialog. Its positive button continues shopping, while the
        // negative one opens the cart and finishes the detail.
        TestShop.waitFor("added dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> line = server.user("13800080003").cart.get(0);
        assertEquals("105", line.get("gid"));
        assertEquals("1", line.get("count"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(res(R.string.continue_tobuy), text(dialog.findViewById(R.id.positiveButton)));
        dialog.findViewById(R.id.negativeButton).performClick();
        Intent cart = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void buyNowOpensTheCheckoutWithThisGoods() {
        TestShop.signIn("13800080004");
        GoodsDetailActivity detail = detail("102");
        detail.findViewById(R.id.buy).performClick();
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyCheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // Buy now passes from "1" and the goods id to the checkout, then finishes the detail.
        assertEquals("1", checkout.getStringExtra("from"));
        assertEquals("102", checkout.getStringExtra("id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void textAndPictureDetailAndShareOpenFromTheDetail() {
        GoodsDetailActivity detail = detail("102");
        detail.findViewById(R.id.graphic_details).performClick();
        HtmlGraphicDetailsActivity page = TestShop.next(detail, HtmlGraphicDetailsActivity.class);
        String url = page.getIntent().getStringExtra("strUrl");
        // The text-and-picture page URL lies under the server's base and ends with /id/ plus the
        // goods id.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith("/id/102"));

        detail.findViewById(R.id.right_share_btn).performClick();
        // Share starts a chooser that wraps a send intent, whose subject holds the goods name.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("Green tea"));
    }

    @Test
    public void signedOutFavouriteAndAddToCartOpenTheLoginAndSendNothing() {
        GoodsDetailActivity detail = detail("105");
        // The sum of favourite (UFA) and cart (UCA) requests is taken first. If it is unchanged
        // after the wait, neither tap sent anything.
        int sent = server.count("UFA") + server.count("UCA");
        detail.findViewById(R.id.collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.addto_cart).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Add to cart tags the login intent with from "goodsDetail".
        assertEquals("goodsDetail", login.getStringExtra("from"));
        TestShop.run(100);
        assertEquals(sent, server.count("UFA") + server.count("UCA"));
    }

    @Test
    public void failedDetailRequestLeavesTheScreenEmpty() {
        // The next INFO request fails. Waiting on the count shows the failed request was answered,
        // and run(200) gives the app time to handle the reply.
        server.failNext("INFO");
        int infos = server.count("INFO");
        Intent intent = new Intent(TestShop.app(), GoodsDetailActivity.class).putExtra("id", "105").putExtra("pid", "");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TestShop.waitFor("failed INFO", () -> server.count("INFO") == infos + 1);
        TestShop.run(200);
        // After a failed INFO, no entry is selected, no pager is built and the goods name stays
        // empty.
        assertNull(GlobalState.selectedEntry);
        assertNull(detail.pagerAdapter);
        assertEquals("", text(detail.findViewById(R.id.detail_goods_name)));
    }
}

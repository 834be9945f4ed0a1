package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.AppPrefs;
import com.mx.talbetia.lord.common.util.StringUtil;

import common.GlobalState;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Browse and search goods: categories, tags and more goods, search, brand and web pages. */
@RunWith(AppTestRunner.class)
public class BrowseTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    /** The visible texts under the view once the screen has been laid out and drawn. */
    static List<String> shown(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return TestShop.texts(view);
    }


    static void assertShows(View view, String text) {
        List<String> texts = shown(view);
        assertTrue(text + " not in " + texts, texts.contains(text) || texts.contains(StringUtil.formatText(text)));
    }

    @Test
    public void slidingMenuListsCategoriesAndASubCategoryOpensItsGoodsPaged() {
        HomeActivity home = TestShop.home().get();
        TestShop.waitFor("home", () -> home.findViewById(R.id.category_btn_lay) != null);
        home.findViewById(R.id.category_btn_lay).performClick();
        TestShop.waitFor("categories in the menu", () -> home.listView != null && home.listView.getAdapter() != null);
        assertEquals(1, server.count("CLIST"));
        ListView menu = home.listView;
        assertShows(menu, "Stationery");
        menu.performItemClick(null, 3, 3);
        TypeActivity type = TestShop.next(home, TypeActivity.class);
        assertShows(type.findViewById(R.id.left_listview), "Pens");
        assertShows(type.rightListView, "Pencils");
        assertFalse(home.getSlidingMenu().isMenuShowing());
        type.rightListView.performItemClick(null, 0, 0);
        CommonGoodsListActivity list = TestShop.next(type, CommonGoodsListActivity.class);
        TestShop.waitFor("first page", () -> list.goodsAdapter != null);
        assertShows(list.goodsListView, "Gel pen No. 12");
        assertEquals(10, GlobalState.filterItems.size());
        TestShop.loaded(() -> TestShop.scrollToEnd(list.goodsListView));
        TestShop.waitFor("second page", () -> GlobalState.filterItems.size() == 12 && !list.isLoadingMore);
        TestShop.scrollToEnd(list.goodsListView);
        // the last page: no more data stops paging with the app's footer
        TestShop.waitFor("no more", () -> !list.hasMore);
        assertEquals(3, server.count("GCATE"));
        assertEquals(View.VISIBLE, list.noGoodsText.getVisibility());
        // a sub-category without sub-categories of its own opens its (empty) list from the left pane
        ((ListView) type.findViewById(R.id.left_listview)).performItemClick(null, 1, 1);
        CommonGoodsListActivity paper = TestShop.next(type, CommonGoodsListActivity.class);
        TestShop.waitFor("empty category", () -> paper.noGoodsButton.getVisibility() == View.VISIBLE);
    }

    static CommonGoodsListActivity goodsList(int from, String key, String value) {
        Intent intent = new Intent(TestShop.app(), CommonGoodsListActivity.class).putExtra("from", from).putExtra("name", "Today").putExtra(key, value);
        return Robolectric.buildActivity(CommonGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void homeTagListAndTheThreeTabsOfMoreGoods() {
        CommonGoodsListActivity tag = goodsList(2, "attr", "1");
        TestShop.waitFor("tag goods", () -> tag.goodsAdapter != null);
        assertShows(tag.goodsListView, "Umbrella (points)");
        assertEquals(3, GlobalState.tagItems.size());

        MoreGoodsActivity more = Robolectric.buildActivity(MoreGoodsActivity.class).setup().get();
        TestShop.waitFor("all goods", () -> more.goodsAdapter != null);
        assertEquals(10, GlobalState.categoryItems.size());
        more.findViewById(R.id.the_hasin_lay).performClick();
        TestShop.waitFor("discount goods", () -> more.goodsAdapter != null);
        assertShows(more.goodsList, "Phone charger");
        assertEquals(3, GlobalState.menuItems.size());
        GlobalState.menuItems.get(2).remove("id");   // a last row without an id asks for no page
        TestShop.scrollToEnd(more.goodsList);
        assertFalse(more.isLoading);
        assertEquals(View.GONE, more.loadingLayout.getVisibility());
        more.findViewById(R.id.the_has_announced_lay).performClick();
        TestShop.waitFor("points goods", () -> more.pagedAdapter != null);
        assertShows(more.goodsList, "Tea cup (points)");
        assertEquals(2, GlobalState.cartItems.size());
    }

    @Test
    public void searchListsResultsKeepsHistoryAndSearchesTheVoiceText() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchEdit.setText("pen");
        search.findViewById(R.id.search_btn).performClick();
        CommonGoodsListActivity list = TestShop.next(search, CommonGoodsListActivity.class);
        TestShop.waitFor("results", () -> list.goodsAdapter != null);
        TestShop.loaded(() -> TestShop.scrollToEnd(list.goodsListView));
        TestShop.waitFor("second page", () -> GlobalState.sortItems.size() == 12 && !list.isLoadingMore);
        TestShop.scrollToEnd(list.goodsListView);
        TestShop.waitFor("no more", () -> !list.hasMore);
        assertEquals(TestShop.res(R.string.nomore_data), ShadowToast.getTextOfLatestToast());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertShows(again.historyListView, "pen");
        again.findViewById(R.id.voice_search).performClick();
        ViewGroup voice = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(voice, EditText.class)).setText("tea");
        find(voice, Button.class).performClick();
        CommonGoodsListActivity voiced = TestShop.next(again, CommonGoodsListActivity.class);
        TestShop.waitFor("voice results", () -> voiced.goodsAdapter != null);
        assertShows(voiced.goodsListView, "Green tea");
        assertEquals("[\"tea\",\"pen\"]", AppPrefs.getInstance().getPreferences().getString("search", ""));

        again.footerView.performClick();
        assertEquals("", AppPrefs.getInstance().getPreferences().getString("search", ""));
        assertEquals(View.GONE, again.historyListView.getVisibility());
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void emptySearchWordIsRefusedAndSendsNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        int sent = server.count("GSEARCH");
        search.searchEdit.setText("   ");
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(TestShop.res(R.string.please_enter), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        TestShop.run(100);
        assertEquals(sent, server.count("GSEARCH"));
    }

    @Test
    public void failedListRequestShowsTheFailureText() {
        server.failNext("GATTR");
        CommonGoodsListActivity list = goodsList(2, "attr", "2");
        TestShop.waitFor("failure toast", () -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(list.goodsAdapter);
    }

    @Test
    public void brandPageFromTheHomeHeaderAndTheAdPage() {
        HomeActivity home = TestShop.home().get();
        TestShop.waitFor("service info", () -> GlobalState.currentItem != null && home.findViewById(R.id.home_header_imag) != null);
        home.findViewById(R.id.home_header_imag).performClick();
        BrandActivity brand = TestShop.next(home, BrandActivity.class);
        assertShows(brand.findViewById(R.id.home_after), "A small shop that sells everyday goods.");
        assertShows(brand.findViewById(R.id.home_after), "Stand-in Shop");

        String page = server.baseUrl() + "/page/ad-spring.html";
        Intent intent = new Intent(home, HtmlGraphicDetailsActivity.class).putExtra("title", "").putExtra("strUrl", page);
        HtmlGraphicDetailsActivity ad = Robolectric.buildActivity(HtmlGraphicDetailsActivity.class, intent).setup().get();
        assertEquals(page, shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.return_btn).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.goods_detail_top).getVisibility());
    }
}

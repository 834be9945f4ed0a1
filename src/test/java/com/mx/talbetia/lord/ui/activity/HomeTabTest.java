/*
 * Walks the home tab end to end against a fresh shop server. It waits for the first page and three
 * galleries, follows the message box, pages by scrolling, returns to top, refreshes and opens a
 * goods row. The checks read GlobalState.bannerItems, which the tab grows and trims, and the
 * server's request counters. The steps therefore share one activity and must run in this order.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mx.store8172.R;

import common.GlobalState;


import org.junit.Test;
import org.junit.runner.RunWith;

import shopserver.ShopServer;

/** The home tab from the start: the server's goods, paging, refresh, return to top, a goods opened. */
@RunWith(AppTestRunner.class)
public class HomeTabTest {


    @Test
    public void homeTabShowsTheServersGoodsPagesRefreshesAndOpensAGoods() {
        ShopServer server = TestShop.fresh();
        HomeActivity home = TestShop.home().get();
        HomeFragment tab = TestShop.fragment(home, HomeFragment.class);
        // The first page must hold exactly ten items; the return-to-top and refresh steps later
        // expect the list back at that same size.
        TestShop.waitFor("first page", () -> tab.goodsAdapter != null && GlobalState.bannerItems.size() == 10);
        TestShop.waitFor("galleries", () -> tab.todaysRecommendationGallery.getChildCount() > 0
                && tab.hotThisWeekGallery.getChildCount() > 0 && tab.guessYouLikeGallery.getChildCount() > 0);
        assertTrue(TestShop.texts(tab.goodsListView).contains("Rice cooker"));
        home.findViewById(R.id.the_message_box_lay).performClick();
        assertEquals(MessageBoxActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ListView list = tab.goodsListView;
        // The scroll runs inside TestShop.loaded. The wait after it needs more than ten items with
        // isRefreshing false, so a second page must have been appended and finished.
        TestShop.loaded(() -> TestShop.scrollToEnd(list));
        TestShop.waitFor("second page", () -> GlobalState.bannerItems.size() > 10 && !tab.isRefreshing);

        tab.returnToTopButton.performClick();
        // Idling the main looper runs the work the button posted before the size and scroll
        // position are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Return to top cuts the list back to the first page of ten and shows position 0.
        assertEquals(10, GlobalState.bannerItems.size());
        assertEquals(0, list.getFirstVisiblePosition());

        // The INDEX count is taken before the refresh so the wait can demand exactly one more
        // request; for example, 2 before means done at 3.
        int index = server.count("INDEX");
        // The refresh listener is called directly with the pull view instead of simulating a drag
        // gesture.
        TestShop.loaded(() -> new HomeRefreshListener(tab).onRefresh(tab.pullRefreshView));
        TestShop.waitFor("refresh", () -> server.count("INDEX") == index + 1 && GlobalState.bannerItems.size() == 10);

        // Passing a null convertView builds a fresh row for item 0. Its click must start the goods
        // detail carrying that item's id.
        View row = tab.goodsAdapter.getView(0, null, list);
        row.findViewById(R.id.goods_item_layout).performClick();
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(GlobalState.bannerItems.get(0).get("id"), goods.getStringExtra("id"));
    }
}

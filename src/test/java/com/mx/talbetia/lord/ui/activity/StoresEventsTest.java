/*
 * Tests the stores tab (paging, locating, searching, opening a store), one store's goods, and the
 * event list, one event and its share intent, against a fresh ShopServer. The screens keep their
 * rows in GlobalState lists (recentItems for stores, categoryItems for a store's goods, orderItems
 * for events), and the tests read those lists to see what arrived. Helpers open the tab, scroll to
 * the end for the next page, search, and pull a list down to refresh.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.StringUtil;

import common.GlobalState;

import java.util.List;
import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Nearby stores (the stores tab, one store's goods) and events (list, one event, share). */
@RunWith(AppTestRunner.class)
public class StoresEventsTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = TestShop.fresh();
    }

    /** The home screen's stores tab, opened by its tab button. */
    private static AroundStoreFragment storesTab() {
        // Opens home and clicks home_event_lay, the button that shows the stores fragment.
        return TestShop.tab(TestShop.home().get(), R.id.home_event_lay, AroundStoreFragment.class);
    }

    private static AroundStoreFragment storesListed() {
        AroundStoreFragment tab = storesTab();
        // A non-null adapter means the first page of stores has been answered.
        TestShop.waitFor("first stores", () -> tab.adapter != null);
        return tab;
    }


    /** Scrolls the list to rest at its end, which makes the screens ask for the next page. */
    private static void scrolledToEnd(ListView list, IntSupplier size, int expected) {
        TestShop.loaded(() -> TestShop.scrollToEnd(list));
        // size reads the screen's GlobalState list, and expected is the total once the next page
        // is in.
        TestShop.waitFor("next page", () -> size.getAsInt() == expected);
    }

    /** Types the name into the slid-in search bar and searches. */
    private static void search(AroundStoreFragment tab, String name) {
        tab.getView().findViewById(R.id.search_title).performClick();
        // The search bar slides in, so the text is set only once it is visible.
        TestShop.waitFor("search bar", () -> tab.searchBarLayout.getVisibility() == View.VISIBLE);
        tab.searchEdit.setText(name);
        TestShop.loaded(() -> tab.getView().findViewById(R.id.search_btn).performClick());
    }

    private static String name(int i) {
        // The stores tab keeps its rows in GlobalState.recentItems, and app_name is each store's
        // name.
        return (String) GlobalState.recentItems.get(i).get("app_name");
    }

    @Test
    public void storesNearThePositionArePagedSearchedAndOpen() {
        // Two stores per page, so the third store can only arrive with the next page.
        server.setPageSize(2);
        AroundStoreFragment tab = storesListed();
        assertEquals("Market Street Store", name(0));

        ShadowLocationManager device = shadowOf((LocationManager) tab.getActivity().getSystemService(Context.LOCATION_SERVICE));
        device.setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);   // next to Hill Park Digital
        fix.setLongitude(113.4);
        fix.setLatitude(23.25);
        // The fix is placed next to the store the next lines expect to come first.
        device.simulateLocation(fix);
        // Running the looper once delivers the fix to the app's listener before the location
        // button asks for stores near it.
        TestShop.run(0);   // the fix reaches the app's listener
        TestShop.loaded(() -> tab.getView().findViewById(R.id.left_single_location).performClick());
        TestShop.waitFor("stores near the position", () -> "Hill Park Digital".equals(name(0)));
        // Three stores in all once the second page is loaded.
        scrolledToEnd(tab.listView, () -> GlobalState.recentItems.size(), 3);

        search(tab, "river");
        TestShop.waitFor("search result", () -> GlobalState.recentItems.size() == 1 && "River Road Store".equals(name(0)));
        TestShop.run(50);
        // findViewById on the list finds the first row's onclick view, which is the single search
        // result.
        tab.listView.findViewById(R.id.onclick).performClick();
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(AroundStoreListActivity.class.getName(), opened.getComponent().getClassName());
        // The store's uid and name go to the store screen as extras.
        assertEquals("s2", opened.getStringExtra("uid"));
        assertEquals("River Road Store", opened.getStringExtra("app_name"));
    }

    @Test
    public void aStoreShowsItsHeaderAndItsGoodsPagedEachOpeningItsGoods() {
        server.setPageSize(2);
        Intent intent = new Intent(TestShop.app(), AroundStoreListActivity.class).putExtra("uid", "s1").putExtra("app_name", "Market Street Store");
        AroundStoreListActivity store = Robolectric.buildActivity(AroundStoreListActivity.class, intent).setup().get();
        TestShop.waitFor("store goods", () -> store.listAdapter != null);
        assertEquals(View.VISIBLE, store.headerLayout.getVisibility());
        assertEquals("Market Street Store", store.shopNameView.getText().toString());
        assertEquals("1 Market Street, Canton", store.addressView.getText().toString());
        store.findViewById(R.id.around_store_telephone).performClick();
        // The telephone button starts an intent whose data is the store's tel: number.
        assertEquals("tel:020-5550110", shadowOf(store).getNextStartedActivity().getDataString());

        // The store's goods are kept in GlobalState.categoryItems, with three goods over two
        // pages.
        scrolledToEnd(store.storeListView, () -> GlobalState.categoryItems.size(), 3);
        store.storeListView.findViewById(R.id.goods_item_layout).performClick();
        Intent goods = shadowOf(store).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(GlobalState.categoryItems.get(0).get("id"), goods.getStringExtra("id"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheNoDataMessage() {
        AroundStoreFragment tab = storesListed();
        search(tab, "nowhere");
        // A search with no match shows temporarily_no_data as a toast and makes the no-stores text
        // visible.
        TestShop.waitFor("no-data message", () -> TestShop.res(R.string.temporarily_no_data).equals(ShadowToast.getTextOfLatestToast()));
        TestShop.waitFor("no stores text", () -> tab.noGoodsText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedStoresRequestShowsTheFailureText() {
        // Makes the first AROUND request fail; the toast text is compared with a literal, so the
        // default language must give "Failure".
        server.failNext("AROUND");
        AroundStoreFragment tab = storesTab();
        TestShop.waitFor("failure text", () -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, tab.noGoodsText.getVisibility());
    }

    /** Pulls the list down past the refresh header and lets go. */
    private static void pullToRefresh(View view) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 100 and moves to 160, then to 800, the last move and the lift
        // both at 800. The 700-pixel drag is what carries it past the refresh header; events are
        // 20 ms apart at x 50.
        float[] ys = {100, 160, 800, 800};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void eventListPagesRefreshesOnPullAndOpensAnEvent() {
        server.setPageSize(1);
        EventListActivity list = Robolectric.buildActivity(EventListActivity.class).setup().get();
        TestShop.waitFor("events", () -> list.eventAdapter != null);
        // The newest event, id "2", comes first.
        assertEquals("2", GlobalState.orderItems.get(0).get("id"));
        scrolledToEnd(list.eventList, () -> GlobalState.orderItems.size(), 2);

        int asked = server.count("ACTIVITY");
        // A pull only refreshes with the list at its top, so it is scrolled back up and laid out
        // before the drag.
        list.eventList.setSelection(0);
        TestShop.run(50);
        TestShop.loaded(() -> pullToRefresh(list.refreshView));
        // The refresh sends exactly one more ACTIVITY request and replaces the list with the first
        // page, which is one event.
        TestShop.waitFor("refreshed", () -> server.count("ACTIVITY") == asked + 1 && GlobalState.orderItems.size() == 1);

        TestShop.run(50);
        list.eventList.findViewById(R.id.onclick).performClick();
        EventActivity event = TestShop.next(list, EventActivity.class);
        TestShop.waitFor("event", () -> event.goodsAdapter != null);
        assertEquals(StringUtil.formatText("Tea week"), event.eventTitle.getText().toString());
    }

    @Test
    public void anEventShowsItsHeaderAndGoodsAndSharesThroughTheShareStandIn() {
        EventActivity event = Robolectric.buildActivity(EventActivity.class,
                new Intent(TestShop.app(), EventActivity.class).putExtra("id", "1")).setup().get();
        TestShop.waitFor("event", () -> event.goodsAdapter != null);
        assertEquals("2016-03-01 09:00:00", event.eventTime.getText().toString());
        assertEquals(2, event.goodsItems.size());
        assertEquals(View.VISIBLE, event.goodsTitle.getVisibility());
        TestShop.run(50);
        // Selecting the last row makes the list lay out its later rows so their texts can be read.
        event.goodsList.setSelection(event.goodsList.getCount() - 1);
        TestShop.run(50);
        List<String> texts = TestShop.texts(event.goodsList);
        assertTrue(texts.toString(), texts.contains(StringUtil.formatText("Rice cooker")));

        event.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(event).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser, with the actual send intent carried as its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Up to 20% off kitchen goods.", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text includes the event's picture path.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/pic/event1.png"));
    }
}

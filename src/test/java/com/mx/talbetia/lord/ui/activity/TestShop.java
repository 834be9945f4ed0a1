/*
 * Shared helpers for the screen tests. There is one lazily started ShopServer per JVM, which the
 * app finds through the shop.server system property. fresh resets that server's settings and every
 * public static object field of GlobalState, and the other helpers drive screens under
 * Robolectric. Most waits go through Tasks.waitFor, which lets the main looper run while real time
 * passes, because the app's work runs on other threads and posts back. A test calls fresh first,
 * may add server data with signIn or address, opens screens with open, home or next, and reads
 * them with row, text and texts.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.store.task.LoginTask;
import callback.TaskCallback;
import com.mx.store8172.R;
import com.mx.talbetia.lord.common.util.EncryptUtils;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import common.Constants;
import common.GlobalState;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import shopserver.ShopServer;

/** Test helper: the stand-in shop server started once, the app's state cleared, screens followed. */
public final class TestShop {
    /**
     * Kept for the whole JVM, so every test after the first reuses the same server and port; fresh
     * puts its settings back rather than starting a new one.
     */
    private static ShopServer server;

    private TestShop() {
    }

    /** The server, started on 127.0.0.1 the first time, with shop.server pointing the app at it. */
    public static synchronized ShopServer server() {
        // The null check runs under the class lock, so concurrent first calls still start a single
        // server.
        if (server == null) {
            server = ShopServer.start(0);
            // Set only here, once, from baseUrl after the start, so the property names the address
            // the running server actually has.
            System.setProperty("shop.server", server.baseUrl());
        }
        return server;
    }

    /** Starts the server, puts back its settings (page size, no newer version, SMS on) and clears GlobalState. */
    public static ShopServer fresh() {
        ShopServer s = server();
        s.setPageSize(10);
        s.setLatestVersion(null);
        s.setSmsAvailable(true);
        // getFields returns only public fields. Static object fields are set to null, so values
        // such as selectedItem from an earlier test are dropped. Primitive fields keep their
        // values and must be reset by the test itself. A public static final object field would
        // make set throw IllegalAccessException, surfacing as IllegalStateException.
        for (Field field : GlobalState.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                try {
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return s;
    }

    /** Signs the phone in (registering it first) with a real ULOGIN through LoginTask, password "pw" + phone. */
    public static void signIn(String phone) {
        ShopServer s = server();
        // Registers only when the server doesn't know the phone yet, so signing the same phone in
        // twice never registers it twice.
        if (s.user(phone) == null) {
            s.register(phone, EncryptUtils.encrypt("pw" + phone));
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("phone", phone);
        // Encrypted with the same EncryptUtils call as at registration, so the password sent
        // matches the one stored.
        param.put("pwd", EncryptUtils.encrypt("pw" + phone));
        param.put("uid", Constants.userId);
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("request", "ULOGIN");
        request.put("param", param);
        // Both callbacks are empty; completion is detected through GlobalState instead, in the
        // wait below.
        new LoginTask("", app(), RequestEncoder.encode(request)).execute(new TaskCallback[] {new TaskCallback() {
            public void onSuccess() {
            }

            public void onFailure() {
            }
        }});
        // Done once GlobalState.selectedItem carries a token. Because fresh nulls selectedItem, a
        // token left over from an earlier test can't end this wait early when fresh ran first.
        waitFor("sign-in", () -> GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null);
    }

    /**
     * Runs a step that loads a page into a shown list (the task's worker joins the page to the list). The
     * task is held while the looper runs the step's own layouts, then runs while the looper rests: its
     * result is queued before any later layout pass, so that no pass sees the list changed unannounced.
     */
    public static void loaded(Runnable step) {
        List<Runnable> held = new ArrayList<>();
        // From here every AsyncTask the app submits is captured in held instead of running, so the
        // load can't finish while the step is still laying out.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        step.run();
        // Fails after 20 s if the step started no task at all.
        waitFor("a load", () -> !held.isEmpty());
        // Runs everything the step queued on the main looper while its task is still held.
        shadowOf(Looper.getMainLooper()).idle();
        // The override is dropped before the held tasks run, so any task started afterwards
        // executes normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The held tasks run in submission order on one new thread, off the main looper. Their
        // results are posted to the main looper and arrive on the next idle, after this method has
        // returned.
        Thread worker = new Thread(() -> held.forEach(Runnable::run));
        worker.start();
        try {
            // Waits at most 20 s; the method returns either way, and the caller sees the results
            // only once the looper runs again.
            worker.join(20000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
    /** Runs the main looper, real time passing, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier done) {
        Tasks.waitFor(what, done);
    }

    /** Lets the main looper and the app's threads run for the given real time. */
    public static void run(long millis) {
        // Unlike waitFor, this always spends the whole time. run(50) idles the looper about five
        // times with 10 ms sleeps in between, then once more after the loop so work posted during
        // the last sleep is handled too.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another screen and gives the intent it started it with. */
    public static Intent started(Activity from) {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the one-element array carries that intent out of the lambda.
        waitFor("a screen started by " + from.getClass().getSimpleName(), () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Waits for the activity to start another screen and opens it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return follow(from, expected).get();
    }

    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertNotNull(intent.getComponent());
        // Fails if the intent names any class other than the expected one. Otherwise the activity
        // is built with that same intent, so its extras reach it, and set up through create, start
        // and resume.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Opens the screen as an intent naming just its class does. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
    }

    /** From the launcher (WelcomeActivity) to home as the app starts. */
    public static ActivityController<HomeActivity> home() {
        // Welcome is set up without an intent, as a launcher start; follow then fails unless it
        // starts HomeActivity within 20 s.
        return follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), HomeActivity.class);
    }

    /** Taps one of home's tab buttons and gives the tab's fragment. */
    public static <T extends Fragment> T tab(HomeActivity home, int button, Class<T> type) {
        home.findViewById(button).performClick();
        // 50 ms of real time lets the click's fragment transaction and any posted work run before
        // the fragment is looked up.
        run(50);
        return fragment(home, type);
    }

    /** Home's fragment of the type. */
    public static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Returns the first fragment that is an instance of the type. Only fragments in home's own
        // support manager are searched, not their child fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on home");
    }

    /** A row of a list as its adapter binds it (position in the adapter's own items, past any header). */
    public static View row(AbsListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // A list with headers or footers wraps its adapter, so positions count only the wrapped
        // adapter's items: with one header, row(list, 0) is the first data row, not the header.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // A null convertView asks the adapter for a fresh view rather than a recycled one; the
        // view returned is not a child of the list.
        return adapter.getView(position, null, list);
    }

    /** Scrolls the list to rest at its end, as a user does, so that its scroll listener asks for the next page. */
    public static void scrollToEnd(AbsListView list) {
        run(50);
        // getCount includes header and footer views, so with 10 rows and one footer this selects
        // position 10.
        list.setSelection(list.getCount() - 1);
        run(50);
        // Makes sure layout really shows the last item before the listener is told that scrolling
        // stopped.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // The list's scroll listener is called directly with the idle state, the event a finished
        // scroll delivers.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();   // lay out the loading footer before the page arrives
    }

    /** Adds an address to the phone's address book on the server (the first one is the default). */
    public static void address(String phone, String receiver, String where) {
        // The phone must already be registered, for example by signIn; for an unknown phone user
        // returns null and this line throws.
        List<Map<String, String>> book = server().user(phone).addresses;
        Map<String, String> a = new HashMap<String, String>();
        // Ids come from the book's size before the add: the first address gets 80, the second 81,
        // and the eleventh 810.
        a.put("id", "8" + book.size());
        a.put("receiver", receiver);
        a.put("phone", phone);
        a.put("address", where);
        // Only an entry added to an empty book is the default, so later addresses never take the
        // default over.
        a.put("isdefault", book.isEmpty() ? "1" : "0");
        book.add(a);
    }

    public static String res(int id) {
        return app().getString(id);
    }

    /** The amount as the app shows money (currency symbol first). */
    public static String money(String amount) {
        // Nothing is put between symbol and amount: symbol S with "12.50" gives "S12.50".
        return res(R.string.currency_symbol) + amount;
    }

    public static String text(View textView) {
        // Throws ClassCastException for a view that is not a TextView; through text(root, id), a
        // missing id gives null and a NullPointerException here.
        return ((TextView) textView).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so even visible children under it
        // are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so blank labels never appear as "" entries.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in child order, so the texts come out in the order
            // the groups hold their views.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}

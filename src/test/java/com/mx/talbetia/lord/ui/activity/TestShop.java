package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.store.task.LoginTask;
import callback.TaskCallback;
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

import shopserver.ShopServer;

/** Test helper: the stand-in shop server started once, the app's state cleared, screens followed. */
public final class TestShop {
    private static ShopServer server;

    private TestShop() {
    }

    /** The server, started on 127.0.0.1 the first time, with shop.server pointing the app at it. */
    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.server", server.baseUrl());
        }
        return server;
    }

    /** Starts the server and clears what a previous test left in GlobalState. */
    public static ShopServer fresh() {
        ShopServer s = server();
        s.setPageSize(10);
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
        if (s.user(phone) == null) {
            s.register(phone, EncryptUtils.encrypt("pw" + phone));
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("phone", phone);
        param.put("pwd", EncryptUtils.encrypt("pw" + phone));
        param.put("uid", Constants.userId);
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("request", "ULOGIN");
        request.put("param", param);
        new LoginTask("", app(), RequestEncoder.encode(request)).execute(new TaskCallback[] {new TaskCallback() {
            public void onSuccess() {
            }

            public void onFailure() {
            }
        }});
        waitFor("sign-in", () -> GlobalState.selectedItem != null && GlobalState.selectedItem.get("token") != null);
    }

    /** Runs the main looper, real time passing, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier done) {
        Tasks.waitFor(what, done);
    }

    /** Lets the main looper and the app's threads run for the given real time. */
    public static void run(long millis) {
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

    /** Waits for the activity to start another screen and opens it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(intent[0].getComponent());
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}

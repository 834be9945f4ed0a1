/*
 * Checks the app's shared pieces under AppTestRunner: the application instance built from the
 * manifest with its ImageLoader and database, the JSON round trip through RequestEncoder for both
 * replies and requests, and a LoginTask talking to a local HttpServer. The login test runs two
 * tasks against the same server, the second after the server has stopped. Each task reports
 * through an Outcome callback that writes into a shared one-slot array, and Tasks.waitFor polls
 * that slot until a callback has fired.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.reflect.TypeToken;
import app.store.task.LoginTask;
import callback.TaskCallback;
import common.GlobalState;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The shared core: the application start, the JSON of the requests and a task's round trip. */
@RunWith(AppTestRunner.class)
public class CoreTest {

    @Test
    public void applicationFromManifestInitialisesImageLoader() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        assertSame(ImageLoader.getInstance(), MyApplication.getInstance().imageLoader);
        assertNotNull(MyApplication.getInstance().database);
    }

    @Test
    public void decodedReplyHoldsTheTasksCasts() {
        String reply = "{\"code\":1000,\"result\":[{\"id\":\"7\",\"children\":[{\"id\":\"8\"}]}],\"app\":{\"name\":\"shop\"}}";
        HashMap<String, Object> map = RequestEncoder.decode(reply, new TypeToken<HashMap<String, Object>>() {});
        // Gson decodes untyped JSON numbers as Double, so code arrives as 1000.0; going through
        // toString, Double.valueOf and intValue turns it back into 1000.
        assertEquals(1000, Double.valueOf(map.get("code").toString()).intValue());
        // With HashMap<String, Object> as the target, nested JSON arrays come back as ArrayList
        // and nested objects as LinkedTreeMap. These unchecked casts therefore hold at every
        // depth, down to the children list and the app object.
        ArrayList<LinkedTreeMap<String, Object>> list = (ArrayList<LinkedTreeMap<String, Object>>) map.get("result");
        assertEquals("7", list.get(0).get("id"));
        ArrayList<LinkedTreeMap<String, String>> children = (ArrayList<LinkedTreeMap<String, String>>) list.get(0).get("children");
        assertEquals("8", children.get(0).get("id"));
        assertEquals("shop", ((LinkedTreeMap<String, String>) map.get("app")).get("name"));
    }

    @Test
    public void requestIsEncodedAsTheTasksBuildIt() {
        // Builds the request as {"request": name, "param": {...}}. Decoding encode's output must
        // give back both the request name and the nested param map.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("phone", "13800000000");
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("request", "ULOGIN");
        request.put("param", param);
        HashMap<String, Object> back = RequestEncoder.decode(RequestEncoder.encode(request), new TypeToken<HashMap<String, Object>>() {});
        assertEquals("ULOGIN", back.get("request"));
        assertEquals("13800000000", ((Map<?, ?>) back.get("param")).get("phone"));
    }

    @Test
    public void loginTaskCallsOnSuccessForCode1000AndOnFailureForAFailedRequest() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL. A backlog
        // of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same reply: code 1000 with token t1. The test later expects that
            // token in GlobalState.selectedItem.
            byte[] body = "{\"code\":1000,\"result\":{\"token\":\"t1\",\"logo\":\"\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Application app = RuntimeEnvironment.getApplication();
            // A one-element array lets the Outcome callback write the result the test reads. Null
            // means no callback has fired yet.
            final String[] outcome = new String[1];
            LoginTask task = new LoginTask(null, app, null, "{\"request\":\"ULOGIN\"}");
            // The url is replaced before execute, so the request goes to the local server.
            task.url = base;
            task.execute(new TaskCallback[] {new Outcome(outcome)});
            Tasks.waitFor("login reply", () -> outcome[0] != null);
            assertEquals("success", outcome[0]);
            assertEquals(1000, task.code);
            assertEquals("t1", GlobalState.selectedItem.get("token"));

            // Clears the slot so the next wait sees only the second task's callback, not the first
            // one's "success".
            outcome[0] = null;
            // With the server stopped, the second request cannot connect, and the task must report
            // this through onFailure.
            server.stop(0);
            LoginTask failed = new LoginTask(null, app, null, "{\"request\":\"ULOGIN\"}");
            failed.url = base;
            failed.execute(new TaskCallback[] {new Outcome(outcome)});
            Tasks.waitFor("failed request", () -> outcome[0] != null);
            assertEquals("failure", outcome[0]);
        } finally {
            // Stops the server even when an assertion fails before the earlier stop, so the port
            // is released.
            server.stop(0);
        }
    }

    /**
     * Records which of the two callbacks fired, as "success" or "failure", in the caller's array.
     */
    private static final class Outcome implements TaskCallback {
        private final String[] outcome;

        Outcome(String[] outcome) {
            this.outcome = outcome;
        }

        @Override
        public void onSuccess() {
            outcome[0] = "success";
        }

        @Override
        public void onFailure() {
            outcome[0] = "failure";
        }
    }
}

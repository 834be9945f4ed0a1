/*
 * Stand-in for the shop server that can't be had (net/Urls.java points at it).
 * A small working replacement written from the app's own calls: it answers the JSON requests
 * {"request": NAME, "param": {...}} that the app POSTs (as text/plain UTF-8) to the shop URLs, routed on the
 * URL path after the host and then on the request name, with real work on in-memory state seeded from
 * stubs/shop-server/data. It also serves the pictures its data names (plain solid-colour PNGs made in code),
 * the update APK, the theme zip and other downloads, and simple HTML pages. Payment is billing: every pay
 * request answers "unpaid"; only a test's call of markPaid(...) sets an order paid.
 * JDK com.sun.net.httpserver plus gson, nothing else. Listens on 127.0.0.1 only.
 */
package shopserver;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ShopServer {
    private final HttpServer http;
    private final Shop shop;
    private final Map<String, Integer> codeNext = new HashMap<>();
    private final List<String> seen = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private static final Set<String> BILLING = Set.of("alipay", "wxpay", "onepay");

    private ShopServer(HttpServer http, String base) {
        this.http = http;
        this.shop = new Shop(base);
        StartHandlers.register(shop);
        CatalogHandlers.register(shop);
        OrderHandlers.register(shop);
        FunHandlers.register(shop);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static ShopServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ShopServer s = new ShopServer(http, "http://127.0.0.1:" + http.getAddress().getPort());
            http.createContext("/", s::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "shop-server"); t.setDaemon(true); return t; }));
            http.start();
            System.out.println("[shop] stand-in shop server on " + s.baseUrl());
            return s;
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** Runs the server alone: java shopserver.ShopServer [port] (default 8181). */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8181);
    }

    public String baseUrl() { return shop.base; }
    public void stop() { http.stop(0); }

    // ---- the API for tests ------------------------------------------------------------------------------
    /** The last SMS code "sent" to phone (MSGCODE), or null. */
    public synchronized String smsCode(String phone) { return shop.smsCodes.get(phone); }
    /** Makes UPDATE answer this version (an integer string, compared with the app's); null = the app's own. */
    public synchronized void setLatestVersion(String version) { shop.latestVersion = version; }
    /** SENDCODE answers 1000 (SMS registration, NEWREG) when true, 1001 (plain UREG) when false. */
    public synchronized void setSmsAvailable(boolean on) { shop.smsAvailable = on; }
    /** Items per page of every list (default 10). */
    public synchronized void setPageSize(int n) { shop.pageSize = n; }
    /** Creates an account with the password as the app sends it (encoded); returns it. */
    public synchronized Shop.User register(String phone, String encodedPwd) { return shop.register(phone, encodedPwd); }
    /** Signs the account in as ULOGIN does and returns the token. */
    public synchronized String login(String phone) { return shop.login(shop.users.get(phone)); }
    /** The account (public fields: balance, ledger, cart, favs, addresses, questions, shakes, cards), or null. */
    public synchronized Shop.User user(String phone) { return shop.users.get(phone); }
    public synchronized void setBalance(String phone, double balance) { shop.users.get(phone).balance = balance; }
    public synchronized void addPoints(String phone, int points) { shop.points(shop.users.get(phone), points, "Given by test"); }
    /** The next HINT for this account answers 1000 (the gold popup). */
    public synchronized void setHint(String phone, boolean on) { shop.users.get(phone).hint = on; }
    /** true = the next shake wins a prize, false = it wins nothing, null = draw at random. */
    public synchronized void forceNextShake(Boolean win) { shop.nextShake = win; }
    /** A non-empty URL makes GAMELIST answer 1003 with it (the game points web page). */
    public synchronized void setGamePage(String url) { shop.gamePage = url == null ? "" : url; }
    /** Snapshot of the shop orders of phone, newest first (keys as UOI/UOL give them, plus goods). */
    public synchronized List<Map<String, Object>> orders(String phone) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> o : shop.orders) if (phone.equals(o.get("phone"))) r.add(new LinkedHashMap<>(o));
        return r;
    }
    /** Marks a shop order (ordercode), a panic-buy order (order_code) or a recharge (oid) paid, as a payment notice would. */
    public synchronized boolean markPaid(String code) { return OrderHandlers.markPaid(shop, code) || FunHandlers.markPaid(shop, code); }
    /** Ships a shop order: state "delivery" with two logistics lines. */
    public synchronized boolean shipOrder(String orderCode) { return OrderHandlers.ship(shop, orderCode); }
    /** The next request with this name gets an empty body (the app's failure path); "GET /path": that download breaks off. */
    public synchronized void failNext(String request) { codeNext.put(request, -1); }
    /** The next request with this name answers just {"code": code}. */
    public synchronized void codeNext(String request, int code) { codeNext.put(request, code); }
    /** How many requests with this name have come in. */
    public synchronized int count(String request) { return Collections.frequency(seen, request); }
    /** Names of every request so far, in order. */
    public synchronized List<String> requests() { return new ArrayList<>(seen); }

    // ---- HTTP ---------------------------------------------------------------------------------------------
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.startsWith("{") && text.contains("request")) {   // form-encoded or prefixed: take the JSON part
                String t = text.contains("%7B") ? URLDecoder.decode(text, StandardCharsets.UTF_8) : text;
                text = t.indexOf('{') >= 0 ? t.substring(t.indexOf('{')) : t;
            }
            if (text.startsWith("{") && !path.startsWith("/oss/")) { json(ex, path, text); return; }
            if (ex.getRequestMethod().equals("POST") && BILLING.contains(area(path))) { json(ex, path, "{}"); return; }   // a form post to a pay URL
            file(ex, path, body, ex.getRequestURI().getQuery());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally { ex.close(); }
    }

    /** "/index.php/shop/uapp/index/" -> "uapp"; "/index.php/Shop/Onepay/index/" -> "onepay"; "/index.php/Alipay/index" -> "alipay". */
    static String area(String path) {
        List<String> segs = new ArrayList<>();
        for (String s : path.toLowerCase(Locale.ROOT).split("/")) if (!s.isEmpty() && !s.endsWith(".php")) segs.add(s);
        if (!segs.isEmpty() && segs.get(0).equals("shop")) segs.remove(0);
        if (segs.isEmpty()) return "";
        // shop/onebuy/alipay and shop/onebuy/recalipay are the Alipay signing URLs of the panic buy and recharge
        return segs.size() > 1 && segs.get(1).contains("alipay") ? "alipay" : segs.get(0);
    }

    private void json(HttpExchange ex, String path, String text) throws IOException {
        Map<String, Object> req;
        try { req = Shop.GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType()); }
        catch (RuntimeException e) { req = new LinkedHashMap<>(); }
        String name = Shop.str(req.get("request")), area = area(path);
        Map<String, Object> reply;
        Integer forced;
        synchronized (this) {
            seen.add(name);
            forced = codeNext.remove(name);
            if (forced == null) {
                Shop.H h = route(area, name);
                Shop.Req r = new Shop.Req(shop, area, name, Shop.map(req.get("param")));
                synchronized (shop) { reply = h == null ? Shop.reply(1001) : h.handle(r); }
                if (h == null) System.out.println("[shop] no handler for " + area + ":" + name);
            } else reply = forced < 0 ? null : Shop.reply(forced);
        }
        Object code = reply == null ? "empty" : reply.get("code");
        System.out.println("[shop] " + path + " " + name + " -> " + code);
        String out = reply == null ? "" : new GsonBuilder().disableHtmlEscaping().create().toJson(reply);
        send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    /** By area and name; else a handler the name has under any path (for requests whose URL the app leaves open). */
    private Shop.H route(String area, String name) {
        Shop.H h = shop.routes.get(area + ":" + name);
        if (h != null) return h;
        if (BILLING.contains(area)) return shop.routes.get("alipay:ALIPAY");     // whatever a pay SDK helper sends there: unpaid
        for (Map.Entry<String, Shop.H> e : shop.routes.entrySet()) if (e.getKey().endsWith(":" + name)) return e.getValue();
        return null;
    }

    /** GET (and PUT for uploads): pictures, downloads and pages. */
    private void file(HttpExchange ex, String path, byte[] body, String query) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT), method = ex.getRequestMethod();
        if (lower.startsWith("/oss/") && (method.equals("PUT") || method.equals("POST"))) {
            synchronized (this) { uploads.put(path, body); }
            System.out.println("[shop] " + method + " " + path + " (" + body.length + " bytes)");
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        System.out.println("[shop] GET " + path);
        Integer broken;
        synchronized (this) { broken = codeNext.remove("GET " + path); }
        if (broken != null) {                      // failNext("GET " + path): the download breaks off after its first bytes
            ex.sendResponseHeaders(200, 4096);
            ex.getResponseBody().write(new byte[100]);
            ex.getResponseBody().flush();
            System.out.println("[shop] GET " + path + " broken off");
            return;
        }
        byte[] up;
        synchronized (this) { up = uploads.get(path); }
        if (up != null) send(ex, 200, "image/png", up);
        else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif") || lower.startsWith("/pic/") || lower.startsWith("/oss/"))
            send(ex, 200, "image/png", png(24, 24, colour(path)));
        else if (lower.endsWith(".apk")) send(ex, 200, "application/vnd.android.package-archive", zip(Map.of("README.txt", ("Placeholder package served by the stand-in shop server for " + path).getBytes(StandardCharsets.UTF_8))));
        else if (lower.endsWith(".zip")) send(ex, 200, "application/zip", skinZip(path));
        else if (lower.endsWith(".mp4") || lower.endsWith(".3gp")) send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
        else send(ex, 200, "text/html; charset=utf-8", page(path + (query == null ? "" : "?" + query)).getBytes(StandardCharsets.UTF_8));
    }

    private String page(String path) {
        String title = "Stand-in shop page", text = path;
        int i = path.toLowerCase(Locale.ROOT).indexOf("/getdir/");
        if (i >= 0 && path.contains("/id/")) {               // goods detail page: dirUrl + uid + "/id/" + goods id
            Map<String, Object> g;
            synchronized (shop) { g = shop.goods(path.substring(path.lastIndexOf("/id/") + 4).replaceAll("[/?].*", "")); }
            if (g != null) { title = Shop.str(g.get("name")); text = Shop.str(g.get("description")); }
        }
        title = title.replace("&", "&amp;").replace("<", "&lt;");
        text = text.replace("&", "&amp;").replace("<", "&lt;");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** The theme: folder NAME/ (as HomeActivity.unzipFile expects) with the tab and button pictures and the colours. */
    private byte[] skinZip(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".zip", "");
        Map<String, byte[]> files = new LinkedHashMap<>();
        String[] pics = {"ad", "add_1_sel", "gg_an_1", "gg_an_2", "gg_dh", "gg_jgdd", "gg_vip", "gg_ysq", "grzx_bmfw", "grzx_bxk", "grzx_dbjl",
                "grzx_gwc", "grzx_gywm", "grzx_jf", "grzx_lq", "grzx_sc", "grzx_shdz", "grzx_shfw", "grzx_wddd", "grzx_xx", "grzx_ylh", "grzx_yyy",
                "grzx_zt", "gwc_jssl", "gwc_mysj", "gwc_zjsl", "home_1_nor", "home_1_sel", "home_dd", "home_fl_nor", "home_gd", "home_gwc_nor",
                "home_gwc_sel", "home_kf_nor", "home_play", "home_sm", "home_ss", "home_xx_nor", "home_xx_sel", "jf_gwjf", "jf_top_dw", "jf_yxjf",
                "jf_zbjf", "person_1_nor", "person_1_sel", "phb_fs", "phb_gj", "phb_jj", "phb_jjjp", "phb_yj", "qmg_qh_1", "qmg_qh_2",
                "wddd_fx_top", "wddd_kf", "wddd_sc", "yydb_gold", "zbd_1_nor", "zbd_1_sel", "zbd_1_top", "zbd_2_top", "zbd_hs", "zbd_ls",
                "zc_dw", "zk_1_nor", "zk_1_sel"};
        for (String p : pics) files.put(name + "/" + p + ".png", png(16, 16, colour(p)));
        Object style;
        synchronized (shop) { style = Shop.map(shop.conf.get("skin")).get("style"); }
        files.put(name + "/style.json", Shop.GSON.toJson(style).getBytes(StandardCharsets.UTF_8));
        return zip(files);
    }

    static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            for (Map.Entry<String, byte[]> e : files.entrySet()) { z.putNextEntry(new ZipEntry(e.getKey())); z.write(e.getValue()); z.closeEntry(); }
        }
        return bo.toByteArray();
    }

    /** A plain colour made from the name, so each picture looks the same every time. */
    static int colour(String name) { int h = name.hashCode(); return 0x404040 | (h & 0xbfbfbf); }

    /** A w x h PNG of one colour (RGB, no filter), written by hand so nothing outside java.base is needed. */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) idat.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }
}

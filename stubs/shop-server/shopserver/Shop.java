package shopserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * The stand-in shop's state: the data files (stubs/shop-server/data) loaded once, plus everything the
 * app changes (accounts, carts, orders, ...). Handlers run one at a time (ShopServer locks on this).
 * Every value put in a reply is a String, a List or a Map (the app casts scalars to String).
 */
public final class Shop {
    /** One request as the handlers see it: where it came (area of the path), its name and param. */
    public static final class Req {
        public final String area, name;
        public final Map<String, Object> p;
        final Shop shop;
        Req(Shop shop, String area, String name, Map<String, Object> p) { this.shop = shop; this.area = area; this.name = name; this.p = p; }
        /** param as a string; numbers the app sent as numbers come back without ".0". */
        public String s(String k) { return str(p.get(k)); }
        /** The signed-in user named by param.token, or null. */
        public User user() { String t = s("token"); return t.isEmpty() ? null : shop.users.get(shop.tokens.get(t)); }
    }

    public interface H { Map<String, Object> handle(Req r); }

    /** An account and everything kept for it. Public so tests can look at it through ShopServer.user(phone). */
    public static final class User {
        public final String phone;
        public String pwd, logo = "";
        public double balance;
        public boolean regAwarded, hint;
        public String shakeDay = "";
        public int shakesToday;
        public final List<Map<String, String>> ledger = new ArrayList<>();     // points, newest first
        public final List<Map<String, String>> cart = new ArrayList<>();
        public final List<Map<String, String>> favs = new ArrayList<>();
        public final List<Map<String, String>> addresses = new ArrayList<>();
        public final List<Map<String, String>> questions = new ArrayList<>();
        public final List<Map<String, Object>> shakes = new ArrayList<>();     // shake prizes won, newest first
        public final List<Map<String, Object>> cards = new ArrayList<>();      // warranty cards
        User(String phone, String pwd) { this.phone = phone; this.pwd = pwd; }
        public int points() { return ledger.isEmpty() ? 0 : Integer.parseInt(ledger.get(0).get("balance")); }
        public String masked() { return phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone; }
    }

    static final Gson GSON = new Gson();
    final String base;
    final Map<String, Object> conf;                       // shop.json
    final List<Map<String, Object>> categories, goods, stores, events, games, prizes, rounds, sun;
    final Map<String, Object> placesConf;
    final Map<String, H> routes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();   // token -> phone
    final Map<String, String> smsCodes = new HashMap<>(); // phone -> last code sent
    final Map<String, Integer> smsCount = new HashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();     // shop orders, newest first
    final List<Map<String, Object>> pbOrders = new ArrayList<>();   // panic-buy share orders
    final List<Map<String, Object>> entries = new ArrayList<>();    // panic-buy shares taken: bid, phone, numbers
    final List<Map<String, Object>> recharges = new ArrayList<>();
    final List<Map<String, String>> usage = new ArrayList<>();
    final Random random = new Random(8172);
    int seq = 1000, pageSize = 10;
    String latestVersion;
    boolean smsAvailable = true;
    Boolean nextShake;
    String gamePage;
    final long startTime = System.currentTimeMillis();

    Shop(String base) {
        this.base = base;
        conf = load("shop.json");
        Map<String, Object> g = load("goods.json"), pl = load("places.json"), fun = load("fun.json");
        categories = list(g.get("categories"));
        goods = list(g.get("goods"));
        stores = list(pl.get("stores"));
        events = list(pl.get("events"));
        placesConf = pl;
        games = list(fun.get("games"));
        prizes = list(fun.get("prizes"));
        rounds = list(fun.get("rounds"));
        sun = list(fun.get("sun"));
        gamePage = str(conf.get("gamePage"));
        for (Map<String, Object> rd : rounds) {        // end time from now; a full seeded round keeps its winner
            long hours = ((Number) rd.get("hours")).longValue();
            rd.put("etime", time(startTime + hours * 3600_000L));
        }
    }

    /** Registers h for the request name under each comma-separated area (see ShopServer.area). */
    void on(String areas, String name, H h) { for (String a : areas.split(",")) routes.put(a.trim() + ":" + name, h); }

    // ---- data files -------------------------------------------------------------------------------------
    /** Reads data/NAME from -Dshopserver.data, from stubs/shop-server/data above the working directory, or from the class path. */
    static Map<String, Object> load(String name) {
        try {
            String dir = System.getProperty("shopserver.data");
            File f = dir != null ? new File(dir, name) : null;
            for (File d = new File("").getAbsoluteFile(); (f == null || !f.isFile()) && d != null; d = d.getParentFile())
                f = new File(d, "stubs/shop-server/data/" + name);
            String text;
            if (f != null && f.isFile()) text = Files.readString(f.toPath());
            else {
                InputStream in = Shop.class.getResourceAsStream("/data/" + name);
                if (in == null) in = Shop.class.getResourceAsStream("/shopserver/data/" + name);
                if (in == null) throw new IllegalStateException("shop-server data file not found: " + name);
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
    }

    // ---- small helpers used by every handler ------------------------------------------------------------
    @SuppressWarnings("unchecked") static List<Map<String, Object>> list(Object o) { return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>(); }
    @SuppressWarnings("unchecked") static List<Object> any(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }
    @SuppressWarnings("unchecked") static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
        }
        return o.toString();
    }
    static double num(Object o) { try { return Double.parseDouble(str(o).trim()); } catch (NumberFormatException e) { return 0; } }
    static int toInt(Object o) { return (int) Math.round(num(o)); }
    static String money(double v) { return String.format(Locale.US, "%.2f", v); }
    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms)); }
    static String now() { return time(System.currentTimeMillis()); }
    String nextId() { return String.valueOf(++seq); }
    String code(String prefix) { return prefix + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + (++seq); }

    /** An ordered String map from key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1] instanceof Number ? str(kv[i + 1]) : kv[i + 1]);
        return r;
    }
    static Map<String, String> sm(Object... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], str(kv[i + 1]));
        return r;
    }
    static Map<String, Object> reply(int code) { Map<String, Object> r = new LinkedHashMap<>(); r.put("code", code); return r; }
    static Map<String, Object> ok(Object result) { Map<String, Object> r = reply(1000); r.put("result", result); return r; }

    /** A picture, file or page that this server serves, as an absolute URL. */
    String pic(Object name) {
        String n = str(name);
        if (n.isEmpty() || n.startsWith("http")) return n;
        return n.contains("/") ? base + "/" + n.replaceFirst("^/", "") : base + "/pic/" + n + (n.contains(".") ? "" : ".png");
    }
    String url(Object path) { String p = str(path); return p.isEmpty() || p.startsWith("http") ? p : base + "/" + p; }

    /**
     * One page of a list, the way the app pages: first page when id is "" or "0" or not found (or action is
     * not DOWN), else the items after the item whose key equals id. An empty page is null (reply 1001).
     */
    <T extends Map<String, ?>> List<T> page(List<T> all, String key, String lastId, String action) {
        int from = 0;
        if ("DOWN".equalsIgnoreCase(action) && !lastId.isEmpty())
            for (int i = 0; i < all.size(); i++) if (lastId.equals(str(all.get(i).get(key)))) { from = i + 1; break; }
        List<T> out = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
        return out.isEmpty() ? null : out;
    }
    /** Same by page number p ("1" = first). */
    <T> List<T> pageNo(List<T> all, String p) {
        int n = Math.max(1, toInt(p)), from = (n - 1) * pageSize;
        List<T> out = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
        return out.isEmpty() ? null : out;
    }
    static Map<String, Object> pageReply(List<?> page) { return page == null ? reply(1001) : ok(page); }

    // ---- goods ------------------------------------------------------------------------------------------
    Map<String, Object> goods(String id) {
        for (Map<String, Object> g : goods) if (str(g.get("id")).equals(id)) return g;
        return null;
    }
    /** The attribute chosen by pid (its id or its text), or null for goods without one. */
    static Map<String, Object> attr(Map<String, Object> g, String pid) {
        List<Map<String, Object>> pro = list(g.get("pro"));
        for (Map<String, Object> a : pro) if (str(a.get("id")).equals(pid) || str(a.get("value")).equals(pid)) return a;
        return null;
    }
    /** What one unit costs in cash: the discount price when there is one. */
    static double unitPrice(Map<String, Object> g) { double d = num(g.get("dprice")); return d > 0 ? d : num(g.get("price")); }
    static boolean pointsGoods(Map<String, Object> g) { return "1".equals(str(g.get("jifen"))); }

    /** The goods item shape the lists read (TwoColumnGoodsAdapter, GoodsGridAdapter, ...). */
    Map<String, Object> item(Map<String, Object> g) {
        List<Object> pics = any(g.get("pictures"));
        return m("id", str(g.get("id")), "gid", str(g.get("id")), "name", str(g.get("name")), "picture", pics.isEmpty() ? "" : pic(pics.get(0)),
                "price", str(g.get("price")), "dprice", str(g.get("dprice")), "balance", str(g.get("balance")), "jifen", str(g.get("jifen")),
                "amount", str(g.get("amount")), "samount", str(g.get("samount")), "description", str(g.get("description")));
    }
    List<Map<String, Object>> items(List<Map<String, Object>> gs) { List<Map<String, Object>> r = new ArrayList<>(); for (Map<String, Object> g : gs) r.add(item(g)); return r; }

    Map<String, Object> store(String uid) {
        for (Map<String, Object> s : stores) if (str(s.get("uid")).equals(uid)) return s;
        return null;
    }

    // ---- accounts ---------------------------------------------------------------------------------------
    User register(String phone, String pwd) { User u = new User(phone, pwd); users.put(phone, u); return u; }
    String login(User u) { String t = UUID.randomUUID().toString().replace("-", ""); tokens.put(t, u.phone); return t; }
    void points(User u, int delta, String info) {
        if (delta == 0) return;
        int bal = u.points() + delta;
        u.ledger.add(0, sm("id", nextId(), "addtime", now(), "type", delta > 0 ? "1" : "2", "num", Math.abs(delta), "balance", bal, "info", info));
    }
    Map<String, String> address(User u, String id) {
        for (Map<String, String> a : u.addresses) if (a.get("id").equals(id)) return a;
        return null;
    }
    Map<String, String> defaultAddress(User u) {
        for (Map<String, String> a : u.addresses) if ("1".equals(a.get("isdefault"))) return a;
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }
    /** An address as the order screens read it (aid, not id). */
    static Map<String, Object> addr(Map<String, String> a) {
        return a == null ? null : m("aid", a.get("id"), "receiver", a.get("receiver"), "phone", a.get("phone"), "address", a.get("address"));
    }
}

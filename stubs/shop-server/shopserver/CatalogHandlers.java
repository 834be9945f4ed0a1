package shopserver;

import java.util.*;
import java.util.function.Predicate;

import static shopserver.Shop.*;

/** Browsing: home, categories, lists, search, goods detail, stores, events, messages, warranty cards. */
final class CatalogHandlers {
    private CatalogHandlers() {}

    /** Goods matching the test, newest (highest id) first, as list items. */
    static List<Map<String, Object>> select(Shop s, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> gs = new ArrayList<>();
        for (Map<String, Object> g : s.goods) if (test.test(g)) gs.add(g);
        gs.sort((a, b) -> Integer.compare(toInt(b.get("id")), toInt(a.get("id"))));
        return s.items(gs);
    }

    static boolean tagged(Map<String, Object> g, String tag) { for (Object t : any(g.get("tags"))) if (str(t).equals(tag)) return true; return false; }

    static void register(Shop s) {
        s.on("uapp", "CLIST", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.categories) {
                List<Map<String, Object>> ch = new ArrayList<>();
                for (Map<String, Object> k : list(c.get("children"))) {   // each sub-category with its own (TypeActivity's right list)
                    List<Map<String, Object>> sub = new ArrayList<>();
                    for (Map<String, Object> x : list(k.get("children"))) sub.add(m("id", str(x.get("id")), "name", str(x.get("name")), "pid", str(k.get("id")), "children", new ArrayList<>()));
                    ch.add(m("id", str(k.get("id")), "name", str(k.get("name")), "pid", str(c.get("id")), "children", sub));
                }
                out.add(m("id", str(c.get("id")), "name", str(c.get("name")), "picture", s.pic("cat" + str(c.get("id"))), "children", ch));
            }
            return out.isEmpty() ? reply(1002) : ok(out);
        });
        s.on("uapp", "INDEX", r -> pageReply(s.page(select(s, g -> true), "id", r.s("id"), r.s("action"))));
        s.on("shoper", "ATTR", r -> {
            List<Map<String, Object>> today = select(s, g -> tagged(g, "today")), week = select(s, g -> tagged(g, "week")), ulike = select(s, g -> tagged(g, "ulike"));
            return today.isEmpty() && week.isEmpty() && ulike.isEmpty() ? reply(1001) : ok(m("today", today, "week", week, "ulike", ulike));
        });
        s.on("shoper", "SHOP", r -> {
            Map<String, Object> res = new LinkedHashMap<>();
            map(s.conf.get("shop")).forEach((k, v) -> res.put(k, Set.of("brand", "pic", "indexpic", "videopic").contains(k) ? s.pic(v) : k.equals("video") ? s.url(v) : str(v)));
            return ok(res);
        });
        s.on("uapp", "GCATE", r -> {
            Set<String> cids = new HashSet<>();
            under(s.categories, r.s("cid"), false, cids);
            return pageReply(s.page(select(s, g -> cids.contains(str(g.get("cid")))), "id", r.s("id"), r.s("action")));
        });
        s.on("uapp", "GSEARCH", r -> {
            String wd = r.s("wd").trim().toLowerCase(Locale.ROOT);
            if (wd.isEmpty()) return reply(1001);
            return pageReply(s.page(select(s, g -> (str(g.get("name")) + " " + str(g.get("description"))).toLowerCase(Locale.ROOT).contains(wd)), "id", r.s("id"), r.s("action")));
        });
        s.on("uapp", "GATTR", r -> pageReply(s.page(select(s, g -> tagged(g, r.s("attr"))), "id", r.s("id"), r.s("action"))));
        s.on("uapp", "DGLIST", r -> pageReply(s.page(select(s, g -> num(g.get("dprice")) > 0), "id", r.s("id"), r.s("action"))));
        s.on("jifen", "JLIST", r -> pageReply(s.page(select(s, Shop::pointsGoods), "id", r.s("id"), r.s("action"))));
        s.on("around", "PEOBUY", r -> {
            List<Map<String, Object>> all = select(s, g -> toInt(g.get("samount")) > 0);
            all.sort((a, b) -> Integer.compare(toInt(b.get("samount")), toInt(a.get("samount"))));
            return pageReply(s.page(all, "id", r.s("id"), r.s("action")));
        });
        s.on("good", "GOODL", r -> {
            Map<String, Object> st = s.store(r.s("uid"));
            List<Map<String, Object>> all = select(s, g -> st == null || str(st.get("uid")).equals(str(g.get("store"))));
            Map<String, Object> rep = pageReply(s.page(all, "id", r.s("id"), r.s("action")));
            if (st != null) rep.put("app", m("brand", s.pic(st.get("brand")), "app_name", str(st.get("app_name")), "address", str(st.get("address")), "phone", str(st.get("phone"))));
            return rep;
        });
        s.on("good", "INFO", r -> {
            Map<String, Object> g = s.goods(r.s("id"));
            if (g == null) return reply(1001);
            Map<String, Object> res = s.item(g), a = attr(g, r.s("pid"));
            if (a == null && !list(g.get("pro")).isEmpty()) a = list(g.get("pro")).get(0);
            List<Object> pics = new ArrayList<>();
            for (Object p : any(g.get("pictures"))) pics.add(s.pic(p));
            List<Map<String, Object>> pro = new ArrayList<>();
            for (Map<String, Object> p : list(g.get("pro"))) pro.add(m("id", str(p.get("id")), "value", str(p.get("value")), "gid", str(g.get("id"))));
            Map<String, Object> st = s.store(str(g.get("store")));
            res.put("picture", pics);
            res.put("uid", r.s("uid"));
            res.put("shopaddress", st == null ? "" : str(st.get("address")));
            res.put("shopphone", st == null ? "" : str(st.get("phone")));
            res.put("warrant", str(g.get("warrant")));
            res.put("pro", pro.isEmpty() ? "" : pro);
            res.put("proM", a == null ? "" : m("id", str(a.get("id")), "value", str(a.get("value"))));
            res.put("shareLink", s.base + "/page/share/goods/" + str(g.get("id")) + ".html");
            return ok(res);
        });
        s.on("around", "AROUND", r -> {
            Map<String, Object> c = map(s.conf.get("center"));
            double lo = num(r.s("longi").isEmpty() ? c.get("longi") : r.s("longi")), la = num(r.s("lati").isEmpty() ? c.get("lati") : r.s("lati"));
            String name = r.s("name").trim().toLowerCase(Locale.ROOT);
            double after = "DOWN".equalsIgnoreCase(r.s("action")) && !r.s("length").isEmpty() ? num(r.s("length")) : -1;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> st : s.stores) {
                if (!name.isEmpty() && !str(st.get("app_name")).toLowerCase(Locale.ROOT).contains(name)) continue;
                double d = km(la, lo, num(st.get("lati")), num(st.get("longi")));
                List<Object> pics = new ArrayList<>();
                for (Object p : any(st.get("pictures"))) pics.add(s.pic(p));
                out.add(m("id", str(st.get("id")), "uid", str(st.get("uid")), "app_name", str(st.get("app_name")), "length", String.format(Locale.US, "%.3f", d),
                        "address", str(st.get("address")), "phone", str(st.get("phone")), "picture", pics));
            }
            out.sort(Comparator.comparingDouble(x -> num(x.get("length"))));
            out.removeIf(x -> num(x.get("length")) <= after);
            List<Map<String, Object>> page = out.subList(0, Math.min(s.pageSize, out.size()));
            return page.isEmpty() ? reply(1002) : ok(new ArrayList<>(page));
        });
        s.on("uapp", "ACTIVITY", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> e : s.events) all.add(0, event(s, e));
            List<Map<String, Object>> page = s.page(all, "id", r.s("id"), r.s("action"));
            return page != null ? ok(page) : reply("DOWN".equalsIgnoreCase(r.s("action")) ? 1001 : 1002);
        });
        s.on("activity", "GETACT", r -> {
            for (Map<String, Object> e : s.events) if (str(e.get("id")).equals(r.s("id"))) return ok(event(s, e));
            return reply(1001);
        });
        s.on("uapp", "MLIST", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> msg : list(s.conf.get("messages"))) { Map<String, Object> x = new LinkedHashMap<>(); msg.forEach((k, v) -> x.put(k, str(v))); all.add(x); }
            User u = r.user();
            List<Map<String, String>> my = u == null ? List.of() : new ArrayList<>(u.questions);
            Map<String, Object> rep = reply(all.isEmpty() && my.isEmpty() ? 1001 : 1000);
            rep.put("all", all);
            if (u != null) { rep.put("mine", my.isEmpty() ? 1001 : 1000); if (!my.isEmpty()) rep.put("my", my); }
            return rep;
        });
        s.on("jifen", "UASK", r -> {
            User u = r.user();
            if (u == null || r.s("ask").trim().isEmpty()) return reply(1001);
            u.questions.add(0, sm("id", s.nextId(), "content", r.s("ask").trim(), "addtime", now(), "an_content", "", "an_time", ""));
            return reply(1000);
        });
        s.on("jifen", "UFIXS", r -> {
            User u = r.user();
            return u == null || u.cards.isEmpty() ? reply(1001) : ok(new ArrayList<>(u.cards));
        });
    }

    /** The category cid and every category below it (any depth), into out. */
    static void under(List<Map<String, Object>> cats, String cid, boolean in, Set<String> out) {
        if (!in) out.add(cid);
        for (Map<String, Object> c : cats) {
            boolean hit = in || str(c.get("id")).equals(cid);
            if (hit) out.add(str(c.get("id")));
            under(list(c.get("children")), cid, hit, out);
        }
    }

    static Map<String, Object> event(Shop s, Map<String, Object> e) {
        List<Map<String, Object>> good = new ArrayList<>();
        for (Object id : any(e.get("goods"))) { Map<String, Object> g = s.goods(str(id)); if (g != null) good.add(s.item(g)); }
        return m("id", str(e.get("id")), "title", str(e.get("title")), "addtime", str(e.get("addtime")), "picture", s.pic(e.get("picture")),
                "info", str(e.get("info")), "good", good);
    }

    /** Distance in km between two points (haversine). */
    static double km(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

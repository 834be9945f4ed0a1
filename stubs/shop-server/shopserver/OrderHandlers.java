package shopserver;

import java.util.*;

import static shopserver.Shop.*;

/** Favourites, cart, addresses, checkout, orders, balance payment and the billing stand-ins. */
final class OrderHandlers {
    private OrderHandlers() {}

    /** A favourite or cart line as the lists read it: the goods item plus the line's id, gid, pid, value (attribute text). */
    static Map<String, Object> line(Shop s, Map<String, String> l) {
        Map<String, Object> g = s.goods(l.get("gid"));
        Map<String, Object> x = g == null ? new LinkedHashMap<>() : s.item(g), a = g == null ? null : attr(g, l.get("pid"));
        x.putAll(l);
        x.put("value", a == null ? "" : str(a.get("value")));
        return x;
    }

    static Map<String, String> find(List<Map<String, String>> rows, String id) {
        for (Map<String, String> r : rows) if (r.get("id").equals(id)) return r;
        return null;
    }

    static Map<String, Object> order(Shop s, User u, String key, String value) {
        for (Map<String, Object> o : s.orders) if (o.get("phone").equals(u.phone) && value.equals(o.get(key)) && !"1".equals(o.get("deleted"))) return o;
        return null;
    }

    /**
     * Prices a list of {gid, count, pid}: the goods lines, cash sum with freight, points given and used.
     * Returns null when a goods is unknown or a count is not positive.
     */
    static Map<String, Object> price(Shop s, List<Map<String, Object>> wanted) {
        List<Map<String, Object>> good = new ArrayList<>();
        double cash = 0;
        int get = 0, use = 0;
        for (Map<String, Object> w : wanted) {
            Map<String, Object> g = s.goods(str(w.get("gid")));
            int n = toInt(w.get("count"));
            if (g == null || n <= 0) return null;
            Map<String, Object> a = attr(g, str(w.get("pid")));
            Map<String, Object> x = s.item(g);
            x.put("pid", a == null ? "" : str(a.get("id")));
            x.put("value", a == null ? "" : str(a.get("value")));
            x.put("count", String.valueOf(n));
            good.add(x);
            if (pointsGoods(g)) { use += toInt(g.get("balance")) * n; cash += num(g.get("price")) * n; }
            else { cash += unitPrice(g) * n; get += toInt(g.get("balance")) * n; }
        }
        double freeOver = num(s.conf.get("freeOver")), kd = cash > 0 && cash < freeOver ? num(s.conf.get("freight")) : 0;
        return m("good", good, "kd", money(kd), "full", "Free delivery over " + money(freeOver), "sum", money(cash + kd), "getjf", get, "usejf", use);
    }

    static void register(Shop s) {
        // ---- favourites ----
        s.on("nuc", "UFA", r -> {
            User u = r.user();
            if (u == null || s.goods(r.s("gid")) == null) return reply(1001);
            for (Map<String, String> f : u.favs) if (f.get("gid").equals(r.s("gid")) && f.get("pid").equals(r.s("pid"))) return reply(1000);
            u.favs.add(0, sm("id", s.nextId(), "gid", r.s("gid"), "pid", r.s("pid")));
            return reply(1000);
        });
        s.on("nuc", "UFL", r -> {
            User u = r.user();
            if (u == null || u.favs.isEmpty()) return reply(1001);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, String> f : u.favs) out.add(line(s, f));
            return ok(out);
        });
        s.on("nuc", "UFD", r -> { User u = r.user(); return u != null && u.favs.remove(find(u.favs, r.s("id"))) ? reply(1000) : reply(1001); });

        // ---- cart ----
        s.on("nuc", "UCA", r -> {
            User u = r.user();
            Map<String, Object> g = s.goods(r.s("gid"));
            if (u == null || g == null || toInt(g.get("amount")) <= 0) return reply(1001);
            int n = Math.max(1, toInt(r.s("count")));
            for (Map<String, String> c : u.cart)
                if (c.get("gid").equals(r.s("gid")) && c.get("pid").equals(r.s("pid"))) {
                    c.put("count", String.valueOf(Math.min(toInt(g.get("amount")), toInt(c.get("count")) + n)));
                    return reply(1000);
                }
            u.cart.add(0, sm("id", s.nextId(), "gid", r.s("gid"), "pid", r.s("pid"), "count", Math.min(n, toInt(g.get("amount")))));
            return reply(1000);
        });
        s.on("nuc", "UCL", r -> {
            User u = r.user();
            if (u == null || u.cart.isEmpty()) return reply(1001);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, String> c : u.cart) out.add(line(s, c));
            return ok(out);
        });
        s.on("nuc", "UCC", r -> {
            User u = r.user();
            Map<String, String> c = u == null ? null : find(u.cart, r.s("id"));
            if (c == null) return reply(1001);
            String mark = r.s("mark");
            int n = toInt(c.get("count")), stock = toInt(s.goods(c.get("gid")).get("amount"));
            n = mark.equals("+") ? n + 1 : mark.equals("-") ? n - 1 : toInt(mark);
            if (n < 1 || n > stock) return reply(1001);
            c.put("count", String.valueOf(n));
            return reply(1000);
        });
        s.on("nuc", "UCD", r -> { User u = r.user(); return u != null && u.cart.remove(find(u.cart, r.s("id"))) ? reply(1000) : reply(1001); });

        // ---- addresses (UAD here is the address delete; UAD on the app URL is the ads request) ----
        s.on("nuc", "UAL", r -> { User u = r.user(); return u == null || u.addresses.isEmpty() ? reply(1001) : ok(new ArrayList<>(u.addresses)); });
        s.on("nuc", "UAI", r -> { User u = r.user(); Map<String, String> a = u == null ? null : find(u.addresses, r.s("id")); return a == null ? reply(1001) : ok(a); });
        H save = r -> {
            User u = r.user();
            if (u == null || r.s("receiver").trim().isEmpty() || r.s("phone").trim().isEmpty() || r.s("address").trim().isEmpty()) return reply(1001);
            Map<String, String> a = r.name.equals("UAU") ? find(u.addresses, r.s("id")) : sm("id", s.nextId());
            if (a == null) return reply(1001);
            a.put("receiver", r.s("receiver").trim());
            a.put("phone", r.s("phone").trim());
            a.put("address", r.s("address").trim());
            boolean def = r.s("isdefault").equals("1") || u.addresses.isEmpty();
            if (def) for (Map<String, String> o : u.addresses) o.put("isdefault", "0");
            a.put("isdefault", def ? "1" : "0");
            if (!u.addresses.contains(a)) u.addresses.add(a);
            if (defaultless(u)) u.addresses.get(0).put("isdefault", "1");
            return reply(1000);
        };
        s.on("nuc", "UAA", save);
        s.on("nuc", "UAU", save);
        s.on("nuc", "UAD", r -> {
            User u = r.user();
            if (u == null || !u.addresses.remove(find(u.addresses, r.s("id")))) return reply(1001);
            if (defaultless(u)) u.addresses.get(0).put("isdefault", "1");
            return reply(1000);
        });

        // ---- checkout ----
        s.on("nuc", "UOC", r -> {
            User u = r.user();
            Map<String, Object> p = u == null ? null : price(s, list(r.p.get("goods")));
            if (p == null) return reply(1001);
            Map<String, Object> res = m("uid", r.s("uid"));
            Map<String, Object> a = addr(s.defaultAddress(u));
            if (a != null) res.put("address", a);
            res.putAll(p);
            res.put("paytype", str(s.conf.get("paytype")));
            return ok(res);
        });
        s.on("nuc", "UOA", r -> {
            User u = r.user();
            Map<String, Object> p = u == null ? null : price(s, list(r.p.get("goods")));
            Map<String, String> a = u == null ? null : s.address(u, r.s("aid"));
            if (p == null || a == null) return reply(1001);
            int use = toInt(p.get("usejf"));
            double sum = num(p.get("sum"));
            if (use > u.points()) return reply(1002);
            for (Map<String, Object> x : list(p.get("good"))) if (toInt(x.get("count")) > toInt(s.goods(str(x.get("gid"))).get("amount"))) return reply(1005);
            if (sum <= 0 && use <= 0) return reply(1007);
            for (Map<String, Object> x : list(p.get("good"))) {
                Map<String, Object> g = s.goods(str(x.get("gid")));
                g.put("amount", str(toInt(g.get("amount")) - toInt(x.get("count"))));
                g.put("samount", str(toInt(g.get("samount")) + toInt(x.get("count"))));
                u.cart.removeIf(c -> c.get("gid").equals(str(x.get("gid"))) && c.get("pid").equals(str(x.get("pid"))));
            }
            String oid = s.nextId(), code = s.code("SO");
            s.points(u, -use, "Order " + code);
            Map<String, Object> o = m("oid", oid, "id", oid, "ocode", code, "phone", u.phone, "type", sum <= 0 ? "1" : "0", "paytype", r.s("paytype"),
                    "mstatus", "1", "sum", p.get("sum"), "kd", p.get("kd"), "use", str(use), "get", p.get("getjf"), "addtime", now(),
                    "description", r.s("description"), "address", m("receiver", a.get("receiver"), "phone", a.get("phone"), "address", a.get("address")),
                    "goods", p.get("good"), "logistics", new ArrayList<Map<String, Object>>(), "deleted", "0");
            s.orders.add(0, o);
            Map<String, Object> rep = reply(1000);
            rep.put("oid", oid);
            rep.put("ordercode", code);
            rep.put("sum", p.get("sum"));
            rep.put("usejf", str(use));
            rep.put("result", m("oid", oid, "ordercode", code, "sum", p.get("sum"), "usejf", str(use)));
            return rep;
        });
        s.on("moneypay", "MPAY", r -> {            // pays a shop order from the balance
            User u = r.user();
            Map<String, Object> o = u == null ? null : order(s, u, "ocode", r.s("ordercode"));
            if (o == null || "0".equals(o.get("mstatus"))) return reply(1001);
            if (!"0".equals(o.get("type"))) return reply(1000);
            double sum = num(o.get("sum"));
            if (u.balance + 1e-9 < sum) return reply(1009);
            u.balance -= sum;
            o.put("type", "1");
            return reply(1000);
        });
        // Billing stand-ins: Alipay's notice, WeChat Pay and the Alipay signing URLs never pay; only markPaid does.
        H unpaid = r -> { Map<String, Object> rep = reply(1001); rep.put("result", m("state", "unpaid", "info", "The payment stand-in does not take payments")); return rep; };
        for (String area : new String[]{"nuc", "onebuy", "alipay", "wxpay", "onepay"}) s.on(area, "ALIPAY", unpaid);
        s.on("wxpay", "WXPAY", unpaid);
        s.on("onepay", "ONEPAY", unpaid);
        s.on("onepay", "ONEREC", unpaid);
        s.on("alipay", "PAY", unpaid);

        // ---- my orders ----
        s.on("nuc", "UOL", r -> {
            User u = r.user();
            if (u == null) return reply(1001);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : s.orders) if (o.get("phone").equals(u.phone) && !"1".equals(o.get("deleted"))) mine.add(summary(o));
            return pageReply(s.page(mine, "oid", r.s("id"), r.s("action")));
        });
        s.on("nuc", "UOI", r -> {
            User u = r.user();
            Map<String, Object> o = u == null ? null : order(s, u, "oid", r.s("oid"));
            if (o == null) return reply(1001);
            Map<String, Object> ord = new LinkedHashMap<>();
            for (String k : new String[]{"id", "oid", "ocode", "type", "paytype", "mstatus", "sum", "kd", "use", "get", "addtime", "description"}) ord.put(k, o.get(k));
            return ok(m("order", ord, "address", o.get("address"), "goods", o.get("goods")));
        });
        s.on("nuc", "UOD", r -> {                  // cancel an unpaid order that has not left: stock and points come back
            User u = r.user();
            Map<String, Object> o = u == null ? null : order(s, u, "oid", r.s("oid"));
            if (o == null || !"1".equals(o.get("mstatus")) || !"0".equals(o.get("type"))) return reply(1001);
            o.put("mstatus", "0");
            for (Map<String, Object> x : list(o.get("goods"))) {
                Map<String, Object> g = s.goods(str(x.get("gid")));
                g.put("amount", str(toInt(g.get("amount")) + toInt(x.get("count"))));
            }
            s.points(u, toInt(o.get("use")), "Cancelled " + o.get("ocode"));
            return reply(1000);
        });
        s.on("uabout,nuc", "SRECEIPT", r -> {      // receipt: the points it gives and its warranty cards
            User u = r.user();
            Map<String, Object> o = u == null ? null : order(s, u, "oid", r.s("oid"));
            if (o == null || !"2".equals(o.get("mstatus"))) return reply(1001);
            o.put("mstatus", "3");
            s.points(u, toInt(o.get("get")), "Order " + o.get("ocode"));
            for (Map<String, Object> x : list(o.get("goods"))) {
                Map<String, Object> g = s.goods(str(x.get("gid")));
                if (toInt(g.get("warrant")) <= 0) continue;
                List<Map<String, Object>> log = new ArrayList<>(List.of(m("addtime", now(), "info", str(map(s.placesConf.get("warranty")).get("info")))));
                u.cards.add(0, m("id", s.nextId(), "gid", str(g.get("id")), "goods_name", str(g.get("name")), "good_unique", "WC" + o.get("ocode") + g.get("id"),
                        "addtime", now(), "warrant", str(g.get("warrant")), "description", str(g.get("description")), "m_log", log));
            }
            return reply(1000);
        });
        s.on("nuc", "DELORD", r -> {
            User u = r.user();
            Map<String, Object> o = u == null ? null : order(s, u, "ocode", r.s("order_code"));
            if (o == null) return reply(1001);
            o.put("deleted", "1");
            return reply(1000);
        });
        s.on("nuc", "LOGIS", r -> {                // sent with the order id only
            for (Map<String, Object> o : s.orders)
                if (o.get("id").equals(r.s("id")) && !list(o.get("logistics")).isEmpty())
                    return ok(m("comname", str(s.conf.get("express")), "typenu", "EX" + o.get("ocode"), "logistics", o.get("logistics")));
            return reply(1001);
        });
    }

    static boolean defaultless(User u) {
        for (Map<String, String> a : u.addresses) if ("1".equals(a.get("isdefault"))) return false;
        return !u.addresses.isEmpty();
    }

    /** An order row of the list: state, sums and its first goods. */
    static Map<String, Object> summary(Map<String, Object> o) {
        List<Map<String, Object>> goods = list(o.get("goods"));
        int n = 0;
        for (Map<String, Object> g : goods) n += toInt(g.get("count"));
        Map<String, Object> first = goods.isEmpty() ? new HashMap<>() : goods.get(0);
        return m("oid", o.get("oid"), "id", o.get("oid"), "ocode", o.get("ocode"), "mstatus", o.get("mstatus"), "type", o.get("type"), "paytype", o.get("paytype"),
                "sum", o.get("sum"), "kd", o.get("kd"), "addtime", o.get("addtime"), "count", String.valueOf(n), "name", str(first.get("name")),
                "picture", str(first.get("picture")), "goods", goods);
    }

    static boolean markPaid(Shop s, String code) {
        for (Map<String, Object> o : s.orders) if (code.equals(o.get("ocode"))) { o.put("type", "1"); return true; }
        return false;
    }

    static boolean ship(Shop s, String code) {
        for (Map<String, Object> o : s.orders)
            if (code.equals(o.get("ocode")) && "1".equals(o.get("mstatus"))) {
                o.put("mstatus", "2");
                List<Map<String, Object>> log = list(o.get("logistics"));
                log.add(m("context", "Parcel picked up by " + str(s.conf.get("express")), "time", now()));
                log.add(0, m("context", "Parcel on its way to " + str(map(o.get("address")).get("address")), "time", now()));
                return true;
            }
        return false;
    }
}

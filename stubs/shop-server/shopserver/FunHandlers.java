package shopserver;

import java.text.SimpleDateFormat;
import java.util.*;

import static shopserver.Shop.*;

/**
 * Panic buying (one-yuan rounds, shares, lucky numbers, winners, buyers' show), recharge, games and shake.
 * RECINFO, ADDREC, RECLIST, IRLIST and ADDSUN are names of this server's own: the screens
 * that send them (GotoRechargeActivity, IRechargeRecordListActivity, IndianaRecordsListActivity, SelectorActivity)
 * are missing from the first commit; the replies have the shapes their callbacks and adapters read.
 */
final class FunHandlers {
    private FunHandlers() {}

    static final int FIRST_NUMBER = 10000001;

    static Map<String, Object> round(Shop s, String bid) {
        for (Map<String, Object> rd : s.rounds) if (str(rd.get("bid")).equals(bid)) return rd;
        return null;
    }
    static int left(Map<String, Object> rd) { return Math.max(0, toInt(rd.get("total")) - toInt(rd.get("taken"))); }
    static boolean drawn(Map<String, Object> rd) { return !str(rd.get("number")).isEmpty(); }
    static boolean over(Map<String, Object> rd) { return str(rd.get("etime")).compareTo(now()) < 0; }
    static boolean open(Map<String, Object> rd) { return left(rd) > 0 && !over(rd) && !drawn(rd); }

    /** A round as the lists read it: bid (paging key), progress, end time, winner, lucky number and the winner's numbers (bcidnumber). */
    static Map<String, Object> roundItem(Shop s, Map<String, Object> rd) {
        int total = toInt(rd.get("total")), taken = toInt(rd.get("taken"));
        String winNumbers = str(rd.get("number"));
        for (Map<String, Object> e : s.entries) if (str(e.get("id")).equals(str(rd.get("winEntry")))) winNumbers = str(e.get("numbers"));
        return m("bid", str(rd.get("bid")), "id", str(rd.get("bid")), "cid", str(rd.get("bid")), "name", str(rd.get("name")), "picture", s.pic(rd.get("picture")),
                "price", str(rd.get("price")), "type", str(rd.get("price")), "total", String.valueOf(total),
                "count", drawn(rd) ? String.valueOf(winNumbers.split(",").length) : String.valueOf(taken),
                "surplus", String.valueOf(left(rd)), "percent", String.valueOf(total == 0 ? 0 : taken * 100 / total), "etime", str(rd.get("etime")),
                "endtime", str(rd.get("etime")), "status", drawn(rd) ? "2" : open(rd) ? "1" : "3", "winner", str(rd.get("winner")),
                "lucky", str(rd.get("number")), "bcidnumber", winNumbers, "addtime", str(rd.get("etime")));
    }

    /** Gives the paid shares their lucky numbers; a round that becomes full draws its winner among all numbers. */
    static boolean applyShares(Shop s, Map<String, Object> o) {
        Map<String, Object> rd = round(s, str(o.get("bid")));
        int n = toInt(o.get("count"));
        if (rd == null || !open(rd) || n > left(rd)) return false;
        int first = FIRST_NUMBER + toInt(rd.get("taken"));
        StringBuilder nums = new StringBuilder();
        for (int i = 0; i < n; i++) nums.append(i == 0 ? "" : ",").append(first + i);
        rd.put("taken", String.valueOf(toInt(rd.get("taken")) + n));
        s.entries.add(0, m("id", s.nextId(), "bid", str(rd.get("bid")), "phone", str(o.get("phone")), "count", String.valueOf(n),
                "numbers", nums.toString(), "first", String.valueOf(first), "addtime", now()));
        o.put("paid", "1");
        if (left(rd) == 0) {
            String win = String.valueOf(FIRST_NUMBER + s.random.nextInt(toInt(rd.get("total"))));
            rd.put("number", win);
            rd.put("winner", "another buyer");
            for (Map<String, Object> e : s.entries)
                if (str(e.get("bid")).equals(str(rd.get("bid"))) && Arrays.asList(str(e.get("numbers")).split(",")).contains(win)) {
                    User u = s.users.get(str(e.get("phone")));
                    rd.put("winner", u.masked());
                    rd.put("winnerPhone", u.phone);
                    rd.put("winEntry", str(e.get("id")));
                    u.hint = true;                  // the gold popup (HINT) tells the winner
                }
            System.out.println("[shop] round " + rd.get("bid") + " drawn: number " + win + " (" + rd.get("winner") + ")");
        }
        return true;
    }

    static boolean markPaid(Shop s, String code) {
        for (Map<String, Object> o : s.pbOrders) if (code.equals(o.get("order_code")) && !"1".equals(o.get("paid"))) return applyShares(s, o);
        for (Map<String, Object> rc : s.recharges)
            if (code.equals(rc.get("oid")) && !"1".equals(rc.get("paid"))) {
                rc.put("paid", "1");
                s.users.get(str(rc.get("phone"))).balance += num(rc.get("count")) + num(rc.get("free"));
                return true;
            }
        return false;
    }

    static void register(Shop s) {
        // ---- panic buying ----
        s.on("onebuy", "ADURL", r -> {
            Map<String, Object> a = map(s.conf.get("onebuyAd"));
            List<Map<String, Object>> ad = new ArrayList<>();
            for (Object p : any(a.get("ad"))) ad.add(m("picture", s.pic(p)));
            return ok(m("url", s.url(a.get("url")), "ad", ad));
        });
        s.on("onebuy", "TOPNEW", r -> {
            List<Object> t = new ArrayList<>();
            for (Map<String, Object> rd : s.rounds) if (drawn(rd)) t.add(rd.get("winner") + " won " + rd.get("name") + " with number " + rd.get("number"));
            for (Object h : any(s.conf.get("headlines"))) t.add(str(h));
            return t.isEmpty() ? reply(1001) : ok(t);
        });
        s.on("onebuy", "ONELIST", r -> {           // status "1" rounds on sale, "2" announced; type/price picks the 5- and 10-yuan lists
            String status = r.s("status").isEmpty() ? "1" : r.s("status"), price = r.s("type").isEmpty() ? r.s("price") : r.s("type");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> rd : s.rounds)
                if ((status.equals("2") ? drawn(rd) : open(rd)) && (price.isEmpty() || num(price) == num(rd.get("price")))) all.add(roundItem(s, rd));
            return pageReply(s.page(all, "bid", r.s("bid").isEmpty() ? r.s("id") : r.s("bid"), r.s("action")));
        });
        s.on("onebuy", "CHECHORDER", r -> {
            User u = r.user();
            Map<String, Object> rd = round(s, r.s("bid"));
            if (u == null || rd == null) return reply(1001);
            return ok(m("paytype", str(s.conf.get("onebuyPaytype")), "picture", s.pic(rd.get("picture")), "name", str(rd.get("name")), "money", money(u.balance),
                    "price", str(rd.get("total")), "surplus", String.valueOf(open(rd) ? left(rd) : 0), "type", str(rd.get("price")), "bid", str(rd.get("bid"))));
        });
        s.on("onebuy", "ADDORDER", r -> {
            User u = r.user();
            Map<String, Object> rd = round(s, r.s("bid"));
            int n = toInt(r.s("count"));
            if (u == null || rd == null || n <= 0) return reply(1001);
            if (!open(rd)) return reply(1002);
            if (n > left(rd)) return reply(1003);
            double sum = n * num(rd.get("price"));
            Map<String, Object> o = m("id", s.nextId(), "order_code", s.code("PB"), "bid", str(rd.get("bid")), "phone", u.phone, "count", String.valueOf(n),
                    "price", money(sum), "paytype", r.s("paytype"), "paid", "0", "addtime", now());
            s.pbOrders.add(0, o);
            return ok(m("price", money(sum), "id", o.get("id"), "order_code", o.get("order_code"), "name", str(rd.get("name"))));
        });
        s.on("onebuy", "PAYBYM", r -> {            // pays shares from the balance
            User u = r.user();
            Map<String, Object> o = null;
            for (Map<String, Object> x : s.pbOrders) if (x.get("order_code").equals(r.s("ordercode")) && u != null && x.get("phone").equals(u.phone)) o = x;
            if (o == null) return reply(1001);
            if ("1".equals(o.get("paid"))) return reply(1000);
            double sum = num(o.get("price"));
            if (u.balance + 1e-9 < sum) return reply(1009);
            Map<String, Object> rd = round(s, str(o.get("bid")));
            if (rd == null || !open(rd) || toInt(o.get("count")) > left(rd)) return reply(1003);
            u.balance -= sum;
            applyShares(s, o);
            return reply(1000);
        });
        s.on("onebuy", "CHECKADDRESS", r -> {      // the prize of a round this user won
            User u = r.user();
            Map<String, Object> rd = round(s, r.s("bid"));
            if (u == null || rd == null || !u.phone.equals(rd.get("winnerPhone"))) return reply(1001);
            Object a = rd.get("prizeAddress") != null ? rd.get("prizeAddress") : addr(s.defaultAddress(u));
            Map<String, Object> res = m("picture", s.pic(rd.get("picture")), "name", str(rd.get("name")), "shareurl", s.base + "/page/share/onebuy/" + rd.get("bid") + ".html",
                    "time", str(rd.get("price")), "bid", str(rd.get("bid")), "id", str(rd.get("winEntry")));
            if (a != null) res.put("address", a);
            return ok(res);
        });
        s.on("onebuy", "ADDADDRESS", r -> {
            User u = r.user();
            Map<String, Object> rd = round(s, r.s("bid"));
            Map<String, String> a = u == null ? null : s.address(u, r.s("aid"));
            if (a == null || rd == null || !u.phone.equals(rd.get("winnerPhone"))) return reply(1001);
            rd.put("prizeAddress", addr(a));
            rd.put("prizeDesc", r.s("description"));
            return reply(1000);
        });
        s.on("user", "CHECKADDRESS", r -> {        // a shake prize (id = record id, sid = prize id)
            User u = r.user();
            Map<String, Object> rec = u == null ? null : shake(u, r.s("id"));
            if (rec == null) return reply(1001);
            Object a = rec.get("address") instanceof Map ? rec.get("address") : addr(s.defaultAddress(u));
            Map<String, Object> res = m("picture", rec.get("picture"), "name", rec.get("name"), "shareurl", s.base + "/page/share/shake/" + rec.get("id") + ".html",
                    "bid", rec.get("id"), "id", rec.get("id"), "sid", rec.get("sid"));
            if (a != null) res.put("address", a);
            return ok(res);
        });
        s.on("user", "ADDADDRESS", r -> {
            User u = r.user();
            Map<String, Object> rec = u == null ? null : shake(u, r.s("id"));
            Map<String, String> a = rec == null ? null : s.address(u, r.s("aid"));
            if (a == null) return reply(1001);
            rec.put("address", m("receiver", a.get("receiver"), "phone", a.get("phone"), "address", a.get("address")));
            rec.put("description", r.s("description"));
            return reply(1000);
        });
        s.on("onebuy", "IRLIST", r -> {            // my shares: my numbers per round (bcidnumber), and the round's result
            User u = r.user();
            if (u == null) return reply(1001);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> e : s.entries) {
                if (!u.phone.equals(e.get("phone"))) continue;
                Map<String, Object> x = roundItem(s, round(s, str(e.get("bid"))));
                boolean win = e.get("id").equals(round(s, str(e.get("bid"))).get("winEntry")), shown = false;
                for (Map<String, Object> p : s.sun) shown |= str(p.get("bid")).equals(str(e.get("bid"))) && str(p.get("phone")).equals(u.phone);
                x.putAll(m("id", e.get("id"), "cid", e.get("bid"), "count", e.get("count"), "bcidnumber", e.get("numbers"), "addtime", e.get("addtime"),
                        "win", win ? "1" : "0", "address", win && round(s, str(e.get("bid"))).get("prizeAddress") != null ? "1" : "", "sun", shown ? "1" : "0"));
                mine.add(x);
            }
            return pageReply(s.page(mine, "id", r.s("id"), r.s("action")));
        });
        s.on("onesun", "SUNLIST", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : s.sun) {
                List<Object> pics = new ArrayList<>();
                for (Object x : any(p.get("pictures"))) pics.add(s.pic(x));
                all.add(0, m("id", str(p.get("id")), "bid", str(p.get("id")), "round", str(p.get("bid")), "logo", s.pic(p.get("logo")), "name", str(p.get("name")),
                        "addtime", str(p.get("addtime")), "content", str(p.get("content")), "video", s.url(p.get("video")), "videopic", s.pic(p.get("videopic")), "picture", pics));
            }
            return pageReply(s.page(all, "id", r.s("id"), r.s("action")));
        });
        s.on("onesun", "ADDSUN", r -> {            // a buyers' show post: text, pictures (list or comma string) or a video
            User u = r.user();
            List<Object> pics = r.p.get("picture") instanceof List ? any(r.p.get("picture")) : new ArrayList<>(Arrays.asList(r.s("picture").split(",")));
            pics.removeIf(x -> str(x).trim().isEmpty());
            if (u == null || r.s("content").trim().isEmpty() && pics.isEmpty() && r.s("video").isEmpty()) return reply(1001);
            s.sun.add(m("id", s.nextId(), "bid", r.s("bid"), "cid", r.s("cid"), "phone", u.phone, "name", u.masked(), "logo", u.logo, "addtime", now(), "content", r.s("content").trim(),
                    "pictures", pics, "video", r.s("video"), "videopic", r.s("videopic")));
            return reply(1000);
        });

        // ---- recharge ----
        s.on("onebuy", "RECINFO", r -> ok(list(s.conf.get("recharge"))));
        s.on("onebuy", "ADDREC", r -> {
            User u = r.user();
            double amount = num(r.s("recharge")), free = 0;
            if (u == null || amount <= 0) return reply(1001);
            for (Map<String, Object> o : list(s.conf.get("recharge"))) if (num(o.get("recharge")) == amount) free = num(o.get("free"));
            Map<String, Object> rc = m("id", s.nextId(), "oid", s.code("RC"), "phone", u.phone, "count", money(amount), "free", money(free),
                    "paytype", r.s("paytype"), "paid", "0", "addtime", now());
            s.recharges.add(0, rc);
            return ok(m("count", rc.get("count"), "oid", rc.get("oid"), "id", rc.get("id")));
        });
        s.on("onebuy", "RECLIST", r -> {
            User u = r.user();
            if (u == null) return reply(1001);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> rc : s.recharges)
                if (u.phone.equals(rc.get("phone")) && "1".equals(rc.get("paid")))
                    mine.add(m("id", rc.get("id"), "oid", rc.get("oid"), "count", rc.get("count"), "addtime", rc.get("addtime"),
                            "type", "2".equals(rc.get("paytype")) ? "WeChat Pay recharge" : "Alipay recharge"));
            return pageReply(s.page(mine, "id", r.s("id"), r.s("action")));
        });

        // ---- games ----
        s.on("games", "GAMELIST", r -> {
            if (!s.gamePage.isEmpty()) { Map<String, Object> rep = reply(1003); rep.put("result", s.url(s.gamePage)); return rep; }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> g : s.games) all.add(m("id", str(g.get("id")), "name", str(g.get("name")), "img", s.pic(g.get("img")), "url", s.url(g.get("apk"))));
            return pageReply(s.pageNo(all, r.s("p")));
        });
        s.on("games", "GAMEROUND", r -> {          // type "1" running, "2" not started, "3" ended
            String type = r.s("type").isEmpty() ? "1" : r.s("type");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> g : s.games) {
                if (!r.s("id").isEmpty() && !str(g.get("id")).equals(r.s("id"))) continue;
                for (Map<String, Object> rd : list(g.get("rounds"))) {
                    long st = s.startTime + (long) (num(rd.get("start")) * 3600_000L), en = s.startTime + (long) (num(rd.get("end")) * 3600_000L), t = System.currentTimeMillis();
                    String k = t < st ? "2" : t > en ? "3" : "1";
                    if (k.equals(type)) all.add(m("rid", str(rd.get("rid")), "id", str(rd.get("id")), "gid", str(g.get("id")), "name", str(rd.get("name")),
                            "stime", day(st), "etime", day(en), "link", s.base + "/page/games/" + g.get("id") + "/" + str(rd.get("rid")) + ".html"));
                }
            }
            return pageReply(s.pageNo(all, r.s("p")));
        });
        s.on("games", "GAMESCORE", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> g : s.games)
                for (Map<String, Object> rd : list(g.get("rounds")))
                    if (str(rd.get("rid")).equals(r.s("rid")))
                        for (Map<String, Object> sc : list(rd.get("scores")))
                            all.add(m("sid", str(sc.get("sid")), "logo", s.pic("avatar" + str(sc.get("sid"))), "phone", str(sc.get("phone")), "score", str(sc.get("score")), "jifen", str(sc.get("jifen"))));
            all.sort((a, b) -> Double.compare(num(b.get("score")), num(a.get("score"))));
            return pageReply(s.pageNo(all, r.s("p")));
        });

        // ---- shake ----
        s.on("shake", "ADDSHAKE", r -> {
            User u = r.user();
            if (u == null) return reply(1001);
            String today = now().substring(0, 10);
            if (!today.equals(u.shakeDay)) { u.shakeDay = today; u.shakesToday = 0; }
            if (u.shakesToday >= toInt(s.conf.get("shakeChances"))) return reply(1003);
            u.shakesToday++;
            boolean win = s.nextShake != null ? s.nextShake : s.random.nextDouble() < num(s.conf.get("shakeWinRate"));
            s.nextShake = null;
            if (!win || s.prizes.isEmpty()) return ok("");
            int total = 0, pick;
            for (Map<String, Object> p : s.prizes) total += Math.max(1, toInt(p.get("weight")));
            pick = s.random.nextInt(total);
            Map<String, Object> prize = s.prizes.get(0);
            for (Map<String, Object> p : s.prizes) { pick -= Math.max(1, toInt(p.get("weight"))); if (pick < 0) { prize = p; break; } }
            Map<String, Object> rec = m("id", s.nextId(), "sid", str(prize.get("sid")), "name", str(prize.get("name")), "addtime", now(), "picture", s.pic(prize.get("picture")), "address", "");
            u.shakes.add(0, rec);
            return ok(m("id", rec.get("id"), "sid", rec.get("sid"), "name", rec.get("name"), "picture", rec.get("picture")));
        });
        s.on("shake", "CIDLIST", r -> {
            User u = r.user();
            return u == null ? reply(1001) : pageReply(s.page(u.shakes, "id", r.s("id"), r.s("action")));
        });
    }

    static Map<String, Object> shake(User u, String id) {
        for (Map<String, Object> rec : u.shakes) if (str(rec.get("id")).equals(id)) return rec;
        return null;
    }

    static String day(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(ms)); }
}

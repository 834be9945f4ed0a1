package shopserver;

import java.util.*;

import static shopserver.Shop.*;

/** The start (UPDATE, USELOG, UAD ads, SKIN, SERVICE, ABOUT, HINT) and accounts, points and balance. */
final class StartHandlers {
    private StartHandlers() {}

    static void register(Shop s) {
        // ---- the start ----
        s.on("uapp", "UPDATE", r -> {
            Map<String, Object> u = map(s.conf.get("update"));
            String app = r.s("version"), v = s.latestVersion != null ? s.latestVersion : app.matches("\\d+") ? app : "1";
            Map<String, Object> rep = ok(m("app_module", str(u.get("app_module")), "url", s.url("files/app-update.apk"), "version", v, "info", str(u.get("info"))));
            rep.put("jf", str(u.get("jf")));
            return rep;
        });
        s.on("uapp", "USELOG", r -> { Map<String, String> e = new LinkedHashMap<>(); r.p.forEach((k, v) -> e.put(k, str(v))); e.put("addtime", now()); s.usage.add(e); return reply(1000); });
        s.on("uapp", "UAD", r -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> a : list(s.conf.get("ads"))) ads.add(m("iurl", s.pic(a.get("iurl")), "link", s.url(a.get("link"))));
            if (ads.isEmpty()) return reply(1001);
            Map<String, Object> rep = ok(ads), dm = new LinkedHashMap<>();
            map(s.conf.get("danmuad")).forEach((k, v) -> dm.put(k, str(v)));
            rep.put("danmuad", dm);
            rep.put("video", s.url(s.conf.get("video")));
            return rep;
        });
        s.on("skin", "SKIN", r -> {
            Map<String, Object> sk = map(s.conf.get("skin")), style = new LinkedHashMap<>(), column = new LinkedHashMap<>();
            String zip = str(sk.get("zipname"));
            style.put("downurl", s.url("files/" + zip));
            style.put("zipname", zip);
            map(sk.get("style")).forEach((k, v) -> style.put(k, str(v)));
            map(sk.get("column")).forEach((k, v) -> column.put(k, str(v)));
            return ok(m("style", style, "column", column, "indexad", s.pic(sk.get("indexad"))));
        });
        s.on("uapp", "SERVICE", r -> {
            Map<String, Object> res = new LinkedHashMap<>();
            map(s.conf.get("service")).forEach((k, v) -> res.put(k, k.equals("url") ? s.url(v) : str(v)));
            return ok(res);
        });
        s.on("uapp,uabout", "ABOUT", r -> { List<Object> t = new ArrayList<>(); for (Object o : any(s.conf.get("about"))) t.add(str(o)); return ok(t); });
        s.on("onebuy", "HINT", r -> {
            User u = r.user();
            if (u == null || !u.hint) return reply(1001);
            u.hint = false;
            return ok(m("info", "You have gold waiting"));
        });

        // ---- accounts ----
        s.on("user", "ULOGIN", r -> {
            User u = s.users.get(r.s("phone"));
            if (u == null || r.s("pwd").isEmpty() || !u.pwd.equals(r.s("pwd"))) return reply(1001);
            return ok(m("token", s.login(u), "logo", u.logo, "phone", u.phone, "name", u.masked()));
        });
        s.on("user", "SENDCODE", r -> reply(s.smsAvailable ? 1000 : 1001));
        s.on("user", "MSGCODE", r -> {
            String phone = r.s("phone"), type = r.s("type");
            if (!phone.matches("\\d{5,15}")) return reply(1001);
            boolean known = s.users.containsKey(phone);
            if (type.equals("1") && known || type.equals("4") && !known) return reply(1001);
            int n = s.smsCount.merge(phone, 1, Integer::sum);
            if (n > 5) return reply(1055);
            String code = String.format(Locale.US, "%06d", s.random.nextInt(1_000_000));
            s.smsCodes.put(phone, code);
            System.out.println("[shop] SMS to " + phone + ": your code is " + code);
            return reply(1000);
        });
        H reg = r -> {
            String phone = r.s("phone"), pwd = r.s("pwd");
            if (phone.isEmpty() || pwd.isEmpty()) return reply(1001);
            if (s.users.containsKey(phone)) return reply(1002);
            if (r.name.equals("NEWREG") && (r.s("code").isEmpty() || !r.s("code").equals(s.smsCodes.get(phone)))) return reply(1054);
            s.register(phone, pwd);
            s.smsCodes.remove(phone);
            return ok(m("jf", toInt(s.conf.get("regPoints")) > 0 ? "Y" : "N", "jfnum", "N"));
        };
        s.on("user", "UREG", reg);
        s.on("user", "NEWREG", reg);
        s.on("user", "REPUSH", r -> {        // gives the registration points once
            User u = r.user();
            if (u == null) return reply(1001);
            if (!u.regAwarded) { u.regAwarded = true; s.points(u, toInt(s.conf.get("regPoints")), "Registration"); }
            return reply(1000);
        });
        s.on("nuc", "UPU", r -> {
            User u = r.user();
            if (u == null || r.s("npwd").isEmpty() || !u.pwd.equals(r.s("opwd"))) return reply(1001);
            u.pwd = r.s("npwd");
            return reply(1000);
        });
        s.on("nuc", "FORGETPWD", r -> {
            User u = s.users.get(r.s("phone"));
            if (u == null || r.s("npwd").isEmpty()) return reply(1001);
            if (r.s("code").isEmpty() || !r.s("code").equals(s.smsCodes.get(u.phone))) return reply(1054);
            s.smsCodes.remove(u.phone);
            u.pwd = r.s("npwd");
            return reply(1000);
        });
        // the OSS client puts to endpoint/bucket/key on an IP host, so bucket "oss" lands the upload under /oss/
        s.on("onesun", "OSS", r -> ok(m("endpoint", s.base, "accessKeyId", "stand-in-key", "accessKeySecret", "stand-in-secret", "bucket", "oss")));
        s.on("nuc,user", "UPHEAD", r -> {   // the app's upload task is missing, so its URL is open: found by name anywhere
            User u = r.user();
            String logo = r.s("logo");
            if (u == null || logo.isEmpty()) return reply(1001);
            u.logo = logo.startsWith("http") ? logo : s.base + "/oss/" + (logo.startsWith("avatars/") ? "" : "avatars/") + logo.replaceFirst("^/", "");
            return ok(m("logo", u.logo));
        });

        // ---- points and balance ----
        s.on("nuc", "CJFD", r -> {
            User u = r.user();
            return u == null || u.ledger.isEmpty() ? reply(1001) : ok(new ArrayList<>(u.ledger));
        });
        s.on("onebuy", "MONEY", r -> {
            User u = r.user();
            return u == null ? reply(1001) : ok(m("total", money(u.balance), "paytype", str(s.conf.get("rechargePaytype"))));
        });
    }
}

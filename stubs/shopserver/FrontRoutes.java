// Customer routes of the replacement of the shop's PHP backend, written for this project:
// start-up config and DIY pages, accounts, goods, favourites, addresses, coupons, member cards,
// balance, locations and the car market.
package shopserver;

import com.google.gson.*;

import java.util.*;
import java.util.function.Predicate;

import static shopserver.ShopServer.*;

final class FrontRoutes {
    private FrontRoutes() {}

    // ---- goods helpers (shared with the other route files) ----

    static boolean onsale(JsonObject g) { return in(g, "status") == 1 && in(g, "deleted") == 0; }

    /** {lowest price, highest price, stock} over the options, or the goods' own price and stock. */
    static double[] span(JsonObject g) {
        List<JsonObject> ops = list(g.getAsJsonArray("options"));
        if (in(g, "hasoption") != 1 || ops.isEmpty()) return new double[]{num(g, "marketprice"), num(g, "marketprice"), num(g, "total")};
        double mn = 1e12, mx = 0, st = 0;
        for (JsonObject op : ops) { mn = Math.min(mn, num(op, "marketprice")); mx = Math.max(mx, num(op, "marketprice")); st += num(op, "stock"); }
        return new double[]{mn, mx, st};
    }

    static JsonObject brief(Req q, JsonObject g) {
        double[] s = span(g);
        JsonObject m = q.find("merchs", str(g, "merchid"));
        return o("id", g.get("id"), "gid", g.get("id"), "title", g.get("title"), "subtitle", g.get("subtitle"), "thumb", g.get("thumb"),
                "minprice", money(s[0]), "maxprice", money(s[1]), "price", money(s[0]), "marketprice", money(s[0]),
                "productprice", g.get("productprice"), "salesreal", g.get("sales"), "sales", g.get("sales"), "total", (int) s[2],
                "hasoption", g.get("hasoption"), "type", g.get("type"), "merchid", g.get("merchid"), "merchname", str(m, "merchname"));
    }

    /** The goods lists' search: on sale, keywords, merchant, category (with its children), merchant category, is* flags. */
    static Predicate<JsonObject> search(Req q) {
        String kw = q.s("keywords"), cate = q.s("cate"), mid = q.s("merchid"), mc = q.s("merchcateddd");
        Set<String> cates = new HashSet<>(Collections.singleton(cate));
        for (JsonObject c : q.where("categories", c -> str(c, "parentid").equals(cate))) cates.add(str(c, "id"));
        return g -> {
            boolean hit = onsale(g) && str(g, "title").contains(kw) && (mid.isEmpty() || str(g, "merchid").equals(mid))
                    && (cate.isEmpty() || cate.equals("0") || !Collections.disjoint(strs(g, "cates"), cates))
                    && (mc.isEmpty() || str(q.find("merchs", str(g, "merchid")), "cateid").equals(mc));
            for (String f : new String[]{"isrecommand", "ishot", "isnew", "issendfree", "istime", "isdiscount"})
                hit &= !q.s(f).equals("1") || in(g, f) == 1;
            return hit;
        };
    }

    static List<JsonObject> briefs(Req q, JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : ids) { JsonObject g = q.find("goods", id.getAsString()); if (g != null && onsale(g)) l.add(brief(q, g)); }
        return l;
    }

    /** The customer view of a comment (follow-up text appended). */
    static JsonObject comment(JsonObject c) {
        String more = str(c, "append_content");
        return o("id", c.get("id"), "nickname", c.get("nickname"), "headimgurl", c.get("headimgurl"), "level", in(c, "level"), "createtime", c.get("createtime"),
                "content", str(c, "content") + (more.isEmpty() ? "" : "\n追加评价：" + more), "images", c.get("images"));
    }

    static JsonObject comments(Req q, boolean paged) {
        List<JsonObject> l = new ArrayList<>();
        int good = 0, pic = 0;
        for (JsonObject c : q.where("comments", c -> str(c, "goodsid").equals(q.s("id")) && in(c, "checked") == 0)) {
            l.add(0, comment(c));
            if (in(c, "level") >= 4) good++;
            if (!strs(c, "images").isEmpty()) pic++;
        }
        JsonObject r = paged ? join(ok(), q.page(l, 10)) : ok("list", l.subList(0, Math.min(3, l.size())));
        return put(r, "count", o("all", l.size(), "good", good, "normal", l.size() - good, "bad", 0, "pic", pic));
    }

    // ---- coupon helpers ----

    static boolean applies(JsonObject c, Collection<String> goodsids) {
        if (!str(c, "limitgoodtype").equals("1")) return true;
        for (String id : str(c, "limitgoodids").split(",")) if (goodsids.contains(id)) return true;
        return false;
    }

    /** A coupon template with the texts the screens show. */
    static JsonObject cpn(Req q, JsonObject c) {
        boolean off = str(c, "backtype").equals("0");
        List<JsonObject> lg = new ArrayList<>();
        if (str(c, "limitgoodtype").equals("1"))
            for (String id : str(c, "limitgoodids").split(",")) { JsonObject g = q.find("goods", id); if (g != null) lg.add(o("title", g.get("title"))); }
        return put(c.deepCopy(), "name", c.get("couponname"), "timestr", "永久有效", "usestr", "永久有效", "merchstr", "",
                "title2", num(c, "enough") > 0 ? "满" + str(c, "enough") + "元可用" : "无门槛使用",
                "title3", lg.isEmpty() ? "，全场通用" : "，限指定商品使用", "tagtitle", off ? "代金券" : "折扣券",
                "backpre", off, "backmoney", off ? str(c, "deduct") : str(c, "discount"), "backstr", off ? "立减" : "折",
                "deductxx", off ? "¥" + str(c, "deduct") : str(c, "discount") + "折", "gettypestr", "领取", "getstr", "立即领取",
                "limitgoods", lg, "limitcates", new JsonArray(), "color", "#ff5555", "thumb", "images/coupon.png", "num", "1",
                "lastratio", Math.round(100.0 * in(c, "total") / Math.max(1, in(c, "total") + q.where("mycoupons", x -> str(x, "couponid").equals(str(c, "id"))).size())));
    }

    /** A member's coupon: its template plus the owner's record id. */
    static JsonObject mine(Req q, JsonObject mc) {
        JsonObject c = q.find("coupons", str(mc, "couponid"));
        return put(cpn(q, c), "id", mc.get("id"), "couponid", c.get("id"), "gettime", mc.get("gettime"), "timestr", mc.get("gettime"), "check", 0);
    }

    static List<JsonObject> unused(Req q, JsonObject m) {
        return q.where("mycoupons", c -> str(c, "memberid").equals(str(m, "id")) && in(c, "used") == 0);
    }

    /** Hands the coupon template to the member, lowering its stock. */
    static JsonObject grant(Req q, JsonObject m, JsonObject c) {
        c.addProperty("total", in(c, "total") - 1);
        return q.add("mycoupons", o("memberid", m.get("id"), "couponid", c.get("id"), "used", 0, "gettime", now()));
    }

    static int canget(Req q, JsonObject m, JsonObject c) {
        long had = m == null ? 0 : q.where("mycoupons", x -> str(x, "memberid").equals(str(m, "id")) && str(x, "couponid").equals(str(c, "id"))).size();
        return in(c, "total") > 0 && (in(c, "getmax") == 0 || had < in(c, "getmax")) ? 1 : 0;
    }

    static void checkget(Req q, JsonObject m, JsonObject c) {
        if (in(c, "total") <= 0) throw fail("优惠券已被领完");
        if (canget(q, m, c) == 0) throw fail("您已领取过该优惠券");
    }

    // ---- member card, balance and pay helpers ----

    /** The member's cards that are still valid, as the card templates with the owner's expiry. */
    static List<JsonObject> mycards(Req q, JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        String today = date(System.currentTimeMillis(), "yyyy-MM-dd");
        for (JsonObject c : q.where("mycards", c -> str(c, "memberid").equals(str(m, "id")) && str(c, "expire").compareTo(today) >= 0))
            l.add(put(q.find("cards", str(c, "cardid")).deepCopy(), "expire_time", c.get("expire")));
        return l;
    }

    /** Changes the member's balance (negative = pay) and writes the balance log. */
    static void credit(Req q, JsonObject m, double amount, String why) {
        if (num(m, "credit2") + amount < -0.001) throw fail("余额不足");
        m.addProperty("credit2", money(num(m, "credit2") + amount));
        q.add("moneylog", o("memberid", m.get("id"), "type", amount >= 0 ? 0 : 1, "typestr", why, "money", money(amount),
                "realmoney", money(Math.abs(amount)), "deductionmoney", "0.00", "status", 1, "rechargetype", "余额", "createtime", now()));
    }

    /** {orderinfo:{orderdata}, dataabcxxxx} for a pay order (recharge or car listing). */
    static JsonObject payorder(Req q, JsonObject m, String type, String title, double price, Object refid) {
        JsonObject po = q.add("payorders", o("memberid", m.get("id"), "type", type, "title", title, "price", money(price),
                "ordersn", sn(q, type.equals("car") ? "CA" : "RC"), "refid", refid, "status", 0, "createtime", now()));
        return ok("type", type, "id", po.get("id"), "orderinfo", o("orderdata", o("id", po.get("id"), "ordersn", po.get("ordersn"),
                "title", title, "price", po.get("price"))), "dataabcxxxx", paysign(str(po, "ordersn"), str(po, "price")));
    }

    static void activate(Req q, JsonObject m, JsonObject order) {
        JsonObject card = q.get("cards", str(order, "cardid"), "会员卡不存在");
        JsonObject mine = null;
        for (JsonObject c : q.where("mycards", c -> str(c, "memberid").equals(str(m, "id")) && str(c, "cardid").equals(str(card, "id")))) mine = c;
        java.time.LocalDate from = java.time.LocalDate.now();
        if (mine != null && str(mine, "expire").compareTo(from.toString()) > 0) from = java.time.LocalDate.parse(str(mine, "expire"));
        if (mine == null) mine = q.add("mycards", o("memberid", m.get("id"), "cardid", card.get("id")));
        mine.addProperty("expire", from.plusDays(in(card, "validate_days")).toString());
        order.addProperty("status", 1);
        order.addProperty("paytime", now());
    }

    // ---- accounts ----

    /** The login answer: the member without its password, plus the access token. */
    static JsonObject session(Req q, JsonObject m) {
        m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject s = m.deepCopy();
        s.remove("password");
        return ok("msg", "登录成功", "result", put(s, "myfrontaccesstoken", m.get("token"), "uid", m.get("id")));
    }

    static JsonObject car(Req q, JsonObject c, JsonObject me) {
        List<JsonObject> sub = new ArrayList<>();
        List<String> pics = new ArrayList<>();
        for (JsonObject f : list(q.db.getAsJsonArray("carform"))) {
            JsonObject t = f.getAsJsonObject("myitem").getAsJsonObject("data_type" + str(f, "data_type"));
            String name = str(t, "tp_name");
            boolean img = in(f, "data_type") == 5;
            if (img) pics.addAll(strs(c.getAsJsonObject("images"), name));
            if (img || !str(c.getAsJsonObject("fields"), name).isEmpty())
                sub.add(o("title", t.get("tp_showname"), "value", str(c.getAsJsonObject("fields"), name), "isimageifled", img,
                        "imagedata", strs(c.getAsJsonObject("images"), name)));
        }
        JsonObject f = c.getAsJsonObject("fields");
        boolean own = me != null && str(c, "memberid").equals(str(me, "id"));
        boolean fav = me != null && !q.where("favorites", x -> str(x, "memberid").equals(str(me, "id")) && str(x, "kind").equals("car") && str(x, "goodsid").equals(str(c, "id"))).isEmpty();
        return o("id", c.get("id"), "openid", str(q.find("members", str(c, "memberid")), "openid"), "usermobilex", c.get("mobile"),
                "contacttel", c.get("mobile"), "xxtitle", (str(f, "brand") + " " + str(f, "model")).trim(), "xxcontents", str(f, "remark"),
                "ordersn", c.get("ordersn"), "firstimage", pics.isEmpty() ? "" : pics.get(0), "thumbs", pics, "subdata", sub,
                "showactionbutton", own ? 1 : 0, "showstatus", c.get("showstatus"), "paystatus", c.get("paystatus"), "needpay", c.get("needpay"),
                "isfavorite", String.valueOf(fav));
    }

    static void register(Map<String, Route> r) {
        r.put("shop.getshop_configandroid", q -> ok("mydata", q.cfg()));

        r.put("diypage", q -> {
            JsonObject pg = q.db.getAsJsonObject("diypages").getAsJsonObject(q.s("type"));
            if (pg == null) throw fail("页面不存在");
            pg = pg.deepCopy();
            for (JsonObject it : list(pg.getAsJsonArray("items"))) {
                if (it.has("goodsids")) it.add("my_product", j(briefs(q, it.getAsJsonArray("goodsids"))));
                if (it.has("my_tabbar_data")) for (JsonObject tab : list(it.getAsJsonArray("my_tabbar_data")))
                    tab.add("prodatas", j(briefs(q, tab.getAsJsonArray("goodsids"))));
            }
            return ok("diypageandroid", pg, "startadv", q.s("type").equals("home") ? q.db.get("startadv") : null);
        });

        r.put("diypage.getcategorys", q -> {
            List<JsonObject> c1 = new ArrayList<>(), c2 = new ArrayList<>();
            for (JsonObject p : q.where("categories", c -> in(c, "parentid") == 0)) {
                c1.add(o("title", p.get("name"), "type", p.get("id"), "imgsuc", p.get("thumb")));
                List<JsonObject> rows = new ArrayList<>(), row = new ArrayList<>();
                for (JsonObject c : q.where("categories", c -> str(c, "parentid").equals(str(p, "id")))) {
                    if (row.size() == 3) { rows.add(o("membertype", p.get("name"), "eachrow", row)); row = new ArrayList<>(); }
                    row.add(o("id", c.get("id"), "thumb", c.get("thumb"), "title", c.get("name")));
                }
                if (!row.isEmpty()) rows.add(o("membertype", p.get("name"), "eachrow", row));
                c2.add(o("subittle", p.get("name"), "righturl", "", "rsubdata", rows));
            }
            return ok("cate1", c1, "cate2", c2, "showtitlexx", "全部分类");
        });

        r.put("shop.get_cpinfos", q -> {
            JsonObject m = q.me();
            List<JsonObject> l = new ArrayList<>();
            if (m != null && in(m, "hasnewcoupon") == 0) {
                for (JsonObject c : q.where("coupons", c -> in(c, "newuser") == 1 && in(c, "total") > 0)) {
                    grant(q, m, c);
                    l.add(put(cpn(q, c), "enoughtext", num(c, "enough") > 0 ? "满" + str(c, "enough") + "元可用" : "无门槛", "timelimittext", "永久有效"));
                }
                m.addProperty("hasnewcoupon", 1);
            }
            return ok("hascpinfos", l.isEmpty() ? 0 : 1, "cpinfos", l);
        });

        r.put("shop.dosendsmscode", q -> {
            String tel = q.need("tel", "请输入手机号码");
            if (!tel.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            String code = String.valueOf(100000 + new Random().nextInt(900000));
            if (!q.db.has("smscodes")) q.db.add("smscodes", new JsonObject());
            q.db.getAsJsonObject("smscodes").addProperty(tel, code);
            System.out.println("短信验证码 " + tel + ": " + code);
            return ok("msg", "验证码已发送");
        });

        r.put("wxapp.androidlogin", q -> {
            String u = q.need("username", "请输入手机号码"), pw = q.need("password", "请输入密码");
            for (JsonObject m : q.where("members", m -> !m.has("deleted") && str(m, "username").equals(u) && str(m, "password").equals(pw))) return session(q, m);
            throw fail("用户名或密码错误");
        });

        r.put("wxapp.androidregisternow", q -> {
            String u = q.need("username", "请输入手机号码"), pw = q.need("password", "请输入密码");
            if (!u.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            if (pw.length() < 6) throw fail("密码长度不能少于6位");
            if (!q.where("members", m -> !m.has("deleted") && str(m, "username").equals(u)).isEmpty()) throw fail("该手机号已注册");
            if (in(q.cfg(), "frontregneedcode") == 1) q.code(u, q.s("telcode"));
            return session(q, q.add("members", o("openid", "oU" + UUID.randomUUID().toString().substring(0, 8), "username", u, "mobile", u,
                    "password", pw, "nickname", "用户" + u.substring(7), "avatar", "images/avatar.png", "credit1", "0", "credit2", "0.00",
                    "levelname", "普通会员", "hasnewcoupon", 0, "createtime", now())));
        });

        r.put("wxapp.androidwechatlogin", q -> {
            String wx = "wx_" + q.need("code", "微信授权失败，请重试");
            for (JsonObject m : q.where("members", m -> !m.has("deleted") && str(m, "openid_wx").equals(wx))) return session(q, m);
            return session(q, q.add("members", o("openid", "oW" + UUID.randomUUID().toString().substring(0, 8), "openid_wx", wx,
                    "username", "", "mobile", "", "nickname", "微信用户", "avatar", "images/avatar.png", "credit1", "0", "credit2", "0.00",
                    "levelname", "普通会员", "hasnewcoupon", 0, "createtime", now())));
        });

        r.put("wxapp.androidestroyaccount", q -> {
            JsonObject m = q.user();
            if (!q.s("destroyaccount").equals(str(m, "id"))) throw fail("账号信息不一致");
            m.addProperty("deleted", 1);
            m.addProperty("token", "");
            return ok("msg", "账号已注销");
        });

        r.put("member", q -> {
            JsonObject m = q.user();
            String id = str(m, "id");
            int[] st = new int[5];
            for (JsonObject od : q.where("orders", x -> str(x, "memberid").equals(id) && in(x, "userdeleted") == 0)) {
                if (in(od, "refundstate") > 0) st[4]++;
                else if (in(od, "status") >= 0 && in(od, "status") < 3) st[in(od, "status")]++;
            }
            JsonObject s = m.deepCopy();
            s.remove("password");
            s.remove("token");
            return put(s, "status", 1, "msg", "", "moneytext", "余额", "credittext", "积分", "open_recharge", "1", "hascoupon", "1", "hasmembercard", "1",
                    "statics", o("order_0", st[0], "order_1", st[1], "order_2", st[2], "order_4", st[4],
                            "cart", q.where("carts", x -> str(x, "memberid").equals(id)).size(), "coupon", unused(q, m).size(),
                            "favorite", q.where("favorites", x -> str(x, "memberid").equals(id)).size()));
        });

        // ---- locations ----
        r.put("shop.getandroidlocation", q -> {
            String k = q.s("msg[mykeywords]");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(q.db.getAsJsonArray("regions"))) if (str(c, "name").contains(k)) l.add(c);
            return ok("region", l, "hotcity", q.db.get("hotcity"));
        });

        r.put("shop.gaodesearchlist", q -> {
            String k = q.s("msg[mykeywords]"), city = q.s("citynamesearch");
            List<JsonObject> l = near(q);
            List<String> names = new ArrayList<>();
            for (JsonObject p : l)
                if ((city.isEmpty() || str(p, "city").equals(city)) && (str(p, "name") + str(p, "address")).contains(k)) names.add(str(p, "name"));
            return ok("androidaddress", names);
        });

        r.put("shop.get_gaodereverseaddress", q -> {
            if (q.s("dataurl[longitude]").isEmpty() || q.s("dataurl[latitude]").isEmpty()) throw fail("定位失败");
            JsonObject p = near(q).get(0);
            return ok("globalcachecity", p.get("city"), "globalcacheaddress", str(p, "address") + str(p, "name"));
        });

        // ---- goods ----
        r.put("goods.get_list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : q.where("goods", search(q))) l.add(brief(q, g));
            return join(ok(), q.page(l, q.i("pagesize") > 0 ? q.i("pagesize") : 10));
        });

        r.put("goods.get_category", q -> {
            List<JsonObject> mycat = new ArrayList<>();
            for (JsonObject c : list(q.db.getAsJsonArray("joincates"))) mycat.add(o("id", c.get("id"), "catename", c.get("catename")));
            return ok("parentcategory", q.where("categories", c -> in(c, "parentid") == 0),
                    "childcategory", q.where("categories", c -> in(c, "parentid") != 0), "mycategory", mycat);
        });

        r.put("goods.get_detail", q -> {
            JsonObject g = q.get("goods", q.s("id"), "商品不存在");
            if (!onsale(g)) throw fail("商品已下架");
            JsonObject me = q.me(), m = q.find("merchs", str(g, "merchid"));
            double[] s = span(g);
            List<String> ids = Collections.singletonList(str(g, "id"));
            List<JsonObject> cps = new ArrayList<>();
            for (JsonObject c : q.where("coupons", c -> in(c, "newuser") == 0 && in(c, "codeonly") == 0 && in(c, "total") > 0 && applies(c, ids)))
                cps.add(put(cpn(q, c), "canget", canget(q, me, c)));
            boolean fav = me != null && !q.where("favorites", x -> str(x, "memberid").equals(str(me, "id")) && str(x, "kind").equals("goods") && str(x, "goodsid").equals(str(g, "id"))).isEmpty();
            JsonObject d = put(g.deepCopy(), "minprice", money(s[0]), "maxprice", money(s[1]), "marketprice", money(s[0]), "total", (int) s[2],
                    "showsales", true, "showtotal", true, "canbuy", s[2] > 0 ? "1" : "0", "isverify", 0, "cartcount", "1", "coupons", cps,
                    "isfavorite", String.valueOf(fav), "merchmobile", str(m, "mobile"),
                    "dispatchprice", in(g, "issendfree") == 1 ? "0" : str(g, "dispatchprice"),
                    "activity", in(g, "issendfree") == 1 || in(g, "ednum") > 0 || num(g, "edmoney") > 0 ? o("postfree", o("goods", in(g, "issendfree") == 1,
                            "num", in(g, "ednum") > 0 ? str(g, "ednum") : null, "price", num(g, "edmoney") > 0 ? str(g, "edmoney") : null)) : null);
            d.remove("options");
            d.remove("specs");
            d.remove("cates");
            return ok("goods", d);
        });

        r.put("goods.get_comments", q -> comments(q, false));
        r.put("goods.get_comment_list", q -> comments(q, true));

        r.put("goods.get_picker", q -> {
            JsonObject g = q.get("goods", q.s("id"), "商品不存在");
            List<JsonObject> ops = new ArrayList<>();
            for (JsonObject op : list(g.getAsJsonArray("options"))) ops.add(put(op.deepCopy(), "goodsid", g.get("id")));
            return ok("specs", g.has("specs") ? g.get("specs") : new JsonArray(), "options_android", ops);
        });

        r.put("goods.pay_coupon", q -> {
            JsonObject m = q.user(), c = q.get("coupons", q.s("id"), "优惠券不存在");
            checkget(q, m, c);
            return ok("msg", "领取成功", "dataid", grant(q, m, c).get("id"));
        });

        r.put("goods.dopostmessagenow", q -> {
            String name = q.need("realusername", "请输入您的姓名"), tel = q.need("mobile", "请输入联系电话"), text = q.need("content", "请输入留言内容");
            q.get("merchs", q.s("merchid"), "商户不存在");
            q.add("messages", o("merchid", q.s("merchid"), "title", "来自" + name + "的留言", "content", text, "username", name, "mobile", tel, "createtime", now()));
            return ok("msg", "留言成功");
        });

        // ---- favourites (goods, and cars from the car market) ----
        r.put("member.favorite.toggle", q -> {
            JsonObject m = q.user();
            String id = q.s("id"), kind = q.find("goods", id) != null ? "goods" : q.find("cars", id) != null ? "car" : null;
            if (kind == null) throw fail("商品不存在");
            List<JsonObject> had = q.where("favorites", x -> str(x, "memberid").equals(str(m, "id")) && str(x, "kind").equals(kind) && str(x, "goodsid").equals(id));
            String want = q.s("isfavorite");
            boolean on = want.equals("1") || (!want.equals("0") && had.isEmpty());
            for (JsonObject x : had) q.remove("favorites", x);
            if (on) q.add("favorites", o("memberid", m.get("id"), "kind", kind, "goodsid", id, "createtime", now()));
            return ok("msg", on ? "收藏成功" : "已取消收藏", "isfavorite", on);
        });

        r.put("member.favorite.get_list", q -> {
            JsonObject m = q.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : q.where("favorites", x -> str(x, "memberid").equals(str(m, "id")) && str(x, "kind").equals("goods"))) {
                JsonObject g = q.find("goods", str(f, "goodsid"));
                if (g != null) l.add(0, put(brief(q, g), "id", f.get("id"), "goodsid", g.get("id"), "deleted", g.get("deleted")));
            }
            return join(ok(), q.page(l, 10));
        });

        r.put("member.favorite.remove", q -> {
            JsonObject m = q.user();
            List<String> ids = q.idx("ids");
            if (ids.isEmpty()) throw fail("请选择要删除的收藏");
            for (JsonObject f : q.where("favorites", x -> str(x, "memberid").equals(str(m, "id")) && ids.contains(str(x, "id")))) q.remove("favorites", f);
            return ok("msg", "删除成功");
        });

        // ---- addresses ----
        r.put("member.address.get_list", q -> {
            JsonObject m = q.user();
            return ok("list", q.where("addresses", a -> str(a, "memberid").equals(str(m, "id"))));
        });

        r.put("member.address.delete", q -> {
            JsonObject a = myaddress(q);
            q.remove("addresses", a);
            List<JsonObject> rest = q.where("addresses", x -> str(x, "memberid").equals(str(a, "memberid")));
            if (in(a, "isdefault") == 1 && !rest.isEmpty()) rest.get(0).addProperty("isdefault", 1);
            return ok("msg", "删除成功");
        });

        r.put("member.address.set_default", q -> {
            JsonObject a = myaddress(q);
            for (JsonObject x : q.where("addresses", x -> str(x, "memberid").equals(str(a, "memberid")))) x.addProperty("isdefault", x == a ? 1 : 0);
            return ok("msg", "设置成功");
        });

        r.put("member.address.submit", q -> {
            JsonObject m = q.user();
            JsonObject v = o("realname", q.need("consignee", "请填写收件人"), "mobile", q.need("mobile", "请填写联系电话"),
                    "province", q.need("province", "请选择所在地区"), "city", q.s("city"), "area", q.s("area"), "street", q.s("street"),
                    "address", q.need("address", "请填写详细地址"), "datavalue", q.s("areas"));
            JsonObject a = q.i("address_id") > 0 ? myaddress(q, q.s("address_id")) : null;
            if (a == null) a = q.add("addresses", put(v, "memberid", m.get("id"),
                    "isdefault", q.where("addresses", x -> str(x, "memberid").equals(str(m, "id"))).isEmpty() ? 1 : 0));
            else join(a, v);
            return ok("msg", "保存成功", "addressid", a.get("id"));
        });

        // ---- balance, recharge, pay orders ----
        r.put("shop.getmybalance", q -> ok("balance", q.user().get("credit2")));
        r.put("member.recharge", q -> ok("credit", q.user().get("credit2")));

        r.put("member.recharge.submit", q -> {
            JsonObject m = q.user();
            if (q.d("money") <= 0) throw fail("请输入正确的充值金额");
            return payorder(q, m, "recharge", "账户充值", q.d("money"), 0);
        });

        r.put("member.log.get_list", q -> {
            JsonObject m = q.user();
            // type 0: recharges, 1: withdrawals (the app's log asks for type=0)
            List<JsonObject> l = q.where("moneylog", x -> str(x, "memberid").equals(str(m, "id")) && (q.s("type").isEmpty() || str(x, "type").equals(q.s("type"))));
            Collections.reverse(l);
            return join(ok("moneytext", "余额", "type", q.s("type"), "isopen", "1"), q.page(l, 10));
        });

        r.put("shop.paycarwithbalance", q -> {
            JsonObject m = q.user(), po = q.get("payorders", q.s("id"), "订单不存在");
            if (!str(po, "memberid").equals(str(m, "id"))) throw fail("订单不存在");
            if (in(po, "status") == 1) throw fail("订单已支付");
            if (str(po, "type").equals("recharge")) throw fail("充值订单请使用微信或支付宝支付");
            credit(q, m, -num(po, "price"), po.get("title").getAsString());
            po.addProperty("status", 1);
            q.get("cars", str(po, "refid"), "车辆不存在").addProperty("paystatus", 1);
            return ok("msg", "支付成功");
        });

        r.put("shop.dopaytestnow", q -> {
            JsonObject pay = wxpay("wxtest" + System.currentTimeMillis(), "test" + q.s("methodx"), String.valueOf(System.currentTimeMillis() / 1000));
            q.t("wxprepays").add(pay);
            return ok("mydata", pay);
        });

        // ---- coupon centre and my coupons ----
        r.put("sale.coupon.getlist", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : q.where("coupons", c -> in(c, "newuser") == 0 && in(c, "codeonly") == 0)) l.add(cpn(q, c));
            return join(ok(), q.page(l, 10));
        });

        r.put("sale.coupon.getdetail", q -> {
            JsonObject c = q.get("coupons", q.s("id"), "优惠券不存在"), me = q.me();
            int can = canget(q, me, c);
            return ok("detail", put(cpn(q, c), "canget", can, "getstr", can == 1 ? "立即领取" : in(c, "total") <= 0 ? "已领完" : "已领取"));
        });

        r.put("sale.coupon.pay", q -> {
            JsonObject m = q.user(), c = q.get("coupons", q.s("id"), "优惠券不存在");
            if (in(c, "codeonly") == 0) checkget(q, m, c);
            return ok("logid", q.add("couponlogs", o("memberid", m.get("id"), "couponid", c.get("id"), "status", 0, "createtime", now())).get("id"));
        });

        r.put("sale.coupon.payresult", q -> couponresult(q, null));
        r.put("sale.coupon.payresultwithcode", q -> couponresult(q, redeem(q, "coup")));

        r.put("sale.coupon.switchwithcode", q -> {
            q.user();
            JsonObject c = code(q, q.need("inputnumberx", "请输入兑换码"));
            return ok("type", c.get("type"), "id", c.get("refid"));
        });

        r.put("sale.coupon.my.getlist", q -> {
            JsonObject m = q.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject mc : unused(q, m)) l.add(0, put(mine(q, mc), "timestr", "0"));
            return join(ok(), q.page(l, 10));
        });

        r.put("sale.coupon.my.getdetail", q -> ok("detail", put(mine(q, mycoupon(q, q.s("id"))), "getstr", "立即使用")));

        r.put("sale.coupon.my.get_list", q -> {
            JsonObject c = q.find("coupons", str(mycoupon(q, q.s("couponid")), "couponid"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : q.where("goods", search(q).and(g -> applies(c, Collections.singletonList(str(g, "id")))))) l.add(brief(q, g));
            return join(ok(), q.page(l, q.i("pagesize") > 0 ? q.i("pagesize") : 10));
        });

        // ---- member cards ----
        r.put("membercard.getlist", q -> {
            JsonObject m = q.me();
            List<JsonObject> mine = m == null ? new ArrayList<>() : q.where("mycards", c -> str(c, "memberid").equals(str(m, "id")));
            String today = date(System.currentTimeMillis(), "yyyy-MM-dd");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(q.db.getAsJsonArray("cards"))) {
                JsonObject had = null;
                for (JsonObject x : mine) if (str(x, "cardid").equals(str(c, "id"))) had = x;
                if (q.s("cate").equals("my") && had == null) continue;
                boolean valid = had != null && str(had, "expire").compareTo(today) >= 0;
                l.add(put(c.deepCopy(), "startbuy", had == null ? "1" : valid ? "0" : "2",
                        "validate", had == null ? c.get("validate_days") + "天" : "有效期至" + str(had, "expire")));
            }
            return join(ok("all_total", q.db.getAsJsonArray("cards").size(), "my_total", mine.size(), "cate", q.s("cate").isEmpty() ? "all" : q.s("cate")), q.page(l, 10));
        });

        r.put("membercard.order.create_order", q -> {
            JsonObject m = q.user(), c = q.get("cards", q.s("id"), "会员卡不存在");
            JsonObject od = q.add("cardorders", o("memberid", m.get("id"), "cardid", c.get("id"), "orderno", sn(q, "MC"), "title", c.get("name"),
                    "total", c.get("price"), "status", 0, "createtime", now()));
            return ok("order", o("order_id", od.get("id"), "orderno", od.get("orderno"), "member_card_id", c.get("id"), "status", 0,
                    "total", od.get("total"), "createtime", od.get("createtime")));
        });

        r.put("membercard.order.pay", q -> {
            JsonObject m = q.user(), od = cardorder(q, m, q.s("order_id"));
            JsonObject sign = paysign(str(od, "orderno"), str(od, "total"));
            return ok("order", o("id", od.get("id"), "orderno", od.get("orderno"), "ordersn", od.get("orderno"), "title", od.get("title"),
                            "total", od.get("total"), "price", od.get("total")),
                    "credit", o("current", m.get("credit2"), "success", true), "wechat", o("success", true,
                            "payinfoandroid", sign.getAsJsonObject("paysign_wechat").get("payinfoandroid")), "dataabcxxxx", sign);
        });

        r.put("membercard.order.complete", q -> {
            JsonObject m = q.user(), od = cardorder(q, m, q.s("id"));
            if (!q.s("type").equals("credit")) throw fail("不支持的支付方式");
            credit(q, m, -num(od, "total"), "购买会员卡");
            activate(q, m, od);
            return ok("msg", "支付成功");
        });

        r.put("membercard.order.completewithcode", q -> {
            JsonObject m = q.user(), od = cardorder(q, m, q.s("id")), c = redeem(q, "card");
            if (!str(c, "refid").equals(str(od, "cardid"))) throw fail("兑换码与会员卡不符");
            activate(q, m, od);
            c.addProperty("used", 1);
            return ok("msg", "兑换成功");
        });

        // ---- car market ----
        r.put("shop.getshop_carform", q -> ok("mydata", q.db.get("carform"), "searchfield", q.db.get("carsearchfield")));

        r.put("shop.getshop_mypubcar", q -> {
            JsonObject me = q.me();
            List<JsonObject> l = new ArrayList<>();
            if (!q.s("queryid").isEmpty()) l.add(car(q, q.get("cars", q.s("queryid"), "车辆不存在"), me));
            else {
                boolean mineOnly = !q.s("needopenid").isEmpty();
                JsonObject m = mineOnly ? q.user() : null;
                String ff = q.s("filterfield"), kw = q.s("keywords");
                for (JsonObject c : q.where("cars", c -> mineOnly ? str(c, "memberid").equals(str(m, "id")) && str(c, "showstatus").equals(q.s("showstatus"))
                        : in(c, "showstatus") == 1 && (in(c, "paystatus") == 1 || in(c, "needpay") == 0))) {
                    JsonObject v = car(q, c, me);
                    if ((ff.isEmpty() ? str(v, "xxtitle") : str(c.getAsJsonObject("fields"), ff)).contains(kw)) l.add(0, v);
                }
            }
            JsonObject pg = q.page(l, q.i("pagesize") > 0 ? q.i("pagesize") : 10);
            return ok("mydata", pg.get("list"), "androidallpage", pg.get("androidallpage"), "searchfield", q.db.get("carsearchfield"));
        });

        r.put("shop.getshop_addcarnow", q -> {
            JsonObject m = q.user();
            String tel = q.need("telnumber", "手机号不能为空");
            if (in(q.cfg(), "addcarregneedcode") == 1) q.code(tel, q.s("telcode"));
            JsonObject fields = new JsonObject(), images = new JsonObject();
            for (JsonObject f : list(q.db.getAsJsonArray("carform"))) {
                JsonObject t = f.getAsJsonObject("myitem").getAsJsonObject("data_type" + str(f, "data_type"));
                String name = str(t, "tp_name");
                boolean img = in(f, "data_type") == 5, empty = img ? q.idx(name + "[0][images]").isEmpty() : q.s(name).isEmpty();
                if (in(t, "tp_must") == 1 && empty) throw fail(str(t, "tp_showname") + "不能为空");
                if (img) images.add(name, j(q.idx(name + "[0][images]")));
                else fields.addProperty(name, q.s(name));
            }
            double fee = num(q.cfg(), "carfee");
            JsonObject c = q.add("cars", o("memberid", m.get("id"), "mobile", tel, "fields", fields, "images", images, "showstatus", 1,
                    "paystatus", 0, "needpay", fee > 0 ? 1 : 0, "ordersn", sn(q, "CA"), "createtime", now()));
            return fee > 0 ? put(payorder(q, m, "car", "车辆信息发布费", fee, c.get("id")), "msg", "请支付发布费用") : ok("msg", "添加成功");
        });

        r.put("shop.onlypaycar", q -> {
            JsonObject m = q.user(), c = mycar(q, m);
            if (in(c, "paystatus") == 1 || in(c, "needpay") == 0) throw fail("该车辆无需支付");
            return payorder(q, m, "car", "车辆信息发布费", num(q.cfg(), "carfee"), c.get("id"));
        });

        r.put("shop.showorhidecar", q -> {
            JsonObject c = mycar(q, q.user());
            c.addProperty("showstatus", 1 - in(c, "showstatus"));
            return ok("msg", in(c, "showstatus") == 1 ? "已上架" : "已下架", "showstatus", c.get("showstatus"));
        });
    }

    static List<JsonObject> near(Req q) {
        double x = q.d("dataurl[longitude]"), y = q.d("dataurl[latitude]");
        List<JsonObject> l = list(q.db.getAsJsonArray("places"));
        l.sort(Comparator.comparingDouble(p -> Math.pow(num(p, "lng") - x, 2) + Math.pow(num(p, "lat") - y, 2)));
        return l;
    }

    static JsonObject myaddress(Req q) { return myaddress(q, q.s("id")); }

    static JsonObject myaddress(Req q, String id) {
        JsonObject m = q.user(), a = q.find("addresses", id);
        if (a == null || !str(a, "memberid").equals(str(m, "id"))) throw fail("地址不存在");
        return a;
    }

    static JsonObject mycoupon(Req q, String id) {
        JsonObject m = q.user(), c = q.find("mycoupons", id);
        if (c == null || !str(c, "memberid").equals(str(m, "id"))) throw fail("优惠券不存在");
        return c;
    }

    static JsonObject mycar(Req q, JsonObject m) {
        JsonObject c = q.find("cars", q.s("id"));
        if (c == null || !str(c, "memberid").equals(str(m, "id"))) throw fail("车辆不存在");
        return c;
    }

    static JsonObject cardorder(Req q, JsonObject m, String id) {
        JsonObject od = q.find("cardorders", id);
        if (od == null || !str(od, "memberid").equals(str(m, "id"))) throw fail("订单不存在");
        if (in(od, "status") == 1) throw fail("订单已支付");
        return od;
    }

    /** A redeem code of the type: unknown or used codes fail. */
    static JsonObject code(Req q, String text) {
        for (JsonObject c : list(q.db.getAsJsonArray("codes")))
            if (str(c, "code").equalsIgnoreCase(text)) {
                if (in(c, "used") == 1) throw fail("兑换码已被使用");
                return c;
            }
        throw fail("兑换码不存在");
    }

    static JsonObject redeem(Req q, String type) {
        JsonObject c = code(q, q.need("myserial[inputnumberx]", "请输入兑换码"));
        if (!str(c, "type").equals(type)) throw fail("兑换码类型错误");
        return c;
    }

    /** Completes a coupon claim (sale.coupon.pay's log), with a redeem code when given. */
    static JsonObject couponresult(Req q, JsonObject code) {
        JsonObject m = q.user(), log = q.find("couponlogs", q.s("logid"));
        if (log == null || !str(log, "memberid").equals(str(m, "id")) || in(log, "status") == 1) throw fail("领取记录不存在");
        JsonObject c = q.get("coupons", str(log, "couponid"), "优惠券不存在");
        if (code != null && !str(code, "refid").equals(str(c, "id"))) throw fail("兑换码与优惠券不符");
        if (code == null) checkget(q, m, c);
        JsonObject mc = grant(q, m, c);
        log.addProperty("status", 1);
        if (code != null) code.addProperty("used", 1);
        return ok("confirm_text", "恭喜您，成功获得" + str(c, "couponname"), "dataid", mc.get("id"), "coupontype", c.get("coupontype"));
    }
}

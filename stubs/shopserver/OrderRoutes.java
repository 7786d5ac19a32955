// Cart, order, payment, refund and review routes of the replacement of the shop's PHP backend,
// written for this project. Prices are always worked out here from the goods, the option, the
// coupon and the member card; the app's own figures are not trusted.
package shopserver;

import com.google.gson.*;

import java.time.LocalDate;
import java.util.*;

import static shopserver.ShopServer.*;

final class OrderRoutes {
    private OrderRoutes() {}

    static final Map<Integer, String> STATUS = new HashMap<>();
    static {
        STATUS.put(-1, "已关闭");
        STATUS.put(0, "待付款");
        STATUS.put(1, "待发货");
        STATUS.put(2, "待收货");
        STATUS.put(3, "已完成");
    }

    static JsonObject option(JsonObject g, String optionid) {
        for (JsonObject op : list(g.getAsJsonArray("options"))) if (str(op, "id").equals(optionid)) return op;
        return null;
    }

    /** One priced line: goods, option and count checked against the state (on sale, option, stock); shipping is free
     *  for free-shipping goods and from the goods' own count (ednum) or amount (edmoney). */
    static JsonObject line(Req q, String gid, String optionid, int total) {
        JsonObject g = q.find("goods", gid);
        if (g == null || !FrontRoutes.onsale(g)) throw fail("商品不存在或已下架");
        JsonObject op = in(g, "hasoption") == 1 ? option(g, optionid) : null;
        if (in(g, "hasoption") == 1 && op == null) throw fail("请选择商品规格");
        double price = num(op != null ? op : g, "marketprice");
        if (total < 1) throw fail("购买数量不能小于1");
        if (total > (op != null ? in(op, "stock") : in(g, "total"))) throw fail(str(g, "title") + " 库存不足");
        return o("id", g.get("id"), "goodsid", g.get("id"), "title", g.get("title"), "thumb", g.get("thumb"),
                "optionid", op == null ? "0" : str(op, "id"), "optiontitle", op == null ? "" : str(op, "title"), "total", total,
                "marketprice", money(price), "price", money(price * total), "merchid", g.get("merchid"), "unit", g.get("unit"),
                "cates", String.join(",", strs(g, "cates")), "type", g.get("type"), "hasdiscount", "0", "discountprice", "0",
                "dispatchprice", in(g, "issendfree") == 1 || in(g, "ednum") > 0 && total >= in(g, "ednum") || num(g, "edmoney") > 0 && price * total >= num(g, "edmoney")
                        ? "0" : str(g, "dispatchprice"), "minbuy", "1", "totalmaxbuy", "0");
    }

    /** The lines of this checkout: goods[i][...] rows, a direct buy (id, optionid, total), or the cart's selected lines. */
    static List<JsonObject> lines(Req q, JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        List<Map<String, String>> rows = q.rows("goods");
        if (!rows.isEmpty()) for (Map<String, String> r : rows)
            l.add(line(q, r.containsKey("goodsid") ? r.get("goodsid") : r.get("id"), r.get("optionid"), (int) dbl(String.valueOf(r.get("total")))));
        else if (!q.s("id").isEmpty()) l.add(line(q, q.s("id"), q.s("optionid"), Math.max(1, q.i("total"))));
        else for (JsonObject c : cart(q, m)) if (in(c, "selected") == 1) l.add(line(q, str(c, "goodsid"), str(c, "optionid"), in(c, "total")));
        if (l.isEmpty()) throw fail("请选择要购买的商品");
        for (JsonObject x : l) if (!str(x, "merchid").equals(str(l.get(0), "merchid"))) throw fail("不同商户的商品请分开结算");
        return l;
    }

    static List<String> ids(List<JsonObject> l) {
        List<String> r = new ArrayList<>();
        for (JsonObject x : l) r.add(str(x, "goodsid"));
        return r;
    }

    static boolean service(List<JsonObject> l) {
        for (JsonObject x : l) if (in(x, "type") == 2) return true;
        return false;
    }

    /** The price of an order: goods, dispatch, member card (cardid) and coupon (couponid) as sent. */
    static JsonObject calc(Req q, JsonObject m, List<JsonObject> l) {
        double goods = 0, dispatch = 0, cardoff = 0, cpoff = 0;
        for (JsonObject x : l) { goods += num(x, "price"); dispatch = Math.max(dispatch, num(x, "dispatchprice")); }
        if (service(l)) dispatch = 0;
        JsonObject card = null;
        for (JsonObject c : FrontRoutes.mycards(q, m)) if (str(c, "id").equals(q.s("cardid"))) card = c;
        if (!q.s("cardid").isEmpty() && card == null) throw fail("会员卡不可用");
        if (card != null && str(card, "member_discount").equals("1")) cardoff = goods * (1 - num(card, "discount_rate") / 10);
        if (card != null && str(card, "shipping").equals("1")) dispatch = 0;
        String cpid = q.s("couponid");
        if (!cpid.isEmpty() && !cpid.equals("0")) {
            JsonObject mc = FrontRoutes.mycoupon(q, cpid), c = q.find("coupons", str(mc, "couponid"));
            if (in(mc, "used") == 1) throw fail("优惠券已使用");
            if (!FrontRoutes.applies(c, ids(l)) || goods < num(c, "enough")) throw fail("该优惠券不满足使用条件");
            cpoff = Math.min(goods - cardoff, str(c, "backtype").equals("0") ? num(c, "deduct") : goods * (1 - num(c, "discount") / 10));
        }
        return o("goodsprice", money(goods), "dispatchprice", money(dispatch), "carddiscountprice", money(cardoff), "couponprice", money(cpoff),
                "price", money(Math.max(0, goods - cardoff - cpoff + dispatch)), "cardname", card == null ? "无" : str(card, "name"));
    }

    /** The coupons of the member usable on these lines. */
    static List<JsonObject> usable(Req q, JsonObject m, List<JsonObject> l) {
        double goods = 0;
        for (JsonObject x : l) goods += num(x, "price");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject mc : FrontRoutes.unused(q, m)) {
            JsonObject c = q.find("coupons", str(mc, "couponid"));
            if (FrontRoutes.applies(c, ids(l)) && goods >= num(c, "enough")) r.add(FrontRoutes.mine(q, mc));
        }
        return r;
    }

    /** The service dates of a service product: its template's hours for the next servertimeday days. */
    static List<JsonObject> times(Req q, JsonObject g) {
        JsonObject t = q.find("servertimes", str(g, "servertimeid"));
        String[] wk = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        List<JsonObject> l = new ArrayList<>();
        for (int i = 1; i <= Math.max(1, in(g, "servertimeday")); i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            int w = d.getDayOfWeek().getValue();
            List<String> sub = new ArrayList<>();
            if (t != null) for (JsonObject x : list(t.getAsJsonObject("daydata").getAsJsonArray("day" + w))) sub.add(str(x, "servertime"));
            l.add(o("date", d.toString(), "xingqi", wk[w - 1], "subtime", sub.isEmpty() ? null : sub));
        }
        return l;
    }

    static List<JsonObject> cart(Req q, JsonObject m) {
        return q.where("carts", c -> str(c, "memberid").equals(str(m, "id")) && q.find("goods", str(c, "goodsid")) != null);
    }

    static JsonObject myline(Req q, JsonObject m) {
        JsonObject c = q.find("carts", q.s("id"));
        if (c == null || !str(c, "memberid").equals(str(m, "id"))) throw fail("购物车中没有该商品");
        return c;
    }

    static JsonObject myorder(Req q, String id) {
        JsonObject m = q.user(), od = q.find("orders", id);
        if (od == null || !str(od, "memberid").equals(str(m, "id")) || in(od, "userdeleted") == 2) throw fail("订单不存在");
        return od;
    }

    /** Puts the stock of the order's lines back (n = 1) or takes it (n = -1). */
    static void stock(Req q, JsonObject od, int n) {
        for (JsonObject x : list(od.getAsJsonArray("goods"))) {
            JsonObject g = q.find("goods", str(x, "goodsid"));
            if (g == null) continue;
            JsonObject t = in(g, "hasoption") == 1 ? option(g, str(x, "optionid")) : g;
            if (t != null) t.addProperty(t == g ? "total" : "stock", in(t, t == g ? "total" : "stock") + n * in(x, "total"));
        }
    }

    /** Completes a shipped order: status 3 and the money settled to the merchant's balance. */
    static void finish(Req q, JsonObject od) {
        if (in(od, "status") != 2) throw fail("订单当前状态不能确认收货");
        od.addProperty("status", 3);
        od.addProperty("finishtime", now());
        JsonObject mc = q.find("merchs", str(od, "merchid"));
        if (mc != null) mc.addProperty("credit", money(num(mc, "credit") + num(od, "price")));
    }

    static String title(JsonObject od) {
        JsonArray g = od.getAsJsonArray("goods");
        return str(g.get(0).getAsJsonObject(), "title") + (g.size() > 1 ? "等" + g.size() + "件商品" : "");
    }

    /** The customer's view of an order, with the actions its state allows. */
    static JsonObject corder(Req q, JsonObject od) {
        int st = in(od, "status"), rs = in(od, "refundstate"), del = in(od, "userdeleted"), ic = in(od, "iscomment");
        List<JsonObject> sub = new ArrayList<>();
        for (JsonObject x : list(od.getAsJsonArray("goods")))
            sub.add(put(x.deepCopy(), "id", x.get("goodsid"), "gprice", x.get("price"), "marketprice", x.get("price"),
                    "price", money(num(x, "price") * in(x, "total"))));
        JsonObject mc = q.find("merchs", str(od, "merchid"));
        JsonObject r = od.deepCopy();
        r.remove("address");
        return put(r, "goods", Collections.singletonList(o("goods", sub, "merchname", str(mc, "merchname"), "shopname", str(mc, "merchname"))),
                "statusstr", STATUS.get(st), "canpay", st == 0, "cancancel", st == 0,
                "cancomplete", st == 2 && rs == 0, "cancomment", st == 3 && ic == 0, "cancomment2", st == 3 && ic == 1,
                "candelete", del == 0 && (st == 3 || st == -1), "canrestore", del == 1, "cancancelrefund", rs > 0, "canverify", false,
                "hasexpress", !str(od, "expresssn").isEmpty(), "isonlyverifygoods", false, "iscycelbuy", 0, "city_express_state", 0,
                "dispatchtype", "0", "merchname", str(mc, "merchname"));
    }

    static void register(Map<String, Route> r) {
        // ---- cart ----
        r.put("member.cart.add", q -> {
            JsonObject m = q.user(), x = line(q, q.s("id"), q.s("optionid"), Math.max(1, q.i("total")));
            JsonObject c = null;
            for (JsonObject y : cart(q, m)) if (str(y, "goodsid").equals(str(x, "goodsid")) && str(y, "optionid").equals(str(x, "optionid"))) c = y;
            int n = q.s("isdirectorysetnumberandroid").equals("yes") || c == null ? in(x, "total") : in(c, "total") + in(x, "total");
            line(q, str(x, "goodsid"), str(x, "optionid"), n);
            if (c == null) c = q.add("carts", o("memberid", m.get("id"), "goodsid", x.get("goodsid"), "optionid", x.get("optionid"), "createtime", now()));
            put(c, "total", n, "selected", 1);
            return ok("msg", "加入成功", "cartcount", cart(q, m).size());
        });

        r.put("member.cart.get_cart", q -> {
            JsonObject m = q.s("user_id").isEmpty() ? null : q.user();
            List<JsonObject> l = new ArrayList<>();
            double sum = 0;
            int n = 0;
            boolean all = true;
            for (JsonObject c : m == null ? Collections.<JsonObject>emptyList() : cart(q, m)) {
                JsonObject g = q.find("goods", str(c, "goodsid")), op = option(g, str(c, "optionid"));
                double price = num(op != null ? op : g, "marketprice");
                int sel = in(c, "selected");
                if (sel == 1) { sum += price * in(c, "total"); n += in(c, "total"); } else all = false;
                l.add(o("id", c.get("id"), "goodsid", g.get("id"), "optionid", c.get("optionid"), "title", g.get("title"),
                        "optiontitle", op == null ? "" : str(op, "title"), "thumb", g.get("thumb"), "marketprice", money(price),
                        "productprice", g.get("productprice"), "total", str(c, "total"), "selected", String.valueOf(sel), "merchid", g.get("merchid"),
                        "unit", g.get("unit"), "stock", op != null ? in(op, "stock") : in(g, "total"), "status", FrontRoutes.onsale(g) ? "1" : "0"));
            }
            return ok("android_cart", l, "totalprice", money(sum), "total", String.valueOf(n), "ischeckall", l.isEmpty() || !all ? "0" : "1",
                    "empty", l.isEmpty() ? "1" : "0");
        });

        r.put("member.cart.update", q -> {
            JsonObject m = q.user(), c = myline(q, m);
            line(q, str(c, "goodsid"), str(c, "optionid"), q.i("total"));
            c.addProperty("total", q.i("total"));
            return ok("msg", "修改成功");
        });

        r.put("member.cart.select", q -> {
            JsonObject m = q.user();
            for (JsonObject c : q.s("id").equals("all") ? cart(q, m) : Collections.singletonList(myline(q, m))) c.addProperty("selected", q.i("select") == 1 ? 1 : 0);
            return ok();
        });

        r.put("member.cart.remove", q -> {
            JsonObject m = q.user();
            List<String> ids = q.idx("ids");
            if (ids.isEmpty()) throw fail("请选择要删除的商品");
            for (JsonObject c : cart(q, m)) if (ids.contains(str(c, "id"))) q.remove("carts", c);
            return ok("msg", "删除成功");
        });

        // ---- checkout ----
        r.put("order.create", q -> {
            JsonObject m = q.user();
            List<JsonObject> l = lines(q, m);
            m.addProperty("checkout_fromcart", q.s("id").isEmpty() ? 1 : 0);
            boolean svc = service(l);
            JsonObject addr = null;
            for (JsonObject a : q.where("addresses", a -> str(a, "memberid").equals(str(m, "id")))) if (addr == null || in(a, "isdefault") == 1) addr = a;
            JsonObject c = calc(q, m, l), mc = q.find("merchs", str(l.get(0), "merchid"));
            List<JsonObject> cards = FrontRoutes.mycards(q, m);
            int n = 0;
            for (JsonObject x : l) n += in(x, "total");
            return ok("goods", Collections.singletonList(o("shopname", str(mc, "merchname"), "shoplogo", str(mc, "logo"), "goods", l)),
                    "address", svc ? null : addr, "showAddress", svc ? "false" : "true", "couponcount", usable(q, m, l).size(),
                    "canusecard", !cards.isEmpty(), "card_info", o("availablecard_count", cards.size(), "cardid", "", "carddiscountprice", "0", "all_mycardlist", cards),
                    "city_express_state", "0", "card_free_dispatch", "0", "dispatch_price", c.get("dispatchprice"), "goodsprice", c.get("goodsprice"),
                    "realprice", c.get("price"), "carddiscountprice", "", "showenough", false, "enoughmoney", "0", "enoughdeduct", "0", "total", n,
                    "merchs", o(str(mc, "id"), o("merchid", mc.get("id"), "ggprice", c.get("goodsprice"), "goods", ids(l))),
                    "isvirtual", svc ? "1" : "0", "servertimearr", svc ? times(q, q.find("goods", str(l.get(0), "goodsid"))) : null, "servertimearr_string", "");
        });

        r.put("sale.coupon.query", q -> {
            JsonObject m = q.user();
            return ok("list", usable(q, m, lines(q, m)));
        });

        r.put("order.create.caculate", q -> {
            JsonObject m = q.user();
            List<JsonObject> l = lines(q, m);
            JsonObject c = calc(q, m, l);
            return ok("price", c.get("dispatchprice"), "realprice", c.get("price"), "goodsprice", c.get("goodsprice"),
                    "coupon_deductprice", c.get("couponprice"), "carddiscountprice", c.get("carddiscountprice"), "couponcount", usable(q, m, l).size(),
                    "card_info", o("cardname", c.get("cardname"), "carddiscountprice", c.get("carddiscountprice"), "coupon_deductprice", c.get("couponprice")),
                    "city_express_state", "0", "card_free_dispatch", "0");
        });

        r.put("order.create.submit", q -> {
            JsonObject m = q.user();
            List<JsonObject> l = lines(q, m);
            JsonObject c = calc(q, m, l), addr = null;
            boolean svc = service(l);
            if (svc) {
                q.need("servertimepost", "请选择服务时间");
                q.need("virtualusername", "请输入联系人姓名");
                q.need("virtualmobile", "请输入联系电话");
            } else addr = FrontRoutes.myaddress(q, q.need("addressid", "请选择收货地址"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject x : l) goods.add(o("goodsid", x.get("goodsid"), "optionid", x.get("optionid"), "title", x.get("title"),
                    "optiontitle", x.get("optiontitle"), "thumb", x.get("thumb"), "price", x.get("marketprice"), "total", x.get("total")));
            JsonObject od = q.add("orders", o("ordersn", sn(q, "SH"), "memberid", m.get("id"), "merchid", l.get(0).get("merchid"), "status", 0,
                    "paytype", 0, "goods", goods, "goodsprice", c.get("goodsprice"), "dispatchprice", c.get("dispatchprice"),
                    "couponid", q.s("couponid"), "couponprice", c.get("couponprice"), "cardid", q.s("cardid"), "carddiscountprice", c.get("carddiscountprice"),
                    "price", c.get("price"), "address", addr == null ? null : addr.deepCopy(), "addressid", addr == null ? 0 : addr.get("id"),
                    "isvirtual", svc ? 1 : 0, "virtualusername", q.s("virtualusername"), "virtualmobile", q.s("virtualmobile"),
                    "virtualguessaddress", q.s("virtualguessaddress"), "servertimepost", q.s("servertimepost"), "serverprogress", "",
                    "remark", q.s("remark").equals("0") ? "" : q.s("remark"), "createtime", now(), "paytime", "", "sendtime", "", "finishtime", "",
                    "expresscom", "", "express", "", "expresssn", "", "sendtype", 0, "refundstate", 0, "refundid", 0, "userdeleted", 0, "iscomment", 0));
            stock(q, od, -1);
            if (!q.s("couponid").isEmpty() && !q.s("couponid").equals("0"))
                put(FrontRoutes.mycoupon(q, q.s("couponid")), "used", 1, "usetime", now());
            if (in(m, "checkout_fromcart") == 1)
                for (JsonObject y : cart(q, m)) if (in(y, "selected") == 1) q.remove("carts", y);
            return ok("msg", "下单成功", "orderid", od.get("id"), "ordersn", od.get("ordersn"));
        });

        r.put("order.pay", q -> {
            JsonObject od = myorder(q, q.s("id"));
            if (in(od, "status") != 0) throw fail(in(od, "status") < 0 ? "订单已关闭" : "订单已支付");
            return ok("order", o("id", od.get("id"), "ordersn", od.get("ordersn"), "title", title(od), "price", od.get("price")),
                    "dataabcxxxx", paysign(str(od, "ordersn"), str(od, "price")));
        });

        r.put("order.pay.complete", q -> {
            JsonObject m = q.user(), od = myorder(q, q.s("id"));
            if (!q.s("type").equals("credit")) throw fail("请选择支付方式");
            if (in(od, "status") != 0) throw fail(in(od, "status") < 0 ? "订单已关闭" : "订单已支付");
            FrontRoutes.credit(q, m, -num(od, "price"), "订单支付 " + str(od, "ordersn"));
            put(od, "status", 1, "paytype", 1, "paytime", now());
            for (JsonObject x : list(od.getAsJsonArray("goods"))) {
                JsonObject g = q.find("goods", str(x, "goodsid"));
                if (g != null) g.addProperty("sales", in(g, "sales") + in(x, "total"));
            }
            return ok("msg", "支付成功", "paytype", 1, "order", o("id", od.get("id"), "price", od.get("price"), "status", 1,
                    "isvirtual", od.get("isvirtual"), "text", "支付成功"), "address", od.get("address"));
        });

        // ---- my orders ----
        r.put("order.get_list", q -> {
            JsonObject m = q.user();
            String st = q.s("status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject od : q.where("orders", x -> str(x, "memberid").equals(str(m, "id")))) {
                int del = in(od, "userdeleted");
                boolean hit = st.equals("5") ? del == 1 : del == 0 && (st.isEmpty() || (st.equals("4") ? in(od, "refundstate") > 0 : str(od, "status").equals(st)));
                if (hit) l.add(0, corder(q, od));
            }
            return join(ok(), q.page(l, 10));
        });

        r.put("order.detail", q -> {
            JsonObject od = myorder(q, q.s("id"));
            int st = in(od, "status"), rs = in(od, "refundstate");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject x : list(od.getAsJsonArray("goods")))
                goods.add(put(x.deepCopy(), "id", x.get("goodsid"), "optionname", x.get("optiontitle")));
            JsonObject o = corder(q, od);
            o.remove("goods");
            return ok("order", put(o, "ramark", od.get("remark"), "verifyinfo", false, "ispackage", "0", "deductenough", "0",
                            "canrefund", st >= 1 && st <= 3 && rs == 0, "refundtext", rs > 0 ? (rs == 2 ? "换货申请中" : "退款申请中") : st == 1 ? "申请退款" : "申请售后"),
                    "goods", goods, "address", od.get("address"), "membercard_info", o("card_dec_price", od.get("carddiscountprice")));
        });

        r.put("order.op.cancel", q -> {
            JsonObject od = myorder(q, q.s("id"));
            if (in(od, "status") != 0) throw fail("订单当前状态不能取消");
            put(od, "status", -1, "closereason", q.s("remark"), "canceltime", now());
            stock(q, od, 1);
            JsonObject mc = q.find("mycoupons", str(od, "couponid"));
            if (mc != null) mc.addProperty("used", 0);
            return ok("msg", "订单已取消");
        });

        r.put("order.op.finish", q -> {
            finish(q, myorder(q, q.s("id")));
            return ok("msg", "确认收货成功");
        });

        r.put("order.op.delete", q -> {
            JsonObject od = myorder(q, q.s("id"));
            int to = q.i("userdeleted"), del = in(od, "userdeleted");
            if (to == 1 ? del != 0 || in(od, "status") != 3 && in(od, "status") != -1 : del != 1) throw fail("订单当前状态不能操作");
            od.addProperty("userdeleted", to);
            return ok("msg", to == 0 ? "订单已恢复" : "订单已删除");
        });

        // ---- refunds ----
        r.put("order.refund", q -> {
            JsonObject od = myorder(q, q.s("id"));
            if (in(od, "status") < 1) throw fail("订单未付款，不能申请退款");
            JsonObject rf = in(od, "refundstate") > 0 ? q.find("refunds", str(od, "refundid")) : null;
            return ok("order", o("id", od.get("id"), "status", od.get("status"), "refundstate", od.get("refundstate"), "refundid", od.get("refundid"),
                            "refundprice", od.get("price"), "price", od.get("price"), "goodsprice", od.get("goodsprice"), "dispatchprice", od.get("dispatchprice")),
                    "refund", rf, "price", rf == null ? od.get("price") : rf.get("applyprice"), "content", str(rf, "reason"),
                    "rtypeArr", Arrays.asList("退款(仅退款不退货)", "退货退款", "换货"), "rtypeIndex", rf == null ? 0 : in(rf, "rtype"), "reasonIndex", 3);
        });

        r.put("order.refund.submit", q -> {
            JsonObject od = myorder(q, q.s("id"));
            int st = in(od, "status"), rt = q.i("rtype");
            if (st < 1 || st > 3) throw fail("订单当前状态不能申请售后");
            if (in(od, "refundstate") > 0) throw fail("已提交过申请，请等待商家处理");
            if (st == 1 && rt != 0) throw fail("未发货的订单只能申请退款");
            String reason = q.need("reason", "请填写申请原因");
            if (rt != 2 && (q.d("price") <= 0 || q.d("price") > num(od, "price"))) throw fail("退款金额不正确，最多可退" + str(od, "price") + "元");
            JsonObject rf = q.add("refunds", o("orderid", od.get("id"), "memberid", od.get("memberid"), "merchid", od.get("merchid"),
                    "refundno", sn(q, "SR"), "rtype", rt, "reason", reason, "content", reason, "applyprice", money(rt == 2 ? 0 : q.d("price")),
                    "price", money(q.d("price")), "imgs", q.idx("images"), "status", 0, "createtime", now(), "reply", ""));
            put(od, "refundstate", rt == 2 ? 2 : 1, "refundid", rf.get("id"));
            return ok("msg", "申请成功");
        });

        r.put("order.refund.cancel", q -> {
            JsonObject od = myorder(q, q.s("id")), rf = q.find("refunds", str(od, "refundid"));
            if (in(od, "refundstate") == 0 || rf == null || in(rf, "status") != 0) throw fail("没有可以取消的申请");
            rf.addProperty("status", -2);
            od.addProperty("refundstate", 0);
            return ok("msg", "申请已取消");
        });

        // ---- reviews (a first review, then one follow-up; shown until the merchant rejects it) ----
        r.put("order.comment.submit", q -> {
            JsonObject m = q.user(), od = myorder(q, q.s("orderid"));
            int ic = in(od, "iscomment");
            if (in(od, "status") != 3) throw fail("订单完成后才能评价");
            if (ic >= 2) throw fail("您已经评价过了");
            List<Map<String, String>> rows = q.rows("comments");
            if (rows.isEmpty()) throw fail("请选择要评价的商品");
            for (int i = 0; i < rows.size(); i++) {
                Map<String, String> c = rows.get(i);
                String gid = c.get("goodsid"), text = c.get("content") == null ? "" : c.get("content");
                if (text.isEmpty()) throw fail("请输入评价内容");
                if (ic == 1) {
                    for (JsonObject x : q.where("comments", x -> str(x, "orderid").equals(str(od, "id")) && str(x, "goodsid").equals(gid)))
                        put(x, "append_content", text, "append_images", q.idx("comments[" + i + "][images]"));
                    continue;
                }
                int level = (int) dbl(String.valueOf(c.get("level")));
                if (level < 1 || level > 5) throw fail("请对商品进行评分");
                q.add("comments", o("goodsid", gid, "orderid", od.get("id"), "memberid", m.get("id"), "nickname", m.get("nickname"),
                        "headimgurl", m.get("avatar"), "level", level, "content", text, "images", q.idx("comments[" + i + "][images]"),
                        "createtime", now(), "checked", 0));
            }
            od.addProperty("iscomment", ic + 1);
            return ok("msg", "评价成功");
        });
    }
}

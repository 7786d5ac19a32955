// Merchant routes (merchmanage.*) of the replacement of the shop's PHP backend, written for this
// project: merchant accounts and shop profile, dashboard, products with specs, service-time
// templates, orders and after-sales, comments, messages and withdrawals.
package shopserver;

import com.google.gson.*;

import java.util.*;
import java.util.function.Predicate;

import static shopserver.ShopServer.*;

final class MerchantRoutes {
    private MerchantRoutes() {}

    static final Map<Integer, String> PAY = new HashMap<>();
    static {
        PAY.put(0, "未支付");
        PAY.put(1, "余额支付");
        PAY.put(21, "微信支付");
        PAY.put(22, "支付宝支付");
    }

    /** The login answer: {result:{data: the merchant user with a fresh access token}}. */
    static JsonObject login(JsonObject m) {
        m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return put(res("data", o("id", m.get("id"), "merchid", m.get("id"), "username", m.get("uname"), "openid", "merch_" + str(m, "id"),
                "nickname", m.get("merchname"), "status", m.get("status"), "uniacid", "3", "mymanageraccesstoken", m.get("token"))), "msg", "登录成功");
    }

    static JsonObject profile(JsonObject m) {
        JsonObject p = m.deepCopy();
        p.remove("upass");
        p.remove("token");
        return p;
    }

    /** Shop fields from the register / profile forms (validated), images from relativeimg0X[0][images][n]. */
    static JsonObject shopform(Req q, boolean register) {
        JsonObject v = o("merchname", q.need("merchname", "请输入商户名称"), "salecate", q.need("salecate", "请输入主营项目"),
                "realname", q.need("realname", "请输入联系人"), "address", q.need("address", "请输入商家地址"), "tel", q.need("tel", "请输入商户电话"),
                "relativeregion", q.need("relativeregion", "请选择服务位置"), "cateid", q.i("categoryid"));
        q.get("joincates", q.s("categoryid"), "请选择商户类别");
        for (String k : new String[]{"relativeimg01", "relativeimg02"})
            if (register || q.p.containsKey(k + "[0][images][0]")) v.add(k, j(q.idx(k + "[0][images]")));
        if (register && v.getAsJsonArray("relativeimg01").size() == 0) throw fail("请上传营业执照");
        if (register || !q.s("password").isEmpty()) {
            String pw = q.need("password", "请输入密码");
            if (pw.length() < 6 || pw.length() > 20) throw fail("密码长度为6-20位");
            if (!pw.equals(q.s("password2"))) throw fail("两次输入的密码不一致");
            v.addProperty("upass", pw);
        }
        return v;
    }

    static JsonObject mine(Req q, String table, String id, String msg) {
        JsonObject m = q.merch(), x = q.find(table, id);
        if (x == null || !str(x, "merchid").equals(str(m, "id"))) throw fail(msg);
        return x;
    }

    static JsonObject goods(Req q) { return mine(q, "goods", q.s("id"), "商品不存在"); }

    static JsonObject order(Req q, String id) { return mine(q, "orders", id, "订单不存在"); }

    /** The merchant's view of a product (model_zmerch_product). */
    static JsonObject mprod(Req q, JsonObject g) {
        double[] s = FrontRoutes.span(g);
        JsonObject st = q.find("servertimes", str(g, "servertimeid"));
        return o("id", in(g, "id"), "title", g.get("title"), "subtitle", g.get("subtitle"), "thumb", g.get("thumb"), "unit", g.get("unit"),
                "content", g.get("content"), "marketprice", g.get("marketprice"), "productprice", g.get("productprice"), "costprice", g.get("costprice"),
                "minprice", money(s[0]), "maxprice", money(s[1]), "total", (int) s[2], "sales", g.get("sales"), "status", in(g, "status"),
                "deleted", in(g, "deleted"), "ishot", str(g, "ishot"), "isnew", str(g, "isnew"), "isrecommand", str(g, "isrecommand"),
                "hasoption", str(g, "hasoption"), "type", in(g, "type"), "servertimeid", in(g, "servertimeid"), "servertimeday", in(g, "servertimeday"),
                "servertimestring", str(st, "title"), "cates", String.join(",", strs(g, "cates")), "merchid", g.get("merchid"), "createtime", g.get("createtime"));
    }

    /** The merchant's view of an order (model_zmerch_category_order_list). */
    static JsonObject morder(Req q, JsonObject od) {
        JsonObject a = od.has("address") && od.get("address").isJsonObject() ? od.getAsJsonObject("address") : new JsonObject();
        List<JsonObject> gl = new ArrayList<>();
        for (JsonObject x : list(od.getAsJsonArray("goods")))
            gl.add(o("id", x.get("goodsid"), "title", x.get("title"), "thumb", x.get("thumb"), "price", x.get("price"), "total", x.get("total"), "optiontitle", x.get("optiontitle")));
        int st = in(od, "status");
        JsonObject r = od.deepCopy();
        r.remove("address");
        return put(r, "goods", gl, "status", OrderRoutes.STATUS.get(st), "statusvalue", st, "paytype", PAY.get(in(od, "paytype")),
                "paytypevalue", in(od, "paytype"), "addressid", in(od, "addressid"), "isverify", 0, "ccard", 0, "ismerch", 1,
                "nickname", str(q.find("members", str(od, "memberid")), "nickname"), "merchname", str(q.find("merchs", str(od, "merchid")), "merchname"),
                "dispatchname", in(od, "addressid") > 0 ? "快递" : "无需物流", "realname", str(a, "realname"), "mobile", str(a, "mobile"),
                "address", str(a, "province") + str(a, "city") + str(a, "area") + str(a, "address"));
    }

    /** Specs and options of the spec editor's form: topid[i], toptitle[i], subid[i][j], subtitle[i][j], option_*[k]. */
    static List<JsonObject> groups(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; q.p.containsKey("topid[" + i + "]"); i++) {
            List<String> ids = q.idx("subid[" + i + "]"), titles = q.idx("subtitle[" + i + "]");
            List<JsonObject> subs = new ArrayList<>();
            for (int k = 0; k < ids.size(); k++) subs.add(o("id", ids.get(k), "subtitle", k < titles.size() ? titles.get(k) : ""));
            l.add(o("id", q.s("topid[" + i + "]"), "title", q.s("toptitle[" + i + "]"), "subformat", subs));
        }
        return l;
    }

    static List<JsonObject> options(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (int k = 0; q.p.containsKey("option_ids[" + k + "]"); k++)
            l.add(o("option_id", q.s("option_id[" + k + "]"), "option_title", q.s("option_title[" + k + "]"), "option_ids", q.s("option_ids[" + k + "]"),
                    "option_stock", q.s("option_stock[" + k + "]"), "option_marketprice", q.s("option_marketprice[" + k + "]"),
                    "option_productprice", q.s("option_marketprice[" + k + "]"), "option_costprice", q.s("option_marketprice[" + k + "]")));
        return l;
    }

    /** Saves the spec form into the goods: new spec, item and option ids are numbered here. */
    static void savespecs(Req q, JsonObject g) {
        Set<String> old = new HashSet<>();
        for (JsonObject s : list(g.getAsJsonArray("specs"))) {
            old.add("s" + str(s, "id"));
            for (JsonObject it : list(s.getAsJsonArray("items"))) old.add("i" + str(it, "id"));
        }
        for (JsonObject op : list(g.getAsJsonArray("options"))) old.add("o" + str(op, "id"));
        Map<String, String> ids = new HashMap<>();
        List<JsonObject> specs = new ArrayList<>(), opts = new ArrayList<>();
        for (JsonObject s : groups(q)) {
            String sid = old.contains("s" + str(s, "id")) ? str(s, "id") : String.valueOf(q.seq("specid"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject it : list(s.getAsJsonArray("subformat"))) {
                String iid = old.contains("i" + str(it, "id")) ? str(it, "id") : String.valueOf(q.seq("specitem"));
                ids.put(str(it, "id"), iid);
                items.add(o("id", Integer.parseInt(iid), "title", it.get("subtitle"), "specid", sid));
            }
            if (str(s, "title").isEmpty()) throw fail("请填写规格名称");
            specs.add(o("id", Integer.parseInt(sid), "title", s.get("title"), "items", items));
        }
        for (JsonObject op : options(q)) {
            List<Integer> key = new ArrayList<>();
            for (String part : str(op, "option_ids").split("_")) if (ids.containsKey(part)) key.add(Integer.parseInt(ids.get(part)));
            if (key.isEmpty()) continue;
            Collections.sort(key);
            StringBuilder k = new StringBuilder();
            for (Integer x : key) k.append(k.length() == 0 ? "" : "_").append(x);
            String oid = old.contains("o" + str(op, "option_id")) ? str(op, "option_id") : String.valueOf(q.seq("option"));
            opts.add(o("id", Integer.parseInt(oid), "title", op.get("option_title"), "specs", k.toString(), "marketprice", money(num(op, "option_marketprice")),
                    "productprice", money(num(op, "option_marketprice")), "costprice", money(num(op, "option_marketprice")), "stock", in(op, "option_stock")));
        }
        if (opts.isEmpty()) throw fail("请填写商品规格");
        put(g, "specs", specs, "options", opts);
    }

    /** The order type of the shared search (ordertype): all, putong (goods) or yiyue (service). */
    static boolean ordertype(Req q, JsonObject od) {
        String type = q.s("ordertype");
        return (!type.equals("putong") || in(od, "isvirtual") == 0) && (!type.equals("yiyue") || in(od, "isvirtual") == 1);
    }

    static boolean search(Req q, JsonObject od) {
        String kw = q.s("keyword"), f = q.s("searchfield");
        if (kw.isEmpty()) return true;
        JsonObject mo = morder(q, od);
        StringBuilder goods = new StringBuilder();
        for (JsonObject x : list(od.getAsJsonArray("goods"))) goods.append(str(x, "title"));
        String text = f.equals("ordersn") ? str(od, "ordersn") : f.equals("member") ? str(mo, "nickname")
                : f.equals("address") ? str(mo, "realname") + str(mo, "mobile") + str(od, "virtualusername") + str(od, "virtualmobile")
                : f.equals("location") ? str(mo, "address") + str(od, "virtualguessaddress") : f.equals("expresssn") ? str(od, "expresssn") : f.equals("goodstitle") ? goods.toString()
                : str(od, "ordersn") + str(mo, "nickname") + goods;
        return text.contains(kw);
    }

    static void register(Map<String, Route> r) {
        // ---- accounts ----
        r.put("merchmanage.login.applogin", q -> {
            String u = q.need("username", "请输入账户名"), pw = q.need("password", "请输入密码");
            for (JsonObject m : q.where("merchs", m -> str(m, "uname").equals(u) && str(m, "upass").equals(pw))) return login(m);
            throw fail("用户名或密码错误");
        });

        r.put("merchmanage.login.androidwechatloginmerchant", q -> {
            String code = q.need("code", "微信授权失败，请重试");
            for (JsonObject m : list(q.t("merchs")))
                if (str(m, "wxopenid").equals("wx_" + code) || q.s("isdebug").equals("true") && code.startsWith("nsdk") && in(m, "status") == 1) return login(m);
            throw fail("该微信还没有绑定商户账号");
        });

        r.put("merchmanage.login.getcategorydatanow", q -> res("data", q.db.get("joincates")));

        r.put("merchmanage.login.registermerchant", q -> {
            String u = q.need("mytel", "请输入账户名");
            JsonObject v = shopform(q, true);
            // the app asks for the code (and says so) only when the shop config wants it and no front login vouches
            if (q.s("needmobileverify").equals("yes")) q.code(u, q.s("code"));
            if (!q.where("merchs", m -> str(m, "uname").equals(u)).isEmpty()) throw fail("该账户名已被注册");
            String oid = q.s("relativeopenid");
            if (!oid.isEmpty() && !q.where("merchs", m -> str(m, "relativeopenid").equals(oid)).isEmpty()) throw fail("您已经提交过入驻申请");
            JsonObject m = q.add("merchs", put(v, "uname", u, "mobile", u, "relativeopenid", oid, "status", "2", "denyreason", "", "credit", "0.00",
                    "payrate", "5", "logo", "images/shoplogo.png", "desc", "", "applytime", now()));
            return put(login(m), "msg", "提交成功，等待审核");
        });

        r.put("merchmanage.login.loadmerchantprofile", q -> {
            String oid = q.need("relativeopenid", "请先登录");
            for (JsonObject m : q.where("merchs", m -> str(m, "relativeopenid").equals(oid))) return res("profiledata", profile(m));
            return res();
        });

        r.put("merchmanage.login.remodifyprofile", q -> {
            String oid = q.need("relativeopenid", "请先登录");
            for (JsonObject m : q.where("merchs", m -> str(m, "relativeopenid").equals(oid))) {
                if (in(m, "status") == 1) throw fail("店铺已通过审核，请在商家版修改资料");
                put(join(m, shopform(q, false)), "status", "2", "denyreason", "", "applytime", now());
                return ok("msg", "提交成功，等待审核");
            }
            throw fail("没有找到入驻申请");
        });

        // ---- dashboard and shop profile ----
        r.put("merchmanage.get_today", q -> {
            JsonObject m = q.merch();
            String today = date(System.currentTimeMillis(), "yyyy-MM-dd");
            double sum = 0;
            List<JsonObject> l = q.where("orders", od -> str(od, "merchid").equals(str(m, "id")) && str(od, "paytime").startsWith(today));
            for (JsonObject od : l) sum += num(od, "price");
            return res("today_count", l.size(), "today_price", money(sum));
        });

        r.put("merchmanage.get_order", q -> {
            JsonObject m = q.merch();
            List<JsonObject> l = q.where("orders", od -> str(od, "merchid").equals(str(m, "id")));
            JsonObject c = o("all", l.size());
            for (int st = -1; st <= 3; st++) {
                final int s = st;
                c.addProperty(st < 0 ? "status_1" : "status" + st, l.stream().filter(od -> in(od, "status") == s).count());
            }
            return ok("result", c);
        });

        r.put("merchmanage.get_shop", q -> {
            JsonObject m = q.merch();
            return res("goods_count", q.where("goods", g -> str(g, "merchid").equals(str(m, "id")) && in(g, "deleted") == 0).size());
        });

        r.put("merchmanage.shop.androidgetshopset", q -> ok("result", profile(q.merch())));

        r.put("merchmanage.shop.androidgetshopsetsave", q -> {
            JsonObject m = q.merch(), v = shopform(q, false);
            put(v, "desc", q.s("desc"), "mobile", q.s("mobile"));
            if (!q.s("shoplogo").isEmpty()) v.addProperty("logo", q.s("shoplogo"));
            join(m, v);
            if (in(m, "status") != 1) m.addProperty("denyreason", "");
            return ok("msg", "保存成功");
        });

        // ---- products ----
        r.put("merchmanage.goods.getlist", q -> {
            JsonObject m = q.merch();
            String st = q.s("status"), kw = q.s("keywords");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : q.where("goods", g -> str(g, "merchid").equals(str(m, "id")) && str(g, "title").contains(kw))) {
                boolean del = in(g, "deleted") == 1, out = FrontRoutes.span(g)[2] <= 0;
                if (st.equals("cycle") ? del : !del && (st.equals("out") ? out : st.equals("stock") ? in(g, "status") == 0 : in(g, "status") == 1 && !out))
                    l.add(0, mprod(q, g));
            }
            return ok("result", q.page(l, 10));
        });

        r.put("merchmanage.goods.status", q -> {
            goods(q).addProperty("status", q.i("status") == 1 ? 1 : 0);
            return ok("msg", q.i("status") == 1 ? "上架成功" : "下架成功");
        });

        r.put("merchmanage.goods.delete", q -> {
            goods(q).addProperty("deleted", 1);
            return ok("msg", "删除成功");
        });

        r.put("merchmanage.goods.restore", q -> {
            goods(q).addProperty("deleted", 0);
            return ok("msg", "恢复成功");
        });

        r.put("merchmanage.goods.ispassednow", q -> {
            if (in(q.merch(), "status") != 1) throw fail("店铺还未通过审核，暂时不能发布商品");
            return ok();
        });

        r.put("merchmanage.goods.editandroid", q -> {
            q.merch();
            JsonObject g = q.s("id").isEmpty() || q.s("id").equals("0") ? null : goods(q);
            JsonObject item = g != null ? mprod(q, g) : o("id", 0, "title", "", "subtitle", "", "unit", "件", "content", "", "total", "0",
                    "marketprice", "", "productprice", "", "costprice", "", "status", 1, "deleted", 0, "ishot", "0", "isnew", "0", "isrecommand", "0",
                    "hasoption", "0", "type", 1, "servertimeid", 0, "servertimeday", 0, "servertimestring", "");
            List<String> cates = g == null ? new ArrayList<>() : strs(g, "cates"), labels = g == null ? new ArrayList<>() : strs(g, "labelname");
            List<JsonObject> tags = new ArrayList<>(), pics = new ArrayList<>(), all = new ArrayList<>(), tree = new ArrayList<>(), render = new ArrayList<>(), spec = new ArrayList<>();
            for (JsonObject t : list(q.db.getAsJsonArray("labels"))) {
                List<JsonObject> ns = new ArrayList<>();
                for (String n : strs(t, "labelname")) ns.add(o("name", n, "ischeck", labels.contains(n)));
                tags.add(o("id", t.get("id"), "label", t.get("label"), "labelname", ns));
            }
            put(item, "ext_mytag", tags, "ext_labelname", labels);
            if (g != null) for (String p : strs(g, "thumbs")) pics.add(o("imgurl", p, "imgurl_http", q.url(p)));
            StringBuilder names = new StringBuilder();
            for (JsonObject c : list(q.t("categories"))) {
                boolean on = cates.contains(str(c, "id"));
                all.add(o("id", c.get("id"), "name", c.get("name"), "ischecked", String.valueOf(on)));
                if (on) names.append(names.length() == 0 ? "" : ",").append(str(c, "name"));
                if (in(c, "parentid") == 0) tree.add(put(c.deepCopy(), "subcategory", q.where("categories", x -> str(x, "parentid").equals(str(c, "id")))));
            }
            if (g != null) {
                for (JsonObject s : list(g.getAsJsonArray("specs"))) {
                    List<JsonObject> subs = new ArrayList<>();
                    for (JsonObject it : list(s.getAsJsonArray("items"))) subs.add(o("id", str(it, "id"), "subtitle", it.get("title")));
                    render.add(o("id", str(s, "id"), "title", s.get("title"), "subformat", subs));
                }
                for (JsonObject op : list(g.getAsJsonArray("options")))
                    spec.add(o("option_id", str(op, "id"), "option_title", op.get("title"), "option_ids", op.get("specs"), "option_stock", str(op, "stock"),
                            "option_marketprice", op.get("marketprice"), "option_productprice", op.get("productprice"), "option_costprice", op.get("costprice"),
                            "option_goodssn", "", "option_productsn", "", "optionp_resell", ""));
            }
            return ok("item", item, "piclist", pics, "dataandroidselectcateallttiles", names.toString(), "dataandroidselectcateall", all,
                    "datacatandroid", tree, "zmerchantcategory_productspec", spec, "zmerchantcategory_productspec_render_spec", render, "spec_form_paras", o());
        });

        r.put("merchmanage.goods.refreshdata", q -> {
            q.merch();
            List<JsonObject> render = groups(q), spec = new ArrayList<>();
            Map<String, JsonObject> had = new HashMap<>();
            for (JsonObject op : options(q)) had.put(str(op, "option_ids"), op);
            List<String[]> combos = new ArrayList<>();
            for (JsonObject s : render) {
                List<JsonObject> subs = list(s.getAsJsonArray("subformat"));
                if (subs.isEmpty()) continue;
                List<String[]> next = new ArrayList<>();
                for (String[] c : combos.isEmpty() ? Collections.singletonList(new String[]{"", ""}) : combos)
                    for (JsonObject it : subs) next.add(new String[]{c[0] + (c[0].isEmpty() ? "" : "_") + str(it, "id"), c[1] + (c[1].isEmpty() ? "" : "+") + str(it, "subtitle")});
                combos = next;
            }
            for (String[] c : combos) {
                JsonObject op = had.get(c[0]);
                spec.add(op != null ? put(op, "option_title", c[1]) : o("option_id", "", "option_ids", c[0], "option_title", c[1], "option_stock", "0",
                        "option_marketprice", "", "option_productprice", "", "option_costprice", "", "optionp_resell", ""));
            }
            return ok("zmerchantcategory_productspec", spec, "zmerchantcategory_productspec_render_spec", render, "spec_form_paras", o());
        });

        r.put("merchmanage.goods.rewriteandroidpost", q -> {
            JsonObject m = q.merch();
            if (in(m, "status") != 1) throw fail("店铺还未通过审核，暂时不能发布商品");
            String title = q.need("goodsname", "产品的标题不能为空");
            List<String> thumbs = q.idx("thumbs");
            if (thumbs.isEmpty()) throw fail("至少上传一张图片");
            if (q.s("marketprice").isEmpty() || q.d("marketprice") < 0) throw fail("请输入正确的产品价格");
            boolean fresh = q.s("id").isEmpty() || q.s("id").equals("0");
            JsonObject g = fresh ? o("merchid", m.get("id"), "sales", 0, "deleted", 0, "specs", new JsonArray(), "options", new JsonArray(),
                    "dispatchprice", "0.00", "issendfree", 1, "province", q.s("province"), "city", q.s("city"), "createtime", now()) : goods(q);
            int type = q.s("type").equals("2") ? 2 : fresh ? 1 : in(g, "type");
            if (type == 2 && q.i("servertimeid") == 0) throw fail("请选择服务时间");
            if (type == 2 && q.i("servertimeday") <= 0) throw fail("请输入服务天数");
            if (type == 2) mine(q, "servertimes", q.s("servertimeid"), "服务时间模板不存在");
            put(g, "title", title, "subtitle", q.s("subtitle"), "unit", q.s("unit"), "content", q.s("content"), "marketprice", money(q.d("marketprice")),
                    "productprice", money(q.d("productprice")), "costprice", money(q.d("costprice")), "total", q.i("total"), "status", q.i("status") == 1 ? 1 : 0,
                    "ishot", q.i("ishot"), "isnew", q.i("isnew"), "isrecommand", q.i("isrecommand"), "hasoption", q.i("hasoption") == 1 ? 1 : 0, "type", type,
                    "thumbs", thumbs, "thumb", thumbs.get(0), "cates", q.idx("cates"), "labelname", q.idx("labelname"), "quality", q.i("quality"),
                    "seven", q.i("seven"), "repair", q.i("repair"), "servertimeid", q.i("servertimeid"), "servertimeday", q.i("servertimeday"));
            if (q.i("hasoption") == 1) savespecs(q, g);
            else put(g, "specs", new JsonArray(), "options", new JsonArray());
            if (fresh) q.add("goods", g);
            return ok("msg", "保存成功", "id", g.get("id"));
        });

        // ---- service-time templates ----
        r.put("merchmanage.goods.getservertime", q -> {
            JsonObject m = q.merch();
            return ok("mytime", q.where("servertimes", t -> str(t, "merchid").equals(str(m, "id"))));
        });

        r.put("merchmanage.goods.getservertimedelete", q -> {
            q.remove("servertimes", mine(q, "servertimes", q.s("id"), "模板不存在"));
            return ok("msg", "删除成功");
        });

        r.put("merchmanage.goods.saveservertime", q -> {
            JsonObject m = q.merch();
            String title = q.need("title", "请输入模板名称");
            JsonObject t = JsonParser.parseString(q.need("jsondata", "没有服务时间数据")).getAsJsonObject();
            if (!t.has("daydata") || !t.get("daydata").isJsonObject()) t.add("daydata", new JsonObject());
            put(t, "merchid", m.get("id"), "title", title, "isdefault", q.s("is_default").equals("1") ? "1" : "0");
            if (q.i("id") > 0) {
                JsonObject old = mine(q, "servertimes", q.s("id"), "模板不存在");
                t.add("id", old.get("id"));
                q.t("servertimes").set(q.t("servertimes").asList().indexOf(old), t);
            } else q.add("servertimes", t);
            if (str(t, "isdefault").equals("1"))
                for (JsonObject x : q.where("servertimes", x -> str(x, "merchid").equals(str(m, "id")) && x != t)) x.addProperty("isdefault", "0");
            return ok("msg", "保存成功", "id", t.get("id"));
        });

        // ---- orders and after-sales ----
        r.put("merchmanage.order.getlist", q -> {
            JsonObject m = q.merch();
            String st = q.s("status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject od : q.where("orders", od -> str(od, "merchid").equals(str(m, "id")))) {
                boolean hit = (st.isEmpty() || (st.equals("-999") ? in(od, "refundstate") > 0 : str(od, "status").equals(st))) && ordertype(q, od) && search(q, od);
                if (hit) l.add(0, morder(q, od));
            }
            return ok("result", q.page(l, 10));
        });

        r.put("merchmanage.order.op.sendandroid", q -> {
            JsonObject od = order(q, q.s("id"));
            if (in(od, "status") != 1 || in(od, "addressid") == 0) throw fail("该订单不需要发货");
            return res("orderid", od.get("id"), "address", od.get("address"), "express_list", q.db.get("express"));
        });

        r.put("merchmanage.order.op.send", q -> {
            JsonObject od = order(q, q.s("id"));
            String sn = q.need("expresssn", "请填写快递单号"), com = q.need("expresscom", "请选择快递公司");
            if (in(od, "status") != 1) throw fail("订单当前状态不能发货");
            if (in(od, "refundstate") > 0) throw fail("订单有未处理的退款申请");
            put(od, "status", 2, "expresssn", sn, "expresscom", com, "express", q.s("express"), "sendtype", 1, "sendtime", now());
            return ok("msg", "发货成功");
        });

        r.put("merchmanage.order.op.fetchandroid", q -> {
            JsonObject od = order(q, q.s("orderid"));
            if (in(od, "status") != 1 || in(od, "addressid") > 0) throw fail("订单当前状态不能操作");
            put(od, "status", 2, "sendtype", 1, "sendtime", now());
            return ok("msg", "操作成功");
        });

        r.put("merchmanage.order.op.sendandroidprogress", q -> {
            JsonObject od = order(q, q.s("id"));
            if (in(od, "status") < 1 || in(od, "status") > 2) throw fail("订单当前状态不能更新进度");
            od.addProperty("serverprogress", q.need("serverprogress", "请选择服务进度"));
            return ok("msg", "进度已更新");
        });

        r.put("merchmanage.order.op.sendcancelandroid", q -> {
            JsonObject od = order(q, q.s("id"));
            if (in(od, "status") != 2) throw fail("订单当前状态不能取消发货");
            put(od, "status", 1, "sendtype", 0, "expresssn", "", "expresscom", "", "express", "", "sendtime", "");
            return ok("msg", "已取消发货");
        });

        r.put("merchmanage.order.op.finish", q -> {
            OrderRoutes.finish(q, order(q, q.s("orderid")));
            return ok("msg", "订单已完成");
        });

        r.put("merchmanage.order.op.refund.androidweiquan", q -> {
            JsonObject od = order(q, q.s("id")), rf = q.get("refunds", str(od, "refundid"), "该订单没有维权申请");
            JsonObject mb = q.find("members", str(od, "memberid"));
            return res("r_type", Arrays.asList("退款", "退货退款", "换货"), "refund", rf, "member", o("nickname", str(mb, "nickname"), "mobile", str(mb, "mobile")),
                    "item", o("id", od.get("id"), "ordersn", od.get("ordersn"), "price", od.get("price"), "paytime", od.get("paytime"),
                            "paytype", in(od, "paytype"), "deductcredit", "0"));
        });

        r.put("merchmanage.order.op.refund", q -> {
            JsonObject od = order(q, q.s("id")), rf = q.get("refunds", str(od, "refundid"), "该订单没有维权申请");
            if (in(rf, "status") != 0) throw fail("该申请已处理");
            int to = q.i("refundstatus");
            if (to == -1) put(rf, "status", -1, "reply", q.need("refundcontent", "请填写驳回原因"));
            else if (to == 1 || to == 2) {
                double back = num(rf, "applyprice");
                if (in(rf, "rtype") != 2) {
                    JsonObject mb = q.find("members", str(od, "memberid"));
                    if (to == 1 && in(od, "paytype") == 1 && mb != null) FrontRoutes.credit(q, mb, back, "订单退款 " + str(od, "ordersn"));
                    JsonObject mc = q.find("merchs", str(od, "merchid"));
                    if (in(od, "status") == 3) mc.addProperty("credit", money(num(mc, "credit") - back));
                    od.addProperty("status", -1);
                }
                put(rf, "status", 1, "refundtime", now(), "reply", to == 2 ? "商家已手动退款" : "商家已同意");
            } else throw fail("请选择处理方式");
            od.addProperty("refundstate", 0);
            return ok("msg", "处理成功");
        });

        // ---- comments and messages ----
        r.put("merchmanage.order.getandroidcommentlist", q -> {
            JsonObject m = q.merch();
            String kw = q.s("keyword"), f = q.s("searchfield");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(q.t("comments"))) {
                JsonObject g = q.find("goods", str(c, "goodsid")), od = q.find("orders", str(c, "orderid"));
                if (g == null || !str(g, "merchid").equals(str(m, "id")) || !ordertype(q, od)) continue;
                String text = f.equals("ordersn") ? str(od, "ordersn") : f.equals("member") ? str(c, "nickname") : f.equals("goodstitle") ? str(g, "title")
                        : str(od, "ordersn") + str(c, "nickname") + str(g, "title") + str(c, "content");
                if (text.contains(kw)) l.add(0, put(FrontRoutes.comment(c), "ordersn", str(od, "ordersn"), "title", g.get("title"), "thumb", g.get("thumb"),
                        "goodsid", g.get("id"), "checked", in(c, "checked")));
            }
            return ok("result", q.page(l, 10));
        });

        r.put("merchmanage.order.commenttostatusandroid", q -> {
            JsonObject m = q.merch(), c = q.get("comments", q.s("id"), "评论不存在"), g = q.find("goods", str(c, "goodsid"));
            if (g == null || !str(g, "merchid").equals(str(m, "id"))) throw fail("评论不存在");
            c.addProperty("checked", q.i("tostatus") == 0 ? 0 : 1);
            return ok("msg", "操作成功");
        });

        r.put("merchmanage.shop.androidgetleavemessage", q -> {
            JsonObject m = q.merch();
            List<JsonObject> l = q.where("messages", x -> str(x, "merchid").equals(str(m, "id")));
            Collections.reverse(l);
            return ok("result", q.page(l, 10));
        });

        r.put("merchmanage.shop.androidgetleavemessagedelete", q -> {
            q.remove("messages", mine(q, "messages", q.s("id"), "留言不存在"));
            return ok("msg", "删除成功");
        });

        // ---- withdrawals ----
        r.put("merchmanage.apply.get_list", q -> {
            JsonObject m = q.merch();
            List<JsonObject> l = q.where("applies", a -> str(a, "merchid").equals(str(m, "id")) && str(a, "status").equals(q.s("status")));
            Collections.reverse(l);
            return ok("result", q.page(l, 10));
        });

        r.put("merchmanage.apply.getdatasetandroid", q -> {
            JsonObject m = q.merch();
            double money = num(m, "credit"), rate = num(m, "payrate"), real = money * (1 - rate / 100);
            if (!q.s("androidcheckout").equals("post"))
                return res("item", o("orderprice", money(money), "realpricerate", money(real), "realprice", money(money), "payrate", m.get("payrate"),
                                "merchname", m.get("merchname")), "merchid", m.get("id"), "cansettle", money > 0 ? "1" : "0",
                        "type_array", Arrays.asList(o("id", "1", "title", "微信钱包"), o("id", "2", "title", "支付宝"), o("id", "3", "title", "银行卡")),
                        "banklist", q.db.get("banks"), "set", o("applycashweixin", "1", "applycashalipay", "1", "applycashcard", "1"));
            if (money <= 0) throw fail("没有可提现的金额");
            String type = q.need("applytype", "请选择提现方式"), name = q.need("realname", "请输入真实姓名");
            JsonObject a = o("merchid", m.get("id"), "applyno", sn(q, "AP"), "orderprice", money(money), "price", money(money), "realprice", money(money),
                    "realpricerate", money(real), "payrate", m.get("payrate"), "applytype", type, "applyrealname", name, "status", 1, "statusstr", "申请中",
                    "applytime", now());
            if (type.equals("2")) {
                if (!q.need("alipay", "请输入支付宝账号").equals(q.s("alipay1"))) throw fail("两次输入的支付宝账号不一致");
                a.addProperty("alipay", q.s("alipay"));
            } else if (type.equals("3")) {
                if (!q.need("bankcard", "请输入银行卡号").equals(q.s("bankcard1"))) throw fail("两次输入的银行卡号不一致");
                put(a, "bankname", q.need("bankname", "请选择银行"), "bankcard", q.s("bankcard"));
            } else if (!type.equals("1")) throw fail("请选择提现方式");
            q.add("applies", a);
            m.addProperty("credit", "0.00");
            return ok("msg", "申请成功");
        });
    }
}

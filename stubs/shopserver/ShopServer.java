// The replacement of the shop's PHP backend, written for this project (the original can't be had).
// Core: HTTP (the JDK's com.sun.net.httpserver), parameters, the {status, msg, ...} envelope,
// in-memory state seeded from stubs/shopserver/seed.json, login tokens, plain files, image upload.
// Routes live in FrontRoutes, OrderRoutes and MerchantRoutes.
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Serves the shop app's HTTP API on the loopback address from an in-memory copy of seed.json.
 * handle() answers /attachment/ and getimage.php paths with generated or uploaded image bytes.
 * Every other request goes through dispatch(), which answers a few PHP file names itself and looks
 * up the rest in ROUTES by the r parameter. Failures come back in the {status:0, msg} envelope.
 */
public class ShopServer {
    public interface Route { JsonObject run(Req q) throws Exception; }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static {
        FrontRoutes.register(ROUTES);
        OrderRoutes.register(ROUTES);
        MerchantRoutes.register(ROUTES);
        ROUTES.put("util.uploader.androidupload", ShopServer::upload);
    }
    static boolean verbose;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The whole state: the seed's tables, changed by the routes. */
    public final JsonObject db;
    final Map<String, byte[]> files = new HashMap<>();
    final HttpServer http;
    public final String base;

    public static void main(String[] a) throws Exception {
        verbose = true;
        System.out.println("商城后端已启动: " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8080).base);
    }

    /** Starts on the port (0 = a free one) with a fresh copy of the seed. */
    public static ShopServer start(int port) throws IOException { return new ShopServer(port); }

    ShopServer(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/shopserver/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("images").entrySet())
            files.put(e.getKey(), png(Integer.parseInt(e.getValue().getAsString().substring(1), 16)));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + port();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    void handle(HttpExchange x) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Req q = new Req(this, x);
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/attachment/") || path.endsWith("/getimage.php")) {
                String f = path.startsWith("/attachment/") ? path : q.s("path");
                while (f.contains("%")) f = URLDecoder.decode(f, "UTF-8");
                int at = f.lastIndexOf("/attachment/");
                out = files.get(at < 0 ? f : f.substring(at + 12));
                type = "image/png";
                if (out == null) { out = new byte[0]; code = 404; }
            } else {
                JsonObject r;
                try {
                    r = dispatch(path.substring(path.lastIndexOf('/') + 1), q);
                } catch (Fail f) {
                    r = f.redirect ? o("status", 0, "msg", "请先登录", "error", 10003, "tokenredirect", 1) : o("status", 0, "msg", f.getMessage());
                }
                if (verbose) System.out.println(path + " r=" + q.s("r") + " -> " + r.get("status") + " " + r.get("msg"));
                out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(o("status", 0, "msg", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    JsonObject dispatch(String file, Req q) throws Exception {
        long t = System.currentTimeMillis() / 1000;
        switch (file) {
            case "getservertime.php": return ok("nowtime", t);
            case "getservertimework.php": return ok("phpcurrenttimestamp", t);
            case "androidbug.php": q.t("bugs").add(o("data", q.s("data"), "extname", q.s("extname"), "time", now())); return ok();
            case "androidpath.php": q.t("templatelog").add(j(q.idx("data"))); return ok();
            case "appversion.php": {
                JsonObject v = db.getAsJsonObject("appversion");
                boolean need = q.i("paramsversion") < in(v, "version");
                String app = q.s("getsource").equals("manager") ? "tpshopmanager" : "tpshopfront";
                return ok("msg", need ? "发现新版本" : "已是最新版本", "needupdate", need, "version", v.get("version"),
                        "versionname", v.get("versionname"), "versionupdatecontent", v.get("content"),
                        "downloadpath", base + "/attachment/download/" + app + ".apk");
            }
        }
        Route r = ROUTES.get(q.s("r"));
        if (r == null) throw fail("接口不存在: " + q.s("r"));
        return r.run(q);
    }

    /** A failed request: {status:0, msg}, or with redirect the stale-login answer (tokenredirect). */
    public static class Fail extends RuntimeException {
        final boolean redirect;
        Fail(String msg, boolean redirect) { super(msg); this.redirect = redirect; }
    }

    public static Fail fail(String msg) { return new Fail(msg, false); }

    /** One request: merged query and body parameters, uploaded files, and the state's helpers. */
    public static class Req {
        public final ShopServer srv;
        public final JsonObject db;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Req(ShopServer srv, HttpExchange x) throws IOException {
            this.srv = srv;
            db = srv.db;
            form(x.getRequestURI().getRawQuery());
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = x.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
            String ct = x.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(b.toByteArray(), ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else form(new String(b.toByteArray(), StandardCharsets.UTF_8));
        }

        void form(String s) throws UnsupportedEncodingException {
            if (s == null) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                String[] a = kv.split("=", 2);
                p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
            }
        }

        void multipart(byte[] body, String boundary) {
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                String v = part.substring(h + 4);
                byte[] bytes = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) files.put(m.group(1), bytes);
                else p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        public String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        public String need(String k, String msg) { if (s(k).isEmpty()) throw fail(msg); return s(k); }

        public int i(String k) { return (int) d(k); }

        public double d(String k) { return dbl(s(k)); }

        /** Values of pre[0], pre[1], ... in index order, gaps allowed (or of a comma list in pre[]). */
        public List<String> idx(String pre) {
            List<String> l = new ArrayList<>();
            for (String v : s(pre + "[]").split(",")) if (!v.isEmpty()) l.add(v);
            TreeMap<Integer, String> at = new TreeMap<>();
            for (String k : p.keySet())
                if (k.matches(Pattern.quote(pre) + "\\[\\d+\\]")) at.put(Integer.valueOf(k.substring(pre.length() + 1, k.length() - 1)), s(k));
            l.addAll(at.values());
            return l;
        }

        /** Rows of pre[i][field] as maps field -> value. */
        public List<Map<String, String>> rows(String pre) {
            List<Map<String, String>> l = new ArrayList<>();
            for (int i = 0; ; i++) {
                String k0 = pre + "[" + i + "][";
                Map<String, String> m = new HashMap<>();
                for (Map.Entry<String, String> e : p.entrySet())
                    if (e.getKey().startsWith(k0)) m.put(e.getKey().substring(k0.length(), e.getKey().indexOf(']', k0.length())), e.getValue().trim());
                if (m.isEmpty()) return l;
                l.add(m);
            }
        }

        public JsonArray t(String table) {
            if (!db.has(table)) db.add(table, new JsonArray());
            return db.getAsJsonArray(table);
        }

        public JsonObject find(String table, Object id) {
            for (JsonObject o : list(t(table))) if (str(o, "id").equals(String.valueOf(id)) && !String.valueOf(id).isEmpty()) return o;
            return null;
        }

        public JsonObject get(String table, Object id, String msg) {
            JsonObject o = find(table, id);
            if (o == null) throw fail(msg);
            return o;
        }

        public List<JsonObject> where(String table, Predicate<JsonObject> f) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : list(t(table))) if (f.test(o)) l.add(o);
            return l;
        }

        public JsonObject add(String table, JsonObject o) {
            o.addProperty("id", seq(table));
            t(table).add(o);
            return o;
        }

        public void remove(String table, JsonObject o) { t(table).remove(o); }

        /** Next number of a counter, above every id already in the table of that name; goods and cars share one
         *  (a favourite's id names either). */
        public int seq(String name) {
            String[] tables = name.equals("goods") || name.equals("cars") ? new String[]{"goods", "cars"} : new String[]{name};
            if (!db.has("seq")) db.add("seq", new JsonObject());
            int n = in(db.getAsJsonObject("seq"), tables[0]);
            for (String t : tables) if (db.has(t) && db.get(t).isJsonArray()) for (JsonObject o : list(t(t))) n = Math.max(n, in(o, "id"));
            db.getAsJsonObject("seq").addProperty(tables[0], n + 1);
            return n + 1;
        }

        /** The logged-in customer, or null. */
        public JsonObject me() {
            JsonObject m = find("members", s("user_id"));
            return m == null || m.has("deleted") || s("myfrontaccesstoken").isEmpty() || !s("myfrontaccesstoken").equals(str(m, "token")) ? null : m;
        }

        /** The logged-in customer; a missing or stale token answers tokenredirect. */
        public JsonObject user() {
            JsonObject m = me();
            if (m == null) throw new Fail("请先登录", true);
            return m;
        }

        /** The logged-in merchant; a missing or stale token answers tokenredirect. */
        public JsonObject merch() {
            JsonObject m = find("merchs", s("mm_merchid"));
            if (m == null || s("mymanageraccesstoken").isEmpty() || !s("mymanageraccesstoken").equals(str(m, "token"))) throw new Fail("请先登录", true);
            return m;
        }

        public JsonObject cfg() { return db.getAsJsonObject("config"); }

        /** Checks and uses up the SMS code sent to tel. */
        public void code(String tel, String code) {
            JsonObject c = db.getAsJsonObject("smscodes");
            if (code.isEmpty() || !code.equals(str(c, tel))) throw fail("验证码错误");
            c.remove(tel);
        }

        /** One page of l: {list, total, pagesize, page, androidallpage}. */
        public JsonObject page(List<?> l, int size) {
            int pg = Math.max(1, i("page")), from = Math.min(l.size(), (pg - 1) * size);
            return o("list", l.subList(from, Math.min(l.size(), from + size)), "total", l.size(), "pagesize", size,
                    "page", pg, "androidallpage", Math.max(1, (l.size() + size - 1) / size));
        }

        /** A full image URL for a stored relative path. */
        public String url(String path) { return path.startsWith("http") ? path : srv.base + "/attachment/" + path; }
    }

    // ---- JSON and value helpers ----

    public static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) a.add(j(e));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    public static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
        return r;
    }

    /** o() merged into a.  */
    public static JsonObject put(JsonObject a, Object... kv) { return join(a, o(kv)); }

    /** b's fields copied into a. */
    public static JsonObject join(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    public static JsonObject ok(Object... kv) { return put(o("status", 1, "msg", ""), kv); }

    /** ok() with the fields wrapped in "result" (the merchant routes' shape). */
    public static JsonObject res(Object... kv) { return ok("result", o(kv)); }

    public static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    public static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    public static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
    }

    public static double num(JsonObject o, String k) { return dbl(str(o, k)); }

    public static double dbl(String s) { try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; } }

    public static int in(JsonObject o, String k) { return (int) num(o, k); }

    public static String money(double v) { return String.format(Locale.US, "%.2f", Math.round(v * 100) / 100.0); }

    public static String now() { return date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"); }

    public static String date(long ms, String f) { return new SimpleDateFormat(f, Locale.CHINA).format(new Date(ms)); }

    public static String sn(Req q, String pre) { return pre + date(System.currentTimeMillis(), "yyyyMMddHHmmss") + (100 + q.seq("sn")); }

    /** The placeholder pay signatures the cashier hands to the WeChat and Alipay SDKs. */
    public static JsonObject paysign(String ordersn, String price) {
        // These signatures are hex Java string hashes next to fixed app ids and a fixed partner
        // id. They are not signed with a merchant key the way WeChat Pay and Alipay require, so
        // neither payment service would accept them as a real order.
        String nonce = Integer.toHexString((ordersn + price).hashCode()), ts = String.valueOf(System.currentTimeMillis() / 1000);
        return o("paysign_wechat", o("success", true, "wechat_errormessage", "", "payinfoandroid", wxpay("wx" + ordersn, nonce, ts)),
                "paysign_alipay", o("success", true, "alipay_errormessage", "", "payinfoandroidalipay",
                        "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + ordersn
                                + "\",\"total_amount\":\"" + price + "\"}&timestamp=" + ts + "&sign=" + nonce));
    }

    public static JsonObject wxpay(String prepay, String nonce, String ts) {
        return o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepay, "packagevalue", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "paySign", Integer.toHexString((prepay + nonce + ts).hashCode()).toUpperCase());
    }

    /** A 48x48 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < 48; y++) {
            raw.write(0);
            for (int x = 0; x < 48; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 48, 0, 0, 0, 48, 8, 2, 0, 0, 0});
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.write(type.getBytes(StandardCharsets.US_ASCII));
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** The image upload (multipart field named by "file", imgFile0): stored and served under /attachment/. */
    static JsonObject upload(Req q) {
        byte[] b = q.files.get(q.s("file").isEmpty() ? "imgFile0" : q.s("file"));
        if (b == null || b.length == 0) throw fail("没有上传图片");
        String path = "images/upload_" + q.seq("upload") + ".png";
        q.srv.files.put(path, b);
        return ok("msg", "上传成功", "zmerchant_product_images_single", o("imgurl", path, "imgurl_http", q.url(path)));
    }
}

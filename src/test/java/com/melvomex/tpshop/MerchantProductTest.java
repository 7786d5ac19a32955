/*
 * Robolectric tests that drive the merchant screens the way a user would and check the result both
 * on screen and in the rows of the in-process server's JSON `db`. Each test starts from a screen
 * or a login, taps views and waits with `await` for answers that arrive asynchronously, then
 * compares visible texts, toasts and `vals` of database rows with fixed strings. The static
 * helpers build on each other: `products` logs in before `z_main` is built, `page` finds a product
 * tab page inside that `z_main`, and `rowAction` acts on one row of such a page. `vals` and
 * `options` flatten JSON rows into single strings so that one assertion can check many fields at
 * once.
 */
package com.melvomex.tpshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mysavedata;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.addimageformerchant;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aazmerchant.activity.*;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_tostatus;
import com.melvomex.tpshop.aazmerchant.z_main;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Merchant jobs 2-7 and 20: register a shop, dashboard, products, product editor, service times, logout. */
@Config(qualifiers = ShopTest.TALL_SCREEN)
public class MerchantProductTest extends ShopTest {

    /** Taps a view in its middle, as a finger would (switch buttons toggle on touch). */
    static void touch(View v) {
        // Both events share the down time `t` and the up comes 50 ms later, well under a
        // long-press delay, so a touch listener sees a short tap. The coordinates are the centre
        // of the view, so it stays inside its bounds: a 200x80 view is pressed at (100, 40).
        // `performClick` would skip the touch listener.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    /** Types the texts into the views: id, text, id, text ... */
    static void fill(Activity a, Object... idText) {
        // The arguments are read in pairs, so their count must be even. An odd count makes
        // `idText[i + 1]` run past the end, and a swapped pair fails on the casts. For example,
        // `fill(r, R.id.merchname, "x")` types once.
        for (int i = 0; i < idText.length; i += 2) type(a, (Integer) idText[i], (String) idText[i + 1]);
    }

    /**
     * Only the latest toast is read, so each assertion must come right after the action whose
     * toast it checks. An action that shows no toast leaves the earlier text in place.
     */
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** The values of the keys, joined with spaces. */
    static String vals(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        // Primitives go through `getAsString`, so strings lose their quotes and numbers appear as
        // plain text. Arrays and objects keep their JSON form, such as `["images/upload_1.png"]`.
        // A space goes only between values, so an empty value shows as two spaces: `"2  ["` in
        // job02 is status 2, an empty denyreason, then the images. A key missing from the row
        // makes `o.get(k)` null and throws.
        for (String k : keys) b.append(b.length() == 0 ? "" : " ").append(o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString());
        return b.toString();
    }

    /** Adds n images from the gallery to the image row through its add tile; waits for the uploads. */
    void addImages(Activity a, ViewGroup images, int n) {
        grantImagePermissions();
        // The count is taken before the click and becomes the baseline for the wait below.
        int had = images.getChildCount();
        // The add tile is taken to be the row's last child, so the row must keep it at its end.
        images.getChildAt(had - 1).findViewById(R.id.imageaddnow).performClick();
        answerWithImages(a, GALLERY, n);
        // The wait ends only when exactly n new children exist. A row holding only its tile (1
        // child) that gets 2 images is done at 3.
        await("uploads", () -> images.getChildCount() == had + n);
    }

    static ViewGroup licence(zmerchant_user_tregister_ r) {
        // The first child of the dynamic content must be an `addimageformerchant`; any other view
        // there fails the cast. Its image row is what `addImages` fills.
        return ((addimageformerchant) ((ViewGroup) r.findViewById(R.id.dynamicontentsxx)).getChildAt(0)).imageshowlistdds;
    }

    /** The customer home page (f_main), its merchant link tapped. */
    f_main homeLink(String link) {
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        // The home page fills in asynchronously, so the link is only tapped once its text has
        // appeared.
        await("home page", () -> findText(home.getWindow().getDecorView(), link) != null);
        tap(home, link);
        // The home page is returned so callers can pass it to `next` to reach the screen the link
        // opened.
        return home;
    }

    /** Logs in on the merchant login screen shown, which opens a new z_main. */
    z_main merchantLogin(zmerchant_user_login_ login, String user) {
        // Every merchant account used here logs in with the same password.
        submitMerchantLogin(login, user, "123456");
        return next(login, z_main.class);
    }

    @Test
    public void job02_registersAShopWithImagesAndTheSmsCode() throws Exception {
        zmerchant_user_login_ login = Robolectric.buildActivity(zmerchant_user_login_.class).setup().get();
        login.findViewById(R.id.doregistermerchant).performClick();
        zmerchant_user_tregister_ r = next(login, zmerchant_user_tregister_.class);
        // With nobody logged in, the SMS code row becomes visible. The customer path in the third
        // job02 test hides it instead.
        await("code row", () -> r.findViewById(R.id.codecotainer).getVisibility() == View.VISIBLE);
        fill(r, R.id.editPhoneNumxxx, "13900001111", R.id.merchname, "小李水果店", R.id.salecate, "水果生鲜", R.id.realname, "李明",
                R.id.address, "天河路200号", R.id.tel, "020-12345678", R.id.edit_passwordxxxx, "abc123", R.id.edit_re_passwordxxx, "abc123");
        r.findViewById(R.id.categorytype).performClick();
        // The second category in the list is chosen; its name is checked on the form below.
        pick(1);
        r.findViewById(R.id.regonselect).performClick();
        // The first entry of each of the three region wheels is chosen; the joined region name is
        // checked below and stored as relativeregion.
        pick(0, 0, 0);
        fill(r, R.id.edit_codexxx, requestSmsCode(r, "13900001111"));
        String shown = texts(r);
        assertTrue(shown, shown.contains("家居日用") && shown.contains("北京市北京市东城区"));
        // The first submit has no licence image yet, so it must be refused with a toast before
        // anything is sent.
        r.findViewById(R.id.doregisternow).performClick();
        assertEquals("营业执照不能为空,需要上传图片", toast());
        addImages(r, licence(r), 1);
        r.findViewById(R.id.doregisternow).performClick();
        next(r, z_main.class);
        // The new shop becomes merchants row 3. Its status is 2, and the uploaded licence path is
        // stored as a JSON array.
        assertEquals("13900001111 abc123 小李水果店 2 2 北京市北京市东城区 [\"images/upload_1.png\"]",
                vals(rowWithId("merchs", 3), "uname", "upass", "merchname", "cateid", "status", "relativeregion", "relativeimg01"));
        assertEquals("13900001111", myapplication.getInstance().get_merch_user().username);
        // A successful registration removes the phone's entry from smscodes, so the code cannot be
        // used again.
        assertFalse(server.db.getAsJsonObject("smscodes").has("13900001111"));
    }

    @Test
    public void job02_fixesAndResubmitsARejectedApplicationFromTheHomeLink() throws Exception {
        // This customer already has a rejected application (merchants row 2), so the registration
        // screen opens in modify mode with the denial reason.
        loginFront("13800000000", "123456");
        zmerchant_user_tregister_ r = next(homeLink("商家入驻"), zmerchant_user_tregister_.class);
        await("application", () -> texts(r).contains("营业执照照片不清晰，请重新上传"));
        String shown = texts(r);
        assertTrue(shown, shown.contains("张三便利店 | 店铺类目 | 生活服务") && shown.contains("修改并重新提交") && !shown.contains("提交申请"));
        // The repeated password differs on purpose, so the resubmit is refused by the password
        // check first.
        fill(r, R.id.merchname, "张三生活超市", R.id.edit_passwordxxxx, "654321", R.id.edit_re_passwordxxx, "654320");
        r.findViewById(R.id.domodifyandrepost).performClick();
        assertEquals("两次输入的密码不一致", toast());
        fill(r, R.id.edit_re_passwordxxx, "654321");
        addImages(r, licence(r), 1);
        r.findViewById(R.id.domodifyandrepost).performClick();
        await("resubmitted, under review", () -> texts(r).contains("审核中..."));
        // The existing licence image is kept and the new upload is appended. The denial reason is
        // cleared to an empty string, hence the two spaces.
        assertEquals("张三生活超市 654321 2  [\"images/license.png\",\"images/upload_1.png\"]",
                vals(rowWithId("merchs", 2), "merchname", "upass", "status", "denyreason", "relativeimg01"));
    }

    @Test
    public void job02_aCustomerAppliesFromTheHomeLinkWithoutCode() throws Exception {
        loginFront("13800000001", "123456");
        zmerchant_user_tregister_ r = next(homeLink("商家入驻"), zmerchant_user_tregister_.class);
        // Categories load asynchronously, so the picker is opened again on each poll until an
        // `AlertDialog` actually appears.
        await("categories", () -> { r.findViewById(R.id.categorytype).performClick(); return ShadowDialog.getLatestDialog() instanceof AlertDialog; });
        pick(2);
        r.findViewById(R.id.regonselect).performClick();
        pick(0, 0, 0);
        fill(r, R.id.editPhoneNumxxx, "13800000001", R.id.merchname, "小红家政", R.id.salecate, "家政保洁", R.id.realname, "李小红",
                R.id.address, "天河路300号", R.id.tel, "020-87654321", R.id.edit_passwordxxxx, "123456", R.id.edit_re_passwordxxx, "123456");
        // A logged-in customer applies without an SMS code, so the code row stays hidden.
        assertEquals(View.GONE, r.findViewById(R.id.codecotainer).getVisibility());
        addImages(r, licence(r), 1);
        r.findViewById(R.id.doregisternow).performClick();
        await("applied, under review", () -> texts(r).contains("审核中..."));
        // The application is tied to the customer through relativeopenid and waits for review with
        // status 2.
        assertEquals("小红家政 oU1002 2", vals(rowWithId("merchs", 3), "merchname", "relativeopenid", "status"));
    }

    @Test
    public void job03_dashboardFiguresAndShortcutsFromTheHomePageLink() {
        // Order 1 gets today's pay time, so it counts in the dashboard's today figures (one order,
        // 199.00).
        rowWithId("orders", 1).addProperty("paytime", ShopServer.now());
        app_entrance a = Robolectric.buildActivity(app_entrance.class).setup().get();
        f_main home = next(a, f_main.class);
        await("home page", () -> findText(home.getWindow().getDecorView(), "商家中心") != null);
        tap(home, "商家中心");
        z_main zm = next(home, z_main.class);
        // nobody logged in: the dashboard asks for the merchant login
        z_main dash = merchantLogin(next(zm, zmerchant_user_login_.class), "merchant01");
        // The figures are filled asynchronously, so both the total and today's takings are awaited
        // before reading the header.
        await("figures", () -> ((TextView) dash.findViewById(R.id.all)).getText().toString().equals("8"));
        await("today", () -> ((TextView) dash.findViewById(R.id.today_price)).getText().toString().equals("199.00"));
        dash.findViewById(R.id.zmerchant_myhome).performClick();
        await("header", () -> texts(dash).contains("示例旗舰店"));
        String s = texts(dash);
        assertTrue(s, s.contains("示例旗舰店 | 13900000000 | 1 | 今日订单 | 199.00 | 今日销售额 | 6 | 商品数 | 1 | 待付款 | 4 | 待发货 | 8 | 全部订单"));
        // Each shortcut is paired by index with the status it must pass: 0, 1, and an empty string
        // for all orders.
        int[] orders = {R.id.gotostatus0, R.id.gotostatus1, R.id.gotostatusall};
        String[] status = {"0", "1", ""};
        for (int i = 0; i < 3; i++) {
            dash.findViewById(orders[i]).performClick();
            Intent o = nextIntent(dash, zmerchant_fragement_order_list_sepcifystatusv2.class);
            // Only the extra is checked; `nextIntent` reads the started intent without running the
            // list screen.
            assertEquals(status[i], ((model_zmerch_tostatus) o.getSerializableExtra("toorderstatus")).status);
        }
        dash.findViewById(R.id.commentmanager).performClick();
        nextIntent(dash, zmerchant_comment_manager_.class);
        dash.findViewById(R.id.gotomessage).performClick();
        nextIntent(dash, zmerchant_message_list_.class);
        dash.findViewById(R.id.productmangge).performClick();
        // The product shortcut must select tab index 1 and load page 0. Settlement and shop
        // settings are checked below as indexes 3 and 4.
        await("product tab", () -> dash.mCurrentSelectIndex == 1 && texts(page(dash, 0)).contains("智能手机 X1"));
        dash.findViewById(R.id.checkoutmanage).performClick();
        assertEquals(3, dash.mCurrentSelectIndex);
        dash.findViewById(R.id.shopshetting).performClick();
        assertEquals(4, dash.mCurrentSelectIndex);
    }

    /** The product tab's page i (0 on sale, 1 sold out, 2 in stock, 3 recycle bin). */
    static View page(z_main m, int i) {
        // A ViewPager fragment adapter tags its pages "android:switcher:<pager id>:<position>". A
        // page not yet created has no fragment, and `getView` on null throws.
        return m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.product_view_pagerddccs + ":" + i).getView();
    }

    /** The merchant logs in and opens the product tab of z_main. */
    z_main products(String user) {
        // The merchant is logged in before `z_main` is built, so the screen starts as that
        // merchant.
        loginMerchant(user, "123456");
        z_main m = Robolectric.buildActivity(z_main.class).setup().get();
        m.findViewById(R.id.zmerchant_prolist).performClick();
        return m;
    }

    z_main products() {
        z_main m = products("merchant01");
        // Every product row ends with its id label, so that text appearing means the on-sale list
        // has loaded.
        await("products on sale", () -> texts(page(m, 0)).contains("产品id号"));
        return m;
    }

    /** Opens the row menu of the product shown on the page and taps the menu entry (confirmed, unless edit). */
    static void rowAction(View page, int id, int action) {
        // The row is found by the text its id label ends with. The second tap looks the row up
        // afresh instead of reusing the first result.
        listRowEndingWith(page, "产品id号:" + id).findViewById(R.id.showsubmenu).performClick();
        listRowEndingWith(page, "产品id号:" + id).findViewById(action).performClick();
        // Edit opens the editor directly; unlist, list, delete and restore ask for a confirmation
        // that is accepted here.
        if (action != R.id.to_edit) accept();
    }

    @Test
    public void job04_listsAndSearchesProductsByStatusPaged() {
        // Eight copies of goods 3 get ids 7 to 14. `deepCopy` keeps the edits below from changing
        // goods 3 itself.
        for (int id = 7; id <= 14; id++) {
            JsonObject g = rowWithId("goods", 3).deepCopy();
            g.addProperty("id", id);
            g.addProperty("title", "收纳盒" + id);
            server.db.getAsJsonArray("goods").add(g);
        }
        // A stock of 0 moves goods 14 to sold out, and the deleted flag moves goods 13 to the
        // recycle bin.
        rowWithId("goods", 14).addProperty("total", 0);
        rowWithId("goods", 13).addProperty("deleted", 1);
        z_main m = products();
        String s = texts(page(m, 0));
        // The label for id 1 is matched with a trailing space so ids 10 to 14 don't match it.
        // Goods 1 must not be on the first page yet.
        assertTrue(s, s.contains("收纳盒12 产品id号:12") && s.contains("蓝牙耳机 Pro 产品id号:2") && !s.contains("产品id号:1 ") && !s.contains("收纳盒14"));
        // dragging the list up at its end loads page 2
        dragUp(page(m, 0).findViewById(R.id.subproduct_list_view_frame));
        await("page 2", () -> texts(page(m, 0)).contains("智能手机 X1 产品id号:1"));
        // The second page is appended, so first-page rows are still shown.
        assertTrue(texts(page(m, 0)).contains("收纳盒12"));
        fill(m, R.id.searchprofilter, "炒锅");
        m.findViewById(R.id.showsearchbntsx).performClick();
        // Searching replaces the list, so the check waits until none of the copies remain.
        await("search", () -> !texts(page(m, 0)).contains("收纳盒"));
        assertTrue(texts(page(m, 0)).contains("不粘炒锅 32cm 产品id号:3"));
        m.findViewById(R.id.data2_sellout).performClick();
        await("sold out", () -> texts(page(m, 1)).contains("收纳盒14"));
        m.findViewById(R.id.data3_instock).performClick();
        await("in stock", () -> texts(page(m, 2)).contains("旧款充电器 产品id号:6"));
        m.findViewById(R.id.data4_deleted).performClick();
        await("recycle bin", () -> texts(page(m, 3)).contains("收纳盒13"));
        assertFalse(texts(page(m, 3)).contains("收纳盒12"));
    }

    @Test
    public void job05_unlistsListsDeletesAndRestoresProducts() {
        z_main m = products();
        // a product gone from the shop meanwhile: the refusal shows on the product tab's panel
        server.db.getAsJsonArray("goods").remove(rowWithId("goods", 4));
        rowAction(page(m, 0), 4, R.id.to_offline);
        await("refusal", () -> texts(m.findViewById(R.id.topmaster)).contains("商品不存在"));
        // The refusal panel is closed before the next row action.
        m.findViewById(R.id.dosure).performClick();
        rowAction(page(m, 0), 2, R.id.to_offline);
        // Unlisting sets status 0 and drops the row from the on-sale page.
        await("unlisted", () -> rowWithId("goods", 2).get("status").getAsInt() == 0 && !texts(page(m, 0)).contains("产品id号:2"));
        assertEquals("操作成功", toast());
        m.findViewById(R.id.data3_instock).performClick();
        await("in stock", () -> texts(page(m, 2)).contains("蓝牙耳机 Pro 产品id号:2"));
        // The same menu entry on the in-stock page lists the product again, setting status back to
        // 1.
        rowAction(page(m, 2), 2, R.id.to_offline);
        await("listed", () -> rowWithId("goods", 2).get("status").getAsInt() == 1 && !texts(page(m, 2)).contains("产品id号:2"));
        m.findViewById(R.id.data1_onsale).performClick();
        await("on sale again", () -> texts(page(m, 0)).contains("产品id号:2"));
        rowAction(page(m, 0), 3, R.id.to_delete);
        // Deleting only sets the deleted flag, so the row can be shown and restored from the
        // recycle bin.
        await("deleted", () -> rowWithId("goods", 3).get("deleted").getAsInt() == 1 && !texts(page(m, 0)).contains("产品id号:3"));
        m.findViewById(R.id.data4_deleted).performClick();
        await("recycle bin", () -> texts(page(m, 3)).contains("不粘炒锅 32cm 产品id号:3"));
        rowAction(page(m, 3), 3, R.id.to_restore);
        await("restored", () -> rowWithId("goods", 3).get("deleted").getAsInt() == 0 && !texts(page(m, 3)).contains("产品id号:3"));
    }

    /** The "+" of the product tab: the product editor in add mode, loaded. */
    zmerchant_product_edit_add_ addProduct(z_main m) {
        // Tapping the add button opens the editor in add mode.
        m.findViewById(R.id.righttextaoc).performClick();
        zmerchant_product_edit_add_ e = next(m, zmerchant_product_edit_add_.class);
        // In add mode the image row holds only its add tile, so one child marks the form as ready.
        await("form", () -> ((ViewGroup) e.findViewById(R.id.imageshowlist)).getChildCount() == 1);
        return e;
    }

    static String options(JsonObject g) {
        List<String> l = new ArrayList<>();
        // Each option becomes "title stock marketprice", and the list's `toString` gives "[a, b]".
        for (JsonElement o : g.getAsJsonArray("options")) l.add(vals(o.getAsJsonObject(), "title", "stock", "marketprice"));
        return l.toString();
    }

    @Test
    public void job06_addsProductWithImagesCategoriesFlagsSpecsAndContent() throws Exception {
        z_main m = products();
        zmerchant_product_edit_add_ e = addProduct(m);
        addImages(e, e.findViewById(R.id.imageshowlist), 2);
        e.findViewById(R.id.producttypecategory).performClick();
        zmerchant_product_edit_add_category_chose_ c = next(e, zmerchant_product_edit_add_category_chose_.class);
        // A first-level category is tapped and added before a second-level one is chosen from its
        // list.
        tap(c, "手机数码");
        c.findViewById(R.id.joincategory).performClick();
        tap(c.findViewById(R.id.secondcate), "耳机配件");
        c.findViewById(R.id.joincategory).performClick();
        tap(c, "完成");
        // `back` returns from the chooser to the editor so its result reaches the form.
        back(e, c);
        e.findViewById(R.id.producttypeflag).performClick();
        zmerchant_product_edit_add_flag_ f = next(e, zmerchant_product_edit_add_flag_.class);
        f.findViewById(R.id.ishot).performClick();
        f.findViewById(R.id.isnew).performClick();
        // The toggle beside the label text is a switch, so it is touched rather than clicked.
        touch(viewNearText(f.getWindow().getDecorView(), "正品保证", R.id.togglebutton));
        tap(f, "完成");
        back(e, f);
        // specs: one group with two values, then the price and stock of each option
        e.findViewById(R.id.producttypespec).performClick();
        zmerchant_product_edit_add_spec_select_ sp = next(e, zmerchant_product_edit_add_spec_select_.class);
        // Options must be switched on before spec groups can be added.
        touch(sp.findViewById(R.id.enableoption).findViewById(R.id.togglebutton));
        sp.findViewById(R.id.addnewitem).performClick();
        fill(sp, R.id.specgrouptitle, "颜色");
        sp.findViewById(R.id.addspecchild).performClick();
        sp.findViewById(R.id.addspecchild).performClick();
        ViewGroup subs = sp.findViewById(R.id.subchilditem);
        type(subs.getChildAt(0), R.id.senondcatename, "黑色");
        type(subs.getChildAt(1), R.id.senondcatename, "白色");
        // Refreshing builds one price row per option. One group with two values gives two rows.
        sp.findViewById(R.id.refreshidatanow).performClick();
        ViewGroup prices = sp.findViewById(R.id.pricedetials);
        await("option rows", () -> prices.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Row 0 gets stock 5 and price 80.00; row 1 gets 6 and 81.00. These are the two
            // options expected in the saved product.
            type(prices.getChildAt(i), R.id.option_stock, "" + (5 + i));
            type(prices.getChildAt(i), R.id.option_marketprice, "8" + i + ".00");
        }
        sp.findViewById(R.id.submitspecdataat).performClick();
        back(e, sp);
        String shown = texts(e);
        // The editor's summary shows the chosen categories, flags and spec values.
        assertTrue(shown, shown.contains("手机数码,耳机配件") && shown.contains("热门 新品") && shown.contains("黑色/ 白色/"));
        e.findViewById(R.id.edithtmlcontents).performClick();
        zmerchant_product_edit_add_htmleditor_ h = next(e, zmerchant_product_edit_add_htmleditor_.class);
        findView(h.getWindow().getDecorView(), EditText.class).setText("<p>蓝牙音箱，续航20小时</p>");
        h.findViewById(R.id.completehtmlnow).performClick();
        back(e, h);
        fill(e, R.id.goodsname, "蓝牙音箱", R.id.marketprice, "80", R.id.productprice, "99", R.id.total, "11");
        // customers pay marketprice and see productprice as the original price
        assertEquals("原价 | 99 | 销售价 | 80 | ", texts((View) e.findViewById(R.id.productprice).getParent()) + texts((View) e.findViewById(R.id.marketprice).getParent()));
        e.findViewById(R.id.addproductnow).performClick();
        await("saved", e::isFinishing);
        JsonObject g = rowWithId("goods", 104); // after the cars' 101-103: a favourite's id names one goods or car
        // The typed price 99 is stored as 99.00. The two chosen categories are stored as ids, and
        // the flag picked by toggle goes to labelname.
        assertEquals("蓝牙音箱 99.00 11 <p>蓝牙音箱，续航20小时</p> 1 1 0 [\"1\",\"12\"] [\"正品保证\"] 1 [\"images/upload_1.png\",\"images/upload_2.png\"]",
                vals(g, "title", "productprice", "total", "content", "ishot", "isnew", "isrecommand", "cates", "labelname", "quality", "thumbs"));
        // Each option's stock and market price come from the values typed on the spec screen.
        assertEquals("[黑色 5 80.00, 白色 6 81.00]", options(g));
        // Once the editor closes, the product tab reloads and shows the new id.
        await("list refreshed", () -> texts(page(m, 0)).contains("蓝牙音箱 产品id号:104"));
    }

    @Test
    public void job06_editsProductKeepingItsSpecs() {
        z_main m = products();
        rowAction(page(m, 0), 1, R.id.to_edit);
        zmerchant_product_edit_add_ e = next(m, zmerchant_product_edit_add_.class);
        // The editor fills asynchronously, so the title is awaited before reading the form.
        await("product", () -> ((EditText) e.findViewById(R.id.goodsname)).getText().toString().equals("智能手机 X1"));
        String shown = texts(e);
        assertTrue(shown, shown.contains("手机数码,手机") && shown.contains("热门 推荐") && shown.contains("曜石黑+128G/1999.00 曜石黑+256G/2299.00 冰川蓝+128G/1999.00"));
        // Two product images plus the add tile.
        assertEquals(3, ((ViewGroup) e.findViewById(R.id.imageshowlist)).getChildCount());
        fill(e, R.id.goodsname, "智能手机 X2", R.id.productprice, "2399");
        e.findViewById(R.id.addproductnow).performClick();
        await("saved", e::isFinishing);
        JsonObject g = rowWithId("goods", 1);
        // Only the edited title and price change; images and categories keep their stored values.
        assertEquals("智能手机 X2 2399.00 [\"images/g1.png\",\"images/g1b.png\"] [\"1\",\"11\"]", vals(g, "title", "productprice", "thumbs", "cates"));
        assertEquals("[曜石黑+128G 20 1999.00, 曜石黑+256G 10 2299.00, 冰川蓝+128G 0 1999.00, 冰川蓝+256G 5 2299.00]", options(g));
        // The first option keeps id 1, so saving with the specs untouched keeps the existing
        // option rows.
        assertEquals(1, g.getAsJsonArray("options").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void job06_checksTheFormAndRefusesAShopUnderReview() throws Exception {
        zmerchant_product_edit_add_ e = addProduct(products("13800000000"));
        // This merchant's shop is still under review, so the editor warns as soon as it opens.
        await("refusal on opening", () -> dialogText().contains("店铺还未通过审核，暂时不能发布商品"));
        ShadowDialog.getLatestDialog().dismiss();
        e.findViewById(R.id.addproductnow).performClick();
        // The checks run in order: title first, then a service time when the service toggle is on,
        // then at least one image.
        assertEquals("产品的标题不能为空 ", toast());
        fill(e, R.id.goodsname, "水果礼盒", R.id.marketprice, "59");
        touch(e.findViewById(R.id.togglebuttonvirual));
        e.findViewById(R.id.addproductnow).performClick();
        assertEquals("请选择服务时间", toast());
        // The service toggle is switched off again so the next submit reaches the image check.
        touch(e.findViewById(R.id.togglebuttonvirual));
        e.findViewById(R.id.addproductnow).performClick();
        assertEquals("至少上传一张图片", toast());
        addImages(e, e.findViewById(R.id.imageshowlist), 1);
        e.findViewById(R.id.addproductnow).performClick();
        await("refusal on saving", () -> dialogText().contains("店铺还未通过审核"));
        assertFalse(e.isFinishing());
        // The refused save added nothing: the goods array keeps its fixture size.
        assertEquals(6, server.db.getAsJsonArray("goods").size());
    }

    @Test
    public void job07_managesServiceTimesAndChoosesOneForAServiceProduct() throws Exception {
        zmerchant_product_edit_add_ e = addProduct(products());
        // The service time row stays hidden until the product is switched to a service.
        assertEquals(View.GONE, e.findViewById(R.id.servertime).getVisibility());
        touch(e.findViewById(R.id.togglebuttonvirual));
        e.findViewById(R.id.servertime).performClick();
        zmerchant_product_edit_add_selecttimelists_ l = next(e, zmerchant_product_edit_add_selecttimelists_.class);
        await("templates", () -> texts(l).contains("周末服务"));
        assertTrue(texts(l).contains("全天服务"));
        // a new template: two hours on Monday, copied to the whole week
        l.findViewById(R.id.add_address_btn_xxx).performClick();
        zmerchant_product_edit_add_selecttimelists_edit_ t = next(l, zmerchant_product_edit_add_selecttimelists_edit_.class);
        t.findViewById(R.id.submit_btn_ntscc).performClick();
        // Saving a template without a title is refused with a toast.
        assertEquals("请输入标题", toast());
        fill(t, R.id.mytitlexxrrs, "工作日上午");
        t.findViewById(R.id.selecttimenow).performClick();
        // Two times are picked from the wheels; they are stored as 09:00 and 10:30.
        pick(1, 0);
        t.findViewById(R.id.selecttimenow).performClick();
        pick(2, 1);
        // Copying Monday's times to the whole week needs a confirmation, which is accepted.
        t.findViewById(R.id.docopys).performClick();
        accept();
        // Another day is opened to check that the copy reached it.
        t.findViewById(R.id.day3).performClick();
        String shown = texts(t.findViewById(R.id.view_day3));
        assertTrue(shown, shown.contains("09:00") && shown.contains("10:30"));
        t.findViewById(R.id.submit_btn_ntscc).performClick();
        await("saved", t::isFinishing);
        for (String day : new String[]{"day1", "day7"})
            assertEquals("[{\"servertime\":\"09:00\"},{\"servertime\":\"10:30\"}]", rowWithId("servertimes", 3).getAsJsonObject("daydata").get(day).toString());
        back(l, t);
        await("list reloaded", () -> texts(l).contains("工作日上午"));
        // the weekend template: a Saturday afternoon hour added, Sunday's hour taken away
        listRow(l, "周末服务").findViewById(R.id.address_edit_btn_xxx_qq).performClick();
        zmerchant_product_edit_add_selecttimelists_edit_ t2 = next(l, zmerchant_product_edit_add_selecttimelists_edit_.class);
        assertEquals("周末服务", ((EditText) t2.findViewById(R.id.mytitlexxrrs)).getText().toString());
        t2.findViewById(R.id.day6).performClick();
        t2.findViewById(R.id.selecttimenow).performClick();
        // A second time is added to Saturday's existing one, giving 09:30 and 15:00.
        pick(7, 0);
        t2.findViewById(R.id.day7).performClick();
        // Sunday's only time is removed, so day7 is saved as an empty array.
        t2.findViewById(R.id.cotainer_day7).findViewById(R.id.disselectcate).performClick();
        t2.findViewById(R.id.submit_btn_ntscc).performClick();
        await("edited", t2::isFinishing);
        assertEquals("{\"day6\":[{\"servertime\":\"09:30\"},{\"servertime\":\"15:00\"}],\"day7\":[]}", rowWithId("servertimes", 2).get("daydata").toString());
        back(l, t2);
        listRow(l, "全天服务").findViewById(R.id.address_delete_btn_xxx_qq).performClick();
        accept();
        // Deleting the template after confirming removes row 1 from both the database and the
        // list.
        await("deleted", () -> rowWithId("servertimes", 1) == null && !texts(l).contains("全天服务"));
        // the new template chosen for the product, saved as a service product
        listRow(l, "工作日上午").findViewById(R.id.gotoproducteeddd).performClick();
        back(e, l);
        assertEquals("工作日上午", ((TextView) e.findViewById(R.id.servertime).findViewById(R.id.title_txtv)).getText().toString());
        addImages(e, e.findViewById(R.id.imageshowlist), 1);
        fill(e, R.id.goodsname, "空调清洗", R.id.marketprice, "120", R.id.servertimeday, "7");
        e.findViewById(R.id.addproductnow).performClick();
        await("saved", e::isFinishing);
        // The product is saved as type 2 with template 3 and the typed number of service days.
        assertEquals("空调清洗 2 3 7", vals(rowWithId("goods", 104), "title", "type", "servertimeid", "servertimeday"));
    }

    @Test
    public void job20_logsOutAndSwitchesToAnotherShop() {
        loginMerchant("merchant01", "123456");
        z_main m = Robolectric.buildActivity(z_main.class).setup().get();
        m.findViewById(R.id.zmerchant_member).performClick();
        // The register link only starts the registration screen; the intent is checked without
        // running it.
        m.findViewById(R.id.merchantregisterxx).performClick();
        nextIntent(m, zmerchant_user_tregister_.class);
        m.findViewById(R.id.exitplatform).performClick();
        assertEquals("安全退出", toast());
        assertFalse(myapplication.getInstance().is_logined_merch);
        // Logging out clears the login flag and saves the merchant id as "-1".
        assertEquals("-1", mysavedata.loadMerchantUser(m).merchid);
        // Logout opens the login screen, where the other shop's account logs in.
        z_main other = merchantLogin(next(m, zmerchant_user_login_.class), "13800000000");
        other.findViewById(R.id.zmerchant_myhome).performClick();
        await("the other shop", () -> texts(other).contains("张三便利店"));
        // The saved merchant id is now the other shop's id, 2.
        assertEquals("2", mysavedata.loadMerchantUser(other).merchid);
    }
}

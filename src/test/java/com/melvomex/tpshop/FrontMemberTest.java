package com.melvomex.tpshop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvomex.tpshop.aafront.activity.*;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.GalleryActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype0;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype1;
import com.melvomex.tpshop.aaaaglobal.camerutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Customer jobs 22-23 and 27-37: register, log out, favourites, coupons, cards, cars, links. */
@Config(qualifiers = "h2400dp")
public class FrontMemberTest extends ShopTest {
    /** Logs the customer in and forgets the screens the login opened. */
    void login(String user) {
        loginFront(user, "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Waits until the activity asked for this screen, then starts it. */
    <T extends Activity> T go(Activity from, Class<T> type) {
        await("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        });
        return next(from, type);
    }

    /** The member centre tab of the home screen, with its DIY page loaded. */
    f_main centre() {
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        home.findViewById(R.id.rbtn_mine).performClick();
        await("member page", () -> shown(home).contains("兑换中心"));
        return home;
    }

    /** Taps the first shown view with exactly this text (or its nearest clickable parent). */
    static void tap(Object where, String text) {
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The list row that shows the text. */
    static View row(Object where, String text) {
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where, v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        return v;
    }

    static String shown(Activity a) { return texts(a.getWindow().getDecorView()); }

    /** The backend table as text, for messages. */
    String rows(String table) { return server.db.getAsJsonArray(table).toString(); }

    /** Whether a row of the backend table has all these field values. */
    boolean has(String table, Object... kv) {
        if (!server.db.has(table)) return false;
        for (com.google.gson.JsonElement e : server.db.getAsJsonArray(table)) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) all &= String.valueOf(kv[i + 1]).equals(ShopServer.str(e.getAsJsonObject(), (String) kv[i]));
            if (all) return true;
        }
        return false;
    }

    void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    @Test
    public void favouritesListSelectAndDelete() {
        login("13800000000");
        server.db.getAsJsonArray("favorites").add(ShopServer.o("memberid", 1, "kind", "goods", "goodsid", "1"));
        f_main home = centre();
        tap(home, "我的收藏");
        front_zmember_collect_ a = next(home, front_zmember_collect_.class);
        await("list", () -> shown(a).contains("不粘炒锅 32cm") && shown(a).contains("智能手机 X1"));
        tap(a, "¥1999.00");
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("goodsID"));
        tap(a, "编辑");
        a.findViewById(R.id.deletebtnrrdd).performClick();
        await("nothing chosen", () -> dialogText().contains("请选择要删除的收藏"));
        row(a, "¥89.00").findViewById(R.id.cart_check_btndr).performClick();
        a.findViewById(R.id.deletebtnrrdd).performClick();
        await("deleted", () -> !shown(a).contains("炒锅"));
        assertTrue(shown(a), shown(a).contains("智能手机 X1") && shown(a).contains("编辑"));
        assertFalse(rows("favorites"), has("favorites", "goodsid", 3));
    }

    @Test
    public void couponCentreTakesACoupon() {
        login("13800000000");
        f_main home = centre();
        tap(home, "领券中心");
        front_zmember_coupon_doget_ list = next(home, front_zmember_coupon_doget_.class);
        await("coupons", () -> shown(list).contains("满500减50元") && shown(list).contains("耳机9折券"));
        tap(list, "满500减50元");
        front_zmember_coupon_doget_detail_ d = next(list, front_zmember_coupon_doget_detail_.class);
        await("detail", () -> shown(d).contains("满500元可用，全场通用"));
        d.findViewById(R.id.btnstr).performClick();
        front_zmember_coupon_doget_detail_success_ ok = go(d, front_zmember_coupon_doget_detail_success_.class);
        assertTrue(shown(ok).contains("优惠券已放入您的账户"));
        assertTrue(rows("mycoupons"), has("mycoupons", "memberid", 1, "couponid", 2));
        ok.findViewById(R.id.doseeproducts).performClick();
        com.google.gson.JsonArray mine = server.db.getAsJsonArray("mycoupons");
        assertEquals(ShopServer.str(mine.get(mine.size() - 1).getAsJsonObject(), "id"),
                go(ok, front_product_search_coupon_.class).getIntent().getStringExtra("coupondataid"));
        ok.findViewById(R.id.goonget).performClick();
        assertTrue(ok.isFinishing());
        d.findViewById(R.id.btnstr).performClick();
        await("refused", () -> dialogText().contains("您已领取过该优惠券"));
    }

    @Test
    public void myCouponListsTheGoodsItAppliesTo() {
        login("13800000000");
        server.db.getAsJsonArray("mycoupons").add(ShopServer.o("id", 99, "memberid", 1, "couponid", 3, "used", 0, "gettime", "2024-05-02 10:00:00"));
        f_main home = centre();
        tap(home, "我的优惠券");
        front_zmember_coupon_my_ list = next(home, front_zmember_coupon_my_.class);
        await("my coupons", () -> shown(list).contains("满100减10元") && shown(list).contains("耳机9折券"));
        tap(list, "耳机9折券");
        front_zmember_coupon_my_detail_ d = next(list, front_zmember_coupon_my_detail_.class);
        await("detail", () -> shown(d).contains("无门槛使用，限指定商品使用") && shown(d).contains("立即使用"));
        d.findViewById(R.id.btnstr).performClick();
        front_product_search_coupon_ goods = next(d, front_product_search_coupon_.class);
        await("goods", () -> shown(goods).contains("蓝牙耳机 Pro"));
        assertFalse(shown(goods).contains("智能手机 X1"));
    }

    @Test
    public void redeemCodesForACouponAndACard() {
        login("13800000000");
        f_main home = centre();
        tap(home, "兑换中心");
        front_zmember_coupon_doget_switchcode_ a = next(home, front_zmember_coupon_doget_switchcode_.class);
        type(a, R.id.inputnumber, "COUPON2024");
        a.findViewById(R.id.switchcodeenow).performClick();
        await("coupon", () -> dialogText().contains("成功获得兑换专享20元券"));
        assertTrue(rows("mycoupons"), has("mycoupons", "memberid", 1, "couponid", 5));
        type(a, R.id.inputnumber, "CARD2024");
        a.findViewById(R.id.switchcodeenow).performClick();
        await("card", () -> dialogText().contains("兑换成功"));
        assertTrue(rows("mycards"), has("mycards", "memberid", 1, "cardid", 2, "expire", "2031-01-30"));
        type(a, R.id.inputnumber, "COUPON2024");
        a.findViewById(R.id.switchcodeenow).performClick();
        await("used", () -> dialogText().contains("兑换码已被使用"));
        type(a, R.id.inputnumber, "NOSUCH");
        a.findViewById(R.id.switchcodeenow).performClick();
        await("unknown", () -> dialogText().contains("兑换码不存在"));
    }

    /** The shown card list of the "all" tab. */
    static View allCards(front_mycard_ a) { return a.getSupportFragmentManager().getFragments().get(0).getView(); }

    /** Pays in the cashier with the balance and waits until it closes. */
    void payWithBalance(front_commonpay_ pay, String price) {
        await("cashier", () -> shown(pay).contains(price) && !((TextView) pay.findViewById(R.id.mybalancexx)).getText().toString().isEmpty());
        pay.findViewById(R.id.usebalance).performClick();
        await("paid", pay::isFinishing);
    }

    @Test
    public void buyAndRenewMembershipCards() {
        login("13800000000");
        f_main home = centre();
        tap(home, "会员卡");
        front_mycard_ cards = next(home, front_mycard_.class);
        await("cards", () -> texts(allCards(cards)).contains("黄金会员卡") && texts(allCards(cards)).contains("白银会员卡"));
        TextView gold = row(allCards(cards), "黄金会员卡").findViewById(R.id.doaction);
        assertEquals("立即开通", gold.getText().toString());
        gold.performClick();
        payWithBalance(go(cards, front_commonpay_.class), "¥99.00");
        assertTrue(rows("mycards"), has("mycards", "memberid", 1, "cardid", 1));
        assertTrue(has("members", "id", 1, "credit2", "401.00"));
        await("renewable", () -> ((TextView) row(allCards(cards), "黄金会员卡").findViewById(R.id.doaction)).getText().toString().equals("续费"));
        row(allCards(cards), "白银会员卡").findViewById(R.id.mystylexxrrddd).performClick();
        front_mycard_detail_ d = go(cards, front_mycard_detail_.class);
        assertTrue(shown(d), shown(d).contains("续费") && shown(d).contains("全场9.8折"));
        d.findViewById(R.id.doaction).performClick();
        payWithBalance(go(d, front_commonpay_.class), "¥29.00");
        assertTrue(rows("mycards"), has("mycards", "memberid", 1, "cardid", 2, "expire", "2031-01-30"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void cardNeedsEnoughBalance() {
        login("13800000001");
        f_main home = centre();
        tap(home, "会员卡");
        front_mycard_ cards = next(home, front_mycard_.class);
        await("cards", () -> texts(allCards(cards)).contains("黄金会员卡"));
        row(allCards(cards), "黄金会员卡").findViewById(R.id.doaction).performClick();
        front_commonpay_ pay = go(cards, front_commonpay_.class);
        await("cashier", () -> shown(pay).contains("¥99.00"));
        pay.findViewById(R.id.usebalance).performClick();
        await("refused", () -> dialogText().contains("余额不足"));
        assertFalse(has("mycards", "memberid", 2));
    }

    @Test
    public void carMarketShowsACarToCallAndFavourite() {
        login("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        await("home", () -> shown(home).contains("车辆市场"));
        tap(home, "车辆市场");
        front_zzmypubcar_search_ market = go(home, front_zzmypubcar_search_.class);
        await("cars", () -> shown(market).contains("丰田") && shown(market).contains("大众"));
        assertFalse(shown(market).contains("本田"));
        type(market, R.id.searchtitlessx, "丰田");
        market.findViewById(R.id.dosearchnows).performClick();
        await("search", () -> !shown(market).contains("大众"));
        row(market, "RAV4 2019款").findViewById(R.id.gotoproduct).performClick();
        front_zzmypubcar_detail_ car = go(market, front_zzmypubcar_detail_.class);
        await("detail", () -> shown(car).contains("丰田 RAV4 2019款") && shown(car).contains("车况说明:车况良好"));
        car.findViewById(R.id.callnow).performClick();
        Intent call = shadowOf(car).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        android.widget.ImageView heart = car.findViewById(R.id.favzzr);
        car.findViewById(R.id.docollectpro_zzz).performClick();
        await("favourite", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.product_like);
        assertTrue(has("favorites", "memberid", 1, "kind", "car", "goodsid", 102));
        car.findViewById(R.id.docollectpro_zzz).performClick();
        await("unfavourite", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.zz_aa_86);
        assertFalse(has("favorites", "kind", "car"));
    }

    @Test
    public void myCarsPayAListingAndHideOne() {
        login("13800000000");
        f_main home = centre();
        tap(home, "我的车辆");
        front_zzmypubcar_search_ mine = next(home, front_zzmypubcar_search_.class);
        await("my cars", () -> shown(mine).contains("大众") && shown(mine).contains("本田"));
        assertFalse(shown(mine).contains("丰田"));
        row(mine, "本田").findViewById(R.id.dopaynow).performClick();
        payWithBalance(go(mine, front_commonpay_.class), "¥10.00");
        assertTrue(has("cars", "id", 103, "paystatus", 1));
        assertTrue(has("members", "id", 1, "credit2", "490.00"));
        await("paid", () -> row(mine, "本田").findViewById(R.id.donotshow).getVisibility() == View.VISIBLE);
        row(mine, "大众").findViewById(R.id.donotshow).performClick();
        await("hidden", () -> !shown(mine).contains("大众"));
        assertTrue(has("cars", "id", 101, "showstatus", 0));
        mine.findViewById(R.id.offsale).performClick();
        front_zzmypubcar_search_ off = go(mine, front_zzmypubcar_search_.class);
        await("off sale", () -> shown(off).contains("大众"));
        assertFalse(shown(off).contains("本田"));
        row(off, "大众").findViewById(R.id.donotshow).performClick();
        await("shown again", () -> has("cars", "id", 101, "showstatus", 1));
    }

    /** Confirms the picker or date dialog shown last. */
    static void confirm() { ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void publishACarThroughTheBackendsForm() throws Exception {
        login("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        f_main home = centre();
        tap(home, "我的车辆");
        front_zzmypubcar_search_ mine = next(home, front_zzmypubcar_search_.class);
        ((front_titlebar) mine.findViewById(R.id.titlebarsearch)).righttextaoc.performClick();
        front_zzmypubcar_add_ add = go(mine, front_zzmypubcar_add_.class);
        ViewGroup form = add.findViewById(R.id.dynamicontents);
        await("form", () -> form.getChildCount() == 7 && add.findViewById(R.id.codecotainer).getVisibility() == View.VISIBLE);
        type(add, R.id.mytelnumber, "13800000000");
        add.findViewById(R.id.doaddcarnow).performClick();
        assertEquals("品牌不能为空", ShadowToast.getTextOfLatestToast());
        ((viewtype0) form.getChildAt(0)).inputtext.setText("比亚迪");
        ((viewtype0) form.getChildAt(1)).inputtext.setText("秦PLUS");
        form.getChildAt(2).findViewById(R.id.mytriggerevents).performClick();
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class).performItemClick(null, 1, 1);
        confirm();
        ((viewtype1) form.getChildAt(3)).inputtext.setText("9.9");
        form.getChildAt(4).findViewById(R.id.mytriggerevents).performClick();
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.DatePicker.class).updateDate(2021, 5, 18);
        confirm();
        // two photos from the gallery, the gallery's part done here
        form.getChildAt(5).findViewById(R.id.imageaddnow).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        java.util.ArrayList<xximage> photos = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            xximage x = new xximage(i);
            x.uri = android.net.Uri.parse("content://media/external/images/media/" + i);
            shadowOf(add.getContentResolver()).registerInputStream(x.uri, new java.io.ByteArrayInputStream(png.toByteArray()));
            photos.add(x);
        }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", photos));
        ViewGroup tiles = form.getChildAt(5).findViewById(R.id.imageshowlistdds);
        await("uploads", () -> tiles.getChildCount() == 3);
        add.findViewById(R.id.doresendworkxxxcc).performClick();
        await("sms", () -> server.db.getAsJsonObject("smscodes").has("13800000000"));
        type(add, R.id.edit_codexxx, "000000");
        add.findViewById(R.id.doaddcarnow).performClick();
        await("wrong code", () -> dialogText().contains("验证码错误"));
        type(add, R.id.edit_codexxx, server.db.getAsJsonObject("smscodes").get("13800000000").getAsString());
        add.findViewById(R.id.doaddcarnow).performClick();
        front_commonpay_ pay = go(add, front_commonpay_.class);
        com.google.gson.JsonObject car = server.db.getAsJsonArray("cars").get(3).getAsJsonObject();
        assertEquals("{\"brand\":\"比亚迪\",\"model\":\"秦PLUS\",\"cartype\":\"SUV\",\"price\":\"9.9\",\"regdate\":\"2021-06-18\",\"remark\":\"\"}", car.get("fields").toString());
        assertEquals(2, car.getAsJsonObject("images").getAsJsonArray("photos").size());
        payWithBalance(pay, "¥10.00");
        assertTrue(has("cars", "id", car.get("id"), "paystatus", 1));
        front_zzmypubcar_search_ after = go(add, front_zzmypubcar_search_.class);
        await("listed", () -> shown(after).contains("秦PLUS"));
    }

    /** The home screen with its DIY page loaded. */
    f_main home() {
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        await("home page", () -> shown(home).contains("关于我们"));
        return home;
    }

    @Test
    public void customDiyPage() {
        f_main home = home();
        aaa_linkparse.gotolinkparse(home, "/pages/custom/index?pageid=17");
        front_diypage_ page = go(home, front_diypage_.class);
        await("page 17", () -> shown(page).contains("夏日特惠，全场满100减10") && shown(page).contains("纯棉四件套"));
    }

    @Test
    public void webLinkAndPhoneCall() {
        f_main home = home();
        aaa_linkparse.gotolinkparse(home, "https://www.example.com/");
        front_webview_ web = go(home, front_webview_.class);
        assertEquals("https://www.example.com/", shadowOf((android.webkit.WebView) web.findViewById(R.id.mywebview)).getLastLoadedUrl());
        tap(home, "客服热线 400-800-1234");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Fragment ask = home.getFragmentManager().findFragmentByTag("XXPermissions");
        assertNotNull("call permission asked", ask);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).peekNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        ask.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void otherLinkTargets() {
        login("13800000000");
        f_main home = centre();
        tap(home, "支付测试");
        front_pay_ pay = go(home, front_pay_.class);
        pay.findViewById(R.id.dopaynowv2).performClick();
        await("signed test payment", () -> has("wxprepays", "appid", "YOUR_WECHAT_APP_ID", "noncestr", "testv2"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", dialogText());
        tap(home, "拍照");
        camerutill cam = go(home, camerutill.class);
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(cam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        assertTrue(shadowOf(cam).getResultIntent().getByteArrayExtra("bitmapbyte").length > 0);
        home.findViewById(R.id.rbtn_home).performClick();
        await("home page", () -> shown(home).contains("关于我们"));
        tap(home, "关于我们");
        assertTrue(shown(go(home, front_aboutus_.class)).contains("欢迎使用本商城"));
        aaa_linkparse.gotolinkparse(home, "/pages/custom/index?pageid=17");
        front_diypage_ page = go(home, front_diypage_.class);
        await("page 17", () -> shown(page).contains("数码家电限时折扣"));
        while (shadowOf(page).getNextStartedActivity() != null) ;
        tap(page, "数码家电限时折扣");
        assertEquals("请到后台填写相关地址 没有解析到相关url实现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void registerWithTheSmsCode() {
        front_zmember_login_ login = Robolectric.buildActivity(front_zmember_login_.class).setup().get();
        login.findViewById(R.id.txt_registerkkd).performClick();
        front_zmember_register_ reg = go(login, front_zmember_register_.class);
        await("code row", () -> reg.findViewById(R.id.codecotainer).getVisibility() == View.VISIBLE);
        type(reg, R.id.edit_phone_numxxxrrr, "13800000000");
        type(reg, R.id.passwordddrr, "abc123");
        reg.findViewById(R.id.btnregisternowx).performClick();
        await("taken", () -> dialogText().contains("该手机号已注册"));
        type(reg, R.id.edit_phone_numxxxrrr, "13900000009");
        reg.findViewById(R.id.doresendworkxxxcc).performClick();
        await("sms", () -> server.db.getAsJsonObject("smscodes").has("13900000009"));
        type(reg, R.id.edit_codexxx, "000000");
        reg.findViewById(R.id.btnregisternowx).performClick();
        await("wrong code", () -> dialogText().contains("验证码错误"));
        type(reg, R.id.edit_codexxx, server.db.getAsJsonObject("smscodes").get("13900000009").getAsString());
        reg.findViewById(R.id.btnregisternowx).performClick();
        go(reg, f_main.class);
        assertTrue(myapplication.getInstance().is_logined_front);
        assertEquals("13900000009", myapplication.getInstance().get_front_user().mobile);
        assertTrue(has("members", "username", "13900000009", "password", "abc123"));
    }

    @Test
    public void logOutThenDestroyTheAccount() {
        login("13800000000");
        f_main home = centre();
        tap(home, "退出登录");
        assertFalse(myapplication.getInstance().is_logined_front);
        await("logged out", () -> !shown(home).contains("张三"));
        login("13800000000");
        f_main again = centre();
        tap(again, "注销账号");
        assertTrue(dialogText().contains("确认要注销账号吗"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_acceptxxxxxxxx).performClick();
        await("destroyed", () -> dialogText().contains("账号已经注销成功"));
        assertFalse(myapplication.getInstance().is_logined_front);
        assertTrue(has("members", "id", 1, "deleted", 1));
        front_zmember_login_ l = Robolectric.buildActivity(front_zmember_login_.class).setup().get();
        type(l, R.id.edit_phone_numxxx, "13800000000");
        type(l, R.id.edit_passwordxxx, "123456");
        l.findViewById(R.id.btn_loginxdd).performClick();
        await("refused", () -> dialogText().contains("用户名或密码错误"));
    }
}

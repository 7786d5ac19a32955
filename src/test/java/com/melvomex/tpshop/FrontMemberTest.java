/*
 * Robolectric tests of member-centre features against the in-memory backend in server.db. Most
 * tests log in first and open a screen from the member tab or the home page. They drive it by
 * tapping texts and ids, wait for the texts loaded from the backend, and then check the backend
 * rows with hasRow. The helpers here open the member tab, start a screen from one of its entries,
 * and run a form through the SMS code step. The class runs under the TALL_SCREEN qualifier.
 */
package com.melvomex.tpshop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvomex.tpshop.aafront.activity.*;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype0;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype1;
import com.melvomex.tpshop.aaaaglobal.camerutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mysavedata;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Customer jobs 22-23 and 27-37: register, log out, favourites, coupons, cards, cars, links. */
@Config(qualifiers = ShopTest.TALL_SCREEN)
public class FrontMemberTest extends ShopTest {
    /** The member centre tab of the home screen, with its DIY page loaded. */
    f_main centre() {
        // A fresh home screen on every call, so a test that calls centre twice works on two
        // separate screens.
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        home.findViewById(R.id.rbtn_mine).performClick();
        // This entry shows only after the member tab's DIY page has loaded.
        await("member page", () -> texts(home).contains("兑换中心"));
        return home;
    }

    /** Taps the entry of the member centre and starts the screen it opens. */
    <T extends Activity> T fromCentre(String entry, Class<T> type) {
        f_main home = centre();
        tap(home, entry);
        return next(home, type);
    }

    /** Asks for an SMS code for the phone, submits the form with a wrong code (refused), then with the code the backend sent. */
    void submitWithSmsCode(Activity form, String phone, int submit) {
        // requestSmsCode returns the code the backend sent. A wrong code is submitted first, so
        // every use also checks the refusal.
        String code = requestSmsCode(form, phone);
        type(form, R.id.edit_codexxx, "000000");
        form.findViewById(submit).performClick();
        // The right code is typed only after the refusal appears, so the two submits never
        // overlap.
        await("wrong code", () -> dialogText().contains("验证码错误"));
        type(form, R.id.edit_codexxx, code);
        form.findViewById(submit).performClick();
    }

    /** The backend table as text, for messages. */
    String rows(String table) { return server.db.getAsJsonArray(table).toString(); }

    @Test
    public void favouritesListSelectAndDelete() {
        loginFront("13800000000", "123456");
        // Adds goods 1 as a favourite of member 1. The pan is already one, as the later check on
        // goodsid 3 shows, so the list holds two goods.
        server.db.getAsJsonArray("favorites").add(ShopServer.o("memberid", 1, "kind", "goods", "goodsid", "1"));
        front_zmember_collect_ a = fromCentre("我的收藏", front_zmember_collect_.class);
        await("list", () -> texts(a).contains("不粘炒锅 32cm") && texts(a).contains("智能手机 X1"));
        tap(a, "¥1999.00");
        // Tapping the price opens that goods, and its id travels as the string extra goodsID.
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("goodsID"));
        tap(a, "编辑");
        // Deleting with nothing checked must be refused before any row is removed.
        a.findViewById(R.id.deletebtnrrdd).performClick();
        await("nothing chosen", () -> dialogText().contains("请选择要删除的收藏"));
        // Only the row priced 89.00 is checked, so only the pan is deleted and the phone stays.
        listRow(a, "¥89.00").findViewById(R.id.cart_check_btndr).performClick();
        a.findViewById(R.id.deletebtnrrdd).performClick();
        await("deleted", () -> !texts(a).contains("炒锅"));
        assertTrue(texts(a), texts(a).contains("智能手机 X1") && texts(a).contains("编辑"));
        // goodsid 3 is the deleted pan's row in the favorites table.
        assertFalse(rows("favorites"), hasRow("favorites", "goodsid", 3));
    }

    @Test
    public void couponCentreTakesACoupon() {
        loginFront("13800000000", "123456");
        front_zmember_coupon_doget_ list = fromCentre("领券中心", front_zmember_coupon_doget_.class);
        await("coupons", () -> texts(list).contains("满500减50元") && texts(list).contains("耳机9折券"));
        // Opening the first coupon and taking it inserts a mycoupons row with couponid 2 for
        // member 1.
        tap(list, "满500减50元");
        front_zmember_coupon_doget_detail_ d = next(list, front_zmember_coupon_doget_detail_.class);
        await("detail", () -> texts(d).contains("满500元可用，全场通用"));
        d.findViewById(R.id.btnstr).performClick();
        front_zmember_coupon_doget_detail_success_ ok = next(d, front_zmember_coupon_doget_detail_success_.class);
        assertTrue(texts(ok).contains("优惠券已放入您的账户"));
        assertTrue(rows("mycoupons"), hasRow("mycoupons", "memberid", 1, "couponid", 2));
        ok.findViewById(R.id.doseeproducts).performClick();
        com.google.gson.JsonArray mine = server.db.getAsJsonArray("mycoupons");
        // The coupon just taken is the last mycoupons row, and its id is passed as coupondataid to
        // the coupon goods search.
        assertEquals(ShopServer.str(mine.get(mine.size() - 1).getAsJsonObject(), "id"),
                next(ok, front_product_search_coupon_.class).getIntent().getStringExtra("coupondataid"));
        ok.findViewById(R.id.goonget).performClick();
        // goonget only closes the success screen. The detail below is still open, so taking the
        // same coupon again is refused.
        assertTrue(ok.isFinishing());
        d.findViewById(R.id.btnstr).performClick();
        await("refused", () -> dialogText().contains("您已领取过该优惠券"));
    }

    @Test
    public void myCouponListsTheGoodsItAppliesTo() {
        loginFront("13800000000", "123456");
        // Gives member 1 an unused coupon 3, so it shows in the list beside a seeded one.
        server.db.getAsJsonArray("mycoupons").add(ShopServer.o("id", 99, "memberid", 1, "couponid", 3, "used", 0, "gettime", "2024-05-02 10:00:00"));
        front_zmember_coupon_my_ list = fromCentre("我的优惠券", front_zmember_coupon_my_.class);
        await("my coupons", () -> texts(list).contains("满100减10元") && texts(list).contains("耳机9折券"));
        tap(list, "耳机9折券");
        front_zmember_coupon_my_detail_ d = next(list, front_zmember_coupon_my_detail_.class);
        await("detail", () -> texts(d).contains("无门槛使用，限指定商品使用") && texts(d).contains("立即使用"));
        d.findViewById(R.id.btnstr).performClick();
        // The goods screen lists only goods that coupon applies to; the phone is not one of them.
        front_product_search_coupon_ goods = next(d, front_product_search_coupon_.class);
        await("goods", () -> texts(goods).contains("蓝牙耳机 Pro"));
        assertFalse(texts(goods).contains("智能手机 X1"));
        goods.findViewById(R.id.filtercategorynow).performClick();
        // Filtering by a category that holds none of those goods must empty the list.
        tap(goods, "家居生活");
        goods.findViewById(R.id.surefilter).performClick();
        await("none of the category", () -> !texts(goods).contains("蓝牙耳机 Pro"));
    }

    @Test
    public void redeemCodesForACouponAndACard() {
        loginFront("13800000000", "123456");
        front_zmember_coupon_doget_switchcode_ a = fromCentre("兑换中心", front_zmember_coupon_doget_switchcode_.class);
        // Every code goes through the same field and button. The coupon code adds couponid 5, and
        // the card code adds card 2 with an expiry.
        type(a, R.id.inputnumber, "COUPON2024");
        a.findViewById(R.id.switchcodeenow).performClick();
        await("coupon", () -> dialogText().contains("成功获得兑换专享20元券"));
        assertTrue(rows("mycoupons"), hasRow("mycoupons", "memberid", 1, "couponid", 5));
        type(a, R.id.inputnumber, "CARD2024");
        a.findViewById(R.id.switchcodeenow).performClick();
        await("card", () -> dialogText().contains("兑换成功"));
        assertTrue(rows("mycards"), hasRow("mycards", "memberid", 1, "cardid", 2, "expire", "2031-01-30"));
        // The same coupon code a second time is refused as used, and an unknown code gets its own
        // refusal.
        type(a, R.id.inputnumber, "COUPON2024");
        a.findViewById(R.id.switchcodeenow).performClick();
        await("used", () -> dialogText().contains("兑换码已被使用"));
        type(a, R.id.inputnumber, "NOSUCH");
        a.findViewById(R.id.switchcodeenow).performClick();
        await("unknown", () -> dialogText().contains("兑换码不存在"));
    }

    /** The shown card list of the "all" tab. */
    static View allCards(front_mycard_ a) { return fragmentView(a, 0); }

    @Test
    public void buyAndRenewMembershipCards() {
        loginFront("13800000000", "123456");
        front_mycard_ cards = fromCentre("会员卡", front_mycard_.class);
        await("cards", () -> texts(allCards(cards)).contains("黄金会员卡") && texts(allCards(cards)).contains("白银会员卡"));
        // A card the member doesn't hold shows the buy text on its action button; after payment
        // the same row must read renew.
        TextView gold = listRow(allCards(cards), "黄金会员卡").findViewById(R.id.doaction);
        assertEquals("立即开通", gold.getText().toString());
        gold.performClick();
        // Paying 99.00 from the balance takes credit2 from 500.00 to 401.00; another test pays
        // 10.00 and is left with 490.00.
        payWithBalance(next(cards, front_commonpay_.class), "¥99.00");
        assertTrue(rows("mycards"), hasRow("mycards", "memberid", 1, "cardid", 1));
        assertTrue(hasRow("members", "id", 1, "credit2", "401.00"));
        // The list refreshes by itself after payment, so the test waits for the new text instead
        // of asserting at once.
        await("renewable", () -> ((TextView) listRow(allCards(cards), "黄金会员卡").findViewById(R.id.doaction)).getText().toString().equals("续费"));
        listRow(allCards(cards), "白银会员卡").findViewById(R.id.mystylexxrrddd).performClick();
        // Built through a controller from the intent the list started, so the test can destroy it
        // later and check its receiver.
        ActivityController<front_mycard_detail_> detail = Robolectric.buildActivity(front_mycard_detail_.class, nextIntent(cards, front_mycard_detail_.class)).setup();
        front_mycard_detail_ d = detail.get();
        assertTrue(texts(d), texts(d).contains("续费") && texts(d).contains("全场9.8折"));
        d.findViewById(R.id.doaction).performClick();
        payWithBalance(next(d, front_commonpay_.class), "¥29.00");
        assertTrue(rows("mycards"), hasRow("mycards", "memberid", 1, "cardid", 2, "expire", "2031-01-30"));
        // Paying the renewal closes the detail screen.
        assertTrue(d.isFinishing());
        int open = receivers("paycomplete");
        detail.destroy();
        // Destroying the detail must unregister its paycomplete receiver, leaving exactly one
        // fewer.
        assertEquals(open - 1, receivers("paycomplete"));
        // brought back after Android closed it, the card screen lists the cards again
        ActivityController<front_mycard_> again = Robolectric.buildActivity(front_mycard_.class).setup();
        // recreate runs the save-and-restore path, and the card list must load again after it.
        again.recreate();
        await("cards after a restore", () -> texts(allCards(again.get())).contains("黄金会员卡"));
    }

    @Test
    public void cardNeedsEnoughBalance() {
        // The second seeded member has too little balance for the 99.00 card, so paying from the
        // balance is refused and no card row is added for member 2.
        loginFront("13800000001", "123456");
        front_mycard_ cards = fromCentre("会员卡", front_mycard_.class);
        await("cards", () -> texts(allCards(cards)).contains("黄金会员卡"));
        listRow(allCards(cards), "黄金会员卡").findViewById(R.id.doaction).performClick();
        front_commonpay_ pay = next(cards, front_commonpay_.class);
        await("cashier", () -> texts(pay).contains("¥99.00"));
        pay.findViewById(R.id.usebalance).performClick();
        await("refused", () -> dialogText().contains("余额不足"));
        assertFalse(hasRow("mycards", "memberid", 2));
    }

    @Test
    public void carMarketShowsACarToCallAndFavourite() {
        loginFront("13800000000", "123456");
        // Granted beforehand so the call button starts ACTION_CALL directly, without asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        await("home", () -> texts(home).contains("车辆市场"));
        tap(home, "车辆市场");
        front_zzmypubcar_search_ market = next(home, front_zzmypubcar_search_.class);
        await("cars", () -> texts(market).contains("丰田") && texts(market).contains("大众"));
        // One brand listed under my cars in the next test is absent from the market.
        assertFalse(texts(market).contains("本田"));
        type(market, R.id.searchtitlessx, "丰田");
        // Searching a brand narrows the list to that brand.
        market.findViewById(R.id.dosearchnows).performClick();
        await("search", () -> !texts(market).contains("大众"));
        listRow(market, "RAV4 2019款").findViewById(R.id.gotoproduct).performClick();
        front_zzmypubcar_detail_ car = next(market, front_zzmypubcar_detail_.class);
        await("detail", () -> texts(car).contains("丰田 RAV4 2019款") && texts(car).contains("车况说明:车况良好"));
        car.findViewById(R.id.callnow).performClick();
        Intent call = shadowOf(car).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        android.widget.ImageView heart = car.findViewById(R.id.favzzr);
        car.findViewById(R.id.docollectpro_zzz).performClick();
        // The heart's source drawable shows the state: product_like after favouriting, zz_aa_86
        // after undoing. Each tap adds or removes the favorites row of kind car for goodsid 102.
        await("favourite", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.product_like);
        assertTrue(hasRow("favorites", "memberid", 1, "kind", "car", "goodsid", 102));
        car.findViewById(R.id.docollectpro_zzz).performClick();
        await("unfavourite", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.zz_aa_86);
        assertFalse(hasRow("favorites", "kind", "car"));
    }

    @Test
    public void myCarsPayAListingAndHideOne() {
        loginFront("13800000000", "123456");
        front_zzmypubcar_search_ mine = fromCentre("我的车辆", front_zzmypubcar_search_.class);
        await("my cars", () -> texts(mine).contains("大众") && texts(mine).contains("本田"));
        // My cars shows member 1's cars, a different set from the market's.
        assertFalse(texts(mine).contains("丰田"));
        listRow(mine, "本田").findViewById(R.id.dopaynow).performClick();
        // The 10.00 listing fee sets paystatus 1 on car 103 and takes the balance from 500.00 to
        // 490.00.
        payWithBalance(next(mine, front_commonpay_.class), "¥10.00");
        assertTrue(hasRow("cars", "id", 103, "paystatus", 1));
        assertTrue(hasRow("members", "id", 1, "credit2", "490.00"));
        // The hide button appears on the row once its listing is paid.
        await("paid", () -> listRow(mine, "本田").findViewById(R.id.donotshow).getVisibility() == View.VISIBLE);
        // Hiding car 101 sets showstatus 0 and drops it from the list.
        listRow(mine, "大众").findViewById(R.id.donotshow).performClick();
        await("hidden", () -> !texts(mine).contains("大众"));
        assertTrue(hasRow("cars", "id", 101, "showstatus", 0));
        // The off-sale screen lists the hidden cars, and the same button there sets showstatus
        // back to 1.
        mine.findViewById(R.id.offsale).performClick();
        front_zzmypubcar_search_ off = next(mine, front_zzmypubcar_search_.class);
        await("off sale", () -> texts(off).contains("大众"));
        assertFalse(texts(off).contains("本田"));
        listRow(off, "大众").findViewById(R.id.donotshow).performClick();
        await("shown again", () -> hasRow("cars", "id", 101, "showstatus", 1));
    }

    @Test
    public void publishACarThroughTheBackendsForm() throws Exception {
        loginFront("13800000000", "123456");
        grantImagePermissions();
        front_zzmypubcar_search_ mine = fromCentre("我的车辆", front_zzmypubcar_search_.class);
        ((front_titlebar) mine.findViewById(R.id.titlebarsearch)).righttextaoc.performClick();
        // Built from the intent the titlebar's right text started, so the test can destroy it at
        // the end.
        ActivityController<front_zzmypubcar_add_> adding = Robolectric.buildActivity(front_zzmypubcar_add_.class, nextIntent(mine, front_zzmypubcar_add_.class)).setup();
        front_zzmypubcar_add_ add = adding.get();
        ViewGroup form = add.findViewById(R.id.dynamicontents);
        // The form's fields come from the backend. Seven field views and the SMS code row must be
        // showing before the test types anything.
        await("form", () -> form.getChildCount() == 7 && add.findViewById(R.id.codecotainer).getVisibility() == View.VISIBLE);
        type(add, R.id.mytelnumber, "13800000000");
        add.findViewById(R.id.doaddcarnow).performClick();
        // Submitting before the brand is filled is refused with a toast.
        assertEquals("品牌不能为空", ShadowToast.getTextOfLatestToast());
        ((viewtype0) form.getChildAt(0)).inputtext.setText("比亚迪");
        ((viewtype0) form.getChildAt(1)).inputtext.setText("秦PLUS");
        form.getChildAt(2).findViewById(R.id.mytriggerevents).performClick();
        // The picker choice is saved as cartype, which the later fields check reads as SUV.
        pick(1);
        ((viewtype1) form.getChildAt(3)).inputtext.setText("9.9");
        form.getChildAt(4).findViewById(R.id.mytriggerevents).performClick();
        // DatePicker months count from 0, so month 5 is stored as the sixth month in regdate.
        findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.DatePicker.class).updateDate(2021, 5, 18);
        confirmDialog();
        // two photos from the gallery, the gallery's part done here
        form.getChildAt(5).findViewById(R.id.imageaddnow).performClick();
        // Two gallery images come back, and the tile row must grow to three children.
        answerWithImages(add, GALLERY, 2);
        ViewGroup tiles = form.getChildAt(5).findViewById(R.id.imageshowlistdds);
        await("uploads", () -> tiles.getChildCount() == 3);
        submitWithSmsCode(add, "13800000000", R.id.doaddcarnow);
        front_commonpay_ pay = next(add, front_commonpay_.class);
        // Index 3 is the fourth car row, the one this form just added.
        com.google.gson.JsonObject car = server.db.getAsJsonArray("cars").get(3).getAsJsonObject();
        // Fields are saved in the form's order under the backend's field names; remark is empty
        // because it was never filled.
        assertEquals("{\"brand\":\"比亚迪\",\"model\":\"秦PLUS\",\"cartype\":\"SUV\",\"price\":\"9.9\",\"regdate\":\"2021-06-18\",\"remark\":\"\"}", car.get("fields").toString());
        assertEquals(2, car.getAsJsonObject("images").getAsJsonArray("photos").size());
        payWithBalance(pay, "¥10.00");
        assertTrue(hasRow("cars", "id", car.get("id"), "paystatus", 1));
        // After payment the form opens the car list, which must show the new model.
        front_zzmypubcar_search_ after = next(add, front_zzmypubcar_search_.class);
        await("listed", () -> texts(after).contains("秦PLUS"));
        int open = receivers("paycomplete");
        adding.destroy();
        // Destroying the form must unregister its paycomplete receiver.
        assertEquals(open - 1, receivers("paycomplete"));
    }

    /** The home screen with its DIY page loaded. */
    f_main home() {
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        // This text shows only once the home DIY page has loaded.
        await("home page", () -> texts(home).contains("关于我们"));
        return home;
    }

    @Test
    public void customDiyPage() {
        // The link with pageid 17 opens front_diypage_, which must show that page's content.
        front_diypage_ page = openLink(home(), "/pages/custom/index?pageid=17", front_diypage_.class);
        await("page 17", () -> texts(page).contains("夏日特惠，全场满100减10") && texts(page).contains("纯棉四件套"));
    }

    @Test
    public void webLinkAndPhoneCall() {
        f_main home = home();
        front_webview_ web = openLink(home, "https://www.example.com/", front_webview_.class);
        // A full web address opens the web view screen, which loads that same address.
        assertEquals("https://www.example.com/", shadowOf((android.webkit.WebView) web.findViewById(R.id.mywebview)).getLastLoadedUrl());
        tap(home, "客服热线 400-800-1234");
        // idle lets the permission request attach its fragment before it is looked up.
        idle();
        android.app.Fragment ask = home.getFragmentManager().findFragmentByTag("XXPermissions");
        assertNotNull("call permission asked", ask);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).peekNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // The grant is passed to that fragment by hand, with request code 1 and result 0
        // (granted); only then does the call start.
        ask.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void otherLinkTargets() {
        loginFront("13800000000", "123456");
        f_main home = centre();
        tap(home, "支付测试");
        front_pay_ pay = next(home, front_pay_.class);
        pay.findViewById(R.id.dopaynowv2).performClick();
        // The pay test sends a signed WeChat prepay request, recorded in wxprepays with nonce
        // testv2, and no error dialog may follow.
        await("signed test payment", () -> hasRow("wxprepays", "appid", "YOUR_WECHAT_APP_ID", "noncestr", "testv2"));
        idle();
        assertEquals("", dialogText());
        tap(home, "拍照");
        camerutill cam = next(home, camerutill.class);
        // The camera screen asks for an image capture for a result.
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Answering with a 40x30 bitmap in extra data must make the screen finish with RESULT_OK
        // and the bitmap's bytes in extra bitmapbyte.
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(cam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        assertTrue(shadowOf(cam).getResultIntent().getByteArrayExtra("bitmapbyte").length > 0);
        home.findViewById(R.id.rbtn_home).performClick();
        await("home page", () -> texts(home).contains("关于我们"));
        tap(home, "关于我们");
        assertTrue(texts(next(home, front_aboutus_.class)).contains("欢迎使用本商城"));
        front_diypage_ page = openLink(home, "/pages/custom/index?pageid=17", front_diypage_.class);
        await("page 17", () -> texts(page).contains("数码家电限时折扣"));
        // Clears the started intents, so the null check below sees only what this tap starts.
        forgetStartedActivities();
        tap(page, "数码家电限时折扣");
        // A link the app can't resolve shows a toast and starts no screen.
        assertEquals("请到后台填写相关地址 没有解析到相关url实现", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void registerWithTheSmsCode() {
        front_zmember_login_ login = Robolectric.buildActivity(front_zmember_login_.class).setup().get();
        login.findViewById(R.id.txt_registerkkd).performClick();
        front_zmember_register_ reg = next(login, front_zmember_register_.class);
        // The code row shows once the form has loaded from the backend.
        await("code row", () -> reg.findViewById(R.id.codecotainer).getVisibility() == View.VISIBLE);
        type(reg, R.id.edit_phone_numxxxrrr, "13800000000");
        type(reg, R.id.passwordddrr, "abc123");
        reg.findViewById(R.id.btnregisternowx).performClick();
        // A phone number that is already registered is refused before the SMS code step.
        await("taken", () -> dialogText().contains("该手机号已注册"));
        type(reg, R.id.edit_phone_numxxxrrr, "13900000009");
        submitWithSmsCode(reg, "13900000009", R.id.btnregisternowx);
        // Registering logs the new member in and goes to the home screen; the backend stores the
        // password as typed.
        next(reg, f_main.class);
        assertTrue(myapplication.getInstance().is_logined_front);
        assertEquals("13900000009", myapplication.getInstance().get_front_user().mobile);
        assertTrue(hasRow("members", "username", "13900000009", "password", "abc123"));
    }

    @Test
    public void logOutThenDestroyTheAccount() {
        loginFront("13800000000", "123456");
        f_main home = centre();
        tap(home, "退出登录");
        assertFalse(myapplication.getInstance().is_logined_front);
        // Logging out also empties the saved access token, not only the in-memory flag.
        assertEquals("", mysavedata.loadUser(home).myfrontaccesstoken);
        await("logged out", () -> !texts(home).contains("张三"));
        loginFront("13800000000", "123456");
        f_main again = centre();
        tap(again, "注销账号");
        // Destroying the account asks first, and accept confirms that dialog.
        assertTrue(dialogText().contains("确认要注销账号吗"));
        accept();
        await("destroyed", () -> dialogText().contains("账号已经注销成功"));
        assertFalse(myapplication.getInstance().is_logined_front);
        // The member row is kept and flagged deleted, and a later login with the same password is
        // refused.
        assertTrue(hasRow("members", "id", 1, "deleted", 1));
        submitFrontLogin(Robolectric.buildActivity(front_zmember_login_.class).setup().get(), "13800000000", "123456");
        await("refused", () -> dialogText().contains("用户名或密码错误"));
    }
}

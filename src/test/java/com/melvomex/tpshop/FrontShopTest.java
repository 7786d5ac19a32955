/*
 * Robolectric tests that drive the customer screens (home page, location, categories, search,
 * product detail, cart) against the shop server whose rows sit in `server.db`, checking both the
 * texts shown and the rows written. Each test builds the activity it needs and waits with `await`
 * for content that loads asynchronously. It follows started screens with `next` and returns from
 * them with `back`, using helpers inherited from `ShopTest`. `AMapHost` stands in for the AMap
 * location client, so a test can capture the listener a screen registers and push a fix into it.
 * Tests that change the cart, coupons or favourites call `loginFront` before building their first
 * screen.
 */
package com.melvomex.tpshop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonArray;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aafront.activity.*;
import com.melvomex.tpshop.aafront.activity.common.front_spbase_fra;
import com.melvomex.tpshop.aafront.f_main;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

import shopserver.ShopServer;

/** Customer jobs 1-12: home page, location, categories, search, product, cart. */
@Config(shadows = FrontShopTest.AMapHost.class)
public class FrontShopTest extends ShopTest {
    /** AMap's location service, which this machine lacks: the test hands its listener a fix. */
    @Implements(AMapLocationClient.class)
    public static class AMapHost {
        /**
         * Static so that `fix` can reach the listener of whichever client instance the screen
         * created. It holds only the last listener set, so a test sets it to null and then awaits
         * a non-null value to know that the current screen has registered.
         */
        static AMapLocationListener listener;
        /**
         * An empty constructor body means none of the library's own set-up runs under the test.
         */
        @Implementation protected void __constructor__(Context c) { }
        @Implementation protected static void updatePrivacyShow(Context c, boolean a, boolean b) { }
        @Implementation protected static void updatePrivacyAgree(Context c, boolean a) { }
        /**
         * The only call that keeps state: the listener captured here is the one that `fix` later
         * feeds.
         */
        @Implementation protected void setLocationListener(AMapLocationListener l) { listener = l; }
        @Implementation protected void setLocationOption(AMapLocationClientOption o) { }
        /**
         * Starting does nothing, so no location arrives until a test calls `fix`.
         */
        @Implementation protected void startLocation() { }
        @Implementation protected void stopLocation() { }

        /**
         * Builds a location with the "gps" provider and hands it to the listener directly on the
         * test thread. It fails with a NullPointerException if no listener is registered yet,
         * which is why every caller first awaits `listener != null`.
         */
        static void fix(double lng, double lat) {
            AMapLocation l = new AMapLocation("gps");
            l.setLongitude(lng);
            l.setLatitude(lat);
            listener.onLocationChanged(l);
        }
    }

    @Test
    public void homePageShowsEachItemTheAdTheNewUserCouponsAndTheUpdate() {
        loginFront("13800000000", "123456");
        myapplication.getInstance().setbannertime(1); // the ad was last shown long ago
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        View root = home.getWindow().getDecorView();
        // The page and its coupon panel arrive asynchronously, so the test waits for the coupon
        // text before reading any container.
        await("page and new-user coupons", () -> texts(home.findViewById(R.id.fixenewusercoupon)).contains("新人专享5元券"));
        // A TreeSet sorts and removes duplicates, so the expected string lists each kind of page
        // block once, in alphabetical order, whatever order or count the blocks have on the page.
        Set<String> kinds = new TreeSet<>();
        // Page blocks are spread over two containers, the dynamic and the fixed one, so both are
        // scanned.
        for (int id : new int[]{R.id.dynamicontents, R.id.fixedaddcontents}) {
            ViewGroup g = home.findViewById(id);
            for (int i = 0; i < g.getChildCount(); i++) kinds.add(g.getChildAt(i).getClass().getSimpleName());
        }
        // The set's toString gives bracketed, comma-separated class names. Any block kind added to
        // or removed from the page data changes this string.
        assertEquals("[banner, blank, copyright, goods, iconsgroupfororder, imagelistmenu, member, menu, menutextimg, onlytext, "
                + "picture, picturew, search, singleimage, singleimagefloat, tabbar]", kinds.toString());
        String shown = texts(root);
        assertTrue(shown, shown.contains("限时购") && shown.contains("热销") && shown.contains("张三") && shown.contains("© 示例商城 版权所有"));
        await("start-up ad", () -> home.findViewById(R.id.fixedbannercontents).getVisibility() == View.VISIBLE);
        // `getRealCount` counts the ad images themselves, without the copies a looping banner
        // adds, so two ads give 2.
        assertEquals(2, ((Banner) home.findViewById(R.id.bannerxxxx)).getRealCount());
        home.findViewById(R.id.docosebannerwork).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.fixedbannercontents).getVisibility());
        // Loading the page as a new member is enough to give member 1 coupon 4; no button has been
        // pressed yet.
        assertTrue(hasRow("mycoupons", "memberid", 1, "couponid", 4));
        home.findViewById(R.id.docosecouponworkxxx).performClick();
        tap(home.findViewById(R.id.dynamicontents), "蓝牙耳机 Pro");
        // Tapping a goods block starts the product screen with the goods id as the string extra
        // "goodsID".
        assertEquals("2", shadowOf(home).getNextStartedActivity().getStringExtra("goodsID"));

        // The offer must be in place before `debugnow` is pressed, because the press is what runs
        // the update check.
        offerAppUpdate();
        home.findViewById(R.id.debugnow).performClick(); // no new coupons this time: the update check runs
        await("update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("发现新版本 1.3.2"));
    }

    @Test
    public void locationIsDetectedThenCityAndPlaceAreChosen() {
        // With both location permissions already granted, the screen can go straight to the
        // location client after the licence is accepted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Cleared so that the await below sees the client of this new screen rather than one left
        // over from another test.
        AMapHost.listener = null;
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        // Waits for both the licence panel and the city label, so the agree button and the label
        // are ready to use.
        await("licence", () -> home.findViewById(R.id.licenseaggrement).getVisibility() == View.VISIBLE && home.findViewById(R.id.mylocationnow) != null);
        // Agreeing to the licence is what starts the location client, as the await that follows
        // shows.
        home.findViewById(R.id.iamagree).performClick();
        await("location client", () -> AMapHost.listener != null);
        // The fix is turned into a city name on the label and a full address stored in
        // `getgeoaddress`.
        AMapHost.fix(113.3245, 23.1325);
        TextView city = home.findViewById(R.id.mylocationnow);
        await("reverse lookup", () -> city.getText().toString().equals("广州市"));
        assertEquals("广州市天河区天河路208号天河城", myapplication.getInstance().getgeoaddress);

        // Cleared again because the location screen creates its own client, and the test must wait
        // for that one to register.
        AMapHost.listener = null;
        city.performClick();
        front_location_ loc = next(home, front_location_.class);
        View places = loc.getWindow().getDecorView();
        await("location client", () -> AMapHost.listener != null);
        AMapHost.fix(113.3245, 23.1325);
        // The nearby places for the same fix fill the screen; the expected string lists adjacent
        // texts separated by " | ".
        await("places nearby", () -> texts(places).contains("天河城 | 广州塔 | 深圳湾公园"));
        loc.findViewById(R.id.switchcity).performClick();
        front_location_address_ cities = next(loc, front_location_address_.class);
        View list = cities.getWindow().getDecorView();
        await("cities", () -> texts(list).contains("北京市 | 上海市 | 广州市 | 深圳市"));
        // Typing one character and searching filters the city list. The await below ends once the
        // other city has dropped out of the list.
        type(cities, R.id.searchtitlessxddsr, "深");
        cities.findViewById(R.id.dosearchnowsddds).performClick();
        await("city search", () -> !texts(list).contains("广州市"));
        tap(list, "深圳市");
        // Picking a city closes the city list and the location screen reloads. The next await ends
        // once the previous city's place has gone.
        back(loc, cities);
        await("places in the city", () -> !texts(places).contains("天河城"));
        assertTrue(texts(places), texts(places).contains("深圳市 | 搜索 | 深圳湾公园 | 世界之窗"));
        tap(places, "世界之窗");
        // Picking a place closes the location screen. The home label takes the chosen city, and
        // the place replaces the stored address.
        back(home, loc);
        assertEquals("深圳市", city.getText().toString());
        assertEquals("世界之窗", myapplication.getInstance().getgeoaddress);
    }

    @Test
    public void categoryTabOpensTheGoodsOfASubCategory() {
        // The controller is kept so that the activity can be recreated at the end of the test.
        ActivityController<f_main> main = Robolectric.buildActivity(f_main.class).setup();
        f_main home = main.get();
        home.findViewById(R.id.rbtn_category).performClick();
        View root = home.getWindow().getDecorView();
        await("categories", () -> texts(root).contains("手机数码 | 家居生活 | 上门服务 | 手机数码 | 手机 | 耳机配件 | 家居生活 | 厨房用品 | 床上用品"));
        // `viewNearText` finds the image next to the sub-category label; pressing it opens a
        // search limited to that sub-category.
        viewNearText(root, "手机", R.id.imageViewtcc1).performClick();
        View list = next(home, front_product_search_.class).getWindow().getDecorView();
        await("goods of the category", () -> texts(list).contains("智能手机 X1"));
        // The earphones belong to another sub-category, so their absence shows the category filter
        // took effect.
        assertFalse(texts(list).contains("蓝牙耳机 Pro"));

        home.findViewById(R.id.rbtn_home).performClick();
        // Going back to the home tab reloads the home page, so the test waits for the
        // all-categories link before tapping it.
        await("home page", () -> texts(root).contains("全部分类"));
        tap(root, "全部分类");
        View single = next(home, front_fragement_home_category_single_.class).getWindow().getDecorView();
        await("categories page", () -> texts(single).contains("厨房用品 | 床上用品 | 上门服务"));
        // made anew (turned, or brought back), the main screen holds one fragment per tab, and the old one's receivers go
        int open = receivers("tocatetory");
        // `recreate` destroys the activity and builds a new one, as happens when the screen turns.
        main.recreate();
        // Exactly four `front_spbase_fra` fragments means one per tab, with no copies left behind
        // by the destroyed activity.
        assertEquals(4, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof front_spbase_fra).count());
        // An unchanged count shows the destroyed activity unregistered its receivers when it went.
        assertEquals(open, receivers("tocatetory"));
    }

    @Test
    public void searchByWordsByLinksByCategoryAndByShopCategory() {
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        View root = home.getWindow().getDecorView();
        await("home page", () -> texts(root).contains("新品上市"));
        // A word typed in the home search box and sent with the search button opens a search
        // screen for that word.
        type(home, R.id.searchproductname, "耳机");
        home.findViewById(R.id.dosearchnow).performClick();
        View found = next(home, front_product_search_.class).getWindow().getDecorView();
        // Each hit shows title, shop name and price as adjacent texts.
        await("hits", () -> texts(found).contains("蓝牙耳机 Pro | 示例旗舰店 | ¥199.00"));
        assertFalse(texts(found).contains("智能手机 X1"));

        // The new-goods link on the home page opens a search screen of its own, listing only the
        // goods flagged as new.
        tap(root, "新品上市");
        View fresh = next(home, front_product_search_.class).getWindow().getDecorView();
        await("new goods", () -> texts(fresh).contains("蓝牙耳机 Pro | 示例旗舰店 | ¥199.00 | 纯棉四件套"));
        assertFalse(texts(fresh).contains("智能手机 X1"));

        tap(root, "全部商品");
        front_product_search_ all = next(home, front_product_search_.class);
        View v = all.getWindow().getDecorView();
        // Both the goods and the shop categories must load before filtering, because the filter
        // panel offers both.
        await("all goods and shop categories", () -> texts(v).contains("智能手机 X1") && texts(v).contains("家居日用"));
        // The filter panel is opened, a category and then a sub-category are picked, and the
        // choice is confirmed.
        all.findViewById(R.id.filtercategorynow).performClick();
        tap(v, "家居生活");
        tap(v, "床上用品");
        all.findViewById(R.id.surefilter).performClick();
        await("filtered", () -> !texts(v).contains("智能手机 X1"));
        // Only goods of the chosen sub-category stay listed; the pan is in a sibling sub-category
        // and must be gone too.
        assertTrue(texts(v).contains("纯棉四件套") && !texts(v).contains("不粘炒锅"));
        all.findViewById(R.id.filtercategorynow).performClick(); // one press opens the panel again
        assertEquals(View.VISIBLE, all.findViewById(R.id.almrrrrrrrrrrrrr).getVisibility());
        all.findViewById(R.id.filtercategorynow).performClick();
        tap(v, "家居日用"); // the shop's category: no shop of it sells these
        // An empty result is shown through the common empty-data view rather than by an empty list
        // alone.
        await("no hits", () -> all.findViewById(R.id.frontcommonemptydata).getVisibility() == View.VISIBLE);
        assertFalse(texts(v).contains("纯棉四件套"));
    }

    @Test
    public void productDetailShowsSpecsOptionsImagesTagsAndComments() {
        // Built without an intent extra, the search screen lists all goods.
        front_product_search_ all = Robolectric.buildActivity(front_product_search_.class).setup().get();
        await("goods", () -> texts(all).contains("智能手机 X1"));
        tap(all, "智能手机 X1");
        front_product_detail_ d = next(all, front_product_detail_.class);
        View v = d.getWindow().getDecorView();
        // `isloadcompleted` alone is not enough: the comment text is also awaited, because the
        // reviews may fill in after the main detail.
        await("detail", () -> d.isloadcompleted && texts(v).contains("手机很流畅，拍照清晰！"));
        // Each string is a run of adjacent texts. Checking them one at a time makes a failure name
        // the run that is missing.
        for (String s : new String[]{"¥1999.00 ~ 2299.00 | ￥1999.00 | 智能手机 X1 | 6.5英寸全面屏 5000mAh大电池 | 运费： | 10.00 | 销量： | 120 | 库存： | 35 | 广东省广州市",
                "领券 | ¥10 | ¥50", "7天无理由退换 | 保修 | 正品保证", "曜石黑+128G | 1999.00元 | 曜石黑+256G | 2299.00元 | 冰川蓝+128G", "商品评价 （1） | 张三"})
            assertTrue(s, texts(v).contains(s));
        assertEquals(2, ((Banner) d.findViewById(R.id.mynewbanner)).getRealCount());
        // Tapping an option in the option list changes the price text to that option's price.
        tap(v, "冰川蓝+256G");
        assertEquals("价格2299.00", ((TextView) d.findViewById(R.id.textpricespec)).getText().toString());
        // `nextIntent` checks only that the login screen is the next one started.
        d.findViewById(R.id.addtocartnows).performClick(); // not logged in: the login screen
        nextIntent(d, front_zmember_login_.class);
    }

    @Test
    public void allReviewsArePaged() {
        for (int i = 0; i < 11; i++)
            server.db.getAsJsonArray("comments").add(ShopServer.o("id", 10 + i, "goodsid", 2, "nickname", "顾客" + i, "level", 5,
                    "content", "第" + i + "条评价", "images", new JsonArray(), "createtime", "2024-05-10 12:00:00", "checked", 0));
        front_product_detail_ d = productDetail("2");
        // The summary shows the count and the first review listed. The last review added (id 20, i
        // = 10) comes first.
        await("summary", () -> texts(d).contains("商品评价 （12） | 顾客10"));
        d.findViewById(R.id.seemorecomments).performClick();
        front_product_detail_comment_more_ more = next(d, front_product_detail_comment_more_.class);
        ListView lv = more.findViewById(R.id.walletlog_listvddddd);
        // The first page holds 10 rows.
        await("first page", () -> lv.getAdapter().getCount() == 10);
        assertTrue(texts(lv).contains("顾客10 | 2024-05-10 12:00:00 | 第10条评价 | 顾客9"));
        // Scrolling to the last row and waiting until the list can't scroll further makes the pull
        // gesture below count as a pull at the end of the list.
        lv.setSelection(9);
        await("end of the page", () -> !lv.canScrollVertically(1));
        dragUp(more.findViewById(R.id.walletlog_list_view_framexxddd));
        // The second page adds the remaining 2 rows: 10 + 2 = 12.
        await("second page", () -> lv.getAdapter().getCount() == 12);
        lv.setSelection(11);
        // The review that was already in the data comes last, after all the ones added above.
        await("the oldest review", () -> texts(lv).contains("李小红 | 2024-04-20 12:00:00 | 音质不错，续航很长。"));
    }

    /** The product page shows the goods' free shipping and its rules, which the checkout keeps, and sold-out goods can't be bought. */
    @Test
    public void productPageShowsFreeShippingRulesAndSoldOutGoods() {
        // Goods 2 shows free shipping in the fee field; goods 4 states its rule, free over one
        // amount per single item, in the activity field.
        assertEquals("包邮", ((TextView) productDetail("2").findViewById(R.id.dispatchfeeshow)).getText().toString());
        assertEquals("单品买￥300.00包邮；", ((TextView) productDetail("4").findViewById(R.id.dispatchactivitytext)).getText().toString());
        // Buying needs a member, so the login comes before goods 3 is opened.
        loginFront("13800000000", "123456");
        front_product_detail_ d = productDetail("3");
        assertEquals("8.00 单品买2件包邮； ", ((TextView) d.findViewById(R.id.dispatchfeeshow)).getText() + " "
                + ((TextView) d.findViewById(R.id.dispatchactivitytext)).getText());
        assertEquals(View.GONE, d.findViewById(R.id.cannotbuty).getVisibility());
        d.findViewById(R.id.product_cart_btn_zzzxx).performClick();
        // One press of plus raises the quantity to 2, which meets goods 3's two-item rule.
        d.findViewById(R.id.cart_plus_btn_ns).performClick();
        d.findViewById(R.id.sureselectspecnow).performClick();
        front_confirm_order_ c = next(d, front_confirm_order_.class);
        await("order screen", () -> texts(c).contains("不粘炒锅 32cm | ¥178.00 | x2"));
        // With the two-item rule met, the order's shipping is 0.00 even though the goods list a
        // fee of 8.00.
        assertTrue(texts(c), texts(c).contains("运费 | ¥0.00 | ") && texts(c).contains("实付款： | ¥178.00"));

        // Setting the stock of goods 3 to 0 on the server makes the reloaded page show it as sold
        // out.
        rowWithId("goods", 3).addProperty("total", 0);
        d = productDetail("3");
        // A sold-out product shows the cannot-buy view and hides the buy bar.
        assertEquals(View.VISIBLE, d.findViewById(R.id.cannotbuty).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.buyctssr).getVisibility());
    }

    @Test
    public void addToCartWithAnOptionLogsInFirst() {
        // Nobody is logged in, so pressing add-to-cart leads to the login screen first.
        front_product_detail_ d = productDetail("4");
        d.findViewById(R.id.addtocartnows).performClick();
        front_zmember_login_ login = next(d, front_zmember_login_.class);
        submitFrontLogin(login, "13800000000", "123456");
        // The login screen finishes itself once the login succeeds.
        await("login", login::isFinishing);
        // The current first option view is kept so that a reload after login can be detected by
        // its replacement.
        View sheet = ((ViewGroup) d.findViewById(R.id.specitemcotainer)).getChildAt(0);
        back(d, login);
        // The product screen reloads after the login; a new child in the option container shows
        // the reload is done.
        await("reload", () -> ((ViewGroup) d.findViewById(R.id.specitemcotainer)).getChildAt(0) != sheet);
        d.findViewById(R.id.addtocartnows).performClick();
        // Choosing an option updates the price text to that option's price.
        tap(d.findViewById(R.id.specitemcotainer), "1.8米床");
        assertEquals("价格:189.00", ((TextView) d.findViewById(R.id.textpricespec)).getText().toString());
        d.findViewById(R.id.cart_plus_btn_ns).performClick();
        assertEquals("2", ((TextView) d.findViewById(R.id.cartcount_ns)).getText().toString());
        d.findViewById(R.id.sureselectspecnow).performClick();
        await("added", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart row records the option id and the count chosen on the sheet.
        assertTrue(hasRow("carts", "memberid", 1, "goodsid", 4, "optionid", 6, "total", 2));
    }

    @Test
    public void soldOutOptionIsRefusedAndAnUnknownProductReported() {
        loginFront("13800000000", "123456");
        front_product_detail_ d = productDetail("1");
        d.findViewById(R.id.addtocartnows).performClick();
        View sheet = d.findViewById(R.id.specitemcotainer);
        // The option still has stock on its own, but the combination with 128G has none. Tapping
        // it warns at once, and confirming warns again.
        tap(sheet, "冰川蓝"); // with 128G: none left
        assertEquals("商品的库存不足!", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.sureselectspecnow).performClick();
        assertEquals("此规格的商品库存不足", ShadowToast.getTextOfLatestToast());
        // The refused option never reaches the cart.
        assertFalse(hasRow("carts", "goodsid", 1, "optionid", 3));

        // An id the server doesn't know makes the screen refuse with a dialog.
        Robolectric.buildActivity(front_product_detail_.class,
                new Intent(RuntimeEnvironment.getApplication(), front_product_detail_.class).putExtra("goodsID", "999")).setup();
        await("refusal", () -> dialogText().contains("商品不存在"));
    }

    @Test
    public void buyNowOpensTheOrderWithTheProduct() {
        loginFront("13800000000", "123456");
        front_product_detail_ d = productDetail("2");
        d.findViewById(R.id.product_cart_btn_zzzxx).performClick();
        d.findViewById(R.id.sureselectspecnow).performClick();
        // `peek` leaves the intent in the queue, so `next` below can still open the order screen
        // from it.
        Intent i = shadowOf(d).peekNextStartedActivity();
        // The intent carries id, count and option as strings; goods 2 has no options, so optionid
        // is "0".
        assertEquals("2 1 0", i.getStringExtra("id") + " " + i.getStringExtra("total") + " " + i.getStringExtra("optionid"));
        front_confirm_order_ c = next(d, front_confirm_order_.class);
        await("order screen", () -> texts(c).contains("蓝牙耳机 Pro | ¥199.00 | x1"));
    }

    @Test
    public void favouriteAndTakeItBack() {
        loginFront("13800000000", "123456");
        front_product_detail_ d = productDetail("2");
        ImageView heart = d.findViewById(R.id.favzzr);
        // `getCreatedFromResId` tells which drawable the heart shows: one for not saved, another
        // for saved.
        assertEquals(R.drawable.zz_aa_86, shadowOf(heart.getDrawable()).getCreatedFromResId());
        d.findViewById(R.id.docollectpro_zzz).performClick();
        // Pressing again toggles: the first press adds the favourite row, the second removes it.
        await("favourite", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.product_like);
        assertTrue(hasRow("favorites", "memberid", 1, "goodsid", 2));
        d.findViewById(R.id.docollectpro_zzz).performClick();
        await("taken back", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.zz_aa_86);
        assertFalse(hasRow("favorites", "memberid", 1, "goodsid", 2));
    }

    @Test
    public void claimACouponOnTheProductPage() {
        loginFront("13800000000", "123456");
        front_product_detail_ d = productDetail("2");
        d.findViewById(R.id.freecouponnow).performClick();
        View sheet = d.findViewById(R.id.xxrcouponfreecotiner);
        // The sheet lists every coupon of the goods with its value, rule, validity and claim
        // button.
        assertTrue(texts(sheet).contains("¥10 | 满100减10元 | 永久有效 | 领取 | ¥50 | 满500减50元 | 永久有效 | 领取 | 9折 | 耳机9折券"));
        // The claim button beside the earphone coupon's title claims coupon 3.
        viewNearText(sheet, "耳机9折券", R.id.dogetcpxr).performClick();
        await("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(hasRow("mycoupons", "memberid", 1, "couponid", 3));
        d.findViewById(R.id.freecouponnow).performClick();
        viewNearText(sheet, "满100减10元", R.id.dogetcpxr).performClick(); // had it already
        await("refusal", () -> dialogText().contains("您已领取过该优惠券"));
    }

    @Test
    public void leaveAMessageForTheMerchant() {
        front_product_detail_ d = productDetail("2");
        d.findViewById(R.id.domessage).performClick();
        front_product_detail_leave_message_ m = next(d, front_product_detail_leave_message_.class);
        // Submitting the empty form is refused in a dialog before anything is sent.
        m.findViewById(R.id.submit_btn_btbbt).performClick();
        assertTrue(dialogText().contains("请输入联系人姓名"));
        type(m, R.id.usernamexx, "王五");
        type(m, R.id.telnumberx, "13700000000");
        type(m, R.id.contentsxxcccc, "请问什么时候发货？");
        m.findViewById(R.id.submit_btn_btbbt).performClick();
        // The screen finishes itself once the message is stored.
        await("sent", m::isFinishing);
        assertEquals("已经给商家留言", ShadowToast.getTextOfLatestToast());
        // The message row is stored under merchant 1, the shop selling goods 2.
        assertTrue(hasRow("messages", "merchid", 1, "username", "王五", "mobile", "13700000000", "content", "请问什么时候发货？"));
    }

    @Test
    public void manageTheCart() {
        loginFront("13800000000", "123456");
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        home.findViewById(R.id.rbtn_shopcart).performClick();
        View root = home.getWindow().getDecorView();
        TextView buy = home.findViewById(R.id.buy_btn_xxx), fee = home.findViewById(R.id.totalfee_txtv_xxx);
        // The cart opens with one item selected, so the button reads a count of 1.
        await("cart", () -> buy.getText().toString().equals("去结算(1)"));
        assertTrue(texts(root).contains("蓝牙耳机 Pro | ¥199.00 | - | 1 | + | 删除 | 智能手机 X1 | 曜石黑+256G | ¥2299.00 | - | 1 | + | 删除"));
        viewNearText(root, "蓝牙耳机 Pro", R.id.cart_minus_btn).performClick(); // not below 1: nothing sent
        viewNearText(root, "蓝牙耳机 Pro", R.id.cart_plus_btn).performClick();
        // The earphones' count rises to 2 and, being selected, adds to the button's count.
        await("count", () -> buy.getText().toString().equals("去结算(2)"));
        // Selecting the phone adds its count of 1: 2 + 1 = 3.
        viewNearText(root, "智能手机 X1", R.id.cart_check_btn).performClick();
        await("selected", () -> buy.getText().toString().equals("去结算(3)"));
        // The total is 2 × 199.00 + 2299.00 = 2697.00.
        assertEquals("合计: ¥2697.00", fee.getText().toString());
        home.findViewById(R.id.checkallproducts).performClick(); // all
        home.findViewById(R.id.checkallproducts).performClick(); // none
        await("none selected", () -> buy.getText().toString().equals("去结算(0)"));
        buy.performClick();
        // Checkout with nothing selected is refused with a toast, and no screen opens.
        assertEquals("购物车中没有商品", ShadowToast.getTextOfLatestToast());
        viewNearText(root, "智能手机 X1", R.id.cart_delete).performClick();
        assertTrue(dialogText().contains("确认删除?"));
        // Deleting needs the confirmation dialog answered; the row goes only after the confirm
        // button is pressed.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await("deleted", () -> !texts(root).contains("智能手机 X1"));
        tap(root, "蓝牙耳机 Pro");
        // Tapping a cart row opens its product screen with the goods id.
        assertEquals("2", shadowOf(home).getNextStartedActivity().getStringExtra("goodsID"));
        home.findViewById(R.id.checkallproducts).performClick();
        // Only the earphones remain, with a count of 2.
        await("selected again", () -> buy.getText().toString().equals("去结算(2)"));
        buy.performClick();
        next(home, front_confirm_order_.class);
        // The checkout leaves cart row 1 with count 2 and selected set to 1, and the deleted row 2
        // gone.
        assertTrue(hasRow("carts", "id", 1, "total", 2, "selected", 1) && !hasRow("carts", "id", 2));
    }
}

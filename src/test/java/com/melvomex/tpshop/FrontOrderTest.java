/*
 * Robolectric tests that walk the shop's customer screens by clicking views, then check both the
 * text on screen and the rows of the test backend's JSON store (server.db). Most tests log in
 * first. Each then opens a screen from the home page, a link or an intent, and moves between
 * activities with next and back. Every step waits on visible text, a toast, a dialog or a
 * finishing activity before it goes on. The helpers at the end reach the cashier through an order
 * list, find the n-th shown view with a given id, and deliver WeChat replies. The backend store,
 * ShadowToast and the application's login state are shared by the steps of each test.
 */
package com.melvomex.tpshop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aafront.activity.*;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.model.model_moneylog;
import com.melvomex.tpshopfront.wxapi.WXEntryActivity;
import com.melvomex.tpshopfront.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Customer jobs 13-19, 21, 24-26: orders, payment, reviews, addresses and the member's account. */
public class FrontOrderTest extends ShopTest {
    /** Job 13 from the cart: another address, a coupon and the member card recalculate the price; submit opens the cashier. */
    @Test
    public void placeOrderFromCartWithAddressCouponAndCard() {
        loginFront("13800000000", "123456");
        f_main home = Robolectric.buildActivity(f_main.class).setup().get();
        home.findViewById(R.id.rbtn_shopcart).performClick();
        // The cart tab has to have loaded its goods before the buy button is pressed, or checkout
        // would open with nothing selected.
        await("cart", () -> shows(home, "蓝牙耳机"));
        home.findViewById(R.id.buy_btn_xxx).performClick();
        // The confirm-order screen started by the cart's buy button; the checks below expect the
        // default address and the goods total 199.00 on it.
        front_confirm_order_ c = next(home, front_confirm_order_.class);
        await("checkout", () -> shows(c, "天河路100号") && shows(c, "¥199.00"));

        c.findViewById(R.id.order_confirm_consignee_layout).performClick();
        front_confirm_order_select_address_ s = next(c, front_confirm_order_select_address_.class);
        await("addresses", () -> shows(s, "科技园南路8号"));
        // Index 1 is the use button of the second shown address. back returns to checkout, which
        // must then show that address in place of the default.
        nth(s, R.id.usenowxx, 1).performClick();
        back(c, s);
        assertTrue(shows(c, "科技园南路8号"));

        c.findViewById(R.id.gogetcoupons).performClick();
        front_confirm_order_coupon_select_ cs = next(c, front_confirm_order_coupon_select_.class);
        await("coupons", () -> shows(cs, "满100减10元"));
        nth(cs, R.id.dooutthest, 0).performClick();
        back(c, cs);
        // The coupon takes 10.00 off the 199.00 goods total, so the payable price becomes 189.00.
        await("coupon price", () -> shows(c, "-¥10.00") && shows(c, "¥189.00"));

        c.findViewById(R.id.dochosecard).performClick();
        nth(c, R.id.card_namets, 0).performClick();
        // Choosing the first member card adds a further discount of 3.98: 189.00 − 3.98 = 185.02.
        await("card price", () -> shows(c, "白银会员卡") && shows(c, "-¥3.98") && shows(c, "¥185.02"));

        c.findViewById(R.id.dosubmitordernow).performClick();
        front_commonpay_ pay = next(c, front_commonpay_.class);
        // The cashier shows the member's balance of 500.00. The order name and the price 185.02
        // confirm it is paying the new order.
        await("cashier", () -> shows(pay, "500.00"));
        assertTrue(shows(pay, "蓝牙耳机 Pro") && shows(pay, "¥185.02"));
        // The submitted order is stored with id 9 and keeps the chosen address 2, coupon 1 and
        // card 2, along with the final price.
        JsonObject od = order(9);
        assertEquals("185.02", od.get("price").getAsString());
        assertEquals("2", od.get("addressid").getAsString());
        assertEquals("1", od.get("couponid").getAsString());
        assertEquals("2", od.get("cardid").getAsString());
        // Only one cart row is expected to remain after the order is submitted.
        assertEquals(1, server.db.getAsJsonArray("carts").size());
        // out of the backend's reach, a new price and the order each end their wait with a message
        server.stop();
        // Toasts are cleared here so the two failures below are counted from zero: one after the
        // price request, two after the order request.
        ShadowToast.reset();
        c.findViewById(R.id.dochosecard).performClick();
        nth(c, R.id.card_namets, 0).performClick();
        // The latest dialog must be closed as well, so a failed request may not leave its loading
        // dialog open.
        await("price failure", () -> ShadowToast.shownToastCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        c.findViewById(R.id.dosubmitordernow).performClick();
        await("order failure", () -> ShadowToast.shownToastCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 13 by buy-now of a service: service time and contact are required, then the order is submitted. */
    @Test
    public void buyServiceNowWithServiceTime() {
        loginFront("13800000000", "123456");
        front_product_detail_ d = productDetail("5");
        // The spec sheet's confirm button must exist before the buy-now button is pressed, since
        // that press opens the sheet.
        await("goods and its sheet", () -> shows(d, "家庭保洁服务") && d.findViewById(R.id.sureselectspecnow) != null);
        d.findViewById(R.id.product_cart_btn_zzzxx).performClick();
        // Confirming the first spec from buy-now goes straight to checkout, without going through
        // the cart.
        nth(d, R.id.sureselectspecnow, 0).performClick();
        front_confirm_order_ c = next(d, front_confirm_order_.class);
        await("checkout", () -> shows(c, "¥120.00"));

        c.findViewById(R.id.dosubmitordernow).performClick();
        // The dialog text is passed as the failure message, so a wrong refusal shows what was
        // actually displayed.
        assertTrue(dialogText(), dialogText().contains("请选择服务时间"));
        c.findViewById(R.id.dogetservertime).performClick();
        front_confirm_order_select_time_ t = next(c, front_confirm_order_select_time_.class);
        // The first 14:00 choice on the time screen is expected to fall on the next day.
        nth(t, R.id.hour_time2, 0).performClick();
        t.findViewById(R.id.dochosetimenowxx).performClick();
        back(c, t);
        // LocalDate prints in ISO year-month-day form, so the expected text is tomorrow's date, a
        // space and 14:00, as the time screen fills it in.
        String when = LocalDate.now().plusDays(1) + " 14:00";
        assertTrue(shows(c, when));

        c.findViewById(R.id.dosubmitordernow).performClick();
        assertTrue(dialogText(), dialogText().contains("请输入联系人姓名"));
        // Filling in the contact name alone is not enough; the mobile number is typed as well
        // before the third submit.
        type(c, R.id.virtualusername, "王五");
        type(c, R.id.virtualmobile, "13700000000");
        c.findViewById(R.id.dosubmitordernow).performClick();
        front_commonpay_ pay = next(c, front_commonpay_.class);
        await("cashier", () -> shows(pay, "¥120.00"));
        JsonObject od = order(9);
        // The chosen service time and the contact name are posted with order 9.
        assertEquals(when, od.get("servertimepost").getAsString());
        assertEquals("王五", od.get("virtualusername").getAsString());
    }

    /** Job 14: the cashier pays an order, a car listing and a member card with the balance. */
    @Test
    public void payOrderCarAndCardWithBalance() {
        loginFront("13800000000", "123456");
        // The unpaid order costs 97.00, so the balance goes from 500.00 to 403.00 and the order's
        // status becomes 1.
        payWithBalance(unpaidOrderCashier(), "500.00");
        assertEquals(1, order(7).get("status").getAsInt());
        assertEquals("403.00", me().get("credit2").getAsString());

        // The car listing's first pay button opens a cashier showing 403.00. Paying costs 10.00
        // (403.00 → 393.00) and marks the third car row as paid.
        payWithBalance(cashierFrom("/dividend/pages/mypubcar/index", front_zzmypubcar_search_.class, "飞度", R.id.dopaynow), "403.00");
        assertEquals("393.00", me().get("credit2").getAsString());
        assertEquals(1, server.db.getAsJsonArray("cars").get(2).getAsJsonObject().get("paystatus").getAsInt());

        // Buying the gold card costs 99.00 (393.00 → 294.00) and stores card id 1 in the second
        // mycards row.
        payWithBalance(cashierFrom("/pages/member/membercard/index", front_mycard_.class, "黄金会员卡", R.id.doaction), "393.00");
        assertEquals("294.00", me().get("credit2").getAsString());
        assertEquals("1", server.db.getAsJsonArray("mycards").get(1).getAsJsonObject().get("cardid").getAsString());
    }

    /** Job 14: WeChat's and Alipay's answers (hosts this machine lacks) reach the cashier; the shop still has the order unpaid. */
    @Test
    public void wechatAndAlipayAnswersLeaveTheOrderUnpaid() {
        loginFront("13800000000", "123456");
        front_commonpay_ pay = unpaidOrderCashier();
        await("cashier", () -> shows(pay, "500.00"));
        pay.findViewById(R.id.usealipay).performClick();
        // With no Alipay app on this machine, the Alipay choice ends in a payment-failed toast.
        await("alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.usewechat).performClick();
        PayResp r = new PayResp();
        r.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatAnswers(pay, WXPayEntryActivity.class, r);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // A cancelled WeChat payment only shows a toast; the cashier stays open so the member can
        // pay another way.
        assertFalse(pay.isFinishing());
        r.errCode = BaseResp.ErrCode.ERR_OK;
        wechatAnswers(pay, WXPayEntryActivity.class, r);
        // A successful WeChat answer closes the cashier, yet the order stays at status 0 and the
        // balance at 500.00, because nothing has reached the shop's backend.
        await("paid answer", pay::isFinishing);
        assertEquals(0, order(7).get("status").getAsInt());
        assertEquals("500.00", me().get("credit2").getAsString());
    }

    /** Job 15: the order centre's tabs, cancel, confirm receipt, delete, restore and cancel a refund request. */
    @Test
    public void trackOrdersByStatusAndActOnThem() {
        loginFront("13800000000", "123456");
        front_myorder_center_ oc = openLink("/pages/order/index", front_myorder_center_.class);
        // Tab 0 lists all seven orders of the member. The tabs' fragments are addressed by index
        // in their creation order.
        await("all orders", () -> rows(tab(oc, 0)) == 7 && texts(tab(oc, 0)).contains("SH20240501100007"));

        oc.findViewById(R.id.xxdata1).performClick();
        // Tab 1 lists unpaid orders. Cancelling the only one there sets order 7's status to −1.
        await("unpaid", () -> rows(tab(oc, 1)) == 1 && texts(tab(oc, 1)).contains("SH20240501100007"));
        pressAndAccept(tab(oc, 1), R.id.jdk_cancel, "cancelled", () -> order(7).get("status").getAsInt() == -1);

        oc.findViewById(R.id.xxdata3).performClick();
        await("shipped", () -> texts(tab(oc, 3)).contains("SH20240501100002"));
        // Tab 3 lists shipped orders. Confirming receipt moves order 2 to status 3, the status the
        // completed list uses.
        pressAndAccept(tab(oc, 3), R.id.jdk_alreadygetobj, "received", () -> order(2).get("status").getAsInt() == 3);

        oc.findViewById(R.id.xxdata4).performClick();
        await("completed", () -> texts(tab(oc, 4)).contains("SH20240501100004"));
        // Deleting a completed order only flags it with userdeleted = 1, so it shows up in the
        // recycle bin (tab 6), from which it can be restored to 0.
        pressAndAccept(tab(oc, 4), R.id.jdk_deleteorder, "deleted", () -> order(4).get("userdeleted").getAsInt() == 1);
        oc.findViewById(R.id.xxdata6).performClick();
        await("recycle bin", () -> texts(tab(oc, 6)).contains("SH20240501100004"));
        pressAndAccept(tab(oc, 6), R.id.jdk_restoreorder, "restored", () -> order(4).get("userdeleted").getAsInt() == 0);

        oc.findViewById(R.id.xxdata5).performClick();
        await("refunds", () -> texts(tab(oc, 5)).contains("SH20240501100005"));
        // Cancelling the refund request sets refundstate back to 0. The refund tab reloads, and
        // order 5 then disappears from it.
        pressAndAccept(tab(oc, 5), R.id.jdk_cancelapply, "refund cancelled", () -> order(5).get("refundstate").getAsInt() == 0);
        await("list reloaded", () -> !texts(tab(oc, 5)).contains("SH20240501100005"));
    }

    /** Jobs 16 and 17: an order's detail, then a return request with a photo from the gallery. */
    @Test
    public void orderDetailAndRefundWithPhoto() {
        loginFront("13800000000", "123456");
        // The status query of the link is one below the order centre's tab index: status=2 is the
        // shipped list, the same as tab 3.
        front_myorder_center_specifystatus_ l = openLink("/pages/order/index?status=2", front_myorder_center_specifystatus_.class);
        await("shipped", () -> shows(l, "SH20240501100002"));
        nth(l, R.id.gotoproductdetail, 0).performClick();
        front_myorder_center_detail_ d = next(l, front_myorder_center_detail_.class);
        // The detail screen is ready once the courier name shows; the goods, tracking number and
        // price 186.00 are checked after that.
        await("detail", () -> shows(d, "顺丰速运"));
        assertTrue(shows(d, "不粘炒锅 32cm") && shows(d, "SF1234567890") && shows(d, "¥186.00"));

        d.findViewById(R.id.doreback1).performClick();
        front_myorder_center_detail_refund_ r = next(d, front_myorder_center_detail_refund_.class);
        await("refund form", () -> shows(r, "186.00"));
        r.findViewById(R.id.reasonmethods).performClick();
        // Picks reason 1 for the return. The first submit must still fail because the note field
        // is empty.
        pick(1);
        r.findViewById(R.id.submitapply).performClick();
        await("refusal", () -> dialogText().contains("请填写申请原因"));
        type(r, R.id.mybeizhu, "商品有划痕");
        // A partial refund of 100 out of the 186.00 paid; the backend stores it as "100.00".
        type(r, R.id.refundpricecustom, "100");
        photo(r, GALLERY);
        r.findViewById(R.id.submitapply).performClick();
        await("submitted", r::isFinishing);
        back(d, r);
        // On returning, the detail screen reloads and shows the refund state. tccinfo combines the
        // order state with the refund state.
        await("detail reloaded", () -> shows(d, "退款申请中"));
        assertEquals("待收货退款申请中", ((TextView) d.findViewById(R.id.tccinfo)).getText().toString());
        // The new refund is the second refunds row. It records type 1, the requested amount and
        // the path of the one uploaded photo.
        JsonObject rf = server.db.getAsJsonArray("refunds").get(1).getAsJsonObject();
        assertEquals(1, rf.get("rtype").getAsInt());
        assertEquals("100.00", rf.get("applyprice").getAsString());
        assertEquals("[\"images/upload_1.png\"]", rf.get("imgs").toString());
    }

    /** Job 18: a review with stars and a camera photo, then a follow-up review. */
    @Test
    public void reviewAndFollowUpReview() {
        loginFront("13800000000", "123456");
        front_myorder_center_specifystatus_ l = openLink("/pages/order/index?status=3", front_myorder_center_specifystatus_.class);
        await("completed", () -> shows(l, "SH20240501100004"));
        nth(l, R.id.jdk_docomment, 0).performClick();
        front_myorder_center_comment_ c = next(l, front_myorder_center_comment_.class);
        assertTrue(shows(c, "纯棉四件套"));
        c.findViewById(R.id.submit_btn).performClick();
        // Submitting without stars is refused with a toast asking for a rating of the description.
        assertEquals("请对商品描述进行评价", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) c.findViewById(R.id.descriptStarv)).getChildAt(3).performClick();
        // The fourth star (child index 3) was clicked above, and the review is stored with level
        // 4.
        type(c, R.id.content_edtv, "面料舒服");
        photo(c, CAMERA);
        c.findViewById(R.id.submit_btn).performClick();
        await("reviewed", c::isFinishing);
        // The newest comments row is the review just sent. It holds level 4 and the path of the
        // photo uploaded from the camera.
        JsonObject cm = server.db.getAsJsonArray("comments").get(server.db.getAsJsonArray("comments").size() - 1).getAsJsonObject();
        assertEquals(4, cm.get("level").getAsInt());
        assertEquals("[\"images/upload_1.png\"]", cm.get("images").toString());

        back(l, c);
        // After the reload two follow-up buttons are shown, and the test uses the first of them.
        await("list reloaded", () -> count(l.getWindow().getDecorView(), R.id.jdk_dozhuijia) == 2);
        nth(l, R.id.jdk_dozhuijia, 0).performClick();
        front_myorder_center_comment_ c2 = next(l, front_myorder_center_comment_.class);
        ((ViewGroup) c2.findViewById(R.id.descriptStarv)).getChildAt(4).performClick();
        type(c2, R.id.content_edtv, "洗过不起球");
        c2.findViewById(R.id.submit_btn).performClick();
        await("follow-up", c2::isFinishing);
        // cm was read before the follow-up, so this check expects the stored comment row to have
        // been changed in place and not replaced. After the follow-up, the order's iscomment is 2.
        assertEquals("洗过不起球", cm.get("append_content").getAsString());
        assertEquals(2, order(4).get("iscomment").getAsInt());
    }

    /** Job 19: list, add with the region picker, edit, set the default and delete addresses. */
    @Test
    public void manageAddresses() {
        loginFront("13800000000", "123456");
        front_zzaddresslist_ l = openLink("/pages/member/address/index", front_zzaddresslist_.class);
        await("addresses", () -> shows(l, "天河路100号") && shows(l, "科技园南路8号"));

        l.findViewById(R.id.add_address_btn_xxx).performClick();
        front_zzaddresslist_edit_ e = next(l, front_zzaddresslist_edit_.class);
        type(e, R.id.consignee_name_edtv_ztc, "李四");
        e.findViewById(R.id.submit_btn_ntscc).performClick();
        // Submitting with a name but no mobile number is refused with a toast.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(e, R.id.consignee_mobile_edtv_ztc, "13900000001");
        type(e, R.id.consignee_address_edtv_ztc, "人民路1号");
        e.findViewById(R.id.showselectaddressnow).performClick();
        // The three picker columns (province, city, district) are set to indices 1, 0 and 2. The
        // region is shown as one string.
        pick(1, 0, 2);
        assertTrue(shows(e, "上海市上海市静安区"));
        e.findViewById(R.id.submit_btn_ntscc).performClick();
        await("saved", e::isFinishing);
        back(l, e);
        // The list shows the region and the street joined, so the new row reads as one address.
        await("new address", () -> shows(l, "上海市上海市静安区人民路1号"));

        // Edits the second address (index 1), whose form opens with its region already filled in.
        nth(l, R.id.address_edit_btn_xxx, 1).performClick();
        front_zzaddresslist_edit_ e2 = next(l, front_zzaddresslist_edit_.class);
        assertTrue(shows(e2, "广东省深圳市南山区"));
        type(e2, R.id.consignee_address_edtv_ztc, "科技园北路9号");
        e2.findViewById(R.id.submit_btn_ntscc).performClick();
        await("saved", e2::isFinishing);
        back(l, e2);
        await("edited", () -> shows(l, "科技园北路9号"));

        nth(l, R.id.usenowxx, 2).performClick();
        // Setting the third row as default moves isdefault from address 1 to address 4. Both rows
        // are checked, so a second default would fail.
        await("default", () -> rowWithId("addresses", 4).get("isdefault").getAsInt() == 1 && rowWithId("addresses", 1).get("isdefault").getAsInt() == 0);
        // Each delete takes the first shown row. The first one removes address 1, and the list
        // must reload before the next press.
        pressAndAccept(l.getWindow().getDecorView(), R.id.address_delete_btn_xxx, "deleted", () -> rowWithId("addresses", 1) == null);
        await("list reloaded", () -> !shows(l, "天河路100号"));
        // After the second delete, exactly one of addresses 2 and 4 is gone; which one depends on
        // the list order, so the check accepts either.
        pressAndAccept(l.getWindow().getDecorView(), R.id.address_delete_btn_xxx, "one left", () -> rowWithId("addresses", 2) == null || rowWithId("addresses", 4) == null);
        // Comparing the two shows with != holds only when exactly one of the two addresses is
        // still listed.
        await("one shown", () -> shows(l, "科技园北路9号") != shows(l, "人民路1号"));
        pressAndAccept(l.getWindow().getDecorView(), R.id.address_delete_btn_xxx, "none left", () -> rowWithId("addresses", 2) == null && rowWithId("addresses", 4) == null);
        await("none shown", () -> !shows(l, "科技园北路9号") && !shows(l, "人民路1号"));
    }

    /** Job 21: WeChat (a host this machine lacks) answers the login request; the app logs in through the shop. */
    @Test
    public void logInWithWechat() {
        front_zmember_login_ login = Robolectric.buildActivity(front_zmember_login_.class).setup().get();
        login.findViewById(R.id.wxloginnow).performClick();
        // No WeChat app is installed here, so the login button only shows a toast; the reply below
        // is delivered by hand.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        SendAuth.Resp failed = new SendAuth.Resp();
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        // A failed reply still opens the WeChat entry activity, which must finish at once without
        // logging in.
        assertTrue(wechatAnswers(login, WXEntryActivity.class, failed).isFinishing());
        SendAuth.Resp r = new SendAuth.Resp();
        r.errCode = BaseResp.ErrCode.ERR_OK;
        r.code = "wxcode001";
        r.state = "user_login";
        // A successful reply carries the code and the state user_login. The app logs in with them,
        // and the third members row gets the openid wx_ plus the code.
        wechatAnswers(login, WXEntryActivity.class, r);
        await("wechat login", () -> myapplication.getInstance().is_logined_front);
        assertEquals("微信用户", myapplication.getInstance().get_front_user().nickname);
        assertEquals("wx_wxcode001", server.db.getAsJsonArray("members").get(2).getAsJsonObject().get("openid_wx").getAsString());
    }

    /** Job 24: the member centre sends the logged-out to log in, then shows the member and its DIY page. */
    @Test
    public void memberCentreSendsTheLoggedOutToLogin() {
        f_main h = Robolectric.buildActivity(f_main.class).setup().get();
        h.findViewById(R.id.rbtn_mine).performClick();
        // Without a login the mine tab shows a login prompt, but the balance-log entry is still on
        // the page.
        await("member page", () -> shows(h, "点击登录") && shows(h, "余额明细"));
        nth(h, R.id.usernamedd, 0).performClick();
        submitFrontLogin(next(h, front_zmember_login_.class), "13800000000", "123456");
        // The same home activity refreshes after the login screen returns, showing the member's
        // name and the address entry.
        await("member figures", () -> shows(h, "张三") && shows(h, "收货地址"));
        assertEquals("500.00", myapplication.getInstance().mymemberdata.credit2);
    }

    /** Job 25: a recharge order goes to the cashier; the balance cannot pay it. */
    @Test
    public void rechargeOpensTheCashier() {
        loginFront("13800000000", "123456");
        front_zmember_charge_ c = openLink("/pages/member/recharge/index", front_zmember_charge_.class);
        await("balance", () -> shows(c, "500.00"));
        c.findViewById(R.id.dochargenow).performClick();
        // An empty amount is refused before any order is made.
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        type(c, R.id.chargenum, "100");
        c.findViewById(R.id.dochargenow).performClick();
        front_commonpay_ pay = next(c, front_commonpay_.class);
        await("cashier", () -> shows(pay, "账户充值") && shows(pay, "¥100.00"));
        pay.findViewById(R.id.usebalance).performClick();
        // Recharge orders are refused by the balance payment, so the balance stays at 500.00 and
        // only a recharge payorder exists.
        await("refusal", () -> dialogText().contains("充值订单请使用微信或支付宝支付"));
        assertEquals("recharge", server.db.getAsJsonArray("payorders").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("500.00", me().get("credit2").getAsString());
        // receivers counts the registered paycomplete listeners. After a charge screen is created
        // and destroyed the count must be unchanged, so destroying it must unregister its
        // listener.
        int open = receivers("paycomplete");
        Robolectric.buildActivity(front_zmember_charge_.class).setup().destroy();
        assertEquals("a closed charge screen still waits for payments", open, receivers("paycomplete"));
    }

    /** Job 26: the balance log (recharges) pages on dragging up at its end. */
    @Test
    public void balanceLogIsPaged() {
        loginFront("13800000000", "123456");
        // Adds twelve wechat recharges with ids 2 to 13. Row i has money i0.00 (10.00 up to
        // 120.00) and its day grows with i.
        for (int i = 1; i <= 12; i++)
            server.db.getAsJsonArray("moneylog").add(JsonParser.parseString("{\"id\":" + (i + 1) + ",\"memberid\":1,\"type\":0,"
                    + "\"money\":\"" + i + "0.00\",\"status\":1,\"rechargetype\":\"wechat\",\"createtime\":\"2024-06-" + (10 + i) + " 10:00:00\"}"));
        front_zmember_moneylog_ m = openLink("/pages/member/log/index", front_zmember_moneylog_.class);
        ListView lv = m.findViewById(R.id.walletlog_listvddddd);
        // The first page holds 10 rows. It includes the twelfth added row, shown as "+120.00元"
        // with the latest time.
        await("page 1", () -> lv.getAdapter().getCount() == 10);
        assertTrue(shows(m, "充值记录") && shows(m, "微信充值") && shows(m, "2024-06-22 10:00:00") && shows(m, "+120.00元"));
        // Selecting row 9 and letting the looper run for 100 ms puts the list at its end, where
        // dragging up asks for the next page.
        lv.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dragUp(m.findViewById(R.id.walletlog_list_view_framexxddd));
        // Thirteen rows means the twelve added plus one row already stored. Since every added row
        // is wechat, the system row at index 12 is that stored one.
        await("page 2", () -> lv.getAdapter().getCount() == 13);
        assertEquals("system", ((model_moneylog) lv.getAdapter().getItem(12)).rechargetype);
    }

    /** Refusals the cashier and the order detail rest on: a balance too low, an order of another member. */
    @Test
    public void refusals() {
        loginFront("13800000000", "123456");
        // The balance is lowered in the store before the cashier opens, so the cashier shows
        // 50.00, which is less than the order's 97.00.
        me().addProperty("credit2", "50.00");
        front_commonpay_ pay = unpaidOrderCashier();
        await("cashier", () -> shows(pay, "50.00"));
        pay.findViewById(R.id.usebalance).performClick();
        await("refusal", () -> dialogText().contains("余额不足"));
        // The refused payment leaves order 7 unpaid.
        assertEquals(0, order(7).get("status").getAsInt());

        // Only the id is filled in. The detail screen has to load order 8 itself, and since that
        // order belongs to another member, it must refuse it and show none of its goods.
        model_member_order other = new Gson().fromJson("{\"id\":\"8\"}", model_member_order.class);
        front_myorder_center_detail_ d = Robolectric.buildActivity(front_myorder_center_detail_.class,
                new Intent(RuntimeEnvironment.getApplication(), front_myorder_center_detail_.class).putExtra("orderdata", other)).setup().get();
        await("refusal", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(d, "智能手机"));
    }

    // ---- helpers ----

    /** Follows the link to a list, waits until it shows the text, presses the first pay button there and starts the cashier it opens. */
    private front_commonpay_ cashierFrom(String link, Class<? extends Activity> list, String shown, int payButton) {
        // The list must show the given text before its first pay button is pressed, so the button
        // belongs to a loaded row.
        Activity l = openLink(link, list);
        await(list.getSimpleName() + " showing " + shown, () -> shows(l, shown));
        nth(l, payButton, 0).performClick();
        return next(l, front_commonpay_.class);
    }

    /** The cashier of the unpaid order (97.00), opened from the list of unpaid orders. */
    private front_commonpay_ unpaidOrderCashier() {
        // The status=0 list holds the member's only unpaid order, whose price 97.00 marks it as
        // loaded.
        return cashierFrom("/pages/order/index?status=0", front_myorder_center_specifystatus_.class, "97.00", R.id.jdk_dopayorder);
    }

    /** Presses the first shown button with this id, accepts the confirmation and waits for the outcome. */
    private void pressAndAccept(View root, int button, String outcome, BooleanSupplier done) {
        // The first matching button is pressed and its confirmation accepted; the outcome check
        // then waits on the backend's store.
        nth(root, button, 0).performClick();
        accept();
        await(outcome, done);
    }

    /** The view of the order centre's tab k (its fragments are made in tab order). */
    private static View tab(front_myorder_center_ oc, int k) { return fragmentView(oc, k); }

    /** Adds a photo from the camera or the gallery on a screen with an image list; waits for the upload. */
    private void photo(Activity a, int source) {
        // Image permissions are granted before the add tile is pressed, so the picker can open
        // without a permission prompt.
        grantImagePermissions();
        nth(a, R.id.imageaddnow, 0).performClick();
        answerWithImages(a, source, 1);
        // The screen starts with one add tile. A second view with the same id appears once the
        // uploaded photo is listed.
        await("uploaded photo shown", () -> count(a.getWindow().getDecorView(), R.id.imageaddnow) == 2);
    }

    /** The number of orders the list of an order centre tab holds. */
    private static int rows(View tab) { return ((ListView) tab.findViewById(R.id.memberorderdata)).getAdapter().getCount(); }

    /**
     * The logged-in member is the first members row; tests read and change its balance credit2
     * there.
     */
    private JsonObject me() { return server.db.getAsJsonArray("members").get(0).getAsJsonObject(); }

    /**
     * Compares whole strings, so the text must match one shown text exactly, as in "¥185.02" or
     * "SH20240501100007".
     */
    private static boolean shows(Activity a, String s) { return texts(a).contains(s); }

    /** Delivers WeChat's answer to the app's WeChat entry activity as the WeChat app does (through its SDK's MMessageActV2). */
    private <T extends Activity> T wechatAnswers(Activity waiting, Class<T> entry, BaseResp resp) {
        // The reply is packed the way the WeChat SDK packs it: the response's own fields plus the
        // SDK's token key.
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = b;
        // The wrapper reports WeChat's package name, so the message is sent as coming from WeChat
        // and not from the test app.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override public String getPackageName() { return "com.tencent.mm"; }
        }, args);
        // Returns the entry activity the message started, so tests can check whether it finished.
        return next(waiting, entry);
    }

    /** The n-th shown view with this id in the activity (depth first), after letting it lay out. */
    private static View nth(Activity a, int id, int n) { return nth(a.getWindow().getDecorView(), id, n); }

    /**
     * Retries up to 20 times, letting the main looper run 50 ms each time (one second in all),
     * until more than n matches are shown. For n = 1 it waits for two matches.
     */
    private static View nth(View root, int id, int n) {
        List<View> l = new ArrayList<>();
        for (int i = 0; i < 20 && l.size() <= n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            l = shownViews(root, v -> v.getId() == id);
        }
        // Fails when fewer than n+1 matches are shown after the last try.
        assertTrue("no view #" + n, l.size() > n);
        return l.get(n);
    }

    /**
     * Counts at once without letting the looper run, so callers wait with await for the views to
     * appear.
     */
    private static int count(View root, int id) { return shownViews(root, v -> v.getId() == id).size(); }
}

/*
 * Robolectric tests, run at the tall-screen qualifier, for the merchant app: order lists and
 * search, shipping and service steps, after-sales requests, comment moderation, messages,
 * withdrawals, the shop profile and the update and download offers. Each test logs in as the
 * merchant through `tab` or `orders` and opens a `z_main` tab. It then follows started screens
 * with `next` and `back`, and checks both the texts shown and the rows of `server.db` that the
 * server changed. The private helpers build on one another: `orders` uses `tab`,
 * `acceptOnShippedOrder` and `weiquan` start from an order list, and `withdrawalAs` starts from
 * `applyForm`. Rows seeded or edited in `server.db` must be changed before the screen that reads
 * them first loads.
 */
package com.melvomex.tpshop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvomex.tpshop.aazmerchant.activity.*;
import com.melvomex.tpshop.aazmerchant.z_main;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Merchant jobs 8-19 and 21: orders, after-sales, comments, messages, withdrawals, shop profile, updates. */
@Config(qualifiers = ShopTest.TALL_SCREEN)
public class MerchantOrderTest extends ShopTest {

    /** The merchant logs in and opens the given z_main tab (0 dashboard .. 4 shop). */
    private z_main tab(int id) {
        // The login comes before `z_main` is built, so the main screen opens for the logged-in
        // merchant.
        loginMerchant("merchant01", "123456");
        z_main m = Robolectric.buildActivity(z_main.class).setup().get();
        m.findViewById(id).performClick();
        return m;
    }

    /** Waits until the screen previews a photo full size. */
    private void awaitPhotoPreview(Activity a) {
        // A fragment tagged "GPreview" in the activity's fragment manager shows that the full-size
        // preview is open.
        await("photo preview", () -> ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("GPreview") != null);
    }

    @Test
    public void job08_listsOrdersByStatusTypeAndSearchPaged() {
        // Five copies of order 3 get ids 9 to 13, with order numbers padded to two digits: 9 gives
        // an ending of "09", 13 an ending of "13". The extra orders make the all-orders list run
        // past one page.
        for (int i = 9; i <= 13; i++) {
            // `deepCopy` gives each added row its own object, so changing its id and number leaves
            // order 3 unchanged.
            JsonObject o = order(3).deepCopy();
            o.addProperty("id", i);
            o.addProperty("ordersn", "SH202405011000" + (i < 10 ? "0" + i : i));
            server.db.getAsJsonArray("orders").add(o);
        }
        z_main m = tab(R.id.zmerchant_myhome);
        // The dashboard's unpaid shortcut opens a separate list screen filtered to that status.
        m.findViewById(R.id.gotostatus0).performClick();
        Activity unpaid = next(m, zmerchant_fragement_order_list_sepcifystatusv2.class);
        await("unpaid orders from the dashboard", () -> texts(unpaid).contains("SH20240501100007"));
        assertFalse(texts(unpaid).contains("SH20240501100001"));
        m.findViewById(R.id.zmerchant_orderlist).performClick();
        // The order tab opens on orders waiting to be shipped.
        await("orders to ship", () -> texts(m).contains("SH20240501100008"));
        String s = texts(m);
        // Orders 1, 5 and 6 wait to be shipped and order 2 has already gone out, so only the first
        // three are listed.
        assertTrue(s, s.contains("SH20240501100001") && s.contains("SH20240501100005") && s.contains("SH20240501100006") && !s.contains("SH20240501100002"));
        assertTrue(s, s.contains("示例旗舰店") && s.contains("快递") && s.contains("维权处理"));
        m.findViewById(R.id.data3_servering).performClick();
        await("shipped orders", () -> texts(m).contains("SH20240501100002") && !texts(m).contains("SH20240501100001"));
        assertTrue(texts(m).contains("确认收货") && texts(m).contains("取消发货"));
        m.findViewById(R.id.data6_all).performClick();
        // The first page of all orders starts at the highest number and doesn't reach order 1.
        await("all orders, page 1", () -> texts(m).contains("SH20240501100013"));
        assertFalse(texts(m).contains("SH20240501100001"));
        // Dragging up on the pull-to-refresh frame loads the next page. The first page stays
        // listed, so both the newest and the oldest order are then shown.
        dragUp(findView(m.getWindow().getDecorView(), com.chanven.lib.cptr.PtrFrameLayout.class));
        await("page 2", () -> texts(m).contains("SH20240501100001"));
        assertTrue(texts(m).contains("SH20240501100013"));
        m.findViewById(R.id.yuyuesangpin).performClick();
        await("service orders", () -> !texts(m).contains("SH20240501100001"));
        assertTrue(texts(m).contains("SH20240501100006"));
        m.findViewById(R.id.putongshanping).performClick();
        await("goods orders", () -> !texts(m).contains("SH20240501100006") && texts(m).contains("SH20240501100008"));
        // The type filter goes back to all types before searching, so the search runs over both
        // goods and service orders.
        m.findViewById(R.id.alltype).performClick();
        m.findViewById(R.id.filterfieldx).performClick();
        // Entry 5 of the field picker searches by goods title, as the label shows.
        pick(5);
        assertEquals("商品名称", ((TextView) m.findViewById(R.id.fielsctxname)).getText().toString());
        type(m, R.id.keywordsxxxc, "炒锅");
        m.findViewById(R.id.dosearchnowsxxx).performClick();
        await("search by goods title", () -> !texts(m).contains("SH20240501100013"));
        s = texts(m);
        // Orders 2 and 7 contain the pan; the copies of order 3 don't.
        assertTrue(s, s.contains("SH20240501100002") && s.contains("SH20240501100007") && !s.contains("SH20240501100013"));
        m.findViewById(R.id.filterfieldx).performClick();
        // Entry 3 of the field picker searches by address.
        pick(3);
        type(m, R.id.keywordsxxxc, "天河路208号"); // a service order's place
        m.findViewById(R.id.dosearchnowsxxx).performClick();
        await("search by address", () -> texts(m).contains("SH20240501100006") && !texts(m).contains("SH20240501100002"));
        // Clearing the search brings back the unfiltered list, whose first page contains the
        // newest order.
        m.findViewById(R.id.cleanclose).performClick();
        await("search cleared", () -> texts(m).contains("SH20240501100013"));
    }

    /**
     * Opens the order tab and returns only once the given order number is listed, so callers can
     * work with its row at once.
     */
    private z_main orders(String waitFor) {
        z_main m = tab(R.id.zmerchant_orderlist);
        await("order list", () -> texts(m).contains(waitFor));
        return m;
    }

    private static int status(JsonObject o) { return o.get("status").getAsInt(); }

    @Test
    public void job09_showsOrderDetails() {
        z_main m = orders("SH20240501100006");
        // Pressing a goods row opens the order detail with the buyer and the delivery address.
        listRow(m, "SH20240501100001").findViewById(R.id.jdk_subgoodsxxr).performClick();
        String s = texts(next(m, zmerchant_fragement_order_list_detail_.class));
        assertTrue(s, s.contains("蓝牙耳机 Pro") && s.contains("张三") && s.contains("13800000000") && s.contains("广东省广州市天河区天河路100号"));
        // A service order opens its detail through a different button and shows the service and
        // its place.
        listRow(m, "SH20240501100006").findViewById(R.id.seedetailxx).performClick();
        s = texts(next(m, zmerchant_fragement_order_list_detail_.class));
        assertTrue(s, s.contains("家庭保洁服务（2小时）") && s.contains("广州市天河区天河路208号"));
    }

    @Test
    public void job10_shipsOrderAndCustomerSeesIt() {
        z_main m = orders("SH20240501100001");
        listRow(m, "SH20240501100001").findViewById(R.id.dosend_statusvalue1).performClick();
        zmerchant_fragement_order_list_zzact_send_ send = next(m, zmerchant_fragement_order_list_zzact_send_.class);
        await("address", () -> texts(send).contains("张三13800000000广东省广州市天河区天河路100号"));
        // Submitting without a tracking number is refused with a toast, and nothing is sent.
        send.findViewById(R.id.submit_btn_ntsccsend).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.showexpresscompany).performClick();
        // Entry 1 of the company picker is the company stored below with its code.
        pick(1);
        type(send, R.id.kuaididanhao, "ZT2024001");
        send.findViewById(R.id.submit_btn_ntsccsend).performClick();
        await("shipped", send::isFinishing);
        // Shipping sets the order's status to 2.
        assertEquals(2, status(order(1)));
        // The company name, company code and tracking number are stored as three separate fields.
        assertEquals("中通快递 zhongtong ZT2024001", order(1).get("expresscom").getAsString() + " " + order(1).get("express").getAsString() + " " + order(1).get("expresssn").getAsString());
        back(m, send);
        // After returning, the shipped order leaves the list of orders to ship.
        await("row gone", () -> !texts(m).contains("SH20240501100001"));

        // Logged in as the customer, the same order is checked from the buyer's side.
        loginFront("13800000000", "123456");
        // The link opens the customer's orders with status 2, the list that shows shipped orders.
        Activity l = openLink("/pages/order/index?status=2", com.melvomex.tpshop.aafront.activity.front_myorder_center_specifystatus_.class);
        await("customer's shipped orders", () -> texts(l).contains("SH20240501100001"));
        assertTrue(texts(listRow(l, "SH20240501100001")).contains("待收货"));
        listRow(l, "SH20240501100001").findViewById(R.id.gotoproductdetail).performClick();
        Activity c = next(l, com.melvomex.tpshop.aafront.activity.front_myorder_center_detail_.class);
        await("customer's order", () -> texts(c).contains("快递单号：ZT2024001"));
        assertTrue(texts(c), texts(c).contains("快递公司：中通快递") && texts(c).contains("待收货"));
    }

    @Test
    public void job11_fulfilsServiceOrderThroughItsSteps() {
        z_main m = orders("SH20240501100006");
        // Service orders move through steps picked from a list. Entry 1 sets the first step, and
        // both the server row and the row on screen show it.
        listRow(m, "SH20240501100006").findViewById(R.id.dosendvirtual_serverprogress).performClick();
        pick(1);
        await("step 1", () -> "已出发".equals(order(6).get("serverprogress").getAsString()) && texts(m).contains("服务进度： | 已出发"));
        listRow(m, "SH20240501100006").findViewById(R.id.dosendvirtual_serverprogress).performClick();
        pick(2);
        await("step 2", () -> texts(m).contains("服务进度： | 服务中"));
        assertEquals("服务中", order(6).get("serverprogress").getAsString());
        // Finishing the service sets the order's status to 2 and takes it out of the list.
        listRow(m, "SH20240501100006").findViewById(R.id.dosendvirtual_statusvalue1).performClick();
        await("fulfilled", () -> dialogText().contains("操作成功"));
        assertEquals(2, status(order(6)));
        assertFalse(texts(m).contains("SH20240501100006"));
    }

    /** Opens the tab of shipped orders, presses the button of order 2, checks the question asked and accepts; returns the order list. */
    private z_main acceptOnShippedOrder(int button, String question) {
        // Order 2 has already shipped, so the helper first waits for the list of orders to ship,
        // then switches to the shipped tab to find order 2.
        z_main m = orders("SH20240501100001");
        m.findViewById(R.id.data3_servering).performClick();
        await("shipped orders", () -> texts(m).contains("SH20240501100002"));
        listRow(m, "SH20240501100002").findViewById(button).performClick();
        // The confirmation dialog must ask the expected question before it is accepted.
        assertTrue(dialogText().contains(question));
        accept();
        return m;
    }

    @Test
    public void job12_cancelsShipment() {
        z_main m = acceptOnShippedOrder(R.id.cancelsend_status2, "确定要取消发货吗");
        await("cancelled", () -> status(order(2)) == 1);
        // Cancelling the shipment clears the tracking number to an empty string and puts the order
        // back to status 1.
        assertEquals("", order(2).get("expresssn").getAsString());
        await("row gone", () -> !texts(m).contains("SH20240501100002"));
    }

    @Test
    public void job13_confirmsReceiptAndCompletes() {
        z_main m = acceptOnShippedOrder(R.id.sureorder_status2, "确认收货完成该订单");
        // Confirming receipt completes the order with status 3 and updates the first shop's
        // credit.
        await("completed", () -> status(order(2)) == 3);
        assertEquals("1386.00", server.db.getAsJsonArray("merchs").get(0).getAsJsonObject().get("credit").getAsString());
        await("row gone", () -> !texts(m).contains("SH20240501100002"));
    }

    @Test
    public void ordersRefuseWhatTheirStateForbids() {
        // Order 5 has an open refund request, so shipping it is refused and its status stays 1.
        z_main m = orders("SH20240501100005");
        listRow(m, "SH20240501100005").findViewById(R.id.dosend_statusvalue1).performClick();
        zmerchant_fragement_order_list_zzact_send_ send = next(m, zmerchant_fragement_order_list_zzact_send_.class);
        await("address", () -> texts(send).contains("天河路100号"));
        type(send, R.id.kuaididanhao, "SF1");
        send.findViewById(R.id.submit_btn_ntsccsend).performClick();
        await("refusal", () -> dialogText().contains("订单有未处理的退款申请"));
        assertEquals(1, status(order(5)));
    }

    /** Opens the after-sales tab and the request of the order from its row. */
    private Activity weiquan(z_main m, String sn) {
        // The after-sales tab lists orders with refund requests; their button must read "维权处理"
        // before it is pressed.
        m.findViewById(R.id.dataweiquan).performClick();
        await("after-sales list", () -> texts(m).contains(sn));
        TextView b = listRow(m, sn).findViewById(R.id.refund_weiquan);
        assertEquals("维权处理", b.getText().toString());
        b.performClick();
        Activity w = next(m, zmerchant_fragement_order_list_weiquan_.class);
        await("request", () -> texts(w).contains(sn));
        return w;
    }

    @Test
    public void job14_seesRequestWithPhotosAndRejectsWithReason() {
        z_main m = orders("SH20240501100005");
        Activity w = weiquan(m, "SH20240501100005");
        String s = texts(w);
        assertTrue(s, s.contains("等待商家处理申请退款") && s.contains("不想要了") && s.contains("199.00") && s.contains("SR20240506100001") && s.contains("余额支付"));
        // Pressing the photo thumbnail opens the full-size preview.
        w.findViewById(R.id.weiquanxiaotu).performClick();
        awaitPhotoPreview(w);
        w.findViewById(R.id.handlenowddss).performClick();
        Activity h = next(w, zmerchant_fragement_order_list_weiquan_handle_.class);
        // Submitting with no choice is refused with a toast; choosing rejection without a reason
        // is then refused in a dialog.
        h.findViewById(R.id.handlenow).performClick();
        assertEquals("请选择退款的方式", ShadowToast.getTextOfLatestToast());
        h.findViewById(R.id.bohuishengqing).performClick();
        h.findViewById(R.id.handlenow).performClick();
        await("reason missing", () -> dialogText().contains("请填写驳回原因"));
        type(h, R.id.bohuireasion, "商品已拆封，不支持退款");
        h.findViewById(R.id.handlenow).performClick();
        await("rejected", h::isFinishing);
        JsonObject rf = server.db.getAsJsonArray("refunds").get(0).getAsJsonObject();
        // Rejecting sets the refund's status to -1 and stores the reason as its reply.
        assertEquals(-1, status(rf));
        assertEquals("商品已拆封，不支持退款", rf.get("reply").getAsString());
        back(w, h);
        back(m, w);
        // After both screens close, the order list reloads and the handled order leaves it.
        await("list refreshed", () -> !texts(m).contains("SH20240501100005"));
    }

    /** Handles the request shown in w with the option (its row id) and waits until it is done. */
    private void handle(Activity w, int option) {
        // Opens the handling screen, picks the option and submits. The handling screen finishing
        // shows the server accepted the choice.
        w.findViewById(R.id.handlenowddss).performClick();
        Activity h = next(w, zmerchant_fragement_order_list_weiquan_handle_.class);
        h.findViewById(option).performClick();
        h.findViewById(R.id.handlenow).performClick();
        await("handled", h::isFinishing);
    }

    @Test
    public void job14_agreesOrRefundsByHand() {
        // Refund 1 is copied as refund 2 for order 1, and order 1 is marked with an open refund,
        // so the after-sales list shows two requests.
        JsonObject rf = server.db.getAsJsonArray("refunds").get(0).getAsJsonObject().deepCopy();
        rf.addProperty("id", 2);
        rf.addProperty("orderid", 1);
        server.db.getAsJsonArray("refunds").add(rf);
        order(1).addProperty("refundid", 2);
        order(1).addProperty("refundstate", 1);
        // The member row is taken once and read after each handling to see the balance the refunds
        // leave.
        JsonObject member = server.db.getAsJsonArray("members").get(0).getAsJsonObject();
        z_main m = orders("SH20240501100001");
        // Agreeing refunds order 5: its status becomes -1 and the member's balance rises to
        // 699.00.
        handle(weiquan(m, "SH20240501100005"), R.id.tongyituikuan);
        assertEquals(-1, status(order(5)));
        assertEquals("699.00", member.get("credit2").getAsString());
        // A manual refund closes order 1 with the reply set but leaves the balance at 699.00,
        // since no money is moved.
        handle(weiquan(m, "SH20240501100001"), R.id.shoudongtuikuan);
        assertEquals(-1, status(order(1)));
        assertEquals("商家已手动退款", rf.get("reply").getAsString());
        assertEquals("699.00", member.get("credit2").getAsString());
    }

    private JsonObject merch() { return server.db.getAsJsonArray("merchs").get(0).getAsJsonObject(); }

    /** The view of the z_main tab fragment of the given type. */
    private static View frag(z_main m, Class<?> type) {
        // Returns the view of the first fragment of that type, or null if `z_main` holds none.
        for (androidx.fragment.app.Fragment f : m.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void job15_moderatesComments() {
        z_main m = tab(R.id.zmerchant_myhome);
        m.findViewById(R.id.commentmanager).performClick();
        Activity c = next(m, zmerchant_comment_manager_.class);
        await("comments", () -> texts(c).contains("物流有点慢。"));
        assertTrue(texts(c), texts(c).contains("手机很流畅，拍照清晰！") && texts(c).contains("SH20240501100003") && texts(c).contains("智能手机 X1"));
        View late = listRow(c, "物流有点慢。");
        // The third comment starts unchecked.
        assertTrue(texts(late).contains("(未通过审核)"));
        late.findViewById(R.id.successoo).performClick();
        // Approving it sets `checked` to 0, and rejecting the first comment sets it to 1, so in
        // this data 0 means approved.
        await("approved", () -> server.db.getAsJsonArray("comments").get(2).getAsJsonObject().get("checked").getAsInt() == 0
                && texts(listRow(c, "物流有点慢。")).contains("(通过审核)"));
        listRow(c, "手机很流畅，拍照清晰！").findViewById(R.id.failoo).performClick();
        await("rejected", () -> texts(listRow(c, "手机很流畅，拍照清晰！")).contains("(未通过审核)"));
        assertEquals(1, server.db.getAsJsonArray("comments").get(0).getAsJsonObject().get("checked").getAsInt());
        // Pressing a comment's image opens the same full-size preview as the after-sales photos.
        listRow(c, "手机很流畅，拍照清晰！").findViewById(R.id.nkimagewwrd).performClick();
        awaitPhotoPreview(c);
    }

    @Test
    public void job15_commentsFollowTheOrderTypeChosenInTheOrderList() {
        // A review for service order 6 is added so that choosing the service type has a comment to
        // show.
        server.db.getAsJsonArray("comments").add(ShopServer.o("id", 4, "goodsid", 5, "orderid", 6, "memberid", 1, "nickname", "张三", "level", 5,
                "content", "保洁很仔细。", "images", new JsonArray(), "createtime", "2024-05-09 12:00:00", "checked", 0));
        z_main m = orders("SH20240501100006");
        // The type chosen in the order list carries over to comment management, which then lists
        // only service comments.
        m.findViewById(R.id.yuyuesangpin).performClick();
        m.findViewById(R.id.zmerchant_myhome).performClick();
        m.findViewById(R.id.commentmanager).performClick();
        Activity c = next(m, zmerchant_comment_manager_.class);
        await("service comments", () -> texts(c).contains("保洁很仔细。"));
        assertFalse(texts(c).contains("物流有点慢。"));
        // The test ends by setting the order list back to all types.
        m.findViewById(R.id.zmerchant_orderlist).performClick();
        m.findViewById(R.id.alltype).performClick();
    }

    @Test
    public void job16_readsDeletesAndCallsBackMessages() {
        z_main m = tab(R.id.zmerchant_myhome);
        m.findViewById(R.id.gotomessage).performClick();
        Activity l = next(m, zmerchant_message_list_.class);
        await("messages", () -> texts(l).contains("请问智能手机 X1 有现货吗？"));
        assertTrue(texts(l), texts(l).contains("联系人赵六") && texts(l).contains("保洁服务周末可以预约吗？"));
        // The call icon starts an ACTION_CALL intent with the contact's number as a tel URI.
        listRow(l, "联系人王五").findViewById(R.id.imageView1rrs).performClick();
        Intent call = shadowOf(l).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13700000000", call.getAction() + " " + call.getData());
        listRow(l, "联系人赵六").findViewById(R.id.leavemessagedelete).performClick();
        assertTrue(dialogText().contains("确认删除"));
        // Accepting the confirmation deletes the message on the server and removes it from the
        // list.
        accept();
        await("deleted", () -> !texts(l).contains("联系人赵六"));
        assertTrue(texts(l).contains("联系人王五"));
        assertEquals(1, server.db.getAsJsonArray("messages").size());
    }

    @Test
    public void job17_listsWithdrawalsByStatus() {
        z_main m = tab(R.id.zmerchant_checkout);
        // The tab's status buttons sit in the fragment's view, so they are found through `frag`.
        View f = frag(m, zmerchant_fragement_checkout_list.class);
        await("pending", () -> texts(m).contains("编号:AP20240410100002"));
        assertTrue(texts(m), texts(m).contains("申请金额:300.00实际金额:285.00") && !texts(m).contains("AP20240410100004"));
        // Each entry pairs a status tab with a request number shown only in that tab. Each pass
        // also checks that the pending request has left the list.
        String[][] tabs = {{"2", "AP20240410100004"}, {"3", "AP20240410100001"}, {"4", "AP20240410100003"}};
        int[] ids = {R.id.data2_waitforserver, R.id.data3_servering, R.id.data4_complete};
        for (int i = 0; i < 3; i++) {
            f.findViewById(ids[i]).performClick();
            String no = tabs[i][1];
            await("tab " + tabs[i][0], () -> texts(m).contains("编号:" + no) && !texts(m).contains("编号:AP20240410100002"));
        }
    }

    /** Opens the withdrawal form from the withdrawals tab and waits for its figures. */
    private Activity applyForm(z_main m) {
        frag(m, zmerchant_fragement_checkout_list.class).findViewById(R.id.righttextaoc).performClick();
        Activity a = next(m, zmerchant_fragement_checkout_list_zapply_.class);
        // The form is ready once its amount field has text.
        await("form", () -> ((TextView) a.findViewById(R.id.orderprice)).getText().length() > 0);
        return a;
    }

    /** Opens the withdrawal form and fills in the payout type (0 WeChat, 1 Alipay, 2 bank card) and the real name. */
    private Activity withdrawalAs(z_main m, int payoutType) {
        Activity a = applyForm(m);
        a.findViewById(R.id.type_array).performClick();
        pick(payoutType);
        type(a, R.id.realname, "李四");
        return a;
    }

    @Test
    public void job18_requestsWithdrawalByEachPayoutType() {
        z_main m = tab(R.id.zmerchant_checkout);
        await("pending", () -> texts(m).contains("AP20240410100002"));
        Activity a = applyForm(m);
        // The form shows the amount that can be withdrawn and the amount actually paid out.
        assertTrue(texts(a), texts(a).contains("1200.00") && texts(a).contains("1140.00"));
        // Submitting before a payout type is chosen is refused in a dialog.
        a.findViewById(R.id.surecpost).performClick();
        assertTrue(dialogText().contains("没有选择类型"));
        a.findViewById(R.id.type_array).performClick();
        pick(2);
        // Choosing bank card brings up the bank-card fields.
        assertTrue(texts(a).contains("银行卡") && texts(a).contains("银行卡号"));
        a.findViewById(R.id.surecpost).performClick();
        assertTrue(dialogText().contains("没有选择银行类型"));
        a.findViewById(R.id.chosebank).performClick();
        // Entry 2 of the bank picker is the bank stored below.
        pick(2);
        type(a, R.id.realname, "李四");
        type(a, R.id.bankcard, "6225880000001111");
        type(a, R.id.bankcard1, "6225880000001112");
        a.findViewById(R.id.surecpost).performClick();
        // Two different card numbers are refused in a dialog.
        await("mismatch", () -> dialogText().contains("两次输入的银行卡号不一致"));
        type(a, R.id.bankcard1, "6225880000001111");
        a.findViewById(R.id.surecpost).performClick();
        await("requested", a::isFinishing);
        // The new request is the fifth row, index 4. A bank-card choice (picker entry 2) stores
        // `applytype` 3, and the whole credit is withdrawn, leaving 0.00.
        JsonObject ap = server.db.getAsJsonArray("applies").get(4).getAsJsonObject();
        assertEquals("3 招商银行 6225880000001111 0.00", ap.get("applytype").getAsString() + " " + ap.get("bankname").getAsString() + " "
                + ap.get("bankcard").getAsString() + " " + merch().get("credit").getAsString());
        back(m, a);
        await("new request listed", () -> texts(m).contains(ap.get("applyno").getAsString()));
        assertTrue(texts(m).contains("申请金额:1200.00实际金额:1140.00"));

        // Credit is topped up before each further request, so the form has an amount to withdraw.
        merch().addProperty("credit", "100.00");
        a = withdrawalAs(m, 1);
        type(a, R.id.alipay, "lisi@example.com");
        type(a, R.id.alipay1, "lisi@example.com");
        a.findViewById(R.id.surecpost).performClick();
        await("alipay requested", a::isFinishing);
        // The account typed twice is stored as the request's account.
        assertEquals("lisi@example.com", server.db.getAsJsonArray("applies").get(5).getAsJsonObject().get("alipay").getAsString());

        merch().addProperty("credit", "100.00");
        a = withdrawalAs(m, 0);
        a.findViewById(R.id.surecpost).performClick();
        await("wechat requested", a::isFinishing);
        // Picker entry 0 stores `applytype` "1", one more than its picker index, as with the bank
        // card.
        assertEquals("1", server.db.getAsJsonArray("applies").get(6).getAsJsonObject().get("applytype").getAsString());

        // No top-up this time: the previous request left the credit at 0, so the form refuses.
        a = withdrawalAs(m, 0);
        a.findViewById(R.id.surecpost).performClick();
        await("nothing left", () -> dialogText().contains("没有可提现的金额"));
    }

    @Test
    public void job19_editsShopProfileAndLogoAndSeesCertification() throws Exception {
        z_main m = tab(R.id.zmerchant_member);
        await("profile", () -> texts(m).contains("示例旗舰店"));
        View f = frag(m, zmerchant_fragement_member.class);
        assertTrue(texts(m), texts(m).contains("通过") && texts(m).contains("merchant01") && texts(m).contains("广东省 广州市 天河区"));
        f.findViewById(R.id.logo).performClick();
        Activity photo = next(m, zmerchant_fragement_member_photo_.class);
        // Permissions are granted before the picker is answered, so the photo screen can read the
        // chosen image.
        grantImagePermissions();
        answerWithImages(photo, GALLERY, 1);
        await("logo uploaded", photo::isFinishing);
        back(m, photo);

        // With the shop name emptied, saving is refused with a message on the screen.
        type(f, R.id.merchname, "");
        f.findViewById(R.id.dogettest).performClick();
        await("refusal", () -> texts(m).contains("请输入商户名称"));
        type(f, R.id.merchname, "示例数码旗舰店");
        type(f, R.id.desc, "正品保障，七天无理由退货");
        f.findViewById(R.id.selectcatetory).performClick();
        pick(1);
        f.findViewById(R.id.relativeregion).performClick();
        // One index for each of the three region wheels. The label's text is read afterwards, and
        // the stored region must equal it.
        pick(0, 0, 1);
        String region = ((TextView) f.findViewById(R.id.relativeregion)).getText().toString();
        f.findViewById(R.id.dogettest).performClick();
        await("saved", () -> merch().get("merchname").getAsString().equals("示例数码旗舰店"));
        JsonObject mc = merch();
        // Picker entry 1 of the categories is stored as `cateid` "2".
        assertEquals("正品保障，七天无理由退货 2 " + region, mc.get("desc").getAsString() + " " + mc.get("cateid").getAsString() + " " + mc.get("relativeregion").getAsString());
        // The uploaded logo is stored under an "images/upload_" path.
        assertTrue(mc.get("logo").getAsString().startsWith("images/upload_"));
        // The licence image list is left as it was by the profile save.
        assertEquals("[\"images/license.png\"]", mc.get("relativeimg01").toString());

        // The shop's certification status and reason are changed on the server; the reload button
        // fetches them again.
        mc.addProperty("status", "2");
        mc.addProperty("denyreason", "营业执照已过期");
        f.findViewById(R.id.doreloadtest).performClick();
        await("certification refused", () -> texts(m).contains("营业执照已过期"));
    }

    /** Presses "立即更新" in the update offer shown last and returns the URL the download manager fetches. */
    private static String download() {
        // Pressing the update button queues a request with the download manager; the last request
        // queued carries the URL.
        confirmDialog();
        android.app.DownloadManager dm = (android.app.DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager sdm = shadowOf(dm);
        return shadowOf(sdm.getRequest(sdm.getRequestCount() - 1)).getUri().toString();
    }

    @Test
    public void job21_offersUpdateAndMerchantAppDownload() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage permission and the right to install packages are granted, so the update can go
        // on to the download.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The offer is set up before the login screen is built, because the screen checks for
        // updates as it starts.
        offerAppUpdate();
        Robolectric.buildActivity(com.melvomex.tpshop.aazmerchant.activity.zmerchant_user_login_.class).setup();
        await("update offer", () -> dialogText().contains("发现新版本 1.3.2"));
        assertTrue(dialogText().contains("优化购物体验"));
        assertEquals(server.base + "/attachment/download/tpshopmanager.apk", download());

        loginFront("13800000000", "123456");
        // The second shop is approved before the register screen opens, so the screen shows the
        // download button.
        server.db.getAsJsonArray("merchs").get(1).getAsJsonObject().addProperty("status", "1");
        Activity reg = openLink("android_merchant_register", zmerchant_user_tregister_.class);
        // `isShown` waits for the button to be visible on screen, not just present in the layout.
        await("approved shop", () -> reg.findViewById(R.id.downloadnow).isShown());
        reg.findViewById(R.id.downloadnow).performClick();
        await("merchant app offer", () -> dialogText().contains("下载商户版"));
        assertEquals(server.base + "/attachment/download/tpshopmanager.apk", download());
    }
}

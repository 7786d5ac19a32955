package com.melvomex.tpshop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvomex.tpshop.aazmerchant.activity.*;
import com.melvomex.tpshop.aazmerchant.z_main;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Merchant jobs 8-19 and 21: orders, after-sales, comments, messages, withdrawals, shop profile, updates. */
@Config(qualifiers = "w400dp-h8000dp")
public class MerchantOrderTest extends ShopTest {

    /** The merchant logs in and opens the given z_main tab (0 dashboard .. 4 shop). */
    private z_main tab(int id) {
        loginMerchant("merchant01", "123456");
        z_main m = Robolectric.buildActivity(z_main.class).setup().get();
        m.findViewById(id).performClick();
        return m;
    }

    private static String shown(Activity a) { return texts(a.getWindow().getDecorView()); }

    private JsonObject order(int id) { return server.db.getAsJsonArray("orders").get(id - 1).getAsJsonObject(); }

    /** The shown list row holding the text. */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no row with " + text, v);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Presses the accept button of the common dialog shown last. */
    private static void accept() { ShadowDialog.getLatestDialog().findViewById(R.id.button_acceptxxxxxxxx).performClick(); }

    /** Chooses the items (one per column) in the picker shown last and confirms them. */
    private static void pick(int... positions) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup columns = (ViewGroup) find(d.getWindow().getDecorView(), ListView.class).getParent();
        for (int i = 0; i < positions.length; i++) ((ListView) columns.getChildAt(i)).performItemClick(null, positions[i], positions[i]);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** Drags the shown list up at its end, which loads the next page. */
    private static void dragUp(Activity a) {
        View p = find(a.getWindow().getDecorView(), com.chanven.lib.cptr.PtrFrameLayout.class);
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 250, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    @Test
    public void job08_listsOrdersByStatusTypeAndSearchPaged() {
        for (int i = 9; i <= 13; i++) {
            JsonObject o = order(3).deepCopy();
            o.addProperty("id", i);
            o.addProperty("ordersn", "SH202405011000" + (i < 10 ? "0" + i : i));
            server.db.getAsJsonArray("orders").add(o);
        }
        z_main m = tab(R.id.zmerchant_myhome);
        m.findViewById(R.id.gotostatus0).performClick();
        Activity unpaid = next(m, zmerchant_fragement_order_list_sepcifystatusv2.class);
        await("unpaid orders from the dashboard", () -> shown(unpaid).contains("SH20240501100007"));
        assertFalse(shown(unpaid).contains("SH20240501100001"));
        m.findViewById(R.id.zmerchant_orderlist).performClick();
        await("orders to ship", () -> shown(m).contains("SH20240501100008"));
        String s = shown(m);
        assertTrue(s, s.contains("SH20240501100001") && s.contains("SH20240501100005") && s.contains("SH20240501100006") && !s.contains("SH20240501100002"));
        assertTrue(s, s.contains("示例旗舰店") && s.contains("快递") && s.contains("维权处理"));
        m.findViewById(R.id.data3_servering).performClick();
        await("shipped orders", () -> shown(m).contains("SH20240501100002") && !shown(m).contains("SH20240501100001"));
        assertTrue(shown(m).contains("确认收货") && shown(m).contains("取消发货"));
        m.findViewById(R.id.data6_all).performClick();
        await("all orders, page 1", () -> shown(m).contains("SH20240501100013"));
        assertFalse(shown(m).contains("SH20240501100001"));
        dragUp(m);
        await("page 2", () -> shown(m).contains("SH20240501100001"));
        assertTrue(shown(m).contains("SH20240501100013"));
        m.findViewById(R.id.yuyuesangpin).performClick();
        await("service orders", () -> !shown(m).contains("SH20240501100001"));
        assertTrue(shown(m).contains("SH20240501100006"));
        m.findViewById(R.id.putongshanping).performClick();
        await("goods orders", () -> !shown(m).contains("SH20240501100006") && shown(m).contains("SH20240501100008"));
        m.findViewById(R.id.alltype).performClick();
        m.findViewById(R.id.filterfieldx).performClick();
        pick(5);
        assertEquals("商品名称", ((TextView) m.findViewById(R.id.fielsctxname)).getText().toString());
        ((EditText) m.findViewById(R.id.keywordsxxxc)).setText("炒锅");
        m.findViewById(R.id.dosearchnowsxxx).performClick();
        await("search by goods title", () -> !shown(m).contains("SH20240501100013"));
        s = shown(m);
        assertTrue(s, s.contains("SH20240501100002") && s.contains("SH20240501100007") && !s.contains("SH20240501100013"));
        m.findViewById(R.id.cleanclose).performClick();
        await("search cleared", () -> shown(m).contains("SH20240501100013"));
    }

    private z_main orders(String waitFor) {
        z_main m = tab(R.id.zmerchant_orderlist);
        await("order list", () -> shown(m).contains(waitFor));
        return m;
    }

    private static int status(JsonObject o) { return o.get("status").getAsInt(); }

    @Test
    public void job09_showsOrderDetails() {
        z_main m = orders("SH20240501100006");
        row(m, "SH20240501100001").findViewById(R.id.jdk_subgoodsxxr).performClick();
        String s = shown(next(m, zmerchant_fragement_order_list_detail_.class));
        assertTrue(s, s.contains("蓝牙耳机 Pro") && s.contains("张三") && s.contains("13800000000") && s.contains("广东省广州市天河区天河路100号"));
        row(m, "SH20240501100006").findViewById(R.id.seedetailxx).performClick();
        s = shown(next(m, zmerchant_fragement_order_list_detail_.class));
        assertTrue(s, s.contains("家庭保洁服务（2小时）") && s.contains("广州市天河区天河路208号"));
    }

    @Test
    public void job10_shipsOrderAndCustomerSeesIt() {
        z_main m = orders("SH20240501100001");
        row(m, "SH20240501100001").findViewById(R.id.dosend_statusvalue1).performClick();
        Intent req = shadowOf(m).getNextStartedActivityForResult().intent;
        zmerchant_fragement_order_list_zzact_send_ send = Robolectric.buildActivity(zmerchant_fragement_order_list_zzact_send_.class, req).setup().get();
        await("address", () -> shown(send).contains("张三13800000000广东省广州市天河区天河路100号"));
        send.findViewById(R.id.submit_btn_ntsccsend).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.showexpresscompany).performClick();
        pick(1);
        ((EditText) send.findViewById(R.id.kuaididanhao)).setText("ZT2024001");
        send.findViewById(R.id.submit_btn_ntsccsend).performClick();
        await("shipped", send::isFinishing);
        assertEquals(2, status(order(1)));
        assertEquals("中通快递 zhongtong ZT2024001", order(1).get("expresscom").getAsString() + " " + order(1).get("express").getAsString() + " " + order(1).get("expresssn").getAsString());
        shadowOf(m).receiveResult(req, 1805, shadowOf(send).getResultIntent());
        await("row gone", () -> !shown(m).contains("SH20240501100001"));

        loginFront("13800000000", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse.gotolinkparse(host, "/pages/order/index?status=2");
        Activity l = next(host, com.melvomex.tpshop.aafront.activity.front_myorder_center_specifystatus_.class);
        await("customer's shipped orders", () -> shown(l).contains("SH20240501100001"));
        assertTrue(texts(row(l, "SH20240501100001")).contains("待收货"));
        row(l, "SH20240501100001").findViewById(R.id.gotoproductdetail).performClick();
        Activity c = next(l, com.melvomex.tpshop.aafront.activity.front_myorder_center_detail_.class);
        await("customer's order", () -> shown(c).contains("快递单号：ZT2024001"));
        assertTrue(shown(c), shown(c).contains("快递公司：中通快递") && shown(c).contains("待收货"));
    }

    @Test
    public void job11_fulfilsServiceOrderThroughItsSteps() {
        z_main m = orders("SH20240501100006");
        row(m, "SH20240501100006").findViewById(R.id.dosendvirtual_serverprogress).performClick();
        pick(1);
        await("step 1", () -> "已出发".equals(order(6).get("serverprogress").getAsString()) && shown(m).contains("服务进度： | 已出发"));
        row(m, "SH20240501100006").findViewById(R.id.dosendvirtual_serverprogress).performClick();
        pick(2);
        await("step 2", () -> shown(m).contains("服务进度： | 服务中"));
        assertEquals("服务中", order(6).get("serverprogress").getAsString());
        row(m, "SH20240501100006").findViewById(R.id.dosendvirtual_statusvalue1).performClick();
        await("fulfilled", () -> dialogText().contains("操作成功"));
        assertEquals(2, status(order(6)));
        assertFalse(shown(m).contains("SH20240501100006"));
    }

    @Test
    public void job12_cancelsShipment() {
        z_main m = orders("SH20240501100001");
        m.findViewById(R.id.data3_servering).performClick();
        await("shipped orders", () -> shown(m).contains("SH20240501100002"));
        row(m, "SH20240501100002").findViewById(R.id.cancelsend_status2).performClick();
        assertTrue(dialogText().contains("确定要取消发货吗"));
        accept();
        await("cancelled", () -> status(order(2)) == 1);
        assertEquals("", order(2).get("expresssn").getAsString());
        await("row gone", () -> !shown(m).contains("SH20240501100002"));
    }

    @Test
    public void job13_confirmsReceiptAndCompletes() {
        z_main m = orders("SH20240501100001");
        m.findViewById(R.id.data3_servering).performClick();
        await("shipped orders", () -> shown(m).contains("SH20240501100002"));
        row(m, "SH20240501100002").findViewById(R.id.sureorder_status2).performClick();
        assertTrue(dialogText().contains("确认收货完成该订单"));
        accept();
        await("completed", () -> status(order(2)) == 3);
        assertEquals("1386.00", server.db.getAsJsonArray("merchs").get(0).getAsJsonObject().get("credit").getAsString());
        await("row gone", () -> !shown(m).contains("SH20240501100002"));
    }

    @Test
    public void ordersRefuseWhatTheirStateForbids() {
        z_main m = orders("SH20240501100005");
        row(m, "SH20240501100005").findViewById(R.id.dosend_statusvalue1).performClick();
        Intent req = shadowOf(m).getNextStartedActivityForResult().intent;
        zmerchant_fragement_order_list_zzact_send_ send = Robolectric.buildActivity(zmerchant_fragement_order_list_zzact_send_.class, req).setup().get();
        await("address", () -> shown(send).contains("天河路100号"));
        ((EditText) send.findViewById(R.id.kuaididanhao)).setText("SF1");
        send.findViewById(R.id.submit_btn_ntsccsend).performClick();
        await("refusal", () -> dialogText().contains("订单有未处理的退款申请"));
        assertEquals(1, status(order(5)));
    }

    private Intent wreq;

    /** Opens the after-sales tab and the request of the order from its row. */
    private Activity weiquan(z_main m, String sn) {
        m.findViewById(R.id.dataweiquan).performClick();
        await("after-sales list", () -> shown(m).contains(sn));
        TextView b = row(m, sn).findViewById(R.id.refund_weiquan);
        assertEquals("维权处理", b.getText().toString());
        b.performClick();
        wreq = shadowOf(m).getNextStartedActivityForResult().intent;
        Activity w = Robolectric.buildActivity(zmerchant_fragement_order_list_weiquan_.class, wreq).setup().get();
        await("request", () -> shown(w).contains(sn));
        return w;
    }

    @Test
    public void job14_seesRequestWithPhotosAndRejectsWithReason() {
        z_main m = orders("SH20240501100005");
        Activity w = weiquan(m, "SH20240501100005");
        String s = shown(w);
        assertTrue(s, s.contains("等待商家处理申请退款") && s.contains("不想要了") && s.contains("199.00") && s.contains("SR20240506100001") && s.contains("余额支付"));
        w.findViewById(R.id.weiquanxiaotu).performClick();
        await("photo preview", () -> ((androidx.fragment.app.FragmentActivity) w).getSupportFragmentManager().findFragmentByTag("GPreview") != null);
        w.findViewById(R.id.handlenowddss).performClick();
        Intent req = shadowOf(w).getNextStartedActivityForResult().intent;
        Activity h = Robolectric.buildActivity(zmerchant_fragement_order_list_weiquan_handle_.class, req).setup().get();
        h.findViewById(R.id.handlenow).performClick();
        assertEquals("请选择退款的方式", ShadowToast.getTextOfLatestToast());
        h.findViewById(R.id.bohuishengqing).performClick();
        h.findViewById(R.id.handlenow).performClick();
        await("reason missing", () -> dialogText().contains("请填写驳回原因"));
        ((EditText) h.findViewById(R.id.bohuireasion)).setText("商品已拆封，不支持退款");
        h.findViewById(R.id.handlenow).performClick();
        await("rejected", h::isFinishing);
        JsonObject rf = server.db.getAsJsonArray("refunds").get(0).getAsJsonObject();
        assertEquals(-1, status(rf));
        assertEquals("商品已拆封，不支持退款", rf.get("reply").getAsString());
        shadowOf(w).receiveResult(req, 1809, shadowOf(h).getResultIntent());
        assertTrue(w.isFinishing());
        shadowOf(m).receiveResult(wreq, 1809, shadowOf(w).getResultIntent());
        await("list refreshed", () -> !shown(m).contains("SH20240501100005"));
    }

    /** Handles the request shown in w with the option (its row id) and waits until it is done. */
    private void handle(Activity w, int option) {
        w.findViewById(R.id.handlenowddss).performClick();
        Activity h = Robolectric.buildActivity(zmerchant_fragement_order_list_weiquan_handle_.class, shadowOf(w).getNextStartedActivityForResult().intent).setup().get();
        h.findViewById(option).performClick();
        h.findViewById(R.id.handlenow).performClick();
        await("handled", h::isFinishing);
    }

    @Test
    public void job14_agreesOrRefundsByHand() {
        JsonObject rf = server.db.getAsJsonArray("refunds").get(0).getAsJsonObject().deepCopy();
        rf.addProperty("id", 2);
        rf.addProperty("orderid", 1);
        server.db.getAsJsonArray("refunds").add(rf);
        order(1).addProperty("refundid", 2);
        order(1).addProperty("refundstate", 1);
        JsonObject member = server.db.getAsJsonArray("members").get(0).getAsJsonObject();
        z_main m = orders("SH20240501100001");
        handle(weiquan(m, "SH20240501100005"), R.id.tongyituikuan);
        assertEquals(-1, status(order(5)));
        assertEquals("699.00", member.get("credit2").getAsString());
        handle(weiquan(m, "SH20240501100001"), R.id.shoudongtuikuan);
        assertEquals(-1, status(order(1)));
        assertEquals("商家已手动退款", rf.get("reply").getAsString());
        assertEquals("699.00", member.get("credit2").getAsString());
    }

    private JsonObject merch() { return server.db.getAsJsonArray("merchs").get(0).getAsJsonObject(); }

    /** The view of the z_main tab fragment of the given type. */
    private static View frag(z_main m, Class<?> type) {
        for (androidx.fragment.app.Fragment f : m.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void job15_moderatesComments() {
        z_main m = tab(R.id.zmerchant_myhome);
        m.findViewById(R.id.commentmanager).performClick();
        Activity c = next(m, zmerchant_comment_manager_.class);
        await("comments", () -> shown(c).contains("物流有点慢。"));
        assertTrue(shown(c), shown(c).contains("手机很流畅，拍照清晰！") && shown(c).contains("SH20240501100003") && shown(c).contains("智能手机 X1"));
        View late = row(c, "物流有点慢。");
        assertTrue(texts(late).contains("(未通过审核)"));
        late.findViewById(R.id.successoo).performClick();
        await("approved", () -> server.db.getAsJsonArray("comments").get(2).getAsJsonObject().get("checked").getAsInt() == 0
                && texts(row(c, "物流有点慢。")).contains("(通过审核)"));
        row(c, "手机很流畅，拍照清晰！").findViewById(R.id.failoo).performClick();
        await("rejected", () -> texts(row(c, "手机很流畅，拍照清晰！")).contains("(未通过审核)"));
        assertEquals(1, server.db.getAsJsonArray("comments").get(0).getAsJsonObject().get("checked").getAsInt());
        row(c, "手机很流畅，拍照清晰！").findViewById(R.id.nkimagewwrd).performClick();
        await("photo preview", () -> ((androidx.fragment.app.FragmentActivity) c).getSupportFragmentManager().findFragmentByTag("GPreview") != null);
    }

    @Test
    public void job16_readsDeletesAndCallsBackMessages() {
        z_main m = tab(R.id.zmerchant_myhome);
        m.findViewById(R.id.gotomessage).performClick();
        Activity l = next(m, zmerchant_message_list_.class);
        await("messages", () -> shown(l).contains("请问智能手机 X1 有现货吗？"));
        assertTrue(shown(l), shown(l).contains("联系人赵六") && shown(l).contains("保洁服务周末可以预约吗？"));
        row(l, "联系人王五").findViewById(R.id.imageView1rrs).performClick();
        Intent call = shadowOf(l).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13700000000", call.getAction() + " " + call.getData());
        row(l, "联系人赵六").findViewById(R.id.leavemessagedelete).performClick();
        assertTrue(dialogText().contains("确认删除"));
        accept();
        await("deleted", () -> !shown(l).contains("联系人赵六"));
        assertTrue(shown(l).contains("联系人王五"));
        assertEquals(1, server.db.getAsJsonArray("messages").size());
    }

    @Test
    public void job17_listsWithdrawalsByStatus() {
        z_main m = tab(R.id.zmerchant_checkout);
        View f = frag(m, zmerchant_fragement_checkout_list.class);
        await("pending", () -> shown(m).contains("编号:AP20240410100002"));
        assertTrue(shown(m), shown(m).contains("申请金额:285.00实际金额:285.00") && !shown(m).contains("AP20240410100004"));
        String[][] tabs = {{"2", "AP20240410100004"}, {"3", "AP20240410100001"}, {"4", "AP20240410100003"}};
        int[] ids = {R.id.data2_waitforserver, R.id.data3_servering, R.id.data4_complete};
        for (int i = 0; i < 3; i++) {
            f.findViewById(ids[i]).performClick();
            String no = tabs[i][1];
            await("tab " + tabs[i][0], () -> shown(m).contains("编号:" + no) && !shown(m).contains("编号:AP20240410100002"));
        }
    }

    /** Opens the withdrawal form from the withdrawals tab and waits for its figures. */
    private Activity applyForm(z_main m) {
        frag(m, zmerchant_fragement_checkout_list.class).findViewById(R.id.righttextaoc).performClick();
        Activity a = Robolectric.buildActivity(zmerchant_fragement_checkout_list_zapply_.class, shadowOf(m).getNextStartedActivityForResult().intent).setup().get();
        await("form", () -> ((TextView) a.findViewById(R.id.orderprice)).getText().length() > 0);
        return a;
    }

    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    @Test
    public void job18_requestsWithdrawalByEachPayoutType() {
        z_main m = tab(R.id.zmerchant_checkout);
        await("pending", () -> shown(m).contains("AP20240410100002"));
        Activity a = applyForm(m);
        assertTrue(shown(a), shown(a).contains("1200.00") && shown(a).contains("1140.00"));
        a.findViewById(R.id.surecpost).performClick();
        assertTrue(dialogText().contains("没有选择类型"));
        a.findViewById(R.id.type_array).performClick();
        pick(2);
        assertTrue(shown(a).contains("银行卡") && shown(a).contains("银行卡号"));
        a.findViewById(R.id.surecpost).performClick();
        assertTrue(dialogText().contains("没有选择银行类型"));
        a.findViewById(R.id.chosebank).performClick();
        pick(2);
        type(a, R.id.realname, "李四");
        type(a, R.id.bankcard, "6225880000001111");
        type(a, R.id.bankcard1, "6225880000001112");
        a.findViewById(R.id.surecpost).performClick();
        await("mismatch", () -> dialogText().contains("两次输入的银行卡号不一致"));
        type(a, R.id.bankcard1, "6225880000001111");
        a.findViewById(R.id.surecpost).performClick();
        await("requested", a::isFinishing);
        JsonObject ap = server.db.getAsJsonArray("applies").get(4).getAsJsonObject();
        assertEquals("3 招商银行 6225880000001111 1140.00 0.00", ap.get("applytype").getAsString() + " " + ap.get("bankname").getAsString() + " "
                + ap.get("bankcard").getAsString() + " " + ap.get("realprice").getAsString() + " " + merch().get("credit").getAsString());
        shadowOf(m).receiveResult(a.getIntent(), 1806, shadowOf(a).getResultIntent());
        await("new request listed", () -> shown(m).contains(ap.get("applyno").getAsString()));

        merch().addProperty("credit", "100.00");
        a = applyForm(m);
        a.findViewById(R.id.type_array).performClick();
        pick(1);
        type(a, R.id.realname, "李四");
        type(a, R.id.alipay, "lisi@example.com");
        type(a, R.id.alipay1, "lisi@example.com");
        a.findViewById(R.id.surecpost).performClick();
        await("alipay requested", a::isFinishing);
        assertEquals("lisi@example.com", server.db.getAsJsonArray("applies").get(5).getAsJsonObject().get("alipay").getAsString());

        merch().addProperty("credit", "100.00");
        a = applyForm(m);
        a.findViewById(R.id.type_array).performClick();
        pick(0);
        type(a, R.id.realname, "李四");
        a.findViewById(R.id.surecpost).performClick();
        await("wechat requested", a::isFinishing);
        assertEquals("1", server.db.getAsJsonArray("applies").get(6).getAsJsonObject().get("applytype").getAsString());

        a = applyForm(m);
        a.findViewById(R.id.type_array).performClick();
        pick(0);
        type(a, R.id.realname, "李四");
        a.findViewById(R.id.surecpost).performClick();
        await("nothing left", () -> dialogText().contains("没有可提现的金额"));
    }

    @Test
    public void job19_editsShopProfileAndLogoAndSeesCertification() throws Exception {
        z_main m = tab(R.id.zmerchant_member);
        await("profile", () -> shown(m).contains("示例旗舰店"));
        View f = frag(m, zmerchant_fragement_member.class);
        assertTrue(shown(m), shown(m).contains("通过") && shown(m).contains("merchant01") && shown(m).contains("广东省 广州市 天河区"));
        f.findViewById(R.id.logo).performClick();
        Intent req = shadowOf(m).getNextStartedActivityForResult().intent;
        Activity photo = Robolectric.buildActivity(zmerchant_fragement_member_photo_.class, req).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent gallery = shadowOf(photo).getNextStartedActivityForResult().intent;
        com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage img = new com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage(1);
        img.imagePath = new java.io.File("src/main/res/drawable/product_default.png").getAbsolutePath();
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", new java.util.ArrayList<>(java.util.Arrays.asList(img))));
        await("logo uploaded", photo::isFinishing);
        shadowOf(m).receiveResult(req, Activity.RESULT_OK, shadowOf(photo).getResultIntent());

        ((EditText) f.findViewById(R.id.merchname)).setText("");
        f.findViewById(R.id.dogettest).performClick();
        await("refusal", () -> shown(m).contains("请输入商户名称"));
        ((EditText) f.findViewById(R.id.merchname)).setText("示例数码旗舰店");
        ((EditText) f.findViewById(R.id.desc)).setText("正品保障，七天无理由退货");
        f.findViewById(R.id.selectcatetory).performClick();
        pick(1);
        f.findViewById(R.id.relativeregion).performClick();
        pick(0, 0, 1);
        String region = ((TextView) f.findViewById(R.id.relativeregion)).getText().toString();
        f.findViewById(R.id.dogettest).performClick();
        await("saved", () -> merch().get("merchname").getAsString().equals("示例数码旗舰店"));
        JsonObject mc = merch();
        assertEquals("正品保障，七天无理由退货 2 " + region, mc.get("desc").getAsString() + " " + mc.get("cateid").getAsString() + " " + mc.get("relativeregion").getAsString());
        assertTrue(mc.get("logo").getAsString().startsWith("images/upload_"));
        assertEquals("[\"images/license.png\"]", mc.get("relativeimg01").toString());

        mc.addProperty("status", "2");
        mc.addProperty("denyreason", "营业执照已过期");
        f.findViewById(R.id.doreloadtest).performClick();
        await("certification refused", () -> shown(m).contains("营业执照已过期"));
    }

    /** Presses "立即更新" in the update offer shown last and returns the URL the download manager fetches. */
    private static String download() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.DownloadManager dm = (android.app.DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager sdm = shadowOf(dm);
        return shadowOf(sdm.getRequest(sdm.getRequestCount() - 1)).getUri().toString();
    }

    @Test
    public void job21_offersUpdateAndMerchantAppDownload() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        server.db.getAsJsonObject("appversion").addProperty("version", 132);
        server.db.getAsJsonObject("appversion").addProperty("versionname", "1.3.2");
        Robolectric.buildActivity(com.melvomex.tpshop.aazmerchant.activity.zmerchant_user_login_.class).setup();
        await("update offer", () -> dialogText().contains("发现新版本 1.3.2"));
        assertTrue(dialogText().contains("优化购物体验"));
        assertEquals(server.base + "/attachment/download/tpshopmanager.apk", download());

        loginFront("13800000000", "123456");
        server.db.getAsJsonArray("merchs").get(1).getAsJsonObject().addProperty("status", "1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse.gotolinkparse(host, "android_merchant_register");
        Activity reg = next(host, zmerchant_user_tregister_.class);
        await("approved shop", () -> reg.findViewById(R.id.downloadnow).isShown());
        reg.findViewById(R.id.downloadnow).performClick();
        await("merchant app offer", () -> dialogText().contains("下载商户版"));
        assertEquals(server.base + "/attachment/download/tpshopmanager.apk", download());
    }
}

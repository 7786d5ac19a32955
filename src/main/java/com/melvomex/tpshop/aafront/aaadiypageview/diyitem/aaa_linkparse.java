/*
 * Turns a link string from configured pages into an in-app action: opening an activity, showing a
 * web page, placing a phone call, logging out or deleting the account. gotolinkparse tests the
 * string in a fixed order: exact keyword and path matches first, then an http/https prefix, then a
 * tel: pattern, then regex patterns that pull a numeric id into an Intent extra. If nothing
 * matches, it shows a toast. Many branches first pass through checkLogin, which sends a logged-out
 * user to the login page and makes the caller stop. Phone calls go through calltelnow, which
 * requests the call permission before callnow fires the call Intent.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aaaaglobal.camerutill;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.user_session;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.front_aboutus_;
import com.melvomex.tpshop.aafront.activity.front_diypage_;
import com.melvomex.tpshop.aafront.activity.front_fragement_home_category_single_;
import com.melvomex.tpshop.aafront.activity.front_location_;
import com.melvomex.tpshop.aafront.activity.front_mycard_;
import com.melvomex.tpshop.aafront.activity.front_myorder_center_;
import com.melvomex.tpshop.aafront.activity.front_myorder_center_specifystatus_;
import com.melvomex.tpshop.aafront.activity.front_pay_;
import com.melvomex.tpshop.aafront.activity.front_product_detail_;
import com.melvomex.tpshop.aafront.activity.front_product_search_;
import com.melvomex.tpshop.aafront.activity.front_webview_;
import com.melvomex.tpshop.aafront.activity.front_zmember_charge_;
import com.melvomex.tpshop.aafront.activity.front_zmember_collect_;
import com.melvomex.tpshop.aafront.activity.front_zmember_coupon_doget_;
import com.melvomex.tpshop.aafront.activity.front_zmember_coupon_doget_switchcode_;
import com.melvomex.tpshop.aafront.activity.front_zmember_coupon_my_;
import com.melvomex.tpshop.aafront.activity.front_zmember_login_;
import com.melvomex.tpshop.aafront.activity.front_zmember_moneylog_;
import com.melvomex.tpshop.aafront.activity.front_zzaddresslist_;
import com.melvomex.tpshop.aafront.activity.front_zzmypubcar_add_;
import com.melvomex.tpshop.aafront.activity.front_zzmypubcar_search_;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_user_login_;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_user_tregister_;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.utils.mytoast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Holds only static helpers that take the caller's Context for each action; the class has no state
 * of its own beyond that.
 */
public class aaa_linkparse {
        /**
         * The first matching branch returns, so the order of checks decides the outcome. For
         * example, "/pages/order/index" hits its exact branch and opens the order center, while
         * "/pages/order/index?status=2" matches no exact string and is only caught later by the
         * status regex.
         */
        public static void gotolinkparse( final Context contextref, String url){
                // Empty input ends the method with no toast and no navigation.
                if(mystring.isEmpty(url)) {
                        return;
                }
                // Exact equals comparisons: a trailing slash or an extra query parameter makes
                // these strings miss and fall through to the later checks.
                if(url.equals("/pages/shop/caregory/index")) {
                        Intent intenstart = new Intent(contextref, front_fragement_home_category_single_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if(url.equals("/pages/member/log/index")) {
                        Intent intenstart = new Intent(contextref, front_zmember_moneylog_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if(url.equals("/pages/member/recharge/index")) {
                        Intent intenstart = new Intent(contextref, front_zmember_charge_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if(url.equals("/pages/index/index")) {
                        Intent m_intent  = new Intent(contextref, f_main.class);
                        // NEW_TASK lets this start succeed even when the Context is not an
                        // Activity, and it does so only for the home screen.
                        m_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        contextref.startActivity(m_intent);
                        return;
                }
                if(url.equals("/pages/goods/index/index")) {
                        Intent intenstart = new Intent(contextref, front_product_search_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                // Each flag variant is matched as a whole string, so
                // "/pages/goods/index/index?ishot=1&isnew=1" equals none of them and, failing
                // every later pattern, ends at the toast.
                if(url.equals("/pages/goods/index/index?isrecommand=1")) {
                        Intent intenstart = new Intent(contextref, front_product_search_.class);
                        intenstart.putExtra("isrecommand","1");
                        contextref.startActivity(intenstart);
                        return;
                }
                if(url.equals("/pages/goods/index/index?ishot=1")) {
                        Intent intenstart = new Intent(contextref, front_product_search_.class);
                        intenstart.putExtra("ishot","1");
                        contextref.startActivity(intenstart);
                        return;
                }
                if(url.equals("/pages/goods/index/index?isnew=1")) {
                        Intent intenstart = new Intent(contextref, front_product_search_.class);
                        intenstart.putExtra("isnew","1");
                        contextref.startActivity(intenstart);
                        return;
                }
                if(url.equals("/pages/goods/index/index?issendfree=1")) {
                        Intent intenstart = new Intent(contextref, front_product_search_.class);
                        intenstart.putExtra("issendfree","1");
                        contextref.startActivity(intenstart);
                        return;
                }
                if(url.equals("/pages/goods/index/index?istime=1")) {
                        Intent intenstart = new Intent(contextref, front_product_search_.class);
                        intenstart.putExtra("istime","1");
                        contextref.startActivity(intenstart);
                        return;
                }
                // Plain keywords, not paths, name app-only screens and actions that have no web
                // page counterpart.
                if (url.equals("android_merchant_center")) {
                        Intent intenstart = new Intent(contextref, z_main.class);
                        contextref.startActivity(intenstart);
                        return;
                }

                if (url.equals("android_merchant_login")) {
                        Intent intenstart = new Intent(contextref, zmerchant_user_login_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("android_merchant_register")) {
                        // Registration is gated on front-end login; the needopenid extra is passed
                        // to the registration screen as the string "yes".
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, zmerchant_user_tregister_.class);
                        intenstart.putExtra("needopenid","yes");
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("android_aboutus")) {//关于我们
                        Intent intenstart = new Intent(contextref, front_aboutus_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("android_switchuser")) {//切换账号按钮
                        Intent intenstart = new Intent(contextref, front_zmember_login_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("androidlocation")) {//选择地址
                        Intent intenstart = new Intent(contextref, front_location_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("androidpay")) {

                        Intent intenstart = new Intent(contextref, front_pay_.class);
                        contextref.startActivity(intenstart);

                        return;
                }

                if (url.equals("mycamer")) {

                        Intent intenstart = new Intent(contextref, camerutill.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("android_loginout")) {

                        // Login state is cleared before the two broadcasts, so receivers that
                        // react to login or cart changes already see the logged-out state.
                        myapplication.getInstance().exit_login_front();
                        contextref.sendBroadcast(new Intent("com.melvomex.tpshop.login_change"));
                        contextref.sendBroadcast(new Intent("com.melvomex.tpshop.shoprcart_change"));
                        return;
                }
                if (url.equals("android_destroyaccount")) {
                        // Shows a confirmation dialog first; nothing is deleted unless the user
                        // accepts.
                        destroyaccount(contextref);
                        return;
                }
                if (url.equals("/pages/member/address/index")) {//收货地址
                        // The same gate repeats in each member branch: if checkLogin returns false
                        // it has already opened the login screen, and the branch returns without
                        // starting its own target.
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zzaddresslist_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/pages/order/index")) { //订单中心
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_myorder_center_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/pages/sale/coupon/my/index/index")) { //我的优惠券
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zmember_coupon_my_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/pages/member/favorite/index")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zmember_collect_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/pages/sale/coupon/index/index")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zmember_coupon_doget_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/pages/member/membercard/index")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_mycard_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/dividend/pages/switchcode/index")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zmember_coupon_doget_switchcode_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/dividend/pages/addcar/index")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zzmypubcar_add_.class);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/dividend/pages/mypubcar/index")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zzmypubcar_search_.class);
                        // This path and the carmarket path with openid=yes build the same Intent,
                        // so both open the search screen limited by the openid flag.
                        intenstart.putExtra("openid","yes");
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/dividend/pages/carmarket/index?openid=yes")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zzmypubcar_search_.class);
                        intenstart.putExtra("openid","yes");
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/dividend/pages/carmarket/index")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zzmypubcar_search_.class);
                        // CLEAR_TOP makes Android finish any activities stacked above an existing
                        // instance of the search screen in the task, instead of piling another
                        // copy on top.
                        intenstart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/dividend/pages/mypubcar/index_nohistory")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zzmypubcar_search_.class);
                        intenstart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intenstart.putExtra("openid","yes");
                        contextref.startActivity(intenstart);
                        return;
                }
                if (url.equals("/dividend/pages/mypubcar/index_nohistory_offsale")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zzmypubcar_search_.class);
                        intenstart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intenstart.putExtra("openid","yes");
                        // Adds onsale "no" to the mypubcar_nohistory setup, so the same search
                        // screen is opened for off-sale entries.
                        intenstart.putExtra("onsale","no");
                        contextref.startActivity(intenstart);
                        return;
                }

                if (url.equals("/dividend/pages/carmarket/index_nohistory")) {
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_zzmypubcar_search_.class);
                        intenstart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        contextref.startActivity(intenstart);
                        return;
                }

                // http
                if (url.startsWith("http://")||url.startsWith("https://")) {
                        // Checked before the tel: and regex branches, so a full web URL that
                        // happens to contain an app path still opens in the in-app web view with
                        // the whole URL as the myurl extra.
                        Intent intenstart = new Intent(contextref, front_webview_.class);
                        intenstart.putExtra("myurl", url);
                        contextref.startActivity(intenstart);
                        return;
                }
                // The lazy group runs up to the end-of-input anchor, so it captures everything
                // after the prefix: "tel:123-45" yields "123-45", and "tel:" alone yields an empty
                // number.
                Pattern patternhttp = Pattern.compile("^tel:(.*?)$");
                Matcher matchertel = patternhttp.matcher(url);
                if (matchertel.find()) {
                        calltelnow(contextref,matchertel.group(1));
                        return;
                }

                // find() matches anywhere in the string, and the digit group may be empty:
                // "/pages/goods/index/index?cate=12" passes categoryid "12", while "...?cate="
                // passes an empty string.
                Pattern patterncate = Pattern.compile("/pages/goods/index/index\\?cate=(\\d*)");
                Matcher mather = patterncate.matcher(url);
                if (mather.find()) {
                        String cateid = mather.group(1);
                        Intent intenstart = new Intent(contextref, front_product_search_.class);
                        intenstart.putExtra("categoryid", cateid);
                        contextref.startActivity(intenstart);
                        return;
                }


                // For "/pages/goods/detail/index?id=42" the group is "42", and it is passed as the
                // string extra goodsID, not parsed to a number.
                Pattern patterndetail = Pattern.compile("/pages/goods/detail/index\\?id=(\\d*)");
                Matcher matherdetail = patterndetail.matcher(url);
                if (matherdetail.find()) {
                        String goodsid = matherdetail.group(1);

                        Intent intenstart = new Intent(contextref, front_product_detail_.class);
                        intenstart.putExtra("goodsID", goodsid);
                        contextref.startActivity(intenstart);
                        return;
                }
                //order/index?status=1
                Pattern patternorderstatus = Pattern.compile("/pages/order/index\\?status=(\\d*)");
                // The status digits are captured before the login gate. A logged-out user gets the
                // login screen, and the captured status is discarded.
                Matcher matherorderstatus = patternorderstatus.matcher(url);
                if (matherorderstatus.find()) {
                        String statusstring = matherorderstatus.group(1);
                        if(checkLogin(contextref) == false) {
                                return;
                        }
                        Intent intenstart = new Intent(contextref, front_myorder_center_specifystatus_.class);
                        intenstart.putExtra("statusstring", statusstring);
                        contextref.startActivity(intenstart);
                        return;

                }
                // {"pageid":"17","title":"","link":"/pages/custom/index?pageid=17"}
                Pattern patterncustomdiy = Pattern.compile("/pages/custom/index\\?pageid=(\\d*)");
                // Opens another configured page by id, so one configured page can link to another;
                // "/pages/custom/index?pageid=17" passes custompageid "17".
                Matcher matherpatterncustomdiy = patterncustomdiy.matcher(url);
                if (matherpatterncustomdiy.find()) {
                        String custompageid = matherpatterncustomdiy.group(1);
                        Intent intenstart = new Intent(contextref, front_diypage_.class);
                        intenstart.putExtra("custompageid", custompageid);
                        contextref.startActivity(intenstart);
                        return;
                }
                // Reached only when every branch above has missed; it gives the user a toast and
                // starts nothing.
                mytoast.showToast(contextref,"请到后台填写相关地址 没有解析到相关url实现");

        }


        /**
         * Places the call directly with ACTION_CALL rather than opening the dialer. Any exception
         * from the start, such as a missing permission or no handler, is logged instead of thrown.
         */
        public static void callnow(Context contextref,String telnummber){
                try {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + telnummber);
                        intent.setData(data);
                        contextref.startActivity(intent);
                }catch (Exception e){
                        exceptionlog.sendexception(e);
                }

        }

        /**
         * Calls right away when CALL_PHONE is already held; otherwise the call happens only inside
         * the permission callback, so it runs later and only after a full grant.
         */
        public static void calltelnow(final Context   frontactivity, final String telnumber){
                 Context ctx=frontactivity;
                 String number=telnumber;

                if(XXPermissions.isGranted(ctx, Manifest.permission.CALL_PHONE)){
                        callnow(ctx,number);
                }else {
                        // The request is asynchronous, so the Context and number are captured in
                        // final locals for use by the callback.
                        XXPermissions.with(ctx).permission(Manifest.permission.CALL_PHONE).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                        // When the grant is partial, only a toast is shown and no
                                        // call is placed.
                                        if(all){
                                                callnow(ctx,number);
                                                mytoast.showToast(ctx,"已授权");
                                        }else {
                                                mytoast.showToast(ctx,"获取部分权限成功，但部分权限未正常授予");
                                        }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                        // A permanent denial can no longer be asked for in-app, so
                                        // the user is sent to the system settings page for this
                                        // app's permissions.
                                        if(never){
                                                mytoast.showToast(ctx,"被永久拒绝授权，请手动授予播打电话权限");
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(ctx,permissions);
                                        }else {
                                                mytoast.showToast(ctx,"获取打电话权限失败");
                                        }
                                }
                        });
                }




        }




        /**
         * Confirm dialog, then a POST with the current user's id, then logout on success. The
         * dialog is shown only when the Context is still valid, so an invalid one leaves the
         * method silent.
         */
        public static void destroyaccount(final Context contextref) {

                // Read before the dialog opens, so the id sent is the one for the session at the
                // time of the call.
                final user_session user = myapplication.getInstance().get_front_user();


                if(myutill.isvalidcontext(contextref)) {
                        zfront_commondialog dialogTips = new zfront_commondialog(contextref, "提示", "确认要注销账号吗 注销账号后不可使用");
                        dialogTips.setOnAcceptButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        final RequestParams parmas = new RequestParams();
                                        // The server receives the user id under the parameter name
                                        // destroyaccount.
                                        parmas.put("destroyaccount", user.id);
                                        query.dopostapplydialog(contextref, parmas, "http://api.example/app/ewei_shopv2_api.php?i=3&r=wxapp.androidestroyaccount", new query_json_dialog() {
                                                @Override
                                                public void onRespone(String rawresult, JSONObject mjson, querysttaus success, String dialogmsg, RequestParams myrequestPrams) {
                                                        // On success the notice dialog depends on the
                                                        // Context still being valid, but the logout and both
                                                        // broadcasts run either way, so local state is
                                                        // cleared even if the screen is gone.
                                                        if (success == querysttaus.success) {
                                                                if(myutill.isvalidcontext(contextref)) {
                                                                        final zfront_commondialog dialogTips = new zfront_commondialog(contextref, "提示", "账号已经注销成功");
                                                                        dialogTips.addCancelButton("取消");
                                                                        dialogTips.show();
                                                              }
                                                                myapplication.getInstance().exit_login_front();
                                                                contextref.sendBroadcast(new Intent("com.melvomex.tpshop.login_change"));
                                                                contextref.sendBroadcast(new Intent("com.melvomex.tpshop.shoprcart_change"));
                                                        }


                                                        // A fail status shows the raw server response text
                                                        // as the dialog message.
                                                        if (success == querysttaus.fail) {
                                                                if(myutill.isvalidcontext(contextref)) {
                                                                        final zfront_commondialog dialogTips = new zfront_commondialog(contextref, "提示", rawresult);
                                                                        dialogTips.addCancelButton("取消");
                                                                        dialogTips.show();
                                                                }
                                                        }
                                                }
                                        }, new query_fail() {
                                                // Transport-level failures only show the raw result
                                                // as a toast; login state is left unchanged.
                                                @Override
                                                public void onRespone(String rawresult, int responsecode) {
                                                        mytoast.showToast(contextref, rawresult);
                                                }
                                        }, new query_json_parseexception() {
                                                // A response that cannot be parsed is logged with
                                                // the request parameters, and a generic data error
                                                // alert is shown.
                                                @Override
                                                public void onParseError(Exception e, String rawresult, RequestParams myrequestPrams) {
                                                        exceptionlog.sendloagtophp(e, rawresult, myrequestPrams, "好像不用记录");
                                                        myutill.global_alert_json_data_error(contextref, e);
                                                        e.printStackTrace();
                                                }
                                        });


                                }
                        });

                        // The cancel button is added after the accept listener, so the dialog
                        // offers both choices before it is shown.
                        dialogTips.addCancelButton("取消");
                        dialogTips.show();
                }
        }

        /**
         * Starts the login screen with no flags or extras; callers decide whether to abort their
         * own navigation.
         */
        public static void toLoginPage(Context context) {
                Intent it = new Intent(context, front_zmember_login_.class);
                context.startActivity(it);
        }

        /**
         * Returns true only when the front-end user is logged in. The false path already starts
         * the login screen, so callers just return.
         */
        public static boolean checkLogin(Context context) {
                if (!myapplication.getInstance().is_logined_front)
                {
                        toLoginPage(context);
                        return false;
                }
                return true;
        }


        /**
         * Only shows the not-logged-in toast; unlike checkLogin it does not navigate anywhere.
         */
        public static void showToastUnLogin(Context context) {
                mytoast.showToast(context, "你还没有进入平台");
        }
                 /**
                  * Opens the same search screen that path links use, but passes free text as the
                  * keywords extra instead of a flag or category.
                  */
                 public static void gotolinksearch(Context context, String searchkey) {
                        Intent intenstart = new Intent(context, front_product_search_.class);
                         intenstart.putExtra("keywords",searchkey);
                        context.startActivity(intenstart);
                }

        /**
         * The merchant id is turned into a string before it is put in the Intent, matching the
         * string extras the search screen gets elsewhere.
         */
        public static void gotolinksearchmerchant(Context context, int merchid) {
                Intent intenstart = new Intent(context, front_product_search_.class);
                intenstart.putExtra("merchid",""+merchid);
                context.startActivity(intenstart);
        }
}

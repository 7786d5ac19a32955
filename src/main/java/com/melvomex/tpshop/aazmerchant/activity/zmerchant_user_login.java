/*
 * Drives the merchant login screen: a username and password form and a code-based login both post
 * to the backend, and on success they store the returned merchant user in the application
 * singleton, broadcast a login-change action, and open z_main before finishing. A broadcast
 * receiver registered in onCreate and removed in onDestroy picks up a code the application has
 * stored and starts the code login. The code and isdebug fields carry state from the click
 * handlers and the receiver into dowechatlogin. On creation, and again after a proxy switch,
 * checkappupdate asks the server whether a newer build exists and, once permissions are granted,
 * hands the download details to AppUpdateUtils.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_update;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_user;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;

import java.util.List;

import org.json.JSONObject;

public class zmerchant_user_login extends merchantbaseactivity {

    EditText edit_phone_num;
    EditText edit_password;
    TextView btnLogin; // 立即登录
    TextView dodebugproxy;
    TextView doregistermerchant; // 商家注册
    ImageView wxloginnow;
    ImageView wxloginnowtest;
    /**
     * Counts taps on the proxy toggle. Starting from 1, the first switch needs two taps; later
     * switches need three, because the count resets to 0 after each switch.
     */
    public int debugcount = 1;
    /**
     * Sent with the code login. The wxloginnow button sets it to false and the wxloginnowtest
     * button sets it to true.
     */
    private boolean isdebug;
    /**
     * Filled by checkappupdate and read later by douupdatenowxx, so the download step depends on a
     * version check having succeeded first.
     */
    private model_update modelupdate;
    RelativeLayout topmasterdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_user_login);
        // Must come before any content view is set; the subclass sets the layout only after this
        // onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.melvomex.tpshop.login_wechat_manage");
        // Paired with the unregister in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        registerReceiver(mwechatlogin, filter);
        checkappupdate();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mwechatlogin);
    }
    wechatlogin mwechatlogin = new wechatlogin();
    /**
     * Login code shared by the receiver and the test button; dowechatlogin posts whatever value it
     * holds at the moment it is called.
     */
    private String code = "";
    class wechatlogin extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Copies the code the application singleton holds when the broadcast arrives, then
            // starts the code login with it.
            if(action.equals("com.melvomex.tpshop.login_wechat_manage")) {
                code = myapplication.getInstance().wechatlogincode;
                dowechatlogin();
            }
        }
    }
    /**
     * Posts code and isdebug to the code-login endpoint. The success path matches the password
     * login below: result.data is parsed into model_zmerch_user.
     */
    private void dowechatlogin(){
        final zmerchant_user_login ctx = this;
        showLoadingToast(this,"登入中");
        RequestParams param = new RequestParams();
        param.put("code", code);
        param.put("isdebug", isdebug);

        query.dopostapplydialog(this,param, "http://backend.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.login.androidwechatloginmerchant", new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject obj, querysttaus stts, String url, RequestParams reqparams) {
                hideLoadingToast(ctx);
                // Success and fail are checked independently; any other status closes the loading
                // toast and does nothing else.
                if(stts == querysttaus.success){
                    Gson gson = new Gson();
                    try{
                        // A missing key or a mapping error jumps to the catch, which reports the
                        // failure but leaves the user on this screen without navigating.
                        JSONObject d = (JSONObject)obj.getJSONObject("result");
                        JSONObject dd = d.getJSONObject("data");
                        model_zmerch_user mmu = gson.fromJson(dd.toString(), model_zmerch_user.class);
                        myapplication.getInstance().set_merch_user(mmu);
                        // Lets screens listening for this action react to the new merchant user
                        // before this screen finishes.
                        sendBroadcast(new Intent("com.melvomex.tpshop.login_change_merch" ));
                        showToast("登录成功");
                        loginSuccess();
                    }catch (Exception e){
                        exceptionlog.sendloagtophp(e,url,reqparams,obj.toString());
                        e.printStackTrace();
                    }
                }
                if(stts == querysttaus.fail){
                    // The response can arrive after the activity is gone, so the dialog is shown
                    // only when myutill still considers the context usable.
                    if(myutill.isvalidcontext(ctx)){
                        zfront_commondialog dialog = new zfront_commondialog(ctx,"提示", msg);
                        dialog.addCancelButton("取消");
                        dialog.show();
                    }

                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int code) {
                // On a transport failure the loading toast is closed and the message is shown as a
                // toast rather than a dialog.
                hideLoadingToast(ctx);
                showToast(msg);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String str, RequestParams reqparams) {
                // Reports the unparsable body with its request parameters, then shows the shared
                // data-error alert.
                exceptionlog.sendloagtophp(ex,str,reqparams,"好像不用记录");
                myutill.global_alert_json_data_error(ctx,ex);
                ex.printStackTrace();
            }
        });
    }

    @Override
    public void init() {
        super.init();
    }

    //初始化数据
    @Override
    public void initData() {
    }

    //初始化子组件
    @Override
    public void initSubViews() {
        // Unless constants.keepdefaulttext is set, any text the layout preloads into both fields
        // is cleared.
        if(!constants.keepdefaulttext){
            edit_phone_num.setText("");
            edit_password.setText("");
        }
    }

    //事件处理
    @Override
    public void initEvent() {
    }

    //页面点击事件处理
    public static int dkkks = 1;
    public void onViewClick(View view) {
        if (view.getId() == R.id.dodebugproxy) {
            // From the initial 1, one tap gives 2 and a second gives 3, which flips the domain and
            // resets the count to 0, so each later flip takes three taps.
            debugcount++;
            if (debugcount >= 3) {
                debugcount = 0;
                // Toggles constants.replace_domain between two hosts: the first host becomes the
                // second, and any other value, including the second, becomes the first.
                if (constants.replace_domain.equals("android.primary.example")) {
                    constants.replace_domain = "android.testing.example";
                    showToast("已切换成代理android.testing.example");
                    // 网页地址变化了要重复检查一次版本信息
                    checkappupdate();
                } else {
                    constants.replace_domain = "android.primary.example";
                    showToast("已切换成代理android.primary.example");
                    // 网页地址变化了要重复检查一次版本信息
                    checkappupdate();
                }
            }
        }
        //商家注册
        if(view.getId() == R.id.doregistermerchant){
            Intent intent = new Intent(this, zmerchant_user_tregister_.class);
            startActivity(intent);
        }
        if(view.getId() == R.id.btn_loginnow){

            // An empty field stops the request here and shows the error on that field. The phone
            // check runs first, so only one error appears per tap.
            if (mystring.isEditEmpty(edit_phone_num)) {
                edit_phone_num.setError(Html.fromHtml("<font color='red'>" + getString(R.string.login_phone_number_null) + "</font>"));//这里写提示信息
                return;
            }

            if (mystring.isEditEmpty(edit_password)) {
                edit_password.setError(Html.fromHtml("<font color='red'>" + getString(R.string.login_password_null) + "</font>"));//这里写提示信息
                return;
            }

            //网络请求登录
            final zmerchant_user_login ctx = this;
            showLoadingToast(this,"正在登录...");

            // Field text is sent exactly as entered, without trimming.
            RequestParams param = new RequestParams();
            param.put("username", edit_phone_num.getText().toString());
            param.put("password", edit_password.getText().toString());
            query.dopostapplydialog(this,param, "https://backend.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.login.applogin", new query_json_dialog() {
                @Override
                public void onRespone(String msg, JSONObject obj, querysttaus stts, String url, RequestParams reqparams) {
                    hideLoadingToast(ctx);
                    // Same handling as dowechatlogin: parse result.data, store the user in the
                    // application singleton, broadcast, then open the main screen.
                    if(stts == querysttaus.success){
                        Gson gson = new Gson();
                        try{
                            JSONObject d = (JSONObject)obj.getJSONObject("result");
                            JSONObject dd = d.getJSONObject("data");
                            model_zmerch_user mmu = gson.fromJson(dd.toString(), model_zmerch_user.class);
                            myapplication.getInstance().set_merch_user(mmu);
                            sendBroadcast(new Intent("com.melvomex.tpshop.login_change_merch" ));
                            showToast("登录成功");
                            loginSuccess();
                        }catch (Exception e){
                            exceptionlog.sendloagtophp(e,url,reqparams,obj.toString());
                            e.printStackTrace();
                        }
                    }
                    if(stts == querysttaus.fail){
                        if(myutill.isvalidcontext(ctx)){
                            zmerchant_commondialog dialog = new zmerchant_commondialog(ctx,"提示", msg);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }

                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String msg, int code) {
                    hideLoadingToast(ctx);
                    showToast(msg);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception ex, String str, RequestParams reqparams) {
                    exceptionlog.sendloagtophp(ex,str,reqparams,"好像不用记录");
                    myutill.global_alert_json_data_error(ctx,ex);
                    ex.printStackTrace();
                }
            });

        }
        if (view.getId() == R.id.wxloginnow) {
            // Does not start a login itself. A code login happens only if the receiver later gets
            // its broadcast, and then it is sent with isdebug false.
            isdebug = false;
            getAppInfo();
            showToast("当前是前台版 请切换到 商家版使用微信进入");
        }
        if (view.getId() == R.id.wxloginnowtest) {
            isdebug = true;
            // The static counter keeps rising across instances of this screen: from the initial 1,
            // the first tap sends nsdk2 and the next sends nsdk3.
            dkkks++;
            code = "nsdk"+String.valueOf(dkkks);
            dowechatlogin();
        }
    }

    //页面Activity跳转
    private void loginSuccess() {
        //登入成功后跳入主页面
        Intent intent = new Intent();
        // Opens z_main and finishes this activity so Back does not return to the login form.
        intent.setClass(this, z_main.class);
        startActivity(intent);

        //关闭当前登录页
        finish();
    }

    /**
     * Returns this app's package name, or null if the package-info lookup throws.
     */
    private String getAppInfo() {
        try {
                String pkName = this.getPackageName();
                String versionName = this.getPackageManager().getPackageInfo(
                        pkName, 0).versionName;
                int versionCode = this.getPackageManager()
                        .getPackageInfo(pkName, 0).versionCode;
                 return pkName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sends a fixed version parameter and a source tag. The whole reply is mapped onto
     * model_update, and doupdatenow is called only when needupdate is true.
     */
    public void checkappupdate(){
        RequestParams params1 = new RequestParams();
        params1.put("paramsversion",131);
        params1.put("getsource","manager");
        final zmerchant_user_login ctx = this;
        query.dopostapplydialog(this,params1, "https://backend.example/appversion.php", new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject obj,querysttaus stts,String url,RequestParams reqparams) {
                if(stts == querysttaus.success){
                    try{
                        Gson gsonupdate = new Gson();

                        String xxx = obj.toString();
                        modelupdate = gsonupdate.fromJson(xxx, model_update.class);
                        // A parse failure is reported and shown as the data-error alert, and no
                        // update starts.
                        if(modelupdate.needupdate){
                            doupdatenow();
                        }
                    }catch (Exception e){
                        exceptionlog.sendloagtophp(e,url,reqparams,obj.toString());
                        myutill.global_alert_json_data_error(ctx,e);
                        e.printStackTrace();
                    }
                }
                if(stts == querysttaus.fail){
                    if(myutill.isvalidcontext(ctx)){
                        zmerchant_commondialog dialog = new zmerchant_commondialog(ctx,"提示", msg);
                        dialog.addCancelButton("取消");
                        dialog.show();
                    }

                }
            }
        }, new query_fail() {
            // Transport failures of the version check are ignored without any message.
            @Override
            public void onRespone(String msg, int code) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String str, RequestParams reqparams) {
                exceptionlog.sendloagtophp(ex,str,reqparams,"好像不用记录");
                myutill.global_alert_json_data_error(ctx,ex);
                ex.printStackTrace();
            }
        });
    }
    private void doupdatenow(){

        // If the permissions are already granted, the download starts at once; otherwise the
        // request below decides what happens.
        if (XXPermissions.isGranted(this, Permission.REQUEST_INSTALL_PACKAGES, Permission.READ_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            douupdatenowxx();
        } else {
            final zmerchant_user_login ctx = this;

            XXPermissions.with(this)
                    // 申请安装包权限
                    .permission(Permission.REQUEST_INSTALL_PACKAGES, Permission.READ_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some permissions were granted; the update
                            // then stops with a toast.
                            if (all) {
                                showToast("已授权");//获取相关权限成功
                                douupdatenowxx();
                            } else {
                                showToast("无法安装 没有授权");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                            // After a permanent denial the system settings page for these
                            // permissions is opened, because requesting again would not show a
                            // prompt.
                            if (never) {
                                showToast("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity((Context) ctx, permissions);
                            } else {
                                showToast("获取权限失败");
                            }
                        }
                    });
        }

    }
    private void douupdatenowxx(){
        // Maps the stored model_update (apk url, version code and name, change log) onto
        // DownloadInfo and lets AppUpdateUtils run its update flow.
        final DownloadInfo downloadInfo = new DownloadInfo().setApkUrl(modelupdate.downloadpath)
                .setProdVersionCode(modelupdate.version)
                .setProdVersionName(modelupdate.versionname)
                .setUpdateLog(modelupdate.versionupdatecontent);
        AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
    }

}

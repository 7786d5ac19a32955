/*
 * Shop-member login screen that signs in with a phone number and password, or with a WeChat code,
 * then stores the returned session in the application object and broadcasts the change. Layout
 * clicks arrive in onClickListener, which dispatches by view id to password login, registration,
 * the two agreement links, closing the screen, and a tap counter that switches the proxy domain.
 * loadaggrement fills the agreement links from a page-layout response, so they stay empty strings
 * until that request succeeds. A receiver registered in onCreate and removed in onDestroy takes
 * the WeChat code and runs the backend step. Both login paths end in loginSuccess, which either
 * returns a result to the caller or opens the main screen.
 */
package com.melvomex.tpshop.aafront.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.user_session;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.model.diypage.diyitem;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.my_ritchtexteditor_content;
import com.melvomex.tpshop.aafront.model.diypage.my_ritchtexteditor_params;
import com.melvomex.tpshop.aafront.model.diypage.my_ritchtexteditor_style;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshopfront.wxapi.WxLoginfront;

import org.json.JSONObject;

public class front_zmember_login extends front_spbase {
    /**
     * The view fields are assigned by the subclass's onViewChanged only after setContentView, so
     * they are still null while this class's onCreate runs.
     */
    EditText edit_phone_numxxx;
    TextView seelicensenow; //读取阅读协议
    TextView seelicensenow2; //读取阅读协议2
    TextView dodebugproxy;
    EditText edit_passwordxxx;
    TextView btn_loginxdd;
    TextView txt_registerkkd;
    TextView txtForgetPwd;
    TextView qqIconTxt;
    TextView wxIconTxt;
    ImageView wxloginnow;
    ImageView returnbacknow;
    TextView thirdlogin;

    /**
     * Tap counter for the thirdlogin view: starting at 1, the first switch happens on the second
     * tap; after the reset to 0, each later switch takes three taps.
     */
    public int debugcount=1;
    /**
     * Set in onCreate when the launching intent has a non-null "needreturn" extra; loginSuccess
     * uses it to choose between returning a result and opening the main screen.
     */
    public boolean needreturnprevpage=false;//需不需要回到上一页
    /**
     * WeChat code that the receiver copies from the application object just before dowechatlogin
     * posts it.
     */
    private String code = "";
    /**
     * Link targets for the two agreement text views, written by loadaggrement from the richtext
     * item's link and link2.
     */
    public String linkparsed="";
    public String linkparsed2="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_zmember_login);
        // A window feature must be requested before any content is set; the layout is set only
        // after this onCreate returns, so the order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 注册一个广播
        IntentFilter filter = new IntentFilter("com.melvomex.tpshop.login_wechat_front");
        // Registered here and unregistered in onDestroy with the same receiver object; the two
        // calls must stay paired.
        registerReceiver(mwechatlogin, filter);


        if(this.getIntent()!=null){
           // Any non-null value turns on the return-to-caller mode; the value itself is never
           // read.
           if( this.getIntent().getStringExtra("needreturn") !=null){
               needreturnprevpage=true;
           }
        }



    }


    //微信登录,第二步，后台
    private void dowechatlogin() {
        // Second WeChat step: posts the stored code to the backend and handles the reply exactly
        // as password login does.
        RequestParams param = new RequestParams();
        param.put("code", code);
        showLoadingToast(this, "登入中");
        final Context ctx = this;
        query.dopostapplydialog(this, param, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=wxapp.androidwechatlogin", new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject jsonObject, querysttaus _querysttaus, String myurl, RequestParams params) {
                // Every callback hides the loading toast first, so it cannot stay on screen
                // whatever the outcome.
                hideLoadingToast(ctx);
                if (_querysttaus == querysttaus.success) {
                    try {
                        // The session is the "result" sub-object; a missing key or a mismatched
                        // shape throws into the catch, which reports the raw JSON and shows an
                        // alert while the stored user stays unchanged.
                        user_session aa = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), user_session.class);
                        myapplication.getInstance().set_front_user(aa);
                        // Broadcast only after the user has been stored, so receivers that read it
                        // from the application object see the new session.
                        sendBroadcast(new Intent("com.melvomex.tpshop.login_change"));
                        showToast("登录成功");
                        loginSuccess();

                    } catch (Exception ex) {
                        exceptionlog.sendloagtophp(ex, myurl, params, jsonObject.toString()); //原始返回给后台。
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }
                }

                if (_querysttaus == querysttaus.fail) {
                    // The dialog is shown only while the context is still valid, because the
                    // screen may have closed while the request was running.
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog dialog = new zfront_commondialog(ctx, "提示", msg);
                        dialog.addCancelButton("取消");
                        dialog.show();
                    }
                }
            }
        }, new query_fail() {  //服务器处理错误
            @Override
            public void onRespone(String msg, int code) {
                hideLoadingToast(ctx);
                // Request-level failure: only the message is shown, as a toast.
                showToast(msg);//服务器处理判断错误
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String jsonString, RequestParams rr) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, jsonString, rr, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        }
        );

    }


    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        // Unless the global flag keeps default text, both input fields start empty.
        if (!constants.keepdefaulttext) {
            edit_phone_numxxx.setText("");
            edit_passwordxxx.setText("");
        }
    }

    @Override
    public void initEvent() {
    }
    @Override
    public void initData() {
        // Starts the agreement-link request as soon as the screen's data is initialised.
        loadaggrement();
    }
    public void onForgetPwdClick(View view) {

    }

    public void onClickListener(View view) {
        // Each check is independent and compares the clicked view's id; a given view matches at
        // most one branch.
        if (view.getId() == R.id.returnbacknow) {
            this.finish();
        }

        if (view.getId() == R.id.seelicensenow) {
            aaa_linkparse.gotolinkparse(this, linkparsed);
        }

        if (view.getId() == R.id.seelicensenow2) {
            aaa_linkparse.gotolinkparse(this, linkparsed2);
        }

        if (view.getId() == R.id.thirdlogin) {
            // Example: counter 1 becomes 2 on the first tap, and the second tap makes it 3, which
            // switches the proxy and resets the counter to 0; the next switch then needs taps to
            // 1, 2 and 3.
            debugcount=debugcount+1;
            if(debugcount>=3){
                debugcount=0;
                // Flips the shared constants.replace_domain between the two proxy hosts. The
                // change is made on that shared field, so it reaches any other code that reads it.
                if(constants.replace_domain.equals("proxy1.example")==true){
                    constants.replace_domain="proxy2.example";
                    showToast("已切换成代理proxy2.example");
                }else{
                    constants.replace_domain="proxy1.example";
                    showToast("已切换成代理proxy1.example");
                }
            }
        }

        if (view.getId() == R.id.btn_loginxdd) {
            logintoplatform();
        }

        if (view.getId() == R.id.wxloginnow) {
            getAppInfo();
            // Starts WeChat sign-in only; the backend step runs later, when the wechatlogin
            // receiver gets its broadcast.
            Boolean aa = WxLoginfront.loginWx();
        }

        if (view.getId() == R.id.txt_registerkkd) {
            doreg();
        }
    }



    public void logintoplatform() {
        //先做本地验证
        if (mystring.isEditEmpty(edit_phone_numxxx)) {
            edit_phone_numxxx.setError(Html.fromHtml("<font color='red'>" + getString(R.string.login_phone_number_null) + "</font>"));
            return;
        }

        if (mystring.isEditEmpty(edit_passwordxxx)) {
            edit_passwordxxx.setError(Html.fromHtml("<font color='red'>" + getString(R.string.login_password_null) + "</font>"));
            return;
        }

        showLoadingToast(this, "正在登录...");
        RequestParams param = new RequestParams();
        // A fixed page value of 1 is sent along with the credentials.
        param.put("page", 1);
        param.put("username", edit_phone_numxxx.getText().toString());
        param.put("password", edit_passwordxxx.getText().toString());
        final Context ctx = this;
        query.dopostapplydialog(this, param, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=wxapp.androidlogin", new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject jsonObject, querysttaus _querysttaus, String myurl, RequestParams params) {
                hideLoadingToast(ctx);
                if (_querysttaus == querysttaus.success) {
                    try {
                        // Same success path as the WeChat login: parse "result", store the
                        // session, broadcast, then loginSuccess.
                        user_session aa = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), user_session.class);
                        myapplication.getInstance().set_front_user(aa);
                        sendBroadcast(new Intent("com.melvomex.tpshop.login_change"));
                        showToast("登录成功");

                        loginSuccess();

                    } catch (Exception ex) {
                        exceptionlog.sendloagtophp(ex, myurl, params, jsonObject.toString()); //原始返回给后台。
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }
                }

                if (_querysttaus == querysttaus.fail) {
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog dialog = new zfront_commondialog(ctx, "提示", msg);
                        dialog.addCancelButton("取消");
                        dialog.show();
                    }
                }
            }
        }, new query_fail() {  //服务器处理错误
            @Override
            public void onRespone(String msg, int code) {
                hideLoadingToast(ctx);
                showToast(msg);//服务器处理判断错误
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String jsonString, RequestParams rr) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, jsonString, rr, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        }
        );
    }


    private void loginSuccess() {
        // When the caller asked to be returned to, this screen sets result code 198889 with a
        // fixed extra and closes. Otherwise it opens the main screen and finishes, so Back does
        // not come back to login.
        if(needreturnprevpage==true) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("whatever", "whatever");
                    this.setResult(198889, mIntent);
                    this.finish();
        }else{
            Intent intent = new Intent();
            intent.setClass(this, f_main.class);
            startActivity(intent);
            finish();
        }
    }

    public void doreg() {
       // Opens registration without finishing, so Back returns to this login screen.
       Intent toregister = new Intent(front_zmember_login.this, front_zmember_register_.class);
        startActivity(toregister);
    }

    private String getAppInfo() {
        // Returns the package name, or null if the package lookup throws.
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            return pkName;
        } catch (Exception e) {
        }
        return null;
    }

    //获取diy上的地址
    public void loadaggrement() {
        final Context ctx = this;
        RequestParams param = new RequestParams();
        // Fetches the page layout; only the "diypageandroid" object is parsed, into diyitem.
        query.dopost( this, param, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=diypage&comefrom=wxapp&merchid=&authkey&type=44", new query_json() {
            @Override
            public void onRespone(String msg, JSONObject jsonObject, String myurl, RequestParams params) {
                Gson gson = new Gson();
                diyitem myitems = null;
                boolean hassuccess = false;
                try {
                    // A parse failure is reported and alerted, and hassuccess stays false, so the
                    // item loop is skipped.
                    myitems = gson.fromJson(jsonObject.getJSONObject("diypageandroid").toString(), diyitem.class);
                    hassuccess = true;
                } catch (Exception ex) {
                    exceptionlog.sendloagtophp(ex, myurl, params, jsonObject.toString());
                    myutill.global_alert_json_data_error(ctx, ex);
                    ex.printStackTrace();
                }

                if (hassuccess == true) {

                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//宽高
                    params1.leftMargin = SPCommonUtils.dip2px(ctx, 14.0F);
                    params1.rightMargin = params1.leftMargin;


                    final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//宽高
                    params2.leftMargin = 0;
                    params2.rightMargin = 0;
                    // Each item has its own try, so one malformed item is reported without
                    // stopping the others.
                    for (int i = 0; i < myitems.items.size(); i++) {
                        items theitem = myitems.items.get(i);
                        try {
                            String mytype = theitem.id;
                            // Only richtext items supply links; if there are several, the last
                            // one's link and link2 win. A null id throws into the per-item catch.
                            if (mytype.equals("richtext")) {//富文本

                                my_ritchtexteditor_style mystly = theitem.my_ritchtexteditor_style;
                                my_ritchtexteditor_content mycont = theitem.my_ritchtexteditor_content;
                                my_ritchtexteditor_params myparam = theitem.my_ritchtexteditor_params;
                                linkparsed=myparam.link;
                                linkparsed2=myparam.link2 ;
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);
                            myutill.global_alert_json_data_error(ctx, ex);
                        }
                    }

                }
            }
        }, new query_fail() {  //服务器处理错误
            // Request failures are silent here; both link fields keep their current values.
            @Override
            public void onRespone(String msg, int code) {
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String jsonString, RequestParams rr) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, jsonString, rr, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy matches the registration in onCreate.
        unregisterReceiver(mwechatlogin);
    }

    /**
     * A single instance is used for both registering and unregistering, because unregisterReceiver
     * must receive the same object.
     */
    wechatlogin mwechatlogin = new wechatlogin();

    class wechatlogin extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "com.melvomex.tpshop.login_wechat_front")) {
                // The code is read from the application object, not from the intent, so the sender
                // must set wechatlogincode before it broadcasts.
                code = myapplication.getInstance().wechatlogincode;
                dowechatlogin();
            }
        }
    }


}

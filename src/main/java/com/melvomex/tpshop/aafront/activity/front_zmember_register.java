/*
 * Drives a phone-number sign-up screen. initData starts two requests. One reads the shop config,
 * which decides whether the SMS code row is shown. The other loads a page whose richtext item
 * supplies the links that the two license texts open. Clicks arrive through onClickListener. The
 * send-code button checks the phone field and posts an SMS request, and a 60-second countdown then
 * keeps that button disabled. The register button checks phone and password and posts phone,
 * password and code. A successful registration stores the returned session, broadcasts a login
 * change and replaces this screen with the main screen.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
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
import com.melvomex.tpshop.utils.mytoast;

import org.json.JSONObject;

/**
 * The view fields are never assigned in this class; front_zmember_register_ fills them in when the
 * layout is set, and every method below reads them without a null check.
 */
public class front_zmember_register extends front_spbase {
    ImageView codecotainerline;
    Button doresendworkxxxcc;
    LinearLayout codecotainer;
    TextView seelicensenow, seelicensenow2;
    EditText edit_phone_numxxxrrr;
    EditText passwordddrr;
    EditText edit_codexxx;
    TextView btnregisternowx;

    /**
     * Passed to aaa_linkparse when the first license text is tapped; it stays an empty string
     * until loadaggrement finds a richtext item.
     */
    public String linkparsed = "";
    /**
     * Counterpart of linkparsed for the second license text, taken from the richtext params' link2
     * instead of link.
     */
    public String linkparsed2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_zmember_register);
        // The title feature has to be requested before any content is attached, so it comes before
        // super.onCreate and before the setContentView that the subclass issues after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a running countdown, so onTick and onFinish cannot write to the button
        // after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initSubViews() {
        // The code row starts hidden. checkneedcode reveals it only when the config's
        // frontregneedcode is 1, so a zero or negative status, another value, a failed request or
        // a parse error leaves it hidden.
        codecotainer.setVisibility(View.GONE);
        codecotainerline.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Both calls only start asynchronous requests, so neither the link fields nor the code
        // row's visibility are settled when initData returns.
        loadaggrement();
        checkneedcode();
    }

    public void doregisternow() {
        // The checks run phone first, then password, and stop at the first empty field, so one
        // error marker shows per tap; the verification code is not checked here.
        if (mystring.isEditEmpty(edit_phone_numxxxrrr)) {
            edit_phone_numxxxrrr.setError(Html.fromHtml("<font color='red'>" + getString(R.string.login_phone_number_null) + "</font>"));
            return;
        }
        if (mystring.isEditEmpty(passwordddrr)) {
            passwordddrr.setError(Html.fromHtml("<font color='red'>" + getString(R.string.login_password_null) + "</font>"));
            return;
        }

        front_zmember_register pthis = this;
        RequestParams params = new RequestParams();
        params.put("username", edit_phone_numxxxrrr.getText().toString());
        params.put("password", passwordddrr.getText().toString());
        // The code is sent whatever its row's visibility, so when the row is hidden this carries
        // whatever text the field holds.
        params.put("telcode", edit_codexxx.getText().toString());
        String url = "https://api.shop.example/app/ewei_shopv2_api.php?i=3&r=wxapp.androidregisternow";
        // On a success status the 'result' object is parsed into a user_session. If that throws,
        // the error is logged with the raw JSON, an alert is shown and the user stays on this
        // screen.
        query.dopostapplydialog(this, params, url, new query_json_dialog() {
            @Override
            public void onRespone(String rawdata, JSONObject job, querysttaus code, String url, RequestParams params) {
                if (code == querysttaus.success) {
                    Gson gson = new Gson();
                    try {
                        user_session infoa = gson.fromJson(job.getJSONObject("result").toString(), user_session.class);
                        myapplication.getInstance().set_front_user(infoa);
                        sendBroadcast(new Intent("com.melvomex.tpshop.login_change"));

                        showToast("注册成功");
                        loginSuccess();
                    } catch (Exception e) {
                        exceptionlog.sendloagtophp(e, url, params, job.toString());
                        myutill.global_alert_json_data_error(pthis, e);
                        e.printStackTrace();
                    }
                }
                if (code == querysttaus.fail) {
                    // The dialog is only built while pthis is still a usable context, because the
                    // response can arrive after the screen has closed.
                    if (myutill.isvalidcontext(pthis)) {
                        zfront_commondialog mzfront_commondialog = new zfront_commondialog(pthis, "提示", rawdata);
                        mzfront_commondialog.addCancelButton("取消");
                        mzfront_commondialog.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String rawdata, int status) {
                // A transport-level failure only shows the raw body as a toast; the user stays
                // here with the fields as entered.
                showToast(rawdata);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams params) {
                hideLoadingToast(pthis);
                exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(pthis, ex);
                ex.printStackTrace();
            }
        });
    }

    /**
     * Finishing after starting f_main takes the registration screen off the back stack, so Back
     * from the main screen does not return here.
     */
    private void loginSuccess() {
        Intent it1 = new Intent();
        it1.setClass(this, f_main.class);
        startActivity(it1);
        finish();
    }

    /**
     * Each branch compares the clicked view's id with one layout id. The ids are distinct, so at
     * most one action runs per click.
     */
    public void onClickListener(View view) {
        if (view.getId() == R.id.doresendworkxxxcc) {
            sendsmsnow();
        }
        if (view.getId() == R.id.btnregisternowx) {
            doregisternow();
        }

        if (view.getId() == R.id.seelicensenow) {
            aaa_linkparse.gotolinkparse(this, linkparsed);
        }

        if (view.getId() == R.id.seelicensenow2) {
            aaa_linkparse.gotolinkparse(this, linkparsed2);
        }
    }

    public void sendsmsnow() {
        // Only emptiness of the phone field is checked before requesting a code; no format check
        // is made here.
        if (mystring.isEditEmpty(edit_phone_numxxxrrr)) {
            showToast("请输入手机号码");
            return;
        }
        dogetcode();
    }

    /**
     * Counts 60,000 ms in 1,000 ms steps. Each tick shows whole seconds by integer division, so
     * 42,700 ms left shows 42. onFinish restores the label and re-enables the button, the only
     * place in this class that turns it back on.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            doresendworkxxxcc.setText(getString(R.string.register_btn_re_code, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            doresendworkxxxcc.setText("获取验证码");
            doresendworkxxxcc.setEnabled(true);
        }
    };

    public void dogetcode() {
        front_zmember_register pthis = this;
        RequestParams params = new RequestParams();
        params.add("tel", edit_phone_numxxxrrr.getText().toString());
        String url = "https://api.shop.example/app/ewei_shopv2_api.php?i=3&r=shop.dosendsmscode";
        query.dopostapplydialog(this, params, url, new query_json_dialog() {
            @Override
            public void onRespone(String rawdata, JSONObject job, querysttaus code, String url, RequestParams params) {
                // On a success status the button is locked and the countdown starts only after the
                // server has answered.
                if (code == querysttaus.success) {
                    doresendworkxxxcc.setEnabled(false);
                    countDownTimer.start();
                    Gson gson = new Gson();
                    String jsonstring = job.toString();
                    showToast("验证码已发送！");
                }
                // A 'fail' status shows the server's message in a dialog and leaves the button
                // enabled, so the user can ask again at once.
                if (code == querysttaus.fail) {
                    if (myutill.isvalidcontext(pthis)) {
                        zfront_commondialog mzfront_commondialog = new zfront_commondialog(pthis, "提示", rawdata);
                        mzfront_commondialog.addCancelButton("取消");
                        mzfront_commondialog.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String rawdata, int status) {
                // A transport failure also locks the button and starts the countdown, and so does
                // the parse-error path below.
                doresendworkxxxcc.setEnabled(false);
                countDownTimer.start();
                mytoast.showToast(pthis, rawdata);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams params) {
                doresendworkxxxcc.setEnabled(false);
                countDownTimer.start();
                hideLoadingToast(pthis);
                exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(pthis, ex);
                ex.printStackTrace();
            }
        });
    }

    public void checkneedcode() {
        // null is passed where the other requests pass this. The failure handler is empty, so a
        // failed config request leaves the code row hidden.
        query.backgroundget(null, "https://api.shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_configandroid", new query_json() {
            @Override
            public void onRespone(String rawdata, JSONObject job, String url, RequestParams params) {
                try {
                    int status = job.getInt("status");
                    // Only a positive status is acted on; anything thrown while reading or parsing
                    // 'mydata' is only reported through exceptionlog.
                    if (status > 0) {
                        Gson gson = new Gson();
                        systemdata infoa = gson.fromJson(job.getJSONObject("mydata").toString(), systemdata.class);
                        if (infoa.frontregneedcode == 1) {
                            codecotainer.setVisibility(View.VISIBLE);
                            codecotainerline.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    exceptionlog.sendexception(ex);
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String rawdata, int status) {
            }
        });
    }

    public void loadaggrement() {
        front_zmember_register pthis=this;
        RequestParams requestParams = new RequestParams();
        // Requests the diypage of type 44 for the wxapp source; its 'diypageandroid' object holds
        // the items scanned below.
        String url = "https://api.shop.example/app/ewei_shopv2_api.php?i=3&r=diypage&comefrom=wxapp&merchid=&authkey" + "&type=" + "44";
        query.dopost(this, requestParams, url, new query_json() {
            @Override
            public void onRespone(String rawdata, JSONObject job, String url, RequestParams params) {
                Gson gson = new Gson();
                // dogood guards the item loop: if the page JSON cannot be parsed, infoa stays null
                // and the loop is skipped instead of throwing.
                boolean dogood = true;
                diyitem infoa = null;
                try {
                    infoa = gson.fromJson(job.getJSONObject("diypageandroid").toString(), diyitem.class);
                } catch (Exception ex) {
                    dogood = false;
                    exceptionlog.sendloagtophp(ex, url, params, job.toString());
                    myutill.global_alert_json_data_error(pthis, ex);
                    ex.printStackTrace();
                }

                if (dogood == true) {
                    LinearLayout.LayoutParams theparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    theparams.leftMargin = SPCommonUtils.dip2px(pthis, 14f);
                    theparams.rightMargin = SPCommonUtils.dip2px(pthis, 14f);

                    LinearLayout.LayoutParams theparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    theparams2.leftMargin = 0;
                    theparams2.rightMargin = 0;
                    // Each item runs in its own try, so one malformed item, such as one with a
                    // null id or missing params, is reported and the loop goes on. With two
                    // richtext items, the second one's links replace the first one's.
                    for (int i = 0; i < infoa.items.size(); i++) {
                        items iterm = infoa.items.get(i);
                        try {
                            if (iterm.id.equals("richtext")) {
                                my_ritchtexteditor_style jdata = iterm.my_ritchtexteditor_style;
                                my_ritchtexteditor_content jdata3 = iterm.my_ritchtexteditor_content;
                                my_ritchtexteditor_params my_ritchtexteditor_params = iterm.my_ritchtexteditor_params;
                                linkparsed = my_ritchtexteditor_params.link;
                                linkparsed2 = my_ritchtexteditor_params.link2;
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);
                            myutill.global_alert_json_data_error(pthis, ex);
                        }
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String rawdata, int status) {
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams params) {
                hideLoadingToast(pthis);
                exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(pthis, ex);
                ex.printStackTrace();
            }
        });
    }
}

/*
 * Builds a vehicle-registration form from a server-supplied field list, then validates and submits
 * it with a phone number and an optional SMS code. initData fires two requests: one fills
 * dynamicontents with one view per field, the other shows or hides the SMS code block from a shop
 * config flag. On submit, dopostform walks those views in layout order to build the request. A
 * server reply with order info leads to the payment screen, and a "paycomplete" broadcast then
 * moves on to the search screen. Image fields call back through imagehandle, and tempview5 records
 * which field should receive the images that onActivityResult gets back.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.GalleryActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.MultiCameraActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xxparams;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_zgotopay;
import com.melvomex.tpshop.aaaaglobal.model.payactinterface;
import com.melvomex.tpshop.aaaaglobal.model.payinfosx;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.imagehandle;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.type0;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.type1;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.type13;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.type2;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.type5;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.type6;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.type7;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.typeabstract;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype0;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype1;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype2;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype5;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype6;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.viewtype7;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.model.model_switchcode;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myimageselectview;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements imagehandle so each viewtype5 image field can ask this activity to open the gallery
 * or camera; the picked images are written back into that same field.
 */
public class front_zzmypubcar_add extends front_spbase implements imagehandle {

    /**
     * Holds one child view per form field, added by dogetcarform; dopostform reads its children in
     * order, so only views added here are submitted.
     */
    LinearLayout dynamicontents;
    EditText mytelnumber;
    EditText inputnumber;
    TextView doaddcarnow;

    /**
     * Wraps the SMS code input and the resend button; checkneedcode sets its visibility, but
     * dopostform sends telcode whether or not it is shown.
     */
    LinearLayout codecotainer;
    EditText edit_codexxx;
    Button doresendworkxxxcc;

    public List<model_zmerch_product_images> allimage = new ArrayList<model_zmerch_product_images>();
    private final static int REQUEST_CODE_CAMERA = 2;
    static final String imageSavePath = "comment.png";
    /**
     * The image field that last asked for a picker; it must be set by pickimage or
     * pickimagefromcamer before a result for request codes 3, 4 or 1815 arrives, because
     * onActivityResult writes into it.
     */
    private viewtype5 tempview5;

    front_titlebar titlebarcomment_btbbt;
    int selectPictureIndex;



    private model_member_order orderdata;

    private static final int REQUEST_CODE_PHOTO = 1;


    @Override
    public void init() {
        super.init();
        titlebarcomment_btbbt.setbackaction(this);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_zzmypubcar_add);

        // Called before super.onCreate because Android needs window features requested before any
        // content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);


        // On a "paycomplete" broadcast, starts the search screen with openid set to "yes" and
        // finishes this screen, so a finished payment leaves the form.
        IntentFilter filter = new IntentFilter("paycomplete");
        // Kept in a local because inside the anonymous receiver `this` refers to the receiver, not
        // the activity.
        front_zzmypubcar_add ctx = this;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("paycomplete")) {
                    Intent myintnet =   new Intent(ctx, front_zzmypubcar_search_.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    myintnet.putExtra("openid", "yes");
                    startActivity(myintnet);
                    finish();
                }
            }
        };

        registerlocalreceiver(receiver, filter);

        IntentFilter filter2 = new IntentFilter("paycancle");
        receiver2 = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getAction().equals("paycancle");
            }
        };
        registerlocalreceiver(receiver2, filter2);

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its callbacks stop touching the resend button after the
        // activity is gone; both receivers were registered in onCreate and are released here.
        countDownTimer.cancel();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver2);
        super.onDestroy();
    }

    BroadcastReceiver receiver, receiver2;

    /**
     * On API 33 (TIRAMISU) and above, RECEIVER_NOT_EXPORTED makes the receiver take only
     * broadcasts from this app; older versions lack the flag and use the two-argument call.
     */
    private void registerlocalreceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    class paycomplete extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }


    @Override
    public void initSubViews() {

        int mWidthtd = SPCommonUtils.dip2px(this, 110);
        ViewGroup.LayoutParams loptzz = new ViewGroup.LayoutParams(mWidthtd, mWidthtd);

    }

    @Override
    public void initData() {

        // Two independent requests, so their replies can arrive in either order: one builds the
        // field views, the other decides whether the SMS code block is visible.
        dogetcarform();
        checkneedcode();
    }


    public void checkneedcode() {

        // Fetches the shop config with no context and no dialog. A status above 0 counts as
        // success; addcarregneedcode equal to 1 shows the code block, and any other value hides
        // it. When status is 0 or below, or on failure, the layout's visibility stays as it is.
        query.backgroundget(null, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_configandroid", new query_json() {
            @Override
            public void onRespone(String success, JSONObject jsonObject, String url, RequestParams requestParams2) {
                try {
                    int status = jsonObject.getInt("status");
                    if (status > 0) {
                        Gson gson = new Gson();
                        systemdata mysdata = gson.fromJson(jsonObject.getJSONObject("mydata").toString(), systemdata.class);

                        if (mysdata.addcarregneedcode == 1) {
                            codecotainer.setVisibility(View.VISIBLE);
                        }else
                        {
                            codecotainer.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Gson or JSON errors are only reported, and the code block keeps whatever
                    // visibility it had.
                    exceptionlog.sendexception(e);
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String faildata, int stausecode) {

            }
        });


    }

    @Override
    public void initEvent() {

    }


    /**
     * Dispatches by view id: the submit text posts the form, and the resend button requests an SMS
     * code.
     */
    public void onButtonClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.doaddcarnow:
                dopostform();
                break;

            case R.id.doresendworkxxxcc:
                sendsmsnow();
                break;

        }

    }


    //点击之后倒计时
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        // Integer division truncates, so 45300 ms left shows 45; with 60000 ms total and 1000 ms
        // ticks, the label counts down for about a minute.
        public void onTick(long millisUntilFinished) {
            long secondsRemaining = millisUntilFinished / 1000;
           doresendworkxxxcc.setText("" + getString(R.string.register_btn_re_code, secondsRemaining));
        }

        // Restores the "get code" label and re-enables the button, which the callers disabled
        // before starting the timer.
        public void onFinish() {
            doresendworkxxxcc.setText("获取验证码");
            doresendworkxxxcc.setEnabled(true);
        }

    };

    /**
     * Refuses to request a code while the phone box is empty, and marks the field with a red error
     * instead.
     */
    public void sendsmsnow() {


        if (isEditEmpty(mytelnumber) == true) {
            mytelnumber.setError(Html.fromHtml("<font color='red'>请输入手机号码</font>"));
            return;
        } else
            dogetcode();
    }


    /**
     * A missing view or empty text counts as empty; text made only of spaces counts as filled.
     */
    private boolean isEditEmpty(EditText v) {
        return v == null || "".equals(v.getText().toString());
    }


    /**
     * Posts the phone number to request an SMS code. On success it disables the resend button and
     * starts the 60-second countdown. A server-side fail shows the alert in a dialog. Transport
     * failures and parse errors also disable the button and start the countdown, so any retry
     * waits the same minute.
     */
    public void dogetcode() {
        RequestParams rp = new RequestParams();
        rp.add("tel",mytelnumber.getText().toString());

        final front_zzmypubcar_add ctx  = this;

        query.dopostapplydialog(this, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.dosendsmscode", new query_json_dialog() {
            @Override
            public void onRespone(String alert, JSONObject jsonObject, querysttaus sttaus, String url, RequestParams requestParams2) {

               if ((sttaus == querysttaus.success)) {
                   doresendworkxxxcc.setEnabled(false);
                   countDownTimer.start();

                   Gson gson = new Gson();
                   jsonObject.toString();

                   showToast("验证码已发送！");
               }

                // The dialog is built only while myutill.isvalidcontext accepts the activity,
                // which keeps it from being shown on a screen that is finishing.
                if ((sttaus == querysttaus.fail) && (myutill.isvalidcontext(ctx) == true)) {
                    zfront_commondialog mm = new zfront_commondialog(ctx, "提示", alert);
                    mm.addCancelButton("取消");
                    mm.show();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String faildata, int stausecode) {
                doresendworkxxxcc.setEnabled(false);
                countDownTimer.start();


                mytoast.showToast(ctx,faildata);


            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String error, RequestParams requestParams) {

                doresendworkxxxcc.setEnabled(false);
                countDownTimer.start();

                hideLoadingToast(ctx);

                exceptionlog.sendloagtophp(ex, error, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }


    //我们根据所有类型的控件，来决定post什么参数
    private void dopostform() {


        // Collects the phone, the SMS code and one value per field view into a single
        // RequestParams. The first required field found empty shows a toast and returns, so
        // nothing is posted until every required field passes.
        RequestParams rp = new RequestParams();

        mystring.isEmpty(edit_codexxx.getText().toString());

        // Only the phone number is required here; telcode is sent even when it is empty.
        if (mystring.isEmpty(mytelnumber.getText().toString()) == true) {
            showToast("手机号不能为空");
            return;
        }

        rp.put("telnumber", mytelnumber.getText().toString());
        rp.put("telcode", edit_codexxx.getText().toString());


        // Children are read in layout order. Only viewtype0, 1, 2, 5 and 7 add parameters, and any
        // other child is skipped; each value is keyed by its field's tp_name.
        int mchildcount = dynamicontents.getChildCount();

        for (int i = 0; i < mchildcount; i++) {
            View mview = dynamicontents.getChildAt(i);

            if (mview instanceof viewtype0) {

                viewtype0 mitem = (viewtype0) mview;


                // tp_must equal to 1 marks a required field; any other value lets an empty string
                // be posted.
                if (mitem.typedata.tp_must == 1) {
                    if (mystring.isEmpty(mitem.inputtext.getText().toString()) == true) {
                        showToast(mitem.typedata.tp_showname + "不能为空");
                        return;
                    }
                }

                rp.put(mitem.typedata.tp_name, mitem.inputtext.getText().toString());
            }

            if (mview instanceof viewtype1) {
                viewtype1 mitem = (viewtype1) mview;


                if (mitem.typedata.tp_must == 1) {
                    if (mystring.isEmpty(mitem.inputtext.getText().toString()) == true) {
                        showToast(mitem.typedata.tp_showname + "不能为空");
                        return;
                    }
                }

                rp.put(mitem.typedata.tp_name, mitem.inputtext.getText().toString());
            }

            if (mview instanceof viewtype2) {


                viewtype2 mitem = (viewtype2) mview;

                if (mitem.typedata.tp_must == 1) {
                    // Drop-down fields post selectname, the chosen option's name, so a required
                    // one fails while nothing is chosen.
                    if (mystring.isEmpty(mitem.selectname) == true) {

                        showToast(mitem.typedata.tp_showname + "不能为空");

                        return;
                    }
                }

                rp.put(mitem.typedata.tp_name, mitem.selectname);
            }


            if (mview instanceof viewtype5) {
                viewtype5 mitem = (viewtype5) mview;

                // The required check counts every child of imageshowlistdds, so it passes only
                // when there are at least two children.
                int imagecountaaaaa = mitem.imageshowlistdds.getChildCount();

                if (mitem.typedata.tp_must == 1) {
                    if (imagecountaaaaa <= 1) {
                        showToast(mitem.typedata.tp_showname + "不能为空,需要上传图片");
                        return;
                    }
                }

                // Only myimageselectview children are posted, each under its own index counted
                // from 0. For example, tp_name "photos" with two images gives photos[0][images][0]
                // and photos[0][images][1], with each value being that image's imageurlupload.
                int indexval = 0;
                for (int j = 0; j < imagecountaaaaa; j++) {
                    View childxxasx = mitem.imageshowlistdds.getChildAt(j);

                    if (childxxasx instanceof myimageselectview) {

                        myimageselectview child = (myimageselectview) childxxasx;

                        rp.put(mitem.typedata.tp_name + "[0][images][" + indexval + "]", child.imageurlupload);
                        indexval++;
                    }
                }
            }

            // Every viewtype7 posts chosedate under its tp_name, including the ones built for data
            // types 8, 11 and 12.
            if (mview instanceof viewtype7) {
                viewtype7 mitem = (viewtype7) mview;

                if (mitem.typedata.tp_must == 1) {

                    if (mystring.isEmpty(mitem.chosedate) == true) {
                        showToast(mitem.typedata.tp_showname + "不能为空");
                        return;
                    }
                }
                rp.put(mitem.typedata.tp_name, mitem.chosedate);
            }


        }

         final front_zzmypubcar_add ctx  = this;
        // Posts the form through a dialog request. On success the reply is parsed as
        // model_switchcode. A non-null orderinfo means payment is due, and the order plus its
        // WeChat and Alipay signatures are packed into model_zgotopay for front_commonpay_.
        // Otherwise a dialog reports the add as successful.
        query.dopostapplydialog(this, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_addcarnow", new query_json_dialog() {
            @Override
            public void onRespone(String alert, JSONObject jsonObject, querysttaus sttaus, String url, RequestParams requestParams2) {

                if ((sttaus == querysttaus.success)) {
                    Gson gson = new Gson();
                    model_switchcode result = gson.fromJson(jsonObject.toString(), model_switchcode.class);

                    if (result.orderinfo != null) {
                        try {

                            // If dataabcxxxx is missing or malformed, getJSONObject throws, the
                            // exception is reported, and the payment screen does not open.
                            payinfosx payinfosx = gson.fromJson(jsonObject.getJSONObject("dataabcxxxx").toString(), payinfosx.class);
                            Intent mintnet = new Intent(ctx, front_commonpay_.class);

                            model_zgotopay mm = new model_zgotopay();
                            mm.orderid = result.orderinfo.orderdata.id;
                            mm.myaction = payactinterface.payaction.paycar;
                            mm.model_orderinfo = result.orderinfo.orderdata;
                            mm.signinfo_wechat = payinfosx.paysign_wechat;
                            mm.paysign_alipay = payinfosx.paysign_alipay;
                            mintnet.putExtra("model_payaction", mm);
                            startActivity(mintnet);
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);
                            ex.printStackTrace();
                        }
                    } else {

                        if (myutill.isvalidcontext(ctx) == true) {
                            zfront_commondialog mm = new zfront_commondialog(ctx, "提示", "添加成功");
                            mm.addCancelButton("取消");
                            mm.show();
                        }

                    }
                }

                if ((sttaus == querysttaus.fail) && (myutill.isvalidcontext(ctx) == true)) {
                    zfront_commondialog mm = new zfront_commondialog(ctx, "提示", alert);
                    mm.addCancelButton("取消");
                    mm.show();
                }
            }
        }, new query_fail() {

            @Override
            public void onRespone(String faildata, int stausecode) {
                // Transport failures only show the failure text as a toast; the form keeps its
                // input, so the user can resubmit.
                mytoast.showToast(ctx,faildata);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String error, RequestParams requestParams) {

                hideLoadingToast(ctx);

                exceptionlog.sendloagtophp(ex, error, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }


    /**
     * Shows a loading toast, then posts empty params to fetch the field list and turns its
     * "mydata" array into views. Every callback path hides the loading toast.
     */
    private void dogetcarform() {

        showLoadingToast(this, "");

        final front_zzmypubcar_add ctx = this;
        query.dopost(this, new RequestParams(), "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_carform", new query_json() {

            @Override
            public void onRespone(String success, JSONObject jsonObject, String url, RequestParams requestParams2) {

                hideLoadingToast(ctx);

                try {

                    Gson gson = new Gson();
                    typeabstract[] mydata = gson.fromJson(jsonObject.getJSONArray("mydata").toString(), typeabstract[].class);
                    List<typeabstract> myalllist = myutill.s_arraytolist(mydata);
                    // Clears old views first, so calling this again replaces the fields instead of
                    // adding a second copy.
                    dynamicontents.removeAllViews();
                    for (int i = 0; i < myalllist.size(); i++) {
                        typeabstract mtem = myalllist.get(i);

                        // data_type picks both the myitem member that holds the definition and the
                        // view class: 0, 1, 2, 5 and 6 each have their own view, while 7, 8, 11
                        // and 12 all use viewtype7 with type7 data. Type 13 and any unlisted value
                        // add no view.
                        if (mtem.data_type == 0) {
                            type0 data_type0 = mtem.myitem.data_type0;
                            data_type0.tp_name.equals("fieldbaoxiuriqidds");
                            viewtype0 mccv = new viewtype0(ctx, data_type0, 1);
                            dynamicontents.addView(mccv);
                        }

                        if (mtem.data_type == 1) {
                            type1 data_type1 = mtem.myitem.data_type1;

                            viewtype1 mccv = new viewtype1(ctx, data_type1, 1);
                            dynamicontents.addView(mccv);
                        }

                        if (mtem.data_type == 2) {
                            type2 data_type2 = mtem.myitem.data_type2;

                            viewtype2 mccv = new viewtype2(ctx, data_type2, 1);
                            dynamicontents.addView(mccv);
                        }


                        int vss = mtem.data_type;
                        if (mtem.data_type == 5) {
                            type5 data_type5 = mtem.myitem.data_type5;

                            // The activity is passed as the imagehandle, so this field's pick
                            // actions come back to pickimage and pickimagefromcamer below.
                            viewtype5 mccv = new viewtype5(ctx, data_type5, 1, front_zzmypubcar_add.this);
                            dynamicontents.addView(mccv);
                        }

                        if (mtem.data_type == 6) {
                            type6 data_type6 = mtem.myitem.data_type6;

                            viewtype6 mccv = new viewtype6(ctx, data_type6, 1);
                            dynamicontents.addView(mccv);
                        }

                        if (mtem.data_type == 7) {
                            type7 data_type7 = mtem.myitem.data_type7;

                            viewtype7 mccv = new viewtype7(ctx, data_type7, 1);
                            dynamicontents.addView(mccv);
                        }

                        if (mtem.data_type == 8) {
                            type7 data_type8 = mtem.myitem.data_type8;


                            viewtype7 mccv = new viewtype7(ctx, data_type8, 1);
                            dynamicontents.addView(mccv);
                        }

                        if (mtem.data_type == 11) {
                            type7 data_type11 = mtem.myitem.data_type11;


                            viewtype7 mccv = new viewtype7(ctx, data_type11, 1);
                            dynamicontents.addView(mccv);
                        }

                        if (mtem.data_type == 12) {
                            type7 data_type12 = mtem.myitem.data_type12;


                            viewtype7 mccv = new viewtype7(ctx, data_type12, 1);
                            dynamicontents.addView(mccv);
                        }


                        if (mtem.data_type == 13) {

                            type13 data_type13 = mtem.myitem.data_type13;
                        }

                    }

                } catch (Exception ex) {
                    // Any exception stops the loop; views added before the failing item stay in
                    // dynamicontents.
                    exceptionlog.sendloagtophp(ex, url, requestParams2, jsonObject.toString());
                    myutill.global_alert_json_data_error(ctx, ex);
                    ex.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String faildata, int stausecode) {

                showToast(faildata);
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String error, RequestParams requestParams) {

                hideLoadingToast(ctx);

                exceptionlog.sendloagtophp(ex, error, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }


    /**
     * Remembers the asking field, then opens the gallery with picker and capture limits of 10 and
     * gray colours under request code 3.
     */
    @Override
    public void pickimage(viewtype5 view) {


        tempview5 = view;
        Intent intent = new Intent(this, GalleryActivity.class);
        final xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setPickerLimit(10);
        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 3);
    }

    /**
     * Same as pickimage, but opens the multi-shot camera under request code 4, with a capture
     * limit of 10 only.
     */
    @Override
    public void pickimagefromcamer(viewtype5 view) {

        tempview5 = view;
        Intent intent = new Intent(this, MultiCameraActivity.class);
        final xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 4);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 3 and 4 are handled the same way. A result code of 8888 is treated as a cancel.
        // Any other code, including a plain back press, takes the else branch, where a null data
        // or tempview5 throws and is reported through exceptionlog.
        if (requestCode == 3) {

            if (resultCode == 8888) {
                showToast("取消选择");
            } else {
                try {

                    // Replaces the field's imagesList with the returned list;
                    // handlenewversionsv002 then lets the field act on the new images.
                    tempview5.imagesList = data.getParcelableArrayListExtra("BUNDLE_LIST");
                    tempview5.handlenewversionsv002();
                } catch (Exception ex) {
                    exceptionlog.sendexception(ex);
                }
            }
        }


        if (requestCode == 4) {

            if (resultCode == 8888) {
                showToast("取消选择");
            } else {
                try {
                    tempview5.imagesList = data.getParcelableArrayListExtra("BUNDLE_LIST");
                    tempview5.handlenewversionsv002();
                } catch (Exception ex) {
                    exceptionlog.sendexception(ex);
                }
            }
        }


        // This result carries a single image as encoded bytes under "bitmapbyte", and returns
        // early when the extra is missing.
        if (requestCode == 1815) {

            if ((data == null) || (data.getByteArrayExtra("bitmapbyte") == null))
                return;

            try {

                byte[] rawImage = data.getByteArrayExtra("bitmapbyte");

                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode; that null
                // is still wrapped and handed to the field.
                Bitmap mybitmapRaw = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
                ArrayList<xximage> rawlist = new ArrayList<>();

                xximage abc = new xximage(1);
                abc.myimage = mybitmapRaw;
                rawlist.add(abc);

                // The field's list becomes just this one image, replacing any images it held
                // before.
                tempview5.imagesList = rawlist;
                tempview5.handlenewversionsv002();
            } catch (Exception ex) {
                exceptionlog.sendexception(ex);
                ex.printStackTrace();
            }
        }


    }


}

/*
 * Drives an in-app payment from one button. A click on the dopaynowv2 view sets methodx to "v2"
 * and calls invokepay. invokepay posts methodx to the shop server and, on a success status, parses
 * the reply into signing data held in signdatax. dopaynowv2sx then copies those fields into a
 * WeChat PayReq and sends it through msgApi, the IWXAPI built in onCreate. Failures at each stage
 * are logged and, where the context still passes myutill.isvalidcontext, shown in a dialog: a fail
 * status, a transport error, unparseable JSON, or an exception while building or sending the
 * request.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_paysignstring_mydata;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_paysignstring;
import com.melvomex.tpshop.aafront.model.model_paysigntpshp_mydata;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class front_pay extends front_spbase {
    /**
     * Signing fields from the latest successful server reply; stays null until invokepay succeeds,
     * and dopaynowv2sx reads it.
     */
    private model_paysignstring_mydata signdatax = null;
    /**
     * Payment method code posted to the server; onButtonClick sets it just before calling
     * invokepay.
     */
    private String methodx = null;
    private IWXAPI msgApi;
    private model_paysigntpshp_mydata tpsign = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_aboutus);
        // Must run before any content view is attached; the subclass calls setContentView only
        // after this onCreate returns, so the order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // msgApi is created and registered before super.onCreate, so it exists before the layout
        // is attached and before any click can reach dopaynowv2sx.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        super.onCreate(savedInstanceState);
    }

    public void invokepay() {

        RequestParams params = new RequestParams();
        params.put("methodx", methodx);
        // Captured so the anonymous callbacks below can reach the activity to show dialogs and
        // hide the loading toast.
        final front_pay ctx = this;
        query.dopostapplydialog(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.dopaytestnow", new query_json_dialog() {
            @Override
            public void onRespone(String responseString, JSONObject response, querysttaus sttaus,
                                  String interfaceNames, RequestParams params) {
                if (sttaus == querysttaus.success) {
                    try {
                        // Any exception here, including one thrown inside dopaynowv2sx's own
                        // handling path, is caught below, reported, and its message shown in a
                        // dialog.
                        model_paysignstring m = new Gson().fromJson(response.toString(), model_paysignstring.class);
                        signdatax = m.mydata;
                        dopaynowv2sx();
                    } catch (Exception e) {
                        exceptionlog.sendexception(e);
                        if (myutill.isvalidcontext(ctx)) {
                            zfront_commondialog dialog = new zfront_commondialog(ctx, "提示", e.getMessage());
                            dialog.addCancelButton("取消");
                            dialog.show();

                        }
                    }
                }

                // A fail status hides the loading toast and shows the server's raw response text
                // in the dialog.
                if (sttaus == querysttaus.fail) {
                    hideLoadingToast(ctx);
                    if (myutill.isvalidcontext(ctx)) {
                        zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", responseString);
                        dialog.addCancelButton("取消");
                        dialog.show();


                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String responseString, int statesCode) {
                // A transport-level failure only clears the loading toast; no dialog is shown.
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String responseString, RequestParams params) {
                hideLoadingToast(ctx);
                // An unparseable reply is reported together with the raw response and the posted
                // params, then the shared JSON-error alert is shown.
                exceptionlog.sendloagtophp(e, responseString, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();

            }
        });

    }


    /**
     * Builds the PayReq field by field from signdatax. If signdatax is null, the
     * NullPointerException from the first field copy is caught below and shown like any other
     * failure.
     */
    public void dopaynowv2sx() {
        try {
            PayReq request = new PayReq();
            request.appId = signdatax.appid;
            request.partnerId = signdatax.partnerid;
            request.prepayId = signdatax.prepayid;
            request.nonceStr = signdatax.noncestr;
            request.timeStamp = signdatax.timestamp;
            request.packageValue = signdatax.packagevalue;
            request.sign = signdatax.paySign;
            msgApi.sendReq(request);
        } catch (Exception e) {
            exceptionlog.sendexception(e);
            // The dialog is shown only when myutill.isvalidcontext accepts this activity;
            // otherwise the failure is only reported.
            if (myutill.isvalidcontext(this)) {
                zfront_commondialog dialog = new zfront_commondialog(this, "提示", e.getMessage());
                dialog.addCancelButton("取消");
                dialog.show();
            }
        }

    }

    /**
     * Bound by the subclass once the layout is attached; null before that.
     */
    front_titlebar titlebarsearch;
    RelativeLayout dopaynowv2;

    @Override
    public void initSubViews() {
        titlebarsearch.setbackaction(this);

        // When the login flag on the shared application instance is false, the login screen opens
        // on top; this screen is not finished and stays underneath.
        if (!myapplication.getInstance().is_logined_front) {
            Intent intent = new Intent(this, front_zmember_login_.class);
            startActivity(intent);
        }


    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void init() {
        super.init();
    }

    public void onButtonClick(View view) {
        // Only the dopaynowv2 view starts a payment; clicks from any other view are ignored.
        if (view.getId() == R.id.dopaynowv2) {
            methodx = "v2";
            invokepay();
        }


    }
}

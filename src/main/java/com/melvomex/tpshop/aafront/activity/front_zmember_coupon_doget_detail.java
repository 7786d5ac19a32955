/*
 * Shows one coupon's details and lets the user claim it. init reads the coupon id from the
 * launching intent and calls loadcoupondetail. That method posts the id to the detail endpoint,
 * parses the "detail" object into model_mycoupon_get_detail and fills the text views, including
 * the eligibility and restriction texts it builds. Tapping btnstr when the parsed canget is 1 runs
 * a two-step claim: dofreegetnow posts the id and parses a log id, then dogetnext posts that log
 * id and opens the success screen with the returned dataid. The view fields are assigned by the
 * front_zmember_coupon_doget_detail_ subclass before it calls init, so init must not run earlier.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zmember_mycoupon_adaper;
import com.melvomex.tpshop.aafront.model.model_coupon_logid;
import com.melvomex.tpshop.aafront.model.model_coupon_logid_getsuccess;
import com.melvomex.tpshop.aafront.model.model_mycoupon_get_detail;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;

import org.json.JSONObject;

/**
 * View fields are package-private so the front_zmember_coupon_doget_detail_ subclass can assign
 * them from the layout; they stay null until that happens.
 */
public class front_zmember_coupon_doget_detail extends front_spbase {

    RelativeLayout frontcommonemptydata;
    front_titlebar titlebarcoupon;
    TextView name;
    TextView validtime;
    TextView usetitle;

    TextView btnstr;
    TextView getlimittext;

    TextView desc;
    TextView validtimex;

    TextView limittextshow;

    boolean maxIndex;
    /**
     * Holds the "coupondataid" intent extra and stays null if the extra is absent; both the detail
     * request and the claim request send it as the "id" parameter.
     */
    private String coupondataid;
    private front_zmember_mycoupon_adaper commonadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_zmember_coupon_doget_detail);
        // The no-title feature must be requested before super.onCreate, because the subclass calls
        // setContentView right after super.onCreate returns, and Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }

    /**
     * The subclass calls this once every view field is bound; super.init runs first, then the id
     * is read so loadcoupondetail can send it.
     */
    @Override
    public void init() {
        super.init();
        if (getIntent() != null && getIntent().getStringExtra("coupondataid") != null) {
            coupondataid = getIntent().getStringExtra("coupondataid");
        }

        loadcoupondetail();

    }

    @Override
    public void initSubViews() {
        titlebarcoupon.setbackaction(this);
        titlebarcoupon.setbg("#f74a4a");

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }


    /**
     * Adds an "authkey" entry to the given params and returns that same object, so a caller can
     * ignore the return value and rely on the change, as loadcoupondetail does.
     */
    public RequestParams doget(RequestParams params) {
        params.put("authkey", "");
        return params;
    }


    /**
     * Shows a loading toast that each of the three callbacks hides: a parsed reply, a failed
     * request or a parse error.
     */
    public void loadcoupondetail() {
        maxIndex = false;
        showLoadingToast(front_zmember_coupon_doget_detail.this, "");
        RequestParams params = new RequestParams();
        params.put("id", coupondataid);
        final Context ctx = front_zmember_coupon_doget_detail.this;
        // Changes params in place, so the id and authkey travel together in this request.
        doget(params);
        query.dopost(this,
                params,
                "http://service.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.getdetail&comefrom=wxapp",
                new query_json() {
                    @Override
                    public void onRespone(String result, final JSONObject resultobj1, final String url, final RequestParams params1) {
                        hideLoadingToast(ctx);
                        try {
                            Gson gson = new Gson();
                            // Only the "detail" sub-object is parsed. JSONObject.get throws when
                            // that key is absent, which lands in the catch below and shows the
                            // data-error alert instead of partial content.
                            final model_mycoupon_get_detail obj2 = gson.fromJson(resultobj1.get("detail").toString(), model_mycoupon_get_detail.class);
                            name.setText(obj2.name+"");
                            validtime.setText("有效期:" + obj2.usestr + obj2.merchstr);
                            usetitle.setText(obj2.title2 + obj2.title3 + "");
                            btnstr.setText(obj2.getstr + "");

                            // When level limits apply, a header line is followed by each non-empty
                            // level list on its own line; for example, only limitmemberlevels
                            // "VIP" set yields the header plus "VIP\n". Otherwise a fixed "none"
                            // text is shown. Each equals here is called on a parsed field, so a
                            // missing field throws into the catch.
                            if (obj2.islimitlevel.equals("1")) {
                                String disstr_format = "用户必须达到以下条件之一:\n";
                                if (!mystring.isEmpty(obj2.limitmemberlevels)) {
                                    disstr_format += "" + obj2.limitmemberlevels + "\n";
                                }
                                if (!mystring.isEmpty(obj2.limitagentlevels)) {
                                    disstr_format += "" + obj2.limitagentlevels + "\n";
                                }

                                if (!mystring.isEmpty(obj2.limitpartnerlevels)) {
                                    disstr_format += "" + obj2.limitpartnerlevels + "\n";
                                }
                                if (!mystring.isEmpty(obj2.limitaagentlevels)) {
                                    disstr_format += "" + obj2.limitaagentlevels + "\n";
                                }
                                getlimittext.setText(disstr_format + "");
                            } else {
                                getlimittext.setText("无 ");
                            }

                            validtimex.setText(obj2.usestr + obj2.merchstr);
                            desc.setText(obj2.desc + "" + " ");
                            // Restriction lines are appended in order. coupontype "2" adds the
                            // cashier-only line. limitdiscounttype "1", "2" or "3" adds exactly
                            // one line about combining with promotions, member discounts or both.
                            // Example: coupontype "2" with limitdiscounttype "3" gives two lines.
                            String limittextshowxx = "";
                            if (obj2.coupontype.equals("2")) {
                                limittextshowxx = "" + "" + "本优惠卷只能在收银台中使用\n";
                            }
                            if (obj2.limitdiscounttype.equals("1")) {
                                limittextshowxx += "" + "不允许与促销优惠同时使用\n";
                            }
                            if (obj2.limitdiscounttype.equals("2")) {
                                limittextshowxx += "" + "不允许与会员折扣同时使用\n";
                            }
                            if (obj2.limitdiscounttype.equals("3")) {
                                limittextshowxx += "" + "不允许与促销优惠和会员折扣同时使用\n";
                            }
                             // Goods titles, and the category names below, follow their header
                             // with no separator between entries; a null list skips the header as
                             // well.
                             if (obj2.limitgoodtype.equals("1") && (obj2.limitgoods!=null)) {
                                limittextshowxx += "" + "允许以下商品使用:\n";
                                for (int i=0;i<obj2.limitgoods.size();i++) {
                                    limittextshowxx += obj2.limitgoods.get(i).title;

                                }
                            }

                            if (obj2.limitgoodcatetype.equals("1") && (obj2.limitcates!=null))  {
                                limittextshowxx += "" + "允许以下商品分类使用:\n";
                                for (int i=0;i<obj2.limitcates.size();i++) {
                                    limittextshowxx += obj2.limitcates.get(i).name;

                                }
                            }
                          // "无" is added only when every restriction code is "0" and the coupon is
                          // not cashier-only. If limitgoodtype is "1" but limitgoods is null,
                          // neither a list nor "无" appears and the view gets an empty string.
                          if (obj2.limitgoodtype.equals("0")&&obj2.limitgoodcatetype.equals("0")
                          &&obj2.limitdiscounttype.equals("0") && !obj2.coupontype.equals("2")) {
                              limittextshowxx += "无";
                          }
                            limittextshow.setText(limittextshowxx);

                            // The listener is attached only after a successful parse and captures
                            // obj2; before this btnstr has no listener, and afterwards clicks do
                            // nothing unless canget is 1.
                            btnstr.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (obj2.canget == 1) {
                                        dofreegetnow();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any failure while parsing or filling views is logged remotely with
                            // the url, params and raw response, then reported through the shared
                            // data-error alert.
                            exceptionlog.sendloagtophp(e, url, params1, resultobj1.toString());
                            myutill.global_alert_json_data_error(ctx,  e);
                            e.printStackTrace();
                        }
                    }


                }, new query_fail() {
                    // Request failure: the message is toasted and the loading toast hidden.
                    @Override
                    public void onRespone(String resultstr, int fais) {
                        showToast(resultstr);
                        hideLoadingToast(ctx);
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String url, RequestParams params) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx,  e);
                        e.printStackTrace();
                    }
                }
        );

    }

    /**
     * First claim step, posting the coupon id through dopostapplydialog. A success flag parses the
     * whole response as model_coupon_logid and hands it to dogetnext. A fail flag shows the
     * server's message in a dialog with only a cancel button, guarded by myutill.isvalidcontext.
     */
    private void dofreegetnow() {
        RequestParams params = new RequestParams();
        params.put("id", coupondataid);
        final Context ctx = front_zmember_coupon_doget_detail.this;

        query.dopostapplydialog(this,
                params,
                "http://service.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.pay",
                new query_json_dialog() {
                    @Override
                    public void onRespone(String result, JSONObject resultobj, querysttaus flag, String url, RequestParams params) {
                        if (flag == querysttaus.success) {
                            try {
                                model_coupon_logid logid = new Gson().fromJson(resultobj.toString(), model_coupon_logid.class);
                                dogetnext(logid);
                            } catch (Exception e) {
                                exceptionlog.sendloagtophp(e, url, params, resultobj.toString());
                                myutill.global_alert_json_data_error(ctx,  e.getMessage());
                                e.printStackTrace();
                            }

                        }

                        if (flag == querysttaus.fail && myutill.isvalidcontext(ctx)) {
                            zfront_commondialog dialog = new zfront_commondialog(ctx, "提示", result);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String resultstr, int fais) {
                        // This step shows no loading toast of its own, so the failure path only
                        // toasts the message.
                        showToast(resultstr);
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String url, RequestParams params) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx,  e.getMessage());
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * Second claim step: posts the log id from dofreegetnow to the payresult endpoint under its
     * own loading toast. It parses the full response as model_coupon_logid_getsuccess and opens
     * the success screen with dataid as "coupondataid". This screen is not finished, so it stays
     * below the success screen.
     */
    private void dogetnext(model_coupon_logid logid) {

        showLoadingToast(front_zmember_coupon_doget_detail.this, "");
        RequestParams params = new RequestParams();
        params.put("logid", logid.logid);
        final Context ctx = this;
        query.dopost(this,
                params,
                "http://service.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.payresult&comefrom=wxapp&mid=&merchid=&authkey=",
                new query_json() {
                    @Override
                    public void onRespone(String result, final JSONObject resultobj1, final String url, final RequestParams params1) {
                        hideLoadingToast(ctx);
                        try {
                            Gson gson = new Gson();
                            final model_coupon_logid_getsuccess logid_getsuccess = gson.fromJson(resultobj1.toString(), model_coupon_logid_getsuccess.class);
                            Intent intent=new Intent(front_zmember_coupon_doget_detail.this,front_zmember_coupon_doget_detail_success_.class);
                            intent.putExtra("coupondataid",logid_getsuccess.dataid);
                            startActivity(intent);

                        } catch (Exception e) {
                            exceptionlog.sendloagtophp(e, url, params1, resultobj1.toString());
                            myutill.global_alert_json_data_error(ctx,  e);
                            e.printStackTrace();
                        }
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String resultstr, int fais) {
                        showToast(resultstr);
                        hideLoadingToast(ctx);
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String url, RequestParams params) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx,  e);
                        e.printStackTrace();
                    }
                }
        );
    }

}

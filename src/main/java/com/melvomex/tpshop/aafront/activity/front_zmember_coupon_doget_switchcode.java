/*
 * Redeems a code typed into inputnumber and then completes either a coupon claim or a member-card
 * order through a chain of server calls, where each success callback starts the next call. A tap
 * on switchcodeenow posts the code; a response type of "coup" leads to clickget and then
 * dogetnext, and "card" leads to oncard_click_event, dostep02 and dostep03. dogetnext and dostep03
 * read the code field again, so they send whatever it holds at that moment. Each step ends in a
 * dialog, toast or error alert rather than a return value.
 */
package com.melvomex.tpshop.aafront.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.melvomex.tpshop.aafront.model.model_coupon_logid;
import com.melvomex.tpshop.aafront.model.model_coupon_logid_getsuccess;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step1;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step2_payresult;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step3_payresult;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.model.model_switchcode;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class front_zmember_coupon_doget_switchcode extends front_spbase
{
    static final String imageSavePath = "comment.png";
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PHOTO = 1;

    /**
     * Title bar whose back action is wired to this activity in init.
     */
    front_titlebar titlebarcomment_btbbt;

    /**
     * Source of the redemption code; its text is read when doswitchcode, dogetnext and dostep03
     * each build their request.
     */
    EditText inputnumber;
    TextView switchcodeenow;

    int selectPictureIndex;

    public List<model_zmerch_product_images> allimage = new ArrayList<>();

    private model_member_order orderdata;



    /**
     * Logs the activity and its layout resource before setup.
     */
    @Override  protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());

        logutill.logtemplate("templatedata", R.layout.front_zmember_coupon_doget_switchcode);
        // Window features have to be requested before any content is added to the window, so this
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
    @Override public void init() {
        super.init();
        titlebarcomment_btbbt.setbackaction(this);
    }
    @Override public void initData() {

    }
    @Override public void initSubViews() {
        int width = SPCommonUtils.dip2px(this, 110);
        int hight = width;

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, hight);

    }

    @Override public void initEvent() {

    }


    /**
     * Dispatches by view id; only switchcodeenow starts a redemption, and every other id is
     * ignored.
     */
    public void onButtonClick(View view)
    {

        int id = view.getId();

        if(id == R.id.switchcodeenow)
        {
            doswitchcode();
        }
    }

    /**
     * First step of the chain: sends the typed code and lets the response's type decide which
     * follow-up chain runs.
     */
    private void doswitchcode()
    {
        // Captured because inside the anonymous callbacks below, this refers to the callback and
        // not to the activity.
        front_zmember_coupon_doget_switchcode ctx = front_zmember_coupon_doget_switchcode.this;

        String inputnumberx = inputnumber.getText().toString();

        if(mystring.isEmpty("") == false) {this.showToast(""); return;}

        RequestParams params = new RequestParams();
        // The code is posted under the key inputnumberx.
        params.put("inputnumberx", inputnumberx);

        query.dopostapplydialog(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.switchwithcode", new query_json_dialog() {
            @Override public void onRespone(String errormessage, JSONObject respondJsonObject, final querysttaus querysttaus, String respondString, RequestParams myparams) {

                if (querysttaus == query_json_dialog.querysttaus.success)
                {
                    // The response body is mapped onto model_switchcode, and its type and id
                    // choose the follow-up call.
                    model_switchcode adata = new Gson().fromJson(respondJsonObject.toString(), model_switchcode.class);

                    // The two checks are separate: "coup" starts the coupon claim, "card" starts
                    // the card order, and any other type ends the chain with nothing shown.
                    if (adata.type.equals("coup")) {
                        //优惠券 兑换
                        clickget(adata.id);
                    }
                    if (adata.type.equals("card")) {

                        //会员卡
                        oncard_click_event(adata.id);
                    }

                }

                if (querysttaus == query_json_dialog.querysttaus.fail) {
                    // The reply arrives after the request has run, so the activity is checked with
                    // myutill.isvalidcontext before a dialog is attached to it.
                    if(myutill.isvalidcontext(ctx) == false)return;
                    zfront_commondialog adialog = new zfront_commondialog(ctx, "提示", errormessage);
                    adialog.addCancelButton("取消");
                    adialog.show();
                }
            }
        }, new query_fail() {
            @Override public void onRespone(String errormessage, int errorcode) {
                // A request that failed before a JSON reply only shows its message as a toast.
                mytoast.showToast(ctx, errormessage);
            }
        }, new query_json_parseexception() {
            @Override public void onParseError(Exception ex, String bodystring, RequestParams params) {
                // A reply that could not be parsed clears any loading toast, sends the exception
                // with the body and params to exceptionlog, and shows the global data-error alert.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, bodystring, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }

        });
    }


    /**
     * Coupon path, step one: claims the coupon with the id the code resolved to, then hands the
     * returned log record to dogetnext.
     */
    public void clickget(String id)
    {
        front_zmember_coupon_doget_switchcode ctx = front_zmember_coupon_doget_switchcode.this;

        RequestParams params = new RequestParams();
        params.put("id", id);

        query.dopostapplydialog(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.pay", new query_json_dialog() {
            @Override public void onRespone(String errormessage, JSONObject respondJsonObject, final querysttaus querysttaus, String respondString, RequestParams myparams) {

                if (querysttaus == query_json_dialog.querysttaus.success)
                {
                    // Parsing and the start of dogetnext share this try, so an exception thrown by
                    // either is logged and shown as a data error instead of escaping the callback.
                    try
                    {
                        model_coupon_logid adata = new Gson().fromJson(respondJsonObject.toString(), model_coupon_logid.class);

                        dogetnext(adata);
                    }
                    catch(Exception ex)
                    {
                        // Unlike the parse-error handler, this passes the response JSON itself as
                        // the extra text for the log.
                        exceptionlog.sendloagtophp(ex, respondString, myparams, respondJsonObject.toString());
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }
                }

                if (querysttaus == query_json_dialog.querysttaus.fail) {
                    if(myutill.isvalidcontext(ctx) == false)return;
                    zfront_commondialog adialog = new zfront_commondialog(ctx, "提示", errormessage);
                    adialog.addCancelButton("取消");
                    adialog.show();
                }

            }
        }, new query_fail() {
            @Override public void onRespone(String errormessage, int errorcode) {
                front_zmember_coupon_doget_switchcode.this.showToast(errormessage);
            }
        }, new query_json_parseexception() {
            @Override public void onParseError(Exception ex, String bodystring, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, bodystring, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }

        });
    }

    /**
     * Coupon path, step two: confirms the claim identified by the log id and shows the server's
     * confirm_text.
     */
    private void dogetnext(model_coupon_logid dogetresultlog)
    {
        front_zmember_coupon_doget_switchcode ctx = front_zmember_coupon_doget_switchcode.this;
        // This step uses query.dopost, not the dialog variant, so it shows its own loading toast,
        // and the success, failure and parse-error callbacks each hide it.
        showLoadingToast(front_zmember_coupon_doget_switchcode.this, "");

        RequestParams params = new RequestParams();
        params.put("logid",dogetresultlog.logid);
        // The code is sent again as the form field myserial[inputnumberx], read from the input at
        // this moment.
        params.put("myserial[inputnumberx]", inputnumber.getText().toString());

        query.dopost(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.payresultwithcode&comefrom=wxapp&mid=&merchid=&authkey=", new query_json() {
            @Override
            public void onRespone(String errormessage, JSONObject respondJsonObject, String bodystring, RequestParams myparams) {

                // The loading toast is hidden first so it is cleared even when parsing below
                // throws.
                hideLoadingToast(front_zmember_coupon_doget_switchcode.this);
                try {
                    model_coupon_logid_getsuccess adata = new Gson().fromJson(respondJsonObject.toString(), model_coupon_logid_getsuccess.class);

                    if(myutill.isvalidcontext(ctx) == false)return;
                    // The dialog shows the server's confirm_text as its message.
                    zfront_commondialog adialog = new zfront_commondialog(ctx, "提示", adata.confirm_text);
                    adialog.addCancelButton("取消");
                    adialog.show();

                } catch (Exception ex) {
                    exceptionlog.sendloagtophp(ex, bodystring, myparams, respondJsonObject.toString());
                    myutill.global_alert_json_data_error(ctx, ex);
                    ex.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String errormessage, int errorcode) {
                front_zmember_coupon_doget_switchcode.this.showToast(errormessage);
                hideLoadingToast(front_zmember_coupon_doget_switchcode.this);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String bodystring, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, bodystring, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }

    /**
     * Card path, step one: creates a member-card order for the given id, then passes the order to
     * dostep02.
     */
    public void oncard_click_event(String id)
    {
        front_zmember_coupon_doget_switchcode ctx = front_zmember_coupon_doget_switchcode.this;

        RequestParams params = new RequestParams();
        params.put("id", id);

        query.dopost(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.order.create_order", new query_json() {
            @Override public void onRespone(String errormessage, JSONObject respondJsonObject, String bodystring, RequestParams myparams)
            {
                try
                {
                    // getJSONObject throws when the reply has no "order" member, which lands in
                    // the catch below as a data error.
                    JSONObject aaa = respondJsonObject.getJSONObject("order");

                    model_member_mycard_step1 adata = new Gson().fromJson(aaa.toString(), model_member_mycard_step1.class);
                    // A null mapping stops the chain without any message.
                    if(adata==null)return;

                    dostep02(adata);
                }
                catch(Exception ex)
                {
                    exceptionlog.sendloagtophp(ex, bodystring, myparams, respondJsonObject.toString());
                    myutill.global_alert_json_data_error(ctx, ex);
                    ex.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override public void onRespone(String errormessage, int errorcode) {

            }
        }, new query_json_parseexception() {
            @Override public void onParseError(Exception ex, String bodystring, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, bodystring, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }

        });
    }

    /**
     * Card path, step two: pays the created order by its order_id, then passes the pay result to
     * dostep03.
     */
    private void dostep02(model_member_mycard_step1 cardorder)
    {
        front_zmember_coupon_doget_switchcode ctx = front_zmember_coupon_doget_switchcode.this;
        RequestParams params = new RequestParams();
        params.put("order_id", cardorder.order_id);

        query.dopostapplydialog(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.order.pay", new query_json_dialog() {
            @Override public void onRespone(String errormessage, JSONObject respondJsonObject, final querysttaus querysttaus, String respondString, RequestParams myparams) {

                if (querysttaus == query_json_dialog.querysttaus.success)
                {
                    try
                    {
                        // The whole reply is mapped onto the step-two model, and dostep03 reads
                        // its nested order.id.
                        model_member_mycard_step2_payresult adata = new Gson().fromJson(respondJsonObject.toString(), model_member_mycard_step2_payresult.class);

                        dostep03(adata);
                    }
                    catch(Exception ex)
                    {
                        exceptionlog.sendloagtophp(ex, respondString, myparams, respondJsonObject.toString());
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }
                }

                // A failed pay step shows the server's message in a dialog.
                if (querysttaus == query_json_dialog.querysttaus.fail) {
                    if(myutill.isvalidcontext(ctx) == false)return;
                    zfront_commondialog adialog = new zfront_commondialog(ctx, "提示", errormessage);
                    adialog.show();
                }

            }
        }, new query_fail() {
            @Override public void onRespone(String errormessage, int errorcode) {

            }
        }, new query_json_parseexception() {
            @Override public void onParseError(Exception ex, String bodystring, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, bodystring, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }

        });
    }

    /**
     * Card path, final step: completes the order with type "credit", the order id from step two
     * and the redemption code read from the input again.
     */
    private void dostep03(model_member_mycard_step2_payresult carrover2)
    {
        front_zmember_coupon_doget_switchcode ctx = front_zmember_coupon_doget_switchcode.this;
        RequestParams params = new RequestParams();
        params.put("type", "credit");
        params.put("id", carrover2.order.id);
        params.put("myserial[inputnumberx]", inputnumber.getText().toString());

        query.dopostapplydialog(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.order.completewithcode", new query_json_dialog() {
            @Override public void onRespone(String errormessage, JSONObject respondJsonObject, final querysttaus querysttaus, String respondString, RequestParams myparams) {

                if (querysttaus == query_json_dialog.querysttaus.success) {
                    try {
                        model_member_mycard_step3_payresult carrover3 = null;

                        Gson agson = new Gson();

                        // The reply's shape picks the message. With an "order" member the order is
                        // mapped and the server's errormessage is shown. Without one, a fixed
                        // success text is shown.
                        if(respondJsonObject.has("order")==true) {
                             carrover3 = agson.fromJson(respondJsonObject.getJSONObject("order").toString(), model_member_mycard_step3_payresult.class);
                            if(myutill.isvalidcontext(ctx) == false) return;
                            zfront_commondialog adialog = new zfront_commondialog(ctx, "提示 这是微信支付？？？", errormessage);
                            adialog.addCancelButton("取消");
                            adialog.show();
                        }
                        else{
                            if(myutill.isvalidcontext(ctx) == false) return;
                            zfront_commondialog adialog = new zfront_commondialog(ctx, "提示", "兑换成功");
                            adialog.addCancelButton("取消");
                            adialog.show();

                        }

                    } catch (Exception ex) {
                        exceptionlog.sendloagtophp(ex, respondString, myparams, respondJsonObject.toString());
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }
                }

                // A failed completion shows the server's message with a cancel button, like the
                // other steps using the dialog variant.
                if (querysttaus == query_json_dialog.querysttaus.fail) {
                    if(myutill.isvalidcontext(ctx) == false) return;
                    zfront_commondialog adialog = new zfront_commondialog(ctx, "提示", errormessage);
                    adialog.addCancelButton("取消");
                    adialog.show();
                }

            }
        }, new query_fail() {
            @Override public void onRespone(String errormessage, int errorcode) {

            }
        }, new query_json_parseexception() {
            // Same parse-error handling as the other steps: hide loading, log body and params,
            // show the data-error alert.
            @Override public void onParseError(Exception ex, String bodystring, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, bodystring, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }

    });
    }




}

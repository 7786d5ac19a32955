/*
 * Shows one membership card's details from intent extras and runs its purchase in two network
 * steps. initSubViews fills the views from the extras, picks the card's backgrounds and button
 * label, and wires the button to dopaycardnow. dopaycardnow creates an order, then passes the
 * parsed order to dostep02, which fetches payment data and opens front_commonpay_. onCreate
 * registers two broadcast receivers, and onDestroy unregisters them. A "paycomplete" broadcast
 * finishes this screen.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_orderinfo;
import com.melvomex.tpshop.aaaaglobal.model.model_zgotopay;
import com.melvomex.tpshop.aaaaglobal.model.payactinterface;
import com.melvomex.tpshop.aaaaglobal.model.payinfosx;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_member_mycard_obj_list;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step1;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step2_payresult;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;

import org.json.JSONObject;

public class front_mycard_detail extends front_spbase {

    /**
     * Neither field is assigned here; the subclass binds both in onViewChanged, and initSubViews
     * dereferences titlebarforder, so binding must happen before it runs.
     */
    front_titlebar titlebarforder;
    LinearLayout carddetailxx;

    /**
     * Tab category from the "cate" extra; "all" selects the startbuy-based button labels, and any
     * other value selects the validate-based ones.
     */
    private String cate;
    /**
     * Card shown on this screen, read from the "carddata" extra; every field used by initSubViews
     * and the order request comes from it.
     */
    private model_member_mycard_obj_list tempdata;

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    FragmentPagerAdapter fragPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_mycard_detail);
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set; the subclass calls
        // setContentView only after this onCreate returns, so this order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        IntentFilter intentFilterxx = new IntentFilter("paycomplete");
        // Closes this screen when a payment-complete broadcast arrives, so the user does not
        // return to the card they just paid for.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("paycomplete")) {
                    finish();
                }
            }
        };
        registerReceiver(mReceiver, intentFilterxx);

        IntentFilter intentFilterxx_1 = new IntentFilter("paycancle");
        // Receives payment-cancel broadcasts but takes no action, so the screen stays open for
        // another attempt.
        mReceiver_1 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("paycancle")) {
                    // a cancelled payment needs no handling here
                }
            }
        };
        registerReceiver(mReceiver_1, intentFilterxx_1);
    }

    /**
     * Kept as fields so onDestroy can unregister exactly the instances registered in onCreate.
     */
    BroadcastReceiver mReceiver, mReceiver_1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs each registerReceiver call from onCreate with an unregister, so the receivers stop
        // firing once the activity is destroyed.
        unregisterReceiver(mReceiver);
        unregisterReceiver(mReceiver_1);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        titlebarforder.setbackaction(this);
        // Both extras are required; if either is missing, a toast is shown and the activity
        // finishes before any field is read.
        if (getIntent() == null || getIntent().getSerializableExtra("carddata") == null) {
            showToast("\u6570\u636e\u9519\u8bef ");
            finish();
            return;
        }
        if (getIntent() == null || getIntent().getStringExtra("cate") == null) {
            showToast("\u6570\u636e\u9519\u8bef \u5206\u7c7b");
            finish();
            return;
        }
        // The extra must hold a model_member_mycard_obj_list, or this cast throws.
        tempdata = (model_member_mycard_obj_list) getIntent().getSerializableExtra("carddata");
        cate = getIntent().getStringExtra("cate");
        RelativeLayout carddetailxxrrddd = findViewById(R.id.mystylexxrrddd);
        TextView cartx_name = carddetailxxrrddd.findViewById(R.id.cartx_name);
        TextView cartx_price = carddetailxxrrddd.findViewById(R.id.cartx_price);
        TextView doaction = carddetailxxrrddd.findViewById(R.id.doaction);
        TextView cardx_validate = carddetailxxrrddd.findViewById(R.id.cardx_validate);
        TextView mytags = carddetailxxrrddd.findViewById(R.id.mytags);
        TextView contentxxddd = findViewById(R.id.contentxxddd);


        View leftqq = findViewById(R.id.leftqq);
        View rightqq = findViewById(R.id.rightqq);
        // Each known card_style maps to three matching drawables: the card background plus left
        // and right decorations. An unrecognised style falls back to the golden set, the same as
        // "card-style-golden".
        if (tempdata.card_style.equals("card-style-golden")) {
            carddetailxxrrddd.setBackgroundResource(R.drawable.cardstylegolden);
            leftqq.setBackgroundResource(R.drawable.cardstylegolden_d);
            rightqq.setBackgroundResource(R.drawable.cardstylegolden_d2);
        } else if (tempdata.card_style.equals("card-style-erythrine")) {
            carddetailxxrrddd.setBackgroundResource(R.drawable.cardstyleerythrine);
            leftqq.setBackgroundResource(R.drawable.cardstyleerythrine_d);
            rightqq.setBackgroundResource(R.drawable.cardstyleerythrine_d2);
        } else if (tempdata.card_style.equals("card-style-gray")) {
            carddetailxxrrddd.setBackgroundResource(R.drawable.cardstylegray);
            leftqq.setBackgroundResource(R.drawable.cardstylegray_d);
            rightqq.setBackgroundResource(R.drawable.cardstylegray_d2);
        } else if (tempdata.card_style.equals("card-style-brown")) {
            carddetailxxrrddd.setBackgroundResource(R.drawable.cardstylebrown);
            leftqq.setBackgroundResource(R.drawable.cardstylebrown_d);
            rightqq.setBackgroundResource(R.drawable.cardstylebrown_d2);
        } else if (tempdata.card_style.equals("card-style-blue")) {
            carddetailxxrrddd.setBackgroundResource(R.drawable.cardstyleblue);
            leftqq.setBackgroundResource(R.drawable.cardstyleblue_d);
            rightqq.setBackgroundResource(R.drawable.cardstyleblue_d2);
        } else if (tempdata.card_style.equals("card-style-black")) {
            carddetailxxrrddd.setBackgroundResource(R.drawable.cardstyleblack);
            leftqq.setBackgroundResource(R.drawable.cardstyleblack_d);
            rightqq.setBackgroundResource(R.drawable.cardstyleblack_d2);
        } else {
            carddetailxxrrddd.setBackgroundResource(R.drawable.cardstylegolden);
            leftqq.setBackgroundResource(R.drawable.cardstylegolden_d);
            rightqq.setBackgroundResource(R.drawable.cardstylegolden_d2);
        }
        carddetailxxrrddd.invalidate();
        // Under "all", startbuy codes 1, 2, 0 and -1 each get their own label; any other code
        // leaves the text from the layout. Code -1 shows the same text that the validate branch
        // below uses for a permanent card.
        if (cate.equals("all")) {
            if (tempdata.startbuy.equals("1")) {
                doaction.setText("\u7acb\u5373\u5f00\u901a");
            }
            if (tempdata.startbuy.equals("2")) {
                doaction.setText("\u91cd\u65b0\u8d2d\u4e70");
            }
            if (tempdata.startbuy.equals("0")) {
                doaction.setText("\u7eed\u8d39");
            }
            if (tempdata.startbuy.equals("-1")) {
                doaction.setText("\u6c38\u4e45\u6709\u6548");
            }
        } else {
            // Outside "all", the button shows the permanent label only when validate equals that
            // same text; any other validate value gets the renewal label.
            if (tempdata.validate.equals("\u6c38\u4e45\u6709\u6548")) {
                doaction.setText("\u6c38\u4e45\u6709\u6548");
            } else {
                doaction.setText("\u7eed\u8d39");
            }
        }

        // Builds the perk line in a fixed order: shipping, discount, card coupon, monthly coupon.
        // A "." goes before a perk only if an earlier perk was added. Example: shipping "1",
        // member_discount "0", is_card_coupon "1" and is_month_coupon "0" give the shipping label,
        // ".", then the card-coupon label.
        String tagstemp = "";
        if (tempdata.shipping.equals("1")) {
            tagstemp = tagstemp + "\u514d\u8d39\u5305\u90ae";
        }
        if (tempdata.member_discount.equals("1")) {
            if (tempdata.shipping.equals("1")) {
                // discount_rate is inserted as given, before the discount suffix; for example
                // "9.5" yields "9.5" followed by the suffix.
                tagstemp = tagstemp + "." + tempdata.discount_rate + "\u6298\u4f18\u60e0";
            } else {
                tagstemp = tagstemp + tempdata.discount_rate + "\u6298\u4f18\u60e0";
            }
        }
        if (tempdata.is_card_coupon.equals("1")) {
            if (tempdata.shipping.equals("1") || tempdata.member_discount.equals("1")) {
                tagstemp = tagstemp + "." + "\u5f00\u5361\u9001\u5238";
            } else {
                tagstemp = tagstemp + "\u5f00\u5361\u9001\u5238";
            }
        }
        if (tempdata.is_month_coupon.equals("1")) {
            if (tempdata.shipping.equals("1") || tempdata.member_discount.equals("1") || tempdata.is_card_coupon.equals("1")) {
                tagstemp = tagstemp + "." + "\u6bcf\u6708\u9886\u5238";
            } else {
                tagstemp = tagstemp + "\u6bcf\u6708\u9886\u5238";
            }
        }

        // The "" + prefix turns a null field into the text "null" instead of throwing.
        mytags.setText("" + tagstemp);
        cardx_validate.setText("" + tempdata.validate);
        cartx_name.setText("" + tempdata.name);

        cartx_price.setText("" + tempdata.price);
        contentxxddd.setText("" + tempdata.description);

        doaction.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dopaycardnow();
                    }
                }
        );

    }


    /**
     * First payment step: posts the card id to create an order. The loading toast shown here stays
     * up on success, because only dostep02 hides it after its own request completes. Every failure
     * path hides it here.
     */
    private void dopaycardnow() {
        RequestParams params = new RequestParams();
        params.put("id", tempdata.id);
        showLoadingToast(front_mycard_detail.this, "");
        // Captures the activity, because inside the anonymous callbacks this refers to the
        // callback object.
        final front_mycard_detail ctx = this;
        query.dopost(front_mycard_detail.this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.order.create_order",
                new query_json() {
                    @Override
                    public void onRespone(String respone, JSONObject responeObj, String url, RequestParams sstoken_) {
                        try {
                            Gson gson = new Gson();
                            // Only the nested "order" object is parsed; a response without it
                            // throws JSONException, which the catch below reports.
                            model_member_mycard_step1 retModel = gson.fromJson(responeObj.getJSONObject("order").toString(), model_member_mycard_step1.class);
                            if (retModel != null) {
                                dostep02(retModel);
                            } else {
                                hideLoadingToast(ctx);
                            }
                        } catch (Exception ex) {
                            hideLoadingToast(ctx);
                            exceptionlog.sendloagtophp(ex, url, sstoken_, responeObj.toString());
                            myutill.global_alert_json_data_error(ctx, ex);
                            ex.printStackTrace();
                        }
                    }
                },
                new query_fail() {
                    @Override
                    public void onRespone(String fail, int errorCode) {
                        hideLoadingToast(ctx);
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception ex, String responestring, RequestParams sstoken_) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(ex, responestring, sstoken_, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }
                });
    }


    /**
     * Second payment step: posts the new order id and turns the response into a model_zgotopay for
     * front_commonpay_. The response yields three models: the whole body for the order id, "order"
     * for the order details, and "dataabcxxxx" for the wechat and alipay signatures.
     */
    private void dostep02(model_member_mycard_step1 card_step1_model) {
        RequestParams params = new RequestParams();
        params.put("order_id", card_step1_model.order_id);
        final front_mycard_detail ctx = this;
        query.dopostapplydialog(front_mycard_detail.this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.order.pay",
                new query_json_dialog() {
                    @Override
                    public void onRespone(String respone, JSONObject responeObj, querysttaus stattus, String url, RequestParams sstoken_) {
                        // The status checks are independent ifs, so a status that is neither
                        // success nor fail does nothing, and the loading toast stays up.
                        if (stattus == querysttaus.success) {
                            hideLoadingToast(ctx);
                            try {
                                Gson gson = new Gson();
                                model_member_mycard_step2_payresult payresult = gson.fromJson(responeObj.toString(), model_member_mycard_step2_payresult.class);
                                model_orderinfo model_orderinfo = gson.fromJson(responeObj.getJSONObject("order").toString(), model_orderinfo.class);
                                payinfosx payinfox = gson.fromJson(responeObj.getJSONObject("dataabcxxxx").toString(), payinfosx.class);

                                Intent intent2 = new Intent(ctx, front_commonpay_.class);
                                model_zgotopay model_zgotopayxx = new model_zgotopay();

                                // The order id comes from payresult.order.id in the whole-body
                                // parse, not from the separately parsed model_orderinfo.
                                model_zgotopayxx.orderid = payresult.order.id;
                                model_zgotopayxx.myaction = payactinterface.payaction.paycard;
                                model_zgotopayxx.model_orderinfo = model_orderinfo;
                                model_zgotopayxx.signinfo_wechat = payinfox.paysign_wechat;
                                model_zgotopayxx.paysign_alipay = payinfox.paysign_alipay;

                                intent2.putExtra("model_payaction", model_zgotopayxx);
                                ctx.startActivity(intent2);
                            } catch (Exception ex) {
                                hideLoadingToast(ctx);
                                exceptionlog.sendloagtophp(ex, url, sstoken_, responeObj.toString());
                                myutill.global_alert_json_data_error(ctx, ex.getMessage());
                                ex.printStackTrace();
                            }
                        }
                        if (stattus == querysttaus.fail) {
                            hideLoadingToast(ctx);
                            // The dialog is shown only if the activity is still valid, since the
                            // response can arrive after the user has left; the server's response
                            // text is shown as the message.
                            if (myutill.isvalidcontext(ctx)) {
                                zfront_commondialog zcommondialog = new zfront_commondialog(ctx, "\u63d0\u793a", respone);
                                zcommondialog.show();
                            }
                        }
                    }
                },
                new query_fail() {
                    @Override
                    public void onRespone(String fail, int errorCode) {
                        hideLoadingToast(ctx);
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception ex, String responestring, RequestParams sstoken_) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(ex, responestring, sstoken_, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                        myutill.global_alert_json_data_error(ctx, ex.getMessage());
                        ex.printStackTrace();
                    }
                });
    }


}

/*
 * Lets a merchant fill in and post an application form. initSubViews hides both account sections
 * and calls loaddata, which posts to the server, maps the response's "result" object into
 * zmerchant_checkout_model and shows its order price and rate. That model is the shared state: the
 * two pickers read its type_array and banklist, write the chosen entries into current_selecttpe
 * and current_banktype, and dosubmitformdata reads them back. Until loaddata succeeds the model
 * stays null, so the pickers and submit do nothing. A successful submit sets result code 1806 and
 * finishes the activity.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_checkout;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_checkout_banklist;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_checkout_type_array;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_fragement_order_list_zzact_send;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar2;
import com.melvomex.tpshop.aazmerchant.zcustomeview.zmerchant_checkout_flag;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.zmerchant_fragement_checkout_list_zapply)
public class zmerchant_fragement_checkout_list_zapply extends merchantbaseactivity  {
    /**
     * Filled only by a successful loaddata response, and also carries the user's picks
     * (current_selecttpe, current_banktype) that the submit step reads.
     */
    public model_zmerch_checkout zmerchant_checkout_model;
    @ViewById
    merchant_titlebar2 titlebarcheckout;
    @ViewById
    TextView orderprice;
    @ViewById
    TextView realpricerate;
    @ViewById
    RelativeLayout topmaster;
    @ViewById
    zmerchant_checkout_flag type_array;
    @ViewById
    zmerchant_checkout_flag chosebank;
    /**
     * banktab and alipaytab are switched by the type picker (id "3" shows banktab, id "2" shows
     * alipaytab), and both start hidden.
     */
    @ViewById
    LinearLayout banktab;
    @ViewById
    LinearLayout alipaytab;
    @ViewById
    EditText realname;
    @ViewById
    EditText alipay;
    /**
     * alipay1 and bankcard1 are posted as separate fields next to alipay and bankcard; nothing
     * here compares the two values.
     */
    @ViewById
    EditText alipay1;
    @ViewById
    EditText bankcard;
    @ViewById
    EditText bankcard1;

    private model_zmerchant_fragement_order_list_zzact_send osbjserver;
    private List<String> options1Items = new ArrayList<>();
    private List<String> checkouttype = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_fragement_checkout_list_zapply);
        // Must run before any content view is set; the subclass sets the layout only after this
        // onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Both account sections start hidden so neither shows until a type is picked, and the form
     * data is then requested.
     */
    @Override
    public void initSubViews() {
        titlebarcheckout.setbackaction(this);
        banktab.setVisibility(View.GONE);
        alipaytab.setVisibility(View.GONE);
        loaddata();
    }

    private void loaddata() {
        RequestParams params = new RequestParams();
        final zmerchant_fragement_checkout_list_zapply ctx= this;
        // Asynchronous: the labels and the model stay empty until this callback runs, which is why
        // the click handlers check the model for null.
        query.dopost(this,params, "https://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.apply.getdatasetandroid", new query_json() {
            @Override
            public void onRespone(String message, JSONObject responseDatastat, String finalurl, RequestParams requestparams) {
                try {
                    Gson gson  = new Gson();
                    // If "result" is missing, the model stays null; if it maps but item is null,
                    // the model is set yet the labels are not; either way the catch below reports
                    // it.
                    String json = responseDatastat.getJSONObject("result").toString();
                    zmerchant_checkout_model = gson.fromJson(json, model_zmerch_checkout.class);
                    // Prefixing an empty string turns the field into text whatever its type.
                    orderprice.setText(""+zmerchant_checkout_model.item.orderprice);
                    realpricerate.setText(""+zmerchant_checkout_model.item.realpricerate);
                } catch (Exception e) {
                    // Reports the failure with the url, the parameters and the raw response, then
                    // alerts the user.
                    exceptionlog.sendloagtophp(e,finalurl,requestparams,""+responseDatastat.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int code) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String responseDatastate, RequestParams requestparams) {
                // The loading toast may still be up when the parse fails, so it is hidden before
                // the alert.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,responseDatastate,requestparams,"好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; the checks are separate ifs, but the ids differ, so at
     * most one branch runs per click.
     */
    @Click({R.id.chosebank, R.id.type_array, R.id.surecpost, R.id.qq_icon_txt, R.id.wx_icon_txt})
    public void onClickListener(View view) {
        if (view.getId() == R.id.type_array) {
            pickcheckouttype();
        }
        if (view.getId() == R.id.chosebank) {
            chosebank();
        }
        if (view.getId() == R.id.surecpost) {
            dosubmitformdata();
        }
    }

    /**
     * Checks run in order (model loaded, type picked, and for type "3" a bank picked); the first
     * that fails stops the submit, with a dialog for the last two.
     */
    private void dosubmitformdata() {
        RequestParams params = new RequestParams();
        params.add("androidcheckout","post");
        // form data has not been loaded yet
        if (zmerchant_checkout_model == null) {
            return;
        }
        if (zmerchant_checkout_model.current_selecttpe == null) {
            // When myutill.isvalidcontext rejects this activity the dialog is skipped, but the
            // return below still stops the submit.
            if (myutill.isvalidcontext(this) ) {
                zmerchant_commondialog dialog = new zmerchant_commondialog(this, "提示", "没有选择类型");
                dialog.addCancelButton("取消");
                dialog.show();
            }
            return;
        }

        // Only type "3" needs a second pick; type "2" goes through with whatever the Alipay fields
        // hold, even empty text.
        if (zmerchant_checkout_model.current_selecttpe.id.equals("3") ) {
            if (null == zmerchant_checkout_model.current_banktype ) {
                if (myutill.isvalidcontext(this) ) {
                    zmerchant_commondialog dialog = new zmerchant_commondialog(this, "提示", "没有选择银行类型");
                    dialog.addCancelButton("取消");
                    dialog.show();
                }
                return;
            }
        }



        // Example: type "3" with a bank picked posts androidcheckout=post, applytype=3, realname,
        // bankname, bankcard and bankcard1; type "2" posts alipay and alipay1 instead of the bank
        // fields; any other id posts only the first three.
        params.add("applytype",zmerchant_checkout_model.current_selecttpe.id);
        params.add("realname",realname.getText().toString());
        if (zmerchant_checkout_model.current_selecttpe.id.equals("2")) {
            params.add("alipay",alipay.getText().toString());
            params.add("alipay1",alipay1.getText().toString());
        }

        if (zmerchant_checkout_model.current_selecttpe.id.equals("3")) {
            // current_banktype is non-null here because the check above returns for type "3"
            // without a bank; a bank left over from an earlier pick is ignored for other types.
            params.add("bankname",zmerchant_checkout_model.current_banktype.bankname);
            params.add("bankcard",bankcard.getText().toString());
            params.add("bankcard1",bankcard1.getText().toString());
        }

        final zmerchant_fragement_checkout_list_zapply ctx= this;
        // Same endpoint as loaddata; the request differs only by its parameters, and the outcome
        // arrives as a success or fail status.
        query.dopostapplydialog(this, params, "https://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.apply.getdatasetandroid", new query_json_dialog() {
            @Override
            public void onRespone(String message, JSONObject responseDatastat, query_json_dialog.querysttaus type, String finalurl, RequestParams requestparams) {
                if (query_json_dialog.querysttaus.success == type) {
                    showToast("申请成功");
                    Intent intent = new Intent();
                    // Result code 1806 tells the calling screen the application was accepted; the
                    // Intent carries no extras.
                    setResult(1806, intent);
                    finish();
                }
                if (query_json_dialog.querysttaus.fail == type ) {
                    if (myutill.isvalidcontext(ctx)) {
                        // Shows the server's message text as the dialog body.
                        zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", message);
                            dialog.addCancelButton("取消");
                            dialog.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int code) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String responseDatastate, RequestParams requestparams) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,responseDatastate,requestparams,"好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    public void chosebank() {
        if (zmerchant_checkout_model == null) {
            return;
        }

        try {
            // options1 is an index into banklist, and it lines up because the picker's labels
            // below are built from banklist in the same order; tapping outside does not dismiss
            // the picker.
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    model_zmerch_checkout_banklist model = zmerchant_checkout_model.banklist.get(options1);
                    zmerchant_checkout_model.current_banktype = model;
                    String str = model.bankname;
                    // Shows the chosen bank name on the row; the pick stays on the model until
                    // another pick replaces it.
                    chosebank.setsecondtitle(str);
                }
            })
                    .setTitleText("选择银行")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();

            // This local list shadows the field of the same name, and the labels are rebuilt from
            // the model each time the picker opens.
            List<String> options1Items = new ArrayList<>();
            for (int t =0; t < zmerchant_checkout_model.banklist.size(); t++) {
                model_zmerch_checkout_banklist model = zmerchant_checkout_model.banklist.get(t);
                options1Items.add(model.bankname);
            }
            pvOptions.setPicker(options1Items);//一级选择器
            pvOptions.show();
        }catch (Exception e) {
            // Any failure building or showing the picker, such as a null banklist, is reported
            // here instead of escaping the click handler.
            exceptionlog.sendexception(e);
        }
    }

    private void pickcheckouttype() {

        if (zmerchant_checkout_model == null) {
            return;
        }

        try {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Same index mapping as the bank picker: options1 points into type_array in
                    // the order its titles were added below.
                    model_zmerch_checkout_type_array model = zmerchant_checkout_model.type_array.get(options1);
                    zmerchant_checkout_model.current_selecttpe = model;
                    // Example: picking id "2" shows only alipaytab and id "3" only banktab; any
                    // other id leaves both tabs as they were, but still becomes the selected type.
                    if (model.id.equals("2"))  {
                        banktab.setVisibility(View.GONE);
                        alipaytab.setVisibility(View.VISIBLE);
                    }
                    if (model.id.equals("3"))  {
                        banktab.setVisibility(View.VISIBLE);
                        alipaytab.setVisibility(View.GONE);
                    }
                    String str = model.title;
                    type_array.setsecondtitle(str);
                }
            })
                    .setTitleText("支付类型")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();

            // Labels come from each entry's title, in list order, so the picked index maps
            // straight back to type_array.
            List<String> options1Items = new ArrayList<>();
            for (int t =0; t < zmerchant_checkout_model.type_array.size(); t++) {
                model_zmerch_checkout_type_array model = zmerchant_checkout_model.type_array.get(t);
                options1Items.add(model.title);
            }
            pvOptions.setPicker(options1Items);//一级选择器
            pvOptions.show();
        }catch (Exception e) {
            exceptionlog.sendexception(e);
        }
    }

    void chosetype(){

    }

}

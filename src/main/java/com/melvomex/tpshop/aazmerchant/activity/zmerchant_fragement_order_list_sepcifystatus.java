/*
 * Shows a merchant order list for a single order status and routes the list's row actions to
 * server calls or other screens. The status arrives as a serialized model_zmerch_tostatus in the
 * launching intent. initSubViews turns it into a zmerchant_fragement_order_list_subframe (data1),
 * which is built inside mycotainer and reports back through the interface methods here. Each
 * action either opens another activity or posts the order id with query.dopostapplydialog, then
 * refreshes, reloads or patches data1 on success. A filter picker and a keyword box write the
 * shared zmkeywords.global_fields and global_keywords before data1.dosearch runs.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.zmkeywords;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_searchfiled;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_tostatus;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import java.util.ArrayList;

import org.json.JSONObject;

public class zmerchant_fragement_order_list_sepcifystatus extends merchantbaseactivity implements zmerchant_fragement_order_list_events, zmerchant_fragement_order_list_subframe.dialogobj {

    FrameLayout mycotainer;
    RelativeLayout filterfieldx;
    TextView dosearchnowsxxx;

    EditText keywordsxxxc;
    TextView fielsctxname;
    merchant_titlebar titlebarorder;

    private zmerchant_fragement_order_list_subframe data1;

    private model_zmerch_tostatus zmerchant_tostatus_model;
    private int currentpositon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Logs the runtime class and the layout id before anything else runs; the subclass's
        // onCreate sets that same layout after this returns.
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_order_list_sepcifystatus);
        // Must stay before super.onCreate and before any setContentView call, because Android
        // rejects window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init() {

        super.init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initSubViews() {

        // Without the "toorderstatus" extra there is nothing to list, so an error alert is shown
        // and no subframe is built, leaving data1 null.
        if (getIntent() == null || getIntent().getSerializableExtra("toorderstatus") == null) {


            myutill.global_alert_json_data_error(this, "没有发现产品的数据");
            return;
        }


        // Clears the container first, so calling this again does not stack a second list on top of
        // the old one.
        mycotainer.removeAllViews();
        zmerchant_tostatus_model = (model_zmerch_tostatus) getIntent().getSerializableExtra("toorderstatus");
        // The first subframe only acts as a factory; each branch below replaces data1 with the
        // instance that dott returns for the container.
        data1 = new zmerchant_fragement_order_list_subframe(this, this);
        // Each status string, including the empty string, gets exactly one dott call with that
        // same string and one title. Any other value falls through with no dott call and no title
        // change.
        if (zmerchant_tostatus_model.status.equals("0")) {

            data1 = data1.dott("0", mycotainer, this, this, this, true);
            titlebarorder.settitle("付款");

        }
        if (zmerchant_tostatus_model.status.equals("1")) {

            data1 = data1.dott("1", mycotainer, this, this, this, true);
            titlebarorder.settitle("发货");

        }
        if (zmerchant_tostatus_model.status.equals("2")) {
            data1 = data1.dott("2", mycotainer, this, this, this, true);
            titlebarorder.settitle("收货");
        }
        if (zmerchant_tostatus_model.status.equals("3")) {

            data1 = data1.dott("3", mycotainer, this, this, this, true);
            titlebarorder.settitle("完成");

        }
        if (zmerchant_tostatus_model.status.equals("-1")) {

            data1 = data1.dott("-1", mycotainer, this, this, this, true);
            titlebarorder.settitle("关闭");

        }


        if (zmerchant_tostatus_model.status.equals("")) {

            data1 = data1.dott("", mycotainer, this, this, this, true);
            titlebarorder.settitle("全部订单");

        }


        // Runs whatever the status was, so the back action is always wired.
        titlebarorder.setbackaction(this);
    }


    /**
     * Opens z_main and finishes this activity, so Back will not return here.
     */
    private void loginSuccess() {
        Intent it = new Intent();
        it.setClass(this, z_main.class);
        startActivity(it);
        finish();
    }


    /**
     * Reached through the click listeners wired in the subclass. Only the filter row and the
     * search button ids are handled; other views fall through both checks and nothing happens.
     */
    public void onViewClick(View v) {

        if (v.getId() == R.id.filterfieldx) {

            try {

                // The picker's rows and its callback both index zmkeywords.getkeywords() by
                // position, so picking row 2 sets fieldpos to 2 and shows that entry's cnname.
                final OptionsPickerView pvCustom = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        fieldpos = options1;
                        model_zmerch_searchfiled item = (model_zmerch_searchfiled) zmkeywords.getkeywords().get(options1);
                        fielsctxname.setText("" + item.cnname);
                    }
                })

                        .setTitleText("过滤信息")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .setOutSideCancelable(false)
                        .build();

                ArrayList<String> list = new ArrayList<String>();

                for (int i = 0; i < zmkeywords.getkeywords().size(); i++) {
                    list.add(((model_zmerch_searchfiled) zmkeywords.getkeywords().get(i)).cnname);
                }

                pvCustom.setPicker(list);
                pvCustom.show();
            } catch (Exception ex) {

                // A failure while building or showing the picker is reported instead of crashing
                // the screen.
                exceptionlog.sendexception(ex);

            }
        }

        if (v.getId() == R.id.dosearchnowsxxx) {

            String keywords = keywordsxxxc.getText().toString();
            // The field comes from the entry at fieldpos. Since fieldpos starts at 0, a search
            // made before any pick uses the first keyword entry's field.
            zmkeywords.global_fields = ((model_zmerch_searchfiled) zmkeywords.getkeywords().get(fieldpos)).field;
            zmkeywords.global_keywords = keywords;
            // dosearch reads the two zmkeywords globals set just above, so they must be written
            // before this call.
            data1.dosearch();


        }
    }

    /**
     * Index into zmkeywords.getkeywords(); written only by the filter picker and read only by the
     * search button.
     */
    private int fieldpos = 0;


    @Override
    public void dosend_statusvalue1(model_zmerch_category_order_list item) {

        // The 1805 request code must match the check in onActivityResult, which removes the
        // returned order from the list.
        Intent mIntent = new Intent(this, zmerchant_fragement_order_list_zzact_send_.class);
        mIntent.putExtra("model_zmerch_category_order_list", item);
        startActivityForResult(mIntent, 1805);

    }

    @Override
    public void cancelsend_statusvalue1(model_zmerch_category_order_list item) {

    }

    @Override
    public void dosendvirtual_statusvalue1(final model_zmerch_category_order_list item) {


        // Captured so the callbacks below can check and use the activity after the request
        // finishes.
        zmerchant_fragement_order_list_sepcifystatus ctx = this;

        RequestParams requestParams = new RequestParams();


        requestParams.put("orderid", item.id);
        // Posts only the order id. On success a message dialog is shown but data1 is not
        // refreshed, unlike the other status actions.
        query.dopostapplydialog(this, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.fetchandroid", new query_json_dialog() {

            @Override
            public void onRespone(String message, JSONObject rawjsonobject, querysttaus status, String finalurl, RequestParams requestParams) {


                if (status == querysttaus.success) {


                    // Skips the dialog when myutill.isvalidcontext reports that the activity can
                    // no longer show one, for example after the user has left.
                    if (myutill.isvalidcontext(ctx) == false)
                        return;

                    zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", "操作成功");
                    dialog.addCancelButton("取消");
                    dialog.show();


                }

                if (status == querysttaus.fail) {


                    if (myutill.isvalidcontext(ctx) == false)
                        return;

                    zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", message);
                    dialog.addCancelButton("取消");
                    dialog.show();


                }


            }


        }, new query_fail() {
            @Override
            public void onRespone(String message, int errortype) {
                // The loading indicator is hidden here and in the parse-error path, but not in the
                // success or fail branches of the JSON callback.
                showToast(message);
                hideLoadingToast(ctx);

            }
        }, new query_json_parseexception() {

            @Override
            public void onParseError(Exception ex, String whattag, RequestParams requestParams) {

                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, whattag, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();


            }
        });


    }

    /**
     * Asks for confirmation first; the request is sent only when the accept button is pressed.
     */
    @Override
    public void sureorder_status2(final model_zmerch_category_order_list item) {

        if (myutill.isvalidcontext(this) == false)
            return;

        zmerchant_commondialog dialog = new zmerchant_commondialog(this, "提示", "确认收货完成该订单");
        dialog.addCancelButton("取消");


        zmerchant_fragement_order_list_sepcifystatus ctx = this;

        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RequestParams requestParams = new RequestParams();


                requestParams.put("orderid", item.id);
                query.dopostapplydialog(ctx, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.finish", new query_json_dialog() {

                    @Override
                    public void onRespone(String message, JSONObject rawjsonobject, querysttaus statusx, String finalurl, RequestParams requestParams) {


                        if (statusx == querysttaus.success) {

                            showToast("操作成功");
                            // On success the whole list is reloaded, so the finished order leaves
                            // or changes in the status view.
                            data1.refresh_data_now();


                        }

                        if (statusx == querysttaus.fail) {


                            zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", message);
                            dialog.addCancelButton("取消");
                            dialog.show();


                        }


                    }


                }, new query_fail() {
                    @Override
                    public void onRespone(String message, int errortype) {
                        showToast(message);
                        hideLoadingToast(ctx);

                    }
                }, new query_json_parseexception() {

                    @Override
                    public void onParseError(Exception ex, String whattag, RequestParams requestParams) {


                        // This parse-error path does not call hideLoadingToast, unlike the one in
                        // dosendvirtual_statusvalue1.
                        exceptionlog.sendloagtophp(ex, whattag, requestParams, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();


                    }
                });

            }
        });

        dialog.show();

    }

    @Override
    public void cancelsend_status2(final model_zmerch_category_order_list item) {

        if (myutill.isvalidcontext(this) == false)
            return;

        // Same confirm-then-post flow as sureorder_status2, but it sends the order under "id"
        // together with sendtype "0".
        zmerchant_commondialog dialog = new zmerchant_commondialog(this, "提示", "确定要取消发货吗");
        dialog.addCancelButton("取消");


        zmerchant_fragement_order_list_sepcifystatus ctx = this;

        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RequestParams requestParams = new RequestParams();


                requestParams.put("id", item.id);
                requestParams.put("sendtype", "0");
                query.dopostapplydialog(ctx, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.sendcancelandroid", new query_json_dialog() {

                    @Override
                    public void onRespone(String message, JSONObject rawjsonobject, querysttaus statusx, String finalurl, RequestParams requestParams) {


                        if (statusx == querysttaus.success) {

                            showToast("操作成功");
                            // A full refresh, as after confirming receipt.
                            data1.refresh_data_now();


                        }

                        if (statusx == querysttaus.fail) {


                            zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", message);
                            dialog.addCancelButton("取消");
                            dialog.show();


                        }


                    }


                }, new query_fail() {
                    @Override
                    public void onRespone(String message, int errortype) {
                        showToast(message);
                        hideLoadingToast(ctx);

                    }
                }, new query_json_parseexception() {

                    @Override
                    public void onParseError(Exception ex, String whattag, RequestParams requestParams) {


                        exceptionlog.sendloagtophp(ex, whattag, requestParams, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();


                    }
                });

            }
        });

        dialog.show();


    }

    @Override
    public void firsts(model_zmerch_category_order_list item) {

    }

    @Override
    public void dosendvirtual_progressstatus(final model_zmerch_category_order_list item) {


        // The progress choices come from the application-wide sysdata, so nothing is shown until
        // sysdata has been loaded.
        if (myapplication.getInstance().sysdata == null) {
            return;
        }


        try {

            final zmerchant_fragement_order_list_sepcifystatus ctx = this;
            // Picking a row sends that progress label for the order. For example, picking row 1
            // stores 1 in currentpositon and posts serviceprogress.get(1) as "serverprogress".
            final OptionsPickerView pvCustom = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    currentpositon = options1;

                    String serverprogress = myapplication.getInstance().sysdata.serviceprogress.get(currentpositon);

                    RequestParams requestParams = new RequestParams();


                    requestParams.put("id", item.id);
                    requestParams.put("serverprogress", serverprogress);
                    query.dopostapplydialog(ctx, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.sendandroidprogress", new query_json_dialog() {

                        @Override
                        public void onRespone(String message, JSONObject rawjsonobject, querysttaus statusx, String finalurl, RequestParams requestParams) {


                            if (statusx == querysttaus.success) {

                                showToast("操作成功");
                                // Patches only this item with the chosen progress instead of
                                // reloading the whole list.
                                data1.reload_afterid_modify(item, serverprogress, ctx);


                            }

                            if (statusx == querysttaus.fail) {


                                if (myutill.isvalidcontext(ctx) == false)
                                    return;

                                zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", message);
                                dialog.addCancelButton("取消");
                                dialog.show();


                            }


                        }


                    }, new query_fail() {
                        @Override
                        public void onRespone(String message, int errortype) {
                            showToast(message);
                            hideLoadingToast(ctx);

                        }
                    }, new query_json_parseexception() {

                        @Override
                        public void onParseError(Exception ex, String whattag, RequestParams requestParams) {


                            exceptionlog.sendloagtophp(ex, whattag, requestParams, "好像不用记录");
                            myutill.global_alert_json_data_error(ctx, ex);
                            ex.printStackTrace();


                        }
                    });


                }
            })

                    .setTitleText("选择目录")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();

            // The picker shows the same list that the callback indexes, so a picked position is
            // always valid for it.
            pvCustom.setPicker(myapplication.getInstance().sysdata.serviceprogress);
            // Preselects the first progress entry.
            pvCustom.setSelectOptions(0);


            pvCustom.show();
        } catch (Exception ex) {

            // Any failure while building the picker is reported and printed, and no request is
            // sent.
            exceptionlog.sendexception(ex);
            ex.printStackTrace();

        }


    }

    @Override
    public void seeorderdetail(model_zmerch_category_order_list item) {


        // Opens the detail screen with the row's order model; no result is expected back.
        Intent mIntent = new Intent(this, zmerchant_fragement_order_list_detail_.class);
        mIntent.putExtra("model_zmerch_category_order_list", item);
        startActivity(mIntent);
    }

    @Override
    public void wei_quan(model_zmerch_category_order_list item) {


        Intent mIntent = new Intent(this, zmerchant_fragement_order_list_weiquan_.class);
        mIntent.putExtra("model_zmerch_category_order_list", item);
        startActivity(mIntent);
    }

    /**
     * Called by the subframe through dialogobj; the text it passes is shown as a toast.
     */
    @Override
    public void show(String totalvalues) {


        showToast(totalvalues);

    }

    @Override
    public void dismiss() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent1) {
        super.onActivityResult(requestCode, resultCode, intent1);

        if (requestCode == 1805) {

            // Only a result that carries the "orderdata" extra is acted on. Cancelling the send
            // screen without it leaves the list unchanged.
            if (intent1 != null && intent1.getSerializableExtra("orderdata") != null) {

                model_zmerch_category_order_list orderwas = (model_zmerch_category_order_list) intent1.getSerializableExtra("orderdata");


                // data1 can still be null if initSubViews returned early for lack of a status.
                if (data1 != null) {

                    // Removes the returned order from the list, since it has just been handled on
                    // the send screen.
                    data1.reload_afterid_removed(orderwas, this);

                }

            }
        }
    }

    public void onLoginClicknow(View v) {

    }

}

/*
 * Lets a merchant ship one order by choosing an express company and entering a tracking number.
 * initData reads the order from the intent and posts its id to the sendandroid endpoint. Gson maps
 * the response's result object into osbjserver, whose express_list fills the picker items and
 * whose address fills hisaddress. Tapping showexpresscompany opens a one-level picker that sets
 * selectkuaidiindex. submit_btn_ntsccsend checks the tracking number, needs osbjserver loaded, and
 * posts orderid, the tracking number and the chosen company's code and name to the send endpoint.
 * On success the activity finishes with result code 1805 and the order model under orderdata.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_fragement_order_list_zzact_express_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_fragement_order_list_zzact_send;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class zmerchant_fragement_order_list_zzact_send extends merchantbaseactivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_fragement_order_list_zzact_send);
        // The window feature has to be requested before super.onCreate, because the content view
        // is set during that call chain and Android rejects the request afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initEvent() {
    }

    @Override
    public void init() {
        super.init();
    }

    TextView company_xx;
    RelativeLayout showexpresscompany;
    EditText kuaididanhao;
    TextView hisaddress;
    TextView submit_btn_ntsccsend;
    merchant_titlebar titlebarsendddr;
    @Override
    public void initSubViews() {
        titlebarsendddr.setbackaction(this);
    }

    private model_zmerch_category_order_list mydata;
    private model_zmerch_category_order_list selectRegionConsignee;
    @Override
    public void initData() {
        // The order model comes in as a Serializable extra; its id is used only for the load
        // request, and the same object is handed back to the caller on success.
        if(getIntent() != null && getIntent().getSerializableExtra("model_zmerch_category_order_list")!=null){
            mydata = (model_zmerch_category_order_list)getIntent().getSerializableExtra("model_zmerch_category_order_list");
        }
        loadremotedata();
    }
    private model_zmerchant_fragement_order_list_zzact_send osbjserver;
    /**
     * Called once from initData; until its response arrives osbjserver stays null, and submit then
     * shows a dialog instead of posting.
     */
    void loadremotedata(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",mydata.id);
        final zmerchant_fragement_order_list_zzact_send ctx = this;
        query.dopost(this, requestParams, "https://api.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.sendandroid", new query_json() {
            @Override
            public void onRespone(String message, JSONObject jsonobject, String posturl, RequestParams postparams) {
                try {
                    ctx.hideLoadingToast(ctx);
                    Gson gson = new Gson();
                    // Only the result sub-object of the response is mapped onto the model; a
                    // missing result key throws JSONException, which the catch below handles.
                    String modelstring = jsonobject.getJSONObject("result").toString();
                    osbjserver = gson.fromJson(modelstring, model_zmerchant_fragement_order_list_zzact_send.class);
                    //显示地址
                    initJsonData();

                } catch (Exception e) {
                    //服务器数据异常
                    exceptionlog.sendloagtophp(e,posturl,postparams,jsonobject.toString());
                    // The catch covers both the Gson mapping and initJsonData, so a malformed
                    // express list or address is reported to exceptionlog with the URL, parameters
                    // and raw JSON, then shown as a data error.
                    myutill.global_alert_json_data_error(ctx,e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int status) {
                showToast(message);
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String json_html, RequestParams postparams) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,json_html,postparams,"好像不用记录");
                myutill.global_alert_json_data_error(ctx,e);
                e.printStackTrace();
            }
        });
    }
    public void onViewClick(View view)
    {
        // The return ends handling after the picker opens, so the submit branch is only reached
        // for its own id.
        if(view.getId() == R.id.showexpresscompany){
            picknow();
            return;
        }
        if(view.getId() == R.id.submit_btn_ntsccsend){
            /* 提交按钮 */
            if(!checkData()){
                return;
            }
            // osbjserver is null until loadremotedata succeeds, for example while the load is
            // still pending or after it failed; a dialog is shown and nothing is posted.
            if(osbjserver == null){
                if(myutill.isvalidcontext(this)) {
                    zmerchant_commondialog mydialog = new zmerchant_commondialog(this,"提示", "当前不允许执行这个操作");
                    mydialog.addCancelButton("取消");
                    mydialog.show();
                }
                return;
            }
            RequestParams requestParams = new RequestParams();
            // The id posted here is orderid from the loaded server model, not mydata.id.
            requestParams.put("id",osbjserver.orderid);
            requestParams.put("expresssn",kuaididanhao.getText().toString());
            // selectkuaidiindex starts at 0, so if the picker was never used the first entry of
            // express_list is sent; express and name both come from that same entry.
            requestParams.put("express",osbjserver.express_list.get(selectkuaidiindex).express);
            requestParams.put("expresscom",osbjserver.express_list.get(selectkuaidiindex).name);
            // This screen only ever produces sendtype "0".
            requestParams.put("sendtype","0");
            showLoadingToast(this,"正在保存数据");
            final zmerchant_fragement_order_list_zzact_send ctx = this;
            query.dopostapplydialog(this, requestParams, "https://api.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.send", new query_json_dialog() {
                @Override
                public void onRespone(String raw_html, JSONObject jsonobject, querysttaus qtstatus, String posturl, RequestParams postparams) {
                    // The loading toast shown before the request is hidden first, whatever the
                    // status turns out to be.
                    ctx.hideLoadingToast(ctx);
                    if(qtstatus == querysttaus.success)
                    {
                        try
                        {
                            showToast("编辑成功");
                            Intent intent = new Intent();
                            // The incoming order model is returned to the caller unchanged,
                            // together with result code 1805.
                            intent.putExtra("orderdata",mydata);
                            setResult(1805,intent);
                            finish();
                        }
                        catch (Exception e) {
                            //服务器数据异常
                            exceptionlog.sendloagtophp(e,posturl,postparams,jsonobject.toString());
                            myutill.global_alert_json_data_error(ctx,e.getMessage());
                        }
                    }
                    if(qtstatus == querysttaus.fail){
                        //校验上下文完全没有问题,这种情况下我就不管了
                        if(myutill.isvalidcontext(ctx)) {
                            // On failure, the raw_html text from the server is shown as-is in the
                            // dialog.
                            zmerchant_commondialog mydialog = new zmerchant_commondialog(ctx,"提示", raw_html);
                            mydialog.addCancelButton("取消");
                            mydialog.show();
                        }
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String message, int status) {
                    //保存失败
                    ctx.hideLoadingToast(ctx);
                    ctx.showToast(message);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String json_html, RequestParams postparams) {
                    exceptionlog.sendloagtophp(e,json_html,postparams,"好像不用记录");
                    myutill.global_alert_json_data_error(ctx,e);
                    e.printStackTrace();
                }
            });
        }
    }
    /**
     * Only the tracking number is checked; if mystring.isEmpty reports it empty, a toast is shown
     * and submission stops.
     */
    private boolean checkData() {
        //快递单号不能为空
        if (mystring.isEmpty(kuaididanhao.getText().toString())) {
            showToast("请输入快递单号");
            return false;
        }
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    //三级联动需要的
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    private void picknow()
    {
        // Only options1Items is set on the picker, so options2 and options3 carry nothing in the
        // callback and only options1 is read; with outside-cancel off, a tap beside the picker
        // does not dismiss it.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectkuaidiindex = options1;
                // options1 indexes options1Items, which initJsonData filled in express_list order,
                // so the same index is valid in express_list.
                company_xx.setText(""+options1Items.get(options1));
            }
        })
                .setTitleText("快递公司选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items);//快递公司选择器
        pvOptions.show();
    }
    /**
     * Index into both options1Items and osbjserver.express_list; it defaults to the first company.
     */
    private int selectkuaidiindex = 0;
    private void initJsonData() {//解析数据
        // Names are appended in list order, which keeps options1Items index-aligned with
        // express_list; the list is not cleared first, so this must run only once per load.
        for(int i = 0;i < osbjserver.express_list.size();i++){
            model_zmerchant_fragement_order_list_zzact_express_list mm = osbjserver.express_list.get(i);
            options1Items.add(mm.name);
        }
        //地址
        String mycontent = "";
        // Each non-empty address part is joined with no separator; for example realname A, mobile
        // 123 and city X give A123X, and empty parts are skipped.
        if(!mystring.isEmpty(osbjserver.address.realname)){
            mycontent = mycontent + osbjserver.address.realname;
        }
        if(!mystring.isEmpty(osbjserver.address.mobile)){
            mycontent = mycontent + osbjserver.address.mobile;
        }
        if(!mystring.isEmpty(osbjserver.address.province)){
            mycontent = mycontent + osbjserver.address.province;
        }
        if(!mystring.isEmpty(osbjserver.address.city)){
            mycontent = mycontent + osbjserver.address.city;
        }
        if(!mystring.isEmpty(osbjserver.address.area)){
            mycontent = mycontent + osbjserver.address.area;
        }
        if(!mystring.isEmpty(osbjserver.address.address)){
            mycontent = mycontent + osbjserver.address.address;
        }
        // The leading empty string only turns the argument into a String; if every part is empty,
        // the field is set to empty text.
        hisaddress.setText(""+mycontent);

    }
}

/*
 * Shows the member's saved shipping addresses in a pull-to-refresh list so one can be picked for
 * an order, and lets the user add, edit or delete entries. refreshData posts a page-1 request,
 * parses the "list" array with Gson and hands the result to the adapter. Pulling the list,
 * returning from the edit screen (request code 101) and a successful delete each call it again.
 * Deletion takes two steps: onItemDelete stores the row in selectConsignee and opens a confirm
 * dialog, and clickOk later posts that stored id. Picking a row copies it into an order-address
 * model and returns it to the caller with result code 102.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zzaddresslist_adapter;
import com.melvomex.tpshop.aafront.model.model_consigee_address;
import com.melvomex.tpshop.aafront.model.model_member_adresslist;
import com.melvomex.tpshop.aafront.model.model_my_order_create_address;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.List;

import org.json.JSONObject;

public class front_confirm_order_select_address extends front_spbase implements front_zzaddresslist_adapter.AddressListListener, SPConfirmDialog.ConfirmDialogListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_confirm_order_coupon_select);
        // Android requires window features to be requested before any content view is set; the
        // subclass sets its layout only after this super.onCreate returns, so this order holds.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * This and the next two view fields are assigned by the subclass's onViewChanged from layout
     * ids; they stay null until that runs.
     */
    ListView addressLstv;

    front_titlebar titleBar;

    PtrClassicFrameLayout ptrClassicFrameLayout;

    front_zzaddresslist_adapter mAdapter;
    List<model_consigee_address> consignees;
    /**
     * Holds the row awaiting deletion across the confirm dialog: onItemDelete sets it and clickOk
     * reads its id.
     */
    model_member_adresslist selectConsignee;

    @Override
    public void initSubViews() {
        titleBar.setbackaction(this);
    }


    @Override
    public void initData() {
        // The activity is passed both as the context and as the AddressListListener that receives
        // the row callbacks handled below.
        mAdapter = new front_zzaddresslist_adapter(this, this, true);
        addressLstv.setAdapter(mAdapter);
        // 下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

        });
        // END 下拉刷新
        refreshData();
    }

    /**
     * Every callback hides the loading toast. On success the adapter's data is replaced with the
     * parsed first page; the list is not appended to.
     */
    public void refreshData() {
        showLoadingToast(this,"");
        // Captured so the anonymous callbacks can pass the activity as a context.
        Context ctx = this;
        RequestParams reps = new RequestParams();
        reps.put("page", 1);
        query.dopost(this, reps, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=member.address.get_list&comefrom=wxapp&&mid=&merchid=&authkey", new query_json() {
            @Override
            public void onRespone(String responseString, JSONObject rootjson, String requestURL, RequestParams params) {
                front_confirm_order_select_address.this.hideLoadingToast(ctx);
                try {
                    Gson gson = new Gson();
                    // getJSONArray throws if the response has no "list" array, which lands in the
                    // catch below; Gson maps each array element to one model_member_adresslist.
                    model_member_adresslist[] from_json_list_model = gson.fromJson(rootjson.getJSONArray("list").toString(), model_member_adresslist[].class);
                    List<model_member_adresslist> list = myutill.s_arraytolist(from_json_list_model);
                    if (rootjson != null) {
                        mAdapter.setData(list);
                    }
                    //TODO 分页控制
                    if (ptrClassicFrameLayout != null) {
                        // Only page 1 is ever requested, so load-more stays off.
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    }

                } catch (Exception e) {
                    // Reports the exception together with the request URL, the parameters and the
                    // raw JSON, then shows the shared data-error alert.
                    exceptionlog.sendloagtophp(e, requestURL, params, rootjson.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
                // Placed after the try/catch so the refresh header is retracted both when parsing
                // succeeds and when it throws.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String errnomessage, int errno) {
                // On a request failure the refresh also ends and the server's message is shown as
                // a toast.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                front_confirm_order_select_address.this.hideLoadingToast(ctx);
                showToast(errnomessage);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String resoonsestr, RequestParams params) {
                front_confirm_order_select_address.this.hideLoadingToast(ctx);
                // On a parse error the raw response string is reported in place of the URL.
                exceptionlog.sendloagtophp(e, resoonsestr, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onItemDelete(model_member_adresslist consignee) {
        // Stored first because the dialog later calls clickOk with only the request code, not the
        // row.
        selectConsignee = consignee;
        showConfirmDialog("确定删除该地址吗", "删除提醒", this, 1);
    }

    @Override
    public void onItemEdit(model_member_adresslist consignee) {
            // Opens the edit screen with the row attached; request code 101 makes onActivityResult
            // reload the list whatever result comes back.
            Intent intent = new Intent(this, front_zzaddresslist_edit_.class);
            intent.putExtra("consignee", consignee);
            startActivityForResult(intent, 101);
    }

    @Override
    public void onItemSetDefault(model_member_adresslist consignee) {
        // Opens the edit screen with the row attached, in the same way as onItemEdit.
        Intent intent = new Intent(this, front_zzaddresslist_edit_.class);
        intent.putExtra("consignee", consignee);
        startActivityForResult(intent, 101);
    }

    @Override
    public void doselectaddress(model_member_adresslist consignee) {
        // A field-by-field copy into the model the order screen expects; a field added to either
        // model is dropped unless it is also copied here.
        model_my_order_create_address consigee_address = new model_my_order_create_address();
          consigee_address.id = consignee.id;
          consigee_address.uniacid = consignee.uniacid;
          consigee_address.openid = consignee.openid;
          consigee_address.realname = consignee.realname;
          consigee_address.mobile = consignee.mobile;
          consigee_address.province = consignee.province;
          consigee_address.city = consignee.city;
          consigee_address.area = consignee.area;
           consigee_address.address = consignee.address;
          consigee_address.isdefault = consignee.isdefault;
          consigee_address.zipcode = consignee.zipcode;
          consigee_address.deleted = consignee.deleted;
          consigee_address.street = consignee.street;
          consigee_address.datavalue = consignee.datavalue;
          consigee_address.streetdatavalue = consignee.streetdatavalue;
          consigee_address.lng = consignee.lng;
          consigee_address.lat = consignee.lat;
        Intent intent = new Intent();
        intent.putExtra("consignee",consigee_address );
        // Result code 102 is used instead of RESULT_OK, so the calling screen must test for 102 to
        // read the "consignee" extra.
        setResult(102, intent);
        finish();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_address_btn_xxx: {
                // Opens the edit screen with no consignee extra, for a new address; request code
                // 101 reloads the list on return.
                startActivityForResult(new Intent(this, front_zzaddresslist_edit_.class), 101);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 101, including a cancel, triggers a reload.
        if (requestCode == 101) {
            refreshData();
        }
    }

    @Override
    public void clickOk(int requestCode) {
        // Called by the confirm dialog; it depends on onItemDelete having set selectConsignee
        // first, and it does not branch on requestCode.
        showLoadingToast(this, "正在删除");
        RequestParams params = new RequestParams();
        params.put( "id", selectConsignee.id);
        Context ctx=this;
        query.dopost(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=member.address.delete&comefrom=wxapp&mid=&merchid", new query_json() {

            @Override
            public void onRespone(String responseString, JSONObject rootjson, String requestURL, RequestParams params) {
                front_confirm_order_select_address.this.hideLoadingToast(ctx);
                try {
                    // The raw response body is shown as the toast, then the list is reloaded to
                    // drop the deleted row.
                    showToast(responseString);
                    refreshData();

                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, requestURL, params, rootjson.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }

            }

        }, new query_fail() {

            @Override
            public void onRespone(String errmsg, int errno) {
                // On failure the list is not reloaded, so the row stays visible.
                front_confirm_order_select_address.this.hideLoadingToast(ctx);
                showToast(errmsg);
            }

        }, new query_json_parseexception() {

            @Override
            public void onParseError(Exception e, String responseString, RequestParams params) {
                front_confirm_order_select_address.this.hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, responseString, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }
}

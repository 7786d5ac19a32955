/*
 * Shows the member's cars in a pull-to-refresh list and lets the user delete, edit or add one.
 * initData attaches the adapter and loads page 1 from the server. The same refreshData runs on
 * pull, after a confirmed delete, and when another screen returns with code 101 or 1814. The view
 * fields are bound from the layout by the subclass front_zzmypubcar_zdprecateversion_, so they
 * stay null until its onViewChanged runs. selectConsignee carries the row chosen for deletion from
 * onItemDelete to the dialog's accept handler.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import androidx.annotation.Nullable;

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
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.typeabstract;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zzmypubcar_adapter;
import com.melvomex.tpshop.aafront.model.model_consigee_address;
import com.melvomex.tpshop.aafront.model.model_member_mypubcar;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As the adapter's listener, this activity receives the per-row delete and edit calls.
 */
public class front_zzmypubcar_zdprecateversion extends front_spbase implements front_zzmypubcar_adapter.AddressListListener, SPConfirmDialog.ConfirmDialogListener {


    ListView addressLstv;
    front_titlebar titlebarsearch;
    PtrClassicFrameLayout ptrClassicFrameLayout;

    front_zzmypubcar_adapter mAdapter;
    List<model_consigee_address> consignees;
    /**
     * Set in onItemDelete and read when the confirm button is pressed. A second delete request
     * made before confirming replaces it.
     */
    model_member_mypubcar selectConsignee;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_zzmypubcar_dprecateversion);
        // The no-title feature must be requested before any content is set, which is why it comes
        // before super.onCreate and therefore before the subclass's setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
    public void initSubViews() {
        titlebarsearch.setbackaction(this);
    }

    @Override
    public void initData() {
        // This activity is passed both as the context and as the row listener.
        mAdapter = new front_zzmypubcar_adapter(this, this, false);
        addressLstv.setAdapter(mAdapter);

        // Pulling down runs the same full reload as the first load, so rows are replaced rather
        // than appended.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        refreshData();
    }

    public void refreshData() {
        final Context activity = this;
        // The loading toast is hidden in each of the three callbacks: success, failure and parse
        // error.
        showLoadingToast(this, "");

        RequestParams requestParams = new RequestParams();
        // Only page 1 is ever requested, and load-more is turned off after each successful
        // response, so further pages are never fetched.
        requestParams.put("page", 1);
        String toconnecturl = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_mypubcar";
        String connetposturl = toconnecturl;


        query.dopost(activity, requestParams, connetposturl, new query_json() {
            @Override
            public void onRespone(String connectString, JSONObject rootmodel, String connectUrl, RequestParams requestParams) {
                hideLoadingToast(activity);
                try {
                    Gson gson = new Gson();
                    // getJSONArray throws when "mydata" is missing or is not an array. The catch
                    // below logs it and alerts the user, and the list keeps its old rows because
                    // setData is never reached.
                    JSONArray datalist = rootmodel.getJSONArray("mydata");
                    typeabstract[] datamodllake = gson.fromJson(datalist.toString(), typeabstract[].class);
                    List<typeabstract> datalakelist = myutill.s_arraytolist(datamodllake);

                    // Gson parses the same "mydata" array into car models, one per JSON object,
                    // and that list is what the adapter shows.
                    model_member_mypubcar[] datamodl = gson.fromJson(datalist.toString(), model_member_mypubcar[].class);
                    List<model_member_mypubcar> datalist0 = myutill.s_arraytolist(datamodl);

                    // The adapter is updated for any non-null list, including an empty one. A null
                    // result keeps whatever rows it already shows.
                    if (datalist0 != null) {
                        mAdapter.setData(datalist0);
                    }
                    if (ptrClassicFrameLayout != null) {
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    }
                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, connectUrl, requestParams, rootmodel.toString());
                    myutill.global_alert_json_data_error(activity, e);
                    e.printStackTrace();
                }
                // This sits after the try block so the pull indicator stops both for a good
                // response and for one that fails inside the try.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        }
                , new query_fail() {
                    @Override
                    public void onRespone(String connectString, int statusCode) {
                        // On a network or server failure the indicator stops and the returned
                        // message is shown as a toast.
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                        hideLoadingToast(activity);

                        showToast(connectString);
                    }
                }
                , new query_json_parseexception() {
                    public void onParseError(Exception exceptionstring, String connectString, RequestParams requestParams) {
                        hideLoadingToast(activity);

                        exceptionlog.sendloagtophp(exceptionstring, connectString, requestParams, "好像不用记录");

                        myutill.global_alert_json_data_error(activity, exceptionstring);
                        exceptionstring.printStackTrace();
                    }
                });
    }

    public void dealModels(){

        if (consignees == null){

        }
    }

    public void onItemSetDefault(model_member_mypubcar consignee) {

    }

    @Override
    public void onItemDelete(model_member_mypubcar consignee) {
        selectConsignee=consignee;
        // The dialog is shown only while the context is still valid. Otherwise nothing more
        // happens, though the item is already stored.
        if (myutill.isvalidcontext(this)) {
            final Context activity = this;
            final zfront_commondialog dialog = new zfront_commondialog(this, "删除提醒", "确定删除该地址吗?");
            dialog.addCancelButton("取消");
            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context activity = front_zzmypubcar_zdprecateversion.this;
                    showLoadingToast(activity, "正在删除");
                    RequestParams requestParams = new RequestParams();
                    // The id is read from selectConsignee when the button is pressed, not when the
                    // dialog was built.
                    requestParams.put("id",selectConsignee.id);

                    String toconnecturl = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_deletecar";
                    String connetposturl = toconnecturl;


                    query.dopost(activity, requestParams, connetposturl, new query_json() {
                        @Override
                        public void onRespone(String connectString, JSONObject rootmodel, String connectUrl, RequestParams requestParams) {
                            try {
                                hideLoadingToast(activity);
                                // The server's message is shown and the list reloaded without
                                // checking the response content, so the rows reflect whatever the
                                // server now holds.
                                showToast(connectString);
                                refreshData();
                            } catch (Exception e) {
                                exceptionlog.sendloagtophp(e, connectUrl, requestParams, rootmodel.toString());
                                myutill.global_alert_json_data_error(activity, e);
                                e.printStackTrace();
                            }
                        }
                    }
                            , new query_fail() {
                                @Override
                                public void onRespone(String connectString, int statusCode) {

                                    hideLoadingToast(activity);
                                    showToast(connectString);

                                }
                            }
                            , new query_json_parseexception() {
                                public void onParseError(Exception exceptionstring, String connectString, RequestParams requestParams) {
                                    exceptionlog.sendloagtophp(exceptionstring, connectString, requestParams, "好像不用记录");
                                    myutill.global_alert_json_data_error(activity, exceptionstring);
                                    exceptionstring.printStackTrace();
                                }
                            });
                }
            });
            dialog.show();
        }
    }

    @Override
    public void doselectaddress(model_member_mypubcar selectAddress) {

    }


    @Override
    public void clickOk(int flag) {

    }

    @Override
    public void onItemEdit(model_member_mypubcar consignee) {
        // Starts front_zzaddresslist_edit_ with the chosen car as the "consignee" extra. Request
        // code 101 makes onActivityResult reload the list on return.
        Intent intent = new Intent(this, front_zzaddresslist_edit_.class);
        intent.putExtra("consignee", consignee);
        startActivityForResult(intent, 101);
    }

    public void onViewClick(View v) {
        // Only the add button's id is handled; any other view passed here is ignored.
        if (v.getId() == R.id.add_address_btn_xxx) {
            Intent intent = new Intent(this, front_zzmypubcar_add_.class);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are not checked, so the list reloads even when the other screen
        // was cancelled.
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 and 1814 reload the list.
        if (requestCode == 1814 || requestCode == 101) {
            refreshData();
        }
    }

}

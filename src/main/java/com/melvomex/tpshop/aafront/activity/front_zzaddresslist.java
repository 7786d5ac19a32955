/*
 * Shows the member's shipping addresses in a pull-to-refresh list and lets the user delete, edit,
 * add or set a default address, or pick one to hand back to the caller. refreshData posts a
 * request for page 1, turns the response's "list" array into model objects with Gson and gives
 * them to the adapter. The adapter calls back into onItemDelete, onItemEdit, onItemSetDefault and
 * doselectaddress. A successful delete or set-default reloads the list, and so does returning from
 * the edit screen opened with request code 101. The view fields are filled by the subclass
 * front_zzaddresslist_ in onViewChanged before it calls init.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zzaddresslist_adapter;
import com.melvomex.tpshop.aafront.model.model_consigee_address;
import com.melvomex.tpshop.aafront.model.model_member_adresslist;
import com.melvomex.tpshop.aafront.model.model_my_order_create_address;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class front_zzaddresslist extends front_spbase implements front_zzaddresslist_adapter.AddressListListener, SPConfirmDialog.ConfirmDialogListener {

    ListView addressLstv;

    front_titlebar titlebarsearch;

    front_zzaddresslist_adapter mAdapter;

    /**
     * The address whose delete is pending; the confirm button's handler reads its id when pressed,
     * not when the dialog opened.
     */
    model_member_adresslist selectConsignee;

    PtrClassicFrameLayout ptrClassicFrameLayout;

    List<model_consigee_address> consignees;


    /**
     * requestWindowFeature must run before any content is set; the subclass only calls
     * setContentView after this method returns, so the no-title request takes effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_zzaddresslist);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reached from the subclass's onViewChanged, after the list, title bar and refresh layout
     * fields are bound.
     */
    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {

        titlebarsearch.setbackaction(this);

    }


    /**
     * The adapter gets this activity both as context and as listener, so row actions come back to
     * the onItem methods here. A pull gesture and the first load both go through refreshData.
     */
    @Override
    public void initData() {

        mAdapter = new front_zzaddresslist_adapter(this, this, false);
        addressLstv.setAdapter(mAdapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        refreshData();

    }

    /**
     * Always asks for page 1, so each load replaces the whole list instead of appending. Success,
     * transport failure and parse failure each get their own callback, and each one hides the
     * loading toast.
     */
    public void refreshData() {
        showLoadingToast(this, "");

        Context ctx = this;
        RequestParams params = new RequestParams();
        params.put("page", 1);
        query.dopost(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=member.address.get_list&comefrom=wxapp&&mid=&merchid=&authkey", new query_json() {
            @Override
            public void onRespone(String rawResponse, JSONObject object, String theurl, RequestParams requestDataParams) {
                hideLoadingToast(ctx);
                try {
                    Gson gson1 = new Gson();
                    // The response must hold a "list" array. If it is missing or malformed, an
                    // exception is thrown, which the catch below reports and shows as an alert.
                    model_member_adresslist[] list = gson1.fromJson(object.getJSONArray("list").toString(), model_member_adresslist[].class);
                    List<model_member_adresslist> lss = myutill.s_arraytolist(list);
                    // A null or empty list clears the adapter, so no rows from an earlier load
                    // stay on screen.
                    mAdapter.setData(lss != null ? lss : new ArrayList<model_member_adresslist>());
                    if (ptrClassicFrameLayout != null) {
                        // Load-more is switched off, so only the first page is ever shown.
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    }


                } catch (Exception ex) {

                    // Sends the exception, URL, request parameters and the full response body to
                    // the remote error log before alerting the user.
                    exceptionlog.sendloagtophp(ex, theurl, requestDataParams, object.toString());
                    myutill.global_alert_json_data_error(ctx, ex);
                    ex.printStackTrace();
                }

                // Runs after both a parsed result and a caught exception, so the pull header
                // closes in either case.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int status_code) {
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                hideLoadingToast(ctx);
                showToast(msg);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String rawResponse, RequestParams requestDataParams) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, rawResponse, requestDataParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }

    public void dealModels() {
        if (consignees == null) {

        }
    }


    /**
     * Stores the address and asks for confirmation. The delete request only goes out when the
     * accept button is pressed. If myutill.isvalidcontext reports false, no dialog opens and
     * nothing is sent.
     */
    @Override
    public void onItemDelete(final model_member_adresslist consignee) {
        selectConsignee = consignee;

        if (myutill.isvalidcontext(this)) {
            zfront_commondialog dlg = new zfront_commondialog(this, "删除提醒", "确定删除该地址吗?");
            dlg.addCancelButton("取消");
            final Context ctx = this;
            dlg.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingToast(ctx, "正在删除");

                    RequestParams params = new RequestParams();
                    // Reads the field as it is at click time, so the id is that of the last
                    // address passed to onItemDelete.
                    params.put("id", selectConsignee.id);
                    query.dopost(ctx, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=member.address.delete&comefrom=wxapp&mid=&merchid", new query_json() {
                        @Override
                        public void onRespone(String rawResponse, JSONObject object, String theurl, RequestParams requestDataParams) {
                            try {
                                hideLoadingToast(ctx);
                                // The raw response body is shown as the toast text. The list is
                                // then reloaded, which drops the deleted row.
                                showToast(rawResponse);
                                refreshData();
                            } catch (Exception ex) {
                                exceptionlog.sendloagtophp(ex, theurl, requestDataParams, object.toString());
                                myutill.global_alert_json_data_error(ctx, ex);
                                ex.printStackTrace();
                            }
                        }
                    }, new query_fail() {
                        @Override
                        public void onRespone(String msg, int status_code) {
                            hideLoadingToast(ctx);
                            showToast(msg);
                        }
                    }, new query_json_parseexception() {
                        @Override
                        public void onParseError(Exception ex, String rawResponse, RequestParams requestDataParams) {
                            hideLoadingToast(ctx);
                            exceptionlog.sendloagtophp(ex, rawResponse, requestDataParams, "好像不用记录");
                            myutill.global_alert_json_data_error(ctx, ex);
                            ex.printStackTrace();
                        }
                    });
                }
            });
            dlg.show();
        }
    }

    /**
     * Passes the address under the "consignee" extra. Request code 101 makes onActivityResult
     * reload the list when the edit screen closes.
     */
    @Override
    public void onItemEdit(model_member_adresslist consignee) {
        Intent intent = new Intent(this, front_zzaddresslist_edit_.class);
        intent.putExtra("consignee", consignee);
        startActivityForResult(intent, 101);
    }

    /**
     * dopostapplydialog reports a status with the message. On success the list is reloaded so the
     * new default shows; on fail the server message appears in a dialog with one cancel button.
     */
    @Override
    public void onItemSetDefault(model_member_adresslist consignee) {
        RequestParams params = new RequestParams();
        params.put("id", consignee.id);

        Context ctx = this;
        query.dopostapplydialog(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=member.address.set_default&comefrom=wxapp&openid=OPENID_PLACEHOLDER", new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject object, querysttaus status, String theurl, RequestParams requestDataParams) {
                if (status == querysttaus.success) {
                    try {
                        hideLoadingToast(ctx);
                        showToast("设置成功");
                        refreshData();

                    } catch (Exception ex) {

                        exceptionlog.sendloagtophp(ex, theurl, requestDataParams, object.toString());
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }

                }
                if (status == querysttaus.fail) {
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog dlg = new zfront_commondialog(ctx, "提示", msg);
                        dlg.addCancelButton("取消");
                        dlg.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int status_code) {
                hideLoadingToast(ctx);
                showToast(msg);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String rawResponse, RequestParams requestDataParams) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, rawResponse, requestDataParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }

    /**
     * Returns the chosen address to the screen that opened this list and closes it.
     */
    @Override
    public void doselectaddress(model_member_adresslist consignee) {
        model_my_order_create_address address = new model_my_order_create_address();
        address.id=consignee.id;//数据库id
        address.uniacid=consignee.uniacid;
        address.openid=consignee.openid;
        address.realname=consignee.realname;
        address.mobile=consignee.mobile;
        address.province=consignee.province;//省
        address.city=consignee.city;
        address.area=consignee.area;
        address.address=consignee.address;
        address.isdefault=consignee.isdefault;//默认收货地址
        address.zipcode=consignee.zipcode;
        address.deleted=consignee.deleted;
        address.street=consignee.street;
        address.datavalue=consignee.datavalue;
        address.streetdatavalue=consignee.streetdatavalue;
        address.lng=consignee.lng;
        address.lat=consignee.lat;
        // The caller receives result code 102 and the list model itself under the "consignee"
        // extra.
        Intent intent = new Intent(this, front_confirm_order.class);
        intent.putExtra("consignee", consignee);
        setResult(102, intent);
        finish();
    }


    /**
     * Bound to the add button by the subclass. It opens the edit screen with no address, and
     * request code 101 reloads the list on return.
     */
    public void onViewClick(View v) {
        int vid = v.getId();
        if (vid == R.id.add_address_btn_xxx) {
            Intent intent = new Intent(this, front_zzaddresslist_edit_.class);
            startActivityForResult(intent, 101);//跳转到增加地址
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void clickOk(int intData) {

    }

    /**
     * Reloads for request code 101 whatever the result code, so even a cancelled edit or add
     * refetches the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            refreshData();
        }
    }
}

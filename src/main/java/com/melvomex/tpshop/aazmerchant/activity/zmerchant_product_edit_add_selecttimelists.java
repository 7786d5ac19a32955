/*
 * Screen that lists service time entries fetched from the server and lets the merchant pick, add,
 * edit or delete one. initData builds the list adapter and the pull-to-refresh handler, then loads
 * data. Each load posts for page 1, parses the "mytime" array with Gson and hands the list to the
 * adapter. Add, edit and set-default all open zmerchant_product_edit_add_selecttimelists_edit_
 * with request code 101, and any return with that code reloads the list. Picking an entry returns
 * it to the caller under result code 1803. Delete asks for confirmation, posts the entry's id,
 * then reloads. The view fields are assigned by the zmerchant_product_edit_add_selecttimelists_
 * subclass.
 */
package com.melvomex.tpshop.aazmerchant.activity;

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
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.model.model_consigee_address;
import com.melvomex.tpshop.aazmerchant.adapter.zmerchant_product_edit_addd_servertime_adapter;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_pro_servertime_list;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The view fields have no access modifier, so the subclass in this package can assign them in its
 * onViewChanged.
 */
@SuppressWarnings("ALL")
public class zmerchant_product_edit_add_selecttimelists extends merchantbaseactivity implements zmerchant_product_edit_addd_servertime_adapter.AddressListListener, SPConfirmDialog.ConfirmDialogListener {
    /**
     * Null until the subclass's onViewChanged runs; initData and the request callbacks depend on
     * these being bound.
     */
    ListView addressLstv;
    merchant_titlebar titlebar_selecttime;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Created in initData; a response handled in refreshData calls setData on it, so initData must
     * run before the first load.
     */
    zmerchant_product_edit_addd_servertime_adapter mAdapter;
    List<model_consigee_address> consignees;
    /**
     * Read when the dialog's accept button is clicked, not when the dialog opens. A second
     * onItemDelete before accepting overwrites it, so the latest item is deleted.
     */
    model_zmerch_pro_servertime_list mydatas;//点删除时记录下删的这个地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_product_edit_add_selecttime);
        // Android requires requestWindowFeature before content is set; the subclass sets its
        // layout only after this onCreate returns, so the order holds.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public void init() {
        super.init();
    }

    public void initSubViews() {
        titlebar_selecttime.setbackaction(this);
    }

    public void initData() {
        // This activity is passed both as the Context and as the AddressListListener that receives
        // delete, edit, set-default and select callbacks.
        mAdapter = new zmerchant_product_edit_addd_servertime_adapter(this,this,false);
        addressLstv.setAdapter(mAdapter);

        // Pulling down reloads through the same refreshData path as the first load.
        ptrClassicFrameLayout.setPtrHandler(
                new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                        refreshData();
                    }
                }
        );
        refreshData();
    }

    /**
     * Always asks for page 1 only, so the list shows just what that single page returns.
     */
    public void refreshData() {
        // Each of the three callbacks below hides this loading toast, whichever way the request
        // ends.
        showLoadingToast(zmerchant_product_edit_add_selecttimelists.this, "");
        Context ctx = zmerchant_product_edit_add_selecttimelists.this;
        RequestParams params = new RequestParams();
        params.put("page", 1);
        query.dopost(zmerchant_product_edit_add_selecttimelists.this, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.getservertime", new query_json() {
            @Override
            public void onRespone(String result, JSONObject rawobject, String url, RequestParams paramse) {
                hideLoadingToast(ctx);
                try {
                    Gson gson = new Gson();
                    // getJSONArray throws if "mytime" is missing or not an array. That lands in
                    // the catch below, which stops the refresh animation and shows the data-error
                    // alert.
                    JSONArray jarray = rawobject.getJSONArray("mytime");
                    if (jarray != null) {
                        // Gson maps each array element to one model_zmerch_pro_servertime_list; an
                        // empty array gives an empty list.
                        model_zmerch_pro_servertime_list[] sp = gson.fromJson(jarray.toString(), model_zmerch_pro_servertime_list[].class);
                        List<model_zmerch_pro_servertime_list> allitem = myutill.s_arraytolist(sp);
                        if (rawobject != null) {
                            mAdapter.setData(allitem);
                        }
                    }
                    if (ptrClassicFrameLayout != null) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                    if (ptrClassicFrameLayout != null) {
                        // Load-more is turned off after every successful load, since only page 1
                        // is ever requested.
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    }
                } catch (Exception e) {
                    if (ptrClassicFrameLayout != null) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                    // The exception, request url, params and raw response body go to
                    // exceptionlog.sendloagtophp.
                    exceptionlog.sendloagtophp(e,url, paramse,rawobject.toString());
                    myutill.global_alert_json_data_error(ctx,e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String error_msg, int requesttype) {
                hideLoadingToast(ctx);
                // On transport failure the refresh animation is stopped and the error message from
                // query is shown as a toast.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                showToast(error_msg);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String rawdata,RequestParams paramere) {
                // The parse-error path hides the loading toast and shows the data-error alert.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,rawdata, paramere,"好像不用记录");
                myutill.global_alert_json_data_error(ctx,e);
                e.printStackTrace();
            }
        });

    }

    public void dealModels() {
        if (consignees == null) return;
    }

    @Override
    public void onItemDelete(final model_zmerch_pro_servertime_list onedata) {
        // Stored before the context check, so the field changes even when no dialog appears.
        mydatas = (onedata);
        // If myutill.isvalidcontext rejects this activity, no dialog is built.
        if (!myutill.isvalidcontext(this)) {
            return;
        }
        zmerchant_commondialog cd = new zmerchant_commondialog(this, "删除提醒", "确定删除该地址吗");
        cd.addCancelButton("取消");
        final Context ctx = this;
        cd.setOnAcceptButtonClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  showLoadingToast(ctx, "正在删除");
                                                  RequestParams args = new RequestParams();
                                                  // Sends the id of whichever item mydatas holds at
                                                  // the moment of the click.
                                                  args.put("id", mydatas.id);
                                                  query.dopost(ctx, args, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.getservertimedelete", new query_json() {

                                                      @Override
                                                      public void onRespone(String result, JSONObject jsonObject,String url, RequestParams paramse) {
                                                          hideLoadingToast(ctx);
                                                          try {
                                                              // On success the response text is shown, then the
                                                              // list is reloaded so the deleted entry drops out.
                                                              showToast(result);
                                                              refreshData();
                                                          } catch (Exception e) {
                                                              exceptionlog.sendloagtophp(e,url, paramse,jsonObject.toString());
                                                              myutill.global_alert_json_data_error(ctx, e);
                                                              e.printStackTrace();
                                                          }
                                                      }
                                                  }, new query_fail() {
                                                      @Override
                                                      public void onRespone(String error_msg, int requesttype) {
                                                          hideLoadingToast(ctx);
                                                          showToast(error_msg);
                                                      }
                                                  }, new query_json_parseexception() {
                                                      @Override
                                                      public void onParseError(Exception e, String rawdata,RequestParams paramere) {
                                                          hideLoadingToast(ctx);
                                                          exceptionlog.sendloagtophp(e,rawdata, paramere,"好像不用记录");
                                                          myutill.global_alert_json_data_error(ctx,e);
                                                          e.printStackTrace();
                                                      }
                                                  });

                                              }
                                          }
        );
        cd.show();
    }


    @Override
    public void onItemEdit(model_zmerch_pro_servertime_list oneitem) {
        // Request code 101 is what makes onActivityResult reload the list when the editor returns.
        Intent intent = new Intent(this, zmerchant_product_edit_add_selecttimelists_edit_.class);
        intent.putExtra("consignee", oneitem);
        startActivityForResult(intent, 101);
    }


    @Override
    public void onItemSetDefault(model_zmerch_pro_servertime_list consignee) {
        // Opens the same editor with the same extra key and request code as onItemEdit.
        Intent intent = new Intent(this, zmerchant_product_edit_add_selecttimelists_edit_.class);
        intent.putExtra("consignee", consignee);
        startActivityForResult(intent, 101);
    }

    @Override
    public void doselectaddress(model_zmerch_pro_servertime_list consignee) {
        // Hands the chosen entry back under the "consignee" key with result code 1803 and closes,
        // so callers must check for 1803, not RESULT_OK.
        Intent i = new Intent();
        i.putExtra("consignee", consignee);
        setResult(1803, i);
        finish();
    }

    public void onViewClick(View v) {
        // Only add_address_btn_xxx is handled here; any other view id is ignored.
        if (v.getId() == R.id.add_address_btn_xxx) {
            Intent intent = new Intent(this, zmerchant_product_edit_add_selecttimelists_edit_.class);
            // A fresh entry with id set to 0 is passed under the same "consignee" key the edit
            // path uses.
            model_zmerch_pro_servertime_list consginee = new model_zmerch_pro_servertime_list();
            consginee.id = 0;
            intent.putExtra("consignee", consginee);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on request code 101 whatever the result code is. For example, leaving the editor
        // with Back gives RESULT_CANCELED but still calls refreshData.
        switch (requestCode) {
            case 101:
                refreshData();
                break;
        }
    }

    @Override
    public void clickOk(int tag) {

    }

    @Override
    public void initEvent() {

    }
}

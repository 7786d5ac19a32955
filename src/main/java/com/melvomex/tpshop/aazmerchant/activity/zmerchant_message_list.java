/*
 * Shows the merchant's message list in a pull-to-refresh ListView, reading rows page by page from
 * a server endpoint that takes a "page" parameter. initData sets up the adapter, the pull handler
 * and the load-more listener, then fetches page 1. refreshData replaces the rows, and loadMoreData
 * appends later pages to the shared alldatacotainers list. mPageIndex and mIsMaxPage are shared
 * between the two and decide whether another page is requested. Adapter callbacks either delete a
 * row after a confirmation dialog or open an edit screen, and both paths end by reloading from
 * page 1.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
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
import com.melvomex.tpshop.aafront.model.model_consigee_address;
import com.melvomex.tpshop.aazmerchant.adapter.zmerchant_message_list_adapter;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_message_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_message_list_obj;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own adapter listener and confirm-dialog listener; the view fields are
 * assigned by the subclass before init runs.
 */
public class zmerchant_message_list extends merchantbaseactivity implements zmerchant_message_list_adapter.listlisteners, SPConfirmDialog.ConfirmDialogListener {

    merchant_titlebar custommessage;


    RelativeLayout emptydata;
    ListView mylistview;

    PtrClassicFrameLayout ptrClassicFrameLayout;

    List<model_consigee_address> consignees;


    zmerchant_message_list_adapter mAdapter;
    /**
     * The current 1-based page: reset to 1 by refreshData, advanced before each load-more request,
     * and rolled back when that request fails or returns no rows.
     */
    int mPageIndex;
    /**
     * Set once a page comes back empty; while it is true, loadMoreData completes immediately
     * without sending a request.
     */
    boolean mIsMaxPage;
    /**
     * All rows shown so far; refreshData assigns it the first page's list and loadMoreData extends
     * that list in place.
     */
    List<model_zmerchant_message_list> alldatacotainers;
    /**
     * Set after any refresh response reaches the JSON handler, including one that fails to parse.
     */
    boolean hasLoadData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_message_list);
        // The window feature must be requested before any content view is set; the subclass sets
        // the layout only after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        super.init();
    }


    @Override
    public void initEvent() {

    }


    @Override
    public void initSubViews() {
        custommessage.setbackaction(this);
    }


    @Override
    public void initData() {
        // The activity serves as both context and item listener, so adapter callbacks arrive in
        // onItemDelete, onItemEdit and the other handlers below.
        mAdapter = new zmerchant_message_list_adapter(this, this, false);
        mylistview.setAdapter(mAdapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
        refreshData();

    }


    public void refreshData() {
        // Restarting at page 1 also clears the end-of-list flag, so load-more can work again after
        // a refresh.
        mPageIndex = 1;
        mIsMaxPage = false;
        showLoadingToast(this, "");

        RequestParams parms = new RequestParams();
        parms.put("page", mPageIndex);
        final Activity activity = this;
        query.dopost(this, parms, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.shop.androidgetleavemessage", new query_json() {
            @Override
            public void onRespone(String hint, JSONObject response, String url, RequestParams params) {

                hideLoadingToast(activity);
                try {
                    // The rows arrive under "result"; a missing key or a malformed body throws,
                    // and the catch below logs the raw response and alerts the user.
                    JSONObject result = response.getJSONObject("result");
                    Gson gson = new Gson();
                    model_zmerchant_message_list_obj result_model = gson.fromJson(result.toString(), model_zmerchant_message_list_obj.class);

                    List<model_zmerchant_message_list> list = result_model.list;
                    if (list != null && list.size() > 0) {
                        // The list object itself is kept, so later pages are appended into the
                        // same list that is handed to the adapter here.
                        alldatacotainers = result_model.list;

                        mAdapter.setData(result_model.list);
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                        // Load-more is turned on only after a non-empty first page.
                        if (ptrClassicFrameLayout != null)
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                    } else {
                        // An empty first page means there is nothing to fetch: load-more is
                        // disabled, the adapter is cleared and the empty-state layout is attached
                        // to the list.
                        mIsMaxPage = true;

                        if (ptrClassicFrameLayout != null)
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mylistview.setEmptyView(emptydata);
                    }


                } catch (Exception ex) {
                    exceptionlog.sendloagtophp(ex, url, params, (response).toString());
                    myutill.global_alert_json_data_error(activity, ex);

                    ex.printStackTrace();
                }
                // Reached on both the success path and the catch path, so the pull indicator is
                // released once a response has been handled.
                hasLoadData = true;
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String hint, int code) {
                // On a network failure load-more is turned off and the pull indicator is released;
                // the rows already shown stay in the adapter.
                if (ptrClassicFrameLayout != null)
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                hideLoadingToast(activity);
                showToast(hint);
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception exception, String url, RequestParams params) {
                hideLoadingToast(activity);
                exceptionlog.sendloagtophp(exception, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(activity, exception);
                exception.printStackTrace();
            }
        });
    }

    public void loadMoreData() {
        // Once the end is reached no request is sent and the footer is simply completed. Example:
        // page 3 came back empty, so mPageIndex went back to 2, and every later load-more stops
        // here until refreshData resets the flag.
        if (mIsMaxPage) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            return;
        }
        // The page is advanced before the request so that the callbacks can roll it back.
        mPageIndex++;
        RequestParams parms = new RequestParams();
        parms.put("page", mPageIndex);
        final Activity activity = this;
        query.dopost(this, parms, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.shop.androidgetleavemessage", new query_json() {
            @Override
            public void onRespone(String hint, JSONObject response, String url, RequestParams params) {


                try {
                    JSONObject result = response.getJSONObject("result");
                    Gson gson = new Gson();
                    model_zmerchant_message_list_obj result_model = gson.fromJson(result.toString(), model_zmerchant_message_list_obj.class);

                    List<model_zmerchant_message_list> list = result_model.list;
                    if (list != null && list.size() != 0) {
                        // Appends into the list kept since the first page and hands it back to the
                        // adapter.
                        alldatacotainers.addAll(list);
                        mAdapter.setData(alldatacotainers);

                        mAdapter.notifyDataSetChanged();
                        mIsMaxPage = false;
                        if (ptrClassicFrameLayout != null)
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                    } else {
                        // An empty page does not count, so the index returns to the last page that
                        // had rows.
                        mPageIndex--;
                        mIsMaxPage = true;

                        if (ptrClassicFrameLayout != null)
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        mAdapter.setData(alldatacotainers);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    exceptionlog.sendloagtophp(ex, url, params, (response).toString());
                    myutill.global_alert_json_data_error(activity, ex);

                    ex.printStackTrace();
                    // An unparseable response also rolls the page back, so the next load-more asks
                    // for the same page again.
                    mPageIndex--;
                }

                if (ptrClassicFrameLayout != null)
                    ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }, new query_fail() {
            @Override
            public void onRespone(String hint, int code) {
                showToast(hint);
                // Rolling back on a network failure means the next attempt requests the same page
                // again; mIsMaxPage is left unchanged.
                mPageIndex--;
                if (ptrClassicFrameLayout != null)
                    ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception exception, String url, RequestParams params) {
                hideLoadingToast(activity);
                exceptionlog.sendloagtophp(exception, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(activity, exception);
                exception.printStackTrace();
            }
        });
    }

    public void dealModels() {
        if (consignees == null) {

        }
    }


    @Override
    public void doselectaddress(model_zmerchant_message_list consignee) {

    }


    @Override
    public void onItemDelete(model_zmerchant_message_list model) {
        // The row is kept in a field because the accept listener runs later, when the dialog
        // button is pressed, and reads message_obj at that point.
        message_obj = model;
        // No dialog is shown if the activity context is no longer usable.
        if (!myutill.isvalidcontext(this)) {
            return;
        }
        zmerchant_commondialog dialog = new zmerchant_commondialog(this, "提示", "确认删除");
        dialog.addCancelButton("取消");
        final Activity activity = this;
        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RequestParams params = new RequestParams();
                params.put("id", message_obj.id);
                query.dopostapplydialog(activity, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.shop.androidgetleavemessagedelete", new query_json_dialog() {

                    @Override
                    public void onRespone(String hint, JSONObject response, querysttaus results, String url, RequestParams params) {
                        // After a successful delete the whole list reloads from page 1 instead of
                        // the row being removed locally; a fail status shows nothing.
                        if (results == querysttaus.success) {
                            showToast("删除成功");
                            refreshData();
                        } else if (results == querysttaus.fail) {
                        }
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String hint, int code) {
                        showToast(hint);
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception exception, String url, RequestParams params) {
                        exceptionlog.sendloagtophp(exception, url, params, "好像不用记录");
                        myutill.global_alert_json_data_error(activity, exception);
                        exception.printStackTrace();
                    }
                });
            }
        });
        dialog.show();
    }
    /**
     * The row waiting for delete confirmation; each onItemDelete call overwrites it.
     */
    model_zmerchant_message_list message_obj;
    @Override
    public void onItemEdit(model_zmerchant_message_list model) {
        // Passes the row as the "dataaddress" extra; request code 101 is matched in
        // onActivityResult.
        Intent intent = new Intent(this, zmerchant_message_list_edit_.class);

        intent.putExtra("dataaddress", model);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onItemSetDefault(model_zmerchant_message_list model) {

    }

    @Override
    public void clickOk(int requestCode) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the edit screen reloads page 1, whatever the result code.
        switch (requestCode) {

            case 101:
                refreshData();
                break;

        }

    }

}

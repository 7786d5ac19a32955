/*
 * Lists the membership cards of one category, fetched page by page from the shop API, and starts
 * the purchase of a card. A pull-down gesture runs refreshData, which resets paging to page 1,
 * replaces the adapter's rows, stores the card totals on the application object and broadcasts a
 * profile reload. Scrolling to the end runs loadMoreData, which asks for the next page and appends
 * its rows. The adapter calls back into oncard_click_event and oncard_detail_event. A card click
 * creates an order, and dostep02 then asks for payment data and opens the payment screen. The
 * category travels in the "cate" argument so that it survives re-creation, ctx is set from
 * onAttach, and hasLoadData stops loadData from fetching twice for one view.
 */
package com.melvomex.tpshop.aafront.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melvomex.tpshop.aaaaglobal.loading_dialog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_orderinfo;
import com.melvomex.tpshop.aaaaglobal.model.model_zgotopay;
import com.melvomex.tpshop.aaaaglobal.model.payactinterface;
import com.melvomex.tpshop.aaaaglobal.model.payinfosx;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase_fra;
import com.melvomex.tpshop.aafront.adapter.front_mycard_center_adapter;
import com.melvomex.tpshop.aafront.adapter.front_mycard_center_fragement_adapter;
import com.melvomex.tpshop.aafront.model.model_member_mycard_obj;
import com.melvomex.tpshop.aafront.model.model_member_mycard_obj_list;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step1;
import com.melvomex.tpshop.aafront.model.model_member_mycard_step2_payresult;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lint's ValidFragment check is silenced because of the three-argument constructor; the category
 * is also written into the arguments, so the framework can rebuild the fragment through the
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class front_mycard_center_fragement extends front_spbase_fra  implements front_mycard_center_fragement_adapter.cardclickevents, SPConfirmDialog.ConfirmDialogListener
{
    /**
     * Holds the rows loaded since the last refresh. refreshData replaces it with a new list, and
     * loadMoreData adds each later page to it.
     */
    List<model_member_mycard_obj_list> alldatacotainer ;
    front_mycard_center_fragement_adapter mAdapter;
    private Context ctx;
    /**
     * Card category sent as "cate" with every list request and handed to the adapter; onCreate
     * reads it back from the arguments.
     */
    private String mType;
    RelativeLayout frontcommonemptydata;
    ListView listView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Becomes true once a page comes back empty, or a first page has no rows; while it is true,
     * loadMoreData only stops the footer spinner.
     */
    boolean mIsMaxPage;
    /**
     * Number of the last page requested. refreshData sets it to 1, and loadMoreData adds one
     * before each request and takes it back when that page is empty or the request fails.
     */
    int mPageIndex;
    /**
     * Set only after a first page has been parsed without error, so a failed refresh lets the next
     * loadData call try again.
     */
    boolean hasLoadData = false;

    /**
     * Optional dialog passed in through refreshdataloaddeco; a refresh dismisses it on success or
     * on network failure. It stays assigned, so later refreshes dismiss it again.
     */
    private loading_dialog singledialog;

    /**
     * The fragment manager calls this when it brings the fragment back; the context comes from
     * onAttach and the type from the arguments.
     */
    public front_mycard_center_fragement() {
        super();
    }

    public front_mycard_center_fragement(Context context, String cate, front_mycard_center_adapter.showdialog show) {
        super();
        // Keeps the context and category in fields for immediate use, and the category also in the
        // arguments bundle, where the framework keeps it across re-creation.
        this.ctx = context;
        this.mType = cate;
        Bundle arguments = new Bundle();
        arguments.putString("cate", cate);
        setArguments(arguments);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces ctx with the hosting activity, so a fragment rebuilt through the no-argument
        // constructor has a context before any request runs.
        this.ctx = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this point, or getArguments returns null; the
        // three-argument constructor always sets them.
        this.mType = getArguments().getString("cate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A rebuilt view starts empty, so the flag is cleared to let the next loadData call fetch
        // again.
        hasLoadData = false;
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_mycard_center_fragement);
        View root = inflater.inflate(R.layout.front_mycard_center_fragement,null,false);
        // The adapter is created before initSubView because initSubView attaches it to the list.
        // The fragment is passed in as the card click and detail listener.
        mAdapter = new front_mycard_center_fragement_adapter(getActivity(), mType,this);
        this.initSubView(root);
        return root;
    }
    /**
     * Fetches the first page only if this view has not loaded one yet; pull-to-refresh calls
     * refreshData directly and skips this check.
     */
    public void loadData( ){
        if (hasLoadData)
        {
            return;
        }
        this.refreshData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void initSubView(android.view.View view)
    {
        ptrClassicFrameLayout = view.findViewById(R.id.coupon_list_view_frame);
        listView = view.findViewById(R.id.coupon_listv);
        frontcommonemptydata = view.findViewById(R.id.frontcommonemptydata);

        listView.setAdapter(mAdapter);

        // A pull-down starts refreshData, and reaching the list end starts loadMoreData; their
        // response callbacks stop the matching spinner.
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

    }

    /**
     * Remembers a loading dialog shown by the caller so the refresh response can dismiss it, then
     * refreshes.
     */
    public void refreshdataloaddeco(loading_dialog singledialog) {
        this.singledialog = singledialog;
        refreshData();
    }
    public void refreshData() {

        // Resets paging before the request is sent, so a load-more that starts during the refresh
        // works from page 1.
        alldatacotainer = new ArrayList<>();
        mPageIndex = 1;
        mIsMaxPage = false;
        RequestParams params = new RequestParams();
        params.put("cate", this.mType);
        final String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.getlist&page=1&comefrom=wxapp&";
        // dopost takes three callbacks: a parsed JSON response, a network failure with a message
        // and code, and a failure to parse the body.
        query.dopost(ctx, params, url, new query_json() {
            @Override
            public void onRespone(String msg, JSONObject jobj, String url, RequestParams params) {
                if (front_mycard_center_fragement.this.singledialog  != null) {
                    front_mycard_center_fragement.this.singledialog.dismiss();
                }
                try {
                    Gson gson = new Gson();
                    String string = jobj.toString();
                    // The whole body is parsed as the card model: its list gives the rows, and its
                    // two totals are stored on the application singleton for other screens.
                    model_member_mycard_obj value = gson.fromJson(jobj.toString(), model_member_mycard_obj.class);
                    List<model_member_mycard_obj_list> items = value.list;
                    myapplication.getInstance().cardcount = value.all_total;
                    myapplication.getInstance().cardmycount = value.my_total;
                    try {
                        // Signals other screens to reload the profile with the new totals. If the
                        // fragment is detached, getActivity returns null; the exception is logged
                        // and the list update goes on.
                        front_mycard_center_fragement.this.getActivity().sendBroadcast(new Intent("com.melvomex.tpshop.loadprofile"));
                    }catch (Exception ex) {
                        exceptionlog.sendexception(ex);
                    }
                    // With no rows, load-more is switched off, the adapter is cleared and the
                    // empty-state layout is shown in place of the list.
                    if (items == null || items.size() <= 0) {

                        mIsMaxPage = true;
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        listView.setEmptyView(frontcommonemptydata);

                    } else {
                        alldatacotainer = items;
                        mIsMaxPage = false;
                        mAdapter.setData(items);
                        mAdapter.setppobj(value);
                        mAdapter.notifyDataSetChanged();
                        // androidallpage is the server's page count. For example, a value of 1
                        // turns load-more off and a value of 3 turns it on. If the key is absent,
                        // load-more stays on and an empty later page shows where the list ends.
                        if (jobj.has("androidallpage")) {
                            int allpags = jobj.getInt("androidallpage");
                            if (allpags <= 1) {
                                if (ptrClassicFrameLayout != null) {
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                                }
                            } else {
                                if (ptrClassicFrameLayout != null) {
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                                }
                            }
                        } else {
                            if (ptrClassicFrameLayout != null) {
                                ptrClassicFrameLayout.setLoadMoreEnable(true);
                            }
                        }
                    }
                    hasLoadData = true;
                } catch (Exception e) {
                    // A body that cannot be mapped is reported with its URL, parameters and raw
                    // JSON, and the user sees the data-error alert.
                    exceptionlog.sendloagtophp(e, url, params, jobj.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
                // Runs after success and after a caught parse exception alike, so the pull-down
                // header never stays open in those cases.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int code) {
                if (front_mycard_center_fragement.this.singledialog  != null) {
                    front_mycard_center_fragement.this.singledialog.dismiss();
                }
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }

    public void loadMoreData() {

        // At the last page, only the footer spinner is stopped and no request is sent.
        if (mIsMaxPage) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            return;
        }
        // For example, after a refresh at page 1, the first load-more sends page=2 in the form
        // parameters.
        mPageIndex += 1;
        RequestParams params = new RequestParams();
        params.put("cate", this.mType);
        params.put("page", mPageIndex);
        final String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.getlist&page=1&comefrom=wxapp&";
        query.dopost(ctx, params, url, new query_json() {
            @Override
            public void onRespone(String msg, JSONObject jobj, String url, RequestParams params) {
                try {
                    // Only the "list" array is read here; it is parsed into an array and turned
                    // into a list with s_arraytolist.
                    List<model_member_mycard_obj_list> list = myutill.s_arraytolist((new Gson()).fromJson(jobj.getJSONArray("list").toString(),model_member_mycard_obj_list[].class));
                    if (list == null || list.size() <= 0) {
                        // Takes back the increment, so mPageIndex again names the last page that
                        // returned rows.
                        mPageIndex -= 1;
                        mIsMaxPage = true;
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }

                    } else {
                        // The new rows are added to the running container, and only this page's
                        // rows are passed to the adapter.
                        alldatacotainer.addAll(list);
                        mAdapter.setData(list);
                        mIsMaxPage = false;
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }

                    }
                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, url, params, jobj.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int code) {
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                // A network failure shows the server message and takes back the page increment, so
                // the next load-more asks for the same page again.
                showToast(msg);
                mPageIndex -= 1;
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void oncard_click_event(model_member_mycard_obj_list item) {
        RequestParams params = new RequestParams();
        params.put("id", item.id);
        showLoadingToast(ctx, "");
        final String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.order.create_order";
        query.dopost(ctx, params, url, new query_json() {
            @Override
            public void onRespone(String msg, JSONObject jobj, String url, RequestParams params) {
                try {
                    Gson gson = new Gson();
                    // Reads the "order" object. A parsed order goes on to the payment request with
                    // the toast still visible; a null result just hides the toast.
                    model_member_mycard_step1 data = gson.fromJson(jobj.getJSONObject("order").toString(), model_member_mycard_step1.class);
                    if (data != null) {
                        dostep02(data);
                    } else {
                        hideLoadingToast(ctx);
                    }
                } catch (Exception e) {
                    hideLoadingToast(ctx);
                    exceptionlog.sendloagtophp(e, url, params, jobj.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int code) {
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }

    @Override
    public void clickOk(int from) {

    }

    @Override
    public void oncard_detail_event(model_member_mycard_obj_list data,String cate) {
        Intent detailit = new Intent(ctx, front_mycard_detail_.class);
        detailit.putExtra("cate",cate);
        detailit.putExtra("carddata",data);
        ctx.startActivity(detailit);
    }


    /**
     * Step two of buying a card: asks the server to pay the order created in step one. The
     * dialog-style query reports a success or fail status together with the message and body.
     */
    private void dostep02(model_member_mycard_step1 data) {

        RequestParams params = new RequestParams();
        params.put("order_id", data.order_id);
        final String url = "https://shop.example/app/ewei_shopv2_api.php?i=3&r=membercard.order.pay";
        query.dopostapplydialog(ctx, params, url, new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject jobj, querysttaus stauscode, String url, RequestParams params) {
                if (stauscode == querysttaus.success) {
                    hideLoadingToast(ctx);
                    try {
                        Gson gson = new Gson();

                        // The same body is read three ways: the whole body as the pay result, its
                        // "order" object as order info, and a nested object that holds the WeChat
                        // and Alipay signatures.
                        model_member_mycard_step2_payresult comdata = gson.fromJson(jobj.toString(), model_member_mycard_step2_payresult.class);

                        model_orderinfo modelorderinfo = gson.fromJson(jobj.getJSONObject("order").toString(), model_orderinfo.class);


                        payinfosx data = gson.fromJson(jobj.getJSONObject("dataabcxxxx").toString(), payinfosx.class);

                        Intent toxpayit = new Intent(ctx, front_commonpay_.class);

                        // Packs the order id, the card-payment action, the order info and both
                        // payment signatures into one object; front_commonpay_ reads it from the
                        // "model_payaction" extra.
                        model_zgotopay payaction = new model_zgotopay();
                        payaction.orderid = comdata.order.id;
                        payaction.myaction = payactinterface.payaction.paycard;
                        payaction.model_orderinfo = modelorderinfo;
                        payaction.signinfo_wechat = data.paysign_wechat;
                        payaction.paysign_alipay = data.paysign_alipay;
                        toxpayit.putExtra("model_payaction", payaction);
                        ctx.startActivity(toxpayit);

                    } catch (Exception e) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(e, url, params, jobj.toString());
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }
                }
                // On a fail status, the server's message is shown in a dialog only while ctx is
                // still usable, since the response can arrive after the screen is gone.
                if (stauscode == querysttaus.fail) {
                    hideLoadingToast(ctx);
                    if (myutill.isvalidcontext(ctx) == true) {
                        zfront_commondialog cdialog = new zfront_commondialog(ctx, "提示", msg);
                        cdialog.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int code) {
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }
}

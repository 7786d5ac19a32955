/*
 * Shows the member's money log as a paged list with pull-to-refresh and load-more. init attaches
 * the adapter, reads an optional "product" extra, hooks refreshData to the pull gesture and
 * loadMoreData to the load-more event, then loads page one. Both loaders post the page number to
 * the same endpoint through query.dopost and handle three outcomes: parsed JSON, request failure,
 * and parse error. They share pageIndex, maxIndex and alldatascotainer: refreshData replaces the
 * list and restarts at page one, while loadMoreData appends to the list a successful refresh
 * stored.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.previewlibrary.ZoomMediaLoader;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.zimageprevinfo;
import com.melvomex.tpshop.aaaaglobal.zimageprevloader;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zmember_moneylog_adaper;
import com.melvomex.tpshop.aafront.model.model_member_productdetail;
import com.melvomex.tpshop.aafront.model.model_moneylog;
import com.melvomex.tpshop.aafront.model.model_moneylog_cotainer;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class front_zmember_moneylog extends front_spbase {
    private ArrayList<zimageprevinfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Filled from the "product" intent extra when present; otherwise null.
     */
    model_member_productdetail product_current;
    RelativeLayout frontcommonemptydata;
    front_titlebar titlebarmorecomment;
    ListView walletlog_listvddddd;
    private front_zmember_moneylog_adaper commonadapter;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * The one-based page number last requested.
     */
    int pageIndex;
    /**
     * True once a page comes back empty; while set, loadMoreData ends at once without a request.
     */
    boolean maxIndex;
    /**
     * The list handed to the adapter: refreshData replaces it with page one, loadMoreData appends
     * later pages.
     */
    List<model_moneylog> alldatascotainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_product_detail);
        // Called before super.onCreate because a window feature has to be requested before any
        // content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //初始化图片查看器库
        ZoomMediaLoader.getInstance().init(new zimageprevloader());

    }


    @Override
    public void initData() {


    }

    @Override
    public void initSubViews() {
        // Makes this activity the target of the title bar's back action.
        titlebarmorecomment.setbackaction(this);

    }

    @Override
    public void initEvent() {


    }

    @Override
    public void init() {
        super.init();

        // The adapter is attached before the first request so the response callbacks can pass data
        // straight to it.
        commonadapter = new front_zmember_moneylog_adaper(this);
        walletlog_listvddddd.setAdapter(commonadapter);
        //读取传入的商品信息
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("product") != null) {
                // Cast from the serialized extra; a different type under that key would throw
                // here.
                product_current = (model_member_productdetail) getIntent().getSerializableExtra("product");

            }
        }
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

        // Initial load of page one; later reloads come from the pull gesture.
        refreshData();

    }

    //添加当前业务需要的参数信息
    public RequestParams doget(RequestParams params) {
        // Adds the authkey parameter; both loaders call this after setting "page", so each request
        // carries both.
        params.put("authkey", "");
        return params;
    }


    // 下拉刷新数据
    public void refreshData() {
        // Starts over at page one and clears the end flag so load-more can resume after a refresh.
        pageIndex = 1;
        maxIndex = false;
        showLoadingToast(front_zmember_moneylog.this, "");
        //资源操作地址
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(pageIndex));
        doget(params);

        final Context ctx = this;
        // Every outcome below hides the loading toast that was just shown.
        query.dopost(front_zmember_moneylog.this, params,
                "http://shopapi.example/" + "app/ewei_shopv2_api.php?i=3&r=member.log.get_list&type=0&comefrom=wxapp",
                new query_json() {
                    @Override
                    public void onRespone(String msg, JSONObject rootjsonobj, String urlstr, RequestParams params) {
                        hideLoadingToast(ctx);
                        try {
                            Gson gson = new Gson();
                            // Gson maps the whole root object onto the container class, and only
                            // its list field is used.
                            model_moneylog_cotainer model_moneylog_cotainer = gson.fromJson(rootjsonobj.toString(), model_moneylog_cotainer.class);
                            List<model_moneylog> dataread = model_moneylog_cotainer.list;
                            // Example: if page one returns 10 entries, the list becomes those 10
                            // and load-more is enabled.
                            if (dataread != null && dataread.size() > 0) {
                                alldatascotainer = dataread;
                                commonadapter.setData(alldatascotainer);
                                commonadapter.notifyDataSetChanged();
                                if (ptrClassicFrameLayout != null) {
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                                }
                            } else {
                                // An empty or missing first page marks the end, clears the
                                // adapter, disables load-more and shows the empty-data view.
                                maxIndex = true;
                                commonadapter.setData(null);
                                commonadapter.notifyDataSetChanged();
                                if (ptrClassicFrameLayout != null) {
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                                }
                                walletlog_listvddddd.setEmptyView(frontcommonemptydata);
                            }
                        } catch (Exception eg2) {
                            // A failure while parsing or updating the list is reported along with
                            // the URL, the params and the raw JSON, and the user is alerted.
                            exceptionlog.sendloagtophp(eg2, urlstr, params, rootjsonobj.toString());
                            myutill.global_alert_json_data_error(ctx, eg2);
                            eg2.printStackTrace();
                        }
                        // Ends the pull animation whether the page was filled, empty or failed to
                        // parse.
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                    }
                },
                new query_fail() {
                    @Override
                    public void onRespone(String msg, int statusCode) {
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                        // Shows the failure message from the request layer.
                        showToast(msg);
                        hideLoadingToast(ctx);
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception ex, String httpresultmsg, RequestParams params) {
                        hideLoadingToast(ctx);
                        String numbermore = "好像不用记录";
                        // Here the report carries a fixed note in place of the raw response.
                        exceptionlog.sendloagtophp(ex, httpresultmsg, params, numbermore);
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }
                });
    }

    // 加载更多
    public void loadMoreData() {
        // At the end of the data the spinner is stopped and no request is made.
        if (maxIndex) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            return;
        } else {
            // The page advances before the request; example: after a refresh at page 1, the first
            // load-more asks for page 2.
            pageIndex++;
        }
        showLoadingToast(front_zmember_moneylog.this, "");
        //资源操作地址
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(pageIndex));
        doget(params);
        final Context ctx = this;
        query.dopost(front_zmember_moneylog.this, params,
                "http://shopapi.example/" + "app/ewei_shopv2_api.php?i=3&r=member.log.get_list&type=0&comefrom=wxapp",
                new query_json() {
                    @Override
                    public void onRespone(String msg, JSONObject rootjsonobj, String urlstr, RequestParams params) {
                        try {
                            Gson gson = new Gson();
                            model_moneylog_cotainer model_moneylog_cotainer = gson.fromJson(rootjsonobj.toString(), model_moneylog_cotainer.class);
                            List<model_moneylog> dataread = model_moneylog_cotainer.list;
                            if (dataread != null && dataread.size() > 0) {
                                // Appends to the list stored by refreshData and hands the same
                                // list back to the adapter.
                                alldatascotainer.addAll(dataread);
                                commonadapter.setData(alldatascotainer);
                                maxIndex = false;
                                commonadapter.notifyDataSetChanged();
                                if (ptrClassicFrameLayout != null) {
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                                }
                            } else {
                                // Example: if page 3 is empty, pageIndex goes back to 2 and
                                // maxIndex turns true, so later load-more events stop at the check
                                // above.
                                pageIndex--;
                                maxIndex = true;
                                if (ptrClassicFrameLayout != null) {
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                                }
                            }
                        } catch (Exception eg2) {
                            exceptionlog.sendloagtophp(eg2, urlstr, params, rootjsonobj.toString());
                            myutill.global_alert_json_data_error(ctx, eg2);
                            eg2.printStackTrace();
                            // Steps back so the next attempt asks for the same page again.
                            pageIndex--;
                        }
                        if (ptrClassicFrameLayout != null) {
                            // Stops the load-more spinner on every path through this callback.
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        hideLoadingToast(ctx);
                    }
                },
                new query_fail() {
                    @Override
                    public void onRespone(String msg, int statusCode) {
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        hideLoadingToast(ctx);
                        showToast(msg);
                        // Reverts the increment so a retry asks for the same page.
                        pageIndex--;
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception ex, String httpresultmsg, RequestParams params) {
                        hideLoadingToast(ctx);
                        String numbermore = "好像不用记录";
                        exceptionlog.sendloagtophp(ex, httpresultmsg, params, numbermore);
                        myutill.global_alert_json_data_error(ctx, ex);
                        ex.printStackTrace();
                    }
                });


    }

}

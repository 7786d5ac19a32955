/*
 * Shows a paged list of merchant orders for one status inside a pull-to-refresh frame. dott
 * attaches the view to a parent frame and installs a listener that turns pull-to-refresh and
 * load-more gestures into doquery calls. doquery posts the shared search keywords, status and
 * page, parses result.list with Gson, and passes the orders to refreshProducts, which replaces the
 * list, or loadMoreProducts, which appends to it. mPageIndex and mIsMaxPage are shared by these
 * paths, and failed requests go through endloading to undo a page step. The reload_ methods patch
 * one order in place without a request.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.zmkeywords;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.utils.mytoast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class zmerchant_fragement_order_list_subframe extends FrameLayout {

    PtrClassicFrameLayout ptrClassicFrameLayout;
    RelativeLayout noorder;
    private String status;

    zmerchant_fragement_order_list_subframe_adapter mAdapter;
    /**
     * Page last requested; starts at 1, is raised by loadMoreData before the request and lowered
     * again when that request fails or returns an empty page.
     */
    int mPageIndex = 1;
    /**
     * While true, load-more gestures end at once without a request, until refreshData or a
     * refreshProducts call with false resets it.
     */
    boolean mIsMaxPage;
    /**
     * Set by dott; refreshData and loadMoreData do nothing while it is null.
     */
    myitemclick listener;
    /**
     * Same list the adapter holds after refreshProducts; loadMoreProducts appends to it, so a
     * refresh must have set it first.
     */
    List<model_zmerch_category_order_list> listdatas;
    private Context ctx;
    ListView listviews;
    /**
     * Must be set through dott before any query, since doquery's callbacks call it directly.
     */
    private dialogobj dialoginterface;

    /**
     * Used when inflated from XML; the adapter gets a null events listener here, unlike the other
     * constructor.
     */
    public zmerchant_fragement_order_list_subframe(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_order_list_subframe);
        final LayoutInflater inflater = LayoutInflater.from(context);

        final View rootView = inflater.inflate(R.layout.zmerchant_fragement_order_list_subframe, this);

                //加载合适的布局
                ptrClassicFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.product_list_view_framexxx);
                listviews = (ListView) rootView.findViewById(R.id.product_gdvvxxxrrr);
                noorder = (RelativeLayout) rootView.findViewById(R.id.noorder);
                mAdapter = new zmerchant_fragement_order_list_subframe_adapter(context, "", null);
                listviews.setAdapter(mAdapter);
                initViewEvent();




    }

    /**
     * Scans the whole list without stopping, so the last order with a matching id wins: for ids
     * [5, 7, 5] and a removed 5, index 2 is dropped and the first 5 stays.
     */
    public void reload_afterid_removed(model_zmerch_category_order_list orderremoeditem, Context context) {
        if (listdatas == null && myutill.isvalidcontext(ctx)) {
            mytoast.showToast(context, "数空");
            return;
        }
        int found = 0;
        int fountindex = 0;
        for (int i = 0; i < listdatas.size(); i++) {
            model_zmerch_category_order_list order = listdatas.get(i);
            if (orderremoeditem.id.equals(order.id)) {
                found = 1;
                fountindex = i;
            }
        }
        if (found == 1) {
            listdatas.remove(fountindex);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same last-match search as reload_afterid_removed, but sets that order's serverprogress to
     * statuscode and keeps it in the list.
     */
    public void reload_afterid_modify(model_zmerch_category_order_list orderremoeditem, String statuscode, Context context) {
        if (listdatas == null && myutill.isvalidcontext(ctx)) {
            mytoast.showToast(context, "数组空");
            return;
        }
        int found = 0;
        int fountindex = 0;
        for (int i = 0; i < listdatas.size(); i++) {
            model_zmerch_category_order_list order = listdatas.get(i);
            if (orderremoeditem.id.equals(order.id)) {
                found = 1;
                fountindex = i;
            }
        }
        if (found == 1) {
            model_zmerch_category_order_list foundmodel = listdatas.get(fountindex);
            foundmodel.serverprogress = statuscode;
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The events listener goes only to the adapter, not to the paging listener field, which dott
     * sets.
     */
    public zmerchant_fragement_order_list_subframe(Context context, zmerchant_fragement_order_list_events listener) {
        super(context);
        ctx = context;
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_order_list_subframe);
        View view = null;
        final LayoutInflater inflater = LayoutInflater.from(context);

        view = inflater.inflate(R.layout.zmerchant_fragement_order_list_subframe, this);

        //加载合适的布局
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.product_list_view_framexxx);
        listviews = (ListView) view.findViewById(R.id.product_gdvvxxxrrr);
        noorder = (RelativeLayout) view.findViewById(R.id.noorder);

        mAdapter = new zmerchant_fragement_order_list_subframe_adapter(context, "", listener);
        listviews.setAdapter(mAdapter);
        initViewEvent();
    }


    public interface doproclickqqq {
        void doorderitemclick(model_zmerch_category_order_list order);
    }

    public void initViewEvent() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //加载更多时掉用
                loadMoreData();
            }
        });
    }

    /**
     * Resets paging before asking the listener, so pulling down after the last page was reached
     * makes load-more possible again.
     */
    public void refreshData() {
        mPageIndex = 1;
        mIsMaxPage = false;

        if (listener != null) {
            listener.refreshData(mPageIndex);
        }
    }

    /**
     * Example: on page 2 with more data, the index becomes 3 and page 3 is requested; if that
     * request fails, endloading sets it back to 2.
     */
    private void loadMoreData() {
        if (mIsMaxPage) {
            if (ptrClassicFrameLayout != null) {
                //没有数据时回调
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

            return;
        }
        mPageIndex = mPageIndex + 1;

        if (listener != null) {
            listener.loadMoreData(mPageIndex);
        }
    }

    /**
     * Replaces the whole list; null becomes an empty list so later appends and counts work, and an
     * empty result registers noorder as the list's empty view. Load-more is enabled unless maxPage
     * is true, and both calls in doquery pass false.
     */
    public void refreshProducts(List<model_zmerch_category_order_list> listdatas, boolean maxPage) {
        mIsMaxPage = maxPage;
        this.listdatas = listdatas;
        if (this.listdatas == null) {
            this.listdatas = new ArrayList<>();
        }
        if (this.listdatas == null || this.listdatas.size() <= 0) {
            listviews.setEmptyView(noorder);
        }
        mAdapter.setData(this.listdatas);
        mAdapter.notifyDataSetChanged();

        if (ptrClassicFrameLayout != null) {
            //请求后返回，恢复Ptr状态
            ptrClassicFrameLayout.refreshComplete();
        }
        if (maxPage == true) {
            if (ptrClassicFrameLayout != null) {
                //没有数据时回调
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            }
        } else {
            if (ptrClassicFrameLayout != null) {
                //还有数据时回调
                ptrClassicFrameLayout.setLoadMoreEnable(true);
            }
        }
    }

    /**
     * A null or empty page counts as the last one: load-more is disabled, mIsMaxPage is set and
     * the index steps back. For example, with page 3 empty the index returns to 2, and later
     * load-more gestures end without a request until a refresh.
     */
    public void loadMoreProducts(List<model_zmerch_category_order_list> listdatas, boolean maxPage) {
        //如果是空就不继续加
        if (listdatas != null) {
            this.listdatas.addAll(listdatas);
        }
        if (listdatas == null || listdatas.size() <= 0) {
            maxPage = true;
        }
        if (maxPage == true) {
            if (ptrClassicFrameLayout != null) {
                //没有数据时回调
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            }
            mPageIndex = mPageIndex - 1;
        } else {
            if (ptrClassicFrameLayout != null) {
                //还有数据时回调
                ptrClassicFrameLayout.setLoadMoreEnable(true);
            }
        }

        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
        mIsMaxPage = maxPage;

        mAdapter.setData(this.listdatas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 before the first refresh has set a list.
     */
    public int getProductCount() {
        if (listdatas != null) {
            return listdatas.size();
        }
        return 0;
    }

    public void setListener(myitemclick listener) {
        this.listener = listener;
    }

    public interface myitemclick {
        void refreshData(int pageIndex);

        void loadMoreData(int pageIndex);

        void itemClick(model_zmerch_category_order_list order);
    }

    /**
     * Sizes this view to fill frameLayout and adds it there, then installs a listener that sends
     * each refresh or load-more page for this status to doquery, with the page number as text.
     * With isdorrefresh true, page 1 is requested at once; the view is returned so the caller can
     * keep it.
     */
    public zmerchant_fragement_order_list_subframe dott(final String status, FrameLayout frameLayout, final Context contexta, zmerchant_fragement_order_list_events listener,
                                                        dialogobj pDialogq, Boolean isdorrefresh) {
        ctx = contexta;
        dialoginterface = pDialogq;
        this.status = status;
        LayoutParams layout = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layout);
        frameLayout.addView(this);
        setListener(new zmerchant_fragement_order_list_subframe.myitemclick() {

            @Override
            public void refreshData(int pageIndex) {
                doquery(zmerchant_fragement_order_list_subframe.this, zmerchant_fragement_order_list.loadaction.FIRST, status, "" + pageIndex);
            }


            @Override
            public void loadMoreData(int pageIndex) {
                doquery(zmerchant_fragement_order_list_subframe.this, zmerchant_fragement_order_list.loadaction.LOADMORE, status, "" + pageIndex);
            }

            @Override
            public void itemClick(model_zmerch_category_order_list product) {
            }

        });
        if (isdorrefresh == true) {
            refresh_data_now();
        }
        return this;
    }

    /**
     * Skips when the layout was not inflated. It resets mPageIndex to 1 and requests page 1
     * directly, without touching mIsMaxPage.
     */
    public void refresh_data_now() {
        if (null == ptrClassicFrameLayout) {
            return;
        }
        mPageIndex = 1;
        doquery(this, zmerchant_fragement_order_list.loadaction.FIRST, status, "1");
    }

    /**
     * Undoes a failed request: for load-more it takes back the page step made in loadMoreData and
     * ends the footer state; for a first load it only stops the refresh spinner.
     */
    private void endloading(zmerchant_fragement_order_list.loadaction action) {
        if (action == zmerchant_fragement_order_list.loadaction.LOADMORE) {
            mPageIndex = mPageIndex - 1;
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        } else if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    interface dialogobj {
        void show(String content);

        void dismiss();
    }

    /**
     * Starts again from page 1; doquery reads the global search keywords on every call, so the
     * current ones apply.
     */
    public void dosearch() {
        refresh_data_now();
    }

    /**
     * Results and endloading go to listframe, while the context and dialog come from this
     * instance.
     */
    public void doquery(final zmerchant_fragement_order_list_subframe listframe,
                        final zmerchant_fragement_order_list.loadaction action, String status, String pageIndex) {
        final Context ctx = this.ctx;
        RequestParams params = new RequestParams();

        ///////////////共用的////////////////////////
        params.put("ordertype", zmkeywords.order_type);
        if (!zmkeywords.global_keywords.trim().equals("")) {
            params.put("searchfield", zmkeywords.global_fields);
            params.put("keyword", zmkeywords.global_keywords);
        }
        // A status-specific search set by the order-status activity is put after the general one,
        // so it replaces searchfield and keyword; it is cleared at once so only this request uses
        // it.
        if (!mystring.isEmpty(zmkeywords.global_fields_forstatus)) {
            params.put("searchfield", zmkeywords.global_fields_forstatus);
            params.put("keyword", zmkeywords.global_keywords_forstatus);
            zmkeywords.global_fields_forstatus = "";
            zmkeywords.global_keywords_forstatus = "";
        }
        //特有的
        params.put("status", status);
        params.put("page", pageIndex);

        //查询
        query.dopost(ctx, params, "https://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.getlist", new query_json() {
            @Override
            public void onRespone(String msg, JSONObject response, String
                    request_code, RequestParams params) {
                // Dismissed before parsing, so a parse failure below leaves no dialog open.
                dialoginterface.dismiss();


                try {
                    // 处理结果
                    Gson gson = new Gson();
                    // 解析订单数据
                    JSONObject resultObj = response.getJSONObject("result");
                    JSONArray orderobj = resultObj.getJSONArray("list");
                    model_zmerch_category_order_list[] data_temp = gson.fromJson(orderobj.toString(), model_zmerch_category_order_list[].class);
                    List list = myutill.s_arraytolist(data_temp);
                    if (response != null) {

                        // Both branches pass maxPage false, so the end of the data is found only
                        // when loadMoreProducts gets an empty page.
                        if(action== zmerchant_fragement_order_list.loadaction.FIRST) {
                            listframe.refreshProducts(list, false);
                        }
                        if(action== zmerchant_fragement_order_list.loadaction.LOADMORE) {
                            listframe.loadMoreProducts(list, false);
                        }
                    }
                } catch (Exception vv) {
                    // A parse failure rolls back paging, logs the request and raw response, and
                    // shows an error alert.
                    listframe.endloading(action);
                    exceptionlog.sendloagtophp(vv, request_code, params, response.toString());
                    myutill.global_alert_json_data_error(ctx, vv);
                    vv.printStackTrace();
                }


            }


        }, new query_fail() {
            @Override
            public void onRespone(final String outofservice, int errorno) {
                // On a network failure, paging is rolled back, then the message is shown and the
                // dialog dismissed.
                listframe.endloading(action);
                dialoginterface.show(outofservice);
                dialoginterface.dismiss();
            }
        }, new query_json_parseexception() {

            @Override
            public void onParseError(Exception e, String tag, RequestParams params) {
                exceptionlog.sendloagtophp(e, tag, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

}

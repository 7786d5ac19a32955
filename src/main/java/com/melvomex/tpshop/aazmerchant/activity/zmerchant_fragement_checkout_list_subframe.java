/*
 * Shows a paged, pull-to-refresh list of checkout records that are fetched from the server by
 * status. dogetdata attaches this frame to a parent and stores the status and dialog callbacks. It
 * also installs a listener that turns refresh and load-more gestures into doquery calls, and it
 * can fire the first query at once. Responses are parsed with Gson and passed to refreshProducts,
 * which replaces the list, or to loadMoreProducts, which appends to it. Both also switch load-more
 * on or off and end the indicators. The gesture handlers and the result handlers share mPageIndex
 * and mIsMaxPage, and failures roll the page back through finish_failed_load. Every response
 * callback calls dialogobj, so dogetdata must run before any query.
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
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_checkout_list;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the adapter's row-click callback, so each row's status tap arrives in
 * onproduct_click_event.
 */
public class zmerchant_fragement_checkout_list_subframe extends FrameLayout implements zmerchant_fragement_checkout_list_zadapter.checkitem_click{

    private Context ctx;

    //all data
    List<model_zmerch_category_checkout_list> listdatas;

    /**
     * Set as the ListView's empty view only when a refresh returns no rows.
     */
    private RelativeLayout noapplydata;

    ListView listviews;

    zmerchant_fragement_checkout_list_zadapter adapter;

    /**
     * Starts at 1. It is raised before each load-more request and lowered again when that page
     * fails or comes back empty, so it tracks the last page actually shown; for example, page 3 is
     * shown, load-more asks for 4, and an empty reply sets it back to 3.
     */
    int mPageIndex=1; // define the page startno
    /**
     * While true, loadMoreData returns without sending a request.
     */
    boolean mIsMaxPage; // consider if has the data
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Sent as the "status" parameter by refresh_data_now and set by dogetdata.
     */
    private String status;
    private dialogobj dialogobj;
    private do_checkout_clickqqq itemevent;

    /**
     * Dialog hooks used by doquery: success only dismisses, while failure shows the message and
     * then dismisses.
     */
    interface dialogobj{
         void show(String msg);
         void dismiss();
    }



    interface do_checkout_clickqqq{
        public void do_adapter_check_item_click(model_zmerch_category_checkout_list item);
    }


    /**
     * The adapter calls this when a row's status text is tapped; the body is empty, so such taps
     * do nothing here.
     */
    @Override
    public void onproduct_click_event(model_zmerch_category_checkout_list item) {

    }




    /** define the page refresh call back*/
    public interface myitemclick {
        /**
         * Always receives 1, because refreshData resets the page first.
         */
        void refreshData(int pageNo);
        /**
         * Receives the already incremented page number.
         */
        void loadMoreData(int pageNo);
        void itemClick(model_zmerch_category_checkout_list item);
    }


    /**
     * Used for inflation from XML; this path leaves itemevent unset.
     */
    public zmerchant_fragement_checkout_list_subframe(Context ctx, AttributeSet attrs) {
        super(ctx,attrs);
        this.ctx = ctx;
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_checkout_list_subframe);

        // Inflating with this frame as root attaches the layout's children to it and returns the
        // frame itself, so the lookups below search this view.
        View path = LayoutInflater.from(ctx).inflate(R.layout.zmerchant_fragement_checkout_list_subframe,this);

        ptrClassicFrameLayout = (PtrClassicFrameLayout)path.findViewById(R.id.checkout_list_view_framexxx);
        listviews = (ListView)path.findViewById(R.id.checkout_gdvvxxx);
        noapplydata = (RelativeLayout)path.findViewById(R.id.noapplydata);

        //set the result adapter
        adapter = new zmerchant_fragement_checkout_list_zadapter(ctx,"",this);
        // The adapter starts with no data and reports zero rows until setData is called.
        listviews.setAdapter(adapter);
        initViewEvent();
    }


    /**
     * Used from code; unlike the XML constructor, it also stores the row-click callback.
     */
    public zmerchant_fragement_checkout_list_subframe(Context ctx, do_checkout_clickqqq eventobj) {
        super(ctx);
        this.ctx = ctx;
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_checkout_list_subframe);


        View path = LayoutInflater.from(ctx).inflate(R.layout.zmerchant_fragement_checkout_list_subframe,this);

        ptrClassicFrameLayout = (PtrClassicFrameLayout)path.findViewById(R.id.checkout_list_view_framexxx);
        listviews = (ListView)path.findViewById(R.id.checkout_gdvvxxx);
        noapplydata = (RelativeLayout)path.findViewById(R.id.noapplydata);

        //set the result adapter
        adapter = new zmerchant_fragement_checkout_list_zadapter(ctx,"",this);
        listviews.setAdapter(adapter);

        this.itemevent = eventobj;

        initViewEvent();
    }




    /**
     * Routes the pull-down gesture to refreshData and the load-more gesture to loadMoreData.
     */
    public void initViewEvent() {
        /** Holder pages refresh data */
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {/** this page pull down data*/
                refreshData();
            }
        });

        /**set the load more page*/
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {/** Loading the page data*/
                loadMoreData();
            }
        });
    }



    /** page refresh the data*/
    private void refreshData() {
        // A refresh goes back to page 1 and clears the end flag, so load-more can run again after
        // the list is reloaded.
        mPageIndex = 1;
        mIsMaxPage = false;
        // Without a listener only the counters change and no request is sent.
        if (listener != null) listener.refreshData(mPageIndex);
    }

    /** load more data in  refresh  */
    private void loadMoreData() {
        // Once the last page has been reached, further load-more gestures are ignored.
        if (mIsMaxPage) return;
        mPageIndex++;
        if (listener != null) listener.loadMoreData(mPageIndex);
    }


    /** view  refresh method */
    public void refreshProducts(List<model_zmerch_category_checkout_list> lists, boolean isMaxPage) {
        // Replaces the whole list; a null list becomes an empty one so that loadMoreProducts later
        // has something to append to.
        mIsMaxPage = isMaxPage;
        listdatas = lists;
        if (listdatas == null) listdatas = new ArrayList<>();
        if(lists==null || lists.size()<=0){
            // Once set, the empty view stays attached and shows whenever the adapter is empty.
            listviews.setEmptyView(noapplydata);
        }
        adapter.setData(listdatas);
        adapter.notifyDataSetChanged();
        /**  page refresh completed  */
        if (ptrClassicFrameLayout != null) {
            // Ends the pull-down indicator, whether the refresh came from a gesture or from
            // refresh_data_now.
            ptrClassicFrameLayout.refreshComplete();
        }
        // doquery always passes false here, so a refresh re-enables load-more.
        if (isMaxPage) {
            if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(false);
    } else {
            if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(true);
        }
    }

    /** page load more*/
    public void loadMoreProducts(List<model_zmerch_category_checkout_list> lists, boolean isMaxPage) {
        // Expects refreshProducts to have run first, because listdatas is only created there.
        if (lists != null) listdatas.addAll(lists);

        /** determine whether the end */
        if (lists == null || lists.size() <= 0) isMaxPage = true;
        if (isMaxPage) {
            if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(false);
            /** this page have not the data*/
            mPageIndex--;
        }else {
            if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(true);
        }
        // Ends the load-more indicator in both branches.
        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.loadMoreComplete(true);
        mIsMaxPage = isMaxPage;
        // Passes the same list reference, now extended, back to the adapter.
        adapter.setData(listdatas);
        adapter.notifyDataSetChanged();
    }


    /** end the refresh or load-more indicator after a failed request */
    private void finish_failed_load(zmerchant_fragement_checkout_list.loadaction loadaction) {
        // A failed load-more undoes the page increment, so the next gesture asks for the same page
        // again; a failed refresh only ends the pull indicator.
        if (loadaction == zmerchant_fragement_checkout_list.loadaction.LOADMORE) {
            mPageIndex--;
            if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.loadMoreComplete(true);
        } else if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    /**
     * Returns 0 before the first refresh has created the list.
     */
    public int getProductCount() {
        return listdatas != null ? listdatas.size() : 0;
    }


    /**
     * Stays null until setListener runs, and until then gestures send no query.
     */
    myitemclick listener;
    public void setListener(myitemclick listener) {
        this.listener = listener;
    }




    /**
     * Adds this frame to parentframe at full size, stores the query context, and returns this
     * frame so calls can be chained.
     */
    public  zmerchant_fragement_checkout_list_subframe dogetdata(final String status, final FrameLayout parentframe, final Context ctx,dialogobj dialogobj, boolean refreshnow){

        this.ctx = ctx;
        this.dialogobj = dialogobj;
        this.status = status;

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        zmerchant_fragement_checkout_list_subframe.this.setLayoutParams( mLayoutParams );
        parentframe.addView(zmerchant_fragement_checkout_list_subframe.this);

        // The listener captures the status argument, maps refresh to FIRST and load-more to
        // LOADMORE, and passes the page number as a string.
        setListener(new myitemclick() {
            @Override
            public void refreshData(int pageNo) {
                doquery(zmerchant_fragement_checkout_list.loadaction.FIRST,status, String.valueOf(pageNo));
            }

            @Override
            public void loadMoreData(int pageNo) {
                doquery(zmerchant_fragement_checkout_list.loadaction.LOADMORE,status, String.valueOf(pageNo));
            }

            @Override
            public void itemClick(model_zmerch_category_checkout_list item) {

            }
        });
        // When refreshnow is false, nothing loads until the user pulls down or refresh_data_now is
        // called.
        if(refreshnow){
            refresh_data_now();
        }

        return zmerchant_fragement_checkout_list_subframe.this;
    }

    /**
     * Loads page 1 with the stored status without needing the pull gesture.
     */
    public void refresh_data_now(){
        mPageIndex = 1;
        doquery(zmerchant_fragement_checkout_list.loadaction.FIRST,status,"1");
    }


    /**
     * Posts the status and page; loadaction decides whether the parsed rows replace or extend the
     * list.
     */
    public  void doquery(final zmerchant_fragement_checkout_list.loadaction loadaction, String status, String pageno){


        // Captured here for the error alerts shown inside the callbacks.
        final Context finalCtx = ctx;
        RequestParams requestParams = new RequestParams();
        requestParams.put("status", status);
        requestParams.put("page", pageno);

        query.dopost(ctx, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.apply.get_list", new query_json() {
            @Override
            public void onRespone(String urls, JSONObject datajson, String urlprex, RequestParams requestParams) {

                dialogobj.dismiss();
                try {

                    Gson gson = new Gson();
                    // Reads result.list, turns it into a model array with Gson, and then into a
                    // List; a missing key throws and goes to the catch below.
                    List<model_zmerch_category_checkout_list> lists = myutill.s_arraytolist(gson.fromJson(datajson.getJSONObject("result").getJSONArray("list").toString(), model_zmerch_category_checkout_list[].class));
                    if (datajson != null) {
                        // Any other loadaction value leaves the list unchanged.
                        if (loadaction == zmerchant_fragement_checkout_list.loadaction.FIRST) refreshProducts(lists, false);
                        if (loadaction == zmerchant_fragement_checkout_list.loadaction.LOADMORE) loadMoreProducts(lists, false);
                    }
                } catch (Exception e) {
                    // Rolls back the paging state, sends the exception and the raw response to the
                    // error log, and shows an alert.
                    finish_failed_load(loadaction);
                    /** send err to server */
                    exceptionlog.sendloagtophp(e, urlprex, requestParams, datajson.toString());
                    myutill.global_alert_json_data_error(finalCtx, e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int statuscode) {
                // Shows the failure message, dismisses the dialog straight away, and then rolls
                // back the paging state.
                dialogobj.show(msg);
                dialogobj.dismiss();
                finish_failed_load(loadaction);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String urls, RequestParams param) {
                // Reports the parse error and shows an alert.
                exceptionlog.sendloagtophp(e,urls,param,"好像不用记录");
                myutill.global_alert_json_data_error(finalCtx,e);
                e.printStackTrace();
            }
        });

    }

}

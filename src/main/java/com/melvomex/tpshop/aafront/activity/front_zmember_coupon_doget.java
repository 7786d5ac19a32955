/*
 * Shows a paged, pull-to-refresh list of coupons from the shop API, and lets the user open a
 * coupon or finish claiming one. refreshData loads page 1 and replaces the list. loadMoreData asks
 * for the next page and appends it. Both share pageIndex, maxIndex and mydata, so a refresh resets
 * the paging state that load-more advances. The front_zmember_coupon_doget_ subclass binds the
 * views before init runs; init wires the pull handlers and starts the first refresh. After a claim
 * response, dogetnext shows the server's message and reloads the list without the loading toast.
 */
package com.melvomex.tpshop.aafront.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zmember_coupon_doget_adapter;
import com.melvomex.tpshop.aafront.model.model_coupon_get;
import com.melvomex.tpshop.aafront.model.model_coupon_get_subdata;
import com.melvomex.tpshop.aafront.model.model_coupon_logid;
import com.melvomex.tpshop.aafront.model.model_coupon_logid_getsuccess;
import com.melvomex.tpshop.aafront.model.model_member_productdetail;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;

import java.util.List;

import org.json.JSONObject;

/**
 * The package-visible view fields below are assigned by the front_zmember_coupon_doget_ subclass.
 * The adapter reports row taps back to this class through the dogetnows interface.
 */
@SuppressLint("Registered")
public class front_zmember_coupon_doget extends front_spbase implements
        front_zmember_coupon_doget_adapter.dogetnows{

    /**
     * Empty-state layout, set as the list's empty view only when a refresh returns no coupons.
     */
    RelativeLayout frontcommonemptydata;

    front_titlebar titlebarcouponget;
    private front_zmember_coupon_doget_adapter commonadapter;
    ListView walletlog_listvdddddddrr;

    /**
     * Hosts both gestures: a pull-down calls refreshData and reaching the bottom calls
     * loadMoreData.
     */
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * One-based number of the last page asked for. Refresh sets it to 1. Load-more raises it
     * before the request and lowers it again when that page is empty, throws while parsing, or the
     * request fails.
     */
    int pageIndex;
    /**
     * Set to true once a page comes back empty. While it is set, loadMoreData finishes without
     * sending a request; only refreshData or a non-empty next page clears it.
     */
    boolean maxIndex;
    /**
     * Rows currently shown: replaced by each non-empty refresh and extended in place by each
     * non-empty next page.
     */
    List<model_coupon_get_subdata> mydata;
    //进入这个界面的产品。
    model_member_productdetail product_current;
    /**
     * When false, refreshData skips the loading toast. dogetnext sets it false before its resync,
     * and nothing in this class sets it back to true.
     */
    public boolean shouldshowloading=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_zmember_coupon_doget);
        // Window features must be requested before content is set. The subclass calls
        // setContentView only after this onCreate returns, so the request comes early enough.
        this.requestWindowFeature( Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        // Called from the subclass's onViewChanged, so every view field is already bound when this
        // runs.
        super.init();
        // The activity serves as both the adapter's context and its dogetnows listener, so row
        // taps arrive in clickget.
        commonadapter=new front_zmember_coupon_doget_adapter(this,this);
        walletlog_listvdddddddrr.setAdapter(commonadapter);

        // Without a "product" extra, product_current keeps its current value, which is null on a
        // new instance.
        if(getIntent()!=null&&getIntent().getSerializableExtra("product")!=null)
            product_current= (model_member_productdetail) getIntent().getSerializableExtra("product");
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
        // First load of page 1, started as soon as the screen is wired.
        refreshData();
    }

    @Override
    public void initSubViews() {
        titlebarcouponget.setbackaction(this);
    }

    /**
     * Adds the authkey entry to the given params and returns the same object. Both list requests
     * call it after setting page.
     */
    public RequestParams doget(RequestParams params){
        params.put("authkey","");
        return params;
    }


   public void refreshData(){
        // Paging restarts at 1, so the next load-more asks for page 2.
        pageIndex = 1;
        maxIndex=false;//每次都认为还有可以刷新的。重置为false
       // Skipped during the silent resync that dogetnext starts.
       if(shouldshowloading)
       showLoadingToast(this,"");
       final front_zmember_coupon_doget ctx=this;
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(pageIndex));
        doget(params);
       String url="http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.getlist&comefrom=wxapp&mid=&merchid";
        // The three callbacks cover three outcomes: parsed JSON, a failed request with its
        // message, and a response that could not be read as JSON.
        query.dopost(this, params, url, new query_json() {
            @Override
            @SuppressLint("CustomExceptionHandle")
            public void onRespone(String sucessmsg, JSONObject returndata, String url, RequestParams params){
                // Hidden before parsing, so the toast goes away even when parsing throws.
                hideLoadingToast(ctx);
                try {
                    Gson gson=new Gson();
                    // The whole response is mapped onto model_coupon_get; its list field holds
                    // this page's coupons.
                    model_coupon_get parsedata= gson.fromJson(returndata.toString(), model_coupon_get.class);
                    List<model_coupon_get_subdata> newdata=parsedata.list;
                    if(newdata==null||newdata.size()<=0) {
                        maxIndex=true;
                        if (ptrClassicFrameLayout != null)
                            ptrClassicFrameLayout.setLoadMoreEnable(false);//刷新数据如果未空表示没有更多数据了，所以关闭上拉事件
                        // Clearing the adapter drops rows left over from an earlier refresh before
                        // the empty view appears.
                        commonadapter.setData( null);
                        commonadapter.notifyDataSetChanged();
                        walletlog_listvdddddddrr.setEmptyView(frontcommonemptydata);
                        //一般这种情况可能是因为数据少于一页，或者pageindex溢出。
                    } else {
                        mydata = newdata;
                        commonadapter.setData( mydata);//滚动时，回弹可能会多一次刷新。这时候取mydata,和新取的数据一样
                        commonadapter.notifyDataSetChanged();
                        if(returndata.has("androidallpage")){
                            int pagesall=returndata.getInt("androidallpage");
                            // androidallpage is read as the server's page count. For example, 3
                            // keeps load-more on so page 2 can be requested, while 1 or 0 turns it
                            // off.
                            if(pagesall<=1){
                                if (ptrClassicFrameLayout != null)
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);//如果返回的页数小于1页说明不用在次上拉了。
                            }else{
                                if (ptrClassicFrameLayout != null)
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);//不然就开启上拉动作。
                            }
                        }else{
                            if (ptrClassicFrameLayout != null)
                                ptrClassicFrameLayout.setLoadMoreEnable(true);//没有这个参数，默认都是认为还有数据的。所以就开启上拉动作。
                        }
                    }
                } catch (Exception e) {
                    //json解析出现问题了。
                    exceptionlog.sendloagtophp(e, url, params, returndata.toString());
                    // Reached when Gson or getInt throws. The raw response is sent to the log
                    // service along with the url and params, and the user is alerted.
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
                // Runs after both branches and after the catch, so any JSON response ends the pull
                // indicator.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }


        }
                ,new query_fail() {
                    @Override
                    public void onRespone(String queryfailmsg, int querystouts) {
                        // A failed request ends the pull indicator too, the same way the JSON path
                        // does.
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                        showToast(queryfailmsg);
                        hideLoadingToast(ctx);
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception exception, String url, RequestParams params) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(exception, url, params,"好像不用记录");
                        myutill.global_alert_json_data_error(ctx, exception);
                        exception.printStackTrace();
                    }
                }
                );
    }

    /**
     * Requests the page after pageIndex and appends its rows to mydata.
     */
    public void loadMoreData(){
        if(maxIndex){
            //应该没法无限制的上拉下拉，做个判断。减少请求。
            if (ptrClassicFrameLayout != null) {
                // Ends the load-more state right away, since the last request already showed there
                // is nothing further.
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            return;
        }
        // Raised before the request. For example, after page 1 this asks for page 2; if that page
        // is empty or fails, pageIndex drops back to 1 and the next pull asks for page 2 again.
        pageIndex++;
        // Shown on every load-more, whatever shouldshowloading holds.
        showLoadingToast(this,"");
        final front_zmember_coupon_doget ctx=this;
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(pageIndex));
        doget(params);
        String url="http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.getlist&comefrom=wxapp&mid=&merchid";
        query.dopost(this, params, url, new query_json() {
                    @Override
                    @SuppressLint("CustomExceptionHandle")
                    public void onRespone(String sucessmsg, JSONObject returndata, String url, RequestParams params) {
                       hideLoadingToast(ctx);
                        try {
                            Gson gson=new Gson();
                            model_coupon_get parsedata= gson.fromJson(returndata.toString(), model_coupon_get.class);
                            List<model_coupon_get_subdata> newdata=parsedata.list;
                            if(newdata==null||newdata.size()<=0) {
                                //说明无数据了，有问题pageIndex也应该恢复。
                                pageIndex--;
                                // The current last page stays where it was, and later pulls send
                                // no requests until a refresh.
                                maxIndex=true;
                                if (ptrClassicFrameLayout != null)
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);//刷新数据如果未空表示没有更多数据了，所以关闭上拉事件
                                //一般这种情况可能是因为数据少于一页，或者pageindex溢出。
                            } else {
                                //这个时候就要把新取的数据放到老数据里。mydata
                                mydata.addAll(newdata);
                                // The adapter gets the same list object, which now holds every
                                // page loaded so far. For example, 10 rows from page 1 plus 10
                                // from page 2 give 20 rows.
                                commonadapter.setData(mydata);//滚动时，回弹可能会多一次刷新。这时候应该取mydata,不是取的新数据时。
                                // A non-empty page clears the end flag, so the next pull asks for
                                // the following page.
                                maxIndex=false;
                                commonadapter.notifyDataSetChanged();
                                if (ptrClassicFrameLayout != null)
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);//确定还有数据
                            }
                        } catch (Exception e) {
                            //json解析出现问题了。
                            exceptionlog.sendloagtophp(e, url, params, returndata.toString());
                            myutill.global_alert_json_data_error(ctx, e);
                            e.printStackTrace();
                            // Lowered so the next load-more requests this same page again.
                            pageIndex--;
                        }
                        if (ptrClassicFrameLayout != null) {
                            // Ends the load-more state after every JSON response, whether rows
                            // were added or not.
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                    }


                }
                ,new query_fail() {
                    @Override
                    public void onRespone(String queryfailmsg, int querystouts) {
                        //因为有可能获取上拉更多时已经没有数据了。所以这里应该加载结束。
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        hideLoadingToast(ctx);
                        showToast(queryfailmsg);
                        // Undoes the increment made before the request.
                        pageIndex--;
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception exception, String url, RequestParams params) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(exception, url, params,"好像不用记录");
                        myutill.global_alert_json_data_error(ctx, exception);
                        exception.printStackTrace();
                    }
                }
        );
    }


    @Override
    public void clickget(model_coupon_get_subdata data) {
        // Called by the adapter when a row is tapped. Opens the detail screen and passes the
        // coupon's id under "coupondataid".
        String dataid=data.id;
        Intent intent = new Intent(this,
                front_zmember_coupon_doget_detail_.class);
        intent.putExtra("coupondataid",dataid);
        startActivity(intent);
    }

    /**
     * Left empty; loading starts from init.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

    }

    /**
     * Second step of a claim: posts the logid from the first response to the payresult endpoint,
     * shows the returned confirm_text in a dialog, then reloads the list. Called from
     * front_zmember_coupon_doget_dialogcallback.
     */
    final void dogetnext(model_coupon_logid model){
        showLoadingToast(this, "");
        RequestParams params = new RequestParams();
        params.put("logid", model.logid);
        final front_zmember_coupon_doget ctx=this;
        String url="http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.payresult&comefrom=wxapp&mid=&merchid=&authkey=";
        query.dopost(this, params, url, new query_json() {
                    @Override
                    @SuppressLint("CustomExceptionHandle")
                    public void onRespone(String sucessmsg, JSONObject returndata, String url, RequestParams params) {
                       hideLoadingToast(ctx);
                        try {


                            Gson gson = new Gson();
                            model_coupon_logid_getsuccess parsedata = gson.fromJson(returndata.toString(), model_coupon_logid_getsuccess.class);

                            zfront_commondialog dialog;
                            // The dialog is built only while the context is still valid. The list
                            // is refreshed either way.
                            if (myutill.isvalidcontext(ctx)) {
                                dialog = new zfront_commondialog(ctx, "提示", parsedata.confirm_text);
                                dialog.addCancelButton("取消");
                                dialog.show();
                            }
                            // Turned off so the reload does not put a loading toast over the
                            // dialog.
                            shouldshowloading=false;
                            refreshData();//重新同步数据。

                        } catch (Exception e) {
                            //json解析出现问题了。
                            exceptionlog.sendloagtophp(e, url, params, returndata.toString());
                            myutill.global_alert_json_data_error(ctx, e);
                            e.printStackTrace();
                        }
                    }


                }
                ,new query_fail() {
                    @Override
                    public void onRespone(String queryfailmsg, int querystouts) {
                        // A failed result shows only a toast; the list is not reloaded.
                        showToast(queryfailmsg);
                        hideLoadingToast(ctx);
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception exception, String url, RequestParams params) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(exception, url, params,"好像不用记录");
                        myutill.global_alert_json_data_error(ctx, exception);
                        exception.printStackTrace();
                    }
                }
        );

    }

}

/*
 * Shows the member's collected goods in a pull-to-refresh list, with an edit mode for checking
 * items and removing them on the server. init() builds the adapter, hooks pull-down to
 * refreshData() and pull-up to loadMoreData(), then requests page 1. refreshData() replaces
 * alldatacotainer, while loadMoreData() appends to it and moves pageIndex, with maxIndex marking
 * that no further page exists. onButtonClick() and doselectobj() change flags on the items of
 * alldatacotainer and then re-bind the adapter, so the list itself carries the edit and checked
 * state the rows draw from. The view fields must be assigned before init() runs.
 */
package com.melvomex.tpshop.aafront.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_goods_collect_adaper;
import com.melvomex.tpshop.aafront.model.model_goods_collect;
import com.melvomex.tpshop.aafront.model.model_goods_collect_subdata;
import com.melvomex.tpshop.aafront.model.model_member_productdetail;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements the adapter's myevents callback, so a row selection comes back here through
 * doselectobj() rather than being handled inside the adapter.
 */
public class front_zmember_collect extends front_spbase implements front_goods_collect_adaper.myevents {
    /**
     * Set as the list's empty view only when a refresh returns no items.
     */
    RelativeLayout frontcommonemptydata;

    ListView mycollectlistx;

    TextView edittextddd;

    TextView srcheckallproducts;

    front_titlebar titlebarmorecomment;

    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Copied into every item when a page arrives and when the edit button toggles, so rows loaded
     * later match the current mode; starts false, so init() shows the idle label and hides the
     * bottom bar.
     */
    public boolean ineditmode = false;

    /**
     * Also applied to items of pages loaded later, so after checking all, newly scrolled-in rows
     * arrive checked too.
     */
    public boolean selectall = false;

    LinearLayout bottomBar;

    TextView deleteButton;

    LinearLayout docheckall;

    /**
     * The list shared by refresh, load-more and the buttons; it is null until a refresh returns
     * items and again after one returns none, and onButtonClick() treats null as nothing to act
     * on.
     */
    List<model_goods_collect_subdata> alldatacotainer;

    /**
     * Last page requested: reset to 1 by refreshData(), raised before each load-more request and
     * lowered again when that page comes back empty or fails.
     */
    int pageIndex;

    /**
     * True once a page came back empty; loadMoreData() then only ends the footer animation without
     * a request.
     */
    boolean maxIndex;

    /**
     * Holds the "product" intent extra when present, otherwise stays null.
     */
    model_member_productdetail product_current;
    private front_goods_collect_adaper commonadapter;

    @Override
    public void doselectobj(model_goods_collect_subdata obj) {
        if (obj.ext_ischecked == true) {
            obj.ext_ischecked = false;
        } else {
            obj.ext_ischecked = true;
        }
        this.commonadapter.setData(this.alldatacotainer);
        this.commonadapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_zmember_collect);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initSubViews() {
        titlebarmorecomment.setbackaction(this);
    }

    /**
     * Runs once the view fields are bound; the adapter must be attached before refreshData(),
     * whose callback fills it.
     */
    @Override
    public void init() {
        super.init();

        this.commonadapter = new front_goods_collect_adaper(this, this);
        this.mycollectlistx.setAdapter(this.commonadapter);

        // Only a non-null extra is cast, so product_current keeps its null default when the caller
        // passes no product.
        if (this.getIntent() != null) {
            if (this.getIntent().getSerializableExtra("product") != null) {
                product_current = (model_member_productdetail) this.getIntent().getSerializableExtra("product");
            }
        }

        // Pull-down always restarts from page 1 rather than reloading the current page.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                front_zmember_collect.this.refreshData();
            }
        });

        // Pull-up asks for the next page; loadMoreData() decides whether a request is made.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                front_zmember_collect.this.loadMoreData();
            }
        });

        this.refreshData();

        // Puts the label and bottom bar into the non-edit state; with ineditmode still false on
        // first init this always runs.
        if (!ineditmode) {
            edittextddd.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        }
    }



    @Override
    public void initEvent() {
    }

    // Adds the (empty) auth key parameter to the request
    public RequestParams doget(RequestParams params) {
        String authKey = "";
        params.put("authkey", authKey);
        return params;
    }

    /**
     * Loads page 1 and replaces the list; paging state is reset first so a later load-more
     * continues from page 2.
     */
    public void refreshData() {

        pageIndex = 1;
        maxIndex = false;
        // The loading toast is hidden in each of the three callbacks, whichever one the request
        // ends in.
        this.showLoadingToast(this, "");

        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(pageIndex));

        // Adds the authkey parameter to the same params object before it is posted.
        doget(params);

        final front_zmember_collect activity = this;

        query.dopost(activity,
                params,
                "https://shop.example/app/ewei_shopv2_api.php?i=3&r=member.favorite.get_list&comefrom=wxapp&mid=&merchid=&authkey",
            new query_json() {
                @Override
                public void onRespone(final String a, JSONObject b, String postUrl, RequestParams postParams) {
                    activity.hideLoadingToast(activity);
                    try {
                        // Parses the whole JSON response into model_goods_collect; its list field
                        // holds the page's items.
                        model_goods_collect model = new Gson().fromJson(b.toString(), model_goods_collect.class);


                        List<model_goods_collect_subdata> alldata = model.list;

                        // A non-empty page replaces alldatacotainer outright; old items from
                        // earlier pages are dropped.
                        if (alldata != null && alldata.size() > 0) {
                            for (model_goods_collect_subdata dd : alldata) {
                                dd.ineditmode = front_zmember_collect.this.ineditmode;
                            }
                            alldatacotainer = alldata;
                            commonadapter.setData(alldatacotainer);
                            commonadapter.notifyDataSetChanged();

                            // Load-more is turned on unless the response says the total is at most
                            // one page; for example androidallpage 1 disables it, 3 enables it,
                            // and a missing key also enables it.
                            if (b.has("androidallpage")) {

                                if (b.getInt("androidallpage") <= 1) {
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

                        } else {
                            // No items: maxIndex blocks load-more, the adapter and alldatacotainer
                            // are cleared, and the empty view takes the list's place.
                            maxIndex = true;
                            commonadapter.setData(null);
                            commonadapter.notifyDataSetChanged();
                            alldatacotainer = null;

                            if (ptrClassicFrameLayout != null) {
                                ptrClassicFrameLayout.setLoadMoreEnable(false);
                            }

                            mycollectlistx.setEmptyView(frontcommonemptydata);
                        }

                    } catch (Exception e) {
                        exceptionlog.sendloagtophp(e, postUrl, postParams, b.toString());
                        myutill.global_alert_json_data_error(activity, e);
                        e.printStackTrace();
                    }

                    // Runs after both the normal and the exception path, so the pull-down header
                    // closes whenever a JSON response arrives.
                    if (ptrClassicFrameLayout != null) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }

            },
            new query_fail() {
                // On a failed request the header is closed too, and the returned source text is
                // shown as a toast.
                @Override
                public void onRespone(String source, int status_code) {

                    if (ptrClassicFrameLayout != null) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                    activity.showToast(source);

                    activity.hideLoadingToast(activity);
                }
            }, new query_json_parseexception() {
                // The parse-error path hides the toast and alerts, but does not close the
                // pull-down header.
                @Override
                public void onParseError(Exception e, String reason, RequestParams postParams) {
                    activity.hideLoadingToast(activity);

                    exceptionlog.sendloagtophp(e, reason, postParams,
                            "好像不用记录");
                    myutill.global_alert_json_data_error(activity, e);
                    e.printStackTrace();
                }
            });
    }

    /**
     * Fetches the page after pageIndex and appends it; when maxIndex is already set it just ends
     * the footer animation.
     */
    public void loadMoreData() {

        if (maxIndex) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

        } else {
            // The page number is raised before the request so the params carry the new value; the
            // callbacks lower it again on failure.
            pageIndex++;

            this.showLoadingToast(this, "");
            RequestParams params = new RequestParams();
            params.put("page", String.valueOf(pageIndex));

            doget(params);
            final front_zmember_collect activity = this;

            query.dopost(activity,
                    params,
                    "https://shop.example/app/ewei_shopv2_api.php?i=3&r=member.favorite.get_list&comefrom=wxapp&mid=&merchid=&authkey",
                new query_json() {
                    @Override
                    public void onRespone(final String a, JSONObject b, String postUrl, RequestParams postParams) {
                        activity.hideLoadingToast(activity);
                        try {

                            Gson gson = new Gson();
                            model_goods_collect model = gson.fromJson(b.toString(), model_goods_collect.class);


                            List<model_goods_collect_subdata> alldata = model.list;

                            if (alldata != null && alldata.size() > 0) {
                                for (model_goods_collect_subdata dd : alldata) {
                                    dd.ineditmode = front_zmember_collect.this.ineditmode;
                                    // Items of a new page take the current edit mode, and are
                                    // pre-checked when select-all is on.
                                    if (front_zmember_collect.this.selectall) {
                                        dd.ext_ischecked = true;
                                    }
                                }
                                // Appends to the list built by refreshData(); load-more is only
                                // enabled after a refresh returned items, so the list exists by
                                // then.
                                front_zmember_collect.this.alldatacotainer.addAll(alldata);

                                commonadapter.setData(alldatacotainer);
                                maxIndex = false;
                                commonadapter.notifyDataSetChanged();

                                if (ptrClassicFrameLayout != null) {
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                                }

                            } else {
                                // An empty page means the end: the number is rolled back so it
                                // keeps naming the last real page, e.g. page 3 empty leaves
                                // pageIndex at 2 and maxIndex true.
                                front_zmember_collect.this.pageIndex--;
                                maxIndex = true;
                                if (ptrClassicFrameLayout != null) {
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                                }
                            }


                        } catch (Exception e) {
                            exceptionlog.sendloagtophp(e, postUrl, postParams, b.toString());
                            myutill.global_alert_json_data_error(activity, e);
                            e.printStackTrace();
                            // A failure while reading the response also rolls the page back, so
                            // the next pull-up asks for the same page again.
                            front_zmember_collect.this.pageIndex--;
                        }

                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String source, int status_code) {
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        activity.hideLoadingToast(activity);
                        activity.showToast(source);
                        // A failed request rolls the page back the same way, after ending the
                        // footer and showing the error text.
                        front_zmember_collect.this.pageIndex--;
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String reason, RequestParams postParams) {
                        activity.hideLoadingToast(activity);

                        exceptionlog.sendloagtophp(e, reason, postParams,
                                "好像不用记录");
                        myutill.global_alert_json_data_error(activity, e);
                        e.printStackTrace();
                    }
                });
        }
    }

    /**
     * Handles the edit toggle, the check-all toggle and the delete button; all three are ignored
     * while alldatacotainer is null, i.e. before any items are loaded or after a refresh returned
     * none.
     */
    public void onButtonClick(View view) {
        if (alldatacotainer == null) {
            return;
        }

        // Switches edit mode: shows or hides the bottom bar, swaps the label, and writes the new
        // mode into every item before re-binding the adapter.
        if (view.getId() == R.id.edittextddd) {
            if (!this.ineditmode) {
                bottomBar.setVisibility(View.VISIBLE);
                edittextddd.setText("完成");

                for (int i = 0; i < this.alldatacotainer.size(); i++) {
                    model_goods_collect_subdata dd = this.alldatacotainer.get(i);
                    dd.ineditmode = true;
                }

                this.ineditmode = true;

            } else {
                edittextddd.setText("编辑");
                bottomBar.setVisibility(View.GONE);

                for (int i = 0; i < this.alldatacotainer.size(); i++) {
                    model_goods_collect_subdata dd = this.alldatacotainer.get(i);
                    dd.ineditmode = false;
                }

                this.ineditmode = false;

            }

            commonadapter.setData(alldatacotainer);
            commonadapter.notifyDataSetChanged();
        }

        // Toggles select-all: swaps the check-all icon and sets every loaded item's checked flag
        // to match.
        if (view.getId() == R.id.docheckall) {

            if (this.selectall) {
                this.selectall = false;

                this.srcheckallproducts.setBackgroundResource(R.drawable.icon_checkno);

                for (int i = 0; i < this.alldatacotainer.size(); i++) {
                    model_goods_collect_subdata dd = this.alldatacotainer.get(i);
                    dd.ext_ischecked = false;

                    commonadapter.setData(alldatacotainer);
                    commonadapter.notifyDataSetChanged();
                }

            } else {
                this.selectall = true;

                this.srcheckallproducts.setBackgroundResource(R.drawable.zz_aa_63);

                for (int i = 0; i < this.alldatacotainer.size(); i++) {
                    model_goods_collect_subdata dd = this.alldatacotainer.get(i);
                    dd.ext_ischecked = true;

                    commonadapter.setData(alldatacotainer);
                    commonadapter.notifyDataSetChanged();
                }

            }
        }

        // Sends the ids of all checked items to the remove endpoint through a dialog-style
        // request.
        if (view.getId() == R.id.deletebtnrrdd) {
            RequestParams params = new RequestParams();

            for (int i = 0; i < this.alldatacotainer.size(); i++) {
                model_goods_collect_subdata dd = this.alldatacotainer.get(i);

                if (dd.ext_ischecked) {
                    // Keys use each item's list position, so they can have gaps; with items 0 and
                    // 2 checked the params are ids[0] and ids[2].
                    params.put("ids[" + i + "]", dd.id);
                }
            }

            final front_zmember_collect activity = this;
            query.dopostapplydialog(this,
                            params,
                            "https://shop.example/app/ewei_shopv2_api.php?i=3&r=member.favorite.remove",
                            new query_json_dialog() {
                                @Override
                                public void onRespone(String a, JSONObject b, querysttaus status, String postUrl, RequestParams postParams) {

                                    // After a successful removal the list is reloaded from page 1
                                    // and edit mode, the bottom bar, the label and select-all are
                                    // reset to their idle state.
                                    if (status == querysttaus.success) {
                                        refreshData();

                                        ineditmode = false;

                                        bottomBar.setVisibility(View.GONE);

                                        edittextddd.setText("编辑");

                                        selectall = false;
                                        srcheckallproducts.setBackgroundResource(R.drawable.icon_checkno);
                                    }
                                    // A failed removal shows message a in a dialog with only a
                                    // cancel button, and only while the activity is still a valid
                                    // context.
                                    if (status == querysttaus.fail) {
                                        if (myutill.isvalidcontext(activity)) {
                                            zfront_commondialog mydialog = new zfront_commondialog(activity, "提示", a);
                                            mydialog.addCancelButton("取消");

                                            mydialog.show();
                                        }
                                    }
                                }
                            },
                            new query_fail() {
                                @Override
                                public void onRespone(String source, int status_code) {
                                }
                            },
                            new query_json_parseexception() {
                                @Override
                                public void onParseError(Exception e, String reason, RequestParams postParams) {
                                    exceptionlog.sendloagtophp(e, reason, postParams,
                                            "好像不用记录");
                                    myutill.global_alert_json_data_error(activity, e);
                                    e.printStackTrace();
                                }
                            }
                    );

        }
    }
}

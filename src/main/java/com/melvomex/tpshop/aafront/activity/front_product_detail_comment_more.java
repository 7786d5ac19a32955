/*
 * Shows a paged, pull-to-refresh list of comments for one product and opens a full-screen gallery
 * when a comment image is tapped. The product arrives as the serializable "product" intent extra.
 * init wires the adapter and the refresh and load-more listeners, then calls refreshData for page
 * 1. refreshData replaces the adapter's list, while loadMoreData appends the next page to that
 * same list. Both share pageIndex and maxIndex to track which page was last asked for and whether
 * the server has run out. The adapter calls back into showimg, which builds the preview list and
 * starts the viewer at the tapped image.
 */
package com.melvomex.tpshop.aafront.activity;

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
import com.previewlibrary.GPreviewBuilder;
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
import com.melvomex.tpshop.aafront.adapter.front_product_comment_adaper;
import com.melvomex.tpshop.aafront.model.model_member_productdetail;
import com.melvomex.tpshop.aafront.model.model_product_comment_obj;
import com.melvomex.tpshop.aafront.model.model_product_comment_subdata;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class front_product_detail_comment_more extends front_spbase implements front_product_comment_adaper.showimage {

    // 返回按钮
    front_titlebar titlebarmorecomment;


    /**
     * Page number sent as the "page" parameter. refreshData resets it to 1, and loadMoreData steps
     * it up before a request and back down when that request brings nothing.
     */
    int pageIndex;

    /**
     * Product whose comments are listed. Its id is appended to every request URL, so both loaders
     * need it to be non-null.
     */
    model_member_productdetail product_current;
    // 空数据view
    RelativeLayout frontcommonemptydata;


    /**
     * List bound to commonadapter. It gets frontcommonemptydata as its empty view once a refresh
     * returns no comments.
     */
    ListView walletlog_listvddddd;

    /**
     * Pull-to-refresh container around the list. Its refresh and load-more callbacks drive
     * refreshData and loadMoreData, and each request must end with refreshComplete or
     * loadMoreComplete so the indicator stops.
     */
    PtrClassicFrameLayout ptrClassicFrameLayout;


    private front_product_comment_adaper commonadapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_product_detail);
        // Requested before super.onCreate because Android only accepts window features before any
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         super.onCreate(savedInstanceState);

        // Registers zimageprevloader as the loader the preview screen uses to draw images; it must
        // be in place before showimg opens a preview.
        ZoomMediaLoader.getInstance().init(new zimageprevloader());

    }




    @Override
    public void initData() {


    }

    @Override
    public void initEvent() {



    }

    @Override
    public void initSubViews() {

        titlebarmorecomment.setbackaction(this);


    }

    /**
     * Comment list shown by the adapter. A refresh replaces it with page 1's list, and load-more
     * appends later pages to that same list object.
     */
    List<model_product_comment_subdata> alldatascotainer;

    @Override
    public void init() {
        super.init();
        // The activity is passed both as context and as the showimage callback, so tapping an
        // image in a row ends in showimg.
        commonadapter = new front_product_comment_adaper(this, this);

        walletlog_listvddddd.setAdapter(commonadapter);


        // The extra is optional here, but refreshData reads product_current.id, so the screen must
        // be opened with a "product" extra.
        if (getIntent() != null && getIntent().getSerializableExtra("product") != null) {

            product_current = (model_member_productdetail) getIntent().getSerializableExtra("product");

        }


        //设置Listener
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

        // Loads page 1 straight away so the list fills without a pull gesture.
        refreshData();

    }

    // 是否是否已经到底
    boolean maxIndex = false;

    /**
     * Adds the authkey parameter to the given params and returns the same object; both loaders
     * call it after setting "page".
     */
    public RequestParams doget(RequestParams requestParams) {

        requestParams.put("authkey", "");


        return requestParams;
    }

    public void refreshData() {

        pageIndex = 1;
        // Cleared so a refresh can re-enable load-more even after an earlier empty page.
        maxIndex = false; //默认不是最大的数据
        showLoadingToast(this, "");
        String commenturl = "https://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_comment_list&id=2593&comefrom=wxapp&mid=&merchid=&authkey=&id=" + product_current.id;

        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(pageIndex));
        params = doget(params);

        final front_product_detail_comment_more activity = this;

        query.dopost(this, params, commenturl, new query_json() {
            @Override
            public void onRespone(String errmsg, JSONObject json, String rawurl, RequestParams requestParams) {
                hideLoadingToast(activity);
                try {
                    // Parses the whole response into model_product_comment_obj. A malformed body
                    // throws into the catch below, which logs the raw URL, params and JSON and
                    // shows the data-error alert.
                    model_product_comment_obj container = new Gson().fromJson(json.toString(), model_product_comment_obj.class);
                    // 全部数据
                    List<model_product_comment_subdata> data = container.list;


                    // A non-empty page replaces the list and enables load-more. A null or empty
                    // list means no comments, so maxIndex is set, load-more is switched off and
                    // the empty view is shown.
                    if (data != null && data.size() > 0) {

                        alldatascotainer = data;


                        commonadapter.setData(alldatascotainer);

                        commonadapter.notifyDataSetChanged();

                        if (null != ptrClassicFrameLayout) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);

                        }

                    } else {
                        maxIndex = true;

                        commonadapter.setData(null);
                        commonadapter.notifyDataSetChanged();
                        if (null != ptrClassicFrameLayout) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                        // 设置空布局
                        walletlog_listvddddd.setEmptyView(frontcommonemptydata);

                    }

                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, rawurl, requestParams, json.toString());

                    myutill.global_alert_json_data_error(activity, e);
                    e.printStackTrace();

                }

                // Runs after both the success and the exception paths, so the pull-to-refresh
                // header collapses once a response arrives.
                if (null != ptrClassicFrameLayout) {
                    ptrClassicFrameLayout.refreshComplete();
                }

            }


        }, new query_fail() {
            @Override
            public void onRespone(String errmsg, int state) {
                if (null != ptrClassicFrameLayout) {
                    ptrClassicFrameLayout.refreshComplete();

                }
                showToast(errmsg);

                hideLoadingToast(activity);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String rawurl, RequestParams params) {
                hideLoadingToast(activity);
                exceptionlog.sendloagtophp(e, rawurl, params, "好像不用记录");
                myutill.global_alert_json_data_error(activity, e);
                e.printStackTrace();


            }
        });


    }





    public void loadMoreData() {

        // Once a page has come back empty, no request is sent; loadMoreComplete still runs so the
        // footer stops loading.
        if (maxIndex) {
            if(null != ptrClassicFrameLayout){
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            return;
        }

        // Example: after a refresh pageIndex is 1, so this asks for page 2. If page 2 is empty it
        // is stepped back to 1, and maxIndex blocks further calls until the next refresh.
        pageIndex++;


        showLoadingToast(this, "");
        String commenturl = "https://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_comment_list&id=2593&comefrom=wxapp&mid=&merchid=&authkey=&id=" + product_current.id;

        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(pageIndex));
        params = doget(params);

        final front_product_detail_comment_more activity = this;

        query.dopost(this, params, commenturl, new query_json() {
            @Override
            public void onRespone(String errmsg, JSONObject json, String rawurl, RequestParams requestParams) {
                try {
                    model_product_comment_obj container = new Gson().fromJson(json.toString(), model_product_comment_obj.class);
                    // 全部数据
                    List<model_product_comment_subdata> data = container.list;


                    if (data != null && data.size() > 0) {



                        // Appends to the list set by the last refresh; the adapter is handed the
                        // same list again and redrawn.
                        alldatascotainer.addAll(container.list);

                        commonadapter.setData(alldatascotainer);

                        maxIndex = false;

                        commonadapter.notifyDataSetChanged();

                        if (null != ptrClassicFrameLayout) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);

                        }



                    } else {
                        // Undoes the increment so pageIndex keeps naming the last page that had
                        // comments.
                        pageIndex--;
                        maxIndex = true;


                        if (null != ptrClassicFrameLayout) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }

                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, rawurl, requestParams, json.toString());

                    myutill.global_alert_json_data_error(activity, e);
                    e.printStackTrace();
                    // Rolled back so the next load-more asks for the same page again.
                    pageIndex--;


                }

                if (null != ptrClassicFrameLayout) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                hideLoadingToast(activity);
            }

        }, new query_fail() {
            @Override
            public void onRespone(String errmsg, int state) {

                if (null != ptrClassicFrameLayout) {

                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                hideLoadingToast(activity);
                showToast(errmsg);
                // A network failure also rolls back pageIndex, so a retry requests the failed
                // page.
                pageIndex--;
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String rawurl, RequestParams params) {
                hideLoadingToast(activity);
                exceptionlog.sendloagtophp(e, rawurl, params, "好像不用记录");
                myutill.global_alert_json_data_error(activity, e);
                e.printStackTrace();


            }
        });


    }




    @Override
    public void showimg(String index, List<String> indexx) {


        String index2 = "";


        //应该构造一个数据集
        index2 = myutill.qimage(index);
        // The tapped URL and the list go through the same qimage conversion, so the equality test
        // below compares like with like.
        indexx = myutill.qimagebatch(indexx);


        // Cleared on each call so images from a previously tapped comment do not stay in the
        // gallery.
        mThumbViewInfoList.clear();

        int selectimadeindex = 0;
        // Finds the tapped image's position. It stays 0 if nothing matches, and with duplicate
        // URLs the last match wins. Example: list [a, b, c] with b tapped gives index 1.
        for (int i = 0; i < indexx.size(); i++) {


            zimageprevinfo info = new zimageprevinfo(indexx.get(i));

            mThumbViewInfoList.add(info);

            if (index2.equals(indexx.get(i))) {
                selectimadeindex = i;
            }
        }

        //现在再跳转


        GPreviewBuilder.from(this)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(selectimadeindex)
                .isDisableDrag(true, 0.6f)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();


    }


    /**
     * Reused across taps; showimg clears and refills it before handing it to the preview builder.
     */
    private ArrayList<zimageprevinfo> mThumbViewInfoList = new ArrayList<zimageprevinfo>();

}

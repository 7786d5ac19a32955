/*
 * Product search screen that shows a paged product list filtered by keyword, flags, category and
 * merchant, plus a two-column category panel and a tab row of shop categories. initSubViews copies
 * intent extras into the filter fields, wires pull-to-refresh and load-more, creates the adapter,
 * and then starts both the list request and the category request. doget turns the shared filter
 * state into request parameters for refreshData (page 1, replaces the list) and loadMoreData (next
 * page, appends). The category response fills filterdata, from which docategory and filtercategory
 * build their views. A category picked in the panel is held in pendingid until the confirm button
 * applies it.
 */
package com.melvomex.tpshop.aafront.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_product_search_adaper;
import com.melvomex.tpshop.aafront.model.model_product_search;
import com.melvomex.tpshop.aafront.model.model_product_search_filter;
import com.melvomex.tpshop.aafront.model.model_product_search_filter_categorydata;
import com.melvomex.tpshop.aafront.model.model_product_search_filter_mycategory;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_buttonfilterlabel;
import com.melvomex.tpshop.aafront.view.zfront_diy_search_tabbar_subtab;

import java.util.List;

import org.json.JSONObject;

public class front_product_search extends front_spbase {

    /**
     * Pull-to-refresh and load-more container; every network callback null-checks it before
     * signalling completion.
     */
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private LinearLayout tabContainer;
    /**
     * Set only by a successful getcategorydata response; docategory, filtercategory and
     * filtercategory2 read it, so they run only after that.
     */
    private model_product_search_filter filterdata;
    TextView cancleall, surefilter, dosearchnows;
    RelativeLayout almrrrrrrrrrrrrr, opacitylayerxx;
    LinearLayout leftcotainer, rightcotainer;
    /**
     * Tracks whether the category panel and its overlay are shown; showcategorydata flips it, and
     * the confirm and cancel buttons reset it to false.
     */
    public boolean ishow = false;
    /**
     * Id of the selected shop-category tab; while empty, doget sends an empty merchcateddd value.
     */
    public String merchcateddd = "";
    /**
     * Holds the id of the last category label clicked in either panel column.
     */
    public String searchcategoryid = "";

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    front_product_search_adaper mAdapter;
    ListView listviewx;
    RelativeLayout mypostawt;
    EditText searchtitlessx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_product_search);
        // A window feature has to be requested before any content view is set, so this comes ahead
        // of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();

    }

    front_titlebar titlebarsearch;

    @Override
    public void initSubViews() {

        // The filter bar stays hidden until category data arrives; filtercategory makes it
        // visible.
        mypostawt.setVisibility(View.INVISIBLE);

        // Panel and overlay start hidden, which matches ishow being false.
        opacitylayerxx.setVisibility(View.GONE);
        almrrrrrrrrrrrrr.setVisibility(View.GONE);

        titlebarsearch.setbackaction(this);

        // Each extra is copied only when present; a missing extra keeps the "" default, which
        // doget sends as an empty filter.
        if (getIntent() != null && getIntent().getStringExtra("isrecommand") != null) {
            isrecommand = getIntent().getStringExtra("isrecommand");
        }

        if (getIntent() != null && getIntent().getStringExtra("issendfree") != null) {
            issendfree = getIntent().getStringExtra("issendfree");
        }

        if (getIntent() != null && getIntent().getStringExtra("istime") != null) {
            istime = getIntent().getStringExtra("istime");
        }

        if (getIntent() != null && getIntent().getStringExtra("isnew") != null) {
            isnew = getIntent().getStringExtra("isnew");
        }


        if (getIntent() != null && getIntent().getStringExtra("ishot") != null) {
            ishot = getIntent().getStringExtra("ishot");
        }

        if (getIntent() != null && getIntent().getStringExtra("categoryid") != null) {
            mcategoryid = getIntent().getStringExtra("categoryid");
        }


        if (getIntent() != null && getIntent().getStringExtra("keywords") != null) {
            String keywords = getIntent().getStringExtra("keywords");
            searchtitlessx.setText("" + keywords);
        }
        if (getIntent() != null && getIntent().getStringExtra("merchid") != null) {
            merchid = getIntent().getStringExtra("merchid");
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
        // The adapter must exist before refreshData, because the response callbacks call
        // mAdapter.setData.
        mAdapter = new front_product_search_adaper(this);
        listviewx.setAdapter(mAdapter);
        // Two independent requests; their responses may arrive in either order.
        refreshData();
        getcategorydata();
    }


    private String isrecommand = "";
    private String istime = "";
    private String issendfree = "";
    private String ishot = "";
    private String isnew = "";
    /**
     * Category chosen in the panel but not yet applied; the confirm button copies it into
     * mcategoryid.
     */
    private String pendingid = "";

    /**
     * Reads the search box text at call time, so a typed keyword takes effect on the next refresh
     * or page. For example, with merchcateddd "" the key stays ""; with "5" the later put replaces
     * the empty value with "5". The page size is fixed at 10.
     */
    public RequestParams doget(RequestParams requestParams) {

        String keywords = searchtitlessx.getText().toString();
        requestParams.put("keywords", keywords);

        requestParams.put("isrecommand", isrecommand);
        requestParams.put("ishot", ishot);
        requestParams.put("isnew", isnew);
        requestParams.put("isdiscount", "");
        requestParams.put("issendfree", issendfree);

        requestParams.put("istime", istime);
        requestParams.put("cate", String.valueOf(mcategoryid));
        requestParams.put("order", "");
        requestParams.put("by", "");
        requestParams.put("merchid", merchid);
        requestParams.put("merchcateddd", "");

        requestParams.put("comefrom", "");
        requestParams.put("mid", "");
        requestParams.put("authkey", "");
        requestParams.put("pagesize", "10");

        if (!merchcateddd.equals("")) {
            requestParams.put("merchcateddd", merchcateddd);
        }


        return requestParams;
    }


    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Toggles the category panel. Its top margin is the filter bar's bottom edge in parent
     * coordinates: a bar with top 120 and height 48 gives a margin of 168, so the panel starts
     * just below the bar.
     */
    private void showcategorydata() {


        int[] location = new int[2];
        mypostawt.getLocationOnScreen(location);

        int i = mypostawt.getTop() + mypostawt.getHeight();
        int x = location[0];
        int y = location[1];

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, i, 0, 0);

        if (ishow == false) {
            ishow = true;
            opacitylayerxx.setVisibility(View.VISIBLE);
            almrrrrrrrrrrrrr.setVisibility(View.VISIBLE);
            almrrrrrrrrrrrrr.setLayoutParams(params);
        } else {
            ishow = false;
            opacitylayerxx.setVisibility(View.GONE);
            almrrrrrrrrrrrrr.setVisibility(View.GONE);
        }


    }


    /**
     * Fetches the category tree and parses the whole response into filterdata. It then builds the
     * tab row and the panel; any exception in those steps is logged and shown as a data-error
     * alert.
     */
    public void getcategorydata() {
        final front_product_search _this = this;
        RequestParams requestParams = new RequestParams();

        String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_category&comefrom=wxapp";
        query.dopost(this, requestParams, url, new query_json() {
            @Override
            public void onRespone(String jsonresult, JSONObject obj, String url, RequestParams requestParams) {
                hideLoadingToast(_this);
                try {
                    Gson gson = new Gson();
                    String string = obj.toString();
                    filterdata = gson.fromJson(string, model_product_search_filter.class);
                    docategory();
                    filtercategory();
                } catch (Exception ex) {
                    exceptionlog.sendloagtophp(ex, url, requestParams, obj.toString());
                    myutill.global_alert_json_data_error(_this, ex);
                    ex.printStackTrace();
                }
            }


        }, new query_fail() {
            @Override
            public void onRespone(String errjson, int errcode) {
                hideLoadingToast(_this);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams requestParams) {
                hideLoadingToast(_this);
                exceptionlog.sendloagtophp(ex, url, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(_this, ex);
                ex.printStackTrace();
            }
        });
    }

    /**
     * Rebuilds the left column from parentcategory and shows the filter bar first, even when there
     * is no data. The first parent is preselected and its children fill the right column at once.
     */
    private void filtercategory() {
        mypostawt.setVisibility(View.VISIBLE);
        leftcotainer.removeAllViews();
        if (filterdata.parentcategory == null) return;
        for (int i = 0; i < filterdata.parentcategory.size(); i++) {
            final model_product_search_filter_categorydata today = filterdata.parentcategory.get(i);
            final zfront_buttonfilterlabel mzfront_diy_search_tabbar_subtab = new zfront_buttonfilterlabel(this);
            mzfront_diy_search_tabbar_subtab.setcurrentindex(i);
            mzfront_diy_search_tabbar_subtab.id = today.id;
            TextView editView = mzfront_diy_search_tabbar_subtab.findViewById(R.id.mttitletext);
            editView.setText("" + today.name);
            if (i == 0) {
                mzfront_diy_search_tabbar_subtab.setactive();
                filtercategory2(today);
            } else {
                mzfront_diy_search_tabbar_subtab.setdeactive();
            }
            mzfront_diy_search_tabbar_subtab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click marks only the label whose id matches as active, records pendingid
                    // and rebuilds the right column. No request is sent until the confirm button.
                    searchcategoryid = today.id;
                    for (int k = 0; k < leftcotainer.getChildCount(); k++) {
                        if (leftcotainer.getChildAt(k) instanceof zfront_buttonfilterlabel) {
                            zfront_buttonfilterlabel dd = (zfront_buttonfilterlabel) leftcotainer.getChildAt(k);
                            if (today.id == dd.id) {
                                dd.setactive();
                            } else {
                                dd.setdeactive();
                            }
                        }
                    }
                    /**
                     * 重新渲染第二列
                     */
                    pendingid = today.id;
                    filtercategory2(today);

                }
            });
            leftcotainer.addView(mzfront_diy_search_tabbar_subtab);

        }
    }


    /**
     * Fills the right column with the children whose parentid equals the parent's id. The index i
     * counts positions in the whole childcategory list, so a label is preselected only if it is
     * the first entry of that full list.
     */
    private void filtercategory2(final model_product_search_filter_categorydata parent) {
        String id = parent.id;
        rightcotainer.removeAllViews();
        if (filterdata.childcategory == null) return;
        for (int i = 0; i < filterdata.childcategory.size(); i++) {
            final model_product_search_filter_categorydata today = filterdata.childcategory.get(i);
            if (today.parentid.equals(parent.id)) {
                final zfront_buttonfilterlabel mzfront_diy_search_tabbar_subtab = new zfront_buttonfilterlabel(this);
                mzfront_diy_search_tabbar_subtab.id = today.id;
                mzfront_diy_search_tabbar_subtab.setcurrentindex(i);
                TextView editView = mzfront_diy_search_tabbar_subtab.findViewById(R.id.mttitletext);
                editView.setText("" + today.name);

                if (i == 0) {
                    mzfront_diy_search_tabbar_subtab.setactive();
                } else {
                    mzfront_diy_search_tabbar_subtab.setdeactive();
                }
                mzfront_diy_search_tabbar_subtab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a child only records it as pending; the product list keeps its
                        // current filter until confirm.
                        searchcategoryid = today.id;
                        for (int k = 0; k < rightcotainer.getChildCount(); k++) {
                            if (rightcotainer.getChildAt(k) instanceof zfront_buttonfilterlabel) {
                                zfront_buttonfilterlabel dd = (zfront_buttonfilterlabel) rightcotainer.getChildAt(k);
                                if (today.id == dd.id) {
                                    dd.setactive();
                                } else {
                                    dd.setdeactive();
                                }
                            }
                        }
                        pendingid = today.id;



                    }
                });
                rightcotainer.addView(mzfront_diy_search_tabbar_subtab);
            }
        }
    }


    /**
     * Rebuilds the shop-category tab row from mycategory. That list is not null-checked; a null
     * throws inside getcategorydata's try block and ends in its catch.
     */
    private void docategory() {
        tabContainer = (LinearLayout) findViewById(R.id.dodynamicprotabbarxxrr);
        tabContainer.removeAllViews();
        for (int i = 0; i < filterdata.mycategory.size(); i++) {
            final model_product_search_filter_mycategory myCategory = filterdata.mycategory.get(i);
            final zfront_diy_search_tabbar_subtab mzfront_diy_search_tabbar_subtab = new zfront_diy_search_tabbar_subtab(this, 19, 16);
            mzfront_diy_search_tabbar_subtab.setcurrentindex(i);
            mzfront_diy_search_tabbar_subtab.setText("" + myCategory.catename);
            if (i == 0) {
                mzfront_diy_search_tabbar_subtab.setactive();
            } else {
                mzfront_diy_search_tabbar_subtab.setdeactive();
            }
            mzfront_diy_search_tabbar_subtab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes come from the loop counter, so exactly one tab matches. That tab
                    // stores its id in merchcateddd and starts one refresh; all other tabs are
                    // deactivated.
                    int currentindex = mzfront_diy_search_tabbar_subtab.currentindex;
                    /**
                     * tabContainer.getChildCount()  有多少列
                     */
                    for (int k = 0; k < tabContainer.getChildCount(); k++) {
                        if (tabContainer.getChildAt(k) instanceof zfront_diy_search_tabbar_subtab) {
                            zfront_diy_search_tabbar_subtab dd = (zfront_diy_search_tabbar_subtab) tabContainer.getChildAt(k);
                            if (mzfront_diy_search_tabbar_subtab.currentindex == dd.currentindex) {
                                merchcateddd = myCategory.id;
                                dd.setactive();
                                refreshData();
                            } else {
                                dd.setdeactive();
                            }
                        }
                    }

                }
            });
            tabContainer.addView(mzfront_diy_search_tabbar_subtab);
        }
    }


    /**
     * pageIndex is the last page requested (1-based); maxIndex becomes true once a page comes back
     * empty, and blocks further load-more requests until refreshData resets it.
     */
    int pageIndex;
    /**
     * List handed to the adapter: refreshData replaces it and loadMoreData appends to it.
     */
    List<model_product_search> alldatascotainer;
    boolean maxIndex;

    /**
     * Increments pageIndex before the request and rolls it back after an empty result, an
     * exception or a failure, so the same page is asked for again next time. Example: after page
     * 2, a call requests 3; if 3 is empty, pageIndex returns to 2 and maxIndex turns true.
     */
    public void loadMoreData() {

        // All pages are loaded: just close the footer without a request.
        if (maxIndex == true) {
            if (ptrClassicFrameLayout != null)
                ptrClassicFrameLayout.loadMoreComplete(true);
            return;
        }
        pageIndex++;
        final front_product_search _this = this;
        showLoadingToast(_this, "");
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", String.valueOf(pageIndex));
        requestParams = doget(requestParams);
        query.dopost(this, requestParams, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_list", new query_json() {
            @Override
            public void onRespone(String jsonresult, JSONObject obj, String url, RequestParams requestParams) {
                hideLoadingToast(_this);
                try {
                    Gson gson = new Gson();
                    String string = obj.getJSONArray("list").toString();
                    List<model_product_search> datalist = myutill.s_arraytolist(gson.fromJson(string, model_product_search[].class));
                    if (datalist != null && datalist.size() > 0) {
                        alldatascotainer.addAll(datalist);
                        mAdapter.setData(alldatascotainer);
                        maxIndex = false;
                        mAdapter.notifyDataSetChanged();
                        if (ptrClassicFrameLayout != null)
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                    } else {
                        pageIndex--;
                        maxIndex = true;
                        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(false);
                    }
                } catch (Exception ex) {
                    exceptionlog.sendloagtophp(ex, url, requestParams, obj.toString());
                    myutill.global_alert_json_data_error(_this, ex);
                    ex.printStackTrace();
                    pageIndex--;
                }
                // The footer is closed on both the data and the exception paths.
                if (ptrClassicFrameLayout != null)
                    ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }, new query_fail() {
            @Override
            public void onRespone(String errjson, int errcode) {
                if (ptrClassicFrameLayout != null)
                    ptrClassicFrameLayout.loadMoreComplete(true);
                hideLoadingToast(_this);
                showToast(errjson);
                pageIndex--;
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams requestParams) {
                hideLoadingToast(_this);
                exceptionlog.sendloagtophp(ex, url, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(_this, ex);
                ex.printStackTrace();
            }
        });
    }

    /**
     * Starts over at page 1, clears the end-of-data flag and replaces the whole list with the
     * first page.
     */
    public void refreshData() {
        pageIndex = 1;
        maxIndex = false;
        final front_product_search _this = this;
        showLoadingToast(_this, "");
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", String.valueOf(pageIndex));
        requestParams = doget(requestParams);
        query.dopost(this, requestParams, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_list", new query_json() {
            @Override
            public void onRespone(String jsonresult, JSONObject obj, String url, RequestParams requestParams) {

                hideLoadingToast(_this);
                try {
                    Gson gson = new Gson();
                    String string = obj.getJSONArray("list").toString();
                    List<model_product_search> datalist = myutill.s_arraytolist(gson.fromJson(string, model_product_search[].class));
                    if (datalist != null && datalist.size() > 0) {
                        alldatascotainer = datalist;
                        mAdapter.setData(alldatascotainer);
                        // androidallpage decides whether load-more is allowed: 1 or less disables
                        // it, and more enables it. If the field is missing, load-more stays on and
                        // the end is found by an empty page in loadMoreData.
                        if (obj.has("androidallpage")) {
                            int allpage = obj.getInt("androidallpage");
                            if (allpage <= 1) {
                                if (ptrClassicFrameLayout != null)
                                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                            } else {
                                if (ptrClassicFrameLayout != null)
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                            }
                        } else {
                            if (ptrClassicFrameLayout != null)
                                ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }
                    } else {
                        // An empty first page clears the adapter and attaches the empty-data view
                        // to the list.
                        maxIndex = true;
                        if (ptrClassicFrameLayout != null)
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        mAdapter.setData(datalist);
                        mAdapter.notifyDataSetChanged();
                        listviewx.setEmptyView(frontcommonemptydata);
                    }
                } catch (Exception ex) {
                    hideLoadingToast(_this);
                    exceptionlog.sendloagtophp(ex, url, requestParams, obj.toString());
                    myutill.global_alert_json_data_error(_this, ex);
                    ex.printStackTrace();
                }
                // Stops the pull-to-refresh spinner after either the data or the exception path.
                if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.refreshComplete();
            }
        }, new query_fail() {
            @Override
            public void onRespone(String errjson, int errcode) {
                if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.refreshComplete();
                showToast(errjson);
                hideLoadingToast(_this);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams requestParams) {
                hideLoadingToast(_this);
                exceptionlog.sendloagtophp(ex, url, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(_this, ex);
                ex.printStackTrace();
            }
        });
    }


    RelativeLayout frontcommonemptydata;
    ImageView filtercategorynow;
    private String mcategoryid = "";
    private String merchid = "";

    /**
     * Handles clicks by view id: the filter icon toggles the panel, confirm applies the pending
     * category and refreshes, cancel clears the category filter, and the search button refreshes
     * with the current keyword.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.filtercategorynow:
                showcategorydata();
                break;
            case R.id.surefilter:
                // The pending category is applied only if one was picked; otherwise the current
                // mcategoryid is kept.
                if (!pendingid.equals("")) mcategoryid = pendingid;
                ishow = false;
                opacitylayerxx.setVisibility(View.GONE);
                almrrrrrrrrrrrrr.setVisibility(View.GONE);
                refreshData();
                break;
            // Clears the category filter and closes the panel without refreshing, so the change
            // takes effect on the next request. pendingid is left as it was, so a later confirm
            // applies it again.
            case R.id.cancleall:
                ishow = false;
                opacitylayerxx.setVisibility(View.GONE);
                almrrrrrrrrrrrrr.setVisibility(View.GONE);
                mcategoryid = "";
                break;
            case R.id.dosearchnows:
                refreshData();
                break;
            default:
                break;
        }
    }

}

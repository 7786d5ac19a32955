/*
 * Shows a paged list of vehicle records from the shop API in a pull-to-refresh ListView and
 * handles the per-row pay and show/hide actions. refreshData loads page 1 and replaces the list.
 * loadMoreData asks for the next page and appends to it. Both build their request through doget,
 * which adds the keyword box, the picked filter field, showstatus and openid. Those fields are set
 * by onButtonClick, the filter picker and the launch intent, and the paging state lives in
 * pageIndex and maxIndex. The last page-1 response is kept in currentobj, whose searchfield list
 * feeds the filter picker. paycar opens the payment screen from the server's order data, and a
 * "paycomplete" broadcast reloads the list.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaaaadesign.shadowutill;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_zgotopay;
import com.melvomex.tpshop.aaaaglobal.model.payactinterface;
import com.melvomex.tpshop.aaaaglobal.model.payinfosx;
import com.melvomex.tpshop.aaaaglobal.mysocket;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zzmypubcar_search_adapter;
import com.melvomex.tpshop.aafront.model.model_member_carcot;
import com.melvomex.tpshop.aafront.model.model_member_mypubcar;
import com.melvomex.tpshop.aafront.model.model_product_search_filter;
import com.melvomex.tpshop.aafront.model.model_switchcode;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.utils.mytoast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the adapter's caraction interface (paycar, showorhide) and mysocket.updatesocketui,
 * so the adapter and the debug socket can call back into this screen.
 */
public class front_zzmypubcar_search extends front_spbase implements front_zzmypubcar_search_adapter.caraction, mysocket.updatesocketui {
    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listviewx;
    front_zzmypubcar_search_adapter mAdapter;
    /**
     * Page number of the last request, starting at 1: refreshData resets it to 1, loadMoreData
     * increments it and steps it back when a page comes back empty or fails.
     */
    int pageIndex;
    /**
     * Set to true once a response has no rows; loadMoreData then returns at once without a
     * request.
     */
    boolean maxIndex;
    /**
     * Set to the page-1 list by refreshData and appended to by loadMoreData. Load-more is only
     * enabled after page 1 returned rows, so the list exists before anything is appended.
     */
    List<model_member_mypubcar> alldatacotainer;
    TextView onsale, offsale, carmarket, carmycar;
    LinearLayout inmycarmode;
    EditText searchtitlessx;
    RelativeLayout frontcommonemptydata;
    TextView dosearchnows, cancleall, searchfield;
    private model_product_search_filter filterdata;
    front_titlebar titlebarsearch;
    /**
     * Parsed page-1 response; filtersearchfiled reads its searchfield list, so the picker only has
     * entries after a refresh has succeeded.
     */
    private model_member_carcot currentobj;
    public boolean ishow = false;
    /**
     * Sent as showstatus on every list request; stays 1 unless the screen is opened with openid
     * plus onsale "no", which makes it 0.
     */
    public int showstatus = 1;
    public String merchcateddd = "";
    public String searchcategoryid = "";
    private String mcategoryid = "";
    private String merchid = "";
    /**
     * Sent as needopenid; it remains empty unless the launch intent carries an openid extra.
     */
    private String openid = "";
    private int fieldpos;
    /**
     * Key of the field chosen in the filter picker, sent with every list request; fieldpos keeps
     * the chosen index.
     */
    private String filterfield = "";
    private LinearLayout cnnsk;
    private ArrayList<View> foundataviews;
    /**
     * Guards the one-time collection of the shadow box's child views into foundataviews.
     */
    public boolean ischildfound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_zzmypubcar_search);
        //去掉Activity的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);


        // Any "paycomplete" broadcast reloads from page 1, so a vehicle paid through the screen
        // opened by paycar shows its new state.
        IntentFilter xxx = new IntentFilter("paycomplete");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("paycomplete")) {
                    refreshData();
                }
            }
        }, xxx);

        IntentFilter acdad = new IntentFilter("paycancle");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("paycancle")) {

                }
            }
        }, acdad);


        // The debug socket is only created when constants.sockerdebug is set; its messages arrive
        // in doupdatesocketui.
        if (constants.sockerdebug) {
            mysocket actsock = new mysocket(this);
            actsock.connecttoserver();
        }

    }

    @Override
    public void doupdatesocketui(String message) {
        // The child views are collected on the first message only; later messages reuse the cached
        // list.
        if (!ischildfound) {
            ischildfound = true;
            foundataviews = myutill.getAllChildren(this.findViewById(R.id.doshadowboxxx));
        }
        shadowutill.changenow(foundataviews, message, this);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {


        titlebarsearch.setbackaction(this);
        final front_zzmypubcar_search ctx = this;

        // The title bar's right-hand text opens the add-vehicle page through the link parser.
        titlebarsearch.righttextaoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aaa_linkparse.gotolinkparse(ctx, "/dividend/pages/addcar/index");
            }
        });


        // A pull-down gesture reloads from page 1, replacing the current list.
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
        // The activity is passed for both constructor arguments; it is the adapter's context and
        // also implements caraction.
        mAdapter = new front_zzmypubcar_search_adapter(this, this);
        listviewx.setAdapter(mAdapter);


        Intent mintent = getIntent();

        // Owner mode is entered only when an openid extra is present. It shows the mode tabs,
        // highlights the "my vehicle" tab and stores openid. Otherwise the tabs are hidden and
        // needopenid is sent empty.
        if (getIntent() != null && getIntent().getStringExtra("openid") != null) {
            if (getIntent() != null && getIntent().getStringExtra("onsale") != null && getIntent().getStringExtra("onsale").equals("no")) {
                showstatus = 0;
            }
            inmycarmode.setVisibility(View.VISIBLE);
            carmycar.setBackgroundResource(R.drawable.xxmycar);
            carmarket.setBackgroundResource(R.drawable.xxcarmarket);
            carmarket.setTextColor(Color.parseColor("#000000"));
            carmycar.setTextColor(Color.parseColor("#ffffff"));
            openid = getIntent().getStringExtra("openid");
            titlebarsearch.settitle("我的车辆");
        } else {
            inmycarmode.setVisibility(View.GONE);
        }


        // The first load comes after showstatus and openid are set, because doget reads them when
        // building the request.
        refreshData();

    }

    /**
     * Adds the shared filters to the given params and returns the same object. The page size is
     * fixed at 10, and the keyword is read from the search box at call time, so an edit only takes
     * effect on the next refresh or load-more.
     */
    public RequestParams doget(RequestParams map) {
        map.put("showstatus", showstatus);
        map.put("needopenid", openid);
        map.put("pagesize", "10");
        map.put("filterfield", filterfield);
        map.put("keywords", searchtitlessx.getText().toString());
        return map;
    }

    /**
     * Returns the view's top-left corner in screen coordinates as {x, y}.
     */
    public static int[] getLocationOnScreen(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location;
    }


    /**
     * 刷新数据
     */
    public void refreshData() {
        // Paging restarts at page 1, and clearing maxIndex lets load-more run again after an
        // earlier end of data.
        pageIndex = 1;
        maxIndex = false;
        showLoadingToast(this, "");
        RequestParams msdk = new RequestParams();
        msdk.put("page", String.valueOf(pageIndex));
        doget(msdk);

        final front_zzmypubcar_search ctx = this;
        query.dopost(this, msdk, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_mypubcar", new query_json() {

            @Override
            public void onRespone(String result, JSONObject a, String fullurl, RequestParams params) {
                hideLoadingToast(ctx);
                try {
                    Gson gson = new Gson();
                    Gson gsonx = new Gson();
                    String json = a.toString();
                    // Kept beyond this callback because the filter picker reads its searchfield
                    // list.
                    currentobj = gsonx.fromJson(json, model_member_carcot.class);
                    List<model_member_mypubcar> datalist = currentobj.mydata;
                    if (datalist != null && datalist.size() > 0) {

                        // Page 1 replaces the whole list rather than being appended.
                        alldatacotainer = datalist;
                        mAdapter.setData(alldatacotainer);
                        // androidallpage is the server's page count. A value of 1 or less disables
                        // load-more; if the key is missing, load-more stays enabled and the end is
                        // found by an empty page.
                        if (a.has("androidallpage")) {
                            if (a.getInt("androidallpage") <= 1) {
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
                        // An empty page 1 marks the data as exhausted, clears the adapter and
                        // shows the empty-data view.
                        maxIndex = true;
                        //数据全部加载完毕
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        listviewx.setEmptyView(frontcommonemptydata);
                    }


                } catch (Exception e) {
                    // Parse or field errors are reported with the URL, params and raw response,
                    // and the user gets the common data-error alert.
                    hideLoadingToast(ctx);
                    exceptionlog.sendloagtophp(e, fullurl, params, a.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }


                // Runs after both the success and the caught-exception paths, so the
                // pull-to-refresh header always closes.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }


            }
        }, new query_fail() {
            @Override
            public void onRespone(String err, int error_number) {
                // On a network failure the refresh header is closed and the error text is shown as
                // a toast.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                showToast(err);
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams params) {
                // Parse failures are reported and alerted the same way as errors thrown inside the
                // success handler.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();

            }
        });

    }


    public void loadMoreData() {
        // Once the data is exhausted, loadMoreComplete is still called so the footer stops its
        // loading state.
        if (maxIndex) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            return;
        }

        // Example: after refreshData pageIndex is 1, so this request asks for page 2. If page 2 is
        // empty, pageIndex drops back to 1 and maxIndex becomes true.
        pageIndex++;

        showLoadingToast(this, "");

        RequestParams msdk = new RequestParams();
        msdk.put("page", String.valueOf(pageIndex));
        doget(msdk);

        final front_zzmypubcar_search ctx = this;
        query.dopost(this, msdk, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_mypubcar", new query_json() {
            @Override
            public void onRespone(String result, JSONObject a, String fullurl, RequestParams params) {
                hideLoadingToast(ctx);
                try {
                    Gson gson = new Gson();
                    Gson gsonx = new Gson();
                    String json = a.toString();
                    model_member_carcot mmdd = gsonx.fromJson(json, model_member_carcot.class);
                    List<model_member_mypubcar> datalist = mmdd.mydata;
                    if (datalist != null && datalist.size() > 0) {
                        // New rows are appended to the list that refreshData created.
                        alldatacotainer.addAll(datalist);
                        mAdapter.setData(alldatacotainer);
                        maxIndex = false;
                        mAdapter.notifyDataSetChanged();
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }
                    } else {
                        // 不能再往上了  因为加载请求已经显示服务器端已经没有数据了
                        pageIndex--;
                        maxIndex = true;
                        //数据全部加载完毕
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }

                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, fullurl, params, a.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                    // Stepping back means the next load-more asks for the same page again instead
                    // of skipping it.
                    pageIndex--;
                }
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String err, int error_number) {
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                hideLoadingToast(ctx);
                showToast(err);
                // A network failure also rolls back the page number so a retry asks for the same
                // page.
                pageIndex--;
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });

    }


    /**
     * Builds a picker from the value texts in currentobj.searchfield. Choosing one stores its key
     * in filterfield and shows its value in the searchfield view, and the filter applies on the
     * next refresh. If currentobj is still null, the exception is caught and reported, and no
     * picker appears.
     */
    public void filtersearchfiled() {
        try {

            OptionsPickerView xxxxx = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes searchfield directly because the picker list below is built
                    // from it in the same order.
                    fieldpos = options1;
                    filterfield = currentobj.searchfield.get(options1).key;
                    searchfield.setText(currentobj.searchfield.get(options1).value + "");
                }
            })
                    .setTitleText("过滤信息")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();
            List<String> m_choicedatad = new ArrayList<>();
            for (int iix = 0; iix < currentobj.searchfield.size(); iix++) {
                m_choicedatad.add(currentobj.searchfield.get(iix).value);
            }
            xxxxx.setPicker(m_choicedatad);
            xxxxx.show();

        } catch (Exception e) {
            exceptionlog.sendexception(e);
        }
    }


    /**
     * Dispatches clicks by view id. The search button reloads page 1 with the current keyword and
     * filter, the field button opens the filter picker, and the tab buttons navigate to their list
     * pages through the link parser.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dosearchnows:
                refreshData();
                break;
            case R.id.searchfield:
                filtersearchfiled();
                break;
            case R.id.onsale:
                aaa_linkparse.gotolinkparse(this, "/dividend/pages/mypubcar/index_nohistory");
                break;
            case R.id.offsale:
                aaa_linkparse.gotolinkparse(this, "/dividend/pages/mypubcar/index_nohistory_offsale");
                break;
            case R.id.carmarket:
                aaa_linkparse.gotolinkparse(this, "/dividend/pages/carmarket/index_nohistory");
                break;
            case R.id.carmycar:
                aaa_linkparse.gotolinkparse(this, "/dividend/pages/mypubcar/index_nohistory");
                break;
            default:
                break;
        }
    }

    @Override
    public void paycar(model_member_mypubcar obj) {
        RequestParams sasda = new RequestParams();
        sasda.put("id", obj.id);
        final front_zzmypubcar_search ctx = this;
        query.dopostapplydialog(this, sasda, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.onlypaycar", new query_json_dialog() {
            @Override
            public void onRespone(String result, JSONObject a, querysttaus issuccess, String fullurl, RequestParams params) {

                if (issuccess == querysttaus.success) {
                    Gson gson = new Gson();
                    model_switchcode sacd = gson.fromJson(a.toString(), model_switchcode.class);

                    // Without orderinfo in the response nothing is opened, even when the status is
                    // success.
                    if (sacd.orderinfo != null) {
                        try {
                            // A missing or malformed nested object throws here; the exception is
                            // reported and the payment screen is not started.
                            JSONObject data = a.getJSONObject("dataabcxxxx");
                            Gson gsonx = new Gson();
                            String jsonx = data.toString();
                            payinfosx sacz = gsonx.fromJson(jsonx, payinfosx.class);
                            Intent intent11 = new Intent(ctx, front_commonpay_.class);
                            model_zgotopay dacd = new model_zgotopay();
                            dacd.orderid = sacd.orderinfo.orderdata.id;
                            dacd.myaction = payactinterface.payaction.paycar;
                            dacd.model_orderinfo = sacd.orderinfo.orderdata;
                            dacd.signinfo_wechat = sacz.paysign_wechat;
                            dacd.paysign_alipay = sacz.paysign_alipay;
                            intent11.putExtra("model_payaction", dacd);
                            ctx.startActivity(intent11);
                        } catch (Exception e) {
                            exceptionlog.sendexception(e);
                            e.printStackTrace();
                        }
                    }


                }

                if (issuccess == querysttaus.fail) {
                    // The dialog is only shown when myutill.isvalidcontext accepts ctx.
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog datatas = new zfront_commondialog(ctx, "提示", result);
                        datatas.addCancelButton("取消");
                        datatas.show();
                    }
                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String err, int error_number) {
                mytoast.showToast(ctx, err);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showorhide(model_member_mypubcar obj) {
        RequestParams sasda = new RequestParams();
        sasda.put("id", obj.id);
        final front_zzmypubcar_search ctx = this;
        query.dopostapplydialog(this, sasda, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=shop.showorhidecar", new query_json_dialog() {
            @Override
            public void onRespone(String result, JSONObject a, querysttaus issuccess, String fullurl, RequestParams params) {

                if (issuccess == querysttaus.success) {

                    refreshData();

                }

                if (issuccess == querysttaus.fail) {
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog datatas = new zfront_commondialog(ctx, "提示", result);
                        datatas.addCancelButton("取消");
                        datatas.show();
                    }
                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String err, int error_number) {
                // Network failures only produce a toast with the error text; the list is left as
                // it was.
                mytoast.showToast(ctx, err);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, params, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

}

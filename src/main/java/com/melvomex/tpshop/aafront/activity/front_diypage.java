/*
 * Shows a server-configured page: it posts the page id, parses the "diypageandroid" object of the
 * JSON reply into a diyitem with Gson, then builds one widget per entry of its items list. Widgets
 * go into one of two containers, the scrolling dynamicontents list or the fixedaddcontents
 * overlay, which a subclass must bind before initSubViews runs. The page id comes from the
 * "custompageid" intent extra, and refreshData can be called again to rebuild everything from a
 * fresh response. Request failures, parse errors and per-item build errors are each reported
 * through exceptionlog and the global JSON error alert.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.banner;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.blank;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.copyright;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.goods;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.iconsgroupfororder;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.imagelistmenu;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.member;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.menu;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.menutextimg;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.onlytext;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.picture;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.picturew;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.search;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.singleimage;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.singleimagefloat;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.tabbar;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.diypage.diyitem;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.utils.SPCommonUtils;

import org.json.JSONObject;

// 动态装修页
public class front_diypage extends front_spbase {
    /**
     * Page id sent both as the "type" query value and the "id" post field; it keeps this default
     * unless the intent carries a non-null "custompageid" extra.
     */
    private String custompageid = "-100";
    /**
     * Container for widgets that stack in item order; it is cleared at the start of every refresh.
     */
    LinearLayout dynamicontents;
    /**
     * Last parsed page model, replaced on each successful response.
     */
    private diyitem mydiyitem;
    /**
     * Only visible when constants.ismydebugview is set; clicking it reloads the page through
     * onButtonClick.
     */
    TextView debugdata;
    front_titlebar titlebardiy;
    /**
     * Overlay for widgets pinned to the top or bottom edge, filled by fixed search bars and
     * floating single images.
     */
    RelativeLayout fixedaddcontents;

    @Override
    protected void onCreate(Bundle bundle) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_diypage);
        // 无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        // Hidden first, so the debug view shows only when the constants flag turns it back on.
        debugdata.setVisibility(View.GONE);
        if (constants.ismydebugview) {
            debugdata.setVisibility(View.VISIBLE);
        }
        // Reads the extra before refreshData, since the request URL and post field are built from
        // custompageid.
        if (this.getIntent() != null) {
            if (this.getIntent().getStringExtra("custompageid") != null) {
                this.custompageid = this.getIntent().getStringExtra("custompageid");
            }
        }
        refreshData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
    }

    /**
     * Rebuilds the whole page from the server: the list is emptied at once, then the response
     * callback fills it, so calling this again replaces the page and does not append to it.
     */
    public void refreshData() {

        // Cleared before the request so no old widgets stay on screen while loading or after a
        // failed request; the overlay is cleared only once a response parses.
        dynamicontents.removeAllViews();

        // Captured so the anonymous callbacks can pass the activity as a Context to widgets and
        // alerts.
        final front_diypage context = this;

        String url = "http://mall-api.example/app/ewei_shopv2_api.php?i=3&r=diypage&comefrom=wxapp&merchid=&authkey&type=" + this.custompageid;

        RequestParams params = new RequestParams();
        params.put("id", this.custompageid);
        query.dopost(this, params, url, new query_json() {
            @Override
            public void onRespone(String resp, JSONObject json, String url, RequestParams params) {
                // Set false when parsing fails, so no widgets are built from a null or stale
                // model.
                boolean canuse = true;
                Gson gson = new Gson();
                try {
                    // Throws if the reply has no "diypageandroid" object, and the catch below then
                    // logs it with the raw JSON and alerts the user.
                    String diypageandroid = json.getJSONObject("diypageandroid").toString();
                    mydiyitem = gson.fromJson(diypageandroid, diyitem.class);
                } catch (Exception ex) {
                    exceptionlog.sendloagtophp(ex, url, params, json.toString());

                    myutill.global_alert_json_data_error(context, ex);
                    ex.printStackTrace();
                    canuse = false;
                }
                if (canuse) {


                    // One shared params instance with 14dp left and right margins, converted to
                    // pixels for the screen density; every widget given it reuses the same object.
                    LinearLayout.LayoutParams nolrparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    nolrparams.leftMargin = nolrparams.rightMargin = SPCommonUtils.dip2px(context, 14.0F);

                    // Full-width params with zero side margins; only picture widgets use it.
                    LinearLayout.LayoutParams noTopParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    noTopParams.leftMargin = 0;
                    noTopParams.rightMargin = 0;

                    // Cleared again here because the callback arrives later, so any views added
                    // meanwhile are dropped before rebuilding.
                    dynamicontents.removeAllViews();
                    fixedaddcontents.removeAllViews();

                    // Widgets are added in list order, so the page layout follows the order of the
                    // server's items array.
                    for (int i = 0; i < mydiyitem.items.size(); i++) {


                        items myitem = mydiyitem.items.get(i);

                        // Each type check has its own try, so a widget that fails to build is
                        // logged and alerted, and the loop moves on to the other checks and later
                        // items. An id that matches no check adds nothing, and a null id throws in
                        // every block, each caught separately.
                        try {
                            if (myitem.id.equals("iconsgroupfororder")) {
                                iconsgroupfororder mmiconsgroup = new iconsgroupfororder(context, myitem, 1);

                                dynamicontents.addView(mmiconsgroup);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("member")) {
                                member mmiconsgroup = new member(context, myitem, 1);

                                mmiconsgroup.setLayoutParams(nolrparams);
                                dynamicontents.addView(mmiconsgroup);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("imagelistmenu")) {
                                imagelistmenu mmiconsgroup = new imagelistmenu(context, myitem, 1);

                                mmiconsgroup.setLayoutParams(nolrparams);

                                dynamicontents.addView(mmiconsgroup);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("goods")) {
                                goods mygoods = new goods(context, myitem, 1);

                                mygoods.setLayoutParams(nolrparams);
                                dynamicontents.addView(mygoods);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("blank")) {
                                // Added without setLayoutParams, so its parameters come from the
                                // blank widget itself or the container default, without the 14dp
                                // margins.
                                blank mygoods = new blank(context, myitem, 1);


                                dynamicontents.addView(mygoods);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("search")) {

                                // Only the exact value "yes" pins the search bar in the overlay;
                                // any other value puts it inline in the list.
                                if (myitem.my_search_style.fixtop.equals("yes")) {

                                    search mygoods = new search(context, myitem, 1);


                                    RelativeLayout.LayoutParams thisparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // Only the exact strings "bottom:0px;" and "top:0px;" add an
                                    // alignment rule; any other value adds none, so the bar sits
                                    // at the overlay's default top position.
                                    if (myitem.my_search_style.floatposition.equals("bottom:0px;")) {
                                        thisparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    }
                                    if (myitem.my_search_style.floatposition.equals("top:0px;")) {
                                        thisparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                    }

                                    mygoods.setLayoutParams(thisparams);

                                    fixedaddcontents.addView(mygoods);
                                } else {

                                    search mygoods = new search(context, myitem, 1);


                                    dynamicontents.addView(mygoods);
                                }
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);

                        }

                        try {
                            if (myitem.id.equals("banner")) {
                                // Added without params, so it does not get the 14dp side margins
                                // the other list widgets get.
                                banner mybanner = new banner(context, myitem, 1);


                                dynamicontents.addView(mybanner);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);

                        }

                        try {
                            if (myitem.id.equals("picturew")) {
                                picturew mybanner = new picturew(context, myitem, 1);


                                mybanner.setLayoutParams(nolrparams);
                                dynamicontents.addView(mybanner);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("menu")) {
                                menu mybanner = new menu(context, myitem, 1);


                                mybanner.setLayoutParams(nolrparams);
                                dynamicontents.addView(mybanner);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("picture")) {
                                picture mybanner = new picture(context, myitem, 1);

                                mybanner.setLayoutParams(noTopParams);
                                dynamicontents.addView(mybanner);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }
                        try {
                            // Always placed in the overlay, aligned by the same floatposition
                            // matching as the pinned search bar.
                            if (myitem.id.equals("singleimagefloat")) {
                                singleimagefloat mygoods = new singleimagefloat(context, myitem, 1);


                                RelativeLayout.LayoutParams thisparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                if (myitem.my_singleimagefloat_style.floatposition.equals("bottom:0px;")) {
                                    thisparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                }
                                if (myitem.my_singleimagefloat_style.floatposition.equals("top:0px;")) {
                                    thisparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                }

                                mygoods.setLayoutParams(thisparams);

                                fixedaddcontents.addView(mygoods);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);

                        }

                        try {
                            if (myitem.id.equals("tabbar")) {
                                tabbar mygoods = new tabbar(context, myitem, 1);


                                mygoods.setLayoutParams(nolrparams);
                                dynamicontents.addView(mygoods);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("menutextimg")) {
                                menutextimg mygoods = new menutextimg(context, myitem, 1);


                                mygoods.setLayoutParams(nolrparams);
                                dynamicontents.addView(mygoods);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("onlytext")) {
                                onlytext mygoods = new onlytext(context, myitem, 1);


                                mygoods.setLayoutParams(nolrparams);
                                dynamicontents.addView(mygoods);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("copyright")) {
                                copyright mygoods = new copyright(context, myitem, 1);


                                mygoods.setLayoutParams(nolrparams);
                                dynamicontents.addView(mygoods);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }

                        try {
                            if (myitem.id.equals("singleimage")) {
                                singleimage mygoods = new singleimage(context, myitem, 1);


                                mygoods.setLayoutParams(nolrparams);
                                dynamicontents.addView(mygoods);
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);

                            myutill.global_alert_json_data_error(context, ex);
                        }
                    }

                }
            }
        }, new query_fail() {
            // Failures show their message, and the page stays empty from the clear at the start
            // of refreshData.
            @Override
            public void onRespone(String resp, int code) {
                // A failed request shows the response text, and the list stays empty because
                // refreshData cleared it first.
                showToast(resp);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String url, RequestParams params) {
                // Dismisses the loading indicator before the error alert is shown.
                hideLoadingToast(context);
                // 上报错误
                exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");

                myutill.global_alert_json_data_error(context, ex);

                ex.printStackTrace();
            }
        });
    }

    /**
     * Handles clicks routed from the layout; only the debug view triggers a reload, and clicks
     * from any other view are ignored.
     */
    public void onButtonClick(View v) {
        if (v.getId() == R.id.debugdata) {

            refreshData();
        }
    }
}

/*
 * Builds the shop's member-center screen as a fragment whose body is assembled at runtime from a
 * page layout sent by the server. onCreateView inflates the layout, binds the views and calls
 * refreshData. When the user is logged in, refreshData first fetches member data and stores it on
 * the application singleton, then loads the page; otherwise it loads the page directly. getdiypage
 * maps each layout item to a view by its id and puts it either in the scrolling container or in
 * the overlay that pins views to the top or bottom. Socket messages restyle a cached set of views,
 * and checkneedloaddata reloads the page once a configured interval has passed.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaaaadesign.shadowutill;
import com.melvomex.tpshop.aaaaathirdlib.zscrollviewrefreshx.mypull;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mysocket;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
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
import com.melvomex.tpshop.aafront.activity.common.front_spbase_fra;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.model.diypage.diyitem;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.model_member_data;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.view.SPMoreImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Also acts as a click listener, as an f_main.dologinedworked callback and as a
 * mysocket.updatesocketui target, so code outside the fragment can call reloaddata and
 * doupdatesocketui at any time after creation.
 */
public class front_fragement_member_center extends front_spbase_fra implements View.OnClickListener, f_main.dologinedworked, mysocket.updatesocketui {

    /**
     * function:个人中心
     */

    private Context ctx;

    View waitPayLayout;                  //待付款布局
    View waitReceiveLayout;              //待收货布局
    View waitCommentLayout;              //待评论布局
    View waitReturnLayout;              //退换布局
    View allOrderLayout;              //全部订单布局
    private View debugnow;
    View collectLayout;

    /**
     * Overlay for items pinned to the top or bottom edge (fixed search bars and floating images);
     * it is emptied together with dynamicontents each time a page response is rendered.
     */
    RelativeLayout fixedaddcontents;
    /**
     * Vertical container holding the item views in the server's order; the tologinpagexx view
     * found inside it is dropped when getdiypage clears the container.
     */
    private LinearLayout dynamicontents;

    LinearLayout header_relayout;
    SPMoreImageView nickImage;
    View person_integrate_rlayout;
    private View abs;

    TextView nicknameTxtv;
    TextView nickNameTxtv;
    /**
     * Milliseconds at creation or at the last interval-triggered refresh; checkneedloaddata
     * measures elapsed time from here.
     */
    private long starttime = 0;

    private mypull pullView;

    /**
     * Last page layout parsed by getdiypage; it is replaced only when a response parses
     * successfully.
     */
    private diyitem mydiyitem;
    /**
     * Member data from the last successful dogetmemberinfo call, also published on myapplication
     * for use elsewhere.
     */
    private model_member_data mymemberdata;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity is kept as the context for starting activities and for the network and
        // alert helpers, and it must be set before onCreateView runs the first request.
        ctx = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        super.onCreate(savedInstanceState);
        // Starts the reload interval clock used by checkneedloaddata.
        starttime = System.currentTimeMillis();
        boolean sockerdebug = constants.sockerdebug;
    }

    /**
     * Every descendant of the sockettoplayer view, collected lazily on the first socket update and
     * reused after that.
     */
    private ArrayList<View> foundataviews;
    /**
     * Guards the one-time collection into foundataviews; onCreateView resets it because a new
     * rootView makes the cached views stale.
     */
    public boolean ischildfound = false;
    private View rootView;

    /**
     * Expects onCreateView to have run, since it reads rootView; the first call collects the
     * subtree once, and every call passes the socketui string to shadowutill.changenow, which
     * applies it to each collected view.
     */
    @Override
    public void doupdatesocketui(String socketui) {
        if (!ischildfound) {
            ischildfound = true;

            View viewx = rootView.findViewById(R.id.sockettoplayer);

            foundataviews = myutill.getAllChildren(viewx);
        }
        shadowutill.changenow(foundataviews, socketui, ctx);
    }

    /**
     * 个人中心
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_fragement_member_center);

        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.front_fragement_member_center, null, false);
        // Forces doupdatesocketui to re-collect views from this new root instead of the previous
        // one.
        ischildfound = false;
        pullView = (mypull) rootView.findViewById(R.id.mypullx);
        pullView.setOnRefreshListener(new mypull.OnRefreshListener() {
            @Override
            public void onRefresh(mypull pullview) {
                // 下拉刷新
                // 更新数据
                // 更新完后调用该方法结束刷新
                pullview.refreshFinish(0);
                refreshData(1);
            }

            @Override
            public void onLoadMore(mypull pullview) {
                // 加载更多
                // 更新完后调用该方法结束加载
                pullview.loadmoreFinish(0);
            }
        });

        // The order matters: initSubView binds dynamicontents and fixedaddcontents, and initData
        // then starts the request whose callback fills them.
        initSubView(rootView);
        initEvent();
        initData();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initSubView(View view) {


        dynamicontents = (LinearLayout) view.findViewById(R.id.dynamicontentsmember);

        // Login entry that lives inside the dynamic container; tapping it opens the login
        // activity.
        abs = dynamicontents.findViewById(R.id.tologinpagexx);
        abs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ctx, front_zmember_login_.class);
                ctx.startActivity(in);
            }
        });

        debugnow = view.findViewById(R.id.debugnow);
        fixedaddcontents = (RelativeLayout) view.findViewById(R.id.fixedaddcontents);

        // Tapping this view runs the same refresh as pull-to-refresh.
        debugnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData(1);
            }
        });

        // nicknameTxtv and nickNameTxtv below are both bound to the logintoplatform view.
        nicknameTxtv = (TextView) view.findViewById(R.id.logintoplatform);

        header_relayout = (LinearLayout) view.findViewById(R.id.header_relayout);
        nickImage = (SPMoreImageView) view.findViewById(R.id.head_mimgv);

        // Loads a cached avatar from head.jpg at the root of external storage; decodeFile returns
        // null when the file is missing or unreadable, and then the layout's own image stays.
        Bitmap avatarBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/" + "head.jpg");
        if (avatarBitmap != null) {
            BitmapDrawable icon = new BitmapDrawable(avatarBitmap);
            nickImage.setImageDrawable(icon);
        }

        nickNameTxtv = (TextView) view.findViewById(R.id.logintoplatform);
    }

    @Override
    public void initData() {
        refreshData(1);
    }

    // 检查是否登录
    boolean checkLogin() {
        if (!myapplication.getInstance().is_logined_front) {
            showToastUnLogin();
            toLoginPage();
            return false;
        }
        return true;
    }

    /**
     * Dispatches on the clicked view's id: the returns entry does nothing, the funds entry
     * requires login and then opens the money log, the nickname passes false, and the head image
     * or account row passes the current login flag.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.personal_order_returned) {// 退换/售后
        } else if (v.getId() == R.id.person_integrate_rlayout) {// 资金
            if (!checkLogin()) {
                return;
            }
            Intent intent;
            intent = new Intent(getActivity(), front_fragement_member_center_money_log_.class);
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.logintoplatform) {
            loginOrDetail(false);
        } else if (v.getId() == R.id.head_mimgv || v.getId() == R.id.account_rlayout) {
            loginOrDetail(myapplication.getInstance().is_logined_front);
        }
    }

    private void loginOrDetail(boolean is) {
    }

    /**
     * When ishead is true it uses the default head drawable, cast to BitmapDrawable; otherwise it
     * decodes the cached head.jpg. The bitmap is wrapped with the head_corner_35 corner radius,
     * and the method returns null only when the cached file can't be decoded.
     */
    public RoundedBitmapDrawable getCycleBitmpa(boolean ishead) {
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        Bitmap avatarBitmap = BitmapFactory.decodeFile(sdcardPath + "/" + "head.jpg");
        if (ishead) {
            avatarBitmap = ((BitmapDrawable) getResources()
                    .getDrawable(R.drawable.person_default_head)).getBitmap();
        } else {
            // 加载缓存头像
            avatarBitmap = BitmapFactory.decodeFile(sdcardPath + "/" + "head.jpg");
        }
        RoundedBitmapDrawable roundedBitmapDrawable = null;
        if (avatarBitmap != null) {
            roundedBitmapDrawable = RoundedBitmapDrawableFactory
                    .create(getActivity().getResources(), avatarBitmap);
            roundedBitmapDrawable.setCornerRadius(
                    getActivity().getResources().getDimension(R.dimen.head_corner_35));
        }
        return roundedBitmapDrawable;
    }

    /**
     * Does nothing if isvalidcontext rejects ctx. When logged in, the page load is chained after
     * the member request succeeds, so member data is stored before the layout is built. When
     * logged out, the layout loads at once.
     */
    public void refreshData(int src) {
        if (myutill.isvalidcontext(ctx)) {
            if (myapplication.getInstance().is_logined_front) {
                dogetmemberinfo();
            } else {
                getdiypage();
            }
        }

    }


    /**
     * Posts empty parameters to the member endpoint. A successful response is stored and then
     * triggers getdiypage, while a failed status or transport failure leaves the screen as it was.
     */
    public void dogetmemberinfo() {
        RequestParams para = new RequestParams();
        query.dopostapplydialog(ctx, para,
                "http://shop.example/app/ewei_shopv2_api.php?i=3&r=member&comefrom=wxapp&mid=&merchid=&authkey",

                new query_json_dialog() {
                    @Override
                    public void onRespone(String message, JSONObject json, querysttaus stus, String finalurl, RequestParams respRequestParams) {
                        //异常以及错误都需要处理
                        //判断token异常
                        try {
                            // When the response's error field equals 10003, the login page opens
                            // and nothing else in the response is processed; a missing field or
                            // null json makes getInt throw, and the empty catch lets processing
                            // continue to the status check.
                            if (json.getInt("error") == 10003) {
                                Intent i = new Intent(ctx, front_zmember_login_.class);
                                ctx.startActivity(i);
                                return;
                            }
                        } catch (Exception e) {

                        }

                        // The whole response object is mapped onto model_member_data, so its
                        // fields must match the top-level JSON keys.
                        if (stus == querysttaus.success) {
                            try {
                                Gson gson = new Gson();

                                String jsonstr = json.toString();

                                mymemberdata = gson.fromJson(jsonstr, model_member_data.class);

                                myapplication.getInstance().mymemberdata = mymemberdata;

                                getdiypage();

                            } catch (Exception e) {
                                // A mapping failure is reported with the URL, the parameters and
                                // the raw response, then alerted, and getdiypage is not called.
                                exceptionlog.sendloagtophp(e, finalurl, respRequestParams, json.toString());
                                myutill.global_alert_json_data_error(ctx, e);
                                e.printStackTrace();
                            }
                        } else if (stus == querysttaus.fail) {

                        }
                    }
                },
                new query_fail() {
                    @Override
                    public void onRespone(String message, int faildcode) {

                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String url, RequestParams para) {
                        // Runs when the response body isn't valid JSON: it hides any loading
                        // toast, logs and alerts, and renders nothing.
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(e, url, para, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * The container is cleared before the request is sent, so the dynamic area stays empty while
     * loading and stays empty if the request fails; the overlay is cleared only once a response
     * parses.
     */
    public void getdiypage() {
        dynamicontents.removeAllViews();
        RequestParams para = new RequestParams();
        query.dopost(ctx, para,
                "http://shop.example/app/ewei_shopv2_api.php?i=3&r=diypage&type=member&comefrom=wxapp&mid=&merchid=&authkey=",
                new query_json() {

                    @Override
                    public void onRespone(String message, JSONObject json, String finalurl, RequestParams respRequestParams) {
                        Boolean issuc = false;
                        //异常以及错误都需要处理
                        try {
                            Gson gson = new Gson();

                            // Only the diypageandroid sub-object is mapped; if it is absent,
                            // getJSONObject throws, the error is reported and issuc stays false.
                            String jsonstr = json.getJSONObject("diypageandroid").toString();

                            mydiyitem = gson.fromJson(jsonstr, diyitem.class);

                            issuc = true;

                        } catch (Exception e) {
                            issuc = false;
                            exceptionlog.sendloagtophp(e, finalurl, respRequestParams, json.toString());
                            myutill.global_alert_json_data_error(ctx, e);

                            e.printStackTrace();
                        }

                        // Stops before touching any view, so on a parse failure fixedaddcontents
                        // keeps its previous items.
                        if (!issuc) {
                            return;
                        }

                        // A single params instance with 14 dp left and right margins, converted to
                        // pixels by SPCommonUtils.dip2px, is shared by every item given it, so
                        // changing it after the loop would affect all of them.
                        LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                        layoutparam.leftMargin = layoutparam.rightMargin = SPCommonUtils.dip2px(ctx, 14);

                        // Picture items span the full width with no side margins, unlike the 14 dp
                        // inset items.
                        LinearLayout.LayoutParams paramspicturew = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramspicturew.leftMargin = 0;
                        paramspicturew.rightMargin = 0;
                        // Clearing both containers again just before the rebuild leaves only this
                        // response's items, even if another render ran after the first clear.
                        dynamicontents.removeAllViews();
                        fixedaddcontents.removeAllViews();
                        // Items are built in list order. Each id check sits in its own try, so an
                        // item that fails to build is reported and alerted while later items still
                        // render. An id that matches no branch produces no view, and every
                        // constructor receives ctx, the item and 1.
                        for (int i = 0; i < mydiyitem.items.size(); i++) {
                            items myitems = mydiyitem.items.get(i);

                            try {
                                // Order icons, blank, banner and inline search items are added
                                // with the container's default params, so they get no side
                                // margins.
                                if (myitems.id.equals("iconsgroupfororder")) {
                                    iconsgroupfororder diyitemnow = new iconsgroupfororder(ctx, myitems, 1);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("member")) {
                                    member diyitemnow = new member(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("imagelistmenu")) {
                                    imagelistmenu diyitemnow = new imagelistmenu(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("goods")) {
                                    goods diyitemnow = new goods(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);

                            }

                            try {
                                if (myitems.id.equals("blank")) {
                                    blank diyitemnow = new blank(ctx, myitems, 1);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);

                            }


                            try {
                                if (myitems.id.equals("search")) {

                                    // A search bar is pinned only when fixtop is exactly yes.
                                    // floatposition must equal bottom:0px; or top:0px; exactly;
                                    // any other value adds no rule, and RelativeLayout then places
                                    // the view at its top-left.
                                    if (myitems.my_search_style.fixtop.equals("yes")) {
                                        search diyitemnow = new search(ctx, myitems, 1);
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        if (myitems.my_search_style.floatposition.equals("bottom:0px;")) {
                                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        }
                                        if (myitems.my_search_style.floatposition.equals("top:0px;")) {
                                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                        }
                                        diyitemnow.setLayoutParams(params);
                                        fixedaddcontents.addView(diyitemnow);
                                    } else {
                                        search diyitemnow = new search(ctx, myitems, 1);
                                        dynamicontents.addView(diyitemnow);
                                    }
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("banner")) {
                                    banner diyitemnow = new banner(ctx, myitems, 1);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("picturew")) {
                                    picturew diyitemnow = new picturew(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);

                            }

                            try {
                                if (myitems.id.equals("menu")) {
                                    menu diyitemnow = new menu(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("picture")) {
                                    picture diyitemnow = new picture(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(paramspicturew);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);

                            }

                            try {
                                // Floating single images always go to the overlay, whatever their
                                // position value; the same exact-string checks decide top or
                                // bottom alignment.
                                if (myitems.id.equals("singleimagefloat")) {
                                    singleimagefloat diyitemnow = new singleimagefloat(ctx, myitems, 1);

                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    if (myitems.my_singleimagefloat_style.floatposition.equals("bottom:0px;")) {
                                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    }
                                    if (myitems.my_singleimagefloat_style.floatposition.equals("top:0px;")) {
                                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                    }

                                    diyitemnow.setLayoutParams(params);
                                    fixedaddcontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("tabbar")) {
                                    tabbar diyitemnow = new tabbar(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);

                            }

                            try {
                                if (myitems.id.equals("menutextimg")) {
                                    menutextimg diyitemnow = new menutextimg(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("onlytext")) {
                                    onlytext diyitemnow = new onlytext(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }

                            try {
                                if (myitems.id.equals("copyright")) {
                                    copyright diyitemnow = new copyright(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);

                            }

                            try {
                                if (myitems.id.equals("singleimage")) {
                                    singleimage diyitemnow = new singleimage(ctx, myitems, 1);
                                    diyitemnow.setLayoutParams(layoutparam);
                                    dynamicontents.addView(diyitemnow);
                                }
                            } catch (Exception e) {
                                exceptionlog.sendexception(e);
                                myutill.global_alert_json_data_error(ctx, e);
                            }
                        }
                    }
                },
                new query_fail() {
                    @Override
                    public void onRespone(String message, int faildcode) {
                        showToast(message);
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String url, RequestParams para) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(e, url, para, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }
                }
        );
    }


    /**
     * Reruns the same login-dependent refresh as the initial load, for example once a login
     * completes.
     */
    @Override
    public void reloaddata() {
        refreshData(1);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Reloads when the whole seconds elapsed since starttime reach sysdata.fronttimediff. For
     * example, with fronttimediff 60, 75,400 ms elapsed truncates to 75 and triggers a reload,
     * while 59,999 ms truncates to 59 and does not. It returns early when ctx is invalid or system
     * data hasn't loaded.
     */
    public void checkneedloaddata() {
        if (myutill.isvalidcontext(ctx)) {
            systemdata sysdata = myapplication.getInstance().sysdata;

            if (sysdata == null) {
                return;
            }

            try {
                Date startDate = new Date(starttime);
                Date endDate = new Date(System.currentTimeMillis());
                long different = endDate.getTime() - startDate.getTime();

                long secondsInMilli = TimeUnit.MILLISECONDS.toSeconds(different);
                if (secondsInMilli >= sysdata.fronttimediff) {
                    // The clock is reset before the refresh, so the next interval counts from this
                    // reload and not from creation.
                    starttime = System.currentTimeMillis();
                    refreshData(1);
                }
            } catch (Exception e) {
                // Any failure in the time arithmetic is reported with a message and not rethrown,
                // so the caller continues.
                exceptionlog.sendmymessagewithexeceptionandmessage(e, "时间计算有问题");
            }
        }
    }
}

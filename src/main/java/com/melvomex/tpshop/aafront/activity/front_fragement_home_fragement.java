/*
 * Builds the shop home screen from a page description the server returns. refreshData posts a
 * request and turns each item of the reply into a custom view chosen by its id string, placing it
 * either in the scrolling dynamicontents column or in the fixedaddcontents overlay. The same reply
 * then drives a start-up advert overlay, after which location permission is checked; once granted,
 * an AMap location result is reverse-geocoded by the server and its city is shown on the search
 * item kept in dolocationobj. Every reply ends with a coupon request, and when no coupon popup is
 * built an app version check follows that may start an update download. The start time set in
 * onCreate lets checkneedloaddata repeat the whole refresh after a server-given interval.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaathirdlib.zscrollviewrefreshx.mypull;
import com.melvomex.tpshop.aaaaathirdlib.zscrollviewrefreshx.pullableview.myscroll;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_update;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.banner;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.banneradapter.mymimageadapter;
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
import com.melvomex.tpshop.aafront.aamyreceiveview.front_recycleview_adapter;
import com.melvomex.tpshop.aafront.activity.common.front_spbase_fra;
import com.melvomex.tpshop.aafront.adapter.front_home_adapter;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.model.diypage.coupontip;
import com.melvomex.tpshop.aafront.model.diypage.coupontip_cpinfos;
import com.melvomex.tpshop.aafront.model.diypage.diyitem;
import com.melvomex.tpshop.aafront.model.diypage.homepage;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.startadvdata;
import com.melvomex.tpshop.aafront.model.diypage.startadvdata_data;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.view.SPMobileScrollLayout;
import com.melvomex.tpshop.zxing.MipcaActivityCapture;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerLifecycleObserverAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class front_fragement_home_fragement extends front_spbase_fra implements View.OnClickListener,search.dolocationchangeevents {
    /**
     * List whose scroll position drives the title bar transparency through mOnScrollListener and
     * getScrolledDistance.
     */
    RecyclerView mRecyclerView;
    front_home_adapter mAdapter;
    private front_recycleview_adapter mynewadapter;
    ViewGroup mPointerLayout;
    SPMobileScrollLayout mScrolllayout;
    private ListView ListViewd;
    private RecyclerView homeproduct;

    // Tab Button
    RelativeLayout homeTitleView;
    ImageView bottomLeftImgv;
    ImageView bottomRightImgv;
    View shopcartLayout;
    View orderLayout;
    View categoryLayout;
    TextView scanView;
    View couponLayout;
    View mHeaderView;

    ImageView upLeftImgv;
    ImageView upRightTopImgv;
    ImageView upRightBottomImgv;
    ImageView uploadimage;
    // 顶部搜索布局
    EditText searchText;
    private ImageView domyworkss;


    private ImageView myorderdata;
    private ImageView searchproduct;
    /**
     * Codes passed to f_main.setShowFragment from onClick to switch to the category or shopping
     * cart tab.
     */
    final public static int CATEGORY_FRAGMENT = 1;
    final public static int SHOPCART_FRAGMENT = 2;
    /**
     * 扫描请求码
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Last parsed home reply; its startadv part feeds myadv and its diypageandroid part feeds
     * mydiyitem.
     */
    private homepage homepagedata;
    public diyitem mydiyitem;
    f_main mainActivity;
    private Notification.Builder mBuilder;
    /**
     * Parsed version reply from checkappupdate, read by douupdatenowxx, so it must be set before
     * that runs.
     */
    private model_update modelupdate;
    /**
     * Scrolling column that receives most page items in server order; cleared at the start of each
     * successfully parsed refresh.
     */
    private LinearLayout dynamicontents;
    /**
     * Overlay for pinned items, namely a search bar with fixtop yes and every singleimagefloat;
     * cleared together with dynamicontents.
     */
    RelativeLayout fixedaddcontents;
    /**
     * Holds the start-up advert built by showbanner; hidden by its close button or by a slide
     * whose click value is 1.
     */
    RelativeLayout fixedbannercontents;
    /**
     * Holds the coupon popup; rebuilt by docheckhasnewcouponforuser and hidden by either the popup
     * image or its close image.
     */
    private RelativeLayout fixenewusercoupon;
    /**
     * Search item from the latest render; if several search items arrive, the last one built wins.
     * Located cities are shown on it, and dogetlocation does nothing while it is null.
     */
    private search dolocationobj;
    /**
     * Notice shown while location permission is being requested; hidden once permission is granted
     * or refused.
     */
    private RelativeLayout locationviewtip;
    private RelativeLayout head_viewself;
    private PtrClassicFrameLayout loadmoredata;
    private ImageView tworowact;
    /**
     * Set in onAttach and used as the context for every request, dialog and view created here.
     */
    Context ctx;
    private mypull mypullxx;
    private myscroll scrollobjx;
    /**
     * Advert settings from the latest reply, read later by showbanner and by the server-time
     * callback, so it must be assigned before either runs.
     */
    private startadvdata myadv;
    private ImageView bannerclose;
    private Banner mybanner;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.ctx = activity;
    }

    /**
     * Moment of creation or of the last timed refresh, in epoch milliseconds; checkneedloaddata
     * measures its interval from here.
     */
    private long starttime=0;
    @Override
    public void onCreate(Bundle savedInstanceState) { // 1
        super.onCreate(savedInstanceState);
        starttime= System.currentTimeMillis();
    }

    private View msview;
    /**
     * Inflates the layout, binds the containers that refreshData fills and wires pull-to-refresh
     * before handing the view to the base class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // 2
        logutill.logaction("actdata",getClass());
        //模板数据
        logutill.logtemplate("templatedata",R.layout.front_fragement_home_fragement);

        // Inflated without a parent, so the root's layout_ attributes from XML are not applied;
        // the container attaches the returned view itself.
        msview = inflater.inflate(R.layout.front_fragement_home_fragement, null, false);
        dynamicontents = (LinearLayout) msview.findViewById(R.id.dynamicontents);
        fixedaddcontents = (RelativeLayout) msview.findViewById(R.id.fixedaddcontents);
        fixedbannercontents=(RelativeLayout)msview.findViewById(R.id.fixedbannercontents);
        fixenewusercoupon = (RelativeLayout) msview.findViewById(R.id.fixenewusercoupon);
        mypullxx = (mypull)msview.findViewById(R.id.mypullx);
        head_viewself=(RelativeLayout)msview.findViewById(R.id.head_viewself);
        locationviewtip = (RelativeLayout) msview.findViewById(R.id.getlocationwarning);
        // Both gestures end their indicator at once with result 0, so the spinner never waits for
        // the network; a pull starts refreshData, whose reply arrives later, and loading more does
        // nothing else.
        mypullxx.setOnRefreshListener(new mypull.OnRefreshListener() {
            @Override
            public void onRefresh(mypull pullToRefreshLayout) {
                pullToRefreshLayout.refreshFinish(0);
                refreshData();
            }
            @Override
            public void onLoadMore(mypull pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreFinish(0);
            }
        });
        scrollobjx = (myscroll)msview.findViewById(R.id.scrollobjx);
        // Called last, once every field above is bound.
        super.init(msview);
        return msview;
    }

    @Override
    public void onDetach() {
        // Stops and frees the location client so no result arrives after the fragment leaves its
        // activity; nulling it keeps dogetlocation from destroying it a second time.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDetach();
    }

    /**
     * Binds a debug view whose tap forces a full reload through refreshData.
     */
    @Override
    public void initSubView(View view) {
        //调试
        view.findViewById(R.id.debugnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    /**
     * Makes the title bar background fully transparent while the list sits at its top and sets
     * alpha 200 out of 255 once it has moved.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (getScrolledDistance() == 0) {
                homeTitleView.getBackground().setAlpha(0);
            } else {
                homeTitleView.getBackground().setAlpha(200);
            }
        }
    };

    /*
     * 初始化刷新数据
     */
    public void refreshData() {
        // Posts page 1 of the home request. On a reply it rebuilds the page, then handles the
        // advert, location permission and finally the coupon request. A transport failure is
        // ignored, and a JSON parse error hides the loading toast and shows an error alert.
        RequestParams tp = new RequestParams();
        tp.put("page",1);
        query.dopost(
                ctx,
                tp,
                "http://shopapi.example/app/ewei_shopv2_api.php?i=3&r=diypage&type=home&comefrom=wxapp&mid=&merchid=&authkey=",
                new query_json() {
                    @Override
                    public void onRespone(String resp, org.json.JSONObject jsonObj, String reqdata, RequestParams tp) {
                        Gson gson = new Gson();
                        // Stays 0 if parsing throws, so the old views are kept instead of being
                        // cleared, and the failure is sent to the server log with the request
                        // data.
                        int sucesstoloadata=0;
                        try {
                            StringBuffer sb = new StringBuffer();
                            sb.append(jsonObj.toString());
                            String parsejson = sb.toString();
                            // Gson maps the reply onto homepage; diypageandroid holds the ordered
                            // item list rendered below.
                            homepagedata = gson.fromJson(parsejson, homepage.class);
                            mydiyitem=homepagedata.diypageandroid;
                            sucesstoloadata=1;
                        } catch (Exception e) {
                            exceptionlog.sendloagtophp(e,reqdata,tp,jsonObj.toString());//请求js失败
                            myutill.global_alert_json_data_error(ctx,e);
                            e.printStackTrace();
                        }

                        if(sucesstoloadata==1){
                            // One shared params object gives most items 14 dp on each side;
                            // pictures get a separate one with no side margins so they span the
                            // full width.
                            LinearLayout.LayoutParams aligndata=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                            aligndata.leftMargin=SPCommonUtils.dip2px(ctx,14f);
                            aligndata.rightMargin=SPCommonUtils.dip2px(ctx,14f);

                            LinearLayout.LayoutParams picturew_aligndata=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                            picturew_aligndata.leftMargin=0;
                            picturew_aligndata.rightMargin=0;
                            // Clearing both containers first means a repeat refresh replaces the
                            // page rather than appending a second copy.
                            dynamicontents.removeAllViews();
                            fixedaddcontents.removeAllViews();

                            // Each item is tested against all sixteen ids in turn, each test
                            // inside its own try, so an item whose builder throws is reported and
                            // the remaining items still render. An id matching none adds nothing,
                            // and a null id throws and is reported in every block.
                            int cc = mydiyitem.items.size();
                            for (int i = 0; i < cc; i++) {
                                items mycurr = mydiyitem.items.get(i);
                                //begin to show the data
                                try{
                                    // Added with the column's default layout params; blank and
                                    // banner items are added the same way, while most other types
                                    // get aligndata.
                                    if(mycurr.id.equals("iconsgroupfororder")){
                                        iconsgroupfororder myc = new iconsgroupfororder(ctx, mycurr,1);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("member")){
                                        member myc = new member(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("imagelistmenu")){
                                        imagelistmenu myc = new imagelistmenu(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("goods")){
                                        goods myc = new goods(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("blank")){
                                        blank myc = new blank(ctx, mycurr,1);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("search")){
                                        // fixtop yes pins the bar into the overlay. floatposition
                                        // must exactly equal one of the two strings below; any
                                        // other value adds no alignment rule, so the bar sits at
                                        // the overlay's top-left by RelativeLayout's default.
                                        if(mycurr.my_search_style.fixtop.equals("yes")){
                                            dolocationobj = new search(ctx, mycurr,1);
                                            // Registers this fragment so that the bar's location
                                            // action calls dolocchange.
                                            dolocationobj.setevents(front_fragement_home_fragement.this);
                                            RelativeLayout.LayoutParams aligndata2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                            if(mycurr.my_search_style.floatposition.equals("bottom:0px;")){
                                                aligndata2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            }
                                            if(mycurr.my_search_style.floatposition.equals("top:0px;")){
                                                aligndata2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                            }
                                            dolocationobj.setLayoutParams(aligndata2);
                                            fixedaddcontents.addView(dolocationobj);
                                        }else{
                                            // Otherwise the bar scrolls with the rest of the page
                                            // but still reports location actions here.
                                            dolocationobj = new search(ctx, mycurr,1);
                                            dolocationobj.setevents(front_fragement_home_fragement.this);
                                            dynamicontents.addView(dolocationobj);
                                        }
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("banner")){
                                        banner myc = new banner(ctx, mycurr,1);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }


                                try{
                                    if(mycurr.id.equals("picturew")){
                                        picturew myc = new picturew(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("menu")){
                                        menu myc = new menu(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("picture")){
                                        picture myc = new picture(ctx, mycurr,1);
                                        // Uses the zero-margin params so the picture fills the
                                        // width.
                                        myc.setLayoutParams(picturew_aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    // Always placed in the overlay, using the same exact
                                    // floatposition matching as a pinned search bar.
                                    if(mycurr.id.equals("singleimagefloat")){
                                        singleimagefloat myc = new singleimagefloat(ctx, mycurr,1);
                                        RelativeLayout.LayoutParams aligndata2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        if(mycurr.my_singleimagefloat_style.floatposition.equals("bottom:0px;")){
                                            aligndata2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        }
                                        if(mycurr.my_singleimagefloat_style.floatposition.equals("top:0px;")){
                                            aligndata2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                        }
                                        myc.setLayoutParams(aligndata2);

                                        fixedaddcontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("tabbar")){
                                        tabbar myc = new tabbar(ctx, mycurr,1);
                                        // Tabbar gets its own 10 dp side margins instead of the
                                        // shared 14 dp.
                                        LinearLayout.LayoutParams aligndata2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                        aligndata2.leftMargin=SPCommonUtils.dip2px(ctx,10f);
                                        aligndata2.rightMargin=SPCommonUtils.dip2px(ctx,10f);
                                        myc.setLayoutParams(aligndata2);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("menutextimg")){
                                        menutextimg myc = new menutextimg(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("onlytext")){
                                        onlytext myc = new onlytext(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("copyright")){
                                        copyright myc = new copyright(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                                try{
                                    if(mycurr.id.equals("singleimage")){
                                        singleimage myc = new singleimage(ctx, mycurr,1);
                                        myc.setLayoutParams(aligndata);
                                        dynamicontents.addView(myc);
                                    }
                                }catch (Exception e){
                                    exceptionlog.sendexception(e);
                                    myutill.global_alert_json_data_error(ctx,e);
                                }

                            }
                        }


                        // Runs even when parsing failed; homepagedata then still holds the
                        // previous reply, or null on the first load, in which case the exception
                        // lands in the catch below and checklocationpermission is skipped.
                        try {
                            myadv = homepagedata.startadv;
                            if (myadv != null) {
                                // The advert is considered only when status is 1: showtype 0 shows
                                // it on every refresh, showtype 1 rations it by server time, and
                                // any other value shows nothing.
                                if (myadv.status == 1) {
                                    if (myadv.params.showtype == 0) {
                                        //永久显示
                                        showbanner();
                                    }

                                    // The server clock is asked for instead of the device clock,
                                    // and the last showing time is read and written through the
                                    // application object.
                                    if (myadv.params.showtype == 1) {
                                        // 按服务器时间定时显示
                                        query.backgroundget(
                                                null,
                                                "http://shopapi.example/getservertimework.php",
                                                new query_json() {
                                                    @Override
                                                    public void onRespone(String resp, org.json.JSONObject json, String reqdata, RequestParams param) {
                                                        try {
                                                            int sucess = json.getInt("status");
                                                            int phptime = json.getInt("phpcurrenttimestamp");
                                                            if(sucess>0){
                                                                int lasttime = myapplication.getInstance().getbannertime();
                                                                // A stored time later than the server's is treated
                                                                // as stale and the advert is shown at once.
                                                                // Otherwise showtime is in minutes: with showtime 30
                                                                // the gap must exceed 1800 s, so lasttime 1000 and
                                                                // server time 3000 give 2000 and show it, while
                                                                // server time 2500 gives 1500 and does not.
                                                                if(lasttime>phptime){
                                                                    showbanner();
                                                                    // Each showing records the server time, so the next
                                                                    // interval counts from it.
                                                                    myapplication.getInstance().setbannertime(phptime);
                                                                }
                                                                else if(phptime-lasttime>(myadv.params.showtime*60)){
                                                                    showbanner();
                                                                    myapplication.getInstance().setbannertime(phptime);
                                                                }
                                                            }
                                                            else{
                                                                // A status of 0 or below only logs a message and
                                                                // shows nothing.
                                                                exceptionlog.sendmymessagewithcodelog("没有正确的获取到时间");//请求js失败
                                                            }
                                                        }catch (Exception e){
                                                            exceptionlog.sendexception(e);
                                                        }
                                                    }
                                                },
                                                new query_fail() {
                                                    @Override
                                                    public void onRespone(String errormsg,int status) {
                                                    }
                                                }
                                        );
                                    }
                                }
                            }
                            // Only reached when the advert block completed without throwing.
                            checklocationpermission();
                        } catch (Exception e) {
                            exceptionlog.sendloagtophp(e,reqdata,tp,jsonObj.toString());//请求js失败
                            myutill.global_alert_json_data_error(ctx,e);
                            e.printStackTrace();
                        }
                        // Starts the coupon request after every reply, whether or not the page
                        // rendered.
                        dogetcpinfo();
                    }
                }
                , new query_fail() {
                    @Override
                    public void onRespone(String errormsg,int status) {

                    }
                }
                ,new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception error, String exactmessage, RequestParams mp) {
                        // Hides any loading toast before alerting about the unparseable reply.
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(error,exactmessage,mp,"好像不用记录");//请求js失败
                        myutill.global_alert_json_data_error(ctx,error);
                        error.printStackTrace();
                    }
                }
        );
    }

    /**
     * Parsed coupon reply, set by dogetcpinfo and read by docheckhasnewcouponforuser.
     */
    private coupontip coupontipobj;

    /**
     * Requests coupon info with no parameters. A success status is parsed into coupontipobj and
     * handed to docheckhasnewcouponforuser; a fail status shows the server's text in a dialog with
     * a cancel button; transport failures are ignored.
     */
    public void dogetcpinfo(){
        RequestParams tp = new RequestParams();
        query.dopostapplydialog(
                ctx,
                tp,
                "http://shopapi.example/app/ewei_shopv2_api.php?i=3&r=shop.get_cpinfos",
                new query_json_dialog(){
                    @Override
                    public void onRespone(
                            String resp,
                            org.json.JSONObject jsonObj,
                            querysttaus status,
                            String reqdata,
                            RequestParams tp) {
                        //标记为回到了处理成功
                        if(status== querysttaus.success){
                            try {
                                Gson gson = new Gson();
                                StringBuffer sb = new StringBuffer();
                                sb.append(jsonObj.toString());
                                String parsejson = sb.toString();
                                coupontipobj = gson.fromJson(parsejson, coupontip.class);
                                docheckhasnewcouponforuser();
                            } catch (Exception e) {
                                exceptionlog.sendloagtophp(e,reqdata,tp,jsonObj.toString());//请求js失败
                                myutill.global_alert_json_data_error(ctx,e);
                                e.printStackTrace();
                            }
                        }
                        if (status== querysttaus.fail) {
                            // Guarded by myutill.isvalidcontext so no dialog is attempted on a
                            // context it rejects.
                            if(myutill.isvalidcontext(ctx)){
                                zmerchant_commondialog yy = new zmerchant_commondialog(ctx,"提示",resp);
                                yy.addCancelButton("取消");
                                yy.show();
                            }
                        }

                    }
                }
                ,
                new query_fail() {
                    @Override
                    public void onRespone(String errormsg,int status) {

                    }
                }
                ,
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception error, String exactmessage, RequestParams tp) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(error,exactmessage,tp,"好像不用记录");//请求js失败
                        myutill.global_alert_json_data_error(ctx,error);
                        error.printStackTrace();
                    }
                }
        );
    }

    /**
     * Chooses between the coupon popup and the update check: a missing cpinfos list or hascpinfos
     * other than 1 goes to checkappupdate, while hascpinfos 1 builds the popup and skips the
     * update check on this refresh. An exception while building is only logged, and no update
     * check follows it.
     */
    private void docheckhasnewcouponforuser() {
        if(coupontipobj.cpinfos ==null){
            checkappupdate();
            return;
        }
        try{
            fixenewusercoupon.removeAllViews();
            //需要添加弹幕
            if(coupontipobj.hascpinfos ==1){
                fixenewusercoupon.setVisibility(View.VISIBLE);
                //获取分辨率
                DisplayMetrics dm = ctx.getApplicationContext().getResources().getDisplayMetrics();
                // Layout is scaled from a 620-unit-wide design to 80% of the screen width: on a
                // 1080 px screen, 1080/10*8 = 864 and propotion = 864/620 ≈ 1.394, so the 820-unit
                // height becomes about 1142 px. The division by 10 is integer, so 1085 px also
                // gives 864.
                int newwidth = dm.widthPixels/10*8;
                double propotion = (double)newwidth/(double)620;

                RelativeLayout contentsalign = (RelativeLayout) View.inflate(getContext(), R.layout.startuserconpontip , null);
                RelativeLayout.LayoutParams contentsparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ImageView tipsimg = (ImageView) contentsalign.findViewById(R.id.tipsimg);
                RelativeLayout staticbg = (RelativeLayout) contentsalign.findViewById(R.id.mybackgroundssr);
                // Dims the backdrop; its empty click listener makes it clickable, so taps on it
                // are consumed instead of reaching the page beneath.
                staticbg.setAlpha((float)0.6);
                staticbg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                tipsimg.measure(0,0);
                ImageView docosecouponworkxxx = (ImageView) contentsalign.findViewById(R.id.docosecouponworkxxx);
                // Image box is the scaled 620 by 820 design size, 864 by about 1142 px in the
                // example above.
                RelativeLayout.LayoutParams aligndatas = new RelativeLayout.LayoutParams((int)(newwidth), (int)(820*propotion));
                aligndatas.addRule(RelativeLayout.CENTER_VERTICAL);
                aligndatas.addRule(RelativeLayout.CENTER_HORIZONTAL);
                aligndatas.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                tipsimg.setLayoutParams(aligndatas);
                // Tapping the popup image itself also closes the popup.
                tipsimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fixenewusercoupon.setVisibility(View.GONE);
                    }
                });

                //制作第一行
                TextView txttt1 = (TextView) contentsalign.findViewById(R.id.txttt1);
                RelativeLayout.LayoutParams aligndatatt1 = new RelativeLayout.LayoutParams((int)RelativeLayout.LayoutParams.WRAP_CONTENT, (int)RelativeLayout.LayoutParams.WRAP_CONTENT);
                aligndatatt1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                aligndatatt1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Each text row is centred and pushed down from the top by a design offset times
                // propotion; 95 becomes about 132 px at 864 px width.
                aligndatatt1.topMargin = (int)(95*propotion);
                txttt1.setLayoutParams(aligndatatt1);

                //制作第二行头条
                TextView txttt2 = (TextView) contentsalign.findViewById(R.id.txttt2);
                RelativeLayout.LayoutParams aligndatatt2 = new RelativeLayout.LayoutParams((int)RelativeLayout.LayoutParams.WRAP_CONTENT, (int)RelativeLayout.LayoutParams.WRAP_CONTENT);
                aligndatatt2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                aligndatatt2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                aligndatatt2.topMargin = (int)(182*propotion);
                txttt2.setLayoutParams(aligndatatt2);


                //制作中间的列表
                ScrollView wrapper_hl = (ScrollView) contentsalign.findViewById(R.id.scrollviewttts);
                // Scrollable coupon list of 533 by 435 design units placed 240 units down, which
                // is about 742 by 606 px with a 334 px offset in the same example.
                RelativeLayout.LayoutParams aligndatal2 = new RelativeLayout.LayoutParams((int)(533*propotion), (int)(435*propotion));
                aligndatal2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                aligndatal2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                aligndatal2.topMargin = (int)(240*propotion);
                wrapper_hl.setLayoutParams(aligndatal2);

                LinearLayout myfloatitemmains_hl = (LinearLayout)contentsalign.findViewById(R.id.txttt3);
                myfloatitemmains_hl.removeAllViews();


                // One inflated row per coupon in list order, showing name, threshold text, time
                // limit, deduction and a fixed unit label; an empty list leaves the popup with no
                // rows.
                int aa = coupontipobj.cpinfos.size();
                for(int i=0;i<aa;i++){
                    coupontip_cpinfos tempdata = coupontipobj.cpinfos.get(i);
                    LinearLayout contentsalign2 = (LinearLayout) View.inflate(getContext(), R.layout.qqdata , null);
                    TextView info01 = (TextView) contentsalign2.findViewById(R.id.info01);
                    TextView info02 = (TextView) contentsalign2.findViewById(R.id.info02);
                    TextView info03 = (TextView) contentsalign2.findViewById(R.id.info03);
                    TextView info04 = (TextView) contentsalign2.findViewById(R.id.info04);
                    TextView info05 = (TextView) contentsalign2.findViewById(R.id.info05);
                    info01.setText(String.valueOf(tempdata.couponname));
                    info02.setText(String.valueOf(tempdata.enoughtext));
                    info03.setText(String.valueOf(tempdata.timelimittext));
                    info04.setText(String.valueOf(tempdata.deduct));
                    info05.setText(String.valueOf("元"));
                    myfloatitemmains_hl.addView(contentsalign2);
                }


                //制作最后一行
                TextView txttt4 = (TextView) contentsalign.findViewById(R.id.txttt4);
                RelativeLayout.LayoutParams aligndatatt4 = new RelativeLayout.LayoutParams((int)RelativeLayout.LayoutParams.WRAP_CONTENT, (int)RelativeLayout.LayoutParams.WRAP_CONTENT);
                aligndatatt4.addRule(RelativeLayout.CENTER_HORIZONTAL);
                aligndatatt4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Last text row sits 724 units down, about 1008 px in the example.
                aligndatatt4.topMargin = (int)(724*propotion);
                txttt4.setLayoutParams(aligndatatt4);

                docosecouponworkxxx.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        fixenewusercoupon.setVisibility(View.GONE);
                    }
                });

                // Popup fills the coupon container that was made visible above.
                contentsalign.setLayoutParams(contentsparams);
                fixenewusercoupon.addView(contentsalign);
            }else{
                // Coupons reported absent fall through to the update check.
                checkappupdate();
            }
        }catch (Exception e){
            exceptionlog.sendexception(e);
        }

    }

    private BannerLifecycleObserverAdapter bannerobserver;
    /**
     * Builds the advert overlay from myadv.data, replacing any earlier banner; myadv must already
     * be assigned.
     */
    public void  showbanner(){
        if (mybanner != null) {
            // The old banner's lifecycle observer is removed and the banner destroyed before a new
            // one is inflated, so repeat calls leave no stale observer driving a discarded view.
            getLifecycle().removeObserver(bannerobserver);
            mybanner.destroy();
        }
        fixedbannercontents.removeAllViews();
        fixedbannercontents.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams aligndatas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout contentsalign = (RelativeLayout) View.inflate(getContext(), R.layout.startadv , null);
        mybanner = (Banner) contentsalign.findViewById(R.id.bannerxxxx);
        bannerclose = (ImageView)contentsalign.findViewById(R.id.docosebannerwork);
        bannerclose.setOnClickListener(this);
        // Banner takes 70% of the width and 60% of the height, each rounded down to a tenth first:
        // a 1080 by 2340 screen gives 108*7 = 756 by 234*6 = 1404 px, centred both ways.
        DisplayMetrics dm = ctx.getApplicationContext().getResources().getDisplayMetrics();
        int newwidth = dm.widthPixels/10;
        int newheigh = dm.heightPixels/10;
        RelativeLayout.LayoutParams aligndatass = new RelativeLayout.LayoutParams(newwidth*7, newheigh*6);
        aligndatass.addRule(RelativeLayout.CENTER_HORIZONTAL);
        aligndatass.addRule(RelativeLayout.CENTER_VERTICAL);
        mybanner.setLayoutParams(aligndatass);
        // Slides follow the iteration order of myadv.data's values.
        List<startadvdata_data> datalist = new ArrayList<>();
        for (startadvdata_data element : myadv.data.values()) {
            datalist.add(element);
        }
        mymimageadapter mymimageadapter = new mymimageadapter(datalist);
        mybanner.setAdapter(mymimageadapter);
        // The adapter observer ties banner playback to this fragment's lifecycle; it is kept in
        // bannerobserver so the next call can remove it.
        bannerobserver = new BannerLifecycleObserverAdapter(this, mybanner);
        getLifecycle().addObserver(bannerobserver);//添加生命周期观察者
        mybanner.setIndicator(new CircleIndicator(ctx));
        // 添加监听器，需要获取数据中的链接
        mybanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object datatemps, int position) {
                // A click value of 0 follows the slide's link through aaa_linkparse, 1 closes the
                // overlay, and any other value does nothing.
                startadvdata_data mydetaultdata = (startadvdata_data) datatemps;
                if(mydetaultdata.click==0){
                    aaa_linkparse.gotolinkparse(ctx,mydetaultdata.linkurl);
                }
                if(mydetaultdata.click==1){
                    fixedbannercontents.setVisibility(View.GONE);
                }
            }
        });

        RelativeLayout mybackground = (RelativeLayout)contentsalign.findViewById(R.id.mybackground);
        // Half-transparent backdrop behind the centred banner.
        mybackground.setAlpha((float)0.5);
        contentsalign.setLayoutParams(aligndatas);
        fixedbannercontents.addView(contentsalign);
    }

    /**
     * Makes a full-size ImageView showing the given background resource.
     */
    private ImageView getImageViewByBg(int bgId) {
        ImageView imageView = new ImageView(ctx);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundResource(bgId);
        return imageView;
    }
    /**
     * 创建滚动指示器
     */
    public void buildPointer() {
        // Fills pointer_layout with one 20 by 20 px dot per child of mScrolllayout, the first
        // drawn as focused and the rest as normal; old dots are removed first so repeat calls do
        // not accumulate. Requires mScrolllayout and msview to be set.
        final int count = mScrolllayout.getChildCount();
        mPointerLayout = (ViewGroup) msview.findViewById(R.id.pointer_layout);
        ImageView[] pointer = new ImageView[count];
        mPointerLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(ctx);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    20, 20);
            params.setMargins(8, 0, 8, 0);
            image.setLayoutParams(params);
            image.setPadding(20, 0, 20, 0);
            pointer[i] = image;

            if (i == 0) {
                pointer[i].setBackgroundResource(R.drawable.ic_home_arrows_focus);
            } else {
                pointer[i].setBackgroundResource(R.drawable.ic_home_arrows_normal);
            }

            mPointerLayout.addView(pointer[i]);
        }
    }

    /**
     * 获取顶部可滑动高度
     *
     * @return
     */
    private int getScrolledDistance() {
        // Estimates the scroll offset assuming every row is as tall as the first visible one: rows
        // above it plus that row, minus its decorated bottom. For position 2, height 300 and
        // bottom 120 it returns 3*300-120 = 780; at the top with the first row fully shown it
        // gives 0. Needs a LinearLayoutManager and at least one visible child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        View firstVisibleView = mRecyclerView.getChildAt(0);

        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        return (1 + firstItemPosition) * firstVisibleView.getHeight() - layoutManager.getDecoratedBottom(firstVisibleView);
    }

    /**
     * Must be set before a category or cart tap, which onClick forwards to this activity.
     */
    public void setMainActivity(f_main mainActivity) {
        this.mainActivity = mainActivity;
    }


    /**
     * Initial load is the same refresh a pull or the debug view triggers.
     */
    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initEvent() {
    }

    /**
     * Tap handler for views registered with this fragment; showbanner registers the advert close
     * button here, and several header images plus the category entry all open the category tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.domyworkss:
                refreshData();
                break;
            case R.id.docosebannerwork:
                fixedbannercontents.setVisibility(View.GONE);
                break;
            case R.id.bottom_left_imgv:
            case R.id.up_left_imgv:
            case R.id.up_right_top_imgv:
            case R.id.up_right_bottom_imgv:
            case R.id.home_menu_categroy_layout:
                mainActivity.setShowFragment(CATEGORY_FRAGMENT);
                break;
            case R.id.home_menu_shopcart_layout:
                mainActivity.setShowFragment(SHOPCART_FRAGMENT);
                break;
            case R.id.uploadimage:
                Intent myordercomment = new Intent(getActivity(), front_myorder_center_comment_.class);
                getActivity().startActivity(myordercomment);
                break;
            case R.id.searchproduct:
                Intent searchproducts = new Intent(getActivity(), front_product_search_.class);
                getActivity().startActivity(searchproducts);
                break;
            case R.id.myorderdata:
                Intent myorder = new Intent(getActivity(), front_myorder_center_.class);
                getActivity().startActivity(myorder);
                break;
            case R.id.tworowact:
                Intent tworowdata = new Intent(getActivity(), front_product_search_tworow_.class);
                getActivity().startActivity(tworowdata);
                break;
            case R.id.image_left:
                Intent showscan = new Intent();
                showscan.setClass(getActivity(), MipcaActivityCapture.class);
                showscan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Scanner is opened with request code 1, whose returned text onActivityResult
                // shows as a toast.
                startActivityForResult(showscan, SCANNIN_GREQUEST_CODE);
                break;
            case R.id.searchkey_edtv:
                Intent searchdata = new Intent(getActivity(), front_product_search_.class);
                getActivity().startActivity(searchdata);
                break;
            default:
                break;
        }
    }

    public void dogetserveraddress() {
    }

    public void appendConsoleText(final String text) {
    }

    /**
     * Repeats refreshData once at least fronttimediff seconds have passed since starttime, then
     * restarts the clock; with fronttimediff 300, a call 299 s after creation does nothing and one
     * at 300 s refreshes. Without system data it returns at once.
     */
    public void checkneedloaddata(){
        systemdata sysdata = myapplication.getInstance().sysdata;
        if (sysdata==null){
            return;
        }
        try {
            Date d1 = new Date(starttime);
            Date d2 = new Date(System.currentTimeMillis());
            // 毫秒ms
            long diff = d2.getTime() - d1.getTime();
            long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            if(diffSeconds>=sysdata.fronttimediff){
                //更新时间戳
                starttime = System.currentTimeMillis();
                refreshData();
            }
        } catch (Exception e) {
            exceptionlog.sendmymessagewithexeceptionandmessage(e,"时间计算有问题");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫描结果（在界面上显示）
        if (resultCode == Activity.RESULT_OK && requestCode == SCANNIN_GREQUEST_CODE) {
            // A successful scan returns its text under the result extra.
            Bundle bundle = data.getExtras();
            String scanContent = bundle.getString("result");
            showToast(scanContent);
        }
        // 1813 is the number dolocchange uses as its request code; here it is tested as the result
        // code, and on a match the city stored on the application object is pushed onto the search
        // item.
        if (resultCode == 1813) {
            try{
                if(dolocationobj!=null){
                    dolocationobj.setcityxx(myapplication.getInstance().getgeocity);
                }
            }catch (Exception e){
                exceptionlog.sendexception(e);
            }
        }
    }

    /**
     * Reports a fixed version number 131 and source home. When the reply says needupdate the
     * download starts through doupdatenow; a fail status shows the server text in a dialog;
     * transport errors are ignored.
     */
    public void checkappupdate(){
        RequestParams tp = new RequestParams();
        tp.put("paramsversion", 131);
        tp.put("getsource","home");
        query.dopostapplydialog(
                ctx,
                tp,
                "https://shopapi.example/appversion.php",
                new query_json_dialog(){
                    @Override
                    public void onRespone(
                            String resp,
                            org.json.JSONObject jsonObj,
                            querysttaus status,
                            String reqdata,
                            RequestParams tp) {
                        //标记为回到了处理成功
                        if(status== querysttaus.success){
                            try {
                                Gson gson = new Gson();
                                StringBuffer sb = new StringBuffer();
                                sb.append(jsonObj.toString());
                                String parsejson = sb.toString();
                                modelupdate = gson.fromJson(parsejson, model_update.class);
                                // An update starts only when needupdate is true; otherwise nothing
                                // more happens.
                                if(modelupdate.needupdate){
                                    doupdatenow();
                                }
                            } catch (Exception e) {
                                exceptionlog.sendloagtophp(e,reqdata,tp,jsonObj.toString());//请求js失败
                                myutill.global_alert_json_data_error(ctx,e);
                                e.printStackTrace();
                            }
                        }
                        if (status== querysttaus.fail) {
                            if(myutill.isvalidcontext(ctx)){
                                zmerchant_commondialog yy = new zmerchant_commondialog(ctx,"提示",resp);
                                yy.addCancelButton("取消");
                                yy.show();
                            }
                        }

                    }
                }
                ,
                new query_fail() {
                    @Override
                    public void onRespone(String errormsg,int status) {

                    }
                }
                ,
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception error, String exactmessage, RequestParams tp) {

                        exceptionlog.sendloagtophp(error,exactmessage,tp,"好像不用记录");//请求js失败
                        myutill.global_alert_json_data_error(ctx,error);
                        error.printStackTrace();
                    }
                }
        );
    }

    private void doupdatenow() {
        douupdatenowxx();
    }

    /**
     * Package-private so updatepermissioncallback can call it after permissions are granted; hands
     * the reply's download path, version code, version name and change log to AppUpdateUtils,
     * which carries out the update from there.
     */
    final void  douupdatenowxx(){
        DownloadInfo downloadInfo = new DownloadInfo().setApkUrl(modelupdate.downloadpath)
                .setProdVersionCode(modelupdate.version)
                .setProdVersionName(modelupdate.versionname)
                .setUpdateLog(modelupdate.versionupdatecontent);
        AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
        return;
    }

    /**
     * Called by the search item; opens the location screen with request code 1813.
     */
    @Override
    public void dolocchange() {
        Intent lintent = new Intent(ctx, front_location_.class);
        lintent.putExtra("ssssssssss","");
        startActivityForResult(lintent, 1813);
    }

    // 声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    private AMapLocationClient mLocationClient;

    // 声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Does nothing until the licence flag is 1. With coarse and fine location both granted it
     * locates at once; otherwise it shows the tip and asks, locating only if every requested
     * permission is granted.
     */
    public void checklocationpermission() {
        if (myapplication.getInstance().getagreelicense() == 1) {
            if (XXPermissions.isGranted(ctx,"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION") ){
                dogetlocation();
            }else{
                locationviewtip.setVisibility(View.VISIBLE);
                XXPermissions.with(this)
                        .permission("android.permission.ACCESS_COARSE_LOCATION"
                                ,"android.permission.ACCESS_FINE_LOCATION")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant only shows a toast and does not locate.
                                if (all) {
                                    dogetlocation();
                                    showToast("已授权");
                                } else {
                                    showToast("获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Refusal hides the tip; a permanent refusal also opens the system
                                // settings page for these permissions.
                                locationviewtip.setVisibility(View.GONE);
                                if (never) {
                                    showToast("被永久拒绝授权，请手动授予位置权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(ctx, permissions);
                                } else {
                                    showToast("获取地理位置权限失败");
                                }
                            }
                        });
            }
        }
    }


    public void dogetlocation() {
        // Hides the permission tip, then returns while no search item exists, because the located
        // city would have nowhere to be shown.
        locationviewtip.setVisibility(View.GONE);
        if (dolocationobj == null) {
            return;
        }
        try {
            // Privacy consent is declared to the AMap SDK before the client is created, as the SDK
            // requires.
            AMapLocationClient.updatePrivacyShow(ctx, true, true);
            AMapLocationClient.updatePrivacyAgree(ctx, true);
            // Any earlier client is stopped and destroyed so that only one listens at a time.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(ctx);
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //连续定位
            mLocationOption.setOnceLocation(false);
            //获取最近3s内精度最高的一次定位结果：
            //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会，默认为false。
            mLocationOption.setOnceLocationLatest(true);
            //间隔
            mLocationOption.setInterval(4000);
            //返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置HTTP超时时间
            mLocationOption.setHttpTimeOut(50000);
            //不使用缓存定位
            mLocationOption.setLocationCacheEnable(false);
            //声明定位回调监听器
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only a result with error code 0 is used; it stops the client, so each
                    // dogetlocation leads to at most one reverse lookup, while failed results are
                    // ignored and the client keeps trying.
                    if (aMapLocation.getErrorCode() == 0) {
                        mLocationClient.stopLocation();
                        dodecodeloation(aMapLocation);
                    }
                }
            });
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }catch (Exception e){
            exceptionlog.sendexception(e);
            return;
        }
    }

    // 解析定位的地址信息
    private void dodecodeloation(final AMapLocation aMapLocation) {
        // Sends the longitude and latitude as dataurl fields to the server's reverse-address call.
        // Non-empty globalcachecity and globalcacheaddress values are saved on the application
        // object, and the city is also shown on the search item; missing or empty values leave the
        // saved ones unchanged. An exception while building the request is swallowed.
        try {
            RequestParams tp = new RequestParams();
            double mygetlongitude = aMapLocation.getLongitude();
            double mygetlatitude = aMapLocation.getLatitude();
            tp.put("dataurl[longitude]", mygetlongitude);
            tp.put("dataurl[latitude]", mygetlatitude);
            query.dopostapplydialog(
                    ctx,
                    tp,
                    "http://shopapi.example/app/ewei_shopv2_api.php?i=3&r=shop.get_gaodereverseaddress",
                    new query_json_dialog() {
                        @Override
                        public void onRespone(
                                String resp,
                                org.json.JSONObject jsonObj,
                                querysttaus status,
                                String reqdata,
                                RequestParams tp) {
                            //标记为回到了处理成功
                            if (status == querysttaus.success) {
                                try {
                                    if (jsonObj.has("globalcachecity")) {
                                        //判断一下是否存在globalcachecity
                                        String globalcachecity = jsonObj.getString("globalcachecity");
                                        if (!mystring.isEmpty(globalcachecity)) {
                                            myapplication.getInstance().getgeocity = jsonObj.getString("globalcachecity");
                                            dolocationobj.setcityxx(myapplication.getInstance().getgeocity);
                                        }
                                    }
                                    if (jsonObj.has("globalcacheaddress")) {
                                        //判断一下是否存在globalcacheaddress
                                        String globalcacheaddress = jsonObj.getString("globalcacheaddress");
                                        if (!mystring.isEmpty(globalcacheaddress)) {
                                            myapplication.getInstance().getgeoaddress = jsonObj.getString("globalcacheaddress");
                                        }
                                    }
                                } catch (Exception e) {
                                    exceptionlog.sendloagtophp(e, reqdata, tp, jsonObj.toString());//请求js失败
                                    myutill.global_alert_json_data_error(ctx, e);
                                    e.printStackTrace();
                                }
                            }
                            if (status == querysttaus.fail) {
                                if (myutill.isvalidcontext(ctx)) {
                                    zmerchant_commondialog yy = new zmerchant_commondialog(ctx, "提示", resp);
                                    yy.addCancelButton("取消");
                                    yy.show();
                                }
                            }

                        }
                    }
                    ,
                    new query_fail() {
                        @Override
                        public void onRespone(String errormsg, int status) {
                            // Transport errors of the reverse lookup are shown as a toast with the
                            // error message.
                            showToast(errormsg);
                        }
                    }
                    ,
                    new query_json_parseexception() {
                        @Override
                        public void onParseError(Exception error, String exactmessage, RequestParams tp) {
                            exceptionlog.sendloagtophp(error, exactmessage, tp, "好像不用记录");//请求js失败
                            myutill.global_alert_json_data_error(ctx, error);
                            error.printStackTrace();
                        }
                    }
            );
        } catch (Exception e) {

        }
    }
}

/*
 * Shows one product's detail page. It reads a goods ID from the launching intent and posts
 * requests for the product detail and its comments. When the detail arrives it fills the price,
 * shipping, label, coupon and HTML sections and builds the image banner. It then requests the spec
 * picker data, which builds a bottom sheet of option buttons and quantity controls. The sheet and
 * the coupon panel share the fields current_product, speccompose, currentspeid, currentspeidstock
 * and mCartCount, and slide in and out under the toshow and toshowcoupon flags. onButtonClick
 * refuses to act until isloadcompleted is set at the very end of a successful spec load.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.nex3z.flowlayout.FlowLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaaaadesign.shadowutill;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myshopcartmanager;
import com.melvomex.tpshop.aaaaglobal.mysocket;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.webview.GoodsWebViewProxy;
import com.melvomex.tpshop.aaaaglobal.zimageprevinfo;
import com.melvomex.tpshop.aaaaglobal.zimageprevloader;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.banneradapter.mymimageadapter;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_product_comment_adaper;
import com.melvomex.tpshop.aafront.model.diypage.startadvdata_data;
import com.melvomex.tpshop.aafront.model.model_favresult;
import com.melvomex.tpshop.aafront.model.model_member_productdetail;
import com.melvomex.tpshop.aafront.model.model_member_productdetail_activity_enouth;
import com.melvomex.tpshop.aafront.model.model_product_comment_obj;
import com.melvomex.tpshop.aafront.model.model_product_detail_coupons;
import com.melvomex.tpshop.aafront.model.model_product_spec_select;
import com.melvomex.tpshop.aafront.model.model_product_spec_select_priceobj;
import com.melvomex.tpshop.aafront.model.model_product_spec_select_subitems;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aafront.view.zzz_front_spec_button;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;
import com.melvomex.tpshop.view.SPPageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Implements three callbacks. PageListener reports the page index of the SPPageView gallery, which
 * is used only when imageuserversion is 1. updatesocketui receives live UI updates from mysocket.
 * showimage is called by the comment adapter to open the full-screen preview of comment pictures.
 */
public class front_product_detail extends front_spbase implements SPPageView.PageListener, mysocket.updatesocketui, front_product_comment_adaper.showimage {

    front_titlebar titlebaxs;
    TextView productname,subtitles;
    TextView details_now_price_txtv,details_orignal_price_txtv;
    SPPageView banner_slayout;
    LinearLayout banner_lyaout;
    LinearLayout alllabels;
    FlowLayout imageshowlisttts;
    TextView pageindexTxtv;
    TextView likeTxtv;
    Banner mynewbanner;
    /**
     * Stays null until the first detail response is parsed. Almost every handler below
     * dereferences it, so user actions that need it are gated by isloadcompleted in onButtonClick.
     */
    private model_member_productdetail current_product;
    LinearLayout dispatchfeecotainer,showstockcotainer,showsalecotainer,manjiancotainer,baoyoucotainer;
    RelativeLayout dispatchactivitycotainer;
    TextView dispatchfeeshow,showstocktext,showsaletext,dispatchactivitytext,enoughactivity;
    TextView showproatregion;

    LinearLayout showcontatctmethodxx;
    RelativeLayout doshowdailog;
    TextView addtocartnows,product_cart_btn_zzzxx,callnow;
    ListView  allcomments;
    TextView seemorecomments;
    LinearLayout docollectpro_zzz,dynamicfreecoupon;
    TextView domessage;
    LinearLayout shopdcsxx;
    RelativeLayout freecouponnow;

    HtmlTextView html_text;
    LinearLayout myhtmlcotainer;

    TextView commentstring;
    HorizontalScrollView scrolloptions;
    ImageView favzzr;
    private GoodsWebViewProxy mGoodsWebViewProxy;
    /**
     * Selects the image carousel. The value 2 feeds the youth Banner (mynewbanner). The value 1
     * builds pages into the SPPageView (banner_slayout) and shows an "index/size" counter.
     * initEvent, doimagework and refreshGalleryViewData all branch on it.
     */
    public int imageuserversion = 2;
    /**
     * Extra sheet height in dp. visibileanimation converts it to pixels and adds it to half the
     * screen height.
     */
    public int iconmts = 15;
    RelativeLayout optonsspecdetialview;
    /**
     * Set to true only as the last step of a successful loadspec response. Any exception while
     * building the spec sheet returns before it is set, so the page's buttons keep answering with
     * a loading toast.
     */
    public boolean isloadcompleted = false;
    //联系商家的方式
    public boolean iscontactshow=false;
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, or
     * unregistering throws.
     */
    ShopCartChangeReceiver mShopCartChangeReceiver;

    RelativeLayout specitemcotainer;
    LinearLayout  cannotbuty,datetimexxrr,mydatatestqqs;
    RelativeLayout buyctssr,screenheightaw;

    //规格部分相关
    int mCartCount;
    /**
     * True when the add-to-cart button opened the sheet and false when the buy-now button did.
     * doaddtocart reads it to decide between posting a cart add and starting the confirm-order
     * screen.
     */
    public boolean isaddcart_action = false;
    RelativeLayout xxrcouponfreecotiner;
    private ImageView mythumbnew;
    /**
     * Holds the option item IDs currently chosen in the sheet, with each ID used as both key and
     * value. The click handlers keep at most one ID per spec row, and checkproductprice joins the
     * keys to find the matching price entry.
     */
    public Map<String, String> speccompose = new HashMap<String,String>();
    /**
     * isfoundspec is true once a concrete option has been matched. currentspeid is that option's
     * ID, and 0 means none has been chosen yet. currentspeidstock starts at 1 so that a no-option
     * product is never rejected for stock.
     */
    private boolean isfoundspec = false;
    private int currentspeid = 0;
    private int currentspeidstock = 1;
    private String mGoodsID ;
    //未初始化完成
    private FrameLayout allcotainer = null;
    /**
     * allcotainer (the spec sheet) is rebuilt by every loadspec response. allfreecotainer (the
     * coupon panel) is inflated only on the first dogetfreecoupon call and then reused.
     */
    private FrameLayout allfreecotainer = null;
    private FlowLayout speccotainer;
    private LinearLayout specselectnow;
    /**
     * The cache of views under specitemcotainer is collected on the first socket update only.
     * Views added later are not in foundataviews.
     */
    public boolean ischildfound = false;
    private ArrayList<View> foundataviews;
    private TextView textpricespec;
    /**
     * The current page and the page count of the version-1 gallery, shown by
     * refreshGalleryViewData as a one-based counter.
     */
    private int galleryIndex;
    private int gallerySize;

    /**
     * Logs the layout, reads the goods ID and registers for cart-change broadcasts. It stores this
     * activity as the static instance and records the screen size. It optionally opens a debug
     * socket and prepares the zoom loader that showimg relies on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata",  R.layout.front_product_detail);
        // Called before super.onCreate so the no-title feature is requested before any content
        // view can be attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The ID is appended to every detail, comment and picker request URL.
            mGoodsID = intent.getStringExtra("goodsID");
        }

        //注册监听商品添加进购物车了
        IntentFilter filter = new IntentFilter("com.melvomex.tpshop.shoprcart_change");
        // The receiver only reacts to this one action and answers it by asking the cart manager
        // for a fresh count.
        mShopCartChangeReceiver = new ShopCartChangeReceiver();
        registerReceiver(mShopCartChangeReceiver, filter);
        // getInstance lets other code reach the live page. onDestroy clears the reference only if
        // it still points to this activity, so a newer page is not cleared by an older one.
        instance = this;
        DisplayMetrics dm2 = getApplicationContext().getResources().getDisplayMetrics();
        // 得到屏幕高度和宽度(px)
        screenheight = dm2.heightPixels;
        // This is the starting value for the slide animations. loadspec later replaces
        // screenheight with the measured height of screenheightaw.
        screenwidth =  dm2.widthPixels;
        // Live updates are wired only when the debug flag is on. The socket then calls
        // doupdatesocketui with a name.
        if (constants.sockerdebug){
            //用于数据实时自动更新啊
            mysocket mysocket = new mysocket(this);
            mysocket.connecttoserver();
        }

        // Must run before showimg launches GPreviewBuilder, so the preview screen has a loader for
        // zimageprevinfo items.
        ZoomMediaLoader.getInstance().init(new zimageprevloader());

    }

    private int screenwidth;
    private int screenheight;

    /**
     * Walks the spec area's descendants once and caches them. Every update name is then handed to
     * shadowutill.changenow together with that cached list.
     */
    @Override
    public void doupdatesocketui(String name) {
        if(!ischildfound){
            ischildfound = true;
            //首先遍历子类
            foundataviews = myutill.getAllChildren(findViewById(R.id.specitemcotainer));
        }
        shadowutill.changenow(foundataviews,name,this);

    }

    public static front_product_detail getInstance() {
        return instance;
    }

    private static front_product_detail instance;

    /**
     * Unregisters the cart receiver and drops the static reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mShopCartChangeReceiver);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void init() {
        super.init();
    }


    /**
     * Resets every data-driven section to hidden or empty before the network data arrives, so
     * nothing stale shows while loading. It also wires the title bar back button.
     */
    @Override
    public void initSubViews() {
        commentstring.setText("商品评价 （0）");
        alllabels.setVisibility(View.GONE);
        scrolloptions.setVisibility(View.GONE);
        doshowdailog.setVisibility(View.GONE);
        dispatchfeecotainer.setVisibility(View.GONE);
        showstockcotainer.setVisibility(View.GONE);
        showsalecotainer.setVisibility(View.GONE);
        dispatchactivitycotainer.setVisibility(View.GONE);
        showproatregion.setText(""); //预留防止出现意料之外的地区
        imageshowlisttts.removeAllViews();
        dynamicfreecoupon.removeAllViews();

        productname.setText("");
        subtitles.setText("");
        titlebaxs.setbackaction(this);
        // Adds the strike-through flag to the paint, so the original price always renders crossed
        // out.
        details_orignal_price_txtv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线！！！！

        refreshCollectDatta();
    }


    /**
     * Data loading starts here. The detail, comment and picker responses then fill the views reset
     * in initSubViews.
     */
    @Override
    public void initData() {
        //加载数据
        getProductDetails();
    }

    /**
     * Only the version-1 gallery needs the page callback. The Banner used by version 2 manages its
     * own paging.
     */
    @Override
    public void initEvent() {
        if (imageuserversion == 1){
            banner_slayout.setPageListener(this);
        }
    }


    /**
     * Fires two independent posts, one for the detail and one for the comments, and they can
     * complete in either order. Both success callbacks hide the shared loading toast. The spec
     * picker request is chained from the detail success, because it writes into current_product.
     */
    public void getProductDetails() {
        showLoadingToast(this, "");
        String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_detail&comefrom=wxapp&mid=&merchid=&authkey&id=" + mGoodsID;
        final front_product_detail ctx = this;
        query.dopost(this, new RequestParams(), url, new query_json() {
            @Override
            public void onRespone(String result, JSONObject object,String url,RequestParams requesparams) {
                hideLoadingToast(ctx);
                try {
                    Gson gson = new Gson();
                    String toJson = object.getJSONObject("goods").toString();
                    current_product=gson.fromJson(toJson,model_member_productdetail.class);
                    // loadspec later parses cartcount with Integer.valueOf, which throws on null.
                    // Defaulting it to "1" gives a starting quantity of 1.
                    if (current_product.cartcount == null){
                        current_product.cartcount = "1";
                    }
                    // The order matters. The favourite icon and text sections use current_product
                    // directly. doimagework builds the banner from thumbs. loadspec, called next,
                    // assigns into current_product, so it must come after the assignment above.
                    doisfav();
                    domydatacomplete();
                    doimagework();
                    //加载规格
                    loadspec();
                } catch (Exception e) {
                    {
                        //发送日志到php服务器
                        exceptionlog.sendloagtophp(e,url,requesparams, object.toString() );
                    }
                    // Any failure while binding the detail, including a null field dereferenced in
                    // domydatacomplete, ends here. The raw response is logged remotely and an
                    // alert is shown. loadspec is then never reached.
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }

        }, new query_fail() {
            @Override
            public void onRespone(String result, int errorcode) {
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String url,RequestParams requesparams) {
                hideLoadingToast(ctx);
                //发送日志到php服务器
                exceptionlog.sendloagtophp(e,url,requesparams, "好像不用记录" );
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });

        //加载评论部分

        String url22 = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_comments&id=2593&comefrom=wxapp&mid=&merchid=&authkey=&id=" + mGoodsID;
        // The comments request has no link to the detail request and can finish first. It only
        // touches the comment list and the heading count.
        query.dopost(this, new RequestParams(), url22, new query_json() {
            @Override
            public void onRespone(String result, JSONObject object, String url, RequestParams requesparams) {
                hideLoadingToast(ctx);
                Gson gson = new Gson();
                try {
                    // The whole response object maps onto the comment model, which has a list and
                    // a count.all field.
                    model_product_comment_obj model_t = gson.fromJson(object.toString(), model_product_comment_obj.class);
                    front_product_comment_adaper front_product_comment_adaper = new front_product_comment_adaper(ctx,front_product_detail.this);
                    front_product_comment_adaper.setData(model_t.list);
                    // An empty or missing list hides the ListView instead of attaching an adapter.
                    if(model_t.list != null && model_t.list.size() > 0){
                        allcomments.setAdapter(front_product_comment_adaper);
                        myutill.listviewautoheight(allcomments);
                        front_product_comment_adaper.notifyDataSetChanged();
                    }else {
                        allcomments.setVisibility(View.GONE);
                    }
                    // The heading is rebuilt from the total. For example, count.all = 12 puts 12
                    // inside the brackets. A missing count object throws and is handled by the
                    // catch below.
                    commentstring.setText("商品评价 （" +model_t.count.all+"）");
                } catch (Exception e) {
                    {
                        //发送日志到php服务器
                        exceptionlog.sendloagtophp(e, url, requesparams, object.toString());
                    }
                    myutill.global_alert_json_data_error(ctx, e);
                }
            }

        }, new query_fail() {
            @Override
            public void onRespone(String result, int errorcode) {
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String url,RequestParams requesparams) {
                hideLoadingToast(ctx);
                //发送日志到php服务器
                exceptionlog.sendloagtophp(e,url,requesparams, "好像不用记录" );
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });

    }

    /**
     * Fetches the spec groups and the priced option rows. It inflates the bottom sheet with one
     * row of option buttons per group, plus the quantity and confirm controls. The sheet is hidden
     * inside specitemcotainer and shown later by onButtonClick. The option strip is drawn via
     * drawprospec, and isloadcompleted is set last.
     */
    public void loadspec() {
        String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.get_picker&comefrom=wxapp&mid=&merchid=&authkey=&id=" + mGoodsID;
        RequestParams requestParams = new RequestParams();
        final front_product_detail ctx = this;
        query.dopost(this, requestParams, url, new query_json() {
            @Override
            public void onRespone(String result, JSONObject object,String url,RequestParams requesparams) {
                hideLoadingToast(ctx);
                try {

                    Gson gson = new Gson();
                    String toJson = object.getJSONArray("specs").toString();
                    // Gson maps the specs array to model_product_spec_select objects. Each one has
                    // a title and an items list of selectable sub-options.
                    model_product_spec_select[] product_spec_select=gson.fromJson(toJson,model_product_spec_select[].class);

                    List<model_product_spec_select> product_spec_select1 = myutill.s_arraytolist(product_spec_select);
                    current_product.product_spec_select = new ArrayList<>();
                    current_product.product_spec_select = product_spec_select1;
                    // Clearing first makes a repeat load, for example after returning from login,
                    // replace the old sheet rather than stack a second one.
                    specitemcotainer.removeAllViews();
                    logutill.logaction("actdata", getClass());
                    logutill.logtemplate("templatedata",  R.layout.front_product_detail_specselect);
                    allcotainer = (FrameLayout) View.inflate(ctx, R.layout.front_product_detail_specselect, null);
                    textpricespec =  allcotainer.findViewById(R.id.textpricespec);
                    // Before any option is chosen, the sheet shows the product's base market
                    // price.
                    textpricespec.setText("价格"+current_product.marketprice);
                    specselectnow =  allcotainer.findViewById(R.id.specselectnow);
                    showanimatelayer = allcotainer.findViewById(R.id.showanimatelayer);
                    optonsspecdetialview = allcotainer.findViewById(R.id.optonsspecdetialview);
                    mythumbnew = allcotainer.findViewById(R.id.mythumbnew);
                    // The thumbnail loads only when remote images are enabled, the context is
                    // still valid and the thumb is non-empty. Otherwise the layout's own image
                    // stays.
                    if (constants.showremoteimage) {
                        if (myutill.isvalidcontext(ctx)) {
                            if (!mystring.isEmpty(current_product.thumb)) {
                                Glide.with((Context) ctx).load(myutill.qimagephpresize(current_product.thumb)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(mythumbnew);
                            }
                        }
                    }
                    opacitylayer= allcotainer.findViewById(R.id.opacitylayer);
                    sepcallxrrs= allcotainer.findViewById(R.id.sepcallxrrs);
                    // The sheet height is half the measured height of screenheightaw. For example,
                    // 1600 px gives an 800 px panel pinned to the bottom. If that view has not
                    // been laid out yet, getHeight() returns 0, and both this panel and the
                    // animations use that value.
                    screenheight = screenheightaw.getHeight();
                    int imageheight = screenheight/2;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,imageheight);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    sepcallxrrs.setLayoutParams(params);
                    ImageView closelayernow = (ImageView) allcotainer.findViewById(R.id.closelayernow);
                    // Closing flips toshow to false before animating, so visibileanimation slides
                    // the sheet down and hides it at the end.
                    closelayernow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toshow = false;
                            visibileanimation();
                        }
                    });
                    // Returning false leaves the touch unconsumed, so it still reaches the views
                    // underneath the dim layer.
                    opacitylayer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getX()<sepcallxrrs.getLeft()){ //屏幕左侧触摸区域
                            }
                            if (event.getX()>sepcallxrrs.getRight()){ //屏幕右侧触摸区域
                            }
                            if (event.getY()>sepcallxrrs.getBottom()){ //屏幕下侧触摸区域
                            }
                            if (event.getY()<sepcallxrrs.getTop()){ //屏幕上侧触摸区域
                            }
                            return false;
                        }
                    });



                    specselectnow.removeAllViews();
                    // Builds one titled FlowLayout row per spec group. speccotainer is reassigned
                    // on each pass, so after the loop it refers to the last row.
                    for (int i = 0;i<current_product.product_spec_select.size();i++){
                        final model_product_spec_select spec = current_product.product_spec_select.get(i);

                        logutill.logaction("actdata", getClass());
                        logutill.logtemplate("templatedata", R.layout.front_spec_select);
                        LinearLayout spec_data_select_item = (LinearLayout ) View.inflate(ctx,R.layout.front_spec_select,null);

                        TextView titlename = (TextView) spec_data_select_item.findViewById(R.id.titlename);
                        titlename.setText(""+spec.title);
                        speccotainer = (FlowLayout) spec_data_select_item.findViewById(R.id.subcotainer);;
                        speccotainer.removeAllViews();//开始清楚子视图
                        // Collects every item ID in this row. The click handler removes all of
                        // them from speccompose before adding its own, which keeps one choice per
                        // row.
                        final   Map<String, String>  finalAllInRow = new HashMap<String,String>();

                        for (int m = 0;m<spec.items.size();m++){
                            finalAllInRow. put(spec.items.get(m).id, spec.items.get(m).id );
                        }

                        int   itemmaxwidht = 100;
                        int   itemmaxwidhts = 40;
                        int minterval = SPCommonUtils.dip2px(ctx, itemmaxwidhts);
                        int widthss = SPCommonUtils.dip2px(ctx, itemmaxwidht);

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        for (int s = 0;s<spec.items.size();s++){
                            final model_product_spec_select_subitems subitem = spec.items.get(s);
                            // The button keeps its parent row so that checkproductprice can reset
                            // the highlight of its siblings. specid lets docheckinitspec find the
                            // button by option ID.
                            zzz_front_spec_button checkBox = new zzz_front_spec_button(ctx,speccotainer);
                            checkBox.specid = subitem.id;
                            checkBox.setLayoutParams(layoutParams);
                            checkBox.setOnClickListener(new View.OnClickListener() {
                                // Example: a colour row has items 11 and 12, and 21 is already
                                // chosen in a size row. Tapping 12 removes 11 and 12, then adds
                                // 12, leaving {12, 21}. checkproductprice then looks up the option
                                // whose specs string is "12_21".
                                public String optionId = subitem.id;;
                                public Map<String, String> allInRow = finalAllInRow;
                                @Override
                                public void onClick(View v) {
                                    //同一行只能选一个值，先移除本行的所有选项
                                    for (Map.Entry<String, String> entry : allInRow.entrySet()) {
                                        String key = entry.getKey();
                                        String value = entry.getValue();
                                        speccompose.remove(key);
                                    }
                                    //绑定选项
                                    speccompose.put(optionId,optionId);
                                    checkproductprice(v);
                                }
                            });
                            checkBox.setText("" + subitem.title);
                            speccotainer.addView(checkBox);
                        }

                        specselectnow.addView(spec_data_select_item);
                    }

                    TextView sureselectspecnow = (TextView) allcotainer.findViewById(R.id.sureselectspecnow);
                    TextView cartcount_ns = (TextView) allcotainer.findViewById(R.id.cartcount_ns);

                    // Only a product without options pre-fills the quantity field. With options,
                    // the field keeps its layout value until a spec is matched.
                    if (current_product.hasoption == 0) {
                        cartcount_ns.setText(""+current_product.cartcount);
                    }
                    // mCartCount is the sheet's quantity, and the plus and minus handlers adjust
                    // it. A non-numeric cartcount throws here. The catch below then skips setting
                    // isloadcompleted.
                    mCartCount = Integer.valueOf(current_product.cartcount);

                    // Without options, confirming goes straight to doaddtocart. With options, a
                    // matched spec with stock above 0 is required. A matched spec with no stock
                    // gives a toast, and no match opens a prompt dialog.
                    sureselectspecnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (current_product.hasoption == 0){
                                    doaddtocart();
                                }else {
                                    if (isfoundspec){
                                        if (currentspeidstock>0){
                                            doaddtocart();
                                        }else{
                                            showToast("此规格的商品库存不足");
                                            return;
                                        }
                                    }else {
                                        if (myutill.isvalidcontext(ctx)) {
                                            zfront_commondialog creondialog = new zfront_commondialog(ctx, "提示", "请选择产品");
                                            creondialog.addCancelButton("取消");
                                            creondialog.show();
                                        }
                                    }
                                }
                    }
                    });


                    // Refuses to go below 1. Otherwise it decrements and clamps to the product
                    // total (no options) or to the chosen option's stock (once currentspeid is
                    // non-zero). Example: stock 3 and quantity 5 gives 4, which is then clamped to
                    // 3.
                    Button cart_minus_btn_ns = (Button) allcotainer.findViewById(R.id.cart_minus_btn_ns);
                    cart_minus_btn_ns.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCartCount <= 1) {
                                showToast(getString(R.string.toast_count_not_small_zero));
                                return;
                            } else {
                                mCartCount--;
                                //减号的时候
                                TextView cartcount_ns = (TextView) allcotainer.findViewById(R.id.cartcount_ns);
                                // 普通产品的库存
                                if (current_product.hasoption == 0){
                                    if (mCartCount>current_product.total){
                                        mCartCount = current_product.total;
                                    }
                                }else {
                                    if (currentspeid!=0) {
                                        if (mCartCount > currentspeidstock) {
                                            mCartCount = currentspeidstock;
                                        }
                                    }
                                }
                                cartcount_ns.setText("" + String.valueOf(mCartCount));
                            }
                        }
                    });




                    // Increments, then clamps the same way as minus, with a toast naming the
                    // limit. Example: total 5 and quantity 5 gives 6, which is reset to 5, and the
                    // toast shows 5.
                    Button cart_plus_btn_ns = (Button) allcotainer.findViewById(R.id.cart_plus_btn_ns);
                    cart_plus_btn_ns.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCartCount++;
                            //加号的时候
                            TextView cartcount_ns = (TextView) allcotainer.findViewById(R.id.cartcount_ns);
                            // 普通产品的库存
                            if (current_product.hasoption == 0){
                                if (mCartCount>current_product.total){
                                    mCartCount = current_product.total;
                                    showToast("最多购买"+(mCartCount)+"件");
                                }
                            }else {
                                if (currentspeid!=0) {
                                    if (mCartCount > currentspeidstock) {
                                        mCartCount = currentspeidstock;
                                        showToast("最多购买"+(mCartCount)+"件");
                                    }
                                }
                            }
                            cartcount_ns.setText("" + String.valueOf(mCartCount));
                        }
                    });


                    // Added full-size but invisible. onButtonClick makes it visible and starts the
                    // slide-in.
                    allcotainer.setVisibility(View.INVISIBLE);

                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-1, -1);
                    allcotainer.setLayoutParams(params1);
                    specitemcotainer.addView(allcotainer);

                    // options_android lists the priced combinations. Each one has specs (sorted
                    // item IDs joined by "_"), id, stock and marketprice. A missing key throws
                    // into the catch below, leaving isloadcompleted false.
                    String toJson11 = object.getJSONArray("options_android").toString();

                    model_product_spec_select_priceobj[] product_spec_select_priceobj=gson.fromJson(toJson11,model_product_spec_select_priceobj[].class);

                    List<model_product_spec_select_priceobj> model_product_spec_select_priceobjs = myutill.s_arraytolist(product_spec_select_priceobj);
                    current_product.product_spec_select_priceobj = model_product_spec_select_priceobjs;
                    drawprospec();
                } catch (Exception e) {
                    {
                        //发送日志到php服务器
                        exceptionlog.sendloagtophp(e,url,requesparams, object.toString());
                    }
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                    return;
                }
                isloadcompleted = true;
            }

        }, new query_fail() {
            @Override
            public void onRespone(String result, int errorcode) {
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String url,RequestParams requesparams) {
                hideLoadingToast(ctx);
                //发送日志到php服务器
                exceptionlog.sendloagtophp(e,url,requesparams, "好像不用记录" );
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });


    }

    /**
     * Draws the horizontal option strip, for multi-option products only. Each priced option gets a
     * row with two states: pp1 is the selected look and pp2 the unselected one. Tapping either
     * state selects that option through docheckinitspec.
     */
    private void drawprospec() {
        if (current_product.hasoption == 1){
            scrolloptions.setVisibility(View.VISIBLE);

            datetimexxrr.removeAllViews();

            for (int i =0;i<current_product.product_spec_select_priceobj.size();i++){
                final model_product_spec_select_priceobj priceobj = current_product.product_spec_select_priceobj.get(i);
                if (i ==0){
                    // Preselects the first option without touching row visibility. ischange is
                    // false, so the null logView is never read. If that option has no stock,
                    // docheckinitspec returns and nothing is preselected.
                    docheckinitspec(null,priceobj,false);
                }
                final LinearLayout logView = (LinearLayout) View.inflate(front_product_detail.this, R.layout.zfront_product_options, null);

                RelativeLayout pp1 = logView.findViewById(R.id.pp1);
                RelativeLayout pp2 = logView.findViewById(R.id.pp2);

                pp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        docheckinitspec(logView,priceobj,true);
                    }
                });
                pp2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        docheckinitspec(logView,priceobj,true);
                    }
                });



                TextView optionname1 = (TextView ) logView.findViewById(R.id.optionname1);
                TextView priceshow1 = (TextView ) logView.findViewById(R.id.priceshow1);


                TextView optionname2 = (TextView )  logView.findViewById(R.id.optionname2);
                TextView priceshow2 = (TextView ) logView.findViewById(R.id.priceshow2);


                optionname2.setText(""+priceobj.title);
                optionname1.setText(""+priceobj.title);
                priceshow1.setText(priceobj.marketprice+"元");
                priceshow2.setText(priceobj.marketprice+"元");
                // Only the first row starts in the pp1 state, matching the preselection above.
                if (i == 0){
                    pp1.setVisibility(View.VISIBLE);
                    pp2.setVisibility(View.GONE);
                }else {
                    pp1.setVisibility(View.GONE);
                    pp2.setVisibility(View.VISIBLE);
                }

                datetimexxrr.addView(logView);
            }
        }
    }

    /**
     * 时时查询存库与价格
     * @param view
     */
    public void checkproductprice(final View view) {
        // First it highlights the tapped button and resets the rest of its row: mystyleadqqred is
        // the selected style and mystyleadqq the plain one. Then it turns the chosen IDs into a
        // sorted "_"-joined key and looks it up among the priced options to update the found flag,
        // option ID, stock, quantity and price label. If nothing matches, only isfoundspec is
        // reset, and the previous option ID and stock stay.
        if (view instanceof zzz_front_spec_button) {
            //需要遍历所有
            zzz_front_spec_button myviews = (zzz_front_spec_button) view;
            for (int i = 0; i < myviews.parentview.getChildCount(); i++) {
                View childAtforspec = myviews.parentview.getChildAt(i);
                if (childAtforspec instanceof zzz_front_spec_button) {
                    zzz_front_spec_button childdata = (zzz_front_spec_button) childAtforspec;
                    childdata.findViewById(R.id.mystyleadqqred).setVisibility(View.INVISIBLE);
                    childdata.findViewById(R.id.mystyleadqq).setVisibility(View.VISIBLE);
                }
            }

            myviews.findViewById(R.id.mystyleadqq).setVisibility(View.INVISIBLE);
            myviews.findViewById(R.id.mystyleadqqred).setVisibility(View.VISIBLE);
        }

            // 取出已选规格的id
            List<Integer> keys = new ArrayList<Integer>();
            // Keys are parsed as integers so that the sort below is numeric. A key that is not a
            // number is reported and left out of the combination.
            for (Map.Entry<String, String> entry : speccompose.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                try {
                    Integer valuenow = Integer.valueOf(key);
                    keys.add(valuenow);
                } catch (NumberFormatException e) {
                    exceptionlog.sendexception(e);
                    myutill.global_alert_json_data_error(this, e);
                }

            }
            // 拼接成排序后的规格串
            String savessinddata = "";

            // The sort makes the string independent of click order. Example: keys "21" and "12"
            // become [12, 21], which is joined to "12_21". An empty selection yields "", which
            // matches only an option whose specs is also empty.
            Collections.sort(keys);
            for (int i =0;i<keys.size();i++){
                String viewtwo = String.valueOf(keys.get(i));
                if (i!=keys.size()-1) {
                    savessinddata = savessinddata+(viewtwo+"_") ;
                }else {
                    savessinddata = savessinddata+(viewtwo) ;
                }

            }
            isfoundspec = false;
            for (int i =  0;i<current_product.product_spec_select_priceobj.size();i++){
                final model_product_spec_select_priceobj priceobj = current_product.product_spec_select_priceobj.get(i);
                if (priceobj.specs.equals(savessinddata)){
                    final String product_price = priceobj.marketprice;
                    // The first option whose specs string equals the joined key wins, and the loop
                    // breaks there.
                    isfoundspec = true;
                    //有子记录选择数量，找到当前的子记录 规格
                    currentspeid = priceobj.id;
                    //需要显示库存可用数量，找到规格的id
                    currentspeidstock = priceobj.stock;
                    //库存可用时，数量不超过库存
                    if (priceobj.stock>0){
                        // With stock available, the quantity is cut down to the stock. Example:
                        // quantity 5 with stock 2 gives 2, written back into the field. A stock of
                        // 0 leaves the quantity as it is and shows an out-of-stock toast.
                        if (mCartCount>currentspeidstock){
                            mCartCount = currentspeidstock;
                            EditText cartcount_ns = (EditText) allcotainer.findViewById(R.id.cartcount_ns);;
                            cartcount_ns.setText(""+String.valueOf(mCartCount));
                        }
                    }
                    TextView textpricespec = (TextView) allcotainer.findViewById(R.id.textpricespec);
                    if (priceobj.stock == 0){
                        showToast("商品的库存不足!");
                    }
                    textpricespec.setText("价格:"+product_price);
                    break;
                }
            }
    }

    /**
     * Single click handler for the page's buttons, dispatched on view ID. Nothing runs until the
     * spec sheet has finished building, because most branches use current_product or allcotainer.
     */
    public void onButtonClick(View v) {
        if (!isloadcompleted){
            showToast("加载中..."); return;
        }
        switch (v.getId()) {
            // Marks the sheet as opened for adding to the cart. A logged-out user is sent to
            // login. Otherwise the sheet is shown, with the same steps for products with and
            // without options.
            case R.id.addtocartnows:
            {
              isaddcart_action = true;
                if (!myapplication.getInstance().is_logined_front) {
                    showToastUnLogin();
                    //未登录跳转登录页面
                    toLoginPagewithreturnrefresh();
                }else{
                    //登录了的时候就需要弹出来这个界面啊
                    if (current_product.hasoption == 0){
                        TextView sureselectspecnow = (TextView) allcotainer.findViewById(R.id.sureselectspecnow);
                        sureselectspecnow.setText("确定");
                        allcotainer.setVisibility(View.VISIBLE);
                        toshow = true;
                        visibileanimation();
                    }else {
                        TextView sureselectspecnow = (TextView) allcotainer.findViewById(R.id.sureselectspecnow);
                        sureselectspecnow.setText("确定");
                        allcotainer.setVisibility(View.VISIBLE);
                        toshow = true;
                        visibileanimation();
                    }
                }
            }
            break;
            // Tapping the contact overlay hides it. iscontactshow is not changed here.
            case R.id.doshowdailog:
                doshowdailog.setVisibility(View.GONE);
                break;
            case R.id.callnow:
            {
                // The dial intent needs the phone permission. It is requested when missing, and
                // callnow runs only when all requested permissions are granted.
                if (XXPermissions.isGranted(this, Permission.CALL_PHONE)) {
                    callnow();
                }else {
                    final front_product_detail self = this;
                    XXPermissions.with(this)
                            .permission(Permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        callnow();
                                        showToast("已授权");
                                    } else {
                                        showToast("获取部分权限成功，但部分权限未正常授予");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A permanent denial opens the app's system permission page,
                                    // since the system will no longer show the request dialog.
                                    if (never) {
                                        showToast("被永久拒绝授权，请手动授予播打电话权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity((Context) self, permissions);
                                    } else {
                                        showToast("获取打电话权限失败");
                                    }
                                }
                            });
                }
            }
                break;
            case R.id.docollectpro_zzz:
            {
                //收藏
                docollectproductnow();
            }
                break;
            // The message and more-comments screens both receive the whole product as an intent
            // extra.
            case R.id.domessage:
                Intent intent = new Intent(this, front_product_detail_leave_message_.class);
                intent.putExtra("product", current_product);
                startActivity(intent);
                break;
            case R.id.shopdcsxx:
                aaa_linkparse.gotolinksearchmerchant(this,current_product.merchid);
                break;
            case R.id.seemorecomments:
                Intent intent1 = new Intent(this, front_product_detail_comment_more_.class);
                intent1.putExtra("product", current_product);
                startActivity(intent1);
                break;
            // Marks the sheet as buy-now, which doaddtocart turns into the confirm-order screen.
            // For a product without options, the option detail area inside the sheet is hidden.
            case R.id.product_cart_btn_zzzxx:
                isaddcart_action = false;
                if (!myapplication.getInstance().is_logined_front) {
                    showToastUnLogin();
                    //未登录跳转登录页面
                    toLoginPagewithreturnrefresh();
                }else{
                    if (current_product.hasoption == 0){
                        optonsspecdetialview.setVisibility(View.INVISIBLE);
                        allcotainer.setVisibility(View.VISIBLE);
                        toshow = true;
                        visibileanimation();
                    }else {
                        TextView sureselectspecnow = (TextView) allcotainer.findViewById(R.id.sureselectspecnow);
                        sureselectspecnow.setText("确定");
                        allcotainer.setVisibility(View.VISIBLE);
                        toshow = true;
                        visibileanimation();
                    }

                }
                break;
            case  R.id.freecouponnow:
                dogetfreecoupon();
                break;
            // Toggles the contact overlay, only when the product has a merchant ID of 0 or above.
            // iscontactshow tracks the state between taps.
            case R.id.showcontatctmethodxx:
            {
                // 展示联系商家的方式
                if (current_product.merchid>=0){
                    if (!iscontactshow){
                        iscontactshow = true;
                        doshowdailog.setVisibility(View.VISIBLE);
                    }else {
                        iscontactshow = false;
                        doshowdailog.setVisibility(View.GONE);
                    }
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the coupon panel with one row per coupon on first use only. Later calls reuse it.
     * Each call rebinds the close button and slides the panel in.
     */
    private void dogetfreecoupon() {
        if (allfreecotainer == null){
            allfreecotainer = (FrameLayout) View.inflate(this, R.layout.front_product_detail_getfreecoupon, null);
            xxrcouponfreecotiner.addView(allfreecotainer);
            LinearLayout showcouponlistdata = allfreecotainer.findViewById(R.id.showcouponlistdata);
            opacitylayerforcoupon= allfreecotainer.findViewById(R.id.opacitylayerforcoupon);
            showcouponlistdata.removeAllViews();
            // Only reached from the coupon button, which domydatacomplete hides when coupons is
            // null.
            for (int i =0;i<current_product.coupons.size();i++){
                LinearLayout  zzzz = (LinearLayout ) View.inflate(this, R.layout.front_freecoupondata, null);
                final model_product_detail_coupons coupon = current_product.coupons.get(i);
                String valuenow = "";
                // The amount label is built from an optional currency prefix, the value and an
                // optional discount unit suffix. Example: backpre true, backmoney 10 and a
                // backtype other than "1" give "¥10". backtype "1" with 8.5 gives 8.5 followed by
                // the discount unit.
                if (coupon.backpre){
                    valuenow = "¥";
                }
                String typenow = "";
                if ("1".equals(coupon.backtype)){
                    typenow = "折"; //后面的单位
                }
                //可已领取
                TextView tpricexx = zzzz.findViewById(R.id.tpricexx);
                tpricexx.setText(valuenow+coupon.backmoney+typenow);
                TextView dogetcpxr = zzzz.findViewById(R.id.dogetcpxr);
                TextView timestrxxxx = zzzz.findViewById(R.id.timestrxxxx);

                TextView couponnamejjjjr = zzzz.findViewById(R.id.couponnamejjjjr);
                couponnamejjjjr.setText(""+coupon.couponname);
                timestrxxxx.setText(""+coupon.timestr);
                dogetcpxr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitdata(coupon);
                    }
                });
                showcouponlistdata.addView(zzzz);
            }

        }//可以重复打开哈
        showanimatelayercoupon= allfreecotainer.findViewById(R.id.showanimatelayercoupon);
        ImageView closelayernow22 = (ImageView) allfreecotainer.findViewById(R.id.closelayernow22);
        closelayernow22.setOnClickListener(new View.OnClickListener(){
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                toshowcoupon = false;
                visibileanimationforcoupon();
            }
        });
        // The direction flag and container visibility are set before animating, so the first frame
        // starts from the bottom edge.
        toshowcoupon = true;
        xxrcouponfreecotiner.setVisibility(View.VISIBLE);
        visibileanimationforcoupon();
    }

    /**
     * Posts a claim for one coupon ID. On success the panel slides away and a toast confirms. A
     * server-side failure shows the returned text in a dialog, and a transport failure shows it as
     * a toast.
     */
    public void submitdata( final model_product_detail_coupons coupon){
        RequestParams params = new RequestParams();
        params.put("id",coupon.id);
        params.put("comefrom", "wxapp");
        final front_product_detail ctx = this;
        final String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.pay_coupon";

        query.dopostapplydialog(this, params, url, new query_json_dialog() {
            @Override
            public void onRespone(String result, JSONObject object, querysttaus statu,String url, RequestParams requesparams) {
                if (statu == querysttaus.success){
                    //关闭领取优惠券的窗口
                    toshowcoupon = false;
                    visibileanimationforcoupon();

                    showToast("领取成功");
                }
                if (statu ==  querysttaus.fail){
                    if (myutill.isvalidcontext(ctx)){
                        zfront_commondialog creondialog = new zfront_commondialog(ctx, "提示", result);
                        creondialog.addCancelButton("取消");
                        creondialog.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int errorcode) {
                mytoast.showToast(ctx, message);
            }
        } , new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String url,RequestParams requesparams) {
                hideLoadingToast(ctx);
                //发送日志到php服务器
                exceptionlog.sendloagtophp(e,url,requesparams, "好像不用记录" );
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }



    /**
     * The direction of the next coupon animation: true slides the panel in, false slides it out.
     * visibileanimationforcoupon flips it when each animation ends.
     */
    private boolean toshowcoupon = true;




    /**
     * Slides the coupon panel by animating an int from 0 to half the screen height over 300 ms and
     * moving the panel's top margin on every frame, while the dim layer fades alongside. Example
     * with screenheight 1600: top is 800, so showing moves the margin from 1600 to 800, and hiding
     * moves it from 800 to 1600. At the end, showing flips the flag to false, and hiding makes the
     * container invisible and flips the flag back to true.
     */
    public void visibileanimationforcoupon(){
        final int old = 0;                   //初始position值
        final int top = screenheight/2;      //最终position值

        final  FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, top);
        if (toshowcoupon){
            // Places the panel at its starting edge before the first frame: off-screen below when
            // showing, at the half-height position when hiding.
            layoutParams.setMargins(0, screenheight, 0, 0);
        }else{
            layoutParams.setMargins(0,top, 0, 0);
        }

        showanimatelayercoupon.setLayoutParams(layoutParams);
        showanimatelayercoupon.requestLayout();

        // Detaches the previous animator's frame listener so an earlier run no longer moves the
        // same panel.
        if (myvalueanimateforcoupon != null){
            myvalueanimateforcoupon.removeAllUpdateListeners();
        }
        myvalueanimateforcoupon = ObjectAnimator.ofInt(this, "showtop", old, top);

        myvalueanimateforcoupon.removeAllUpdateListeners();
        myvalueanimateforcoupon.setDuration(300);
        myvalueanimateforcoupon.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
        myvalueanimateforcoupon.setRepeatCount(0);                        //设置动画重复次数
        myvalueanimateforcoupon.setRepeatMode(ValueAnimator.RESTART);
        myvalueanimateforcoupon.start();
        changeAlphaforcoupon();
        myvalueanimateforcoupon.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (toshowcoupon){
                    toshowcoupon = false;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, top);
                    layoutParams.setMargins(0,screenheight- top, 0, 0);
                        showanimatelayercoupon.setLayoutParams(layoutParams);
                }else {
                    xxrcouponfreecotiner.setVisibility(View.INVISIBLE);
                    toshowcoupon = true;
                }}
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The logged value is the panel height in pixels.
        logutill.info("applog---elementheigh", "" + top);
        myvalueanimateforcoupon.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int cursent = (int) animation.getAnimatedValue();
                if (toshowcoupon){
                    layoutParams.setMargins(0, screenheight - cursent, 0, 0);
                    showanimatelayercoupon.setLayoutParams(layoutParams);
                }

                if (!toshowcoupon){
                    layoutParams.setMargins(0, top+cursent, 0, 0);
                    showanimatelayercoupon.setLayoutParams(layoutParams);
                }


            }
        });
    }


    /**
     * The login screen is told to come back here, and request code 1814 ties the result to
     * onActivityResult.
     */
    private void toLoginPagewithreturnrefresh() {
        Intent intent = new Intent(this, front_zmember_login_.class);
        intent.putExtra("needreturn", "yes");
        startActivityForResult(intent,1814);
    }

    /**
     * Any return from login, whatever the result code, reloads the whole detail, so
     * login-dependent fields such as the favourite state are refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录返回后刷新商品详情
        if (requestCode == 1814){
            getProductDetails();
        }
    }


    /**
     * Dials the merchant's number when the product has a merchant ID above 0, and otherwise the
     * app-wide service number. ACTION_CALL places the call directly, which is why onButtonClick
     * checks the phone permission first. Failures are only logged.
     */
    public void callnow(){

        if(current_product.merchid >0) {

            String merchmobile = current_product.merchmobile;
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + merchmobile);
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                exceptionlog.sendexception(e);
            }
        }else {
            String servicephone = myapplication.getInstance().sysdata.servicephone;
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + servicephone);
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                exceptionlog.sendexception(e);
            }
        }
    }


    /**
     * isfavorite is a string, and only the exact value "true" shows the liked icon.
     */
    private void doisfav() {
        if ("true".equals(current_product.isfavorite)) {
            //收藏还要取消
            favzzr.setImageResource(R.drawable.product_like);
        } else {
            favzzr.setImageResource(R.drawable.zz_aa_86);
        }
    }



    /**
     * Posts the opposite of the current favourite state: "0" when it is currently "true", "1"
     * otherwise. The returned boolean becomes the new string state, and the icon is redrawn.
     * Returns early while no product is loaded.
     */
    private void docollectproductnow() {
        if (current_product == null){
            return;
        }
        String url = "http://shop.example/app/ewei_shopv2_api.php?i=3&r=member.favorite.toggle&comefrom=wxapp&id=" + current_product.id;
        RequestParams requestParams = new RequestParams();
        if ("true".equals(current_product.isfavorite)){
            requestParams.put("isfavorite","0");
        }else {
            requestParams.put("isfavorite","1");
        }
        final front_product_detail ctx = this;
        query.dopostapplydialog(this, requestParams, url, new query_json_dialog() {
            @Override
            public void onRespone(String result, JSONObject object, querysttaus statu,String url, RequestParams requesparams) {
                if (statu == querysttaus.success){
                    try {
                        Gson gson = new Gson();
                        model_favresult model_paystatus = gson.fromJson(object.toString(), model_favresult.class);
                        if (model_paystatus.isfavorite){
                            current_product.isfavorite = "true";
                        }
                        if (!model_paystatus.isfavorite){
                            current_product.isfavorite = "false";
                        }
                        doisfav();
                    }catch (Exception e)  {
                        exceptionlog.sendexception(e);
                        e.printStackTrace();
                    }
                }
                if (statu ==  querysttaus.fail){
                    if (myutill.isvalidcontext(ctx)){
                        zfront_commondialog creondialog = new zfront_commondialog(ctx, "提示", result);
                        creondialog.addCancelButton("取消");
                        creondialog.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int errorcode) {
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String url,RequestParams requesparams) {
                hideLoadingToast(ctx);
                //发送日志到php服务器
                exceptionlog.sendloagtophp(e,url,requesparams, "好像不用记录" );
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }



    /*
     * 商品详情各项数据的拼接
     * */
    public void domydatacomplete() {
        // Binds every text section from current_product: title, prices, shipping, activities,
        // sales and stock, region, buyability, tag chips, coupon chips and the HTML body. It runs
        // inside the detail callback's try, so any exception here is reported there.
        refreshGalleryViewData();
        if (current_product!=null){
            titlebaxs.settitle(""+current_product.title);
            productname.setText(""+current_product.title);
            subtitles.setText(""+current_product.subtitle);
            details_orignal_price_txtv.setText("￥"+current_product.marketprice);
            details_now_price_txtv.setText("¥"+ current_product.marketprice);
            // 聚合的价格
            if (current_product.hasoption == 1){
                // Products with options show a "¥min ~ max" range instead of the single market
                // price.
                String minandmax= "¥"+current_product.minprice
                        +" ~ "+current_product.maxprice;
                details_now_price_txtv.setText(minandmax);
            }
            dispatchfeecotainer.setVisibility(View.VISIBLE);
            // Shipping text rules. When isverify is 2, the price is shown with a currency sign.
            // Otherwise a price of "0" shows the free-shipping label when activity.postfree.goods
            // is true, shows "0" when there is no activity, and leaves the text untouched
            // otherwise. Any other price is shown as is. A null dispatchprice throws.
            if (current_product.isverify != 2){
                if (current_product.dispatchprice.equals("0")){
                    if (current_product.activity != null) {
                        if (current_product.activity.postfree != null) {
                            if (current_product.activity.postfree.goods) {
                                dispatchfeeshow.setText("包邮");
                            } else {
                            }
                        }
                    }else {
                        dispatchfeeshow.setText(""+current_product.dispatchprice);
                    }
                }else{
                    dispatchfeeshow.setText(""+current_product.dispatchprice);
                }
            }else{
                dispatchfeeshow.setText("￥"+current_product.dispatchprice);
            }

            baoyoucotainer.setVisibility(View.GONE);
            manjiancotainer.setVisibility(View.GONE);
            if (current_product.activity != null) {
               if (current_product.activity.postfree != null){
                   dispatchactivitycotainer.setVisibility(View.VISIBLE);
                   // Builds the free-shipping line from up to four optional parts in order: scope,
                   // spend threshold (skipped when it is "false"), item count and single-item
                   // price. Example: scope empty, enoughfree "99", num "2" and price empty produce
                   // only the 99 threshold clause and the 2-item clause.
                   String strActivities = current_product.activity.postfree.scope;
                   if (mystring.isEmpty(strActivities)){
                       strActivities = "";
                   }else {
                       strActivities = current_product.activity.postfree.scope + "满";
                   }
                   if (!mystring.isEmpty(current_product.activity.postfree.enoughfree)){
                     if (!current_product.activity.postfree.enoughfree.equals("false")){
                         strActivities = strActivities+"￥"+current_product.activity.postfree.enoughfree+"包邮"+"  ";
                     }
                   }
                   if (!mystring.isEmpty(current_product.activity.postfree.num)){
                       strActivities = strActivities+"单品买"+current_product.activity.postfree.num+"件包邮；"+" ";
                   }
                   if (!mystring.isEmpty(current_product.activity.postfree.price)){
                       strActivities = strActivities+"单品买￥"+current_product.activity.postfree.price+"包邮；";
                   }
                   baoyoucotainer.setVisibility(View.VISIBLE);
                   dispatchactivitytext.setText(strActivities);
               }
               if (current_product.activity.enough != null){
                   dispatchactivitycotainer.setVisibility(View.VISIBLE);
                   // 系统中减满钱的
                   String strActivities = "";
                   // Each enough entry adds one spend/discount pair. Example: enough 100 and money
                   // 10 produce a single clause with 100 and 10.
                   for (int m = 0;m<current_product.activity.enough.size();m++){
                       model_member_productdetail_activity_enouth itemenbo = current_product.activity.enough.get(m);
                       strActivities = strActivities+"全场满"+itemenbo.enough+"立减"+itemenbo.money+"; ";
                   }
                   enoughactivity.setText(strActivities);
                   manjiancotainer.setVisibility(View.VISIBLE);
               }
            }
            if (current_product.showsales){
                showsalecotainer.setVisibility(View.VISIBLE);
                showsaletext.setText(""+current_product.sales);
            }
            if (current_product.showtotal){
                showstockcotainer.setVisibility(View.VISIBLE);
                showstocktext.setText(""+current_product.total);
            }
            // Placeholder province or city values mean no region was set, so the reserved empty
            // text from initSubViews stays.
            if ((current_product.province.equals("请选择省份")) || (current_product.city.equals("请选择城市"))){
                ;
            }else{
                //地区
                showproatregion.setText(current_product.province+""+current_product.city);
            }

        }
        if ("2".equals(current_product.type)){
            addtocartnows.setVisibility(View.GONE);
        }
        // A missing, "0" or "false" canbuy swaps the buy bar for the cannot-buy notice.
        if (current_product.canbuy==null || current_product.canbuy.equals("0") || current_product.canbuy.equals("false")){
            cannotbuty.setVisibility(View.VISIBLE);
            buyctssr.setVisibility(View.GONE);
        }

        imageshowlisttts.removeAllViews();
        // This first tag view is inflated every time but added only when seven is 1.
        LinearLayout lst = (LinearLayout) View.inflate(this, R.layout.front_product_tags, null) ;
        if (current_product.seven == 1){
            alllabels.setVisibility(View.VISIBLE);
            TextView tagtext = (TextView) lst.findViewById(R.id.tagtext);
            tagtext.setText("7天无理由退换");
            imageshowlisttts.addView(lst);
        }
        if (current_product.repair == 1){
            alllabels.setVisibility(View.VISIBLE);
            LinearLayout lst2 = (LinearLayout) View.inflate(this, R.layout.front_product_tags, null) ;
            TextView tagtext = (TextView) lst2.findViewById(R.id.tagtext);
            tagtext.setText("保修");
            imageshowlisttts.addView(lst2);
        }
        if (current_product.quality == 1){
            alllabels.setVisibility(View.VISIBLE);
            LinearLayout lst3 = (LinearLayout) View.inflate(this, R.layout.front_product_tags, null) ;
            TextView tagtext = (TextView) lst3.findViewById(R.id.tagtext);
            tagtext.setText("正品保证");
            imageshowlisttts.addView(lst3);
        }

        if (current_product.labelname != null) {
            for (int mm = 0; mm < current_product.labelname.size(); mm++) {
                // Server labels that repeat one of the three built-in tags are skipped, so no chip
                // appears twice.
                if (!(current_product.labelname.get(mm).equals("7天无理由退换"))
                        && !(current_product.labelname.get(mm).equals("保修"))
                        && !(current_product.labelname.get(mm).equals("正品保证"))
                ){
                    alllabels.setVisibility(View.VISIBLE);
                    LinearLayout lst20 = (LinearLayout) View.inflate(this, R.layout.front_product_tags, null) ;
                    TextView tagtext = (TextView) lst20.findViewById(R.id.tagtext);
                    tagtext.setText(""+current_product.labelname.get(mm));
                    imageshowlisttts.addView(lst20);
                }
            }
        }

        // Coupon chips use the same prefix and suffix rules as the coupon panel. A null list hides
        // the coupon button, while an empty list leaves it showing with no chips.
        if (current_product.coupons != null){
            dynamicfreecoupon.removeAllViews();
            for (int i =0;i<current_product.coupons.size();i++){
                final model_product_detail_coupons coupon = current_product.coupons.get(i);
                String valuenow = "";
                if (coupon.backpre){
                    valuenow = "¥";
                }
                String typenow = "";
                if ("1".equals(coupon.backtype)){
                    typenow = "折"; //后面的单位
                }
                LinearLayout lst30 = (LinearLayout) View.inflate(this, R.layout.front_product_freecoupon, null) ;
                TextView tagtext = (TextView) lst30.findViewById(R.id.tagtext);
                tagtext.setText(valuenow+coupon.backmoney+typenow);
                dynamicfreecoupon.addView(lst30);
            }
        }else {
            freecouponnow.setVisibility(View.GONE);
        }
        loadurlversion2();
    }

    public void loadurlversion1() {
    }

    /**
     * The web view proxy is created and attached once. Each later call only reloads the HTML
     * content into it.
     */
    public void loadurlversion2() {
        if (mGoodsWebViewProxy == null){
            mGoodsWebViewProxy = new GoodsWebViewProxy();
            mGoodsWebViewProxy.initView(this);
            myhtmlcotainer.addView(mGoodsWebViewProxy.mWebView);
        }
        mGoodsWebViewProxy.loadHtml(current_product.content);
    }

    public void onDataLoadFinish() {
        refreshGalleryViewData();
    }

    /**
     * Called by the version-1 gallery when the page changes, to update the one-based counter.
     */
    @Override
    public void page(int index) {
        galleryIndex = index;    //当前图片索引
        refreshGalleryViewData();
    }


    @Override
    public void doimagework() {
        super.doimagework();
                // Copies the thumb URLs and feeds the carousel chosen by imageuserversion. Without
                // thumbs no carousel is built, and any exception is only logged.
                List<String> mImageDatas = new ArrayList<>();
                //轮播图
        if (current_product.thumbs != null){
            try {
                for(int i=0;i<current_product.thumbs.size();i++){
                    mImageDatas.add(current_product.thumbs.get(i));
                }
                // Wraps each URL as a banner item with an empty link and text. The lifecycle
                // observer ties the banner's auto-play to this activity.
                if (imageuserversion == 2){
                    List<startadvdata_data> goodslist = new ArrayList<startadvdata_data>();
                    for (String mimage:mImageDatas) {
                        startadvdata_data startadvdata_data = new startadvdata_data();
                        startadvdata_data.imgurl = mimage;
                        startadvdata_data.linkurl = "";
                        startadvdata_data.text = "";
                        goodslist.add(startadvdata_data);
                    }
                    //适配器
                    mymimageadapter mymimageadapters = new mymimageadapter(goodslist);
                    mynewbanner.setAdapter(mymimageadapters);
                    mynewbanner.addBannerLifecycleObserver(this);
                    mynewbanner.setIndicator(new CircleIndicator(this));
                    mynewbanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            startadvdata_data startadv = (startadvdata_data) data;
                            int click = startadv.click;
                        }
                    });
                }
                // The version-1 path builds pages and restarts the counter at the first image.
                if (imageuserversion == 1){
                    //实例化自定义轮播图控件去
                    buildProductGallery(mImageDatas);
                    gallerySize = mImageDatas.size();
                    galleryIndex = 0;
                    refreshGalleryViewData();
                }
            }catch (Exception e){
                exceptionlog.sendexception(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: galleryIndex 0 with gallerySize 4 shows "1/4". Does nothing for version 2.
     */
    private void refreshGalleryViewData(){
        if (imageuserversion == 1){
            String str = (galleryIndex+1) + "/" + gallerySize;
            pageindexTxtv.setText(""+str);
        }
    }


    public void loadCartCount() {

        myshopcartmanager.getInstance(this).getShopCount();

    }

    /**
     * Matches only the cart-change action registered in onCreate and refreshes the cart count
     * through myshopcartmanager.
     */
    class ShopCartChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.melvomex.tpshop.shoprcart_change")) {
                loadCartCount();//监听到购物车数量变化重新获取一下
            }
        }
    }
    /**
     * Here the parameter named current_product is the list of image URLs from one comment, not the
     * product. Both the clicked URL and the list are normalised through myutill before comparing.
     * The preview opens at the matching index, or at 0 if none matches.
     */
    @Override
    public void showimg(String thumbnow ,List<String> current_product) {
        mThumbViewInfoList.clear();
        thumbnow = myutill.qimage(thumbnow);

        List<String> temList = myutill.qimagebatch(current_product);//批量设置图片优化
        int currindex = 0;
        for (int i = 0; i < temList.size(); i++) {
        zimageprevinfo vinfo = new zimageprevinfo(temList.get(i));
        mThumbViewInfoList.add(vinfo);
        if (thumbnow.equals(temList.get(i))) {
        currindex = i;
        }
        }
        GPreviewBuilder.from(this)
        .setData(mThumbViewInfoList)
        .setCurrentIndex(currindex)
        .isDisableDrag(true, 0.6f)
        .setType(GPreviewBuilder.IndicatorType.Number)
        .start();//启动
    }

    /**
     * Reused by every showimg call, which clears it first.
     */
    private ArrayList<zimageprevinfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Adds one full-width, 300 dp high, centre-cropped page per image URL. A null or empty list
     * leaves the gallery untouched. Images load through Glide only under the same flags used for
     * the sheet thumbnail.
     */
    private void buildProductGallery(List<String> mImageDatas) {
        if (mImageDatas == null || mImageDatas.size() < 1) {
            return;
        }
        //设置轮播图
        banner_lyaout.removeAllViews();
        //轮播图高度固定，300dp
        int dp300 = Float.valueOf(getResources().getDimension(R.dimen.dp_300)).intValue();
        //宽度的像素
        DisplayMetrics dm = myapplication.getInstance().getDisplayMetrics();
        //设置视图轮播图
        for (int i = 0; i < mImageDatas.size(); i++) {
            String imageurl = mImageDatas.get(i);

            ImageView view = new ImageView(front_product_detail.this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dm.widthPixels, dp300);//图片宽度了
            view.setLayoutParams(lp);
            if (constants.showremoteimage) {
                if (myutill.isvalidcontext(this)) {
                    if (!mystring.isEmpty(imageurl)) {
                        Glide.with(this).load(myutill.qimage(imageurl)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
                    }
                }
            }
            banner_slayout.addPage(view);
        }
    }

    /**
     * Buy-now (isaddcart_action false) opens the confirm-order screen with the product ID, the
     * typed quantity and the chosen option ID ("0" when none). Add-to-cart instead posts the same
     * three values to the cart endpoint and hides the sheet on success.
     */
    private void doaddtocart() {

        if (!isaddcart_action){
            Intent intent = new Intent(this, front_confirm_order_.class);
            intent.putExtra("directbuy",true);
            intent.putExtra("id", String.valueOf(current_product.id));
            EditText cartcount_ns = allcotainer.findViewById(R.id.cartcount_ns);
            intent.putExtra("total",cartcount_ns.getText().toString());//购买数量
            intent.putExtra("optionid",String.valueOf(currentspeid));
            intent.putExtra("selectDate","undefined");
            startActivity(intent);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",current_product.id);
        requestParams.put("optionid",String.valueOf(currentspeid));
        EditText cartcount_ns = (EditText) allcotainer.findViewById(R.id.cartcount_ns);
        requestParams.put("total",cartcount_ns.getText().toString());//购买数量
        requestParams.put("isdirectorysetnumberandroid","yes");
        requestParams.put("diyformdata","false");
        final front_product_detail ctx = this;
        query.dopost(this, requestParams, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=member.cart.add", new query_json() {
            @Override
            public void onRespone(String result, JSONObject object,String url, RequestParams requesparams) {
                hideLoadingToast(ctx);
                try {
                        showToast("加入成功");
                        allcotainer.setVisibility(View.INVISIBLE);
                        if (isaddcart_action){

                        }
                } catch (Exception e) {
                    {
                        //发送日志到php服务器
                        exceptionlog.sendloagtophp(e,url,requesparams, object.toString());
                    }
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }

        }, new query_fail() {
            @Override
            public void onRespone(String result, int errorcode) {
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String url,RequestParams requesparams) {
                hideLoadingToast(ctx);
                //发送日志到php服务器
                exceptionlog.sendloagtophp(e,url,requesparams, "好像不用记录" );
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }
    /**
     * Sizes the sheet panel to half the display height, pinned to the bottom, and starts the
     * dim-layer fade for the current toshow state.
     */
    private void dosomewordbefore() {
        sepcallxrrs = allcotainer.findViewById(R.id.sepcallxrrs);
        sepcallxrrs.getHeight();
        //这里不在使用得了
        int sepcallxrrsheight = getApplicationContext().getResources().getDisplayMetrics().heightPixels/2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,sepcallxrrsheight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0,0,0,0);
        params.setMarginEnd(0);
        sepcallxrrs.setLayoutParams(params);
        sepcallxrrs.requestLayout();
        //改变透明图层的透明度
        changeAlpha();
    }

    private RelativeLayout opacitylayer;
    private RelativeLayout sepcall;
    private RelativeLayout sepcallxrrs;
    private RelativeLayout opacitylayerforcoupon;
    RelativeLayout showanimatelayercoupon;

    /**
     * The view's alpha is reset to 1 so that only the animation sets the visible dimming: 0 to 0.3
     * when showing and 0.3 to 0 when hiding, over 250 ms. fillAfter keeps the end value.
     */
    public void changeAlphaforcoupon(){
        if (toshowcoupon) {
            opacitylayerforcoupon.setAlpha(1.0f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.3f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(250);
            opacitylayerforcoupon.startAnimation(alphaAnimation);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f,0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(250);
            opacitylayerforcoupon.startAnimation(alphaAnimation);
        }
    }



    /**
     * The same fade as changeAlphaforcoupon, applied to the spec sheet's dim layer and driven by
     * toshow.
     */
    public void changeAlpha(){
        if (toshow) {
            opacitylayer.setAlpha(1.0f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.3f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(250);
            opacitylayer.startAnimation(alphaAnimation);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f,0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(250);
            opacitylayer.startAnimation(alphaAnimation);
        }
    }

    /**
     * Kept between runs so the next animation can detach the old frame listener.
     */
    private ValueAnimator myvalueanimate;

    private ValueAnimator myvalueanimateforcoupon;

    /**
     * The direction of the next spec-sheet animation: true slides in, false slides out. It is
     * flipped when each animation ends.
     */
    private boolean toshow = true;
    RelativeLayout showanimatelayer;

    /**
     * Slides the spec sheet like the coupon panel but over 250 ms. Its height is half the screen
     * plus iconmts converted to pixels. Example: screenheight 1600 and density 2 give 30 extra px,
     * so top is 830. Showing moves the margin from 1600 to 770 and ends there. Hiding moves it
     * from 830 to 1660, then makes allcotainer invisible.
     */
    public void visibileanimation(){
        final int iconmtsa = SPCommonUtils.dip2px(this, iconmts);
        final int elementheigh = iconmtsa;     //额外增加的高度
        final int old = 0;                   //初始position值
        final int top = screenheight/2 + elementheigh;      //最终position值

        final  FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, top);
        if (toshow){
            layoutParams.setMargins(0, screenheight, 0, 0);
        }else{
            layoutParams.setMargins(0,top, 0, 0);
        }

        showanimatelayer.setLayoutParams(layoutParams);
        showanimatelayer.requestLayout();

        if (myvalueanimate != null){
            myvalueanimate.removeAllUpdateListeners();
        }
        myvalueanimate = ObjectAnimator.ofInt(this, "showtop", old, top);

        myvalueanimate.removeAllUpdateListeners();
        myvalueanimate.setDuration(250);
        myvalueanimate.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
        myvalueanimate.setRepeatCount(0);                        //设置动画重复次数
        myvalueanimate.setRepeatMode(ValueAnimator.RESTART);
        myvalueanimate.start();
        changeAlpha();
        myvalueanimate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            if (toshow){
                toshow = false;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, top);
                layoutParams.setMargins(0,screenheight- top, 0, 0);
                    showanimatelayer.setLayoutParams(layoutParams);
            }else {
                allcotainer.setVisibility(View.INVISIBLE);
                toshow = true;
            }}
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        myvalueanimate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int cursent = (int) animation.getAnimatedValue();
                if (toshow){
                    layoutParams.setMargins(0, screenheight - cursent, 0, 0);
                    showanimatelayer.setLayoutParams(layoutParams);
                }

                if (!toshow){
                    layoutParams.setMargins(0, top+cursent, 0, 0);
                    showanimatelayer.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void refreshCollectDatta() {

    }

    public void refreshPriceView() {

    }

    public void startupDetailActivity(int position) {

    }


    /**
     * Selects one priced option. An option with stock of 0 or less is ignored. Otherwise it
     * records the option as found, with its ID and stock, and, when ischange is true, switches
     * every strip row to pp2 and the given row to pp1. It then rewrites speccompose from the
     * option's "_"-separated specs and highlights exactly the sheet buttons whose specid is in
     * that list. Example: specs "12_21" selects buttons 12 and 21.
     */
    public void docheckinitspec(LinearLayout logView, final model_product_spec_select_priceobj priceobj, Boolean ischange) {
        if (priceobj.stock<=0){
            return ;
        }
        isfoundspec = true;
        currentspeid = priceobj.id;
        currentspeidstock = priceobj.stock;
        // Rows are reset through the datetimexxrr children, so only one strip row stays in the
        // selected state.
        if (ischange){
            //寻找所有的子view
            for (int i = 0;i<datetimexxrr.getChildCount();i++){
                View sfsfs = datetimexxrr.getChildAt(i);
                if (sfsfs instanceof LinearLayout){
                    LinearLayout sfsfsdd = (LinearLayout) sfsfs;
                    RelativeLayout pp1 = sfsfsdd.findViewById(R.id.pp1);
                    RelativeLayout pp2 = sfsfsdd.findViewById(R.id.pp2);
                    pp1.setVisibility(View.GONE);
                    pp2.setVisibility(View.VISIBLE);
                }
            }

            RelativeLayout pp1 = logView.findViewById(R.id.pp1);
            RelativeLayout pp2 = logView.findViewById(R.id.pp2);
            pp1.setVisibility(View.VISIBLE);
            pp2.setVisibility(View.GONE);
        }


        //突变其它的view
        textpricespec.setText("价格"+priceobj.marketprice);
        // Clearing first makes the sheet's selection mirror this option exactly, so a later tap in
        // checkproductprice builds its key from this set.
        List<String> stringToList = mystring.stringToList(priceobj.specs, "_");
        speccompose.clear();
        for (int m = 0;m<stringToList.size();m++){
            String temdata = stringToList.get(m);

                speccompose.put(temdata, temdata);

        }

        ArrayList<View> viewslist = myutill.getAllChildren(specselectnow);
        for (int k = 0; k < viewslist.size() ; k++) {
            View viewk  = viewslist.get(k);
            if (viewk instanceof zzz_front_spec_button) {
                zzz_front_spec_button buttonk = (zzz_front_spec_button) viewk;
                //没有选择
                buttonk.findViewById(R.id.mystyleadqqred).setVisibility(View.INVISIBLE);
                buttonk.findViewById(R.id.mystyleadqq).setVisibility(View.VISIBLE);
                for (int m = 0;m<stringToList.size();m++){
                    String temdata = stringToList.get(m);
                    if(buttonk.specid.equals(temdata)){
                        buttonk.findViewById(R.id.mystyleadqq).setVisibility(View.INVISIBLE);
                        buttonk.findViewById(R.id.mystyleadqqred).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}

/*
 * Shows the details of one published car, fetched from the server by the id passed in the
 * "goodsID" extra. getProductDetails parses the reply into carobj and then, in order, sets the
 * favourite icon, fills the title, labelled fields, extra tags and HTML body, and builds the image
 * gallery with its page counter. Until that load succeeds, isloadcompleted stays false and
 * onButtonClick ignores taps, so the favourite toggle and phone call only ever see a loaded
 * carobj. The favourite toggle posts the wanted state and flips the local flag on success; calling
 * asks for CALL_PHONE permission first if needed. A static reference to the latest created
 * instance is exposed through getInstance.
 */
package com.melvomex.tpshop.aafront.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_member_carcot;
import com.melvomex.tpshop.aafront.model.model_member_mypubcar;
import com.melvomex.tpshop.aafront.model.model_member_mypubcar_subdata;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.view.SPPageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class front_zzmypubcar_detail extends front_spbase implements SPPageView.PageListener {

    /**
     * Latest created instance of this screen, cleared in onDestroy only by that same instance.
     */
    private static front_zzmypubcar_detail instance;

    /**
     * Set true only after a reply has been parsed into carobj; gates every button in
     * onButtonClick.
     */
    public boolean isloadcompleted = false;

    ImageView favzzr;//收藏
    RelativeLayout buyctssr;
    public Map<String, String> speccompose = new HashMap<String, String>();
    private int currentspeidstock = 1;

    SPPageView banner_slayout;
    LinearLayout banner_lyaout;
    TextView sometextdddd;
    RelativeLayout specitemcotainer;
    LinearLayout docollectpro_zzz;
    LinearLayout showcontatctmethodxx;
    TextView product_cart_btn_zzzxx;
    TextView callnow;
    front_titlebar titlebaxs;
    private String carid;
    private model_member_mypubcar carobj;
    private RelativeLayout allcotainer = null;

    @Override
    protected void onCreate(Bundle bundle) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_zzmypubcar_detail);
        // Requested before super.onCreate so the no-title feature comes before any content view is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onCreate(bundle);
        Intent intent = getIntent();
        if(intent!=null){
            // With no intent, carid stays null and is sent as-is in the detail request.
            carid = intent.getStringExtra("goodsID");
        }
        instance = this;
    }

    public static front_zzmypubcar_detail getInstance() {
        return instance;
    }


    @Override
    protected void onDestroy() {
        // Clears only if it still refers to this object, so destroying an older screen does not
        // wipe a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        // Empties the tag flow layout and name texts so domydatacomplete adds tags to an empty
        // container.
        imageshowlistttsdddddd.removeAllViews();
        productname.setText("");
        subtitles.setText("");
        titlebaxs.setbackaction(this);
    }

    @Override
    public void initData() {
        getProductDetails();
    }

    @Override
    public void initEvent() {
        banner_slayout.setPageListener(this);
    }

    /**
     * 获取商品详情
     */
    public void getProductDetails() {
        showLoadingToast(this, "");
        // The car id is URI-encoded before being appended as the queryid parameter.
        String requrl = "http://backend.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_mypubcar&queryid=" + Uri.encode(carid);

        final Context ctx = this;
        query.dopost(this, new RequestParams(), requrl, new query_json() {
            @Override
            public void onRespone(String message, JSONObject jo, String finalurl, RequestParams parmas) {
                hideLoadingToast(ctx);
                try {
                    Gson gson = new Gson();
                    // The whole JSON reply is mapped by Gson; only the first entry of mydata is
                    // used.
                    model_member_carcot obj = gson.fromJson(jo.toString(), model_member_carcot.class);
                    // A reply without mydata leaves isloadcompleted false, so buttons keep showing
                    // the loading toast.
                    if (obj.mydata == null) {
                        return;
                    }
                    // An empty mydata list throws here and is handled by the catch below like any
                    // other data error.
                    carobj = obj.mydata.get(0);
                    // Set before the UI steps, so taps work even if a later step throws.
                    isloadcompleted = true;
                    doisfav();
                    // Runs before doimagework, so its counter refresh can show gallerySize 0 (e.g.
                    // "1/0") until doimagework sets the real size.
                    domydatacomplete();
                    doimagework();
                } catch (Exception e) {
                    // Exceptions from parsing and from filling views both land here; the raw reply
                    // is logged with the URL and params.
                    exceptionlog.sendloagtophp(e, finalurl, parmas, jo.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int errorcode) {
                // Network failure only hides the loading toast; the screen stays blank and
                // isloadcompleted stays false.
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String url, RequestParams parmas) {
                exceptionlog.sendloagtophp(e, url, parmas, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }


    public void onButtonClick(View v) {
        // Blocks all actions until carobj is loaded, which the handlers below rely on.
        if (isloadcompleted == false) {
            showToast("加载中 稍后点击");
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.docollectpro_zzz:
                docollectproductnow();
                break;
            case R.id.showcontatctmethodxx:
                dotelphone(this);
                break;
            // Both the contact area and the call view dial the seller; other ids are ignored.
            case R.id.callnow:
                dotelphone(this);
                break;
        }
    }

    private void dotelphone(final Context ctsdd) {
        // An empty seller number stops here, before any permission request.
        if( mystring.isEmpty(carobj.usermobilex)){
            showToast("卖家没有填写联系电话");
            return ;
        }
        // 检查权限
        if (XXPermissions.isGranted(this, Manifest.permission.CALL_PHONE)) {
            callnow();
            return;
        } else {
            // 申请权限
            XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // all is false when only some requested permissions were granted; then no call
                    // is placed.
                    if (all) {
                        callnow();
                        showToast("已授权");
                    } else {
                        showToast("获取部分权限成功，但部分权限未正常授予");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // never means the user chose not to be asked again, so the app's permission
                    // settings page is opened instead.
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予播打电话权限");
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(ctsdd, permissions);
                    } else {
                        showToast("获取打电话权限失败");
                    }
                }
            });
        }
    }

    public  void callnow(){
        try {
            // ACTION_CALL dials directly and needs the CALL_PHONE permission checked in
            // dotelphone.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + carobj.usermobilex);
            intent.setData(data);
            startActivity(intent);
        }catch (Exception e){
            // Failures such as a missing dialer or a revoked permission are reported, not thrown.
            exceptionlog.sendexception(e);
        }
    }


    private void doisfav() {
        // Only the exact string "true" counts as favourite; null or any other value shows the
        // unfavourited icon.
        if ("true".equals(carobj.isfavorite)) {
            favzzr.setImageResource(R.drawable.product_like);
        } else {
            favzzr.setImageResource(R.drawable.zz_aa_86);
        }
    }

    private void docollectproductnow() {

        if (carobj == null) return;
        String requrl = "http://backend.example/app/ewei_shopv2_api.php?i=3&r=member.favorite.toggle&comefrom=wxapp&id=" + Uri.encode(String.valueOf(carobj.id));

        RequestParams reqparam = new RequestParams();
        // Sends the wanted new state: "1" when not favourite yet, "0" when it is.
        if (!"true".equals(carobj.isfavorite)) {
            reqparam.put("isfavorite", "1");
        } else {
            reqparam.put("isfavorite", "0");
        }

        final Context ctx = this;
        query.dopostapplydialog(this, reqparam, requrl, new query_json_dialog() {
            @Override
            public void onRespone(String message, JSONObject jo, querysttaus qs, String finalurl, RequestParams parmas) {
                if (qs == querysttaus.success) {
                    // On success the local flag is flipped instead of reloading, and the icon is
                    // refreshed from it.
                    if (carobj.isfavorite.equals("true")) {
                        carobj.isfavorite = "false";
                    } else {
                        carobj.isfavorite = "true";
                    }
                    doisfav();
                }
                if (qs == querysttaus.fail) {
                    // The error dialog is shown only while the activity context is still usable.
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog dialog = new zfront_commondialog(ctx, "提示", message);
                        dialog.addCancelButton("取消");
                        dialog.show();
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
            public void onParseError(Exception e, String url, RequestParams parmas) {
                exceptionlog.sendloagtophp(e, url, parmas, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }


    TextView tittlefis;
    TextView subtitles;
    TextView productname;
    TextView title_tag1;
    TextView value_tag1;
    TextView title_tag2;
    TextView value_tag2;
    TextView likeTxtv;
    LinearLayout alllabels;
    TextView title_tag3;
    TextView value_tag3;
    FlowLayout imageshowlistttsdddddd;
    HtmlTextView html_text;

    public void domydatacomplete() {
        refreshGalleryViewData();

        // The first four subdata entries fill fixed slots: index 0 gives name and subtitle,
        // indexes 1 to 3 the three tag pairs; concatenation shows a null title or value as the
        // text "null".
        if (0 < carobj.subdata.size()) {
            productname.setText("" + carobj.subdata.get(0).title);
            subtitles.setText("" + carobj.subdata.get(0).value);
        }
        if (1 < carobj.subdata.size()) {
            title_tag1.setText("" + carobj.subdata.get(1).title);
            value_tag1.setText("" + carobj.subdata.get(1).value);
        }
        if (2 < carobj.subdata.size()) {
            title_tag2.setText("" + carobj.subdata.get(2).title);
            value_tag2.setText("" + carobj.subdata.get(2).value);
        }
        if (3 < carobj.subdata.size()) {
            title_tag3.setText("" + carobj.subdata.get(3).title);
            value_tag3.setText("" + carobj.subdata.get(3).value);
        }
        for (int i = 0; i < carobj.subdata.size(); i++) {
            // Entries from index 4 onward become "title:value" tags in the flow layout.
            if (i != 0 && i != 1 && i != 2 && i != 3) {
                model_member_mypubcar_subdata onelabel = carobj.subdata.get(i);
                LinearLayout tagss = (LinearLayout) View.inflate(this, R.layout.front_car_tags, null);
                TextView hello = (TextView) tagss.findViewById(R.id.tagtext);
                hello.setText(onelabel.title + ":" + onelabel.value);
                DisplayMetrics dm = myapplication.getInstance().getDisplayMetrics();
                // Each tag takes half the flow layout's width minus one pixel so two fit per row;
                // e.g. width 1080 gives 539. An unmeasured width of 0 gives -1, the value of
                // MATCH_PARENT.
                int with = imageshowlistttsdddddd.getWidth() / 2;
                with = with - 1;
                tagss.setLayoutParams(new LinearLayout.LayoutParams(with, LinearLayout.LayoutParams.WRAP_CONTENT));
                imageshowlistttsdddddd.addView(tagss);
            }
        }

        // Images referenced in the HTML body are fetched over HTTP into the text view.
        HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(html_text, "", true);
        html_text.setHtml(carobj.xxcontents, imageGetter);


        tittlefis.setText("" + carobj.xxtitle);
    }

    private int galleryIndex;
    private int gallerySize;

    /**
     * Page callback with a zero-based index; page 2 of 5 shows "3/5".
     */
    @Override
    public void page(int page) {
        galleryIndex = page;
        refreshGalleryViewData();
    }

    @Override
    public void doimagework() {
        super.doimagework();
        List<String> allimagelist = new ArrayList<String>();// 所有的图片地址装进去
        // With no thumbs the gallery is left untouched and the counter keeps its previous text.
        if (carobj.thumbs != null) {
            try {
                for (int j = 0; j < carobj.thumbs.size(); j++) {
                    allimagelist.add(carobj.thumbs.get(j));
                }
                buildProductGallery(allimagelist);
                gallerySize = allimagelist.size();
                // Resets to the first page because the gallery was just rebuilt.
                galleryIndex = 0;
                refreshGalleryViewData();
            } catch (Exception e) {
                exceptionlog.sendexception(e);
                e.printStackTrace();
            }
        }
    }


    TextView pageindexTxtv;

    private void refreshGalleryViewData() {
        // Shows the one-based page over the total, e.g. index 0 of 4 gives "1/4".
        String pageData = (galleryIndex + 1) + "/" + gallerySize;
        pageindexTxtv.setText("" + pageData);
    }

    private void buildProductGallery(final List<String> imgUrls) {
        // An empty list returns before clearing, so existing pages stay.
        if (imgUrls == null || imgUrls.size() < 1) {
            return;
        }
        banner_lyaout.removeAllViews();
        // Every page is full screen width wide and dp_300 tall, cropped to fill.
        int defaultImgHeight = Float.valueOf(getResources().getDimension(R.dimen.dp_300)).intValue();
        DisplayMetrics dm = myapplication.getInstance().getDisplayMetrics();
        for (int i = 0; i < imgUrls.size(); i++) {
            String imgUrl = imgUrls.get(i);
            ImageView imageView = new ImageView(this);
            {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, defaultImgHeight);
                imageView.setLayoutParams(params);
            }
            // When remote images are off, the context is gone or the URL is empty, a blank page is
            // still added so the count matches gallerySize.
            if (constants.showremoteimage && myutill.isvalidcontext(this) && mystring.isEmpty(imgUrl) == false) {
                // Disk caching is disabled, so images are downloaded again on each visit; the
                // product_default image shows until loading finishes.
                Glide.with(this).load(myutill.qimage(imgUrl)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            }
            banner_slayout.addPage(imageView);
        }

    }

    public void startupDetailActivity(int i) {
    }

}

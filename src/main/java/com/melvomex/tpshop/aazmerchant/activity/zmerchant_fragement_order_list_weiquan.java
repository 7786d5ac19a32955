/*
 * Shows a merchant the full details of a refund, return or exchange dispute on one order, and lets
 * the merchant open a screen to handle it. The order arrives as a serializable intent extra, and
 * its id is posted to the server. The success callback turns the JSON "result" object into a model
 * with Gson and fills the text views, including labels chosen from the refund type, refund status
 * and payment type codes. It also builds a row of thumbnails that open a zoomable preview through
 * showimg. The handle button starts the handling screen, and a 1809 result from it is passed on to
 * this screen's caller before this screen finishes. The view fields are assigned by the subclass
 * zmerchant_fragement_order_list_weiquan_ once the layout is set.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.zimageprevinfo;
import com.melvomex.tpshop.aaaaglobal.zimageprevloader;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_fragement_order_list_weiquan;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_fragement_order_list_zzact_send;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 维权详情
 */
public class zmerchant_fragement_order_list_weiquan extends merchantbaseactivity{

    /**
     * Bound by zmerchant_fragement_order_list_weiquan_.onViewChanged after setContentView, so they
     * stay null until the layout has been set.
     */
    TextView dingdanbianhao,dingdanjiner,refundtextshow,maijia,weiquanleixing,weiquanyuanying,weiquanshuoming,fukuanshijian,fukuanfangshi,tuikuanprice,tuihuanpoint,weiquanbianhao,handlenowddss;
    LinearLayout kkksl,weiquantupianlist;
    merchant_titlebar titlebarzx;
    private int selectkuaidiindex=0;

    /**
     * The order read from the "model_zmerch_category_order_list" extra; its id keys the request
     * and the whole object is forwarded to the handling screen.
     */
    private model_zmerch_category_order_list mydata;
    private model_zmerchant_fragement_order_list_zzact_send osbjserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_fragement_order_list_weiquan);
        // The window feature has to be requested before content is set; the subclass calls
        // setContentView only after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Registers the loader that GPreviewBuilder uses when showimg opens the image preview.
        ZoomMediaLoader.getInstance().init(new zimageprevloader());
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void initSubViews() {
        titlebarzx.setbackaction(this);

    }

    @Override
    public void initData() {
        // The order is read only when the extra is present.
        if((getIntent()!=null)&&(getIntent().getSerializableExtra("model_zmerch_category_order_list")!=null))
        {
            mydata=(model_zmerch_category_order_list) getIntent().getSerializableExtra("model_zmerch_category_order_list");
        }
        // The request is asynchronous, so the detail views are filled later, in the success
        // callback.
        loadphpdata();

        // A refundstate of 0 hides the handle button, so onButtonClick cannot open the handling
        // screen for that order.
        if(mydata.refundstate==0)
        {
            handlenowddss.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Posts the order id; the three callbacks handle a parsed JSON reply, a failed request and a
     * reply that could not be parsed.
     */
    private void loadphpdata(){
        RequestParams params=new RequestParams();
        params.put("id",mydata.id);
        query.dopost(this, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.refund.androidweiquan", new query_json() {
            @Override
            public void onRespone(String result, JSONObject source, String url, RequestParams param) {
                try{
                    // Only the "result" object is mapped; any exception thrown while reading it or
                    // filling views lands in the catch block below.
                    model_zmerchant_fragement_order_list_weiquan mdata= new Gson().fromJson(source.getJSONObject("result").toString(), model_zmerchant_fragement_order_list_weiquan.class);
                    // The type label comes from the server's r_type collection, looked up with the
                    // refund's rtype.
                    weiquanleixing.setText(""+mdata.r_type.get(mdata.refund.rtype));

                    // For rtype 2, the exchange case in the checks below, the price and points
                    // views keep their layout text.
                    if(mdata.refund.rtype!=2)
                    {
                        tuikuanprice.setText(""+mdata.refund.applyprice);
                        tuihuanpoint.setText(""+mdata.item.deductcredit);
                    }

                    weiquanyuanying.setText(""+mdata.refund.reason);

                    // Clearing first keeps a repeated load from adding the thumbnails a second
                    // time.
                    weiquantupianlist.removeAllViews();
                    if(mdata.refund.imgs!=null) {
                        for (int i=0;i<mdata.refund.imgs.size();i++) {
                            String imageurl = mdata.refund.imgs.get(i);
                            logutill.logaction("actdata",getClass());
                            logutill.logtemplate("templatedata",R.layout.zmerchant_weiquantu);
                            LinearLayout itemlayout = (LinearLayout) View.inflate(zmerchant_fragement_order_list_weiquan.this, R.layout.zmerchant_weiquantu, null);
                            RoundedImageView imageview = itemlayout.findViewById(R.id.weiquanxiaotu);
                            // When remote images are off or the context fails the check, the row
                            // is still added but has no image and no click action.
                            if ((constants.showremoteimage) && (myutill.isvalidcontext(zmerchant_fragement_order_list_weiquan.this))) {
                                if (!mystring.isEmpty(imageurl)) {

                                    // A tap opens the preview over every image of this refund,
                                    // starting at the tapped one.
                                    imageview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showimg(imageurl, mdata.refund.imgs);
                                        }
                                    });

                                    Glide.with(zmerchant_fragement_order_list_weiquan.this).load(myutill.qimage(imageurl))
                                            .placeholder(R.drawable.icon_product_null)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(imageview);
                                }
                            }

                            weiquantupianlist.addView(itemlayout);
                        }
                    }

                    String retype[]={"退款","退货退款","换货"};
                    String refundtype="";
                    // rtype 0, 1 and 2 pick the type word used in the status text; any other value
                    // leaves it empty.
                    if(mdata.refund.rtype==0)
                    {
                        refundtype+="退款";
                    }
                    if(mdata.refund.rtype==1)
                    {
                        refundtype+="退货退款";
                    }

                    if(mdata.refund.rtype==2)
                    {
                        refundtype+="换货";
                    }

                    // Status codes -2, -1, 0, 1, 3, 4 and 5 each set their own text; any other
                    // code leaves refundtextshow as it was.
                    if(mdata.refund.status.equals("-2"))
                    {
                        refundtextshow.setText("客户取消"+refundtype);
                    }
                    if(mdata.refund.status.equals("-1"))
                    {
                        refundtextshow.setText("已拒绝"+refundtype);
                    }
                    if(mdata.refund.status.equals("0"))
                    {
                        refundtextshow.setText("等待商家处理申请"+refundtype);
                    }
                    if(mdata.refund.status.equals("1"))
                    {
                        refundtextshow.setText(refundtype+"完成");
                    }
                    if(mdata.refund.status.equals("3"))
                    {
                        refundtextshow.setText(refundtype+"等待客户退回物品");
                    }
                    if(mdata.refund.status.equals("4"))
                    {
                        refundtextshow.setText("客户退回物品，等待商家重新发货");
                    }
                    if(mdata.refund.status.equals("5"))
                    {
                        refundtextshow.setText("等待客户收货");
                    }

                    weiquanshuoming.setText(""+mdata.refund.content);
                    weiquanbianhao.setText(""+mdata.refund.refundno);

                    dingdanbianhao.setText(""+mdata.item.ordersn);
                    dingdanjiner.setText(""+mdata.item.price);
                    maijia.setText(""+mdata.member.nickname);
                    fukuanshijian.setText(""+mdata.item.paytime);

                    // Payment codes 0, 1, 11, 21, 22, 23 and 3 each set a payment label; any other
                    // code leaves fukuanfangshi unchanged.
                    if(mdata.item.paytype==0)
                    {
                        fukuanfangshi.setText("未支付");
                    }
                    if(mdata.item.paytype==1)
                    {
                        fukuanfangshi.setText("余额支付");
                    }
                    if(mdata.item.paytype==11)
                    {
                        fukuanfangshi.setText("后台付款");
                    }
                    if(mdata.item.paytype==21)
                    {
                        fukuanfangshi.setText("微信支付");
                    }
                    if(mdata.item.paytype==22)
                    {
                        fukuanfangshi.setText("支付宝支付");
                    }
                    if(mdata.item.paytype==23)
                    {
                        fukuanfangshi.setText("银联支付");
                    }
                    if(mdata.item.paytype==3)
                    {
                        fukuanfangshi.setText("货到付款");
                    }

                }catch (Exception e){
                    // Reports the exception together with the url, the params and the raw reply,
                    // then shows the shared data-error alert.
                    exceptionlog.sendloagtophp(e,url,param,source.toString());
                    myutill.global_alert_json_data_error(zmerchant_fragement_order_list_weiquan.this,e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            // A failed request changes nothing on screen, so the views keep their layout defaults.
            @Override
            public void onRespone(String data, int errorcode) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String url, RequestParams param) {
                // On an unparseable reply the loading toast is hidden before the error is reported
                // and the alert is shown.
                zmerchant_fragement_order_list_weiquan.this.hideLoadingToast(zmerchant_fragement_order_list_weiquan.this);
                exceptionlog.sendloagtophp(e,url,param,"好像不用记录");
                myutill.global_alert_json_data_error(zmerchant_fragement_order_list_weiquan.this,e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Reached through the click listener that the subclass sets on handlenowddss.
     */
    public void onButtonClick(View v) {
        if (v.getId()==R.id.handlenowddss) {

            Intent i=new Intent(zmerchant_fragement_order_list_weiquan.this, zmerchant_fragement_order_list_weiquan_handle_.class);
            i.putExtra("model_zmerch_category_order_list",mydata);
            // The subclass is started so that its generated view binding runs; its result comes
            // back through onActivityResult.
            startActivityForResult(i,1805);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not 1805. When the handling screen ends with 1809, this
        // screen returns 1809 with an empty "weiquanaction" extra and closes.
        if (resultCode==1809) {
            Intent intent = new Intent();
            intent.putExtra("weiquanaction","");
            setResult(1809, intent);
            finish();
        }
    }

    /**
     * Reused by every showimg call and cleared at the start of each one.
     */
    private ArrayList<zimageprevinfo> mThumbViewInfoList = new ArrayList<>();
    public void showimg(String currentUrlindex, List<String> mDatas){
        String currentUrl=myutill.qimage(currentUrlindex);
        // The tapped URL and the list go through matching qimage conversions, so the equals check
        // below compares values in the same form.
        mDatas=myutill.qimagebatch(mDatas);

        mThumbViewInfoList.clear();
        int currentPosition=0;
        // Example: with images [a, b, c] and b tapped, currentPosition becomes 1. With no match it
        // stays 0, and with duplicates the last match wins.
        for(int i=0;i<mDatas.size();i++){
            zimageprevinfo previnfo=new zimageprevinfo(mDatas.get(i));
            mThumbViewInfoList.add(previnfo);
            if(currentUrl.equals(mDatas.get(i)))
            {
                currentPosition=i;
            }
        }


        // Opens the preview at the found index, using a numeric page indicator and the drag
        // setting 0.6f.
        GPreviewBuilder.from(this)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(currentPosition)
                .isDisableDrag(true,0.6f)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();

    }
}

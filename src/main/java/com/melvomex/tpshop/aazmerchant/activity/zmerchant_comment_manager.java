/*
 * Shows a merchant's comment list inside the frame container and acts on what the list reports
 * back. The list itself lives in a zmerchant_comment_manager_subframe, which calls this activity
 * through the list-event and dialog interfaces. successverify and failverify post the comment id
 * with tostatus "0" or "1" to the same endpoint and, on success, ask the subframe to reload that
 * entry. showimg opens a zoomable gallery, and onActivityResult for request 1805 removes an order
 * from the list. initSubViews needs mycotainer and titlebarrrr to be bound first, which the
 * subclass does before it calls init.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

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
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_comment_list;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class zmerchant_comment_manager extends merchantbaseactivity implements zmerchant_fragement_comment_list_events, zmerchant_comment_manager_subframe.dialogobj {

    /**
     * Bound from the layout by the subclass and holds the subframe's views; it is null until that
     * binding has run.
     */
    FrameLayout mycotainer;
    /**
     * The list controller; every later reload goes to the instance returned by dott, not the one
     * first constructed.
     */
    private zmerchant_comment_manager_subframe data1;
    merchant_titlebar titlebarrrr;
    private int fieldpos = 0;
    /**
     * Reused by every showimg call and cleared at its start, so a gallery never keeps images from
     * an earlier one.
     */
    private ArrayList<zimageprevinfo> mThumbViewInfoList = new ArrayList<>();
    private int currentpositon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_comment_manager);
        // requestWindowFeature must run before any content is set; the subclass calls
        // setContentView only after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        /*初始化超大图预览组件*/
        ZoomMediaLoader.getInstance().init(new zimageprevloader());
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        FrameLayout page = mycotainer;
        // Clears the container first, so calling initSubViews again replaces the list instead of
        // stacking a second one.
        page.removeAllViews();
        data1 = new zmerchant_comment_manager_subframe(zmerchant_comment_manager.this,this);
        data1 = data1.dott("0", page, this,this,this);
        /*设置商户头部*/
        titlebarrrr.settitle("评价管理");
        titlebarrrr.setbackaction(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    /**
     * login successfully
     */
    private void loginSuccess() {
        // Opens z_main and finishes this activity, so pressing back does not return here.
        Intent i = new Intent();
        i.setClass(zmerchant_comment_manager.this, z_main.class);
        startActivity(i);
        zmerchant_comment_manager.this.finish();
    }

    public void onLoginClicknow(View view)
    {

    }

    public void onViewClick(View v) {
        switch (v.getId()){

        }
    }

    public void seeorderdetail(model_zmerch_comment_list obj)
    {
       
    }

    /**
     * Sends tostatus "0" for the comment, and on success reloads the same entry in the subframe
     * with the matching value 0.
     */
    @Override
    public void successverify(final model_zmerch_comment_list obj)
    {
        RequestParams params = new RequestParams();
        params.put("id", obj.id);
        params.put("tostatus","0");
        query.dopostapplydialog(zmerchant_comment_manager.this,
                params,
                "http://merchant-shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.commenttostatusandroid",
                new query_json_dialog() {
                    @Override
                    public void onRespone(String response,
                                          JSONObject json,
                                          querysttaus status,
                                          String url,
                                          RequestParams param
                    ) {
                        if (status == querysttaus.success) {
                            showToast("操作成功");
                            data1.reload_afterid_modify(obj,0);
                        }
                        if (status == querysttaus.fail) {
                            // The failure text from the server is shown in a dialog only when
                            // myutill.isvalidcontext accepts this activity.
                            if(myutill.isvalidcontext(zmerchant_comment_manager.this)) {
                                zmerchant_commondialog commondialog = new zmerchant_commondialog(zmerchant_comment_manager.this, "提示", response);
                                commondialog.addCancelButton("取消");
                                commondialog.show();
                            }
                        }
                    }
                },
                new query_fail() {
                    @Override
                    public void onRespone(String response, int status) {

                        // A transport failure shows the response text as a toast and hides the
                        // loading toast.
                        showToast(response);
                        hideLoadingToast(zmerchant_comment_manager.this);
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String url, RequestParams params) {
                        // On a reply that cannot be parsed, it hides the loading toast, reports
                        // the exception with url and params, and then alerts the user.
                        hideLoadingToast(zmerchant_comment_manager.this);
                        exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
                        myutill.global_alert_json_data_error(zmerchant_comment_manager.this, e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Same flow as successverify, but it posts tostatus "1" and reloads the entry with 1.
     */
    @Override
    public void failverify(final model_zmerch_comment_list obj) {
        RequestParams params = new RequestParams();
        params.put("id", obj.id);
        params.put("tostatus","1");
        query.dopostapplydialog(zmerchant_comment_manager.this,
                params,
                "http://merchant-shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.commenttostatusandroid",
                new query_json_dialog() {
                    @Override
                    public void onRespone(String response,
                                          JSONObject json,
                                          querysttaus status,
                                          String url,
                                          RequestParams param
                    ) {
                        if (status == querysttaus.success) {
                            showToast("操作成功");
                            data1.reload_afterid_modify(obj,1);
                        }
                        if (status == querysttaus.fail) {
                            if(myutill.isvalidcontext(zmerchant_comment_manager.this)) {
                                zmerchant_commondialog commondialog = new zmerchant_commondialog(zmerchant_comment_manager.this, "提示", response);
                                commondialog.addCancelButton("取消");
                                commondialog.show();
                            }
                        }
                    }
                },
                new query_fail() {
                    @Override
                    public void onRespone(String response, int status) {

                        showToast(response);
                        hideLoadingToast(zmerchant_comment_manager.this);
                    }
                },
                new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String url, RequestParams params) {
                        hideLoadingToast(zmerchant_comment_manager.this);
                        exceptionlog.sendloagtophp(e, url, params, "好像不用记录");
                        myutill.global_alert_json_data_error(zmerchant_comment_manager.this, e);
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void showimg(String currenturl, List<String> alllist) {
        /*开始绘制大图*/
        mThumbViewInfoList.clear();
        // The current url and the whole list both go through the myutill.qimage helpers, so the
        // equality test below compares values in the same form.
        String q_small_url = myutill.qimage(currenturl);
        List<String> batchlist = myutill.qimagebatch(alllist);
        int startpos = 0;
        for (int ni = 0; ni < batchlist.size(); ni++) {
            zimageprevinfo info = new zimageprevinfo(batchlist.get(ni));
            mThumbViewInfoList.add(info);

            String mqurl = batchlist.get(ni);
            // startpos stays 0 when nothing matches; if several entries match, the last one wins.
            // For example, with [a, b, c] and the current url mapping to b, the gallery opens at
            // index 1.
            if (q_small_url.equals(mqurl))
                startpos = ni;
        }
        // Opens the preview at startpos with a numeric page indicator.
        GPreviewBuilder.from(zmerchant_comment_manager.this)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(startpos)
                .isDisableDrag(true,0.6f)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    @Override
    public void show(String t)
    {
        // Relays messages from the subframe as toasts.
        showToast(t);
    }

    @Override
    public void dismiss() {
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*刷新数据*/
        if(requestCode == 1805 && data != null && data.getSerializableExtra("orderdata") != null) {
            model_zmerch_category_order_list model_zmerch_category_order_list = (model_zmerch_category_order_list) data.getSerializableExtra("orderdata");
            data1.reload_afterid_removed(model_zmerch_category_order_list);
        }
    }
}

/*
 * Lets a shopper send a contact name, phone number and message to the merchant of a product passed
 * in as the "product" intent extra. initData reads that product, and the submit button reaches
 * commitComment through onButtonClick. commitComment checks the fields and posts them with the
 * product's merchid. On success it closes the screen; on failure it shows the server's message in
 * a dialog.
 */
package com.melvomex.tpshop.aafront.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.model.model_member_productdetail;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class front_product_detail_leave_message extends front_spbase {


    /**
     * Contact name, sent as "realusername".
     */
    EditText usernamexx;


    /**
     * Contact phone, sent as "mobile".
     */
    EditText telnumberx;


    front_titlebar titlebarcomment_btbbtxxx;


    private model_member_order orderdata;


    private static final int REQUEST_CODE_PHOTO = 0x01;
    private static final int REQUEST_CODE_CAMERA = 0x02;
    static final String imageSavePath = "comment.png";


    /**
     * Message text, sent as "content".
     */
    EditText contentsxxcccc;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_product_detail_leave_message);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         super.onCreate(savedInstanceState);


    }


    @Override
    public void initData() {


        // commitComment reads currentproducts.merchid, so sending a message needs this extra; when
        // it is missing, only a toast is shown.
        if (getIntent() != null && getIntent().getSerializableExtra("product") != null) {

            currentproducts = (model_member_productdetail) getIntent().getSerializableExtra("product");

        } else {

            showToast(getString(R.string.data_error));
            return;
        }


    }

    @Override
    public void initEvent() {




    }

    /**
     * Product whose merchid the message is addressed to.
     */
    model_member_productdetail currentproducts;


    @Override
    public void init() {
        super.init();

        titlebarcomment_btbbtxxx.setbackaction(this);
    }

    @Override
    public void initSubViews() {

        int padding = SPCommonUtils.dip2px(this, 110);

        new ViewGroup.LayoutParams(padding, padding);


    }

    public List<model_zmerch_product_images> allimage = new ArrayList<>();



    /**
     * Click handler dispatched by view id. Only the submit button is handled; any other id does
     * nothing.
     */
    public void onButtonClick(View v) {


        switch (v.getId()) {

            case R.id.submit_btn_btbbt:

                commitComment();

                break;


        }


    }

    private void commitComment() {

        String content = contentsxxcccc.getText().toString();

        if (!mystring.isEmpty("")) {
            showToast("");
            return;
        }

        RequestParams params = new RequestParams();

        // Fields are checked in the order name, phone, content, and only the first empty one is
        // reported. The dialog appears only while the activity is still a valid context, but the
        // send stops either way.
        if (mystring.isEmpty(usernamexx.getText().toString())) {

            if (myutill.isvalidcontext(this)) {
                zfront_commondialog zfront_commondialog = new zfront_commondialog(this, "提示", "请输入联系人姓名");
                zfront_commondialog.addCancelButton("取消");
                zfront_commondialog.show();

            }

            return;

        }

        if (mystring.isEmpty(telnumberx.getText().toString())) {

            if (myutill.isvalidcontext(this)) {
                zfront_commondialog zfront_commondialog = new zfront_commondialog(this, "提示", "请输入联系电话");
                zfront_commondialog.addCancelButton("取消");
                zfront_commondialog.show();

            }

            return;

        }

        if (mystring.isEmpty(content)) {

            if (myutill.isvalidcontext(this)) {
                zfront_commondialog zfront_commondialog = new zfront_commondialog(this, "提示", "请输入内容");
                zfront_commondialog.addCancelButton("取消");
                zfront_commondialog.show();

            }

            return;

        }


        params.put("realusername", usernamexx.getText().toString());
        params.put("mobile", telnumberx.getText().toString());
        params.put("content", content);
        // The merchid comes from the product extra, so the message goes to that product's
        // merchant.
        params.put("merchid", currentproducts.merchid);

        final front_product_detail_leave_message activity = this;

        // Reports through a status: success and fail arrive in the first callback, a transport
        // failure in query_fail, and an unparseable body in query_json_parseexception.
        query.dopostapplydialog(this, params, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=goods.dopostmessagenow", new query_json_dialog() {
            @Override
            public void onRespone(String errmsg, JSONObject json, querysttaus stats, String rawurl, RequestParams requestParams) {



                // On success the screen finishes right after the toast, returning the user to the
                // previous screen.
                if (stats == querysttaus.success) {

                    showToast("已经给商家留言");

                    finish();

                    if (myutill.isvalidcontext(activity)) {

                    }


                }

                // A fail status carries the server's errmsg, shown in a dialog that keeps the form
                // open for another try.
                if (stats == querysttaus.fail) {


                    if (myutill.isvalidcontext(activity)) {

                        zfront_commondialog zfront_commondialog = new zfront_commondialog(activity, "提示", errmsg);
                        zfront_commondialog.addCancelButton("取消");
                        zfront_commondialog.show();

                    }


                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String errmsg, int state) {

                // A network failure only shows a toast; the screen and the entered text stay.
                mytoast.showToast(activity, errmsg);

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


    int selectPictureIndex;

}

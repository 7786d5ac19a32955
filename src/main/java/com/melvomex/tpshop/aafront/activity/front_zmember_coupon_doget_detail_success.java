/*
 * Confirmation screen after a coupon is claimed; it takes the coupon id from the "coupondataid"
 * extra that dogetnext passes. initSubViews styles the title bar and calls dimage to resize the
 * header image and place two text views by screen width. It then wires three buttons: one finishes
 * this screen, one opens the my-coupons page path through aaa_linkparse, and one opens product
 * search for this coupon.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zmember_mycoupon_adaper;
import com.melvomex.tpshop.aafront.view.front_titlebar;

public class front_zmember_coupon_doget_detail_success extends front_spbase {

    RelativeLayout frontcommonemptydata;
    front_titlebar titlebarcoupon;
    TextView name;
    TextView validtime;
    TextView usetitle;

    TextView btnstr;
    TextView getlimittext;

    ImageView tipsimgxx;

    TextView dogetxx;

    TextView doseex;

    TextView seemyr;
    TextView goonget;
    TextView doseeproducts;

    boolean maxIndex;
    /**
     * Set in init only when the extra is present; doseeproducts forwards it as "coupondataid", or
     * null if it was missing.
     */
    private String coupondataid;
    private front_zmember_mycoupon_adaper commonadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_zmember_coupon_doget_detail);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {
        super.init();
        if (getIntent() != null && getIntent().getStringExtra("coupondataid") != null) {
            coupondataid = getIntent().getStringExtra("coupondataid");
        }

        loadcoupondetail();

    }

    @Override
    public void initSubViews() {
        titlebarcoupon.setbackaction(this);
        titlebarcoupon.setbg("#f74a4a");
        // dimage replaces the layout params of tipsimgxx, dogetxx and doseex, so those views must
        // already be bound.
        dimage();

        goonget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the screen below; dogetnext starts this one without finishing the
                // detail screen, so that is normally where the user lands.
                finish();
            }
        });
        seemyr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aaa_linkparse.gotolinkparse(front_zmember_coupon_doget_detail_success.this,"/pages/sale/coupon/my/index/index");
            }
        });
        doseeproducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(front_zmember_coupon_doget_detail_success.this,front_product_search_coupon_.class);
                intent.putExtra("coupondataid",coupondataid);
                startActivity(intent);
            }
        });


    }
    public void loadcoupondetail() {



    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Design sizes are multiplied by factor after the width is rounded down to a multiple of 10.
     * Example: 1085 px becomes 1080 and factor is 2.88. The image becomes 1080 by 691 (240 × 2.88
     * = 691.2, truncated), and the text views get top margins of 172 and 414.
     */
    public void dimage() {
        int width = this.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        double totalw = ((int) (width / 10)) * 10;
        // sizes are scaled against a 375-wide design
        double factor = totalw / 375;
        tipsimgxx.measure(0, 0);
        int newimagvheight = (int) (240 * factor);
        // The image spans the rounded width, so it can be up to 9 px narrower than the screen.
        RelativeLayout.LayoutParams imgparam = new RelativeLayout.LayoutParams(((int) totalw), newimagvheight);
        imgparam.addRule(RelativeLayout.CENTER_VERTICAL);
        imgparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imgparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tipsimgxx.setLayoutParams(imgparam);

        RelativeLayout.LayoutParams imgparam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgparam1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imgparam1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // 60 design units below the parent's top, scaled and truncated like the image height.
        imgparam1.topMargin = (int) (60 * factor);
        dogetxx.setLayoutParams(imgparam1);

        RelativeLayout.LayoutParams imgparam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgparam2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imgparam2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imgparam2.topMargin = (int) (144 * factor);
        doseex.setLayoutParams(imgparam2);


    }

    /**
     * Adds an "authkey" entry to the given params and returns the same object.
     */
    public RequestParams doget(RequestParams params) {
        params.put("authkey", "");
        return params;
    }


}

/*
 * Shows the detail screen for one of the member's coupons. init() reads the coupon id from the
 * launching intent and then calls loadcoupondetail(), which posts the id to the server. The
 * success callback parses the response's "detail" object with Gson into model_mycoupon_detail,
 * fills the text views, builds a list of usage-restriction notes onto the description, and wires
 * the button to a coupon product search. The view fields are assigned by the generated subclass
 * before init() runs. Failure and parse-error callbacks report the problem and always hide the
 * loading toast.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_zmember_mycoupon_adaper;
import com.melvomex.tpshop.aafront.model.model_mycoupon_detail;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.json.JSONObject;

public class front_zmember_coupon_my_detail extends front_spbase {



    /**
     * Assigned by id in the generated subclass's onViewChanged(), so these views are null until
     * the layout has been set.
     */
    RelativeLayout frontcommonemptydata;

    front_titlebar titlebarcoupon;


    TextView name;

    TextView validtime;



    TextView usetitle;
    TextView btnstr;
    TextView mycount;
    TextView desc;


    /**
     * Stays null when the intent has no "coupondataid" extra. It is sent as the "id" request
     * parameter and forwarded unchanged to the search screen.
     */
    private String coupondataid;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_zmember_coupon_my);
        // The no-title feature has to be requested before any content view is set. The generated
        // subclass calls setContentView only after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }


    //事件最后初始化
    @Override
    public void init() {
        super.init();

        // Both the intent and the extra are checked so that a missing extra leaves the field
        // untouched instead of assigning null twice.
        if( getIntent() != null && getIntent().getStringExtra("coupondataid") != null){
            coupondataid = getIntent().getStringExtra("coupondataid");
        }
        loadcoupondetail();
    }



    @Override
    public void initData() {


    }

    @Override
    public void initEvent() {


    }



    @Override
    public void initSubViews() {


        titlebarcoupon.setbackaction(this );

        titlebarcoupon.setbg("#f74a4a");

    }



    //通用配置参数
    public RequestParams doget(RequestParams params){
        // Every detail request passes through here, so each one carries an "authkey" parameter.
        params.put("authkey",  "");

        return  params;

    }



    //加载优惠券详情
    public void loadcoupondetail() {


        maxIndex = false;



        // Each of the three callbacks below hides this toast, so it is dismissed on success, on
        // network failure and on parse error.
        showLoadingToast(this, "");
        RequestParams params = new RequestParams();
        params.put("id", coupondataid);
        doget(params);



            query.dopost(this, params, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.my.getdetail&comefrom=wxapp", new query_json() {
                @Override
                public void onRespone(String string, JSONObject jsonObject, final String method, final RequestParams params) {
                    hideLoadingToast(front_zmember_coupon_my_detail.this);


                    try {


                        Gson gson = new Gson();
                        // Only the "detail" key is read. If that key is missing, JSONObject.get
                        // throws, and the catch block below reports it as a data error.
                        model_mycoupon_detail mobject = gson.fromJson(jsonObject.get("detail").toString(), model_mycoupon_detail.class);



                        name.setText("" + mobject.name);

                        validtime.setText(mobject.usestr + mobject.merchstr);

                        usetitle.setText(mobject.title2 + mobject.title3 );
                        btnstr.setText("" + mobject.getstr);
                        // With num = 3, the text reads "共 3 张".
                        mycount.setText("共 " + mobject.num + " 张");


                        desc.setText(mobject.desc + " ");


                        // Restriction notes are collected here, one per line, and appended after
                        // the description. For example, coupontype "2" with limitdiscounttype "3"
                        // adds two lines: the checkout-only note and the "neither promotion nor
                        // member discount" note.
                        String tempstrr = "";
                        // If coupontype or any later compared field is null, equals throws
                        // NullPointerException, which lands in the catch block.
                        if(mobject.coupontype.equals("2")){
                            tempstrr += "本优惠卷只能在收银台中使用\n";
                        }


                            //是否可以和促销优惠、会员折扣同时使用
                            if(mobject.limitdiscounttype.equals("1")){
                                tempstrr += "不允许与促销优惠同时使用\n";
                            }
                            if(mobject.limitdiscounttype.equals("2")){
                                tempstrr += "不允许与会员折扣同时使用\n";
                            }
                            if(mobject.limitdiscounttype.equals("3")){
                                tempstrr += "不允许与促销优惠和会员折扣同时使用\n";
                            }


                        //0 所有商品

                        //是否-限制商品
                        if(mobject.limitgoodtype.equals("1")){
                            if(mobject.limitgoods != null){
                                tempstrr += "允许以下商品使用:\n";
                                // Titles are concatenated with no separator, so goods "A" and "B"
                                // produce "AB".
                                for(int i=0; i<mobject.limitgoods.size(); i++){
                                    tempstrr += mobject.limitgoods.get(i).title + "";
                                }
                            }
                        }

                        //是否-限制商品分类
                        if(mobject.limitgoodcatetype.equals("1")){
                            if(mobject.limitcates != null){
                                tempstrr += "允许以下商品分类使用:\n";
                                for(int i=0; i<mobject.limitcates.size(); i++){
                                    tempstrr +=  mobject.limitcates.get(i).name;
                                }
                            }
                        }

                        if(mobject.limitgoodtype.equals("0") && mobject.limitgoodcatetype.equals("0") && mobject.limitdiscounttype.equals("0") && mobject.coupontype.equals("2")){
                        }

                        // The description is changed only when at least one note was added.
                        if(tempstrr.length() > 0){
                            desc.append("\n" + tempstrr);
                        }




                        // The listener is attached only after a successful parse, so tapping the
                        // button before the load completes does nothing.
                        btnstr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(front_zmember_coupon_my_detail.this, front_product_search_coupon_.class);
                                intent.putExtra("coupondataid", coupondataid);
                                startActivity(intent);
                            }
                        });



                    } catch (Exception e) {
                        // The method, the params and the raw response JSON are sent along with the
                        // exception, and then the user sees the global data-error alert.
                        exceptionlog.sendloagtophp(e, method, params, jsonObject.toString());
                        myutill.global_alert_json_data_error(front_zmember_coupon_my_detail.this,  e);
                        e.printStackTrace();
                    }
                }


            }, new query_fail() {
                @Override
                public void onRespone(String string, int requestcode) {
                    // Shows the failure message returned by the query layer, then dismisses the
                    // loading toast.
                    showToast(string);
                    hideLoadingToast(front_zmember_coupon_my_detail.this);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String method, RequestParams params) {
                    hideLoadingToast(front_zmember_coupon_my_detail.this);
                    exceptionlog.sendloagtophp(e, method, params, "好像不用记录");
                    myutill.global_alert_json_data_error(front_zmember_coupon_my_detail.this,  e);
                    e.printStackTrace();
                }
            });
    }






    boolean maxIndex;


    private front_zmember_mycoupon_adaper commonadapter;



}

/*
 * Loads an order draft from the shop server, shows its goods, address, member-card, shipping and
 * total fields, and lets the user change the address, service time, coupon or member card through
 * child screens. refreshData fetches the draft into objnow and dosomeworks renders it. Choosing a
 * coupon or card calls dohttprecalprice, which stores the server's recalculation in
 * my_order_create_model_caculate for caculate to render. orderCommint checks the required inputs,
 * submits the order, requests payment data for the returned order id and opens the payment screen.
 * The fields objnow, addressnow, selectedCard and selectedCoupon are shared by the render,
 * recalculation and submit paths.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_orderinfo;
import com.melvomex.tpshop.aaaaglobal.model.model_zgotopay;
import com.melvomex.tpshop.aaaaglobal.model.payactinterface;
import com.melvomex.tpshop.aaaaglobal.model.payinfosx;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_myorder_center_goodslist_adaper;
import com.melvomex.tpshop.aafront.adapter.front_myorder_center_membercard_adaper;
import com.melvomex.tpshop.aafront.model.model_my_order_create;
import com.melvomex.tpshop.aafront.model.model_my_order_create_address;
import com.melvomex.tpshop.aafront.model.model_my_order_create_caculate;
import com.melvomex.tpshop.aafront.model.model_my_order_create_cardinfo_list;
import com.melvomex.tpshop.aafront.model.model_my_order_create_goods;
import com.melvomex.tpshop.aafront.model.model_my_order_create_goods_lists;
import com.melvomex.tpshop.aafront.model.model_order_avaiable_coupon;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements docardwork so the member-card list adapter can hand the tapped card back through
 * dochosecard.
 */
public class front_confirm_order extends front_spbase implements front_myorder_center_membercard_adaper.docardwork {

    front_titlebar titlebarconfirorder;

    LinearLayout dogetservertime;

    /**
     * Set from the "value" extra when a result arrives with code 100; no method in this class
     * reads it.
     */
    String invoice;

    /**
     * Card sent as cardid by both the recalculation and the submit request. It is set either by
     * dochosecard or by dosomeworks matching the server's preselected card id.
     */
    model_my_order_create_cardinfo_list selectedCard;
    /**
     * Filled from myapplication's shared json on result code 1; nothing else in this class reads
     * it.
     */
    JSONObject selectedDeliverJson;
    /**
     * Coupon returned by the coupon screen; its id is sent as couponid only while this is
     * non-null.
     */
    model_order_avaiable_coupon selectedCoupon;

    TextView servertimetext;
    TextView payfee_txtv;
    TextView fee_amount_txtv;
    TextView fee_point_txtv;
    TextView buy_time_txtv;
    EditText virtualusername;
    EditText virtualmobile;
    EditText virtualguessaddress;
    TextView reloaddebugdata;
    TextView coupon_deductprice;
    LinearLayout isvirtualproduct;
    LinearLayout membercardforstatic;
    LinearLayout membercardforstatic2;

    LinearLayout gogetcoupons;
    TextView couponcount;

    TextView doaddressnow;
    TextView order_consignee_txtv;
    TextView address_mobile_txtv_xxx;
    TextView order_address_txtv;

    View cardinfoclose;
    ListView membercardlist;

    ListView allgoodsinorder;

    TextView goodsprice;

    TextView shippingfee;
    TextView needpayfee;
    TextView availablecard_count;
    TextView feetext;
    TextView choselocassss;

    /**
     * Threshold amount and deducted amount of the full-reduction offer, shown only when the
     * draft's showenough flag is set.
     */
    TextView showenoughaa1,showenoughaa2;


    LinearLayout showenoughcotainer;

    private front_myorder_center_membercard_adaper caradapter;
    RelativeLayout dochosecard;

    /**
     * Current delivery address. It starts as the draft's address and is replaced by result 102.
     * Null makes dosomeworks show the add-address prompt and makes orderCommint stop when the
     * order requires an address.
     */
    model_my_order_create_address addressnow;

    TextView cardnamedesc;
    TextView chosecardname;
    TextView cardprice;

    ImageView dochosecardline;

    RelativeLayout membercard;
    RelativeLayout showaddressxx;

    /**
     * Parsed order draft. dosomeworks, onButtonClick and dohttprecalprice read it without a null
     * check, so they rely on refreshData's response having arrived; only orderCommint checks it.
     */
    model_my_order_create objnow;

    /**
     * Latest server recalculation; caculate does nothing while this is null.
     */
    private model_my_order_create_caculate my_order_create_model_caculate;

    /**
     * Not read anywhere in this class.
     */
    public boolean directbuy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the activity class and its layout id through logutill before anything else runs.
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_confirm_order);

        // Window features have to be requested before any content view is set, so this call comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        //支付完成，完结订单
        IntentFilter iiitter = new IntentFilter("paycomplete");
        // Keeps the activity reference so the anonymous receiver can use it as the Intent context.
        final front_confirm_order ctx = this;
        // On a pay-complete broadcast this opens the order centre and finishes the confirmation
        // screen, so going back does not land on an order that is already paid. The filter already
        // limits delivery to that action, and the equals check repeats it.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                //处理接收到的广播
                if (arg1.getAction().equals("paycomplete")) {
                    {
                        Intent myintent = new Intent(ctx, front_myorder_center_.class);
                        front_confirm_order.this.startActivity(myintent);
                        finish();
                    }
                }
            }
        }, iiitter);

        //支付取消
        IntentFilter iiitterdddd = new IntentFilter("paycancle");
        // The cancel receiver matches its action but takes no step on receipt, so the user stays
        // on this screen.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                //处理接收到的广播
                if (arg1.getAction().equals("paycancle")) {
                    //取消以后的处理
                }
            }
        }, iiitterdddd);


    }

    @Override
    public void init() {
        super.init();

    }

    private void buildProductGallery() {

    }

    /**
     * Posts the product id, quantity, option and date from the launching Intent to the
     * order-create endpoint. On success it parses the JSON into objnow and renders it through
     * dosomeworks.
     */
    public void refreshData() {
        // The loading toast is hidden again in each of the three callbacks: success, failure and
        // parse error.
        showLoadingToast(this,"");

        RequestParams bmParams = new RequestParams();
        // The four extras are added only when an "id" extra exists. Without it the request goes
        // out with no parameters.
        if(this.getIntent() != null && this.getIntent().getStringExtra("id")!=null){
            bmParams.put("id",this.getIntent().getStringExtra("id"));
            bmParams.put("total",this.getIntent().getStringExtra("total"));
            bmParams.put("optionid",this.getIntent().getStringExtra("optionid"));
            bmParams.put("selectDate",this.getIntent().getStringExtra("selectDate"));
        }

        final String urlzzz = "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=order.create&comefrom=wxapp&mid=&merchid=&authkey";
        final front_confirm_order ctx = this;
        query.dopost(this, bmParams, urlzzz, new query_json() {
            @Override
            public void onRespone(String jsoncontent, JSONObject json,String urlxxx,RequestParams bmParamsxxx) {

                hideLoadingToast(ctx);


                Gson gson = new Gson();
                try {
                    model_my_order_create obj;
                    // Gson maps the whole response onto the draft model. Any exception thrown
                    // while parsing or while rendering in dosomeworks ends up in the catch below.
                    obj = gson.fromJson(json.toString(), model_my_order_create.class);
                    objnow = obj;

                    // The address is kept in its own field so a later choice from the address
                    // screen can replace it without touching objnow.address.
                    addressnow = objnow.address;


                    dosomeworks();

                } catch (Exception e) {
                    // Reports the exception together with the URL, parameters and response body,
                    // then shows the shared data-error alert.
                    exceptionlog.sendloagtophp(e,urlxxx, bmParamsxxx, json.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int usercode) {
                // A failed request only removes the loading toast; no message is shown to the
                // user.
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String jonsstr,RequestParams bmParamsxxx) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,jonsstr, bmParamsxxx, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });

        // Runs right after the request is queued, before any response arrives; the override is
        // empty.
        initEvent();
    }

    /**
     * Writes objnow and addressnow into the views. It is called after the first load and again
     * after a new address is chosen, so every branch sets visibility both ways or resets it first.
     */
    private void dosomeworks() {

        // Hiding the container first means a reload whose draft has showenough false also removes
        // a previously shown offer.
        showenoughcotainer.setVisibility(View.GONE);
        if (objnow.showenough) {
            //显示满减
            showenoughcotainer.setVisibility(View.VISIBLE);

            showenoughaa1.setText("" + objnow.enoughmoney);
            showenoughaa2.setText("-¥" + objnow.enoughdeduct);
        }


        {
            // Flattens the grouped goods into one list. For example, two groups holding 3 and 1
            // items give 4 rows in the goods list view.
            List<model_my_order_create_goods_lists> oodslist = new ArrayList<>();
            for (int i = 0; i < objnow.goods.size(); i++) {
                model_my_order_create_goods mvx = objnow.goods.get(i);
                for (int j = 0; j < mvx.goods.size(); j++) {
                    oodslist.add(mvx.goods.get(j));
                }
            }

            front_myorder_center_goodslist_adaper adapter = new
                    front_myorder_center_goodslist_adaper(this);
            adapter.setData(oodslist);
            allgoodsinorder.setAdapter(adapter);
            // Runs after setAdapter so myutill.listviewautoheight works on the new rows.
            myutill.listviewautoheight(allgoodsinorder);
        }

        // The "" + prefix turns the value into text; a null value would display as the word null.
        couponcount.setText("" + objnow.couponcount);

        if (objnow.card_info != null) {
            availablecard_count.setText("" + objnow.card_info.availablecard_count);

            if (objnow.card_info.availablecard_count != null && objnow.card_info.availablecard_count.equals("0")) {

            }
        }


        // With no address, the add prompt shows and the three address fields become INVISIBLE,
        // which keeps their space in the layout.
        if (addressnow == null) {
            doaddressnow.setVisibility(View.VISIBLE);
            order_consignee_txtv.setVisibility(View.INVISIBLE);
            address_mobile_txtv_xxx.setVisibility(View.INVISIBLE);
            order_address_txtv.setVisibility(View.INVISIBLE);

        } else {
            doaddressnow.setVisibility(View.GONE);
            order_consignee_txtv.setVisibility(View.VISIBLE);
            address_mobile_txtv_xxx.setVisibility(View.VISIBLE);
            order_address_txtv.setVisibility(View.VISIBLE);

            order_consignee_txtv.setText("" + addressnow.realname);
            address_mobile_txtv_xxx.setText("" + addressnow.mobile);

            // The four parts are joined with no separator, so the full address reads as a single
            // run of text.
            order_address_txtv.setText(addressnow.province + addressnow.city + addressnow.area + addressnow.address);
        }


        //member card
        {
            // The card picker adapter is built only when the draft allows cards and carries
            // card_info; otherwise only a not-usable label is shown.
            if (!objnow.canusecard || objnow.card_info == null) {
                cardnamedesc.setText("会员卡 商品不可以使用会员卡");
            } else {
                caradapter = new front_myorder_center_membercard_adaper(this,this);
                caradapter.setData(objnow.card_info.all_mycardlist);
                membercardlist.setAdapter(caradapter);
                myutill.listviewautoheight(membercardlist);

                // card_info is already known to be non-null in this branch, so this test only
                // decides between the placeholder text and the card name.
                if (objnow.card_info != null && objnow.card_info.cardname == null) {
                    this.chosecardname.setText("无");
                } else {
                    this.chosecardname.setText("" + objnow.card_info.cardname);
                }
            }
        }

        {
            // Both flags are checked by calling equals on them, so the response must include
            // city_express_state and card_free_dispatch. A value of "1" selects the same-city
            // label and the red free-shipping note respectively.
            if (objnow.city_express_state.equals("1")) {
                //同城快递
                feetext.setText("同城运费");

                if (objnow.card_free_dispatch.equals("1")) {
                    //会员卡包邮
                    feetext.setText(Html.fromHtml("同城运费<font color='red'>(会员卡包邮)</font>"));
                }
            } else {
                feetext.setText("运费");

                if (objnow.card_free_dispatch.equals("1")) {
                    //会员卡包邮
                    feetext.setText(Html.fromHtml("运费<font color='red'>(会员卡包邮)</font>"));
                }
            }
        }

        shippingfee.setText("¥" + objnow.dispatch_price);
        goodsprice.setText("¥" + objnow.goodsprice);

        needpayfee.setText("¥" + objnow.realprice);


        // A null servertimearr means the order has no service-time step. The time row here and the
        // contact block below are hidden in that case.
        if (objnow.servertimearr == null) {
            dogetservertime.setVisibility(View.GONE);
        }

        // showAddress arrives as text and is compared with "true", so any other value hides the
        // address row.
        if (!objnow.showAddress.equals("true")) {
            showaddressxx.setVisibility(View.GONE);
        }

        if (objnow.servertimearr == null) {
            isvirtualproduct.setVisibility(View.GONE);
        } else {
            // For service-time orders the guessed-address field is prefilled from the app's geo
            // address when that is not empty.
            if (!mystring.isEmpty(myapplication.getInstance().getgeoaddress)) {
                virtualguessaddress.setText("" + myapplication.getInstance().getgeoaddress);
            }
        }


        // A non-empty card discount means the server already applied a card. The loop finds that
        // card by card_info.cardid so later requests resend it; for example, cardid "7" against
        // list ids "5","7" selects the second entry and stops.
        if (!mystring.isEmpty(objnow.carddiscountprice)) {
            String cardid = objnow.carddiscountprice;

            if (objnow.card_info.all_mycardlist != null &&
                    objnow.card_info.all_mycardlist.size() > 0) {

                cardid = objnow.card_info.cardid;


                for (int z = 0; z < objnow.card_info.all_mycardlist.size(); z++) {
                    model_my_order_create_cardinfo_list
                            tmpz = objnow.card_info.all_mycardlist.get(z);
                    if (tmpz.id.equals(cardid)) {
                        selectedCard = tmpz;
                        break;
                    }
                }
            }

            // The discount is shown even when no list entry matched, in which case selectedCard
            // keeps its earlier value.
            cardprice.setText("-¥" + objnow.carddiscountprice);
        }

    }

    @Override
    public void initEvent() {

    }

    //102--》创建订单时候选择收货地址

    //1806 更换时间了
    //1813 选择的收货地址

    public void onButtonClick(View view) {

        // Opens the card picker overlay, or shows a toast and returns when there is no card list
        // or it is empty.
        if (view.getId() == R.id.dochosecard) {

            if (objnow.card_info == null || objnow.card_info.all_mycardlist == null
                    || objnow.card_info.all_mycardlist.size() == 0) {
                //没有可用的会员卡
                showToast("没有可以使用的会员卡");
                return;
            }

            // FrameLayout params stretch the overlay to fill its parent, which assumes membercard
            // sits directly inside a FrameLayout.
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            membercard.setLayoutParams(params);

            this.membercard.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.cardinfoclose) {
            this.membercard.setVisibility(View.GONE);
        } else if (view.getId() == R.id.reloaddebugdata) {
            refreshData();
        } else if (view.getId() == R.id.choselocassss) {
            Intent intent = new Intent(front_confirm_order.this, front_location_.class);
            intent.putExtra("ssssssssss", "");
            startActivityForResult(intent, 1813);
        } else if (view.getId() == R.id.dosubmitordernow) {

            orderCommint();

        } else if (view.getId() == R.id.dogetservertime) {

            // Hands the whole draft to the time screen, which returns the updated draft under
            // "mytime".
            Intent intent = new Intent(front_confirm_order.this,front_confirm_order_select_time_.class);
            intent.putExtra("mytime",objnow);
            // Builds the price label shown there. For example, realprice "88.00" becomes "88.00元",
            // and an empty price becomes "0元".
            if(mystring.isEmpty(objnow.realprice)){
                intent.putExtra("myprice","0元");
            }else{
                intent.putExtra("myprice",objnow.realprice + "元");
            }

            startActivityForResult(intent, 1806);

        } else if (view.getId() == R.id.gogetcoupons) {

            Intent intent = new Intent(front_confirm_order.this,front_confirm_order_coupon_select_.class);
            // The coupon screen receives the draft and returns the chosen coupon under
            // "selectCoupon".
            intent.putExtra("mycoupon",objnow);
            startActivityForResult(intent, 2);

        } else if (view.getId() == R.id.order_confirm_consignee_layout) {
            Intent intent = new Intent(front_confirm_order.this,front_confirm_order_select_address_.class);
            intent.putExtra("getAddress","1");
            startActivityForResult(intent, 102);

        }
    }

    /**
     * Empty; it is still called at the end of every onActivityResult.
     */
    public void loadTotalFee() {

    }

    @Override
    public void doimagework() {

    }

    public void gotoPay() {

    }

    @Override
    public void initData() {
        // Loading starts here, so the draft request goes out once initData is invoked.
        refreshData();
    }

    @Override
    public void initSubViews() {
        // The card overlay starts hidden. The debug reload button stays visible only when
        // constants.ismydebugview is set.
        titlebarconfirorder.setbackaction(this);
        membercard.setVisibility(View.GONE);

        if (!constants.ismydebugview) {
            reloaddebugdata.setVisibility(View.GONE);
        }
    }

    public void refreshTotalFee() {
    }

    /**
     * Dispatches on the child screen's result code. Cases 100, 2, 102 and 1806 read from data, so
     * those child screens must return an Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1://收货地址
                // Takes the address JSON that the picker left in the application object rather
                // than in the result Intent.
                selectedDeliverJson = myapplication.getInstance().json;
                break;

            case 100://发票内容
                invoice = data.getStringExtra("value");
                break;

            case 2://优惠券
                selectedCoupon = (model_order_avaiable_coupon)(data.getSerializableExtra("selectCoupon"));

                // A new coupon changes the totals, so the server recalculates them straight away.
                dohttprecalprice();

                break;

            case 102:
                // Replaces the address and re-renders the whole screen. The totals are not
                // recalculated for the new address.
                addressnow = (model_my_order_create_address)data.getSerializableExtra("consignee");
                dosomeworks();
                break;

            case 1806:
                // The draft returned by the time screen replaces objnow entirely. Only the time
                // text is refreshed, while selectedCard and selectedCoupon, held in their own
                // fields, keep their values.
                objnow = (model_my_order_create)data.getSerializableExtra("mytime");
                servertimetext.setText(""+objnow.servertimearr_string);
                break;

            case 1813:
                try{
                    // The location screen is expected to update the app's geo address; any
                    // exception here is reported instead of crashing the result handler.
                    virtualguessaddress.setText("" + myapplication.getInstance().getgeoaddress);
                }catch (Exception e){
                    exceptionlog.sendexception(e);
                }
                break;

        }

        //计算显示邮费;
        loadTotalFee();

    }

    /**
     * Sends every item as indexed form keys, plus the address, coupon and card, to the calculation
     * endpoint. It stores the reply and then renders it with caculate.
     */
    private void dohttprecalprice(){


        showLoadingToast(this,"正在提交订单");

        RequestParams bmParams = new RequestParams();

        List<model_my_order_create_goods> lst = objnow.goods;

        // One index runs across all groups. For example, groups of 2 and 2 items produce goods[0]
        // through goods[3], not two separate 0–1 runs.
        int goodsindex = 0;

        for (int i = 0; i < lst.size(); i++) {

            model_my_order_create_goods tmpppp = lst.get(i);

            for (int j = 0; j < tmpppp.goods.size(); j++) {

                model_my_order_create_goods_lists
                        model_my_order_create_goods_lists_now = tmpppp.goods.get(j);
                bmParams.put("goods[" + goodsindex + "][id]", model_my_order_create_goods_lists_now.id);
                bmParams.put("goods[" + goodsindex + "][id]", model_my_order_create_goods_lists_now.id);
                bmParams.put("goods[" + goodsindex + "][goodsid]", model_my_order_create_goods_lists_now.goodsid);
                bmParams.put("goods[" + goodsindex + "][title]", model_my_order_create_goods_lists_now.title);
                bmParams.put("goods[" + goodsindex + "][thumb]", model_my_order_create_goods_lists_now.thumb);
                bmParams.put("goods[" + goodsindex + "][optionid]", model_my_order_create_goods_lists_now.optionid);
                bmParams.put("goods[" + goodsindex + "][optiontitle]", model_my_order_create_goods_lists_now.optiontitle);


                bmParams.put("goods[" + goodsindex + "][hasdiscount]", model_my_order_create_goods_lists_now.hasdiscount);
                bmParams.put("goods[" + goodsindex + "][total]", model_my_order_create_goods_lists_now.total);
                bmParams.put("goods[" + goodsindex + "][price]", model_my_order_create_goods_lists_now.price);
                bmParams.put("goods[" + goodsindex + "][marketprice]", model_my_order_create_goods_lists_now.marketprice);
                bmParams.put("goods[" + goodsindex + "][merchid]", model_my_order_create_goods_lists_now.merchid);
                bmParams.put("goods[" + goodsindex + "][cates]", model_my_order_create_goods_lists_now.cates);
                bmParams.put("goods[" + goodsindex + "][unit]", model_my_order_create_goods_lists_now.unit);
                bmParams.put("goods[" + goodsindex + "][totalmaxbuy]", model_my_order_create_goods_lists_now.totalmaxbuy);
                bmParams.put("goods[" + goodsindex + "][minbuy]", model_my_order_create_goods_lists_now.minbuy);
                bmParams.put("goods[" + goodsindex + "][promotionprice]", model_my_order_create_goods_lists_now.promotionprice);
                bmParams.put("goods[" + goodsindex + "][taskdiscountprice]", model_my_order_create_goods_lists_now.taskdiscountprice);
                bmParams.put("goods[" + goodsindex + "][discountprice]", model_my_order_create_goods_lists_now.discountprice);
                bmParams.put("goods[" + goodsindex + "][discounttype]", model_my_order_create_goods_lists_now.discounttype);
                bmParams.put("goods[" + goodsindex + "][isdiscountunitprice]", model_my_order_create_goods_lists_now.isdiscountunitprice);
                bmParams.put("goods[" + goodsindex + "][discountunitprice]", model_my_order_create_goods_lists_now.discountunitprice);
                bmParams.put("goods[" + goodsindex + "][price0]", model_my_order_create_goods_lists_now.price0);
                bmParams.put("goods[" + goodsindex + "][price1]", model_my_order_create_goods_lists_now.price1);
                bmParams.put("goods[" + goodsindex + "][price2]", model_my_order_create_goods_lists_now.price2);

                goodsindex++;
            }

            // These keys sit inside the group loop, so each group writes the same values again.
            bmParams.put("dflag", "");

            if(addressnow!=null){
                bmParams.put("addressid", addressnow.id);
            }

            bmParams.put("packageid", "");
            bmParams.put("bargain_id", "");
            bmParams.put("discountprice", "");

            // couponid and cardid are added only once something has been chosen; otherwise the
            // keys are left out.
            if(selectedCoupon!=null){
                bmParams.put("couponid", selectedCoupon.id);
            }

            if(selectedCard!=null){
                bmParams.put("cardid", selectedCard.id);
            }

            bmParams.put("usermymemberdiscount", "");

        }


        final String urlzzz = "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=order.create.caculate";
        final front_confirm_order ctx = this;



        query.dopost(this, bmParams, urlzzz, new query_json() {
            @Override
            public void onRespone(String jsoncontent, JSONObject json,String url,RequestParams bmParams) {
                hideLoadingToast(ctx);

                Gson gson = new Gson();
                try {


                    model_my_order_create_caculate obj;
                    obj = gson.fromJson(json.toString(), model_my_order_create_caculate.class);

                    // The reply is stored before caculate runs, because caculate reads only this
                    // field.
                    my_order_create_model_caculate = obj;


                    caculate();

                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e,url,bmParams,json.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int usercode) {
                hideLoadingToast(ctx);
                // Unlike refreshData, a failure here also shows the server's message.
                showToast(msg);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String jsonstr,RequestParams bmParams) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,jsonstr,bmParams,"好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });

    }

    /**
     * Writes the recalculated shipping, total, card name, coupon deduction and card discount into
     * their views. The reply's card_info is dereferenced directly, so the reply must include it.
     */
    public void caculate() {
        if (my_order_create_model_caculate == null) {
            return;
        }

        // The shipping view receives the reply's price field.
        shippingfee.setText("¥"  + my_order_create_model_caculate.price);

        needpayfee.setText("¥"  + my_order_create_model_caculate.realprice);

        chosecardname.setText(""+ my_order_create_model_caculate.card_info.cardname);

        coupon_deductprice.setText("-¥"  + my_order_create_model_caculate.coupon_deductprice);

        cardprice.setText("-¥"  + my_order_create_model_caculate.carddiscountprice);
    }

    /**
     * Checks required inputs in a fixed order: goods, then, for service-time orders, the time,
     * name and mobile, then the address when the draft requires one. The first check that fails
     * shows a dialog and returns before any request is sent.
     */
    public void orderCommint(){
        RequestParams bmParams = new RequestParams();

        // With no draft or no goods, a dialog says the cart is empty and no request is sent.
        if(objnow == null || objnow.goods == null){
            if(myutill.isvalidcontext(this)) {
                zfront_commondialog tmpdialog = new zfront_commondialog(this,"提示","购物车中没有商品");
                tmpdialog.addCancelButton("取消");
                tmpdialog.show();
            }
            return;
        }

        List<model_my_order_create_goods> goodss = objnow.goods;




        // servertimearr_string is compared by calling equals on it, so a service-time draft must
        // carry a non-null string; an empty one means no time has been picked.
        if(objnow.servertimearr!=null){
            if(objnow.servertimearr_string.equals("")){

                if(myutill.isvalidcontext(this)) {
                    zfront_commondialog tmpdialog = new zfront_commondialog(this,"提示","请选择服务时间");
                    tmpdialog.addCancelButton("取消");
                    tmpdialog.show();
                }

                return;
            }

            // The name and mobile must be non-empty. The guessed address is sent as it is, without
            // a check.
            if(mystring.isEmpty(virtualusername.getText().toString())){
                if(myutill.isvalidcontext(this)) {
                    zfront_commondialog tmpdialog = new zfront_commondialog(this,"提示","请输入联系人姓名");
                    tmpdialog.addCancelButton("取消");
                    tmpdialog.show();
                }
                return;
            }

            if(mystring.isEmpty(virtualmobile.getText().toString())){
                if(myutill.isvalidcontext(this)) {
                    zfront_commondialog tmpdialog = new zfront_commondialog(this,"提示","请输入联系电话");
                    tmpdialog.addCancelButton("取消");
                    tmpdialog.show();
                }
                return;
            }


            bmParams.put("virtualusername",virtualusername.getText().toString());
            bmParams.put("virtualmobile",virtualmobile.getText().toString());
            bmParams.put("virtualguessaddress",virtualguessaddress.getText().toString());

        }


        // The address is required and sent only when showAddress is "true".
        if(objnow.showAddress.equals("true")){
            if(addressnow == null){
                if(myutill.isvalidcontext(this)) {
                    zfront_commondialog tmpdialog = new zfront_commondialog(this,"提示","请选择收货地点");
                    tmpdialog.addCancelButton("取消");
                    tmpdialog.show();
                }
                return;
            }

            bmParams.put("addressid", addressnow.id);
        }

        // Flattens goods with one running index, the same way as dohttprecalprice, so both
        // requests describe the items identically.
        int goodsindex = 0;
        for (int i = 0; i < goodss.size(); i++) {
            model_my_order_create_goods goods1 = goodss.get(i);

            for (int j = 0; j < goods1.goods.size(); j++) {
                model_my_order_create_goods_lists goods2 = goods1.goods.get(j);
                bmParams.put("goods["+ goodsindex +"][id]", goods2.id );
                bmParams.put("goods["+ goodsindex +"][id]", goods2.id );
                bmParams.put("goods["+ goodsindex +"][goodsid]", goods2.goodsid );
                bmParams.put("goods["+ goodsindex +"][title]", goods2.title );
                bmParams.put("goods["+ goodsindex +"][thumb]", goods2.thumb );
                bmParams.put("goods["+ goodsindex +"][optionid]", goods2.optionid );
                bmParams.put("goods["+ goodsindex +"][optiontitle]", goods2.optiontitle );

                bmParams.put("goods["+ goodsindex +"][hasdiscount]", goods2.hasdiscount );
                bmParams.put("goods["+ goodsindex +"][total]", goods2.total );
                bmParams.put("goods["+ goodsindex +"][price]", goods2.price );
                bmParams.put("goods["+ goodsindex +"][marketprice]", goods2.marketprice );
                bmParams.put("goods["+ goodsindex +"][merchid]", goods2.merchid );
                bmParams.put("goods["+ goodsindex +"][cates]", goods2.cates );
                bmParams.put("goods["+ goodsindex +"][unit]", goods2.unit );
                bmParams.put("goods["+ goodsindex +"][totalmaxbuy]", goods2.totalmaxbuy );
                bmParams.put("goods["+ goodsindex +"][minbuy]", goods2.minbuy );
                bmParams.put("goods["+ goodsindex +"][promotionprice]", goods2.promotionprice );
                bmParams.put("goods["+ goodsindex +"][taskdiscountprice]", goods2.taskdiscountprice );
                bmParams.put("goods["+ goodsindex +"][discountprice]", goods2.discountprice );
                bmParams.put("goods["+ goodsindex +"][discounttype]", goods2.discounttype );

                bmParams.put("goods["+ goodsindex +"][isdiscountunitprice]", goods2.isdiscountunitprice );
                bmParams.put("goods["+ goodsindex +"][discountunitprice]", goods2.discountunitprice );
                bmParams.put("goods["+ goodsindex +"][price0]", goods2.price0 );
                bmParams.put("goods["+ goodsindex +"][price1]", goods2.price1 );
                bmParams.put("goods["+ goodsindex +"][price2]", goods2.price2 );

                goodsindex++;
            }

        }

        // These options are not offered on this screen, so fixed values are sent for them.
        bmParams.put("gdid", "0");
        bmParams.put("dispatchtype", "0");
        bmParams.put("fromcart", "1");
        bmParams.put("carrierid", "0");
        bmParams.put("carriers", "0");
        bmParams.put("remark", "0");
        bmParams.put("deduct", "0");
        bmParams.put("deduct2", "0");
        if(selectedCoupon != null){
            bmParams.put("couponid", selectedCoupon.id);
        }
        if(selectedCard != null){
            bmParams.put("cardid", selectedCard.id);
        }

        bmParams.put("invoicename", "0");
        bmParams.put("submit", "true");
        bmParams.put("packageid", "0");

        bmParams.put("giftid", "0");
        bmParams.put("diydata", "false");
        bmParams.put("receipttime", "0");

        bmParams.put("bargain_id", "0");

        bmParams.put("fromquick", "0");
        bmParams.put("usermymemberdiscount", "no");
        bmParams.put("usermymemberpoint", "no");


        bmParams.put("comefrom", "wxapp");


        // Sent for every order; for orders without a service-time step it carries whatever value
        // the draft holds.
        bmParams.put("servertimepost",objnow.servertimearr_string);



        final front_confirm_order ctx = this;

        // The loading toast appears only after validation has passed, so a rejected input never
        // leaves it on screen.
        showLoadingToast(ctx,"正在提交订单");

        //提交订单
        final String urlzzz = "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=order.create.submit";
        query.dopost(this, bmParams, urlzzz, new query_json() {
            @Override
            public void onRespone(String jsoncontent, JSONObject json,String url,RequestParams bmParams) {

                Gson gson = new Gson();
                try {

                    // The order id from the submit reply is needed both for the payment URL and
                    // for the payment model.
                    boolean bval = json.has("orderid");
                    final String myorderid = json.getString("orderid");

                    if(!bval){
                        if(myutill.isvalidcontext(ctx)) {
                            zfront_commondialog tmpdialog = new zfront_commondialog(ctx,"提示",jsoncontent);
                            tmpdialog.show();
                        }
                    }else{

                        RequestParams parms = new RequestParams();
                        parms.put("id", json.getString("orderid"));


                        // The payment request carries the order id in its URL and reuses the
                        // parameters handed back by the submit callback.
                        String pay_filepath = "https://shop-api.example/app/ewei_shopv2_api.php?i=3&r=order.pay&comefrom=wxapp&id="+myorderid;

                        query.dopostapplydialog(ctx, bmParams, pay_filepath, new query_json_dialog() {
                            @Override
                            public void onRespone(String jsoncontent, JSONObject json, querysttaus type,String url,RequestParams bmParams) {

                                hideLoadingToast(ctx);
                                // On success it maps the "order" and "dataabcxxxx" objects and
                                // packs them, with both payment signatures, into model_zgotopay
                                // for the payment screen. This screen stays open until the
                                // pay-complete broadcast finishes it.
                                if (type == querysttaus.success) {
                                    Gson gson = new Gson();
                                    try {

                                        {
                                            JSONObject obj = json.getJSONObject("order");
                                            JSONObject dataabcxxxx = json.getJSONObject("dataabcxxxx");

                                            model_orderinfo payobj = gson.fromJson(obj.toString(), model_orderinfo.class);
                                            payinfosx paydataxxx = gson.fromJson(dataabcxxxx.toString(), payinfosx.class);

                                            Intent intent = new Intent(ctx,front_commonpay_.class);

                                            model_zgotopay modelxxx = new model_zgotopay();
                                            modelxxx.orderid = myorderid;


                                            // The paymyorder action marks this as paying for an
                                            // existing order.
                                            modelxxx.myaction =  payactinterface.payaction.paymyorder;
                                            modelxxx.model_orderinfo = payobj;
                                            modelxxx.signinfo_wechat = paydataxxx.paysign_wechat;
                                            modelxxx.paysign_alipay = paydataxxx.paysign_alipay;

                                            intent.putExtra("model_payaction",modelxxx);
                                            ctx.startActivity(intent);


                                        }

                                    } catch (Exception e) {
                                        exceptionlog.sendexception(e);
                                        if(myutill.isvalidcontext(ctx)) {
                                            zmerchant_commondialog tmpdialog = new zmerchant_commondialog(ctx,"提示",e.getMessage());
                                            tmpdialog.addCancelButton("取消");
                                            tmpdialog.show();
                                        }
                                        e.printStackTrace();
                                    }
                                }

                                // A failed status shows the raw response text in a dialog.
                                if (type == querysttaus.fail) {
                                    hideLoadingToast(ctx);
                                    if(myutill.isvalidcontext(ctx)) {
                                        zmerchant_commondialog tmpdialog = new zmerchant_commondialog(ctx,"提示",jsoncontent);
                                        tmpdialog.addCancelButton("取消");
                                        tmpdialog.show();
                                    }
                                }
                            }
                        }, new query_fail() {
                            @Override
                            public void onRespone(String msg, int usercode) {
                                hideLoadingToast(ctx);
                                showToast(msg);
                            }
                        }, new query_json_parseexception() {
                            @Override
                            public void onParseError(Exception e,String jsonstr,RequestParams bmParams) {
                                // The submit reply captured from the enclosing callback is logged
                                // as extra context next to the parse error.
                                exceptionlog.sendloagtophp(e,jsonstr,bmParams,json.toString());
                                myutill.global_alert_json_data_error(ctx, e);
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any JSON or mapping error in the submit reply is reported, the loading toast
                    // is removed, and the data-error alert is shown.
                    exceptionlog.sendloagtophp(e,url,bmParams,json.toString());
                    hideLoadingToast(ctx);
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int usercode) {
                hideLoadingToast(ctx);
                showToast(msg);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e,String jsonstr,RequestParams bmParams) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,jsonstr,bmParams,"好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Called by the card adapter when a card is tapped. It stores the card, closes the overlay and
     * asks the server for new totals that include the card.
     */
    @Override
    public void dochosecard(model_my_order_create_cardinfo_list membercard) {

        this.selectedCard = membercard;

        this.membercard.setVisibility(View.GONE);

        dohttprecalprice();
    }


}

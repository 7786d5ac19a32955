/*
 * Shows the details of one merchant order that was passed in as a serializable intent extra.
 * initData reads that order, replaces the contents of the goods container with one inflated row
 * per goods item, and fills the consignee name, phone and address fields. For each of those three
 * fields, a non-empty virtual value is shown instead of the real one. All view fields are assigned
 * by the subclass once the content view is set, so initData depends on that binding having already
 * happened.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list_goods;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_fragement_order_list_zzact_send;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.zmerchant_fragement_order_list_detail)
public class zmerchant_fragement_order_list_detail extends merchantbaseactivity {
    @ViewById
    merchant_titlebar titlebarsendddr;
    @ViewById
    LinearLayout jdk_subgoodsxxrdddddd;
    @ViewById
    TextView xx_realname, xx_mobile, xx_address;
    private List<String> options1Items = new ArrayList<String>();
    private List<List<String>> options2Items = new ArrayList<List<String>>();
    private List<List<List<String>>> options3Items = new ArrayList<List<List<String>>>();
    private int selectkuaidiindex = 0;
    private model_zmerchant_fragement_order_list_zzact_send osbjserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_order_list_detail);
        // A window feature has to be requested before any content view is set. Here the content
        // view is set by the subclass only after this onCreate returns, so the order works.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * mydata is only set from the intent extra. If the extra is absent it keeps its prior value,
     * which is null on first use.
     */
    private model_zmerch_category_order_list mydata, selectRegionConsignee;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        titlebarsendddr.setbackaction(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getSerializableExtra("model_zmerch_category_order_list") != null) {
            mydata = (model_zmerch_category_order_list) getIntent().getSerializableExtra("model_zmerch_category_order_list");
        }
        // Clearing the container first means running initData again rebuilds the goods rows
        // instead of appending duplicates.
        jdk_subgoodsxxrdddddd.removeAllViews();
        if (mydata.goods != null) {
            for (int i = 0; i < mydata.goods.size(); i++) {
                model_zmerch_category_order_list_goods cellmodel_zmerch_category_order_list_goods = mydata.goods.get(i);
                logutill.logaction("actdata", getClass());
                logutill.logtemplate("templatedata", R.layout.zzzz_adapter_front_myorder_center_fragement_adapter_subgoods);
                // Each row is inflated without a parent, then added to the container at the end of
                // the loop. With two goods items, the container ends up holding exactly two rows.
                RelativeLayout cellview = (RelativeLayout) View.inflate(this, R.layout.zmerchant_order_suborder, null);
                RoundedImageView imgproduct = cellview.findViewById(R.id.imageView1cc);
                TextView prodtitle = cellview.findViewById(R.id.protitlesxxrrr);
                TextView prodprice = cellview.findViewById(R.id.pricedata);
                TextView prodtotal = cellview.findViewById(R.id.totaldata);

                // Concatenating with "" turns any field into text, so a null field is displayed as
                // the word null.
                prodtitle.setText("" + cellmodel_zmerch_category_order_list_goods.title);
                prodprice.setText("" + cellmodel_zmerch_category_order_list_goods.price);
                prodtotal.setText("" + cellmodel_zmerch_category_order_list_goods.total);
                // The remote thumbnail is loaded only when three things hold: remote images are
                // switched on, the context is still valid, and the thumb is non-empty. Otherwise
                // the row keeps the image its layout defines.
                if (constants.showremoteimage && myutill.isvalidcontext(this) && (!mystring.isEmpty(cellmodel_zmerch_category_order_list_goods.thumb))) {
                    // Glide shows the placeholder until the resized image arrives and caches it on
                    // disk.
                    Glide.with(zmerchant_fragement_order_list_detail.this).load(myutill.qimagephpresize(cellmodel_zmerch_category_order_list_goods.thumb)).placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgproduct);
                }
                jdk_subgoodsxxrdddddd.addView(cellview);
            }
        }

        // For example, with virtualusername "" and realname "Li", the name field shows "Li".
        if (!mystring.isEmpty(mydata.virtualusername)) {
            xx_realname.setText("" + mydata.virtualusername);
        } else {
            xx_realname.setText("" + mydata.realname);
        }

        if (!mystring.isEmpty(mydata.virtualmobile)) {
            xx_mobile.setText("" + mydata.virtualmobile);
        } else {
            xx_mobile.setText("" + mydata.mobile);
        }

        if (!mystring.isEmpty(mydata.virtualguessaddress)) {
            xx_address.setText("" + mydata.virtualguessaddress);
        } else {
            xx_address.setText("" + mydata.address);
        }
    }

    void loadremotedata() {


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}

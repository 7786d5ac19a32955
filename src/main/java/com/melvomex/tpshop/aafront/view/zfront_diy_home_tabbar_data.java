/*
 * A product tile with an image, a title, a price and a subtitle, each filled by the caller through
 * setters or the public image view. Tapping the inner gotoproductxxd area opens the product detail
 * screen and passes the tile's product id.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.front_product_detail_;
import com.melvomex.tpshop.aafront.model.diypage.prodatas;

public class zfront_diy_home_tabbar_data extends LinearLayout  implements View.OnClickListener {
    private Context context;
    private TextView nktitlenow;
    public RoundedImageView imageView1ddd;
    private LinearLayout gotoproductxxd;
    private TextView mypricexxxdd;
    private TextView rersubtite;
    private prodatas psdata;

    /**
     * Binds every view, keeps the product data for the click handler, and attaches the click
     * listener to the inner gotoproductxxd layout rather than the whole tile.
     */
    public zfront_diy_home_tabbar_data(Context context,prodatas psdata,int typepx) {
        super(context);
        this.context = context;

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_tabbar_data);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_tabbar_data, this);

        imageView1ddd= (RoundedImageView) findViewById(R.id.imageView1ddd);


        gotoproductxxd= (LinearLayout)findViewById(R.id.gotoproductxxd);
        nktitlenow= (TextView ) findViewById(R.id.nktitlenow);
        mypricexxxdd= (TextView) findViewById(R.id.mypricexxxdd);
        rersubtite= (TextView) findViewById(R.id.rersubtite);

        this.psdata=psdata;
        gotoproductxxd.setOnClickListener(this);


    }

    /**
     * This constructor binds only the image and the title, stores no product data and sets no
     * click listener.
     */
    public zfront_diy_home_tabbar_data(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_tabbar_data);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_tabbar_data, this);
        imageView1ddd= (RoundedImageView) findViewById(R.id.imageView1ddd);

        nktitlenow= (TextView ) findViewById(R.id.nktitlenow);


    }

    public void setText(String text) {
        // Null text is displayed as "null" because of the string concatenation.
        nktitlenow.setText(""+text);

    }

    public void setsubtitle(String text) {
        rersubtite.setText(""+text);

    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(context, front_product_detail_.class);
        intent.putExtra("goodsID",psdata.id);
        context.startActivity(intent);


    }

    public void setprice(String text) {
        mypricexxxdd.setText(""+text);

    }
}

/*
 * Builds an order-shortcut section for a DIY page. The "all orders" text and the arrow next to it
 * both open "/pages/order/index" through aaa_linkparse. For each entry in
 * my_iconsgroupfororder_data the view inflates a cell with an icon and a title and gives it equal
 * weight. Each cell opens its own linkurl when tapped.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.my_iconsgroupfororder_data;

public class iconsgroupfororder extends LinearLayout {
    private LinearLayout containerLayout;
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    private LinearLayout waitforaddicons;
    private TextView myallorder;
    private ImageView rightarroasdd;

    public iconsgroupfororder(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_iconsgroupfororder);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_iconsgroupfororder, this);

    }

    /**
     * Builds the section from a DIY page item, adding one cell per data entry in list order. An
     * empty list leaves the icon row empty.
     */
    public iconsgroupfororder(final Context ctx, items my_items, int position) {
        super(ctx);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_iconsgroupfororder);

        View view = LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_iconsgroupfororder, this);
        waitforaddicons = view.findViewById(R.id.waitforaddicons);
        myallorder = view.findViewById(R.id.myallorder);
        rightarroasdd = view.findViewById(R.id.rightarroasdd);
        // The text and the arrow get separate listeners with the same fixed route, so a tap on
        // either opens the order page.
        myallorder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String itemurl = "/pages/order/index";
                aaa_linkparse.gotolinkparse(ctx,itemurl);
            }
        });
        rightarroasdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String itemurl = "/pages/order/index";
                aaa_linkparse.gotolinkparse(ctx,itemurl);
            }
        });
        int rownum = my_items.my_iconsgroupfororder_params.rownum;

        //>clear sublayout
        waitforaddicons.removeAllViews();

        //>add sublayout one by one
        for(int ii = 0;ii<my_items.my_iconsgroupfororder_data.size();ii++){

            // Held in a final local so each cell's click listener keeps its own entry.
            final my_iconsgroupfororder_data my = my_items.my_iconsgroupfororder_data.get(ii);

            logutill.logaction("actdata",this.getClass());
            logutill.logtemplate("templatedata",R.layout.zfront_diy_home_iconsgroupfororder_subitems);
            // With a null parent, the layout params from the cell XML's root are not applied, so
            // they are set explicitly below.
            LinearLayout subview = (LinearLayout) LinearLayout.inflate(ctx, R.layout.zfront_diy_home_iconsgroupfororder_subitems, null);

            ImageView indexgroupmainimage = (ImageView)subview.findViewById(R.id.myimagexx);//imageview
            TextView indexgroupsubtitle = (TextView)subview.findViewById(R.id.mytitlexx);//title
            LinearLayout gotolinxdd = (LinearLayout) subview.findViewById(R.id.gotolingxx);

            // The "" prefix shows a null text value as "null".
            indexgroupsubtitle.setText(""+my.text);

            LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Every cell gets weight 1, so the cells share the row's space equally along its
            // orientation; with four cells each gets a quarter.
            param.weight = 1;
            subview.setLayoutParams(param);

            // Icons are loaded only in remote mode with a valid context and a non-empty URL.
            // DiskCacheStrategy.ALL keeps both source and resized images on disk for reuse.
            if (constants.showremoteimage) {
                if (myutill.isvalidcontext(ctx) && !mystring.isEmpty(my.imgurl)) {
                    Glide.with(ctx)
                            .load(myutill.qimage(my.imgurl))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(indexgroupmainimage);
                }
            }

            // The click target is the cell's gotolingxx area, not the whole inflated cell.
            gotolinxdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String itemurl = my.linkurl;
                    aaa_linkparse.gotolinkparse(ctx,itemurl);

                }
            });

            //>! add layout
            waitforaddicons.addView(subview);
        }

    }


}

/*
 * Shows the product list of a DIY page section. The item constructor gives the item's my_product
 * data to a front_recycleview_diygoods_adapter bound to the layout's RecyclerView. It then gives
 * the RecyclerView a LinearLayoutManager, which stacks the rows vertically.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.aamyreceiveview.front_recycleview_diygoods_adapter;
import com.melvomex.tpshop.aafront.model.diypage.items;

public class goods extends LinearLayout {
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    private LinearLayout containerLayout;

    public goods(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_goods);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_goods, this);

    }

    /**
     * The adapter receives the product list before it is attached. A RecyclerView lays out nothing
     * until it has both an adapter and a layout manager.
     */
    public goods(final Context ctx, items my_items, int position) {
        super(ctx);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_goods);

        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_goods, this);

        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.productlistdiydd);

        front_recycleview_diygoods_adapter productadapter = new front_recycleview_diygoods_adapter(recyclerview);

        productadapter.setData(my_items.my_product);
        recyclerview.setAdapter(productadapter);

        // A LinearLayoutManager built from a context alone is vertical and not reversed.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ctx);
        recyclerview.setLayoutManager(layoutManager1);
    }


}

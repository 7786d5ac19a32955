/*
 * A vertical holder that inflates its layout and keeps the inner LinearLayout addmbkkks as the
 * only target for its operations. Callers append product tiles, show or hide the inner list, and
 * clear it for refilling.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class zfront_diy_home_tabbar_cotainer extends LinearLayout  {
    public FlowLayout parentview;
    private TextView titleLabel,styleLabel;
    private TextView mystyleadqqred;
    public int currentindex;

    private LinearLayout itemContainer;
    private View bottom01,bottom02;

    public zfront_diy_home_tabbar_cotainer(Context context) {
        super(context);

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_tabbar_cotainer);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_tabbar_cotainer, this);

        // Every public method below acts on this inner container, not on the outer view.
        itemContainer= (LinearLayout)findViewById(R.id.addmbkkks);

    }

    public zfront_diy_home_tabbar_cotainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_tabbar_cotainer);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_tabbar_cotainer, this);

        itemContainer= (LinearLayout)findViewById(R.id.addmbkkks);

    }

    public void addelement(zfront_diy_home_tabbar_data mydata) {
        // Tiles appear in call order; a tile that already has a parent view makes addView throw
        // IllegalStateException.
        itemContainer.addView(mydata);
    }

    public void setvisible() {
        itemContainer.setVisibility(View.VISIBLE);

    }
    public void setinvisible() {
        // GONE rather than INVISIBLE, so the hidden list also gives up its layout space.
        itemContainer.setVisibility(View.GONE);

    }

    public void rmall() {
        // Clears all tiles so the same holder can be filled again with a new product set.
        itemContainer.removeAllViews();
    }
}

/*
 * Inflates the home menu layout into a LinearLayout and, when built from an items record, sets the
 * view's own outer margins from that record's picture style.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.my_iconsgroupfororder_data;
import com.melvomex.tpshop.utils.SPCommonUtils;

//this is a invalid control
public class zzinvalid extends LinearLayout {
    private LinearLayout menuContainer;
    /**
     * Layout-inflation constructor: inflates the menu layout only and reads no items data.
     */
    public zzinvalid(Context context, AttributeSet attrs){
        super(context,attrs);
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_menu);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_menu, this);
    }

    private LinearLayout dodynamicprotabbar, dodynamicproducts;
    /**
     * data, its my_iconsgroupfororder_data list and its my_picture_style must all be non-null,
     * since each is dereferenced without a check.
     */
    public zzinvalid(Context context, items data, int type ) {
        super(context);
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_menu);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_menu, this);

        for(int xx=0;xx<data.my_iconsgroupfororder_data.size();xx++){
            my_iconsgroupfororder_data testdata = data.my_iconsgroupfororder_data.get(xx);
            TextView tempview = new TextView(context);
            tempview.setText(""+ testdata.text);
        }
        // MATCH_PARENT width and WRAP_CONTENT height, so the view fills its parent horizontally
        // and is only as tall as its content.
        LinearLayout.LayoutParams templayoutparms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Each margin passes data.my_picture_style.paddingtop through myutill.xuxingheight and
        // converts the result from dp to pixels with dip2px. All four margins come from the same
        // paddingtop value, so they end up equal.
        templayoutparms.topMargin =SPCommonUtils.dip2px(context, myutill.xuxingheight(data.my_picture_style.paddingtop));
        templayoutparms.bottomMargin =SPCommonUtils.dip2px(context, myutill.xuxingheight(data.my_picture_style.paddingtop));
        templayoutparms.leftMargin =SPCommonUtils.dip2px(context, myutill.xuxingheight(data.my_picture_style.paddingtop));
        templayoutparms.rightMargin =SPCommonUtils.dip2px(context, myutill.xuxingheight(data.my_picture_style.paddingtop));
        setLayoutParams(templayoutparms);
    }
}

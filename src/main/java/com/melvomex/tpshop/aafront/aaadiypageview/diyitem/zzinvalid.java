/*
 * Builds a LinearLayout from the menu layout for a DIY item. The data constructor goes through the
 * item's my_iconsgroupfororder_data entries and then sets this view's own layout params, taking
 * all four margins from my_picture_style.paddingtop.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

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

public class zzinvalid extends LinearLayout {
    private LinearLayout menuContainer;
    private LinearLayout productContainer;
    private LinearLayout tabStripContainer;

    /**
     * Constructor used for XML inflation. It only inflates the menu layout.
     */
    public zzinvalid(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_menu);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_menu, this);
    }
    /**
     * Constructor for a DIY item. It reads the icon group entries and the picture style from
     * myvalue.
     */
    public zzinvalid(Context context, items myvalue, int position) {
        super(context);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_menu);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_menu, this);
        for (int i=0;i<myvalue.my_iconsgroupfororder_data.size();i++){
            final  my_iconsgroupfororder_data  mysxx=myvalue.my_iconsgroupfororder_data.get(i);
            TextView mytext=new TextView(context);
            mytext.setText(""+mysxx.text);
        }
        // Full width with wrapped height. The same paddingtop value drives all four sides, so
        // paddingtop 8 gives four equal margins of dip2px(xuxingheight(8)).
        LinearLayout.LayoutParams   lpr = new LinearLayout.LayoutParams(-1,-2);
        lpr. topMargin = SPCommonUtils.dip2px(context, myutill.xuxingheight(myvalue.my_picture_style.paddingtop));
        lpr.bottomMargin = SPCommonUtils.dip2px(context, myutill.xuxingheight(myvalue.my_picture_style.paddingtop));
        lpr.leftMargin = SPCommonUtils.dip2px(context, myutill.xuxingheight(myvalue.my_picture_style.paddingtop));
        lpr.rightMargin = SPCommonUtils.dip2px(context, myutill.xuxingheight(myvalue.my_picture_style.paddingtop));
        // The params are set on this view itself and take effect once it is added to a parent that
        // reads LinearLayout margins.
        setLayoutParams(lpr);
    }
}

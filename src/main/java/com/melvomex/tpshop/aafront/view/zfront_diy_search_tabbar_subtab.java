/*
 * A tab entry for a search tab bar that inflates a layout holding a text label and two bottom
 * marker views. Its setactive and setdeactive methods switch it between two looks: the active font
 * size and color with bottom01 shown, or the default size and color with both markers hidden.
 * setTextsize also replaces the stored default size, so later calls to setdeactive keep that size.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.mytextview;

public class zfront_diy_search_tabbar_subtab extends LinearLayout {

    /**
     * Holds whatever setcurrentindex last stored; nothing in this class reads it.
     */
    public int currentindex;
    public String id;
    private Context context;
    private mytextview tabText;
    /**
     * defaultsize is read by setdeactive and activesize by setactive; the AttributeSet constructor
     * never sets either, so both stay 0 there.
     */
    private int defaultsize;
    private int activesize;
    private View bottom01, bottom02;

    public zfront_diy_search_tabbar_subtab(Context context, int myactivesize, int mydefaultsize) {
        super(context);
        this.context = context;
        activesize = myactivesize;
        defaultsize = mydefaultsize;
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_search_tabbar_subtab);
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_search_tabbar_subtab, this);
        tabText = (mytextview) findViewById(R.id.showtitlendskkcc);
        bottom01 = this.findViewById(R.id.bottom01);
        bottom02 = this.findViewById(R.id.bottom02);
    }

    public zfront_diy_search_tabbar_subtab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_search_tabbar_subtab);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_search_tabbar_subtab, this);
        tabText = (mytextview) findViewById(R.id.showtitlendskkcc);
        bottom01 = this.findViewById(R.id.bottom01);
        bottom02 = this.findViewById(R.id.bottom02);
        String mytitle = "ffffffff";
        // The XML-created tab starts with this fixed title until setText replaces it.
        tabText.mytext(mytitle);
    }

    public void setcurrentindex(int index) {
        currentindex = index;
    }


    public void setText(String text) {
        tabText.mytext(text);
    }

    /**
     * Because defaultsize is overwritten, a later setdeactive uses this size, while setactive
     * still uses activesize.
     */
    public void setTextsize(int size) {
        defaultsize = size;
        tabText.myfontsize(size);
    }

    /**
     * Example: built with active size 16 and default size 14, this shows the text at 16 in color
     * bg_tsdd, with bottom01 visible.
     */
    public void setactive() {
        tabText.myfontsize(activesize);
        tabText.mycolor(context.getResources().getColor(R.color.bg_tsdd));

        bottom01.setVisibility(View.VISIBLE);
        bottom02.setVisibility(View.GONE);
    }

    /**
     * GONE, unlike INVISIBLE, frees the markers' space; bottom02 is hidden in both states.
     */
    public void setdeactive() {
        tabText.myfontsize(defaultsize);

        tabText.mycolor(context.getResources().getColor(R.color.bg_ts));
        bottom01.setVisibility(View.GONE);
        bottom02.setVisibility(View.GONE);
    }

}

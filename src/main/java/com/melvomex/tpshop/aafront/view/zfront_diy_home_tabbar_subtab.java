/*
 * A tab label whose font sizes and colours come from a my_tabbar_style plus two sizes given at
 * construction. setactive applies the active size and colour, removes the label's bottom margin
 * and shows bottom01. setdeactive restores the original size and colour, sets a 2 dp margin and
 * shows bottom02. The caller decides which tab gets which call.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.mytextview;
import com.melvomex.tpshop.aafront.model.diypage.my_tabbar_style;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class zfront_diy_home_tabbar_subtab extends LinearLayout  {
    private Context context;
    public FlowLayout parentview;
    private  mytextview titleView;
    private TextView styleLabel;
    private TextView mystyleadqqred;
    public int currentindex;

    private View bottom01,bottom02;
    private int orginsize;
    private int activesize ;
    private my_tabbar_style my_tabbar_style_xx;

    /**
     * Both sizes are passed unchanged to mytextview.myfontsize, so they are in whatever unit that
     * method expects.
     */
    public zfront_diy_home_tabbar_subtab(Context context,int orginsize,int activesize,my_tabbar_style my_tabbar_style_xx) {
        super(context);
        this.context = context;

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_tabbar_subtab);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_tabbar_subtab, this);

        titleView= (mytextview)findViewById(R.id.showtitlendskk);
        bottom01= (View)findViewById(R.id.bottom01);
        bottom02= (View)findViewById(R.id.bottom02);

        this.orginsize=orginsize;
        this.activesize=activesize;
        this.my_tabbar_style_xx=my_tabbar_style_xx;



    }

    /**
     * This constructor binds neither the title nor the indicator views and sets no style, so
     * setText, setTextsize and both state methods depend on the four-argument constructor.
     */
    public zfront_diy_home_tabbar_subtab(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_tabbar_subtab);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_tabbar_subtab, this);

    }

    public void setcurrentindex(int currentindex){
        this.currentindex=currentindex;



    }


    public void setText(String text) {
        titleView.mytext(text);

    }
    /**
     * Also overwrites orginsize, so a later setdeactive restores this size; for example,
     * setTextsize(14), then setactive, then setdeactive returns the label to 14.
     */
    public void setTextsize(int orginsizep) {
        orginsize=orginsizep;
        titleView.myfontsize(orginsizep);
    }

    public void setactive(Context context) {
        titleView.myfontsize(activesize);
        // Color.parseColor throws IllegalArgumentException if the style's colour strings are not
        // parseable, such as "#RRGGBB".
        titleView.mycolor(Color.parseColor(my_tabbar_style_xx.activecolor));
        // The background is the same in both states; only font size, text colour, bottom margin
        // and the indicator view change.
        titleView.backroundcolor(Color.parseColor(my_tabbar_style_xx.background));
        titleView.setdactivebottommargin(SPCommonUtils.dip2px(context, 0));


        // After either state call exactly one of bottom01 and bottom02 is visible.
        bottom01.setVisibility(View.VISIBLE);
        bottom02.setVisibility(View.GONE);

    }
    public void setdeactive(Context context) {
        titleView.myfontsize(orginsize);
        titleView.mycolor(Color.parseColor(my_tabbar_style_xx.color));
        titleView.backroundcolor(Color.parseColor(my_tabbar_style_xx.background));
        titleView.setdactivebottommargin(SPCommonUtils.dip2px(context, 2));

        bottom01.setVisibility(View.GONE);
        bottom02.setVisibility(View.VISIBLE);

    }

}

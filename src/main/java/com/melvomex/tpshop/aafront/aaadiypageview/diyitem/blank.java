/*
 * Renders a blank spacer section for a DIY page. The item constructor takes the height and
 * background color from the item's my_blank_style, converts the height to pixels and applies both
 * to the inflated emptyline view.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.my_blank_style;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class blank extends LinearLayout {
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    private LinearLayout containerLayout;

    public blank(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_emptyline);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_emptyline, this);
    }


    /**
     * Sizes and colors the spacer from the item style; the attribute constructor above only
     * inflates it.
     */
    public blank(final Context ctx, items my_items, int position) {
        super(ctx);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_emptyline);

        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_emptyline, this);
        View view = findViewById(R.id.emptyline);

        my_blank_style my = my_items.my_blank_style;
        // The style height goes through myutill.xuxingheight and is then converted from dp to
        // pixels with SPCommonUtils.dip2px.
        int heightdp = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(my.height)) ;
        LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, heightdp);
        // Color.parseColor throws IllegalArgumentException when background is not a color string
        // it recognizes, such as "#RRGGBB".
        view.setBackgroundColor(Color.parseColor(my.background));
        view.setLayoutParams(layout);
    }
}

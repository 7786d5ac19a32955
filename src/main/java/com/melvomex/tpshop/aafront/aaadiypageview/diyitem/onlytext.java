/*
 * Builds a text-only block from an items record: one mytextview per my_onlytext_data entry, all at
 * the style's fontsize, each added to the lcotainers container. A tap on a text opens its entry's
 * linkurl through aaa_linkparse. The container then takes top and bottom margins from topdis and
 * bottomdis and a background color parsed from the style.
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
import com.melvomex.tpshop.aafront.model.diypage.my_onlytext_data;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class onlytext extends LinearLayout {
    private LinearLayout contentLayout;
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    /**
     * XML constructor: it only inflates the layout and binds no data.
     */
    public onlytext(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_onlytext);
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_onlytext, this);

    }
    public onlytext(Context ctx, items items2,int postion_items_current) {
        super(ctx);
        //加载这个文字提示视图
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_onlytext, this);
        //获取资源
        this.findViewById(R.id.showtexts);
        LinearLayout lcotainers = this.findViewById(R.id.lcotainers);
        // Clears any children the layout puts in the container, so it holds only the generated
        // texts.
        lcotainers.removeAllViews();


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        for (int postion_my_text = 0; postion_my_text < items2.my_onlytext_data.size(); postion_my_text++) {
            my_onlytext_data datas1 = items2.my_onlytext_data.get(postion_my_text);
            mytextview tv = new mytextview(ctx);
            // Until mytext below replaces it with the entry's text, the view keeps the placeholder
            // text set by its constructor.
            tv.myfontsize(items2.my_onlytext_style.fontsize);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // datas1 is a fresh local on each pass, so each listener keeps its own entry's
                    // link.
                    aaa_linkparse.gotolinkparse(ctx, datas1.linkurl);
                }
            });

            lcotainers.addView(tv);
            tv.mytext(datas1.text);
        }
        int paddingtop = items2.my_onlytext_style.topdis;
        int paddingbottom = items2.my_onlytext_style.bottomdis;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins go through xuxingheight and then dip2px, the same conversion
        // mytextview.setcotainerheight uses for height.
        layoutParams2.topMargin= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(paddingtop));
        layoutParams2.bottomMargin= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(paddingbottom));

        lcotainers.setLayoutParams(layoutParams2);
        // If the background string is not a color Color.parseColor accepts, it throws
        // IllegalArgumentException and the whole constructor fails.
        lcotainers.setBackgroundColor(Color.parseColor(items2.my_onlytext_style.background));


    }

}

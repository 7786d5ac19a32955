/*
 * Builds the home-page icon navigation row. For each entry in mdata.my_menu_data it inflates a
 * sub-item with an icon and a caption, gives it an equal weight and adds it to the lcotainers row.
 * The caption size comes from the shared my_menu_style, and tapping an item hands its linkurl to
 * aaa_linkparse.gotolinkparse.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.my_menu_data;

//首页图标导航
public class menu extends LinearLayout {

    private LinearLayout dodynamicprotabbar, dodynamicproducts, cnnsk;

    public menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_menu);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_menu, this);
    }

    /**
     * mdata.my_menu_data must be non-null; an empty list leaves the row with no items.
     */
    public menu(Context context, items mdata, int thisposition) {
        super(context);
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_menu);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_menu, this);
        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout lcotainers = (LinearLayout) this.findViewById(R.id.lcotainers);
        // Any children the layout already holds are cleared, so the row holds only the items built
        // below.
        lcotainers.removeAllViews();
        for (int i = 0; i < mdata.my_menu_data.size(); i++) {
            my_menu_data my_menu_data = mdata.my_menu_data.get(i);
            logutill.logaction("actdata", getClass());
            logutill.logtemplate("templatedata", R.layout.zfront_diy_home_menu_subitem);
            LinearLayout showmenuitems = (LinearLayout) inflate(context, R.layout.zfront_diy_home_menu_subitem, null);
            // WRAP_CONTENT width with weight 1 shares the row's spare width equally among items;
            // with four items, each gets a quarter of the leftover space on top of its own width.
            LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parm.weight = 1;
            ImageView showimages = (ImageView) showmenuitems.findViewById(R.id.showimages);
            mytextview showimagestext = (mytextview) showmenuitems.findViewById(R.id.showimagestext);
            showimagestext.myfontsize(mdata.my_menu_style.fontsize);
            showimagestext.mytext(my_menu_data.text);

            if (constants.showremoteimage) {
                if (myutill.isvalidcontext(context)) {
                    if (!mystring.isEmpty(my_menu_data.imgurl)) {
                        // DiskCacheStrategy.ALL lets Glide keep both the source and the resized
                        // icon on disk. The load is skipped when remote images are off, the
                        // context is invalid or the URL is empty.
                        Glide.with(context).load(myutill.qimage(my_menu_data.imgurl)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(showimages);
                    }
                }
            }
            showmenuitems.setLayoutParams(parm);
            // The listener captures this iteration's my_menu_data, so each item opens its own
            // link.
            showmenuitems.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    aaa_linkparse.gotolinkparse(context, my_menu_data.linkurl);
                }
            });
            lcotainers.addView(showmenuitems);
        }
        // The whole block fills the parent's width and wraps its content's height.
        setLayoutParams(linearParams);
    }
}

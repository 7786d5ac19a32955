/*
 * Builds a vertical-style menu section for a DIY page. Each entry in my_imagelistmenu becomes a
 * zfront_member_flag row with the entry's text and an icon loaded by Glide. A tap on the row opens
 * the entry's linkurl through aaa_linkparse. After all rows are added, the container gets top,
 * left and right margins from the item's style.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.melvomex.tpshop.aafront.model.diypage.my_imagelistmenu;
import com.melvomex.tpshop.aafront.view.zfront_member_flag;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class imagelistmenu extends LinearLayout {
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    private LinearLayout containerLayout;

    public imagelistmenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_imagelistmenu);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_imagelistmenu, this);

    }


    /**
     * Builds the menu from a DIY page item; an empty list leaves the container with no rows but
     * still applies the margins.
     */
    public imagelistmenu(final Context ctx, items my_items, int position) {
        super(ctx);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_imagelistmenu);

        View view = LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_imagelistmenu, this);

        LinearLayout lcotainers = (LinearLayout)view.findViewById(R.id.lcotainersxxx);

        // Clearing the container first ensures it holds only the rows built from this item.
        lcotainers.removeAllViews();
        for (int ii = 0; ii < my_items.my_imagelistmenu.size(); ii++) {
            // Each row is a zfront_member_flag created with the argument 1; its imagerow field
            // receives the icon.
            zfront_member_flag subview = new zfront_member_flag(ctx,1);

            final my_imagelistmenu sub =  my_items.my_imagelistmenu.get(ii);
            subview.setText(""+sub.text);

            ImageView imagerow = subview.imagerow;

            // The icon is loaded only in remote mode with a valid context and a non-empty URL, and
            // it is cached on disk with DiskCacheStrategy.ALL.
            if (constants.showremoteimage) {
                if (myutill.isvalidcontext(ctx) && !mystring.isEmpty(sub.imgurl)) {
                    Glide.with(ctx)
                            .load(myutill.qimage(sub.imgurl))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imagerow);
                }
            }

            subview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String itemurl = sub.linkurl;
                    aaa_linkparse.gotolinkparse(ctx,itemurl);

                }
            });

            //>! add layout
            lcotainers.addView(subview);
        }

        // The margins are set on the container itself, so they frame all the rows together. Each
        // style value passes through myutill.xuxingheight and then dp-to-pixel conversion.
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.topMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(my_items.my_imagelistmenu_style.margintop));
        param.leftMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(my_items.my_imagelistmenu_style.marginleft));
        param.rightMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(my_items.my_imagelistmenu_style.marginright));
        lcotainers.setLayoutParams(param);
    }
}

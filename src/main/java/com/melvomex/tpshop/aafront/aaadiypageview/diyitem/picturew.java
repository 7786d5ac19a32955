/*
 * Fills up to three fixed image slots from the layout, img01 to img03, with the first three
 * my_picturew_data entries. Each slot loads its entry's imgurl with Glide and opens the entry's
 * linkurl on tap. Entries past the third are ignored, and a slot with no entry keeps what the
 * layout gives it. Unlike picture, nothing is drawn in place of the image when remote images are
 * off.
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
import com.melvomex.tpshop.aafront.model.diypage.my_picturew_data;

public class picturew extends LinearLayout {
    private LinearLayout contentLayout;
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    /**
     * XML constructor: it only inflates the layout and binds no data.
     */
    public picturew(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_picturew);
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_picturew, this);

    }
    public picturew(Context ctx, items items2,int postion_items_current) {
        super(ctx);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_picturew);
        //加载图片视图
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_picturew, this);
        //定义的宽和高
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The index picks the slot: 0 goes to img01, 1 to img02 and 2 to img03. With five entries,
        // the last two match no branch and do nothing.
        for (int postion_my_img = 0; postion_my_img < items2.my_picturew_data.size(); postion_my_img++) {
            my_picturew_data datas1 = items2.my_picturew_data.get(postion_my_img);
            if (postion_my_img == 0) {
                ImageView imageview = (ImageView) this.findViewById(R.id.img01);
                if(constants.showremoteimage)
                {
                    // Glide runs only for a valid context and a non-empty URL, and the URL passes
                    // through myutill.qimage first. Otherwise the slot shows only what the layout
                    // gives it.
                    if (myutill.isvalidcontext(ctx) && !mystring.isEmpty( datas1.imgurl)) {
                        Glide.with(ctx).load(myutill.qimage(datas1.imgurl)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageview);
                    }

                }


                // The link is attached whether or not an image was loaded, so an empty slot still
                // navigates when tapped.
                imageview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aaa_linkparse.gotolinkparse(ctx, datas1.linkurl);
                    }
                });

            }
            if (postion_my_img == 1) {
                ImageView imageview = (ImageView) this.findViewById(R.id.img02);

                if(constants.showremoteimage)
                {
                    if (myutill.isvalidcontext(ctx) && !mystring.isEmpty( datas1.imgurl)) {
                        Glide.with(ctx).load(myutill.qimage(datas1.imgurl)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageview);
                    }

                }

                // Same as the first slot; the listener captures this iteration's entry, so each
                // slot opens its own link.
                imageview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aaa_linkparse.gotolinkparse(ctx, datas1.linkurl);
                    }
                });

            }
            if (postion_my_img == 2) {
                ImageView imageview = (ImageView) this.findViewById(R.id.img03);
                if(constants.showremoteimage)
                {
                    if (myutill.isvalidcontext(ctx) && !mystring.isEmpty( datas1.imgurl)) {
                        Glide.with(ctx).load(myutill.qimage(datas1.imgurl)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageview);
                    }

                }

                // Third and last slot; no fourth slot exists in this code.
                imageview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aaa_linkparse.gotolinkparse(ctx, datas1.linkurl);
                    }
                });
            }

        }

        // The params built before the loop are applied only here: full width and wrap-content
        // height for the whole widget.
        this.setLayoutParams(layoutParams2);


    }


}

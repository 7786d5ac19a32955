/*
 * Builds an image block: for each my_picture_data entry it adds a full-width ImageView to
 * lcotainersimgs, wired to open the entry's linkurl on tap. When constants.showremoteimage is on,
 * each imgurl is loaded with Glide; when it is off, every image shows the same bundled drawable.
 * The container then takes margins from the style: paddingtop for both top and bottom, and
 * paddingleft for both left and right.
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
import com.melvomex.tpshop.aafront.model.diypage.my_picture_data;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class picture extends LinearLayout {
    private LinearLayout contentLayout;
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    /**
     * XML constructor: it only inflates the layout and binds no data.
     */
    public picture(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_picture);
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_picture, this);

    }
    public picture(Context ctx, items items2,int postion_items_current) {
        super(ctx);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_picture);
        //加载图片视图
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_picture, this);
        //获取资源
        LinearLayout lcotainers = this.findViewById(R.id.lcotainersimgs);
        //首先我得清空原来的子视图
        lcotainers.removeAllViews();
        // One ImageView per entry, in list order; an empty list leaves the container empty apart
        // from its margins.
        for (int postion_my_img = 0; postion_my_img < items2.my_picture_data.size(); postion_my_img++) {
            my_picture_data datas1 = items2.my_picture_data.get(postion_my_img);
            //定义的宽和高
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            //定义一个图片
            ImageView imageView = new ImageView(ctx);
            // Full width with wrap-content height and adjustViewBounds lets each image's height
            // follow its aspect ratio at the container width.
            imageView.setLayoutParams(layoutParams2);
            imageView.setAdjustViewBounds(true);
            if(constants.showremoteimage)
            {
                // Glide is skipped when the context fails isvalidcontext or the URL is empty, and
                // the view then stays blank with no placeholder. Otherwise the URL goes through
                // myutill.qimage first, and product_default shows until the image arrives.
                if (myutill.isvalidcontext(ctx) && !mystring.isEmpty( datas1.imgurl)) {
                    Glide.with(ctx).load(myutill.qimage(datas1.imgurl)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                }

            }else {
                // With remote images off, every entry shows this same drawable, and taps still
                // follow each entry's own link.
                imageView.setBackgroundResource(R.drawable.zz_aa_103);
            }


            // Each listener captures its own entry, so the link target differs per image.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    aaa_linkparse.gotolinkparse(ctx, datas1.linkurl);
                }
            });

            lcotainers.addView(imageView);
        }
        int paddingtop = items2.my_picture_style.paddingtop;
        int paddingleft = items2.my_picture_style.paddingleft;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // paddingtop sets both the top and the bottom margin, each converted by xuxingheight and
        // then dip2px.
        layoutParams1.topMargin= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(paddingtop));
        layoutParams1.bottomMargin= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(paddingtop));
        // paddingleft sets both side margins the same way, so the images stay centered
        // horizontally.
        layoutParams1.leftMargin= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(paddingleft));
        layoutParams1.rightMargin= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(paddingleft));
        lcotainers.setLayoutParams(layoutParams1);


    }


}

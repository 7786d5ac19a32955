/*
 * Shows one image for a DIY page item. The item's style direction picks which of three layouts to
 * inflate. The image view is then sized from the style's width and height, and the first
 * my_singleimage_data entry is loaded with Glide when remote images are enabled, the context is
 * valid and the URL is not empty. Finally the wrapper lcotainersdds gets top and bottom margins
 * from the style.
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
import com.melvomex.tpshop.aafront.model.diypage.my_singleimage_data;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class singleimage extends LinearLayout {
    private LinearLayout productContainer;
    private LinearLayout tabStrip;
    private LinearLayout tabStripContainer;
    /**
     * Constructor used for XML inflation. It always uses the first layout variant and applies no
     * item data.
     */
    public singleimage(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_singleimage1);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_singleimage1, this);
    }
    public singleimage(Context ctx, items myvalue,int position) {
     super(ctx);
     // Only the direction branches below assign view. The direction therefore has to equal exactly
     // one of "flex-start", "center" or "flex-end" for the lookup that follows.
     View   view =null;
     if(myvalue.my_singleimage_style.direction.equals("flex-start")){
         logutill.logaction("actdata",this.getClass());
         logutill.logtemplate("templatedata",R.layout.zfront_diy_home_singleimage1);
         view= LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_singleimage1, this);

     }
        // The three checks are separate if statements, so matching is exact and case-sensitive.
        // Only the branch that matches inflates a layout.
        if(myvalue.my_singleimage_style.direction.equals("center")){
         logutill.logaction("actdata",this.getClass());
         logutill.logtemplate("templatedata",R.layout.zfront_diy_home_singleimage2);
         view= LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_singleimage2, this);
     }
        if(myvalue.my_singleimage_style.direction.equals("flex-end")){
         logutill.logaction("actdata",this.getClass());
         logutill.logtemplate("templatedata",R.layout.zfront_diy_home_singleimage3);
         view= LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_singleimage3, this);
     }
        // inflate with this as root returns this, so the search covers the whole inflated variant.
        ImageView ivbb=view.findViewById(R.id.singleiamges);
        int hhh= myvalue.my_singleimage_style.heightaa;
        int www= myvalue.my_singleimage_style.widthaa;
        // Width and height both go through xuxingheight and then dip2px. For example, widthaa 100
        // becomes dip2px(xuxingheight(100)) pixels.
        int h= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(hhh));
        int w= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(www));
        ivbb.setLayoutParams(new LinearLayout.LayoutParams( w,h));
        // Only the first entry is shown. An empty list leaves the sized ImageView without a load.
        if(myvalue.my_singleimage_data.size()>0){
            my_singleimage_data my=myvalue.my_singleimage_data.get(0);
            if(constants.showremoteimage){
                if(myutill.isvalidcontext(ctx)){
                    if( !mystring.isEmpty(my.imgurl)){
                        // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache, so it
                        // is fetched again after memory eviction.
                        Glide.with(ctx)
                                .load(myutill.qimage(my.imgurl))
                                .placeholder(R.drawable.product_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ivbb);
                    }
                }
            }
        }
        // The wrapper wraps content in both directions and gets only top and bottom margins, from
        // topdis and bottomdis.
        LinearLayout lscl=findViewById(R.id.lcotainersdds);
        LinearLayout.LayoutParams   lprm = new LinearLayout.LayoutParams(-2,-2);
        lprm. topMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimage_style.topdis));
        lprm.bottomMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimage_style.bottomdis));

        lscl.setLayoutParams(lprm);
 }
}

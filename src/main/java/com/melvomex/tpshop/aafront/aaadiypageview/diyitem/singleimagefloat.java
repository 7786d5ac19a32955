/*
 * Builds a floating image strip for a DIY page item inside a RelativeLayout. The data constructor
 * inflates a layout, clears its lcotainersimgsdr container and sets the container's gravity from
 * the style direction. The container gets a background colour only when isbackgroundoapque is
 * "no". It then adds one clickable ImageView per my_singleimagefloat_data entry. Each image either
 * fills the container or takes a fixed style size, with margins from the four style distances.
 * Tapping an image hands that entry's linkurl to aaa_linkparse.gotolinkparse.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.my_singleimagefloat_data;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class singleimagefloat extends RelativeLayout {
     private LinearLayout productContainer;
     private LinearLayout tabStrip;
     private LinearLayout tabStripContainer;
    /**
     * Constructor used for XML inflation. It only inflates the layout and adds no images.
     */
    public singleimagefloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_singleimagefloat);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_singleimagefloat, this);
    }
    public singleimagefloat(Context ctx, items myvalue,int position) {
        super(ctx);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_singleimagefloat);
        LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_singleimagefloat, this);
        LinearLayout lcotainersimgsdr=findViewById(R.id.lcotainersimgsdr);
        // Direction maps to gravity: "center" to CENTER, "flex-start" to LEFT and "flex-end" to
        // RIGHT. Any other value keeps the gravity from the layout.
        if(myvalue.my_singleimagefloat_style.direction.equals("center")){
            lcotainersimgsdr.setGravity(Gravity.CENTER);
        }
        if(myvalue.my_singleimagefloat_style.direction.equals("flex-start")){
            lcotainersimgsdr.setGravity(Gravity.LEFT);
        }
        if(myvalue.my_singleimagefloat_style.direction.equals("flex-end")){
            lcotainersimgsdr.setGravity(Gravity.RIGHT);
        }
        // Clears any children from the layout file so the container holds only the images
        // generated below, in data order.
        lcotainersimgsdr.removeAllViews();
        // The equals check is exact. Any value other than "no" keeps the layout's own background,
        // and when it is "no", Color.parseColor needs a valid colour string.
        if(myvalue.my_singleimagefloat_style.isbackgroundoapque.equals("no")) {
            lcotainersimgsdr.setBackgroundColor(Color.parseColor(myvalue.my_singleimagefloat_style.background));
        }
        for(int i=0;i<myvalue.my_singleimagefloat_data.size();i++) {
            final my_singleimagefloat_data  my=myvalue.my_singleimagefloat_data.get(i);
            // These RelativeLayout params are provisional. Both branches below replace them with
            // LinearLayout params that match the container the image is added to.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1,-2);
            ImageView ssim=new ImageView(ctx);
            ssim.setLayoutParams(lp);
            // With adjustViewBounds the view keeps the image's aspect ratio when one side is
            // wrap-sized.
            ssim.setAdjustViewBounds(true);
            if(constants.showremoteimage){
                if(myutill.isvalidcontext(ctx)){
                    if( !mystring.isEmpty(my.imgurl)){
                        // Loads only when remote images are enabled, the context passes
                        // isvalidcontext and the URL is not empty. DiskCacheStrategy.ALL keeps
                        // both the original and the resized image on disk.
                        Glide.with(ctx)
                                .load(myutill.qimage(my.imgurl))
                                .placeholder(R.drawable.product_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ssim);
                    }
                }
            }else{
                // With remote images disabled, every entry shows the bundled drawable as its
                // background instead.
                ssim.setBackgroundResource(R.drawable.test);
            }
            // "yes" makes the image match its parent in both directions. Any other value uses the
            // style's widthaa and heightaa through xuxingheight and dip2px.
            if(myvalue.my_singleimagefloat_style.isimagefull.equals("yes")){
                LinearLayout.LayoutParams   lprm = new LinearLayout.LayoutParams(-1,-1);

                lprm. topMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimagefloat_style.topdis));
                lprm.bottomMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimagefloat_style.bottomdis));
                lprm.leftMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimagefloat_style.leftdis));
                lprm.rightMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimagefloat_style.rightdis));
                ssim.setLayoutParams(lprm);

            }else{
                int hhh= myvalue.my_singleimagefloat_style.heightaa;
                int www= myvalue.my_singleimagefloat_style.widthaa;
                int h= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(hhh));
                int  w= SPCommonUtils.dip2px(ctx, myutill.xuxingheight(www));
                LinearLayout.LayoutParams   lprm = new LinearLayout.LayoutParams(w,h);

                lprm. topMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimagefloat_style.topdis));
                lprm.bottomMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimagefloat_style.bottomdis));
                lprm.leftMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimagefloat_style.leftdis));
                lprm.rightMargin = SPCommonUtils.dip2px(ctx, myutill.xuxingheight(myvalue.my_singleimagefloat_style.rightdis));
                ssim.setLayoutParams(lprm);
            }
            // my is a final copy for each loop pass, so each image opens its own entry's linkurl.
            ssim.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    aaa_linkparse.gotolinkparse(ctx,my.linkurl);
                }
            });

            lcotainersimgsdr.addView(ssim);

        }
        // Applied after the images are added: the container spans the full width and wraps its
        // height inside this RelativeLayout.
        lcotainersimgsdr.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
    }
}

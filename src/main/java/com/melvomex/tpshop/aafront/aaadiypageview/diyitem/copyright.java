package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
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
import com.melvomex.tpshop.utils.SPCommonUtils;

public class copyright extends LinearLayout {
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    private LinearLayout containerLayout;

    /**
     * XML constructor; it only inflates the layout and fills in no data.
     */
    public copyright(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_copyright);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_copyright, this);

    }

    /**
     * Fills both layout variants from the item's params and style, then reveals at most one of
     * them.
     */
    public copyright(final Context ctx, items my_items, int position) {
        super(ctx);

        View view = LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_copyright, this);
        mytextview showtext1 = view.findViewById(R.id.showtexts);
        mytextview showtext2 = view.findViewById(R.id.showtexts2);
        showtext2.mytext(""+my_items.my_copyright_params.copyright);
        showtext2.myfontsize(my_items.my_copyright_style.fontsize);
        // Color.parseColor throws IllegalArgumentException when textcolor is not a color string it
        // recognizes.
        showtext2.mycolor(Color.parseColor(my_items.my_copyright_style.textcolor));
        showtext1.mytext(""+my_items.my_copyright_params.copyright);
        showtext1.myfontsize(my_items.my_copyright_style.fontsize);
        showtext1.mycolor(Color.parseColor(my_items.my_copyright_style.textcolor));

        LinearLayout lcotainersrrr = view.findViewById(R.id.lcotainersrrr);
        LinearLayout lcotainersrrr2 = view.findViewById(R.id.lcotainersrrr2);
        // Both containers start hidden so that only the one matching showtype is made visible
        // below.
        lcotainersrrr.setVisibility(GONE);
        lcotainersrrr2.setVisibility(GONE);

        int showtype = my_items.my_copyright_style.showtype;

        if(showtype == 0){
            lcotainersrrr.setVisibility(VISIBLE);
            LinearLayout lcotainers = view.findViewById(R.id.lcotainersrrr);
            String bannerimg = my_items.my_copyright_params.imgurl;
            String isshowimg = my_items.my_copyright_params.showimg;
            ImageView logoimage = (ImageView) view.findViewById(R.id.bannerimage);
            // A showimg value of "0" hides the logo; the remote load below still targets the
            // hidden view.
            if(isshowimg.equals("0"))logoimage.setVisibility(GONE);

            if (constants.showremoteimage) {
                if (myutill.isvalidcontext(ctx) && !mystring.isEmpty(bannerimg)) {
                    Glide.with(ctx)
                            .load(myutill.qimage(bannerimg))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(logoimage);
                }
            }

            // Icon width and height each pass through myutill.xuxingheight and then dp-to-pixel
            // conversion. Gravity centers the logo horizontally in its container.
            LayoutParams param = new LayoutParams(SPCommonUtils.dip2px(ctx, myutill.xuxingheight(my_items.my_copyright_style.iconwidth)), SPCommonUtils.dip2px(ctx, myutill.xuxingheight(my_items.my_copyright_style.iconheight)));
            param.gravity = Gravity.CENTER_HORIZONTAL;
            logoimage.setLayoutParams(param);
        }
        // Repeats the showtype 0 steps on the second container and its bannerimage2 logo.
        if(showtype ==1){
            lcotainersrrr2.setVisibility(VISIBLE);
            LinearLayout lcotainers = view.findViewById(R.id.lcotainersrrr2);
            String bannerimg = my_items.my_copyright_params.imgurl;
            String isshowimg = my_items.my_copyright_params.showimg;
            ImageView logoimage = (ImageView) view.findViewById(R.id.bannerimage2);
            if(isshowimg.equals("0"))logoimage.setVisibility(GONE);

            if (constants.showremoteimage) {
                if (myutill.isvalidcontext(ctx) && !mystring.isEmpty(bannerimg)) {
                    Glide.with(ctx)
                            .load(myutill.qimage(bannerimg))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(logoimage);
                }
            }

            LayoutParams param = new LayoutParams(SPCommonUtils.dip2px(ctx, myutill.xuxingheight(my_items.my_copyright_style.iconwidth)), SPCommonUtils.dip2px(ctx, myutill.xuxingheight(my_items.my_copyright_style.iconheight)));
            param.gravity = Gravity.CENTER_HORIZONTAL;
            logoimage.setLayoutParams(param);
        }
    }
}

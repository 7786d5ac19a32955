/*
 * Builds a sliding banner for one DIY page section. The item constructor reads the section's
 * banner list and style and sizes a myimageviewslide to the screen. It then adds one clickable
 * ImageView page per banner entry. Each page gets its picture from Glide or, when remote images
 * are off, from bundled drawables. A tap passes the entry's link to aaa_linkparse. The slider
 * reports page changes back through page(int), which stores the position in galleryIndex.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.items;
import com.melvomex.tpshop.aafront.model.diypage.my_banner;
import com.melvomex.tpshop.aafront.view.myimageviewslide;
import com.melvomex.tpshop.utils.SPCommonUtils;

import java.util.List;

/**
 * Banner section view; it listens to its own slider so it can track which page is showing.
 */
public class banner extends LinearLayout implements myimageviewslide.PageListener {
    private int gallerySize;
    private int galleryIndex;
    private LinearLayout dodynamicproducts;
    private LinearLayout dodynamicprotabbar;
    TextView pageindexTxtv;
    private LinearLayout containerLayout;

    /**
     * Used for XML inflation; it only inflates the layout and adds no pages.
     */
    public banner(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_mybanner);

        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_mybanner, this);


    }


    /**
     * Builds the banner from a DIY page item. When my_banner is null or empty it returns right
     * after inflating, so the slider has no pages.
     */
    public banner(final Context ctx, items my_items, int position) {
        super(ctx);

        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zfront_diy_home_mybanner);

        View view = LayoutInflater.from(ctx).inflate(R.layout.zfront_diy_home_mybanner, this);

        final List<my_banner> gallerys = my_items.my_banner;
        if (gallerys == null || gallerys.size() < 1) return;

        myimageviewslide my_gallery = (myimageviewslide) view.findViewById(R.id.banner_slayoutxxx);
        // Screen width in pixels comes from the application's display metrics, so it does not
        // depend on the parent's measured size.
        int windth = myapplication.getInstance().getDisplayMetrics().widthPixels;
        int out_height = my_items.my_banner_style.imageheightreal;
        int out_width = my_items.my_banner_style.imagewidthreal;
        int in_width = windth;
        // Page height keeps the configured image ratio at full screen width. For a 1080 px screen
        // and a 750 x 300 image it is 1080 * 300 / 750 = 432 px, and integer division drops any
        // fraction.
        int in_height = in_width * out_height / out_width;

        // Slide width is the screen width minus 28 dp in pixels. At density 3 on a 1080 px screen
        // that is 1080 - 84 = 996 px.
        int screenwid = windth - SPCommonUtils.dip2px(ctx,28.0F);
        my_gallery.setscreenwid(screenwid);
        my_gallery.setscreenhei(in_height);

        gallerySize = gallerys.size();
        galleryIndex = 0;
        my_gallery.setPageListener(this);

        final LinearLayout bannerlinearxx = (LinearLayout)view.findViewById(R.id.bannerlinearxxxx);
        my_gallery.setPageListener(new myimageviewslide.PageListener() {
            @Override
            public void page(int position) {
                gallerys.size();
            }
        });

        //>clear sublayout
        bannerlinearxx.removeAllViews();

        //>add sublayout one by one
        for(int ii =0;ii<gallerys.size();ii++){

            // Held in a final local so each click listener keeps its own entry's link.
            final my_banner urlobj = gallerys.get(ii);
            ImageView image = new ImageView(ctx);


            // In remote mode the load is skipped when the context check fails or the URL is empty,
            // which leaves the page without an image. DiskCacheStrategy.NONE stores nothing on
            // disk, so every build fetches the image again.
            if (constants.showremoteimage) {
                if (myutill.isvalidcontext(ctx) && !mystring.isEmpty(urlobj.imgurl)) {
                    Glide.with(ctx)
                            .load(myutill.qimage(urlobj.imgurl))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
                }
            }else {
                //>for demo
                if (ii == 0) {
                    // Demo mode gives each of the first three pages its own drawable; every later
                    // page reuses the first one.
                    image.setImageResource(R.drawable.zz_aa_101);
                } else if (ii == 1) {
                    image.setImageResource(R.drawable.zz_aa_102);
                } else if (ii == 2) {
                    image.setImageResource(R.drawable.zz_aa_103);
                } else {
                    image.setImageResource(R.drawable.zz_aa_101);
                }
            }

            image.setAdjustViewBounds(true);
            // FIT_XY stretches the picture over the whole page and ignores its own aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String itemurl = urlobj.linkurl;
                    aaa_linkparse.gotolinkparse(ctx,itemurl);
                }
            });

            my_gallery.addPage(image);
        }


    }

    @Override
    public void page(int position){
        // Stores the page position reported by the slider before the refresh hook runs.
        galleryIndex = position;
        refreshGalleryViewData();
    }

    private void refreshGalleryViewData() {
    }
}

/*
 * Builds a paged icon grid with captions. mdata.my_menutextimg_data_chunk is a list of pages; each
 * page is inflated from a layout with eight fixed slots and added to a mytextviewslide pager.
 * showimg, showtext and clickevents each fill one part of a slot. The pager reports page changes
 * to switchtab, which moves the sliden indicator along.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.melvomex.tpshop.aafront.model.diypage.my_menutextimg_data;
import com.melvomex.tpshop.aafront.view.mytextviewslide;
import com.melvomex.tpshop.utils.SPCommonUtils;

import java.util.List;

//文本加图
public class menutextimg extends LinearLayout {

    private LinearLayout dodynamicprotabbar, dodynamicproducts, cnnsk;
    private TextView sliden;

    public menutextimg(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_menutextimg);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_menutextimg, this);
    }

    /**
     * Data constructor: sizes the pager, registers its page listener, then builds and adds one
     * page per chunk.
     */
    public menutextimg(Context context, items mdata, int thisposition) {
        super(context);
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_menutextimg);
        View view = LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_menutextimg, this);

        sliden = (TextView) view.findViewById(R.id.sliden);

        mytextviewslide myslide = (mytextviewslide) view.findViewById(R.id.banner_slayoutxxxkllpoppp);
        DisplayMetrics dm = myapplication.getInstance().getDisplayMetrics();

        //单个banner的宽度
        int realwidth = dm.widthPixels;
        // The container height comes from the style in dp and is converted to pixels. The page
        // width is the screen width minus 28dp: if 28dp converts to 84px, a 1080px-wide screen
        // gives 996px.
        int realheight = mdata.my_menutextimg_style.cotainerheight;
        int realheightpx = SPCommonUtils.dip2px(context, realheight);
        myslide.setscreenwid(realwidth - SPCommonUtils.dip2px(context, 28));
        myslide.setscreenhei(realheightpx);
        // The listener is registered before any page is added.
        myslide.setPageListener(new mytextviewslide.PageListener() {
            @Override
            public void page(int position) {
                switchtab(context, position);
            }
        });

        LinearLayout bannerlinearxxxxoos = (LinearLayout) view.findViewById(R.id.bannerlinearxxxxoos);
        // This container is emptied of any children the layout holds; the pages themselves go into
        // myslide, not into it.
        bannerlinearxxxxoos.removeAllViews();

        for (int i = 0; i < mdata.my_menutextimg_data_chunk.size(); i++) {
            logutill.logaction("actdata", getClass());
            logutill.logtemplate("templatedata", R.layout.zfront_diy_home_menutextimg_nt);
            LinearLayout showmenuitems = (LinearLayout) View.inflate(context, R.layout.zfront_diy_home_menutextimg_nt, null);//每一页的图标

            //内容//
            LinearLayout cc1 = (LinearLayout) showmenuitems.findViewById(R.id.cc1);
            LinearLayout cc2 = (LinearLayout) showmenuitems.findViewById(R.id.cc2);
            LinearLayout cc3 = (LinearLayout) showmenuitems.findViewById(R.id.cc3);
            LinearLayout cc4 = (LinearLayout) showmenuitems.findViewById(R.id.cc4);
            LinearLayout cc5 = (LinearLayout) showmenuitems.findViewById(R.id.cc5);
            LinearLayout cc6 = (LinearLayout) showmenuitems.findViewById(R.id.cc6);
            LinearLayout cc7 = (LinearLayout) showmenuitems.findViewById(R.id.cc7);
            LinearLayout cc8 = (LinearLayout) showmenuitems.findViewById(R.id.cc8);
            // All slots start hidden and only slots with data are shown. INVISIBLE rather than
            // GONE keeps each empty slot's space, so a short last page keeps its icons in the same
            // grid positions.
            cc1.setVisibility(View.INVISIBLE);
            cc2.setVisibility(View.INVISIBLE);
            cc3.setVisibility(View.INVISIBLE);
            cc4.setVisibility(View.INVISIBLE);
            cc5.setVisibility(View.INVISIBLE);
            cc6.setVisibility(View.INVISIBLE);
            cc7.setVisibility(View.INVISIBLE);
            cc7.setVisibility(View.INVISIBLE);
            cc8.setVisibility(View.INVISIBLE);

            ImageView myimg1 = (ImageView) showmenuitems.findViewById(R.id.myimg1);
            ImageView myimg2 = (ImageView) showmenuitems.findViewById(R.id.myimg2);
            ImageView myimg3 = (ImageView) showmenuitems.findViewById(R.id.myimg3);
            ImageView myimg4 = (ImageView) showmenuitems.findViewById(R.id.myimg4);
            ImageView myimg5 = (ImageView) showmenuitems.findViewById(R.id.myimg5);
            ImageView myimg6 = (ImageView) showmenuitems.findViewById(R.id.myimg6);
            ImageView myimg7 = (ImageView) showmenuitems.findViewById(R.id.myimg7);
            ImageView myimg8 = (ImageView) showmenuitems.findViewById(R.id.myimg8);

            mytextview mytextcc1 = (mytextview) showmenuitems.findViewById(R.id.mytextcc1);
            mytextview mytextcc2 = (mytextview) showmenuitems.findViewById(R.id.mytextcc2);
            mytextview mytextcc3 = (mytextview) showmenuitems.findViewById(R.id.mytextcc3);
            mytextview mytextcc4 = (mytextview) showmenuitems.findViewById(R.id.mytextcc4);
            mytextview mytextcc5 = (mytextview) showmenuitems.findViewById(R.id.mytextcc5);
            mytextview mytextcc6 = (mytextview) showmenuitems.findViewById(R.id.mytextcc6);
            mytextview mytextcc7 = (mytextview) showmenuitems.findViewById(R.id.mytextcc7);
            mytextview mytextcc8 = (mytextview) showmenuitems.findViewById(R.id.mytextcc8);

            //每一页图标的数据
            List<my_menutextimg_data> menu_data_chunk = mdata.my_menutextimg_data_chunk.get(i);
            // Item j fills slot j+1. With a chunk of five items, cc1 to cc5 become visible and cc6
            // to cc8 stay invisible. Items past the eighth match no slot and are not shown.
            for (int j = 0; j < menu_data_chunk.size(); j++) {
                my_menutextimg_data my_menu_data = menu_data_chunk.get(j);
                if (j + 1 == 1) {
                    cc1.setVisibility(View.VISIBLE);
                    showimg(context, myimg1, my_menu_data, mdata);
                    showtext(mdata, mytextcc1, my_menu_data);
                    clickevents(context, cc1, my_menu_data);
                }
                if (j + 1 == 2) {
                    cc2.setVisibility(View.VISIBLE);
                    showimg(context, myimg2, my_menu_data, mdata);
                    showtext(mdata, mytextcc2, my_menu_data);
                    clickevents(context, cc2, my_menu_data);
                }
                if (j + 1 == 3) {
                    cc3.setVisibility(View.VISIBLE);
                    showimg(context, myimg3, my_menu_data, mdata);
                    showtext(mdata, mytextcc3, my_menu_data);
                    clickevents(context, cc3, my_menu_data);
                }
                if (j + 1 == 4) {
                    cc4.setVisibility(View.VISIBLE);
                    showimg(context, myimg4, my_menu_data, mdata);
                    showtext(mdata, mytextcc4, my_menu_data);
                    clickevents(context, cc4, my_menu_data);
                }
                if (j + 1 == 5) {
                    cc5.setVisibility(View.VISIBLE);
                    showimg(context, myimg5, my_menu_data, mdata);
                    showtext(mdata, mytextcc5, my_menu_data);
                    clickevents(context, cc5, my_menu_data);
                }
                if (j + 1 == 6) {
                    cc6.setVisibility(View.VISIBLE);
                    showimg(context, myimg6, my_menu_data, mdata);
                    showtext(mdata, mytextcc6, my_menu_data);
                    clickevents(context, cc6, my_menu_data);
                }
                if (j + 1 == 7) {
                    cc7.setVisibility(View.VISIBLE);
                    showimg(context, myimg7, my_menu_data, mdata);
                    showtext(mdata, mytextcc7, my_menu_data);
                    clickevents(context, cc7, my_menu_data);
                }
                if (j + 1 == 8) {
                    cc8.setVisibility(View.VISIBLE);
                    showimg(context, myimg8, my_menu_data, mdata);
                    showtext(mdata, mytextcc8, my_menu_data);
                    clickevents(context, cc8, my_menu_data);
                }
            }
            // The page is added only after all its slots are filled.
            myslide.addPage(showmenuitems);
        }
    }

    /**
     * itemdata is captured by the listener, so each slot opens its own link through
     * aaa_linkparse.gotolinkparse.
     */
    private void clickevents(Context context, LinearLayout cc1, final my_menutextimg_data itemdata) {
        //点击
        cc1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                aaa_linkparse.gotolinkparse(context, itemdata.linkurl);
            }
        });
    }

    /**
     * The caption size comes from the shared my_menutextimg_style, so every slot on every page
     * uses the same size.
     */
    private void showtext(items mdata, mytextview mytextcc, my_menutextimg_data my_menu_data) {
        //数据
        mytextcc.myfontsize(mdata.my_menutextimg_style.fontsize);
        mytextcc.mytext(my_menu_data.text);
    }

    /**
     * The image loads only when remote images are on, the context is valid and the URL is
     * non-empty. The square size is set either way: myutill.xuxingheight(iconsize) gives a dp
     * value, which is converted to pixels for both width and height.
     */
    private void showimg(Context context, ImageView myimgd, my_menutextimg_data my_menu_data, items mdata) {
        if (constants.showremoteimage) {
            if (myutill.isvalidcontext(context)) {
                if (!mystring.isEmpty(my_menu_data.imgurl)) {
                    Glide.with(context).load(myutill.qimage(my_menu_data.imgurl)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(myimgd);
                }
            }
        }
        LayoutParams imgparm = new LayoutParams(SPCommonUtils.dip2px(context, myutill.xuxingheight(mdata.my_menutextimg_style.iconsize)), SPCommonUtils.dip2px(context, myutill.xuxingheight(mdata.my_menutextimg_style.iconsize)));
        myimgd.setLayoutParams(imgparm);
    }

    /**
     * 切换标签
     */
    @SuppressLint("NewApi")
    public void switchtab(Context context, final int counter) {
        int movewidth = SPCommonUtils.dip2px(context, 20);
        ViewGroup.LayoutParams layoutParams = sliden.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams paramsk = (RelativeLayout.LayoutParams) layoutParams;
            if (counter == 0) {
                paramsk.setMarginStart(movewidth * 0);
                sliden.setLayoutParams(paramsk);
            }
            if (counter == 1) {
                paramsk.setMarginStart(movewidth * 1);
                sliden.setLayoutParams(paramsk);
            }
        }
    }
}

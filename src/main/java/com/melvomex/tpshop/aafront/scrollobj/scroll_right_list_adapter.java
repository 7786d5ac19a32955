/*
 * Supplies a sectioned list through mybaseadapter, with sections following leftStr and rows taken
 * from the rsubdata entries of the matching myrightdata element. Each row is a container holding
 * one inflated cell per eachrow entry, and the cells are sized so three fit across the screen
 * after 84dp are reserved. getSectionHeaderView shows the leftStr title above each section.
 * Tapping a cell image opens front_product_search_ for that cell's id, and tapping elsewhere on
 * the row shows the row's membertype in a toast.
 */
package com.melvomex.tpshop.aafront.scrollobj;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.activity.front_product_search_;
import com.melvomex.tpshop.aafront.model.scroll_leftdata;
import com.melvomex.tpshop.aafront.model.scroll_rightdata;
import com.melvomex.tpshop.aafront.model.scroll_rightdata_subobjs_eachrow;
import com.melvomex.tpshop.utils.SPCommonUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class scroll_right_list_adapter extends mybaseadapter {
    private Context ctx;
    private List<scroll_leftdata> leftStr;
    private List<scroll_rightdata> myrightdata;

    public scroll_right_list_adapter(Context ctx, List<scroll_leftdata> leftStr, List<scroll_rightdata> myrightdata) {
        this.ctx = ctx;
        this.leftStr = leftStr;
        this.myrightdata = myrightdata;
    }

    // 分组行数
    @Override
    public int getSectionCount() {
        // Sections are counted from leftStr, so myrightdata needs an entry for every index of
        // leftStr, or getCountForSection fails.
        return leftStr.size();
    }

    // 每分组中Item数量
    @Override
    public int getCountForSection(int section) {
        return myrightdata.get(section).rsubdata.size();
    }

    // Item View
    @Override
    public View getItemView(final int section,final int position,View convertView,ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null)
        {
            LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Class c = getClass();
            logutill.logaction("actdata", c);
            logutill.logtemplate("templatedata", com.melvomex.tpshop.R.layout.scroll_right_list_item_scroll);
            layout = (LinearLayout)inflator.inflate(com.melvomex.tpshop.R.layout.scroll_right_list_item_scroll, null);
        }
        else
        {
            layout = (LinearLayout) convertView;
        }

        int fff = 0;
        LinearLayout intLayout = null;
        LinearLayout outLayout = (LinearLayout)layout.findViewById(com.melvomex.tpshop.R.id.froadd);
        // Clearing is required because a recycled row still holds the previous row's cells and
        // spacers.
        outLayout.removeAllViews();
        while (fff < myrightdata.get(section).rsubdata.get(position).eachrow.size()) {
            // Declared final so the click listener below can read it; section and position are
            // final for the same reason.
            final scroll_rightdata_subobjs_eachrow tempitem = myrightdata.get(section).rsubdata.get(position).eachrow.get(fff);

            Class c = getClass();
            logutill.logaction("actdata", c);
            logutill.logtemplate("templatedata", com.melvomex.tpshop.R.layout.scroll_right_list_item_scroll_eachrow);
            intLayout = (LinearLayout) View.inflate(ctx, com.melvomex.tpshop.R.layout.scroll_right_list_item_scroll_eachrow, null);

            TextView morename = (TextView) intLayout.findViewById(com.melvomex.tpshop.R.id.mytitle);
            morename.setText("" + tempitem.title);

            int ddw = UIUtil.getScreenWidth(ctx);
            int ftd = SPCommonUtils.dip2px(ctx, 84);
            int trrr = SPCommonUtils.dip2px(ctx, 9);
            // Cell side = (screen width − 84dp − 3 × 9dp) / 3. For example, on a 1080px screen
            // where 84dp and 9dp convert to 252px and 27px: (1080 − 252 − 81) / 3 = 249px, and the
            // cell's height adds the 30dp title space.
            int resultboxwidth = (ddw - ftd - (3 * trrr)) / 3;

            // Gives back the same int; the integer division above has already truncated the value.
            int realsize = (new Double(resultboxwidth)).intValue();
            int realsizeq = SPCommonUtils.dip2px(ctx, 30);
            intLayout.setLayoutParams(new LinearLayout.LayoutParams(realsize, realsize + realsizeq));

            LinearLayout.LayoutParams rel = new LinearLayout.LayoutParams(realsize, realsize);
            // A 9dp spacer goes only before the second and third cells, so three cells fill the
            // row and any fourth or later cell gets no gap.
            if (fff == 1 || fff == 2) {
                View vv2 = new View(ctx);
                vv2.setLayoutParams(new LinearLayout.LayoutParams(trrr, realsize));
                outLayout.addView(vv2);
            }

            //image set
            RoundedImageView iconview = (RoundedImageView) intLayout.findViewById(com.melvomex.tpshop.R.id.imageViewtcc1);
            // The image is requested only when remote images are enabled, myutill.isvalidcontext
            // passes and thumb is non-empty; otherwise the freshly inflated cell keeps its
            // layout's image.
            if (constants.showremoteimage) {
                if (!myutill.isvalidcontext(ctx)) {
                } else {
                    if (!mystring.isEmpty(tempitem.thumb)) {

                        // Disk caching is off, so each bind loads the myutill.qimage URL again
                        // unless Glide's memory cache already holds it.
                        Glide.with(ctx).load(myutill.qimage(tempitem.thumb)).placeholder(com.melvomex.tpshop.R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(iconview);
                    }
                }
            }

            // Image OnClick Event
            iconview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String titlestring=tempitem.title;
                    Intent itt = new Intent(ctx, front_product_search_.class);
                    itt.putExtra("categoryid", tempitem.id);
                    ctx.startActivity(itt);
                }
            });
            iconview.setLayoutParams(rel);
            outLayout.addView(intLayout);

            fff++;
        }

        // A click anywhere on the row outside a cell image shows membertype in a short toast.
        layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                String itemstring=myrightdata.get(section).rsubdata.get(position).membertype;
                Toast.makeText(ctx, itemstring, Toast.LENGTH_SHORT).show();
            }
        });

        return layout;
    }

    // Section
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(com.melvomex.tpshop.R.layout.scroll_my_header_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        // Headers are not clickable, and each shows the leftStr title of its section.
        layout.setClickable(false);
        TextView textView = (TextView) layout.findViewById(com.melvomex.tpshop.R.id.textItem);

        textView.setText("" + leftStr.get(section).title);
        return layout;
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is the position within a section, so the same id appears in every section.
        return position;
    }

    @Override
    public Object getItem(int section, int position) {
        // Returns the row's rsubdata element, not a single cell.
        return myrightdata.get(section).rsubdata.get(position);
    }
}

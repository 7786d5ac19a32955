/*
 * Lays out search results two per list row: list position p covers products 2p and 2p+1. Because
 * of this, getCount rounds half the list size up, and getItem and getItemId use the left product
 * of each row. getView always fills the left cell, and fills the right cell only when product 2p+1
 * exists. Each filled cell shows its title, formatted price and thumbnail, and forwards taps to
 * the ItemClickListener. setData stores the list without notifying, so new rows appear only after
 * the list view is redrawn by other means.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.model_product_search;

import java.util.List;

public class front_product_search_two_row_adaper extends BaseAdapter{
    private List<model_product_search> mProductLst;
    private Context ctx;

    public front_product_search_two_row_adaper(Context ctx) {
        this.ctx = ctx;
    }

    public void setData(List<model_product_search> datas) {
        this.mProductLst = datas;

    }

    @Override
    public int getCount() {
        if (mProductLst == null)
            return 0;
        // For example, 4 products make 2 rows and 5 products make 5 / 2 + 1 = 3 rows, the last
        // holding one product.
        if (mProductLst.size() % 2 == 0)
            return mProductLst.size() / 2;
        return mProductLst.size() / 2 + 1;
    }


    @Override
    public Object getItem(int position) {
        if (mProductLst == null)
            return null;
        // Returns the left product of the row; for example, getItem(1) returns product 2.
        return mProductLst.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        if (mProductLst == null)
            return -1;
        // The left product's id string is parsed with Long.valueOf, which throws
        // NumberFormatException for a non-numeric or null id.
        return Long.valueOf(mProductLst.get(position * 2).id);
    }

    class ViewHolder {
        View view1, view2, bottonLineView;
        TextView nameTxtv1, priceTxtv1;
        ImageView picImgv1;
        TextView nameTxtv2, priceTxtv2;
        ImageView picImgv2;
    }

    /**
     * May stay null, in which case taps on either cell do nothing.
     */
    private ItemClickListener mListener;
    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }
    public interface ItemClickListener {
        public void onItemClickListener(model_product_search cpc);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata",R.layout.zzzz_adapter_front_product_search_two_row_adaper);

        View myconvertView = LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_front_product_search_two_row_adaper, parent, false);
        View view1, view2;
        TextView nameTxtv1, priceTxtv1;
        ImageView picImgv1;
        TextView nameTxtv2, priceTxtv2;
        ImageView picImgv2;

        view1 = (View) myconvertView.findViewById(R.id.product_cell_layout1);
        nameTxtv1 = (TextView) myconvertView.findViewById(R.id.product_name_txtv1);
        priceTxtv1 = (TextView) myconvertView.findViewById(R.id.product_price_txtv1);
        picImgv1 = (ImageView) myconvertView.findViewById(R.id.product_pic_imgv1);

        view2 = (View) myconvertView.findViewById(R.id.product_cell_layout2);
        nameTxtv2 = (TextView) myconvertView.findViewById(R.id.product_name_txtv2);
        priceTxtv2 = (TextView) myconvertView.findViewById(R.id.product_price_txtv2);
        picImgv2 = (ImageView) myconvertView.findViewById(R.id.product_pic_imgv2);

        //填充第1格
        model_product_search cpsx = mProductLst.get(position * 2);
        // The price goes through Float.valueOf and is then formatted with the product_price string
        // resource.
        String priceStr1 = String.format(ctx.getResources().getString(R.string.product_price), Float.valueOf(cpsx.productprice));

        nameTxtv1.setText(""+cpsx.title);
        priceTxtv1.setText(""+priceStr1);
        nameTxtv1.setText("" +cpsx.title);
        if(constants.showremoteimage ){
            if(myutill.isvalidcontext(ctx)){
                if(!mystring.isEmpty(cpsx.thumb_url)){
                    Glide.with(ctx)
                            .load(myutill.qimage(   cpsx.thumb_url  ))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(picImgv1);
                }
            }
        }
        // The listener field is read at tap time, so a listener set after the rows are drawn still
        // receives clicks. The final position selects product 2p.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClickListener(mProductLst.get(position*2));
                }
            }
        });

        // For example, with 5 products, row 2 has 2 * 2 + 1 = 5, which is not below 5. The right
        // cell then keeps its inflated defaults and gets no click handler.
        if (position * 2 + 1 < mProductLst.size()) {
            //填充第2格
            model_product_search cpsx2 = mProductLst.get(position * 2 + 1);
            String priceStr2 = String.format(ctx.getResources().getString(R.string.product_price), Float.valueOf(cpsx2.productprice));

            nameTxtv2.setText(""+cpsx2.title);
            priceTxtv2.setText(""+priceStr2);
            nameTxtv2.setText("" +cpsx2.title);
            if(constants.showremoteimage ){
                if(myutill.isvalidcontext(ctx)){
                    if(!mystring.isEmpty(cpsx2.thumb_url)){
                        Glide.with(ctx)
                                .load(myutill.qimage(   cpsx2.thumb_url  ))
                                .placeholder(R.drawable.product_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(picImgv2);
                    }
                }
            }
            // Forwards product 2p + 1, the same index whose data filled this cell.
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClickListener(mProductLst.get(position*2+1));
                    }
                }
            });
        }

        return myconvertView;
    }
}

/*
 * Shows child categories as text rows, blue when a model's istempcolorcheck flag is set and gray
 * otherwise, and reports a tapped child to the listener given to the constructor. The list comes
 * from setData, which does not notify the list view, so the caller must refresh it after changing
 * data. A tap marks the model before handing it on, and the color changes on the next redraw.
 */
package com.melvomex.tpshop.aazmerchant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_child;

import java.util.List;

public class zmerchant_product_edit_add_category_child_dapter extends  BaseAdapter{
    private Context ctx;
    private List<model_zmerch_category_child> zmerchant_products_catename;

    private int mType;
    private zmerchant_product_edit_add_category_child_dapter.PorductItemClickListener mListener;

    class ViewHolder {
        TextView catename;
    }
    public interface PorductItemClickListener{
        public void onproductchild_click_event(model_zmerch_category_child model);
    }
    public zmerchant_product_edit_add_category_child_dapter(Context ctx, int type, zmerchant_product_edit_add_category_child_dapter.PorductItemClickListener listener){
        this.ctx = ctx;
        this.mType = type;
        this.mListener = listener;
    }

    public void setType(int type){
        this.mType = type;
    }

    public void setData(List<model_zmerch_category_child> data){
        zmerchant_products_catename = data;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, which keeps getView from running before data
        // exists.
        return zmerchant_products_catename == null?0:zmerchant_products_catename.size();
    }

    @Override
    public Object getItem(int positon) {
        return zmerchant_products_catename == null?null:zmerchant_products_catename.get(positon);
    }

    @Override
    public long getItemId(int position) {
        // A null list gives -1; otherwise the model's id is passed through Integer.valueOf to form
        // the row id.
        return zmerchant_products_catename == null?-1:Integer.valueOf(zmerchant_products_catename.get(position).id);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzzz_adapter_zmerchant_products_category_child);
        // Each call inflates a fresh row with attachToRoot false, leaving it to the list view to
        // add the returned view.
        convertView = LayoutInflater.from(ctx).inflate(
                R.layout.zzzz_adapter_zmerchant_products_category_child, viewGroup, false);


        TextView catename = (TextView) convertView.findViewById(R.id.catename);
        String name =zmerchant_products_catename.get(position).name;
        // With a null name the row shows the text "null", because string concatenation converts
        // null that way.
        catename.setText(zmerchant_products_catename.get(position).name+"");

        String isopenhottags = zmerchant_products_catename.get(position).hottags;

        if (zmerchant_products_catename.get(position).istempcolorcheck) {
            catename.setTextColor(Color.BLUE);
        } else {
            catename.setTextColor(Color.GRAY);
        }

        // Requests a redraw of the text view so the color just chosen is painted.
        catename.invalidate();

        catename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marking happens before the callback so the listener receives a model that is
                // already flagged; earlier taps are not undone here.
                zmerchant_products_catename.get(position).istempcolorcheck = true;
                model_zmerch_category_child model = zmerchant_products_catename.get(position);
                mListener.onproductchild_click_event(model);

            }
        });


        return convertView;
    }




}

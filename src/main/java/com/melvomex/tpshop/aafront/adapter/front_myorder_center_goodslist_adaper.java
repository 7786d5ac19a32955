/*
 * Shows the goods lines of an order being created, one row per item, with a thumbnail, title,
 * option text, unit price and quantity. It is display only: rows have no click handling, and
 * setData both replaces the list and asks the list view to redraw.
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
import com.melvomex.tpshop.aafront.model.model_my_order_create_goods_lists;

import java.util.List;

public class front_myorder_center_goodslist_adaper extends BaseAdapter {

    /**
     * The goods list may be null, which getCount reports as zero rows.
     */
    private Context ctx;private List<model_my_order_create_goods_lists> myobjs;
    public front_myorder_center_goodslist_adaper(Context context){
        this.ctx = context;
    }
    public void setData(List<model_my_order_create_goods_lists> myobjs_){
        this.myobjs = myobjs_;
        // Notifying here means callers need no separate refresh after replacing the data.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(myobjs == null){return 0;}
        return myobjs.size();
    }

    @Override
    public Object getItem(int position) {
        if(myobjs == null){return null;}
        return this.myobjs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; every position reports -1.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzzz_adapter_front_myorder_center_goodslist_adaper);
        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(this.ctx).inflate(R.layout.zzzz_adapter_front_myorder_center_goodslist_adaper,parent,false);

        TextView protitlett = (TextView)view.findViewById(R.id.protitlett);
        TextView optionstitlesxx = (TextView)view.findViewById(R.id.optionstitlesxx);
        TextView tempricsxx = (TextView)view.findViewById(R.id.tempricsxx);
        TextView totaltemp = (TextView)view.findViewById(R.id.totaltemp);
        ImageView pic_imgvconfrimorder = (ImageView)view.findViewById(R.id.pic_imgvconfrimorder);
        // This relies on getCount having returned a positive count, so myobjs is non-null whenever
        // a row is requested.
        model_my_order_create_goods_lists def = myobjs.get(position);
        if(constants.showremoteimage)
            if(myutill.isvalidcontext(this.ctx))
                if(!mystring.isEmpty(def.thumb)){
                    // With DiskCacheStrategy.NONE, Glide keeps no disk copy of the image, so it is
                    // fetched again once it leaves the memory cache.
                    Glide.with(this.ctx)
                            .load(myutill.qimage(def.thumb))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(pic_imgvconfrimorder);
                }

        protitlett.setText(""+ def.title);
        // The option line is left blank when the option title is empty or holds the literal text
        // null.
        if(mystring.isEmpty(def.optiontitle)){
            optionstitlesxx.setText("");
        }else if(def.optiontitle.equals("null")){
            optionstitlesxx.setText("");
        }else{
            optionstitlesxx.setText(""+ def.optiontitle);
        }

        tempricsxx.setText("¥" + def.price);
        // The quantity is shown with an x prefix, for example x2 for two items.
        totaltemp.setText("x"+ def.total);
        return view;
    }
    class ViewHolder{
        TextView protitlett;
        TextView optionstitlesxx;
        TextView tempricsxx;
        TextView totaltemp;
        ImageView pic_imgvconfrimorder;
    }
}

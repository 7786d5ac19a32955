/*
 * Lists collected goods, each model_goods_collect_subdata row showing an image, title and price.
 * Each item's ineditmode flag switches its row between browsing and editing. In edit mode a check
 * marker reflects ext_ischecked, and a tap on the marker or on the row reports the item to
 * myevents.doselectobj. Outside edit mode a row tap opens the product detail with the item's
 * goodsid. The adapter never changes ineditmode or ext_ischecked, so a new state shows only after
 * setData or notifyDataSetChanged.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.activity.front_product_detail_;
import com.melvomex.tpshop.aafront.model.model_goods_collect_subdata;

import java.util.List;

/**
 * One onClick serves both the check marker and the row container, told apart by view id.
 */
public class front_goods_collect_adaper extends BaseAdapter implements View.OnClickListener
{
    private Context ctx;
    private List<model_goods_collect_subdata> datas;
    /**
     * May be null; selection callbacks are then skipped.
     */
    private myevents listener;
    /**
     * Receives the item itself rather than its position.
     */
    public static interface myevents {
        public void doselectobj(model_goods_collect_subdata dt);
    }

    class ViewHolder{
        TextView search_producttitle_zxc;
        TextView search_productsubtitle_zxc;
        TextView search_productbottomprice_zxc;
        public LinearLayout gotoproduct_zxc;
        public RoundedImageView imageView1_zxcds;
        public TextView cart_check_btndr;
    }

    /**
     * 初始化Adapter
     * @param ctx
     */
    public front_goods_collect_adaper(Context ctx,myevents listener)
    {
        super();
        this.ctx = ctx;
        this.listener = listener;
    }

    // @formatter:off
    /**
     * 设置收藏列表数据
     * @param anchorList
     */
    public void setData(List<model_goods_collect_subdata> anchorList)
    {
        // Keeps the caller's list by reference; passing null shows an empty list.
        this.datas = anchorList;
        this.notifyDataSetChanged();
    }
    //@formatter:on

    @Override
    public int getCount()
    {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports -1, so item ids cannot tell rows apart.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_goods_collect_adaper);
        // A new row is inflated on each call and the incoming convertView is discarded.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.front_goods_collect_adaper, parent, false);
        TextView search_producttitle_zxc = (TextView) convertView.findViewById(R.id.search_producttitle_zxc);
        TextView search_productsubtitle_zxc = (TextView) convertView.findViewById(R.id.search_productsubtitle_zxc);
        TextView search_productbottomprice_zxc = (TextView) convertView.findViewById(R.id.search_productbottomprice_zxc);
        LinearLayout gotoproduct_zxc = (LinearLayout) convertView.findViewById(R.id.gotoproduct_zxc);
        RoundedImageView imageView1_zxcds =(RoundedImageView) convertView.findViewById(R.id.imageView1_zxcds);
        TextView cart_check_btndr =(TextView) convertView.findViewById(R.id.cart_check_btndr);
        // The list is non-null here, because views are requested only while getCount is above 0.
        model_goods_collect_subdata model_goods_collect_subdata = datas.get(position);

        // The thumbnail loads only when remote images are on, the context is valid and thumb is
        // non-empty; disk caching is disabled for it.
        if (constants.showremoteimage && myutill.isvalidcontext(this.ctx) && !mystring.isEmpty(model_goods_collect_subdata.thumb)) {
            Glide.with(this.ctx)
                    .load(myutill.qimage(model_goods_collect_subdata.thumb))
                    .placeholder(R.drawable.product_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView1_zxcds);
        }

        // Visibility is decided per item, so rows can differ. GONE also frees the marker's space
        // in the layout.
        if (model_goods_collect_subdata.ineditmode){
            cart_check_btndr.setVisibility(View.VISIBLE);
            if (model_goods_collect_subdata.ext_ischecked){
                cart_check_btndr.setBackgroundResource(R.drawable.zz_aa_63);
            }else {
                cart_check_btndr.setBackgroundResource(R.drawable.icon_checkno);
            }
        }else {
            cart_check_btndr.setVisibility(View.GONE);
        }
        // The tag and listener are set even when the marker is hidden; a GONE view receives no
        // taps.
        cart_check_btndr.setTag(position);
        cart_check_btndr.setOnClickListener(this);

        search_producttitle_zxc.setText(model_goods_collect_subdata.title+"");
        // The subtitle shows the title as well.
        search_productsubtitle_zxc.setText(model_goods_collect_subdata.title+"");
        search_productbottomprice_zxc.setText("¥"+model_goods_collect_subdata.marketprice);

        gotoproduct_zxc.setOnClickListener(this);
        // Setting the tag after the listener is fine, because the tag is read only when a click
        // happens.
        gotoproduct_zxc.setTag(position);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        int click_index = Integer.valueOf(view.getTag().toString());
        // A missing tag falls back to index 0.
        click_index = view.getTag()==null||view.getTag().toString()==null? 0:Integer.valueOf(view.getTag().toString());
        model_goods_collect_subdata model_goods_collect_subdata = datas !=null && click_index < datas.size() && click_index >= 0? datas.get(click_index):null;
        // A null list or an out-of-range index ends the click here.
        if(this.datas==null || model_goods_collect_subdata==null){return;}

        int id = view.getId();
        if (id==R.id.cart_check_btndr){
            if (listener!=null){
                listener.doselectobj(datas.get(click_index));
            }
        }

        else if (id==R.id.gotoproduct_zxc){
            // In edit mode a row tap acts like a tap on the check marker and does not navigate.
            if (model_goods_collect_subdata.ineditmode){
                if (listener!=null){
                    listener.doselectobj(datas.get(click_index));
                }
            }else {
                Intent intent = new Intent(this.ctx, front_product_detail_.class);
                intent.putExtra("goodsID", model_goods_collect_subdata.goodsid);
                this.ctx.startActivity(intent);
            }
        }
    }
}

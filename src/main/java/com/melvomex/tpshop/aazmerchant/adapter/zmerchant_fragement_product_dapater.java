/*
 * Fills a ListView with a merchant's products, inflating a fresh row at every position with title
 * and id, price, stock, hot flag, thumbnail and an expandable action menu. The menu buttons report
 * back through PorductItemClickListener: edit, take offline or put online depending on status, and
 * delete or restore depending on the deleted flag. Whether a menu is open is stored in each
 * model's custome_isshow. Tapping the expand icon sets that flag in the shared list and passes the
 * whole list to set_updatemenu. setData and setType change state without calling
 * notifyDataSetChanged, so the caller must refresh the list itself.
 */
package com.melvomex.tpshop.aazmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;

import java.util.List;

public class zmerchant_fragement_product_dapater extends BaseAdapter {
    private Context ctx;
    /**
     * Holds the caller's list directly; the expand click changes custome_isshow on its items in
     * place.
     */
    private List<model_zmerch_product> allpros;
    private PorductItemClickListener mListener;
    private String mType;

    // 调用回调接口
    public interface PorductItemClickListener {
        public void onproduct_click_event(model_zmerch_product cur);
        public void set_product_offline(model_zmerch_product prd);
        public void set_product_online(model_zmerch_product prd);
        public void set_product_delete(model_zmerch_product prd);
        public void set_product_restore(model_zmerch_product prd);
        public void set_updatemenu(List<model_zmerch_product> allpros);
    }

    public zmerchant_fragement_product_dapater(Context ctx, String type,
                                 PorductItemClickListener mListener) {
        this.ctx = ctx;
        this.mType = type;
        this.mListener = mListener;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setData(List<model_zmerch_product> orders) {
        // Keeps a reference to the list and does not redraw; the caller has to call
        // notifyDataSetChanged afterwards.
        this.allpros = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called while no data is set.
        int lens= allpros == null ? 0 : allpros.size();
        return lens;
    }

    @Override
    public Object getItem(int position) {
        Object cur = allpros == null ? null : allpros.get(position);
        return cur;
    }

    @Override
    public long getItemId(int position) {
        // Turns the string id into a number, for example "42" becomes 42L; an id that is not
        // numeric throws NumberFormatException.
        long prdid = allpros == null ? -1 : Integer.valueOf(allpros.get(position).id);
        return prdid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logutill.logaction("actdata", getClass());

        logutill.logtemplate("templatedata", R.layout.zzzz_adapter_zmerchant_fragement_product_dapater);

        LayoutInflater inflater = LayoutInflater.from(this.ctx);
        // Ignores convertView and inflates a new row every time, so no listener or visibility
        // state carries over from another product's row.
        View convertView1 = inflater.inflate(R.layout.zzzz_adapter_zmerchant_fragement_product_dapater, parent, false);

        final model_zmerch_product pros = allpros.get(position);

        // 初始化优惠券View
        View rl_coupon = convertView1.findViewById(R.id.coupon_rlayout);

        // 商品名字
        TextView name = (TextView) convertView1.findViewById(R.id.product_title);
        RoundedImageView imageView = (RoundedImageView)convertView1.findViewById(R.id.merchimage);
        //处理图片
        if (constants.showremoteimage) {
            // The thumbnail loads only when remote images are switched on, the context is still
            // usable and thumb is not empty; otherwise the layout's own image stays.
            if (myutill.isvalidcontext(ctx)) {
                if(!mystring.isEmpty(pros.thumb)) {
                    // DiskCacheStrategy.NONE stops Glide from caching on disk, so the resized
                    // image is fetched again whenever it is not in memory; product_default is
                    // shown while it loads.
                    Glide.with(ctx)
                            .load(myutill.qimagephpresize(pros.thumb))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imageView);
                }
            }
        }

        name.setText(pros.title+" 产品id号:"+pros.id);
        // 商品价格
        TextView coupon_remainder = (TextView)convertView1.findViewById(R.id.product_priceinfo);
        coupon_remainder.setText("" + pros.productprice+"");
        // 库存数量
        TextView product_stock_detail = (TextView)convertView1.findViewById(R.id.product_stock_detail);
        product_stock_detail.setText(pros.total+"");

        //显示tag
        TextView product_tag = (TextView)convertView1.findViewById(R.id.product_tag);
        // Only "1" shows 是; any other value, including "0", shows 否, and a null ishot throws
        // NullPointerException.
        if(pros.ishot.equals("1")) {
            product_tag.setText("是");
        }
        else {
            product_tag.setText("否");
        }

       final  LinearLayout expand_menus=(LinearLayout)convertView1.findViewById(R.id.expand_menus);


        //展开查看下面的操作按钮
        ImageView showproperty = (ImageView)convertView1.findViewById(R.id.showsubmenu);
        showproperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens this row's menu at once; the loop below then sets the tapped product's
                // flag and clears every other product's, so after set_updatemenu leads to a redraw
                // only this product's menu stays open.
                expand_menus.setVisibility(View.VISIBLE);

                for(int m=0;m<allpros.size();m++)
                {
                    if (allpros.get(m).id==pros.id) {
                        allpros.get(m).custome_isshow=true;
                    }
                    else {
                        allpros.get(m).custome_isshow=false;
                    }
                }
                mListener.set_updatemenu(allpros);

            }
        });


        // Hidden first and reopened only from custome_isshow, so the menu state comes from the
        // model and survives a redraw.
        expand_menus.setVisibility(View.GONE);
        if(pros.custome_isshow) {
            expand_menus.setVisibility(View.VISIBLE);
        }

        //编辑产品
        View to_edit = expand_menus.findViewById(R.id.to_edit);
        to_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onproduct_click_event(pros);
            }
        });


        TextView statustext = (TextView)convertView1.findViewById(R.id.status_text);

        //产品下架
            if(pros.status==1) {
                ImageView statusimg2 = (ImageView)expand_menus.findViewById(R.id.statusimg);
                statusimg2.setBackgroundResource(R.drawable.zz_aa_23);
                statustext.setText("下架");
                View to_offline = expand_menus.findViewById(R.id.to_offline);
                to_offline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.set_product_offline(pros);
                    }
                });
            }

        //产品上架
        if(pros.status==0) {
            ImageView statusimg2 = (ImageView)expand_menus.findViewById(R.id.statusimg);
            statusimg2.setBackgroundResource(R.drawable.zz_aa_23_on);
            statustext.setText("上架");
            View to_offline = expand_menus.findViewById(R.id.to_offline);
            to_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.set_product_online(pros);
                }
            });
        }



        //删除
        View to_delete = expand_menus.findViewById(R.id.to_delete);
        to_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.set_product_delete(pros);
            }
        });

        // Restore is hidden by default; for deleted==1 it takes the place of delete. Both
        // listeners are still attached, but a hidden view receives no taps.
        expand_menus.findViewById(R.id.to_restore).setVisibility(View.GONE);
        if(pros.deleted==1) {
            expand_menus.findViewById(R.id.to_delete).setVisibility(View.GONE);
            expand_menus.findViewById(R.id.to_restore).setVisibility(View.VISIBLE);
        }

        //商家恢复
        View to_restore= expand_menus.findViewById(R.id.to_restore);
        to_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.set_product_restore(pros);
            }
        });




        return convertView1;
    }

    class ViewHolder {
        public TextView product_title;
        public TextView product_tag;
        public TextView product_stock_detail;
        TextView product_priceinfo;
        public LinearLayout expand_menus;
        ImageView showsubmenu;
        View to_offline;
        View to_delete;
        View productLyaout;
    }


}

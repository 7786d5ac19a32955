/*
 * Shows the shopping cart as a list, one row per model_mycart_item with its image, option title,
 * name, price, quantity and a check button. setData supplies the list and redraws it. getView
 * stores each row's position as the tag of its clickable views, and the single onClick reads that
 * tag back to find the item. Minus, plus, delete and check taps go to the ShopCarClickListener
 * given to the constructor, and a tap on the name opens the product detail. The adapter never
 * changes an item itself, so new quantities or selections show only after the data is set again or
 * the adapter is notified.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.melvomex.tpshop.aafront.model.model_mycart_item;

import java.util.List;

/**
 * One shared click listener serves every row; onClick tells the buttons apart by view id, and the
 * row by the position tag.
 */
public class front_fragement_my_cart_list_adapter extends BaseAdapter implements View.OnClickListener
{
    /**
     * Used to inflate rows, to load images and to launch the product detail screen.
     */
    private Context ctx;
    /**
     * Holds the caller's list itself, not a copy, and is null until setData is called.
     */
    private List<model_mycart_item> datas;
    private Handler mHandler;
    
    /**
     * Each callback receives the cart item itself, not its position.
     */
    public interface ShopCarClickListener{
        /**
         * checkornot is the requested new state, the inverse of the item's current selected flag.
         */
        public void checkproduct_or_remove(model_mycart_item item,boolean checkornot);

        public void plusProductFromCart(model_mycart_item item);

        public void minuProductFromCart(model_mycart_item item);

        public void deleteProductFromCart(model_mycart_item item);
    }
    /**
     * May be null; every dispatch in onClick checks it first.
     */
    private ShopCarClickListener mShopCarClickListener;

    /**
     * getView fills one of these per row and stores it as the row's tag.
     */
    class ViewHolder
    {
        TextView  cart_name;
        TextView  shopPriceTxtv;
        EditText  cartCountTxtv;
        Button    plusBtn;
        Button    minusBtn;
        Button    checkBtn;
        TextView  cart_delete;
        RoundedImageView cart_pic_imgv;
        public TextView optiontitle;
    }

    /**
     * 初始化Adapter
     * @param ctx
     */
    public front_fragement_my_cart_list_adapter(Context ctx,  ShopCarClickListener listener)
    {
        super();
        this.ctx = ctx;
        // A null listener is accepted: the buttons then do nothing, but a tap on the name still
        // opens the product detail.
        this.mShopCarClickListener = listener;
    }

    // @formatter:off
    /**
     * 设置购物车数据
     * @param anchorList
     */
    public void setData(List<model_mycart_item> anchorList)
    {
        // Passing null empties the list, because getCount then returns 0.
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
        // With a list present, a position outside it throws from List.get.
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Parses the item's string id, so "42" gives 42; an id that is not a number throws
        // NumberFormatException.
        return datas == null ? -1 : Integer.valueOf(datas.get(position).id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = new ViewHolder();

        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzzz_adapter_front_fragement_my_cart_list_adapter);
        // The incoming convertView is always replaced by a freshly inflated row, so nothing from a
        // recycled row carries over.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_front_fragement_my_cart_list_adapter, parent, false);
        holder.cart_name = (TextView) convertView.findViewById(R.id.cart_name);
        holder.cart_pic_imgv = (com.makeramen.roundedimageview.RoundedImageView) convertView
                .findViewById(R.id.cart_pic_imgv);
        holder.shopPriceTxtv = (TextView) convertView.findViewById(R.id.cart_shop_price_txtv);
        holder.cartCountTxtv = (EditText) convertView.findViewById(R.id.cart_count_dtxtv);
        holder.minusBtn = (Button) convertView.findViewById(R.id.cart_minus_btn);
        holder.plusBtn = (Button) convertView.findViewById(R.id.cart_plus_btn);
        holder.checkBtn = (Button) convertView.findViewById(R.id.cart_check_btn);
        holder.optiontitle = (TextView) convertView.findViewById(R.id.optiontitle);
        holder.cart_delete = (TextView) convertView.findViewById(R.id.cart_delete);
        convertView.setTag(holder);

        // Tapping plus in row 3, for example, gives onClick the tag 3 and so datas.get(3).
        holder.minusBtn.setTag(position);
        holder.plusBtn.setTag(position);
        holder.checkBtn.setTag(position);
        holder.cart_name.setTag(position);
        holder.cart_delete.setTag(position);
        holder.cart_name.setOnClickListener(this);
        holder.minusBtn.setOnClickListener(this);
        holder.plusBtn.setOnClickListener(this);
        holder.checkBtn.setOnClickListener(this);
        holder.cart_delete.setOnClickListener(this);

        // The list is non-null here, because the list only asks for views while getCount is above
        // 0.
        model_mycart_item model_mycart_item = datas.get(position);
        // The image loads only when remote images are enabled, the context is valid and thumb is
        // non-empty; otherwise the layout's default image stays. Disk caching is turned off for
        // these loads.
        if (constants.showremoteimage && myutill.isvalidcontext(this.ctx) && !mystring.isEmpty(model_mycart_item.thumb)) {
            Glide.with(this.ctx)
                    .load(myutill.qimage(model_mycart_item.thumb))
                    .placeholder(R.drawable.product_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.cart_pic_imgv);
        }
        // Concatenating with "" shows a null field as the text "null" instead of throwing.
        holder.optiontitle.setText(model_mycart_item.optiontitle + "");
        holder.cart_name.setText(model_mycart_item.title+"");
        // A marketprice of "59.00" shows as "¥59.00".
        holder.shopPriceTxtv.setText("¥" + model_mycart_item.marketprice);
        holder.cartCountTxtv.setText(model_mycart_item.total + "");

        // Only the exact string "1" counts as selected; any other value gets icon_checkno, and a
        // null selected throws here.
        if (model_mycart_item.selected.equals("1"))
        {
            holder.checkBtn.setBackgroundResource(R.drawable.zz_aa_63);
        } else
        {
            holder.checkBtn.setBackgroundResource(R.drawable.icon_checkno);
        }
        return convertView;
    }

    @Override public void onClick(View view)
    {
        // The position tag is parsed back into an int; a missing tag falls back to index 0.
        int click_index = view.getTag()==null||view.getTag().toString()==null? 0:Integer.valueOf(view.getTag().toString());
        // A null list or an index outside 0..size-1 yields null, and the click is then ignored.
        model_mycart_item model_mycart_item = datas !=null && click_index < datas.size() && click_index >= 0? datas.get(click_index):null;
        if(model_mycart_item==null){return;}

        switch (view.getId()) {
            case R.id.cart_minus_btn:
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.minuProductFromCart(model_mycart_item);
                }
                break;

            case R.id.cart_plus_btn:
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.plusProductFromCart(model_mycart_item);
                }
                break;

            case R.id.cart_delete:
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.deleteProductFromCart(model_mycart_item);
                }
                break;

            case R.id.cart_check_btn: {
                // Selected "1" requests false and any other value requests true; the item's own
                // flag is left unchanged.
                boolean ischecked = !model_mycart_item.selected.equals("1");
                if (mShopCarClickListener != null) {
                    mShopCarClickListener.checkproduct_or_remove(model_mycart_item, ischecked);
                }
                break;
            }

            // Tapping the name opens the product detail and passes the cart item's goodsid as
            // "goodsID".
            case R.id.cart_name: {
                Intent intent = new Intent(this.ctx, front_product_detail_.class);
                intent.putExtra("goodsID", model_mycart_item.goodsid);
                this.ctx.startActivity(intent);
                break;
            }
        }
    }
}

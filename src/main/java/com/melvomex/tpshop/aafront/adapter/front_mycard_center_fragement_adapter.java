/*
 * Fills a list with member-card rows. setData supplies the rows, and setppobj supplies a card
 * object whose cate decides the action-button wording; both must be set before the list asks for
 * views, because getView reads them without null checks. Each row's background and action button
 * carry their position as a tag and share this adapter as click listener. onClick maps the tapped
 * view back to its row and forwards it to the cardclickevents listener.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.model.model_member_mycard_obj;
import com.melvomex.tpshop.aafront.model.model_member_mycard_obj_list;

import java.util.List;

public class front_mycard_center_fragement_adapter extends BaseAdapter implements View.OnClickListener {
    private List<model_member_mycard_obj_list> zmerchant_products_lists;
    private Context ctx;
    private String mType;
    private model_member_mycard_obj cardObj;
    private cardclickevents mListener;
    public front_mycard_center_fragement_adapter( Context ctx,String nowTYPE,cardclickevents id) {
        this.ctx = ctx;
        this.mType = nowTYPE;
        this.mListener = id;
    }
    public void setType(String mnowType){
        mType = mnowType;
    }
    public void setppobj(model_member_mycard_obj prizeObj){
        cardObj = prizeObj;
    }
    public void setData(List<model_member_mycard_obj_list>  list) {
        zmerchant_products_lists = list;
    }

    @Override
    public int getCount() {
        if (zmerchant_products_lists == null) {
            return 0;
        }
        return zmerchant_products_lists.size();
    }

    @Override
    public Object getItem(int position) {
        if (zmerchant_products_lists == null) {
            return null;
        }
        return zmerchant_products_lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (zmerchant_products_lists == null) {
            return -1;
        }
        // The row id string is parsed as an int, so a non-numeric id throws NumberFormatException;
        // an unset list gives -1 instead.
        return Integer.valueOf(zmerchant_products_lists.get(position).id);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder ;
        final model_member_mycard_obj_list obj = zmerchant_products_lists.get(position);
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.front_mycard_center_fragement_adapter_v2);
        // A fresh row is inflated on every call and convertView is ignored, so each row gets new
        // views and a new ViewHolder; the holder only groups the lookups.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.front_mycard_center_fragement_adapter_v2,parent,false);
        holder= new ViewHolder();
        holder.cartx_name = (TextView) convertView.findViewById(R.id.cartx_name);
        holder.cartx_price = (TextView) convertView.findViewById(R.id.cartx_price);
        holder.doaction = (TextView) convertView.findViewById(R.id.doaction);
        holder.cardx_validate = (TextView) convertView.findViewById(R.id.cardx_validate);
        holder.mytags = (TextView) convertView.findViewById(R.id.mytags);
        holder.mystylexxrrddd = (RelativeLayout) convertView.findViewById(R.id.mystylexxrrddd);
        // card_style picks the background drawable; any value not listed, such as an empty string,
        // falls back to the golden style, and a null card_style throws here.
        if(obj.card_style.equals("card-style-golden")){
            holder.mystylexxrrddd.setBackgroundResource(R.drawable.cardstylegolden);

        }else if(obj.card_style.equals("card-style-erythrine")){
            holder.mystylexxrrddd.setBackgroundResource(R.drawable.cardstyleerythrine);
        }else if(obj.card_style.equals("card-style-gray")){
            holder.mystylexxrrddd.setBackgroundResource(R.drawable.cardstylegray);
        }else if(obj.card_style.equals("card-style-brown")){
            holder.mystylexxrrddd.setBackgroundResource(R.drawable.cardstylebrown);
        }else if(obj.card_style.equals("card-style-blue")){
            holder.mystylexxrrddd.setBackgroundResource(R.drawable.cardstyleblue);
        }else if(obj.card_style.equals("card-style-black")){
            holder.mystylexxrrddd.setBackgroundResource(R.drawable.cardstyleblack);
        }else{
            holder.mystylexxrrddd.setBackgroundResource(R.drawable.cardstylegolden);
        }
        // The position travels in the view tag so the shared onClick can find this row again.
        holder.mystylexxrrddd.setTag(position);
        holder.mystylexxrrddd.setOnClickListener(this);
        // In the "all" category the label follows startbuy ("1", "2", "0" and "-1" each have their
        // own text), and any other value keeps the layout's default text. Other categories show
        // "永久有效" only when validate equals it, and "续费" otherwise.
        if(cardObj.cate.equals("all")){
            if(obj.startbuy.equals("1")) {
                holder.doaction.setText("立即开通");
            }
            if(obj.startbuy.equals("2")){ holder.doaction.setText("重新购买");}
            if(obj.startbuy.equals("0")){ holder.doaction.setText("续费");}
            if(obj.startbuy.equals("-1")){ holder.doaction.setText("永久有效");}
        }else{
            if((obj.validate.equals("永久有效"))){
                holder.doaction.setText("永久有效");
            }else{
                holder.doaction.setText("续费");
            }
        }
        // Tags are joined with ".", and a separator goes before a tag only when an earlier flag
        // was "1". For example, shipping "1", member_discount "1" with discount_rate "8", and
        // is_month_coupon "1" give "免费包邮.8折优惠.每月领券".
        String tags = "";
        if(obj.shipping.equals("1")) tags+="免费包邮";
        if(obj.member_discount.equals("1")) {
            if(obj.shipping.equals("1")) tags+=".";
            tags+=obj.discount_rate+"折优惠"; }
        if(obj.is_card_coupon.equals("1")) {
            if(obj.shipping.equals("1")||(obj.member_discount.equals("1"))) tags+=".";
            tags+="开卡送券";
        }
        if(obj.is_month_coupon.equals("1")) {
            if(obj.shipping.equals("1")||obj.member_discount.equals("1")||obj.is_card_coupon.equals("1")) tags+=".";
            tags+="每月领券";
        }
        holder.mytags.setText(""+tags);
        holder.cardx_validate.setText(""+obj.validate);
        holder.cartx_name.setText(""+obj.name);
        holder.cartx_price.setText(""+obj.price);
        holder.doaction.setTag(position);
        holder.doaction.setOnClickListener(this);
        return convertView;
    }
    class ViewHolder {
        LinearLayout subgoods;
        public TextView cartx_name, cartx_price,doaction,cardx_validate,mytags;
        public RelativeLayout mystylexxrrddd;
    }
    @Override
    public void onClick(View v) {
        int position = 0;
        // A missing tag leaves position 0, and a tag that is not an integer string throws
        // NumberFormatException.
        if(v.getTag()!=null&&v.getTag().toString()!=null) position = Integer.valueOf(v.getTag().toString());
        model_member_mycard_obj_list order_infoObj = null;
        // Taps are dropped when the list is unset or the position falls outside it.
        if(zmerchant_products_lists!=null&&(position<zmerchant_products_lists.size())&&(position>=0)) order_infoObj = zmerchant_products_lists.get(position);
        if(order_infoObj==null){
            return;
        }
        // The card background reports the row together with the current category, while the action
        // button reports only the row.
        switch (v.getId()){
            case R.id.mystylexxrrddd:
                if (mListener != null) {
                    mListener.oncard_detail_event(order_infoObj,cardObj.cate);
                }
                break;
            case R.id.doaction:
                if (mListener != null) {
                    mListener.oncard_click_event(order_infoObj);
                }
                break;
        }
    }
    /**
     * Implemented by the host to react to taps on a card body or on its action button.
     */
    public interface cardclickevents {
        void oncard_click_event(model_member_mycard_obj_list obj);
        void oncard_detail_event(model_member_mycard_obj_list obj,String cate);
    }
}

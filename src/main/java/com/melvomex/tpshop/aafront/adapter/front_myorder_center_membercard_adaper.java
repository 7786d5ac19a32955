/*
 * Lists the member cards a buyer can choose while creating an order. Each row shows the card name
 * and benefit labels, based on flag strings that are "1" when the benefit applies. Tapping the
 * card name reads the row position from the view's tag and passes that card to the docardwork
 * listener. setData replaces the list and triggers a redraw.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.model.model_my_order_create_cardinfo_list;

import java.util.List;

public class front_myorder_center_membercard_adaper extends BaseAdapter implements View.OnClickListener{
    /**
     * The card list may be null, which getCount treats as empty and onClick checks for before any
     * lookup.
     */
    private Context ctx; private List<model_my_order_create_cardinfo_list> datas;
    public interface docardwork{
        /**
         * The only callback: it receives the card whose name view was tapped.
         */
        public void dochosecard(model_my_order_create_cardinfo_list m);
    }
    private docardwork listener;
    public front_myorder_center_membercard_adaper(Context context,docardwork listener){
        this.ctx = context;
        this.listener = listener;
    }
    /**
     * Replaces the cards and notifies the list view, so the rows rebuild at once.
     */
    public void setData(List<model_my_order_create_cardinfo_list> datas_){
        this.datas = datas_;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(this.datas==null)return 0;
        return this.datas.size();
    }

    @Override
    public Object getItem(int position) {
        if(this.datas==null)return null;
        return this.datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_myorder_center_membercard_adaper);
        // A new row is inflated on every call; convertView is not reused, so each row's label
        // visibility starts from the layout's defaults.
        View view = LayoutInflater.from(this.ctx).inflate(R.layout.front_myorder_center_membercard_adaper,parent,false);
        TextView card_shipping = (TextView)view.findViewById(R.id.card_shipping);
        TextView name_text = (TextView)view.findViewById(R.id.name_txtv_tsccs);
        TextView card_member_discount = (TextView)view.findViewById(R.id.card_member_discount);
        TextView card_member_cpn = (TextView)view.findViewById(R.id.card_member_cpn);
        TextView card_member_potin = (TextView)view.findViewById(R.id.card_member_potin);
        TextView card_member_protype = (TextView)view.findViewById(R.id.card_member_protype);
        TextView card_namets = (TextView)view.findViewById(R.id.card_namets);
        model_my_order_create_cardinfo_list m = this.datas.get(position);
        name_text.setText(""+m.name);
        // Flags are compared as strings; only "1" turns a benefit on, and any other value, such as
        // "0", hides its label.
        if(m.shipping.equals("1")){
            card_shipping.setVisibility(View.VISIBLE);
        }else{
            card_shipping.setVisibility(View.GONE);
        }
        if(m.member_discount.equals("1")){
            // The discount label is the rate followed by 折; for example, a rate of 9 reads 9折.
            card_member_discount.setText(m.discount_rate+"折");
        }else{
            card_member_discount.setVisibility(View.GONE);
        }
        // The coupon label shows when either the card coupon flag or the monthly coupon flag is
        // "1"; the points label below follows the same either-or rule.
        if(m.is_card_coupon.equals("1") || m.is_month_coupon.equals("1")){
            card_member_cpn.setText("优惠券");
        }else{
            card_member_cpn.setVisibility(View.GONE);
        }
        if(m.is_card_points.equals("1") || m.is_month_points.equals("1")){
            card_member_potin.setText("积分");
        }else{
            card_member_potin.setVisibility(View.GONE);
        }
        // cardmodel "1" labels the card as covering all goods and "2" as covering specified goods;
        // any other value leaves the layout's own text.
        if(m.cardmodel.equals("1")){
            card_member_protype.setText("全部商品");
        }
        if(m.cardmodel.equals("2")){
            card_member_protype.setText("指定商品");
        }
        // Only the card name view is clickable; it carries its row position as the tag.
        card_namets.setTag(position);
        card_namets.setOnClickListener(this);
        return view;
    }
    class ViewHolder{
        TextView card_shipping;
        TextView card_namets;
        TextView card_member_discount;
        TextView card_member_cpn;
        TextView card_member_potin;
        TextView card_member_protype;
    }

    @Override
    public void onClick(View v) {
        int nnum = 0;
        // The tag is parsed back to an int; with no tag the position stays 0.
        if(v.getTag() != null)if(v.getTag().toString()!= null)nnum = Integer.valueOf(v.getTag().toString());
        model_my_order_create_cardinfo_list def = null;
        // With no data, or a position outside the list, def stays null and the tap is ignored.
        if(datas != null){
            if(nnum < this.datas.size())if(nnum >= 0)def = this.datas.get(nnum);
        }
        if(def == null)return;
        // Only the card name id triggers the callback; any other view id does nothing.
        switch (v.getId()){
            case R.id.card_namets:
                if(this.listener != null)this.listener.dochosecard(def);
                break;
        }
    }
}

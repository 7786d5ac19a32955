/*
 * Binds a list of claimable coupons to ListView rows and reports taps back through the dogetnows
 * callback. setData swaps in the list and triggers a redraw. getView inflates a fresh row for each
 * position, fills the reward line from backtype, and stores the row index as a tag on the claim
 * label and on the row container. onClick reads that tag back, looks the coupon up in the current
 * list and hands it to clickget, so the list should only change through another setData call
 * between drawing and tapping.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aafront.model.model_coupon_get_subdata;

import java.util.List;

public class front_zmember_coupon_doget_adapter extends BaseAdapter implements View.OnClickListener{
    private List<model_coupon_get_subdata> datas;
    private ViewHolder viewHolder;
    private Context ctx;
    /**
     * Receives claim taps; when it is null, taps are ignored.
     */
    private  dogetnows listen;
    public interface dogetnows{
        void clickget(model_coupon_get_subdata model);
    }

    public front_zmember_coupon_doget_adapter(Context ctx,dogetnows listen) {
        this.listen=listen;
        this.ctx = ctx;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up at the next redraw.
     */
    public void setData(List<model_coupon_get_subdata> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        if (datas == null) {
            return null;
        }
        return datas.get(position);
    }

    /**
     * Every row reports -1, so ids carry no meaning for this list.
     */
    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.front_zmember_coupon_doget_adapter);
        // A new row is inflated on every call and convertView is ignored, so nothing from a
        // previously shown coupon carries into this row.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.front_zmember_coupon_doget_adapter, parent, false);
        viewHolder = (ViewHolder) new ViewHolder();
        viewHolder.dons1mms = (TextView) convertView.findViewById(R.id.dons1mms);
        viewHolder.dons3mms = (TextView) convertView.findViewById(R.id.dons3mms);
        viewHolder.qqdons2mms = (TextView) convertView.findViewById(R.id.qqdons2mms);
        viewHolder.qqdons3mms = (TextView) convertView.findViewById(R.id.qqdons3mms);
        viewHolder.qqdons4mms = (TextView) convertView.findViewById(R.id.qqdons4mms);
        viewHolder.qqdons5mms = (TextView) convertView.findViewById(R.id.qqdons5mms);
        TextView lastratidox=convertView.findViewById(R.id.lastratidox);
        View linetitle= convertView.findViewById(R.id.isfirst);
        // 只在第一项显示顶部布局
        if (position != 0) {
            linetitle.setVisibility(View.GONE);
        }

        viewHolder.gotoproduct_zxc=(LinearLayout)convertView.findViewById(R.id.gotoproduct_zxcmms);
        model_coupon_get_subdata model = datas.get(position);
        // backtype selects the reward text: 0 shows the deduct amount, 1 shows the discount with
        // the discount marker, and 2 shows a bonus line; any other value leaves the layout's own
        // text in place.
        if(model.backtype.equals("0"))
        {
            viewHolder.dons1mms.setText(""+model.deduct);
        }
        if(model.backtype.equals("1"))
        {
            viewHolder.dons1mms.setText(""+model.discount+"折");
        }
        if(model.backtype.equals("2"))
        {
            // The three checks run in order and each overwrites the text before it, so the last
            // non-empty field wins: with backmoney 5 and backcredit 100 both set, the row shows
            // the credit text.
            if(!mystring.isEmpty(model.backmoney)) {
                viewHolder.dons1mms.setText("送" + model.backmoney + "元余额");
            }
            if(!mystring.isEmpty(model.backcredit)) {
                viewHolder.dons1mms.setText("送" + model.backcredit + "积分");
            }
            if(!mystring.isEmpty(model.backredpack)) {
                viewHolder.dons1mms.setText("送" + model.backredpack + "元红包");
            }
        }

        viewHolder.dons3mms.setText(""+model.title2);
        viewHolder.qqdons2mms.setText(""+model.couponname);
        // lastratio is shown as a remaining percentage, so 40 becomes the remaining-40% label.
        lastratidox.setText("剩余" + model.lastratio+"%");
        viewHolder.qqdons3mms.setText(""+model.tagtitle);
        viewHolder.qqdons4mms.setText("("+model.usestr+")");

        // Any non-null isdisa marks the coupon as all handed out, whatever its value; the tap
        // listeners below are still attached in that case.
        if (model.isdisa!=null) {
            viewHolder.qqdons5mms.setText("已发完");
        } else {
            viewHolder.qqdons5mms.setText("立即" + model.gettypestr);
        }
        viewHolder.qqdons5mms.setOnClickListener(this);
        // The tag holds the row position as an Integer, which onClick turns back into an index
        // through its string form.
        viewHolder.qqdons5mms.setTag(position);
        viewHolder.gotoproduct_zxc.setOnClickListener(this);
        viewHolder.gotoproduct_zxc.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // A view without a tag falls back to index 0.
        int i = 0;
        if (view.getTag() != null) {
            if (view.getTag().toString() != null) {
                i = Integer.valueOf(view.getTag().toString());
            }
        }
        model_coupon_get_subdata inter = null;
        // Range check against the current list, so a tag left over from an older, longer list does
        // nothing.
        if (datas != null && i < datas.size() && i >= 0) {
            inter = datas.get(i);
        }
        if (inter == null) {
            return;
        }

        // The claim label and the row container both lead to the same callback.
        switch (view.getId()) {
            case R.id.gotoproduct_zxcmms:
                if (listen != null) {
                    listen.clickget(inter);
                }
                break;
            case R.id.qqdons5mms:
                if (listen != null) {
                    listen.clickget(inter);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the row's views while getView fills them; a new one is created for each row.
     */
    class ViewHolder  {
        public TextView dons1mms,dons3mms,qqdons2mms,qqdons5mms,qqdons3mms,qqdons4mms;
        public LinearLayout  gotoproduct_zxc;
    }
}

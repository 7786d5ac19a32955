/*
 * Lists the member's own coupons in ListView rows and forwards taps on usable coupons to the
 * usenow callback. setData stores the list. getView inflates a fresh row for each position, fills
 * in the amount, the titles and a validity line, then uses check to decide whether the coupon can
 * still be used. Only usable rows get click listeners, with the row position stored as a tag, so
 * onClick can look the coupon up again in the current list and pass it to gotolink.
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
import com.melvomex.tpshop.aafront.model.model_mycoupon_subdata;

import java.util.List;

public class front_zmember_mycoupon_adaper extends BaseAdapter implements View.OnClickListener{
    private List<model_mycoupon_subdata> datas;
    private ViewHolder viewHolder;
    private Context ctx;
    /**
     * Target for use taps; when it is null, taps are dropped.
     */
    private  usenow listener;
    public interface usenow{
        void gotolink(model_mycoupon_subdata model);
    }

    public front_zmember_mycoupon_adaper(Context ctx,usenow listener) {
        this.ctx = ctx;
        this.listener=listener;
    }

    public void setData(List<model_mycoupon_subdata> datas) {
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

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.front_zmember_mycoupon_adaper);
        convertView = LayoutInflater.from(ctx).inflate(R.layout.front_zmember_mycoupon_adaper, parent, false);
        viewHolder = (ViewHolder) new ViewHolder();
        viewHolder.dons3=(TextView)convertView.findViewById(R.id.dons3);
        viewHolder.qqdons2=(TextView)convertView.findViewById(R.id.qqdons2);
        viewHolder.qqdons3=(TextView)convertView.findViewById(R.id.qqdons3);
        viewHolder.qqdons4=(TextView)convertView.findViewById(R.id.qqdons4);
        viewHolder.qqdons5=(TextView)convertView.findViewById(R.id.qqdons5);
        TextView dons1=convertView.findViewById(R.id.dons1);
        viewHolder.gotoproduct_zxc=convertView.findViewById(R.id.gotoproduct_zxc);
        View linetitle= convertView.findViewById(R.id.isfirst);

        // Only the first row keeps the header section.
        if (position != 0) {
            linetitle.setVisibility(View.GONE);
        }
        model_mycoupon_subdata model = datas.get(position);
        // deductxx is passed straight through as the amount text, without the string building used
        // for the other fields.
        dons1.setText(model.deductxx);
        viewHolder.dons3.setText(""+model.title2);
        viewHolder.qqdons2.setText(""+model.couponname);
        viewHolder.qqdons3.setText(""+model.tagtitle);

        // timestr chooses the validity wording. Empty or 0 means no expiry, 1 means a relative
        // window of timedays days, and any other value shows timedays as the validity period
        // itself. For example, timestr 1 with timedays 7 gives the within-7-days text.
        if(model.timestr.equals("")||model.timestr.equals("0"))
        {
            viewHolder.qqdons4.setText("(永久有效)");
        }
        else  if(model.timestr.equals("1"))
        {
            viewHolder.qqdons4.setText("(即"+model.gettypestr+"日内"+model.timedays+"天有效)");
        }
        else {
            viewHolder.qqdons4.setText("(有效期"+model.timedays+")");
        }

        // check 2 means expired, 1 means used, and any other value counts as usable.
        if (model.check==2) {//2 已过期
            viewHolder.qqdons5.setText("已过期");
        } else {

            if(model.check==1)
            {
                viewHolder.qqdons5.setText("已使用");
            }
            else
            {
                viewHolder.qqdons5.setText("立即使用");
                // Listeners and tags are set only in this branch, so expired and used rows never
                // reach onClick.
                viewHolder.qqdons5.setOnClickListener(this);
                viewHolder.qqdons5.setTag(position);
                viewHolder.gotoproduct_zxc.setOnClickListener(this);
                viewHolder.gotoproduct_zxc.setTag(position);
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        if (view.getTag() != null) {
            if (view.getTag().toString() != null) {
                // Turns the Integer tag back into the row index; a missing tag leaves the index at
                // 0.
                i = Integer.valueOf(view.getTag().toString());
            }
        }
        model_mycoupon_subdata inter = null;
        // Guards against an index outside the current list, for example after setData replaced it
        // with a shorter one.
        if (datas != null && i < datas.size() && i >= 0) {
            inter = datas.get(i);
        }
        if (inter == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.gotoproduct_zxc:
                if (listener != null) {
                    listener.gotolink(inter);
                }
                break;
            case R.id.qqdons5:
                if (listener != null) {
                    listener.gotolink(inter);
                }
                break;
            default:
                break;
        }
    }
    class ViewHolder  {
        public TextView qqdons2, qqdons5, dons3, qqdons3,qqdons4;
        public LinearLayout  gotoproduct_zxc;
    }
}

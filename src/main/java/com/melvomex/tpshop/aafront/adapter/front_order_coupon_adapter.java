/*
 * Lists the coupons available to an order and reports a tapped coupon to a docouponwork callback.
 * Each getView inflates a fresh row and fills in the deduction, the coupon name and the time it
 * was obtained. It then tags the clickable container with the row position and makes this adapter
 * its listener. onClick reads that tag back, checks it against datas, and passes the matching item
 * to the callback.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.model.SPCoupon;
import com.melvomex.tpshop.aafront.model.model_order_avaiable_coupon;

import java.util.List;

public class front_order_coupon_adapter extends BaseAdapter implements View.OnClickListener {
    private List<model_order_avaiable_coupon> datas;
    private Context ctx;
    /**
     * May be null; onClick then finds the item but notifies nobody.
     */
    private docouponwork  listener;

    public interface docouponwork {
        public void  docoupon( model_order_avaiable_coupon itemm   );
    }


    public front_order_coupon_adapter(Context ctx,
                                      List<model_order_avaiable_coupon> datas,
                                      docouponwork listener
    ) {
        this.listener = listener;
        this.ctx = ctx;
        // A null list leaves datas null, so getCount returns 0 and nothing is drawn; a non-null
        // list is kept by reference, not copied.
        if (datas == null) return;
        this.datas = datas;
        notifyDataSetChanged();
    }


    class ViewHolder {

        ImageView order_coupon_check_imgv;
        TextView titleTxtv;
        TextView timestr;
        TextView doselectthis;

        public LinearLayout dooutthest;
        TextView  deduct;
    }

    /**
     * Only asks the list to redraw; the coupon passed in is not stored anywhere.
     */
    public void setSelectCoupon(SPCoupon cpn) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (datas == null)
            return 0;
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        if (datas == null)
            return null;
        return datas.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports the same id, so ids cannot tell rows apart.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata",R.layout.zzzz_adapter_front_order_coupon_adapter);

        // convertView is ignored; a new row view is inflated and its views are looked up on every
        // call.
        View myconvertView = LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_front_order_coupon_adapter, parent, false);
        ImageView order_coupon_check_imgv;
        TextView  deduct;
        TextView titleTxtv;
        TextView  timestr;
        TextView doselectthis;
        LinearLayout  dooutx;

        order_coupon_check_imgv = (ImageView) myconvertView.findViewById(R.id.order_coupon_check_imgv);
        titleTxtv = (TextView) myconvertView.findViewById(R.id.order_coupon_title_txtv);
        doselectthis  = (TextView) myconvertView.findViewById(R.id.doselectthis);
        dooutx = (LinearLayout) myconvertView.findViewById(R.id.dooutthest);
        deduct = (TextView) myconvertView.findViewById(R.id.deduct) ;
        timestr = (TextView) myconvertView.findViewById(R.id.timestr);

        // Relies on the list view asking only for positions below getCount, which is 0 while datas
        // is null.
        model_order_avaiable_coupon obj = datas.get(position);
        // For example, a deduct of 5 shows as "¥ 5"; string concatenation turns a null field into
        // the text "null".
        deduct.setText("¥ "+obj.deduct);
        titleTxtv.setText(""+obj.couponname);
        timestr.setText("获取时间:" + obj.timestr);

        // The position is stored as an Integer tag; onClick parses it back through toString.
        dooutx.setTag(position);
        dooutx.setOnClickListener(this);
        return myconvertView;
    }


    @Override
    public void onClick(View v) {
        // Without a tag the position defaults to 0, which then goes through the same range check.
        int myposition = 0;
        if (v.getTag() != null && v.getTag().toString() != null) {
            myposition = Integer.valueOf(v.getTag().toString());
        }
        model_order_avaiable_coupon  obj = null;
        if (datas != null && myposition < datas.size() && myposition >= 0)
            obj = datas.get(myposition);
        if (obj == null)  return;
        if (v.getId() == R.id.dooutthest) {
                if( this.listener !=null){
                    this.listener.docoupon(obj);
                }
        }
    }
    }

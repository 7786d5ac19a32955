/*
 * Renders balance log entries, both recharges and withdrawals, as ListView rows. setData stores
 * the list and requests a redraw. getView inflates a fresh row for each position and derives every
 * label from the entry's type, rechargetype and status fields. The rows are display-only, with no
 * click handling wired here.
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
import com.melvomex.tpshop.aafront.model.model_moneylog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class front_zmember_moneylog_adaper extends BaseAdapter {
    private List<model_moneylog> mydt;
    private Context ctx;

    public interface showimage {
        void showimg(String item, List<String> list);
    }

    public front_zmember_moneylog_adaper(Context context) {
        this.ctx = context;
    }

    public void setData(List<model_moneylog> datas) {
        this.mydt = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mydt == null) {
            return 0;
        }
        return mydt.size();
    }

    @Override
    public Object getItem(int position) {
        if (mydt == null) {
            return null;
        }
        return mydt.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same -1 id.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads the entry before inflating, so position must fall within the list set by setData.
        model_moneylog model = mydt.get(position);
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.front_zmember_moneylog_adaper);
        convertView = LayoutInflater.from(ctx).inflate(R.layout.front_zmember_moneylog_adaper, parent, false);
        TextView type= convertView.findViewById(R.id.type);
        TextView rechargetype = convertView.findViewById(R.id.rechargetype);
        TextView type1text = convertView.findViewById(R.id.type1text);
        TextView mytime= convertView.findViewById(R.id.mytime);
        TextView money= convertView.findViewById(R.id.money);
        TextView type0text= convertView.findViewById(R.id.type0text);
        TextView tuikuan= convertView.findViewById(R.id.tuikuan);

        // All three optional labels start hidden, and only the matching cases below make them
        // visible again.
        type1text.setVisibility(View.GONE);
        type0text.setVisibility(View.GONE);
        tuikuan.setVisibility(View.GONE);
        // type 0 or 1 picks the heading; any other value keeps the layout's default text.
        if(model.type==0){//0 充值 1 提现
            type.setText("充值记录");
        }
        if(model.type==1){//0 充值 1 提现
            type.setText("提现记录");
        }
        // Constant-first equals keeps a null rechargetype from throwing; such an entry matches no
        // case and keeps the layout text. The system and exchange cases map to the same label.
        if("wechat".equals(model.rechargetype)) {
            rechargetype.setText("微信充值");
        }
        if("alipay".equals(model.rechargetype)) {
            rechargetype.setText("支付充值");
        }
        if("system".equals(model.rechargetype)) {
            rechargetype.setText("后台充值");
        }
        if("exchange".equals(model.rechargetype)) {
            rechargetype.setText("后台充值");
        }
        if("wxapp".equals(model.rechargetype)) {
            rechargetype.setText("余额付款");
        }

        // Only withdrawals show their destination, which is built from typestr.
        if(model.type==1) {//提现
            type1text.setVisibility(View.VISIBLE);
            type1text.setText("提现到"+model.typestr);
        }
        mytime.setText(""+model.createtime);
        // The amount always gets a plus sign, for withdrawals as well as recharges.
        money.setText("+"+model.money+"元");
        // status 0 means pending, and recharges and withdrawals each get their own pending label.
        if(model.status==0){
            if(model.type==0){//0 充值 1 提现
                type0text.setVisibility(View.VISIBLE);
                type0text.setText("未充值");
            }
            if(model.type==1){//0 充值 1 提现
                type0text.setVisibility(View.VISIBLE);
                type0text.setText("申请中");
            }
        }
        // status 3 shows the refund label only on recharge entries; a withdrawal with status 3
        // shows nothing extra.
        if(model.status==3 && model.type==0){//0 充值 1 提现
            tuikuan.setVisibility(View.VISIBLE);
            tuikuan.setText("退款");
        }

        return convertView;
    }

    class ViewHolder {
        public CircleImageView commmentuseriamge;
        public TextView commenttimexx;
        public ImageView mkkk_1, mkkk_2, mkkk_3, mkkk_4,mkkk_5;
        public LinearLayout jdk_subgoodsxxrdrrrddd;
        TextView dsfdfnickname,sdfdeeecontent;
    }
}

/*
 * Lists service-time templates, each row showing a title, a default marker and buttons for edit,
 * delete, set default and select. The adapter itself is the click listener for all four buttons:
 * getView stores the row position in each button's tag, and onClick reads it back, looks up the
 * model, and dispatches on the view id to the matching AddressListListener method. Unlike the
 * category adapters, setData refreshes the list itself.
 */
package com.melvomex.tpshop.aazmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_pro_servertime_list;

import java.util.List;

// 产品 服务时间模板
public class zmerchant_product_edit_addd_servertime_adapter extends BaseAdapter implements View.OnClickListener{
    private Context ctx;
    private List<model_zmerch_pro_servertime_list> datas;



    /**
     * May be null; every dispatch in onClick checks for it, so a null listener makes taps do
     * nothing.
     */
    private AddressListListener mAddressListListener;
    public  interface AddressListListener {
        public void onItemSetDefault(model_zmerch_pro_servertime_list data);
        public void onItemDelete(model_zmerch_pro_servertime_list data);
        public void onItemEdit(model_zmerch_pro_servertime_list data);
        public void doselectaddress(model_zmerch_pro_servertime_list data);

    }
    private final boolean needreturndata;
    public zmerchant_product_edit_addd_servertime_adapter(Context ctx, AddressListListener listener,boolean needreturndata) {
        this.ctx = ctx;
        this.needreturndata =  needreturndata;
        mAddressListListener = listener;
    }

    public void setData(List<model_zmerch_pro_servertime_list> lists) {
        datas = lists;
        // Refreshing here means callers only need to pass the new list for the rows to be rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas ==null?0:datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas ==null?null:datas.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The row id is the model's id converted with Long.valueOf; a null list gives -1.
        return datas ==null?-1: Long.valueOf(datas.get(position).id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        model_zmerch_pro_servertime_list item = null;
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_product_edit_addd_servertime_adapter);
        convertView = LayoutInflater.from(ctx).inflate(R.layout.zmerchant_product_edit_addd_servertime_adapter, viewGroup, false);
        TextView usenowxxddddd = (TextView) convertView.findViewById(R.id.usenowxxddddd);
        TextView shownames = (TextView) convertView.findViewById(R.id.shownames);
        ImageView setDefaultBtn = (ImageView) convertView.findViewById(R.id.address_setdefault_btn_xxxqq);
        LinearLayout editBtn = (LinearLayout) convertView.findViewById(R.id.address_edit_btn_xxx_qq);
        LinearLayout deleteBtn = (LinearLayout) convertView.findViewById(R.id.address_delete_btn_xxx_qq);
        RelativeLayout gotoproducteeddd = (RelativeLayout) convertView.findViewById(R.id.gotoproducteeddd);

        editBtn.setOnClickListener(this);
        // The tag carries the position as an Integer; onClick turns it back into an int through
        // toString and Integer.valueOf, so all four buttons share one handler.
        editBtn.setTag(position);
        deleteBtn.setOnClickListener(this);
        deleteBtn.setTag(position);
        setDefaultBtn.setOnClickListener(this);
        setDefaultBtn.setTag(position);
        gotoproducteeddd.setOnClickListener(this);
        gotoproducteeddd.setTag(position);
        item = datas.get(position);
        shownames.setText(item.title+"");

        // Only the exact string "1" marks the default; any other value, including null, shows the
        // other drawable, and calling equals on the literal avoids a null dereference.
        if ("1".equals(item.isdefault)){
            setDefaultBtn.setBackgroundResource(R.drawable.zz_aa_81);
        }else{
            setDefaultBtn.setBackgroundResource(R.drawable.zz_aa_80);
        }

        return convertView;
    }
    @Override
    public void onClick(View view) {
        int position = 0;
        model_zmerch_pro_servertime_list data = null;
        // A view without a tag keeps position 0, which selects the first row.
        if (view.getTag()!=null&&view.getTag().toString()!=null){
            position = Integer.valueOf(view.getTag().toString());
        }
        // The range check covers a position from a row built before the list shrank; for example
        // position 3 with two items leaves data null.
        if (datas!=null&&position<datas.size()&&position>=0) {
            data =datas.get(position);
        }

        // Stops here so no listener is ever called with a null model.
        if (data==null)return;

        // Views whose id matches none of the four cases are ignored.
        switch (view.getId()) {
            case R.id.address_edit_btn_xxx_qq:
                if (mAddressListListener != null) {
                    mAddressListListener.onItemEdit(data);
                }
                break;

            case R.id.address_delete_btn_xxx_qq:
                if (mAddressListListener != null) {
                    mAddressListListener.onItemDelete(data);
                }
                break;

            case R.id.address_setdefault_btn_xxxqq:
                if (mAddressListListener != null) {
                    mAddressListListener.onItemSetDefault(data);
                }
                break;
            case R.id.gotoproducteeddd:
                if (mAddressListListener != null) {
                    mAddressListListener.doselectaddress(data);
                }
                break;
        }
    }

    class ViewHolder {
        TextView addressTxtv;
        ImageView setDefaultBtn;
        TextView setDefaultTxtv;
        LinearLayout editBtn;
        LinearLayout deleteBtn;
        TextView mobileTxtv;
        TextView shownames;
        TextView usenowxxddddd;
        public RelativeLayout gotoproducteeddd;

    }
}

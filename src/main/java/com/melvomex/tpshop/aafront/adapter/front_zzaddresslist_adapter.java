/*
 * Shows the member's saved addresses in ListView rows and routes taps to an AddressListListener.
 * The needreturndata flag, fixed at construction, picks one of two modes: choosing an address to
 * hand back to the caller, or only maintaining the list. getView inflates a fresh row for each
 * position, tags each tappable view with its position and sets the labels for the mode. onClick
 * reads the tag back, finds the address in the current list and calls the listener method that
 * matches both the view id and the mode. Edit and delete behave the same in both modes.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.model.model_member_adresslist;

import java.util.List;

public class front_zzaddresslist_adapter extends BaseAdapter implements View.OnClickListener {
    private List<model_member_adresslist> datas;
    private ViewHolder viewHolder;
    private Context ctx;
    /**
     * When true, tapping an address selects it for the caller; when false, the list is only being
     * maintained and the action button sets the default address.
     */
    private final boolean needreturndata;
    private AddressListListener mAddressListListener;

    /**
     * Callbacks for the row actions; each one receives the address object taken from the current
     * list.
     */
    public interface AddressListListener {

        void onItemDelete(model_member_adresslist address);

        void onItemEdit(model_member_adresslist address);

        void onItemSetDefault(model_member_adresslist address);
        void doselectaddress(model_member_adresslist address);
    }

    public front_zzaddresslist_adapter(Context ctx, AddressListListener listener,boolean needreturndata) {
        this.ctx = ctx;
        this.needreturndata=needreturndata;
        mAddressListListener = listener;
    }

    public void setData(List<model_member_adresslist> datas) {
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
        if (datas == null) {
            return -1;
        }
        // Row ids come from the address's own id through Long.valueOf, so position must fall
        // within the list.
        return Long.valueOf(datas.get(position).id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzzz_adapter_front_zzaddresslist_adapter);
        // A new row is inflated on every call, so the mode-specific labels and listeners below are
        // always set from scratch.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_front_zzaddresslist_adapter, parent, false);
        viewHolder = (ViewHolder) new ViewHolder();
        viewHolder.usenowxx = (TextView) convertView.findViewById(R.id.usenowxx);
        viewHolder.dochosemyaddress = convertView.findViewById(R.id.dochosemyaddress);
        viewHolder.consigneeTxtv = (TextView) convertView
                .findViewById(R.id.address_consignee_txtv_xxx);
        viewHolder.mobileTxtv = (TextView) convertView
                .findViewById(R.id.address_mobile_txtv_xxx);
        viewHolder.addressTxtv = (TextView) convertView
                .findViewById(R.id.address_detail_txtv_xxx);
        viewHolder.address_setdefault_btn_xxx = (ImageView) convertView
                .findViewById(R.id.address_setdefault_btn_xxx);
        viewHolder.editBtn=convertView.findViewById(R.id.address_edit_btn_xxx);
        viewHolder.deleteBtn =(ImageView) convertView
                .findViewById(R.id.address_delete_btn_xxx);

        // 设置编辑、删除监听
        viewHolder.editBtn.setOnClickListener(this);
        // Tags carry the row position for onClick; edit and delete are active in both modes.
        viewHolder.editBtn.setTag(position);
        viewHolder.deleteBtn.setOnClickListener(this);
        viewHolder.deleteBtn.setTag(position);

        // 设置监听位置
        viewHolder.usenowxx.setTag(position);
        viewHolder.usenowxx.setOnClickListener(this);
        ((View) viewHolder.dochosemyaddress).setTag(position);
        // In maintenance mode the action button reads as set-as-default and the row container gets
        // no click listener, so only the button and the icons react to taps.
        if(!needreturndata){//true-需要返回  false-只是维护地址列表
            viewHolder.usenowxx.setText("设为默认收货地点");
        }

        // In selection mode the whole row container also becomes tappable, and the button text
        // changes to use-this-address.
        if (needreturndata) {
            ((View) viewHolder.dochosemyaddress).setTag(position);
            ((View) viewHolder.dochosemyaddress).setOnClickListener(this);
            viewHolder.usenowxx.setText("使用这个地点");
        }

        model_member_adresslist item = datas.get(position);

        viewHolder.consigneeTxtv.setText("" + item.realname);
        viewHolder.mobileTxtv.setText("" + item.mobile);
        // The full address joins the four parts with no separator, in province, city, area, street
        // order.
        viewHolder.addressTxtv.setText(item.province + item.city + item.area
                + item.address);
        // isdefault 1 picks the marked icon; any other value shows the unmarked one.
        if (item.isdefault == 1) {
            viewHolder.address_setdefault_btn_xxx.setBackgroundResource(R.drawable.zz_aa_81);
        } else {
            viewHolder.address_setdefault_btn_xxx.setBackgroundResource(R.drawable.zz_aa_80);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Views without a tag fall back to position 0.
        int position = 0;
        if (v.getTag() != null) {
            if (v.getTag().toString() != null) {

                position = Integer.valueOf(v.getTag().toString());
            }
        }
        model_member_adresslist item = null;
        // The index must fall inside the current list; otherwise the tap is dropped.
        if (datas != null && position < datas.size() && position >= 0) {
            item = datas.get(position);
        }
        if (item == null) {
            return;
        }

        switch (v.getId()) {
            // The row container follows the mode rule: maintenance mode sets the default and
            // selection mode returns the address. Only one of the two branches runs, because
            // needreturndata is final.
            case R.id.dochosemyaddress:
                if(!needreturndata) {// true-需要返回  false-只是维护地址列表
                    if (mAddressListListener != null) {
                        mAddressListListener.onItemSetDefault(item);
                    }
                }
                if(needreturndata) {
                    if (mAddressListListener != null) {
                        mAddressListListener.doselectaddress(item);
                    }
                }
                break;
            case R.id.address_edit_btn_xxx:// 编辑地址
                if (mAddressListListener != null) {
                    mAddressListListener.onItemEdit(item);
                }
                break;
            case R.id.address_delete_btn_xxx:// 删除地址
                if (mAddressListListener != null) {
                    mAddressListListener.onItemDelete(item);
                }
                break;
            // Uses the same dispatch as the row container, so both views behave alike in each
            // mode.
            case R.id.usenowxx:
                if(!needreturndata) {// true-需要返回  false-只是维护地址列表
                    if (mAddressListListener != null) {
                        mAddressListListener.onItemSetDefault(item);
                    }
                }
                if(needreturndata) {
                    if (mAddressListListener != null) {
                        mAddressListListener.doselectaddress(item);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the looked-up views of the row being built and is replaced on each getView call.
     */
    class ViewHolder {
        public RelativeLayout dochosemyaddress;
        TextView setDefaultTxtv, consigneeTxtv, mobileTxtv, addressTxtv,usenowxx;
        ImageView editBtn, deleteBtn,address_setdefault_btn_xxx;
    }


}

/*
 * Fills a ListView with messages left for the merchant, showing contact, phone, content and time.
 * The edit, delete and phone icons each carry their row position as a tag and share this adapter's
 * onClick. onClick maps the tag back to a message and, by view id, calls listlisteners or starts a
 * phone call. Unlike the product adapter, setData redraws the list straight away.
 */
package com.melvomex.tpshop.aazmerchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_message_list;

import java.util.List;

public class zmerchant_message_list_adapter extends BaseAdapter implements View.OnClickListener {

    private Context ctx;
    private listlisteners mAddressListListener;
    private List<model_zmerchant_message_list> datas;
    private final boolean needreturndata;

    public zmerchant_message_list_adapter(Context ctx, listlisteners listener,boolean needreturndata) {
        this.ctx = ctx;
        this.needreturndata=needreturndata;
        this.mAddressListListener = listener;
    }

    public void setData(List<model_zmerchant_message_list> list) {
        this.datas = list;
        // Redraws immediately, so the caller needs no separate refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Reads the string id as a long; an id that is not numeric throws NumberFormatException.
        return datas == null ? -1 : Long.valueOf(datas.get(position).id);
    }

    class ViewHolder{
        TextView leavemessageusername;
        TextView leavemessagemobiel;
        ImageView leavemessagedelete;
        public TextView leavemessagetime;
        TextView leavemessagecontent;
        ImageView leavemessageedit;
        TextView setDefaultTxtv;
        ImageView imageView1rrs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logutill.logaction("actdata", getClass());

        logutill.logtemplate("templatedata", R.layout.zmerchant_message_list_adapter);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflates a new row for each position and ignores convertView, so the tags and listeners
        // set below always belong to this position.
        View itemView = inflater.inflate(R.layout.zmerchant_message_list_adapter,parent,false);

        TextView leavemessageusername=(TextView)itemView.findViewById(R.id.leavemessageusername);
        TextView leavemessagemobiel=(TextView)itemView.findViewById(R.id.leavemessagemobiel);
        TextView leavemessagecontent=(TextView)itemView.findViewById(R.id.leavemessagecontent);
        TextView leavemessagetime=(TextView)itemView.findViewById(R.id.leavemessagetime);
        ImageView leavemessageedit=(ImageView)itemView.findViewById(R.id.leavemessageedit);
        ImageView leavemessagedelete=(ImageView)itemView.findViewById(R.id.leavemessagedelete);
        ImageView imageView1rrs=(ImageView)itemView.findViewById(R.id.imageView1rrs);

        // 按钮以位置为tag,点击时取对应留言
        leavemessageedit.setOnClickListener(this);
        // The tag is a boxed Integer; onClick reads it back through toString, so tag 3 becomes "3"
        // and then 3.
        leavemessageedit.setTag(position);
        imageView1rrs.setOnClickListener(this);
        imageView1rrs.setTag(position);

        leavemessagedelete.setOnClickListener(this);
        leavemessagedelete.setTag(position);

        // datas is non-null here because getCount returns 0 for a null list and getView is not
        // called then.
        model_zmerchant_message_list model_zmerchant_message_list = datas.get(position);

        leavemessageusername.setText("联系人"+model_zmerchant_message_list.username);
        leavemessagemobiel.setText("电话"+model_zmerchant_message_list.mobile);
        leavemessagecontent.setText(""+model_zmerchant_message_list.content);
        leavemessagetime.setText(""+model_zmerchant_message_list.createtime);

        return itemView;
    }

    @Override
    public void onClick(View v) {
        // Defaults to 0 when the view has no tag, so an untagged view with a handled id would act
        // on the first message.
        int pos = 0;
        if(v.getTag()!=null && v.getTag().toString()!=null)
        {
            pos = Integer.valueOf(v.getTag().toString());
        }


        // A null list or a position out of range, for example after the list shrank while a stale
        // row was still visible, gives null and the click is ignored.
        model_zmerchant_message_list address = datas !=null && pos < datas.size() && pos >= 0 ? datas.get(pos) :null;

        if (address == null) return ;

        switch (v.getId()) {
            case R.id.usenowxx:
                if (mAddressListListener != null) {
                    mAddressListListener.doselectaddress(address);
                }
                break;
            case R.id.leavemessageedit:
                if (mAddressListListener != null) {
                    mAddressListListener.onItemEdit(address);
                }
                break;
            case R.id.leavemessagedelete:
                if (mAddressListListener != null) {
                    mAddressListListener.onItemDelete(address);
                }
                break;
            case R.id.imageView1rrs:
                try {
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission; a
                    // SecurityException or a missing dialer is caught and reported through
                    // exceptionlog, and the user sees no message.
                    Intent phoneIntent = new Intent("android.intent.action.CALL");
                    phoneIntent.setData(Uri.parse("tel:" + address.mobile));
                    ctx.startActivity(phoneIntent);
                }
                catch (Exception ex)
                {
                    exceptionlog.sendexception(ex);
                }

                break;
        }
    }

    // 列表项相关回调动作
    public interface listlisteners {
        public void doselectaddress(model_zmerchant_message_list address);
        public void onItemEdit(model_zmerchant_message_list address);
        public void onItemDelete(model_zmerchant_message_list address);
        public void onItemSetDefault(model_zmerchant_message_list address);
    }
}

/*
 * Shows a list of banks as tappable names and records the tapped bank as current_banktype on a
 * parent checkout model. It uses the same row layout as the checkout type adapter and declares its
 * own nested event interface, which is a separate type from the one with the same name there.
 * setDataparent must be called before a tap, since the click handler writes to the parent without
 * checking for null.
 */
package com.melvomex.tpshop.aazmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_checkout;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_checkout_banklist;

import java.util.List;

public class zmerchant_singleselectbank_adapter extends BaseAdapter{

    private Context ctx;

    private List<model_zmerch_checkout_banklist> obj;

    private zmerchant_singleselect_event events;
    private model_zmerch_checkout parenttopdata;

    public void setDataparent(model_zmerch_checkout data)
    {
        parenttopdata = data;
    }

    public void setevents(zmerchant_singleselect_event events)
    {
        this.events = events;
    }
    public interface zmerchant_singleselect_event{
        public void  doselecttype(model_zmerch_checkout_banklist model_zmerch_checkout_banklist);
    }



    public zmerchant_singleselectbank_adapter(Context ctx)
    {
        this.ctx = ctx;
    }
    public void setParenttopdata(List<model_zmerch_checkout_banklist> jsondata)
    {
        // Passing null leaves the current list and skips the refresh.
        if (jsondata==null)return;
        obj = jsondata;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return obj==null?0:obj.size();
    }
    @Override
    public Object getItem(int i) {
        return obj==null?null:obj.get(i);
    }
    @Override
    public long getItemId(int i) {
        // All rows share the id -1.
        return -1;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_singleselect_adapter);
        convertView = LayoutInflater.from(ctx).inflate(R.layout.zmerchant_singleselect_adapter, viewGroup, false);

        final TextView radiooptionstit = (TextView) convertView.findViewById(R.id.radiooptionstit);
        TextView radiooptionchecked = (TextView) convertView.findViewById(R.id.radiooptionchecked);
        RelativeLayout docheckeventsxx = (RelativeLayout) convertView.findViewById(R.id.docheckeventsxx);
        // Captured as final so the anonymous click handler refers to this row's bank.
        final model_zmerch_checkout_banklist item = obj.get(i);
        docheckeventsxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the parent first means the parent already holds the choice when
                // doselecttype runs; the listener is optional.
                parenttopdata.current_banktype = item;
                if (events!=null)
                {
                    events.doselecttype(item);
                }
            }
        });


        // Appending "" shows "null" for a bank with no name instead of passing null to setText.
        radiooptionstit.setText(obj.get(i).bankname+"");


        return convertView;
    }

}

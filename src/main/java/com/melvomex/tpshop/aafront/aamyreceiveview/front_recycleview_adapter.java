/*
 * Shows a list of strings, one row per string, each row inflated from the shared diygoods item
 * layout; tapping a row's gotoproduct area opens the product detail screen with a goodsID extra
 * fixed at 100. setData swaps the list and redraws everything, and the context taken from the
 * RecyclerView is used both to inflate rows and to start the activity.
 */
package com.melvomex.tpshop.aafront.aamyreceiveview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.front_product_detail_;

import java.util.ArrayList;
import java.util.List;

public class front_recycleview_adapter extends RecyclerView.Adapter<front_recycleview_adapter.myviewholder> {

    private List<String> dataList = new ArrayList<>();

    private Context ctx;

    public front_recycleview_adapter(RecyclerView recyclerView2){
        ctx = recyclerView2.getContext();
    }

    public void setData(List<String> list) {
        // Keeps the caller's list object itself, not a copy.
        this.dataList = list;
        notifyDataSetChanged();
    }
    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zzzz_adapter_front_recycleview_diygoods_adapter);
        View view = LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_front_recycleview_diygoods_adapter, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(myviewholder holder, int position) {
        holder.textView.setText(""+dataList.get(position));
        // The listener is set on every bind because holders are recycled; the new listener
        // replaces the one left from the holder's previous row.
        holder.gotoproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, front_product_detail_.class);
                intent.putExtra("goodsID", 100);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so an empty list shows no rows.
        return dataList.size();
    }

    public class myviewholder extends RecyclerView.ViewHolder {

        private final Context msContext;
        TextView textView;
        LinearLayout gotoproduct;
        public myviewholder(View view) {
            super(view);
            msContext = view.getContext();
            textView = (TextView) view.findViewById(R.id.tv__id_item_layout);
            gotoproduct = (LinearLayout)view.findViewById(R.id.gotoproduct);
        }
    }
}

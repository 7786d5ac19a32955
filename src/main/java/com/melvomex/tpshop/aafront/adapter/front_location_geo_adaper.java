/*
 * Lists geographic points by name so the user can pick one. setData supplies the
 * model_point_region list and triggers a redraw. Each row's clickable container carries its
 * position as a tag. onClick turns that tag back into the list entry and hands it to the
 * dopointevents listener passed at construction.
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
import com.melvomex.tpshop.aafront.model.model_point_region;

import java.util.List;

/**
 * All rows share this one click handler; the position tag tells them apart.
 */
public class front_location_geo_adaper extends BaseAdapter implements View.OnClickListener
{
    private Context ctx;
    private List<model_point_region> datas;
    /**
     * Null is allowed; taps then have no effect.
     */
    private dopointevents listener;
    /**
     * chosepoint gets the point object itself, not its index.
     */
    public static interface dopointevents {
        public void chosepoint(model_point_region dt);
    }

    class ViewHolder{
        TextView regionnamex;
        public LinearLayout doeventxxxs;
    }

    /**
     * 初始化Adapter
     * @param ctx
     */
    public front_location_geo_adaper(Context ctx,dopointevents listener)
    {
        super();
        this.ctx = ctx;
        this.listener = listener;
    }

    // @formatter:off
    /**
     * 设置地点列表数据
     * @param anchorList
     */
    public void setData(List<model_point_region> anchorList)
    {
        this.datas = anchorList;
        this.notifyDataSetChanged();
    }
    //@formatter:on

    @Override
    public int getCount()
    {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Always -1, so ids carry no item identity.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Fetched before inflating; the list is present here, since getView runs only while
        // getCount is above 0.
        model_point_region model_point_region = datas.get(position);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.front_location_geo_adaper);
        convertView = LayoutInflater.from(ctx).inflate(R.layout.front_location_geo_adaper, parent, false);
        TextView regionnamex = (TextView) convertView.findViewById(R.id.regionnamex);
        LinearLayout doeventxxxs = (LinearLayout) convertView.findViewById(R.id.doeventxxxs);

        // onClick uses this position tag to look the point up again.
        doeventxxxs.setTag(position);
        doeventxxxs.setOnClickListener(this);

        // A null name shows as the text "null" because of the "" prefix.
        regionnamex.setText(""+model_point_region.name);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag is parsed back into an index, defaulting to 0 when it is missing.
        int click_index = view.getTag()==null||view.getTag().toString()==null? 0:Integer.valueOf(view.getTag().toString());
        // Out-of-range indexes or a null list give null, which ends the click.
        model_point_region model_chosed = datas !=null && click_index < datas.size() && click_index >= 0? datas.get(click_index):null;
        if(model_chosed==null){return;}

        if (view.getId()==R.id.doeventxxxs){
            if (listener!=null){
                // A tap on row 0, for example, passes datas.get(0).
                listener.chosepoint(datas.get(click_index));
            }
        }
    }
}

/*
 * Feeds a home page list of homeutill entries. Each row is inflated from a fixed layout, and its
 * inner container waitforscroll is emptied. That container is exposed through the public mmbd
 * field for other code to fill. Because every getView call overwrites mmbd, it always points at
 * the most recently built row.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.model.homeutill;

import java.util.List;

public class front_home_adapter extends BaseAdapter
{

    private Context ctx;
    /**
     * Null until setData is called; getCount then reports 0.
     */
    private List<homeutill> mConsignees;
    private LinearLayout dynamicontents;
    /**
     * Reassigned on every getView call, so it refers to the last row built.
     */
    public LinearLayout mmbd;

    /**
     * 初始化Adapter
     *
     * @param ctx
     */
    public front_home_adapter(Context ctx)
    {
        super();
        this.ctx = ctx;
    }

    //@formatter:off
    /**
     * 设置首页数据
     * @param anchorList
     */
    public void setData(List<homeutill> anchorList)
    {
        this.mConsignees = anchorList;
        this.notifyDataSetChanged();
    }
    //@formatter:on

    @Override
    public int getCount()
    {
        return mConsignees == null ? 0 : mConsignees.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mConsignees == null ? null : mConsignees.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Parses the entry's id with Long.valueOf, so "7" gives 7; a non-numeric id throws
        // NumberFormatException.
        return mConsignees == null ? -1 : Long.valueOf(mConsignees.get(position).id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzzz_adapter_homepageutill_adapter);
        convertView = LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_homepageutill_adapter, parent, false);
        this.mmbd = (LinearLayout) convertView.findViewById(R.id.waitforscroll);
        // Clears any children so the container starts empty.
        this.mmbd.removeAllViews();
        return convertView;
    }

    /**
     * Stores the given layout in dynamicontents.
     */
    public void setnref(LinearLayout tmplayout){
        this.dynamicontents = tmplayout;
    }
}

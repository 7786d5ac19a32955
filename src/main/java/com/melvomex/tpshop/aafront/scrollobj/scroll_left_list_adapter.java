/*
 * Feeds a list of left-hand category titles, one row per scroll_leftdata entry, and draws each row
 * as selected or not from the matching flagArray slot. getView inflates a row only when no
 * recycled view is passed in, and it caches the row's two views in a Holder stored as the view's
 * tag. updataView then repaints the text and colours for the current position.
 */
package com.melvomex.tpshop.aafront.scrollobj;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.model.scroll_leftdata;

import java.util.List;

public class scroll_left_list_adapter extends BaseAdapter {
    private Context context;
    private List<scroll_leftdata> leftStr;
    /**
     * Kept by reference and indexed by row position, so it must be at least as long as leftStr;
     * any changes the owner makes to it show up on the next getView.
     */
    boolean[] flagArray;

    public scroll_left_list_adapter(Context context,List<scroll_leftdata> leftStr,
                                    boolean[] flagArray) {
        this.leftStr=leftStr;
        this.context = context;
        this.flagArray = flagArray;
    }

    @Override
    public int getCount() {
        return leftStr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the title string rather than the scroll_leftdata object.
        return leftStr.get(position).title;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        if(convertView==null){
            holder=new Holder();
            Class c = getClass();
            logutill.logaction("actdata", c);
            logutill.logtemplate("templatedata", com.melvomex.tpshop.R.layout.scroll_left_list_item);
            // Inflated with a null parent, so the layout params set on the XML root are not
            // applied.
            convertView=LayoutInflater.from(context).inflate(com.melvomex.tpshop.R.layout.scroll_left_list_item, null);
            holder.left_list_item=(TextView)convertView.findViewById(com.melvomex.tpshop.R.id.left_list_item);
            holder.ntqq=convertView.findViewById(com.melvomex.tpshop.R.id.ntqq);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }
       holder.updataView(position);
        return convertView;
    }
    private class Holder{
        private TextView left_list_item;
        private View ntqq;
        public void updataView(int i){
            left_list_item.setText(""+leftStr.get(i).title);
            // Selected rows get a white label and a #3f74fe indicator; all other rows get a
            // #f7f7f7 label and a white indicator.
            if(flagArray[i]){
                left_list_item.setBackgroundColor(Color.rgb(255,255,255));
                ntqq.setBackgroundColor(Color.parseColor("#3f74fe"));
            }else{
                left_list_item.setBackgroundColor(Color.parseColor("#f7f7f7"));
                ntqq.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

}

/*
 * Flattens sections into plain list positions. Section s takes getCountForSection(s)+1 positions,
 * with its header first. locate turns a flat position into a section and a row, and getItem,
 * getItemId, getItemViewType and getView all route through it to the section-level abstract
 * methods. Positions are expected to lie in [0, getCount()).
 */
package com.melvomex.tpshop.aafront.scrollobj;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of sections: each section is one header row followed by its item rows.
 */
public abstract class mybaseadapter extends BaseAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * {section, row in the section}; the row is -1 for the section's header.
     */
    private int[] locate(int position) {
        int section = 0;
        // Each pass skips a whole section, header included. With counts {2,3}, position 2 stays in
        // section 0 and gives row 1. Position 3 becomes 0 in section 1, which gives row -1, the
        // header. Position 4 gives section 1, row 0.
        while (position > getCountForSection(section)) {
            position -= getCountForSection(section) + 1;
            section++;
        }
        return new int[]{section, position - 1};
    }

    public int getSectionForPosition(int position) {
        return locate(position)[0];
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 counts each section's header row.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        // A header has no item of its own, so its flat position serves as its id.
        return at[1] < 0 ? position : getItemId(at[0], at[1]);
    }

    // Headers and items are recycled apart, as they inflate different layouts.
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a header and type 1 is an item, which fits the count of 2 above.
        return locate(position)[1] < 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return getSectionHeaderView(at[0], convertView, parent);
        }
        return getItemView(at[0], at[1], convertView, parent);
    }
}

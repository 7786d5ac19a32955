// Stand-in for cundong's HeaderAndFooterRecyclerViewAdapter: a small working replacement written for
// this project; only the members the app calls. Wraps an inner adapter and shows header views before
// and footer views after its items; the inner adapter's changes are passed on shifted by the headers.
package com.cundong.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = Integer.MIN_VALUE, FOOTER = Integer.MIN_VALUE / 2;
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { notifyDataSetChanged(); }
            public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start + headers.size(), count); }
            public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start + headers.size(), count); }
            public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start + headers.size(), count); }
            public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    public int getHeaderViewsCount() { return headers.size(); }

    public int getFooterViewsCount() { return footers.size(); }

    public View getHeaderView() { return headers.isEmpty() ? null : headers.get(0); }

    public View getFooterView() { return footers.isEmpty() ? null : footers.get(0); }

    public void addHeaderView(View view) { headers.add(view); notifyDataSetChanged(); }

    public void addFooterView(View view) { footers.add(view); notifyDataSetChanged(); }

    public void removeHeaderView(View view) { headers.remove(view); notifyDataSetChanged(); }

    public void removeFooterView(View view) { footers.remove(view); notifyDataSetChanged(); }

    @Override
    public int getItemCount() { return headers.size() + inner.getItemCount() + footers.size(); }

    @Override
    public int getItemViewType(int position) {
        int items = inner.getItemCount();
        if (position < headers.size()) return HEADER + position;
        if (position < headers.size() + items) return inner.getItemViewType(position - headers.size());
        return FOOTER + position - headers.size() - items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < HEADER + headers.size()) return new RecyclerView.ViewHolder(headers.get(viewType - HEADER)) { };
        if (viewType >= FOOTER && viewType < FOOTER + footers.size()) return new RecyclerView.ViewHolder(footers.get(viewType - FOOTER)) { };
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headers.size();
        if (index >= 0 && index < inner.getItemCount()) inner.onBindViewHolder(holder, index);
    }
}

/*
 * Static helpers that manage a single header and a single footer on a RecyclerView whose adapter
 * is a HeaderAndFooterRecyclerViewAdapter, and that turn a holder's position into an index into
 * the wrapped data. Each method first reads the adapter from the RecyclerView; if it is null or of
 * another type, the add and remove calls do nothing and the position calls return the raw
 * position. Add calls act only when the count is zero and remove calls only when it is positive,
 * so repeating a call changes nothing.
 */
package com.melvomex.tpshop.aafront.aamyreceiveview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

public class front_recyclerview_utils {

    /**
     * 把头部View放到HeaderAndFooterRecyclerViewAdapter里，addHeaderView()
     *
     * @param headerView
     */
    public static void setHeaderView(RecyclerView recyclerView, View headerView) {
        // The adapter is looked up on every call, so the helper works with whatever adapter is
        // attached at that moment.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
                HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
                // A second header is ignored, not stacked: while one is present the passed view is
                // dropped, so replacing a header needs removeHeaderView first.
                if (headerAndFooterRecyclerViewAdapter.getHeaderViewsCount() == 0) {
                    headerAndFooterRecyclerViewAdapter.addHeaderView(headerView);
                }
            }
        }
    }

    /**
     * 把底部View放到HeaderAndFooterRecyclerViewAdapter里，addFooterView()
     *
     * @param footerView
     */
    public static void setFooterView(RecyclerView recyclerView, View footerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
                HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
                if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() == 0) {
                    headerAndFooterRecyclerViewAdapter.addFooterView(footerView);
                }
            }
        }
    }

    /**
     * 删除底部View
     */
    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
                HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
                if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                    // Removes whichever view getFooterView returns, not a view chosen by the
                    // caller.
                    headerAndFooterRecyclerViewAdapter.removeFooterView(headerAndFooterRecyclerViewAdapter.getFooterView());
                }
            }
        }
    }

    /**
     * 删除头部View
     */
    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
                HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
                if (headerAndFooterRecyclerViewAdapter.getHeaderViewsCount() > 0) {
                    headerAndFooterRecyclerViewAdapter.removeHeaderView(headerAndFooterRecyclerViewAdapter.getHeaderView());
                }
            }
        }
    }

    /**
     * 返回减去头部View数量后的position
     */
    public static int getLayoutPosition(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int headerCount = 0;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
                HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
                headerCount = headerAndFooterRecyclerViewAdapter.getHeaderViewsCount();
                // With one header, a holder at layout position 3 maps to data index 2; with no
                // header the subtraction is skipped and the raw value is returned below.
                if (headerCount > 0) {
                    return viewHolder.getLayoutPosition() - headerCount;
                }
            }
        }
        return viewHolder.getLayoutPosition();
    }

    /**
     * 返回减去头部View数量后的position
     */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Does the same mapping as getLayoutPosition but starts from the adapter position, which
        // reflects pending data changes rather than the last completed layout.
        int headerCount = 0;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
                HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
                headerCount = headerAndFooterRecyclerViewAdapter.getHeaderViewsCount();
                if (headerCount > 0) {
                    return viewHolder.getAdapterPosition() - headerCount;
                }
            }
        }
        return viewHolder.getAdapterPosition();
    }
}

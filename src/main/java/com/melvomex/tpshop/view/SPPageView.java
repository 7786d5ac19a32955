/*
 * Makes a horizontal scroll view behave as a pager. addPage puts every page into one LinearLayout
 * child, created on first use. When a drag ends, onTouchEvent rounds the scroll position to the
 * nearest page and scrolls there smoothly. If that page differs from the last one reported, it
 * tells the PageListener. The page width is screenwid when that is set, otherwise the view's own
 * width.
 */
package com.melvomex.tpshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 分页视图: pages side by side in a horizontal scroll; a drag snaps to the nearest page and
 * reports it to the PageListener.
 */
public class SPPageView extends HorizontalScrollView {

    public interface PageListener {
        void page(int page);
    }

    private PageListener pageListener;
    // Page size in px; with no width set, pages keep their own size and a page is this view's width.
    private int screenwid, screenhei;
    /**
     * The last page reported. It starts at 0, so settling back on page 0 without ever leaving it
     * reports nothing.
     */
    private int currentpage;

    public SPPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setscreenwid(int screenwid) {
        this.screenwid = screenwid;
    }

    public void setscreenhei(int screenhei) {
        this.screenhei = screenhei;
    }

    public void addPage(View page) {
        if (getChildCount() == 0) {
            addView(new LinearLayout(getContext()));
        }
        // Set the size before adding pages: a page added while screenwid is still 0 keeps its own
        // layout params.
        if (screenwid > 0) {
            page.setLayoutParams(new LinearLayout.LayoutParams(screenwid, screenhei > 0 ? screenhei : LayoutParams.WRAP_CONTENT));
        }
        ((ViewGroup) getChildAt(0)).addView(page);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        int pagewidth = screenwid > 0 ? screenwid : getWidth();
        // Snapping happens only on lift or cancel, and only once a page width is known and the
        // container child exists.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pagewidth > 0 && getChildCount() > 0) {
            int last = ((ViewGroup) getChildAt(0)).getChildCount() - 1;
            // Nearest page, clamped to the pages that exist. Example: scrollX 530 with width 400
            // gives round(1.325) = 1, so the view scrolls to 400.
            int page = Math.max(0, Math.min(last, Math.round((float) getScrollX() / pagewidth)));
            smoothScrollTo(page * pagewidth, 0);
            if (page != currentpage) {
                currentpage = page;
                if (pageListener != null) {
                    pageListener.page(page);
                }
            }
        }
        return handled;
    }
}

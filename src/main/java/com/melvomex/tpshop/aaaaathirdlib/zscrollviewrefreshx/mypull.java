/*
 * Pull-to-refresh container that lays out a header bar, one scrolling child and a footer bar,
 * shifted together by a signed offset. dispatchTouchEvent turns vertical drags at the child's top
 * or bottom edge into changes of offset, at half the finger's travel. A release beyond one bar
 * height locks the layout as busy and calls the listener. refreshFinish and loadmoreFinish show
 * the outcome, then clear busy and bring offset back to 0 after 500 ms. Every change of offset
 * goes through setOffset, which requests a layout.
 */
package com.melvomex.tpshop.aaaaathirdlib.zscrollviewrefreshx;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载: holds one scrollable child (in the layouts a pullableview.myscroll) and
 * adds its own header and footer. Dragging down while the child is at its top, past the header's
 * height, and letting go calls onRefresh; dragging up at its bottom calls onLoadMore. The caller
 * answers with refreshFinish / loadmoreFinish (SUCCEED or FAIL), which show the outcome and put
 * the child back.
 */
public class mypull extends ViewGroup {
    /**
     * Any result code other than SUCCEED is shown as a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(mypull pullToRefreshLayout);

        void onLoadMore(mypull pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private TextView header, footer;
    private int barHeight;
    // > 0 pulled down, < 0 pulled up.
    private float offset;
    private float lastY;
    // Refreshing or loading, until the finish call has put the child back.
    private boolean busy;

    public mypull(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bars are 50 dp high; on a screen with density 3 that is 150 px.
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = makeBar(context, "下拉刷新");
        footer = makeBar(context, "上拉加载更多");
    }

    private TextView makeBar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        bar.setText(text);
        // The bars are added before any children inflated from the layout, and content() finds the
        // scrolling child by skipping these two.
        addView(bar);
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int refreshResult) {
        finish(header, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
    }

    public void loadmoreFinish(int refreshResult) {
        finish(footer, refreshResult == SUCCEED ? "加载成功" : "加载失败");
    }

    private void finish(TextView bar, String text) {
        bar.setText(text);
        // The outcome text stays visible for 500 ms, then busy is cleared and the view springs
        // back, which allows a new pull.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
                setOffset(0);
            }
        }, 500);
    }

    /**
     * onLayout places all three views from offset, so each change only needs a new layout pass.
     */
    private void setOffset(float value) {
        offset = value;
        requestLayout();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        // With no child this returns null; touches then do nothing and layout places only the
        // bars.
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bars get the full width and exactly barHeight, and the child is made exactly as tall
        // as this layout.
        int barSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        header.measure(widthSpec, barSpec);
        footer.measure(widthSpec, barSpec);
        View content = content();
        if (content != null) {
            measureChild(content, widthSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // The child's top is moved by offset, with the header just above it and the footer just
        // below it, so at offset 0 both bars are off screen. With barHeight 150 and offset 150,
        // the header covers 0 to 150 and the child starts at 150.
        int top = (int) offset;
        View content = content();
        int bottom = top + (content == null ? 0 : content.getMeasuredHeight());
        header.layout(0, top - barHeight, width, top);
        if (content != null) {
            content.layout(0, top, width, bottom);
        }
        footer.layout(0, bottom, width, bottom + barHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // lastY has already been updated, so a gesture that resumes after busy clears does
                // not jump by the distance moved while blocked.
                if (busy || content == null) {
                    break;
                }
                // A pull starts only from rest at an edge: downward when the child cannot scroll
                // further up, upward when it cannot scroll further down. Once pulled, moves in
                // either direction change the offset, clamped at 0 so a pull cannot cross into the
                // other mode.
                if (offset > 0 || (offset == 0 && dy > 0 && !content.canScrollVertically(-1))) {
                    setOffset(Math.max(0, offset + dy));
                } else if (offset < 0 || (offset == 0 && dy < 0 && !content.canScrollVertically(1))) {
                    setOffset(Math.min(0, offset + dy));
                } else {
                    break;
                }
                // The labels switch to "release" at one bar height; the release branch below uses
                // the same threshold.
                header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
                footer.setText(-offset >= barHeight ? "释放立即加载" : "上拉加载更多");
                // While pulled, the child neither scrolls nor takes the tap.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (busy) {
                    break;
                }
                // A release beyond one bar height holds the view open at exactly one bar and stays
                // busy until the matching finish call. A shorter pull springs back to 0.
                if (offset >= barHeight) {
                    busy = true;
                    setOffset(barHeight);
                    header.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (-offset >= barHeight) {
                    busy = true;
                    setOffset(-barHeight);
                    footer.setText("正在加载...");
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else {
                    setOffset(0);
                }
                break;
        }
        // The event, possibly turned into a cancel, still reaches the children. Returning true
        // keeps the rest of the gesture coming to this layout.
        super.dispatchTouchEvent(ev);
        return true;
    }
}

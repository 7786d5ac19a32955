// Stand-in for the chanven cptr library's PtrFrameLayout: a small working replacement written for
// this project; only the members the app calls. Its first child is the list; pulling the list down
// from its top refreshes through the handler, dragging up at its end loads more.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Moves the first child down by half the finger's distance and shows a text header, with no spring
 * or scroll animation when the pull ends, unlike the library, which animates its header back.
 */
public class PtrFrameLayout extends FrameLayout {
    private PtrDefaultHandler handler;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable, refreshing, loadingMore, pulling;
    private float downY;
    private final float threshold;
    private TextView header;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 24, 0, 24);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setPtrHandler(PtrDefaultHandler handler) { this.handler = handler; }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; }

    public void setLoadMoreEnable(boolean enable) { loadMoreEnable = enable; }

    public void refreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        if (!hasMore) loadMoreEnable = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getChildAt(0);
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = !refreshing && handler != null && content != header && !content.canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling && dy > 0) {
                    content.setTranslationY(dy / 2);
                    header.setText(dy > threshold ? "松开刷新" : "下拉刷新");
                    header.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    content.setTranslationY(0);
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && dy > threshold && handler.checkCanDoRefresh(this, content, header)) {
                        refreshing = true;
                        header.setText("正在刷新...");
                        handler.onRefreshBegin(this);
                    } else {
                        header.setVisibility(GONE);
                    }
                }
                if (dy < -threshold / 2 && loadMoreEnable && !loadingMore && !refreshing && loadMoreListener != null
                        && content != header && !content.canScrollVertically(1)) {
                    loadingMore = true;
                    loadMoreListener.loadMore();
                }
                pulling = false;
                break;
        }
        // Every event, moves included, still goes on to the list in this stub; the library keeps
        // move events from the list while the header is being pulled.
        return super.dispatchTouchEvent(e);
    }
}

// Stand-in for the chanven cptr library's OnLoadMoreListener: a small working replacement written for
// this project; PtrFrameLayout calls loadMore when the list is dragged up at its end.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}

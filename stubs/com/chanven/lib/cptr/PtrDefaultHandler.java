// Stand-in for the chanven cptr library's PtrDefaultHandler: a small working replacement written for
// this project; only the members the app calls. A refresh may start while the list is at its top.
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler {
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}

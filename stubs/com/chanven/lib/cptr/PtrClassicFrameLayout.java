// Stand-in for the chanven cptr library's PtrClassicFrameLayout: a small working replacement written
// for this project; only the members the app calls (all in PtrFrameLayout). Inflated from layouts.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.melvomex.tpshop.aaaaathirdlib.zscrollviewrefreshx.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling child of mypull; mypull asks it whether it is at its top or bottom.
 */
public class myscroll extends ScrollView {
    public myscroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

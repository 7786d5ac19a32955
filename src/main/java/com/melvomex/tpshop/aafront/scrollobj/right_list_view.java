package com.melvomex.tpshop.aafront.scrollobj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Right-hand category list; mybaseadapter fills it with section headers and their rows.
 */
public class right_list_view extends ListView {

    public right_list_view(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.melvomex.tpshop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Home screen pages with their pointer dots: pages side by side, paged as SPPageView does.
 */
public class SPMobileScrollLayout extends SPPageView {

    public SPMobileScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

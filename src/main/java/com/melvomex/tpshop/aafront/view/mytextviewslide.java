package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.util.AttributeSet;

import com.melvomex.tpshop.view.SPPageView;

/**
 * Icon-menu slider of the DIY page: pages of icons with texts, paged as SPPageView does.
 */
public class mytextviewslide extends SPPageView {

    public mytextviewslide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

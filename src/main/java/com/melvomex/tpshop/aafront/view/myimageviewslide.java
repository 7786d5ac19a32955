package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.util.AttributeSet;

import com.melvomex.tpshop.view.SPPageView;

/**
 * Image banner of the DIY page: pages of images, paged as SPPageView does.
 */
public class myimageviewslide extends SPPageView {

    public myimageviewslide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Custom header view that inflates the sample_header layout into itself from each of its three
 * constructors, so it behaves the same whether created in code or inflated from XML with
 * attributes or a style.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melvomex.tpshop.R;

public class FRONT_SampleHeader extends RelativeLayout {

    public FRONT_SampleHeader(Context context) {
        super(context);
        init(context);
    }

    public FRONT_SampleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FRONT_SampleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context)
    {
        inflate(context, R.layout.sample_header,this);
    }
}

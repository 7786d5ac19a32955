package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 是否启用规格: the yes/no row of the spec screen.
 */
public class myproduct_enable_option extends myproduct_yes_no {

    public myproduct_enable_option(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

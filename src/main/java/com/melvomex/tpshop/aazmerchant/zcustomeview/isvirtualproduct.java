package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.util.AttributeSet;

import com.melvomex.tpshop.R;

/**
 * 服务商品: the yes/no row of the product editor whose switch has the id togglebuttonvirual.
 */
public class isvirtualproduct extends myproduct_yes_no {

    public isvirtualproduct(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.layout.zmerchant_isvirtualproduct);
    }
}

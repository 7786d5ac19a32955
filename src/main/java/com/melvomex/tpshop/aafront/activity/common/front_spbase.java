package com.melvomex.tpshop.aafront.activity.common;

import com.melvomex.tpshop.aazmerchant.activity.merchantbaseactivity;

/**
 * Activity 基本控制器 of the customer side: the merchant base, whose signatures it shares, plus the
 * gallery hook. onCreate sets no content; the generated `_` subclass does.
 */
public abstract class front_spbase extends merchantbaseactivity {

    /**
     * Runs once a screen's data holds its images; screens with a gallery build it here.
     */
    public void doimagework() {
    }
}

/*
 * Carries goods_count and url as text, both null until set; the constructor only hands its runtime
 * class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_todayproduct implements Serializable {
    public String goods_count;
    public String url;

    public model_zmerch_todayproduct(){
        logutill.logaction("actdata",getClass());
    }
}

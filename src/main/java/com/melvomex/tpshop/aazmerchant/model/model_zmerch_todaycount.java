/*
 * Carries today_count, today_price and url as text, so the count and price stay strings that
 * callers must parse; construction only logs the runtime class.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_todaycount implements Serializable {
    public String today_count;

    public String today_price;

    public String url;

    public model_zmerch_todaycount(){
        logutill.logaction("actdata",getClass());
    }
}

/*
 * Cart contents: totals and flags kept as text, shop settings in sysset, and item rows in
 * android_cart, all null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_mycart implements Serializable {
    public String status;
    /**
     * Held as text, so sums need parsing first.
     */
    public String totalprice;
    public String total;
    public String empty;
    public String msg;
    public String error;
    public String ischeckall;
    public String can_sync_goodscircle;
    public model_sysset sysset;
    public List<model_mycart_item> android_cart;

    /**
     * Passes "actdata" and getClass() to logutill.logaction, so the call receives the runtime
     * class of the object being built.
     */
    public model_mycart() {
        logutill.logaction("actdata", getClass());
    }
}

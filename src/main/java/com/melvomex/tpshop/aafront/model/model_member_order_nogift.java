/*
 * Describes one order line item as text fields: per-item refund state and id, prices, option and
 * quantity.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_order_nogift implements Serializable {
    public String single_refundstate;

    public String id;
    public String goodsid;
    public String gprice;
    public String marketprice;
    public String specs;
    public String thumb;
    public String type;

    public String merchid;
    public String title;

    /**
     * total is text, so a quantity such as "2" must be parsed before any arithmetic.
     */
    public String total;

    public String status;
    public String price;
    public String optiontitle;

    public String optionid;
    public String single_refundid;

    public model_member_order_nogift() {
        logutill.logaction("actdata",getClass());
    }
}

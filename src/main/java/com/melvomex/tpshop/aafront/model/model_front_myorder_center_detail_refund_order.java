/*
 * Order summary for a refund form, mostly public Strings for amounts and ids; cannotrefund is also
 * a String, so it is compared as text.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_refund_order implements Serializable {

    public String cannotrefund;
    public String deductcredit2;
    public String deductprice;
    public String dispatchprice;
    public String finishtime;
    public String goodsprice;
    public String id;
    public String isverify;
    public String merchid;
    public String price;
    public String refundid;
    public String refundprice;
    /**
     * refundstate and status are ints, unlike the string amounts above; both read 0 until
     * assigned.
     */
    public int refundstate;
    public int status;
    public String virtual;

    public model_front_myorder_center_detail_refund_order() {
        logutill.logaction("actdata", this.getClass());
    }
}

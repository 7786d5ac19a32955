/*
 * Holds one entry of model_zmerch_checkout.banklist; the same type also holds current_banktype.
 * Construction passes its class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class model_zmerch_checkout_banklist implements java.io.Serializable {
    public String id;
    public String uniacid;
    public String bankname;
    public String content;
    public String displayorder;
    public String status;
    public model_zmerch_checkout_banklist() {
        logutill.logaction("actdata",getClass());
    }
}

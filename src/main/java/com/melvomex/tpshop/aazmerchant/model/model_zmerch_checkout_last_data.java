/*
 * Holds the applyrealname, bank, alipay and applytype values kept as
 * model_zmerch_checkout.last_data; construction passes its class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class model_zmerch_checkout_last_data implements java.io.Serializable {

    public String applyrealname;
    public String bankname;
    public String bankcard;
    public String alipay;
    public String applytype;

    public model_zmerch_checkout_last_data() {
        logutill.logaction("actdata",getClass());
    }
}

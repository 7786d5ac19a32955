/*
 * Holds one entry of model_zmerch_checkout.type_array or its current_selecttpe, with checked kept
 * as text; construction passes its class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class model_zmerch_checkout_type_array implements java.io.Serializable {
    public String id;
    public String title;
    public String checked;
    public model_zmerch_checkout_type_array() {
        logutill.logaction("actdata",getClass());
    }
}

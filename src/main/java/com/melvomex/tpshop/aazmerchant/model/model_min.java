/*
 * Leaf code-and-name pair held in model_hour.children; construction passes its class to
 * logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class model_min {
    public String code;
    public String name;
    public model_min() {
        logutill.logaction("actdata",getClass());
    }
}

/*
 * Serializable wrapper around a single public logid string; constructing it calls
 * logutill.logaction with actdata and the class.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_coupon_logid  implements Serializable {

    public String logid;

    public model_coupon_logid(){
        logutill.logaction("actdata", this.getClass());
    }

}

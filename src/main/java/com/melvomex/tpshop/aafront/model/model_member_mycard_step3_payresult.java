/*
 * Wraps fee and type text around a nested step2 payment record.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_mycard_step3_payresult implements Serializable {

    public String fee;
    public String type;
    /**
     * Despite its name, this holds a whole step2 result object, not an order number string, and is
     * null until assigned.
     */
    public model_member_mycard_step2_payresultdata orderno;

    public model_member_mycard_step3_payresult() {
        logutill.logaction("actdata",getClass());
    }
}

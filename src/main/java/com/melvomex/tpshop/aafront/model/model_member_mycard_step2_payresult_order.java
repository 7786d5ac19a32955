/*
 * Order summary within a payment result: id, orderno, title and total as public Strings, all null
 * until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_mycard_step2_payresult_order implements Serializable{
    public String id;
    public String orderno;
    public String title;
    public String total;

    public model_member_mycard_step2_payresult_order() {
        logutill.logaction("actdata", this.getClass());
    }
}

/*
 * Payment result with pay type and carrier text, plus the paid order and the delivery address as
 * nested objects that start null.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_payresult implements Serializable {
    public String paytype;
    public String carrier;
    public model_payresult_order order;
    public model_payresult_address address;

    public model_payresult() {
        logutill.logaction("actdata", getClass());
    }
}

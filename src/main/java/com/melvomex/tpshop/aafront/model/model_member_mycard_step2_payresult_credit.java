/*
 * Credit payment outcome with current and success as public Strings, so success is compared as
 * text rather than tested as a boolean.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_mycard_step2_payresult_credit implements Serializable {



    public String current;
    public String success;

    public model_member_mycard_step2_payresult_credit() {
        logutill.logaction("actdata", this.getClass());
    }
}

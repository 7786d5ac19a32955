/*
 * Payment-result part pairing a success string with payinfoandroid, a model_paysignstring_mydata
 * from the aaaaglobal model package.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_paysignstring_mydata;

import java.io.Serializable;

public class model_member_mycard_step2_payresult_wechat implements Serializable {

    /**
     * Null until assigned; Java serialization of this object also requires this field's runtime
     * type to be Serializable.
     */
    public model_paysignstring_mydata payinfoandroid;
    public String success;

    public model_member_mycard_step2_payresult_wechat() {
        logutill.logaction("actdata", this.getClass());
    }
}

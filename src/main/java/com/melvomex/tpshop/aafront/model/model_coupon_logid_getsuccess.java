/*
 * Serializable result with three public strings, confirm_text, coupontype and dataid, all null
 * until assigned; the constructor calls logutill.logaction.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_coupon_logid_getsuccess implements Serializable {


    public String confirm_text;
    public String coupontype;
    public String dataid;

    public model_coupon_logid_getsuccess (){
        logutill.logaction("actdata", this.getClass());
    }


}

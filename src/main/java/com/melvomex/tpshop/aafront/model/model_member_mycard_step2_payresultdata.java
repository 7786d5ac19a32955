/*
 * Carries one card payment result as public String fields, so fee, card_fee and status are text
 * that callers must parse before comparing or adding them.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_mycard_step2_payresultdata implements Serializable{

    public String openid;
    public String uniacid;
    public String acid;
    public String tid;
    public String uniontid;
    public String plid;
    public String card_id;
    public String card_fee;
    public String fee;
    public String module;
    public String type;
    public String status;
    public String encrypt_code;

    public String card_type;
    public String is_usecard;
    public String tag;

    public String is_wish;


    public model_member_mycard_step2_payresultdata() {
        // getClass() yields the runtime class, so a subclass would report itself rather than this
        // type.
        logutill.logaction("actdata",getClass());
    }
}

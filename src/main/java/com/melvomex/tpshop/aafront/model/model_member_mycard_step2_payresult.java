/*
 * Groups three nested payment parts, credit, order and wechat, each its own Serializable type and
 * each null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_mycard_step2_payresult implements Serializable {

    public model_member_mycard_step2_payresult_credit credit;
    public model_member_mycard_step2_payresult_order order;
    public model_member_mycard_step2_payresult_wechat wechat;

    public model_member_mycard_step2_payresult() {
        logutill.logaction("actdata", this.getClass());
    }
}

/*
 * Balance holder with one text field, credit, which must be parsed before any arithmetic.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

//余额
public class model_mymoney implements Serializable {
    public String credit;

    public model_mymoney() {
        logutill.logaction("actdata", getClass());
    }
}

/*
 * Three text fields, smembertype, suser and sage, each null until set, with the same
 * logutill.logaction constructor call as the other models.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class scroll_invaliddata implements Serializable {
    public String smembertype;
    public String suser;
    public String sage;

    public scroll_invaliddata() {
        logutill.logaction("actdata", getClass());
    }
}

/*
 * Wrapper whose result field holds the signing values in a model_paysigntpshp_mydata and starts
 * null.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_paysigntpshop implements Serializable {
    public model_paysigntpshp_mydata result;

    public model_paysigntpshop() {
        logutill.logaction("actdata", getClass());
    }
}

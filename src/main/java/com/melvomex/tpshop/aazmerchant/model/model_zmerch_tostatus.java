/*
 * Wraps a single status string, so the value must be matched as the text "1", not the number 1.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_tostatus implements Serializable {
//已审核 1
public String status;

    public model_zmerch_tostatus(){
        logutill.logaction("actdata",getClass());
    }
}

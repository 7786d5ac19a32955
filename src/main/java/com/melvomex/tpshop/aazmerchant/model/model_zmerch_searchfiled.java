/*
 * Pairs a field string with a cnname string, both null until set; construction only logs the
 * runtime class.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_searchfiled implements Serializable {
    public String field;
    public String cnname;

    public model_zmerch_searchfiled(){
        logutill.logaction("actdata",getClass());
    }
}

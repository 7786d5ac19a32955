/*
 * Wraps one profiledata object, null until assigned; the constructor passes its class to logutill.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_minfo implements Serializable{

    public profiledata profiledata;

    public model_minfo() {
        logutill.logaction("actdata",getClass());
    }
}

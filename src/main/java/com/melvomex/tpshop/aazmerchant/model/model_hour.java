/*
 * Groups a code and name with a list of model_min children; construction passes its class to
 * logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.util.List;

public class model_hour {
    public String code;
    public String name;
    public List<model_min> children;
    public model_hour() {
        logutill.logaction("actdata",getClass());
    }
}

/*
 * Wrapper with a single mydata field of type model_paysignstring_mydata from the global model
 * package; it stays null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_paysignstring_mydata;

import java.io.Serializable;

public class model_paysignstring implements Serializable {
    public model_paysignstring_mydata mydata;

    public model_paysignstring() {
        logutill.logaction("actdata", getClass());
    }
}

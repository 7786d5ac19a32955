/*
 * Empty Serializable type whose only behavior is the constructor call to logutill.logaction with
 * actdata and its runtime class.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_bargain  implements Serializable {
    public model_bargain(){
        logutill.logaction("actdata", this.getClass());
    }
}

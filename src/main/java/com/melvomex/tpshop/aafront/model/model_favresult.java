/*
 * Holds a favorite-toggle outcome: status and error strings plus isfavorite.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_favresult  implements Serializable {



    /**
     * Boxed Boolean, so it stays null rather than false when never set, and unboxing it then
     * throws NullPointerException.
     */
    public Boolean isfavorite;
    public String status;
    public String error;

    public model_favresult(){
        logutill.logaction("actdata", this.getClass());
    }
}

/*
 * Holds one public string field; unlike the other detail parts it does not implement Serializable,
 * though its constructor still calls logutill.logaction.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class model_front_myorder_center_detail_express {


    public String xxxxxxxxxxxxxxxx;


    public model_front_myorder_center_detail_express(){
        logutill.logaction("actdata", this.getClass());
    }
}

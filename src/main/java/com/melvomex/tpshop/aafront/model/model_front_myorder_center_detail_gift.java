/*
 * Serializable order-detail part holding one public string; the root's gift field refers to this
 * type and is null until set.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_gift implements Serializable {


    public String xxxxxxxxxxxxxxxxxxxxx;

    public model_front_myorder_center_detail_gift() {
        logutill.logaction("actdata", this.getClass());
    }
}

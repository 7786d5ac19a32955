/*
 * Serializable class with one public String field; model_front_myorder_center_detail_refund stores
 * imgs as List<String>, not as this type.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_refund_imgs implements Serializable {

    public String ddddddddddddddddddddddddddd;

    public model_front_myorder_center_detail_refund_imgs() {
        logutill.logaction("actdata", this.getClass());
    }
}

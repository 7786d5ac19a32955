/*
 * Merchant summary attached to an order detail: id, logo and merchname, each a public String left
 * null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_msinfo implements Serializable {


    public String id;
    public String logo;
    public String merchname;

    public model_front_myorder_center_detail_msinfo() {
        logutill.logaction("actdata", this.getClass());
    }
}

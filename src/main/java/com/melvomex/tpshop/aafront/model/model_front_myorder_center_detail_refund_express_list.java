/*
 * One selectable shipping company in a refund form; all seven fields are public Strings, so
 * displayorder compares as text unless parsed.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_refund_express_list implements Serializable {

    public String code;
    public String coding;
    public String displayorder;
    public String express;
    public String id;
    public String name;
    public String status;

    public model_front_myorder_center_detail_refund_express_list() {
        logutill.logaction("actdata", this.getClass());
    }
}

/*
 * One page of coupon results: a list of model_coupon_get_subdata entries plus page size and total,
 * both kept as strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_coupon_get  implements Serializable {

    /**
     * Null until assigned, because the constructor creates no list; check it before iterating.
     */
    public List<model_coupon_get_subdata> list;
    public String pagesize;
    public String total;

    public model_coupon_get (){
        logutill.logaction("actdata", this.getClass());
    }

}

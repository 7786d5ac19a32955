/*
 * Counter group for a member profile with cart, coupon and favorite strings plus order_0, order_1,
 * order_2 and order_4; there is no order_3 field.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_data_static implements Serializable{

    public String cart;
    public String coupon;
    public String favorite;
    public String order_0;
    public String order_1;
    public String order_2;
    public String order_4;

    public model_member_data_static () {
        logutill.logaction("actdata", this.getClass());
    }
}

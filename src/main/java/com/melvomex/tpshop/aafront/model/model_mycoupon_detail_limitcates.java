/*
 * One category a coupon is limited to, kept as its name only.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_mycoupon_detail_limitcates implements Serializable {
    public String name;
}

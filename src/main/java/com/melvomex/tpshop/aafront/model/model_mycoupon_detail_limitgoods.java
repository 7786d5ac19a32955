/*
 * One product a coupon is limited to, kept as its title only.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_mycoupon_detail_limitgoods implements Serializable {
    public String title;
}

/*
 * Coupon offered for an order: validity times, threshold and discount, the kind and size of the
 * back reward, display styling, and the goods and category id lists it is limited to.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_order_avaiable_coupon implements Serializable {
    public String id;
    public String merchid;
    public String couponid;
    public String gettime;
    public String timestart;
    public String timeend;
    public String timelimit;
    public String timedays;
    public String couponname;
    public String enough;
    public String discount;
    /**
     * Held as text, so test it with a string comparison such as "1".equals(backtype) rather than a
     * numeric one.
     */
    public String backtype;//金额:0, 余额:1, 积分:2
    public String backstr;
    public String backmoney;
    /**
     * A String here, whereas model_product_detail_coupons declares backpre as a boolean, so values
     * cannot be copied between the two classes directly.
     */
    public String backpre;
    public String backcredit;
    public String backredpack;
    public String thumb;
    public String css;
    public String color;
    public String timestr;
    public String limitdiscounttype;
    public String limitgoodcatetype;
    public String limitgoodtype;
    public String deduct;
    public String bgcolor;
    public String limitgoodcateids;
    public String limitgoodids;

    public model_order_avaiable_coupon() {
        logutill.logaction("actdata", getClass());
    }
}

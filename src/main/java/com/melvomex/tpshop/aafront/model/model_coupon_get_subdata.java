/*
 * Flat Serializable record of one coupon entry; every field is a public String, so numeric or flag
 * values such as discount or isdisa arrive as text and must be parsed by the reader.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_coupon_get_subdata implements Serializable {

    public String backcredit;
    public String backmoney;
    public String backredpack;
    public String backtype;
    public String color;
    public String couponname;
    public String deduct;
    public String discount;
    public String gettypestr;
    public String iconurl;
    public String id;
    public String isdisa;
    public String lastratio;
    public String settitlecolor;
    public String tagtitle;
    public String thumb;
    public String timestr;
    public String title2;
    public String titlecolor;
    public String usestr;

    /**
     * Runs only on explicit construction; Java deserialization of a Serializable class skips its
     * own constructor, so restored copies never reach logutill.logaction.
     */
    public model_coupon_get_subdata() {
        logutill.logaction("actdata", this.getClass());
    }

}

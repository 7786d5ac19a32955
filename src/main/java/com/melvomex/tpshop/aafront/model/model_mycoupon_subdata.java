/*
 * One coupon in a list page: ids, name, time text, colours and images, a claim-type string and an
 * int check field.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_mycoupon_subdata implements Serializable {
    public String id;
    public String couponid;
    public String iconurl;
    public String couponname;
    public String timestr;
    public String color;
    public String thumb;
    public String tagtitle;
    public String timedays;
    public String title2;
    public String gettime;
    public String deductxx;
    public String imgname;
    /**
     * An int, so a newly built entry has check at 0 until something sets it.
     */
    public int check;
    public String gettypestr;

    public model_mycoupon_subdata() {
        logutill.logaction("actdata", getClass());
    }
}

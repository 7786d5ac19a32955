/*
 * Coupon detail view holding name, text strings, header colour and type flags, plus lists of the
 * goods and categories the coupon is limited to, each entry carrying one title or name.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_mycoupon_detail implements Serializable {
    public String name;
    public String desc;
    public String num;
    public String merchstr;
    public String getstr;
    public String usestr;
    public String color;//顶部背景色值
    public String title2;//详细说明
    public String title3;//使用说明
    public String coupontype;//是否折扣券
    public String limitgoodcatetype;
    public String limitgoodtype;
    public String limitdiscounttype;

    /**
     * Starts null, and iterating it before it is set throws NullPointerException; limitcates below
     * behaves the same way.
     */
    public List<model_mycoupon_detail_limitgoods> limitgoods;// [{ }]//适用商品
    public List<model_mycoupon_detail_limitcates> limitcates;// [{ }]//适用类型

    public model_mycoupon_detail() {
        logutill.logaction("actdata", getClass());
    }
}

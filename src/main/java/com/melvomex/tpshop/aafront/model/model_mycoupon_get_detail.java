/*
 * Detail for a coupon that can be claimed. It has the same text, colour, type and limit-list
 * fields as model_mycoupon_detail, plus reward amounts, level limits and claim settings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_mycoupon_get_detail implements Serializable {
    public String name;//券名
    public String desc;//详解说明
    public String credit;//送积分
    public String money;//送余额
    public String islimitlevel;
    public String limitaagentlevels;
    public String limitagentlevels;
    public String limitmemberlevels;
    public String limitpartnerlevels;
    public String merchstr;
    public String getstr;
    public String getmax;//限领次数
    public String gettypestr;
    /**
     * Unlike the other fields here, this is an int, so it reads 0 when never assigned rather than
     * null, and 0 cannot be told apart from an unset value.
     */
    public int canget;
    public String usestr;
    public String color;//顶部背景色值
    public String title2;//详细说明
    public String title3;//使用说明
    public String coupontype;//是否折扣券
    public String limitgoodcatetype;
    public String limitgoodtype;
    public String limitdiscounttype;

    public List<model_mycoupon_detail_limitgoods> limitgoods;// [{ }]//适用商品
    public List<model_mycoupon_detail_limitcates> limitcates;// [{ }]//适用类型

    public model_mycoupon_get_detail() {
        logutill.logaction("actdata", getClass());
    }
}

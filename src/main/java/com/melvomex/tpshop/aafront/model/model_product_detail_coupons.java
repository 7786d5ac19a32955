/*
 * Coupon shown for a product or in the cart, covering thresholds, discount and back rewards,
 * validity, styling, limits by goods, category and level, and claim state. Every field is text
 * except backpre. backpre is a boolean that its initializer sets to false before the constructor
 * body runs.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_product_detail_coupons implements Serializable {
    public String id;
    public String couponname;
    public String enough;
    public String backtype;
    public String deduct;
    public String discount;
    public String backmoney;
    public String backcredit;
    public String backredpack;
    public boolean backpre = false;//默认关闭
    public String timelimit;
    public String coupontype;
    public String timedays;
    public String timestart;
    public String timeend;
    public String thumb;
    public String t;//秒前缀
    public String merchname;//满减拼单的
    public String total;//满减拼单的
    public String backstr;
    public String color;
    public String css;
    public String bgcolor;
    public String timestr;
    public String gettypestr;
    public String limitgoodtype;
    public String limitgoodcateids;
    public String limitgoodcatetype;
    public String limitgoodids;
    public String tagtitle;
    public String free;
    public String past;
    public String money;
    public String credit;
    public String merchid;
    public String getmax;
    /**
     * Compare these codes with equals for each value, because startsWith("1") matches both "1" and
     * "10".
     */
    public String getstatus;//10-已达到上限,-1-已结束,0-可以领取,1-已结束
    public String canget;
    public String cangetmax;
    public String titlecolor;
    public String settitlecolor;//购物车设置,注意使用这个标题颜色类型
    public String islimitlevel;
    public String limitagentlevels;
    public String limitpartnerlevels;
    public String limitmemberlevels;
    public String limitaagentlevels;
    /**
     * Kept alongside backmoney as a separate field, so setting one does not change the other.
     */
    public String _backmoney;

    public model_product_detail_coupons() {
        logutill.logaction("actdata", getClass());
    }
}

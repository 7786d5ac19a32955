/*
 * Describes one card record with all values as text: naming, timing, pricing and discount, stock
 * and sale counts, coupon and points settings with their is_ switches, status and ownership.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_my_order_create_cardinfo_list implements Serializable {

    public String id;
    public String name;
    public String del_time;
    public String expire_time;
    public String cardmodel;
    public String card_style;
    public String discount;
    public String price;
    public String discount_rate;
    public String validate_count;
    public String startbuy;
    public String shipping;
    public String sale_count;
    public String sort_order;
    public String validate;
    public String stock;
    public String member_discount;
    public String card_coupon;
    public String month_coupon;
    public String card_points;
    public String month_points;
    /**
     * Each is_ field is text, so a switch must be compared as a string, not read as a boolean.
     */
    public String is_card_coupon;
    public String is_month_coupon;
    public String is_card_points;
    public String is_month_points;
    public String status;
    public String description;
    public String kefu_tel;
    public String isdelete;
    public String uniacid;
    public String openid;
    public String update_time;
    public String create_time;
    /**
     * goodsids is a single String, not a list; splitting it into ids is left to the caller.
     */
    public String goodsids;

    public model_my_order_create_cardinfo_list() {
        logutill.logaction("actdata",getClass());
    }

}

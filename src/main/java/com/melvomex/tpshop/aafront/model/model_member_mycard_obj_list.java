/*
 * One membership card definition with thirty-two public String fields covering pricing, discounts,
 * monthly and one-time coupon or point grants, stock and validity.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_mycard_obj_list implements Serializable{

    public String card_coupon;
    public String card_points;
    public String card_style;
    public String cardmodel;
    public String create_time;
    public String del_time;
    public String description;
    public String discount;
    public String discount_rate;
    public String goodsids;
    public String id;
    /**
     * The is_ switches match card_coupon, card_points, month_coupon and month_points by name, but
     * nothing here links them, and both sides are plain text.
     */
    public String is_card_coupon;
    public String is_card_points;
    public String is_month_coupon;
    public String is_month_points;
    public String isdelete;
    public String kefu_tel;
    public String member_discount;
    public String month_coupon;
    public String month_points;
    public String name;
    /**
     * price, stock and sale_count are text and must be parsed before arithmetic.
     */
    public String price;
    public String sale_count;
    public String shipping;
    public String sort_order;
    public String startbuy;
    public String status;
    public String stock;
    public String uniacid;
    public String update_time;
    public String validate;
    public String validate_count;

    public model_member_mycard_obj_list (){
        logutill.logaction("actdata", this.getClass());
    }
}

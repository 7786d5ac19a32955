/*
 * Holds a recalculated order total: price, realprice, deductions, discounts, dispatch flags, card
 * info and merchant entries, with all amounts as text. It shares many field names with
 * model_my_order_create but nests model_my_order_create_caculate_card_info instead of
 * model_my_order_create_cardinfo.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.Map;

public class model_my_order_create_caculate implements Serializable {

    public String merch_showenough;
    public String merch_deductenough_money;
    public String merch_deductenough_enough;
    public String isdiscountprice;
    public String discountprice;
    public String deductmoney;
    public String carddiscountprice;
    public String taskdiscountprice;
    public String couponcount;
    public String coupon_deductprice;
    public String seckill_price;
    public String deductcredit;
    public String deductcredit2;
    public String gifts;
    public String card_free_dispatch;
    public String price;
    /**
     * price and realprice are separate text values; nothing here computes one from the other, for
     * instance by subtracting deductmoney.
     */
    public String realprice;
    public String nodispatch;
    public String isnodispatch;
    public String deductenough_money;
    public String deductenough_enough;
    public String buyagain;
    public String city_express_state;

    public model_my_order_create_caculate_card_info card_info;

    public Map<String, model_my_order_create_merchs> merchs;

    public model_my_order_create_caculate() {
        logutill.logaction("actdata",getClass());
    }

}

/*
 * Holds the data needed to confirm and create an order: address, member, goods grouped per shop,
 * merchant entries keyed by text, card and store information, delivery time slots, and the many
 * price, deduction and discount amounts. Amounts and flags are Strings, except canusecard and
 * showenough, which are boxed Booleans.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class model_my_order_create implements Serializable {

    public String fromquick;
    public String isverify;
    public String set_realname;
    public String deductcredit;
    public String discountprice;
    public String isdiscountprice;
    public String deductmoney;
    public String changenum;
    public String enoughdeduct;
    public String buyagain;
    public String seckill_dispatchprice;
    public String f_data;
    public String hasinvoice;
    public String invoicename;
    public String shopname;
    public String couponcount;
    public String realprice;
    /**
     * This is a boxed Boolean, so it can be null, and unboxing a null in a boolean context throws
     * NullPointerException.
     */
    public Boolean canusecard;
    public String storeInfo;
    public String deductcredit2;
    public model_my_order_create_cardinfo card_info;
    public String fields;
    public String dispatch_price;
    public String isforceverifystore;
    public String city_express_state;
    public String packageid;
    /**
     * Maps a text key to one merchant entry; the value also carries its own merchid, and nothing
     * here ties the key to it.
     */
    public Map<String,model_my_order_create_merchs> merchs;
    public String merch_enoughdeduct;
    public String merch_enoughmoney;
    public String gift;
    public String pickuptext;
    public String seckill_payprice;
    public String giftid;
    public String storeids;
    public String carddiscountprice;
    public String gifttitle;
    public String gifts;
    public String set_mobile;
    /**
     * Null until assigned; each entry pairs a date with its list of time ranges.
     */
    public List<model_my_order_create_servertimearr> servertimearr;
    public String fullbackgoods;
    public String merch_showenough;
    public String isonlyverifygoods;
    public String fullbacktext;
    public model_my_order_create_carriterinfo carrierInfo;
    public String seckill_price;
    public String shoplogo;
    public String enoughmoney;
    public String merchid;
    public String fromcart;
    public String goodsprice;
    public String isvirtual;
    public String total;
    public Boolean showenough;
    public String showTab;
    public String card_free_dispatch;
    public model_my_order_create_address address;
    public List<model_my_order_create_goods> goods;
    public model_my_order_create_member member;
    public String taskdiscountprice;
    public String showAddress;

    /**
     * Starts as an empty string, unlike every other field here, so it is non-null before any
     * assignment.
     */
    public String servertimearr_string = "";



    public model_my_order_create() {
        logutill.logaction("actdata", getClass());
    }
}

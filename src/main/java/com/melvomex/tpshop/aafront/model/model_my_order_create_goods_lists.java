/*
 * One item line at order creation, with all values as text: ids, option, quantity, several price
 * variants, buy limits and discount data.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_my_order_create_goods_lists  implements Serializable{

    public String id;
    public String goodsid;
    public String merchid;
    public String cates;
    public String optionid;
    /**
     * total is text, so a quantity must be parsed before comparing it with minbuy or totalmaxbuy.
     */
    public String total;
    public String optiontitle;
    /**
     * price, price0, price1, price2 and promotionprice are separate text values; nothing here
     * derives one from another.
     */
    public String price;
    public String price0;
    public String price1;
    public String price2;
    public String isdiscountunitprice;
    public String title;
    public String minbuy;
    public String totalmaxbuy;
    public String marketprice;
    public String thumb;
    public String unit;
    public String hasdiscount;
    public String discountunitprice;
    public String discountprice;
    public String discounttype;
    public String taskdiscountprice;
    public String promotionprice;

    public model_my_order_create_goods_lists() {
        logutill.logaction("actdata",getClass());
    }

}

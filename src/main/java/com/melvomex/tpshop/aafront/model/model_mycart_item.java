/*
 * One cart row with goods, option and merchant ids, display text, prices and buy limits, all kept
 * as strings that the reader must parse before comparing or summing.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_mycart_item implements Serializable {
    public String id;
    public String goodsid;
    public String optionid;
    public String merchid;
    public String cart_number;
    public String title;
    public String deleted;
    public String status;
    public String optiontitle;
    public String thumb;
    public String marketprice;
    public String productprice;
    public String oldprice;
    public String isnodiscount;
    public String specs;
    public String unit;
    public String stock;//总库存
    public String optionstock;//选项库存
    /**
     * Parse this and cart_number before checking one against the other, because as strings "9"
     * sorts after "10".
     */
    public String totalmaxbuy;//当前可买总量(带价格时用)
    public String minbuy;//单次最小
    /**
     * This total is a per-row limit and is distinct from the total field on model_mycart.
     */
    public String total;//单次最大
    public String merchsale;//是否有商户促销
    public String discounts;
    public String s_merchid;
    public String s_merchname;
    public String cantbuy;
    public String selected;

    public model_mycart_item() {
        logutill.logaction("actdata", getClass());
    }
}

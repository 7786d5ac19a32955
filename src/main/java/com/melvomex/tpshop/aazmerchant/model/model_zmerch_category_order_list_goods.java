/*
 * Holds one line of model_zmerch_category_order_list.goods with every value, total and prices
 * included, kept as a String, so callers must parse them before arithmetic. It must stay
 * Serializable for the enclosing order to serialize by default. Construction passes its class to
 * logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_category_order_list_goods implements Serializable {
    public String id;
    public String total;
    public String price;
    public String changeprice;

    public String commission1;
    public String commission2;
    public String commission3;
    public String commissions;

    public String diyformfields;
    public String diyformdata;

    public String seckill;
    public String specs;
    public String title;
    public String realprice;
    public String thumb;
    public String productsn;

    public String merchid;
    public String seckill_task;
    public String seckill_room;
    public String seckill_taskid;
    public String seckill_roomid;

    public String ispresell;
    public String option_productsn;
    public String option_goodssn;
    public String goodssn;

    public String goods_diyformdata;
    public String oldprice;
    public String optiontitle;
    public model_zmerch_category_order_list_goods() {
        logutill.logaction("actdata",getClass());
    }
}

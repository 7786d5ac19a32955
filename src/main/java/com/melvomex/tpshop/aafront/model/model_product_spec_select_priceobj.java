/*
 * Price and stock record for a specification, with ids, codes, several price texts, weight, specs
 * text, image, and flags and values for full-back, live and presale pricing.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

//规格的金额等结构
public class model_product_spec_select_priceobj implements Serializable {
    /**
     * id and stock are ints, so they read 0 when unset while every other field here stays null.
     * Because of this, a stock of 0 cannot be told apart from a missing one.
     */
    public int id;
    public String uniacid;
    public String title;
    public String goodsid;
    public String displayorder;
    public String productsn;
    public String goodssn;
    public String productprice;
    public String marketprice;
    public String costprice;
    public int stock;
    public String weight;
    public String specs;
    public String skuId;
    public String thumb;
    public String cycelbuy_periodic;
    public String virtual;
    public String liveprice;

    public String fullbackprice;
    public String allfullbackprice;
    public String fullbackratio;
    public String allfullbackratio;
    public String exchange_postage;
    public String exchange_stock;
    public String isfullback;
    public String islive;
    public String presellprice;
    public String member_discount;
    public String day;

    public model_product_spec_select_priceobj() {
        logutill.logaction("actdata", getClass());
    }
}

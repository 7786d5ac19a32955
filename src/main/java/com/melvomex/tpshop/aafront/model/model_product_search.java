/*
 * One product in search results: ids, images, title and prices, sales and other counts, discount
 * and presale flags, merchant info, commission figures and visibility flags, all kept as strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_product_search implements Serializable {
    public String id;
    public String thumb;
    public String title;
    public String productprice;
    public String salesreal;
    public String total;
    public String isdiscount;
    public String isdiscount_time;
    public String thumb_url;
    public String cname;
    public String merchname;
    public String logo;
    public String virtual;
    public String commission1_rate;
    public String commission1_pay;
    public String type;
    public String video;
    /**
     * Price text must be parsed to a decimal before sorting, because as strings "10.00" sorts
     * before "9.90".
     */
    public String minprice;
    public String ispresell;
    public String presellprice;
    public String subtitle;
    public String hasoption;
    public String isdiscount_time_start;
    public String commission;
    public String nocommission;

    public String hascommission;
    public String levelbuy;
    public String cansee;
    public String seetitle;
    public String seecommission;
    public String bargain;
    public String buygroups;
    public String buylevels;
    public String groupbuy;

    public model_product_search() {

        logutill.logaction("actdata", getClass());
    }
}

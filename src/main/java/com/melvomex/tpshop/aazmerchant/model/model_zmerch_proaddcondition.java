/*
 * Holds the values of a product form as flat Strings, numbers and flags included, so callers must
 * convert them before arithmetic or comparison and handle null or non-numeric text. Construction
 * passes "actdata" and this class to logutill.logaction; Java deserialization skips the
 * constructor, so restored instances make no such call.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_proaddcondition implements Serializable  {
    public String id;
    public String title;
    public String displayorder;
    public String subtitle;
    public String type;
    public String thumbs;
    public String status;
    public String weight;
    /**
     * total and totalcnf are independent String fields; setting one leaves the other unchanged.
     */
    public String total;
    public String dispatchtype;
    public String dispatchid;
    public String totalcnf;
    public String unit;
    public String goodssn;
    public String productsn;
    public String hasoption;
    public String maxbuy;
    public String buygroups;
    public String buylevels;
    public String cash;
    public String cates;
    public String costprice;
    public String diyformid;
    public String diypage;
    public String invoice;
    public String ishot;
    public String isnew;
    public String isnodiscount;
    public String isrecommand;
    public String issendfree;
    public String marketprice;
    public String minbuy;
    public String nocommission;
    public String productprice;
    public String showgroups;
    public String showlevels;
    public String showtotal;
    public String usermaxbuy;

    public model_zmerch_proaddcondition() {
        logutill.logaction("actdata",getClass());
    }
}

/*
 * Holds String totals and discounts for one checkout, with the covered orders listed in orderids;
 * it fills the item field of model_zmerch_checkout. Construction passes its class to
 * logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerch_checkout_item implements Serializable {
    public String id;
    /**
     * A List here, whereas model_zmerch_category_checkout_list.orderids is a single String.
     */
    public List<String> orderids;
    public String orderprice;
    public String price;
    public String discountprice;
    public String seckilldiscountprice;
    public String deductcredit2;
    public String isdiscountprice;
    public String deductenough;
    public String deductprice;
    public String payrate;
    public String changeprice;
    public String dispatchprice;
    public String goodsprice;
    public String realpricerate;
    public String merchname;
    public String commission;
    public String realprice;
    public String merchdeductenough;
    public String merchisdiscountprice;
    public String merchcouponprice;
    public model_zmerch_checkout_item() {
        logutill.logaction("actdata",getClass());
    }
}

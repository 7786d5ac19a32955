/*
 * Card choice data for order creation: card name and id, discount rate and amounts as text, plus
 * all_mycardlist of model_my_order_create_cardinfo_list entries.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_my_order_create_cardinfo implements Serializable {

    public String availablecard_count;
    public String cardid;
    public String cardname;
    /**
     * beforeprice, old_isdiscountprice and old_discountprice are text amounts kept alongside
     * carddiscountprice.
     */
    public String carddiscount_rate;
    public String dispatch_price;
    public String carddiscountprice;
    public String beforeprice;
    public String old_isdiscountprice;
    public String old_discountprice;
    public List<model_my_order_create_cardinfo_list> all_mycardlist;

    public model_my_order_create_cardinfo() {
        logutill.logaction("actdata",getClass());
    }

}

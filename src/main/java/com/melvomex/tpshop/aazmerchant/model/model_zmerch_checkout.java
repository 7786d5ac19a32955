/*
 * Bundles a set and an item with the selectable type_array and banklist entries, the last_data and
 * the current choice from each list. Every nested type implements Serializable, so default
 * serialization of the whole graph works as long as the Lists used are serializable too.
 * Construction passes its class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerch_checkout implements Serializable {
    public model_zmerch_checkout_set set;
    public model_zmerch_checkout_item item;
    public String merchid;
    public String openid;
    public List<model_zmerch_checkout_type_array> type_array;
    public String order_num;
    public String cansettle;
    public List<model_zmerch_checkout_banklist> banklist;
    public model_zmerch_checkout_banklist current_banktype;
    public model_zmerch_checkout_last_data last_data;
    public model_zmerch_checkout_type_array current_selecttpe;

    public model_zmerch_checkout() {
        logutill.logaction("actdata",getClass());
    }
}

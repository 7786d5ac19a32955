/*
 * Bundles an id, an item, a refund and a type list for one weiquan entry, and logs each
 * construction through logutill.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerchant_fragement_order_list_weiquan_opdata implements Serializable {
    public String id;
    /**
     * This field has no access modifier, so it is package-private and only classes in this package
     * can read or set it directly.
     */
    model_zmerchant_fragement_order_list_weiquan_opdata_item item;
    public model_zmerchant_fragement_order_list_weiquan_refund refund;
    public List<String> r_type;


    public model_zmerchant_fragement_order_list_weiquan_opdata() {
        logutill.logaction("actdata", this.getClass());
    }


}

/*
 * Holds one entry of a send form's express list as public Strings, and logs each construction
 * through logutill.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerchant_fragement_order_list_zzact_express_list implements Serializable {
    public String id;
    public String code;
    public String coding;
    public String name;
    public String express;
    public String status;
    /**
     * displayorder is text, so sorting with compareTo puts "10" before "9". Numeric order requires
     * parsing the values first.
     */
    public String displayorder;


    public model_zmerchant_fragement_order_list_zzact_express_list() {
        logutill.logaction("actdata", this.getClass());
    }


}

/*
 * Describes one express entry as seven text fields. displayorder is a String, so sorting on it as
 * text puts "10" before "9" unless callers parse it first.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerchant_fragement_order_list_express_list implements Serializable {

    public String displayorder;

    public String express;

    public String id;

    public String code;

    public String name;

    public String status;

    public String coding;

    public model_zmerchant_fragement_order_list_express_list(){
        logutill.logaction("actdata",getClass());
    }
}

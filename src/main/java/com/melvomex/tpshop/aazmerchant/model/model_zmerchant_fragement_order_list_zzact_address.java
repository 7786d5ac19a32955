/*
 * Holds one delivery address for the order list as public Strings, and logs each construction
 * through logutill with its runtime class.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerchant_fragement_order_list_zzact_address implements Serializable {
    public String id;
    public String openid;
    public String realname;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String datavalue;
    public String street;
    public String streetdatavalue;
    public String address;
    public String isdefault;
    public String zipcode;
    public String deleted;
    public String uniacid;
    /**
     * lat and lng are Strings. Double.parseDouble("31.2") gives 31.2, while a null value throws
     * NullPointerException.
     */
    public String lat;
    public String lng;

    public model_zmerchant_fragement_order_list_zzact_address() {
        logutill.logaction("actdata", this.getClass());
    }


}

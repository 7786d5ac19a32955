/*
 * Serializable delivery address record whose seventeen fields are all public Strings, including
 * lat and lng, so coordinates must be parsed before any numeric use.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_address implements Serializable {

    public String address;
    public String area;
    public String city;
    public String datavalue;
    public String deleted;
    public String id;
    /**
     * Text here, whereas model_member_adresslist keeps id and isdefault as int.
     */
    public String isdefault;
    public String lat;
    public String lng;
    public String mobile;
    public String openid;
    public String province;
    public String realname;
    public String street;
    public String streetdatavalue;
    public String uniacid;
    public String zipcode;

    public model_front_myorder_center_detail_address() {
        logutill.logaction("actdata", this.getClass());
    }
}

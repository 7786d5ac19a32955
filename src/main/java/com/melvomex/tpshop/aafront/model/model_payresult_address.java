/*
 * Address record attached to a pay result: contact name and mobile, region parts, street and
 * address text, default flag, postcode and coordinates, all as strings.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_payresult_address implements Serializable {
    public String id;
    public String uniacid;
    public String openid;
    public String realname;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String street;
    public String address;
    public String isdefault;
    public String zipcode;
    public String datavalue;
    public String streetdatavalue;
    /**
     * Coordinates are text, so parse both before any map or distance use.
     */
    public String lng;
    public String lat;
    public String deleted;
}

/*
 * One delivery address: id and isdefault are ints, and everything else, lng and lat included, is
 * text.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_my_order_create_address  implements Serializable{

    public int id;
    public String uniacid;
    public String openid;
    public String realname;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String address;
    public int isdefault;
    public String deleted;
    public String zipcode;
    public String datavalue;
    public String streetdatavalue;
    /**
     * lng and lat are Strings, so parse them before any distance or map use.
     */
    public String lng;
    public String lat;
    public String street;

    public model_my_order_create_address() {
        logutill.logaction("actdata",getClass());
    }

}

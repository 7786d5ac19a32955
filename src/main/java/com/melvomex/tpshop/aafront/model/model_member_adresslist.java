/*
 * Serializable member address row; unlike model_front_myorder_center_detail_address, id and
 * isdefault are ints, and it adds three int fields ff_0, ff_1 and ff_2.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_adresslist  implements Serializable {

    /**
     * All five int fields default to 0 when not assigned, so an id of 0 cannot be told from an
     * unset id.
     */
    public int ff_0;
    public int ff_1;
    public int ff_2;

    public int id;
    public int isdefault;

    public String address;
    public String area;
    public String city;
    public String datavalue;
    public String deleted;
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

    public model_member_adresslist (){
        logutill.logaction("actdata", this.getClass());
    }

}

/*
 * Six-string pickup contact record; unlike its siblings it declares no constructor, so creating it
 * never calls logutill.logaction.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_front_myorder_center_detail_carrier implements Serializable {

    public String address;
    public String carrier_mobile;
    public String carrier_realname;
    public String mobile;
    public String realname;
    public String storename;

}

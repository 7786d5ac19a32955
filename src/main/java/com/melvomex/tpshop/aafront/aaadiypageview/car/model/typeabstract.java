/*
 * Base serializable record holding a numeric data_type and a myitem reference; each construction
 * logs the concrete subclass.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class typeabstract implements Serializable {

    public int data_type;
    public myitem myitem;

    public typeabstract(){
        logutill.logaction("actdata",getClass());
    }
}

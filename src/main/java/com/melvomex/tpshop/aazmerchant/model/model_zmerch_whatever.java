/*
 * Holds the strings alipay, alipay1 and bankname, all null until set; building one only passes its
 * runtime class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_whatever implements Serializable {

    public String alipay;

    public String alipay1;

    public String bankname;

    public model_zmerch_whatever(){

        logutill.logaction("actdata",getClass());
    }
}

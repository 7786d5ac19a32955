/*
 * Holds an id, a name and an ischecked flag kept as text rather than boolean; construction passes
 * its class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_category_check_status implements Serializable {
    public String id;
    public String name;
    public String ischecked;
    public model_zmerch_category_check_status() {
        logutill.logaction("actdata",getClass());
    }
}

/*
 * Holds one day entry with an id, a parent id and time text; construction passes "actdata" and
 * this class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class day implements Serializable {
    public String day;
    public String id;
    public String parentid;
    public String servertime;
    public day() {
        logutill.logaction("actdata",getClass());
    }
}

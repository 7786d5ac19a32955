/*
 * Serializable holder for one order's serial number, id, title and price, all kept as strings.
 */
package com.melvomex.tpshop.aaaaglobal.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_orderinfo implements Serializable {
    public String ordersn;
    public String id;

    public String title;
    public String price;

    public model_orderinfo(){logutill.logaction("actdata",getClass());}
}

/*
 * Shop header details: name, description, two button labels, logo and the three static_ values,
 * all held as text and null until set.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_product_shopdetail implements Serializable {
    public String shopname;
    public String description;
    public String btntext1;
    public String btntext2;
    public String logo;
    public String static_all;
    public String static_discount;
    public String static_new;

    public model_product_shopdetail() {
        logutill.logaction("actdata", getClass());
    }
}

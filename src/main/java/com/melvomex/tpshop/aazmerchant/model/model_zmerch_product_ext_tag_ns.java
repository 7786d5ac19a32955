/*
 * One option inside a tag group, made of its name text and a selection flag that starts false
 * until a caller sets it.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_product_ext_tag_ns implements Serializable {
    public String name;
    public boolean ischeck = false;

    public model_zmerch_product_ext_tag_ns(){
        logutill.logaction("actdata",getClass());
    }
}

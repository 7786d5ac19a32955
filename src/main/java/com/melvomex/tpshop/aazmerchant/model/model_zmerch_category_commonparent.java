/*
 * Fieldless base for the category and spec models; getClass() yields the runtime subclass, so each
 * subclass is logged under its own class name.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_category_commonparent implements Serializable{
    public model_zmerch_category_commonparent() {
        logutill.logaction("actdata",getClass());
    }
}

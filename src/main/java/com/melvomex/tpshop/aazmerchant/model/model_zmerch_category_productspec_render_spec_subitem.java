/*
 * Holds one id-and-subtitle entry of render_spec.subformat; as a commonparent subclass,
 * construction passes this class to logutill.logaction twice.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_category_productspec_render_spec_subitem extends  model_zmerch_category_commonparent   implements Serializable {
    public String id;
    public String subtitle;
    public model_zmerch_category_productspec_render_spec_subitem() {
        logutill.logaction("actdata",getClass());
    }
}

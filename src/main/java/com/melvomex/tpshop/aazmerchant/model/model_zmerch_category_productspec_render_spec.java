/*
 * Holds a spec group with an id, a title and its subitems in subformat. Construction passes this
 * class to logutill.logaction twice, through the parent constructor and then here.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerch_category_productspec_render_spec extends model_zmerch_category_commonparent implements Serializable {
    public String id;
    public String title;
    public List<model_zmerch_category_productspec_render_spec_subitem> subformat;
    public model_zmerch_category_productspec_render_spec() {
        logutill.logaction("actdata",getClass());
    }
}

/*
 * One selectable value of a specification: specid, title, id, image, show flag, ordering, valueId,
 * and cycle-buy and virtual text, all held as strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

//规格的启用项结构
public class model_product_spec_select_subitems implements Serializable {
    public String specid;
    public String title;
    public String id;
    public String uniacid;
    public String thumb;
    public String show;
    public String displayorder;
    public String valueId;
    public String cycelbuy_periodic;
    public String virtual;

    public model_product_spec_select_subitems() {
        logutill.logaction("actdata", getClass());
    }
}

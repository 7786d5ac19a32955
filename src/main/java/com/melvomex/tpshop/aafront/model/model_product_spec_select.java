/*
 * One specification of a product, with ids, display settings and text fields, and its selectable
 * values held in items as subitems entries.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

//规格
public class model_product_spec_select implements Serializable {
    public String goodsid;
    public String displaytype;
    public String displayorder;
    public String propId;
    public String title;
    public String description;
    public String content;
    public String iscycelbuy;
    public String uniacid;
    public String id;
    public List<model_product_spec_select_subitems> items;

    public model_product_spec_select() {
        logutill.logaction("actdata", getClass());
    }
}

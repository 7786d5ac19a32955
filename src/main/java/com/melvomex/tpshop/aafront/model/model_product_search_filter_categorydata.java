/*
 * One product category with id, name, images, parent id, recommend and home flags, description,
 * ordering, enabled flag, advert image and link, and level, all as text.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_product_search_filter_categorydata implements Serializable {
    public String id;
    public String name;
    public String thumb;
    public String parentid;
    public String isrecommand;
    public String description;
    /**
     * As text, "10" sorts before "2", so parse this before ordering categories.
     */
    public String displayorder;
    public String enabled;
    public String advimg;
    public String advurl;
    public String level;
    public String uniacid;
    public String ishome;

    public model_product_search_filter_categorydata() {
        logutill.logaction("actdata", getClass());
    }
}

/*
 * Holds a subcategory with the fields of model_zmerch_category plus hottags, but no nested list,
 * so the category tree these types build stops at two levels. Construction calls
 * logutill.logaction twice, once through the parent constructor and once here.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_category_child extends  model_zmerch_category_commonparent  implements Serializable {
    public String id;
    public String uniacid;
    public String name;
    public String thumb;
    public String description;
    public String parentid;
    public String isrecommand;
    public String displayorder;
    public String enabled;
    public String ishome;
    public String advimg;
    public String advurl;
    public String level;
    public String hottags;
    public boolean istempcolorcheck=false;
    public model_zmerch_category_child() {
        logutill.logaction("actdata",getClass());
    }
}

/*
 * Holds a top-level category whose subcategory list holds model_zmerch_category_child entries.
 * Because it extends model_zmerch_category_commonparent, creating one calls logutill.logaction
 * twice, first from the parent constructor and then here, with this class both times, since
 * getClass() returns the runtime type.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerch_category extends model_zmerch_category_commonparent implements Serializable {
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
    /**
     * Not transient, so it is written into the serialized form; it is false on every new instance.
     */
    public boolean istempcolorcheck=false;
    public List<model_zmerch_category_child> subcategory;
    public model_zmerch_category() {
        logutill.logaction("actdata",getClass());
    }

}

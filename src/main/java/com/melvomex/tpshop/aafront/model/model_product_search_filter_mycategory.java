/*
 * Custom category entry with id, created time, full and short names, ordering, recommend flag,
 * active and inactive images, a colour and a status, all as text.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_product_search_filter_mycategory implements Serializable {
    public String id;
    public String createtime;
    public String catename;
    public String displayorder;
    public String isrecommand;
    public String uniacid;
    public String thumb_active;
    public String thumb_deactive;
    public String catenamesimple;
    public String thumb;
    public String mycolor;
    public String status;

    public model_product_search_filter_mycategory() {
        logutill.logaction("actdata", getClass());
    }
}

/*
 * Paged list of membership cards: model_member_mycard_obj_list entries plus all_total, my_total,
 * pagesize and total as strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_member_mycard_obj implements Serializable {

    public String all_total;
    public String cate;

    /**
     * Null until assigned; the constructor creates no list.
     */
    public List<model_member_mycard_obj_list> list;
    public String my_total;
    public String pagesize;
    public String total;

    public model_member_mycard_obj() {

        logutill.logaction("actdata", this.getClass());
    }
}

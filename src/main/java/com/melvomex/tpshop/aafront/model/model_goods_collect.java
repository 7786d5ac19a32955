/*
 * One page of saved goods: message, merch and paging strings plus a list of
 * model_goods_collect_subdata rows that stays null until set.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_goods_collect  implements Serializable {

    public String msg;

    public String openmerch;
    public String pagesize;
    public String status;
    public String total;

    public List<model_goods_collect_subdata> list;

    public model_goods_collect() {
        logutill.logaction("actdata", this.getClass());
    }
}

/*
 * Holds one item inside a model_member_order_goods group; it has the same sixteen text fields as
 * model_member_order_nogift, in a different order.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_order_subgoods implements Serializable {
    public String merchid;
    public String total;
    public String optionid;
    public String gprice;
    public String id;
    /**
     * price, gprice and marketprice are separate strings; none is derived from another here.
     */
    public String price;
    public String specs;
    public String single_refundstate;
    public String goodsid;
    public String status;
    public String optiontitle;
    public String type;
    public String title;
    public String marketprice;
    public String thumb;
    public String single_refundid;

    public model_member_order_subgoods() {
        logutill.logaction("actdata",getClass());
    }

}

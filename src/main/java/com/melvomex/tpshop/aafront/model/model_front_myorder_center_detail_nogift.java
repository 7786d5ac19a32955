/*
 * Order line record with the same fifteen public String fields as
 * model_front_myorder_center_detail_goods; the detail root holds these in its nogift list,
 * separate from goods.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_nogift implements Serializable {

    public String exchange;
    public String fullbackgoods;
    public String id;
    public String isfullback;
    public String optionname;
    public String ordergoodsid;
    public String price;
    public String refund;
    public String returngoods;
    public String sendtime;
    public String single_refundstate;
    public String status;
    public String thumb;
    public String title;
    public String total;

    /**
     * As with the goods type, construction calls logutill.logaction with actdata and the runtime
     * class.
     */
    public model_front_myorder_center_detail_nogift(){
        logutill.logaction("actdata", this.getClass());
    }
}

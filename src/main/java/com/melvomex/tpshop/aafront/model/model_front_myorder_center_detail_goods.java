/*
 * One purchased line in an order detail, all fifteen fields public Strings, so price and total
 * must be parsed before arithmetic; model_front_myorder_center_detail_nogift declares the same
 * field names.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_goods implements Serializable {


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

    public model_front_myorder_center_detail_goods(){
        logutill.logaction("actdata", this.getClass());
    }

}

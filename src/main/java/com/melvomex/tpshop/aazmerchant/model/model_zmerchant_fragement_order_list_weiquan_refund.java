/*
 * Holds the refund record inside the weiquan opdata as public fields, and logs each construction
 * through logutill with the object's runtime class.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerchant_fragement_order_list_weiquan_refund implements Serializable {
    public String id;
    public String uniacid;
    public String merchid;
    public String orderid;
    public String refundno;
    public String price;
    public String applyprice;
    public String realprice;
    /**
     * Here rtype is a String that defaults to null. In model_zmerchant_fragement_order_list_refund
     * it is an int that defaults to 0, so copying between the two needs a parse or a format.
     */
    public String rtype;
    public String refundtype;
    public String reason;
    public String content;
    public String images;
    public String createtime;
    public String status;
    public String refundaddress;
    public String refundaddressid;
    public String message;
    public String expresscom;
    public String express;
    public String expresssn;
    public String rexpresscom;
    public String rexpress;
    public String rexpresssn;
    public String reply;
    /**
     * imgs stays null until assigned and is separate from the images String, so reading it needs a
     * null check.
     */
    public List<String> imgs;
    public String operatetime;
    public String sendtime;
    public String returntime;
    public String refundtime;
    public String ordergoodsids;
    public String orderprice;
    public String endtime;

    public model_zmerchant_fragement_order_list_weiquan_refund() {
        logutill.logaction("actdata", this.getClass());
    }


}

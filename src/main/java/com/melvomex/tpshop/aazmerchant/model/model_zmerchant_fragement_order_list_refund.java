/*
 * Holds one refund record for the merchant order list as public fields, and logs each construction
 * through logutill with the object's runtime class.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerchant_fragement_order_list_refund implements Serializable {

    public String id;
    public String uniacid;
    public String merchid;
    public String orderid;
    public String refundno;
    public String price;
    public String applyprice;
    public String realprice;
    /**
     * rtype is a primitive int, so it reads 0 when never assigned and cannot express absence. The
     * weiquan refund class instead declares rtype as a String, which defaults to null.
     */
    public int rtype;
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
    public String refundtime;
    public String reply;
    /**
     * imgs is a separate List from the images String, and nothing here keeps the two in step. imgs
     * stays null until assigned, so iterating it needs a null check.
     */
    public List<String> imgs;
    public String sendtime;
    public String returntime;
    public String ordergoodsids;
    public String orderprice;
    public String operatetime;
    public String endtime;

    public model_zmerchant_fragement_order_list_refund() {
        logutill.logaction("actdata", this.getClass());
    }


}

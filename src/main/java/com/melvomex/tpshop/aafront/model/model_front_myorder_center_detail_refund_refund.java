/*
 * Record of one refund request: amounts, reasons, outbound and return shipping details, timestamps
 * and status, mostly as public Strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_front_myorder_center_detail_refund_refund implements Serializable {

    public String applyprice;
    public String content;
    public String createtime;
    public String endtime;
    public String express;
    public String expresscom;
    public String expresssn;
    public String id;
    /**
     * images is a single String while imgs is a List<String>; the two fields are independent and
     * nothing here converts one to the other.
     */
    public String images;
    public List<String> imgs;
    public String merchid;
    public String message;
    public String operatetime;
    public String ordergoodsids;
    public String orderid;
    public String orderprice;
    public String price;
    public String realprice;
    public String reason;
    public String refundaddress;
    public String refundaddressid;
    public String refundno;
    public String refundtime;
    public String refundtype;
    public String reply;
    public String returntime;
    public String rexpress;
    public String rexpresscom;
    public String rexpresssn;
    /**
     * rtype and status are ints defaulting to 0, while refundtype is kept separately as a String.
     */
    public int rtype;
    public String sendtime;
    public int status;
    public String uniacid;

    public model_front_myorder_center_detail_refund_refund() {
        logutill.logaction("actdata", this.getClass());
    }
}

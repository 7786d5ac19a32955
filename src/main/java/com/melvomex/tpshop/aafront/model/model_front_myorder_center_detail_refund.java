/*
 * Refund request screen state: nested refund and order parts, an express_list of carriers, reason
 * and type strings, and two image lists.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_front_myorder_center_detail_refund implements Serializable {


    public String content;
    public List<String> images;
    public List<String> imgs;
    public String price;
    /**
     * Primitive int index fields start at 0; rtypeIndex sits beside rtypeArr, but nothing here
     * checks it against that list's size.
     */
    public int reasonIndex;
    public model_front_myorder_center_detail_refund_refund refund;
    public model_front_myorder_center_detail_refund_order order;
    public List<model_front_myorder_center_detail_refund_express_list> express_list;
    public String refundexplain;
    public String refundreason;
    public String refundtype;
    public String title;
    public int rtypeIndex;
    public List<String> rtypeArr;
    public model_front_myorder_center_detail_refund() {
        logutill.logaction("actdata", this.getClass());
    }
}

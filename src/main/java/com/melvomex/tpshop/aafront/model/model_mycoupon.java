/*
 * One page of a coupon list: status and message, paging counts and the closecenter flag, with each
 * coupon held as a model_mycoupon_subdata entry.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_mycoupon implements Serializable {
    public String status;
    public String msg;
    public String total;
    public String pagesize;
    public String closecenter;//是否关闭领券中心
    public List<model_mycoupon_subdata> list;

    public model_mycoupon() {
        logutill.logaction("actdata", getClass());
    }
}

/*
 * Order reply holding status, message, type and id as text, plus orderinfo wrapping the order
 * data; the sample above gives status as a number.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

//"status":1,
//        "msg":"订单成功！",
//        "type":"0",
//        "id":"106",
//        "orderinfo":{...}
public class model_switchcode implements Serializable {
    public String status;
    public String msg;
    public String type;
    public String id;
    public model_switchcode_orderinfo orderinfo;

    public model_switchcode() {
        logutill.logaction("actdata", getClass());
    }
}

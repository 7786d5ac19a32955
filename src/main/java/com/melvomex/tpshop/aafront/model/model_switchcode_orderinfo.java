/*
 * Wraps the order as orderdata, a model_orderinfo from the global model package. Of the keys
 * listed above, only orderdata has a field here.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_orderinfo;

import java.io.Serializable;

//"status":1,
//        "msg":"订单成功！",
//        "type":"0",
//        "id":"106",
//        "orderinfo":{...}

//"orderdata":{...}
//"acc_setting":{公司信息,没有就0}
public class model_switchcode_orderinfo implements Serializable {
    public model_orderinfo orderdata;

    public model_switchcode_orderinfo() {
        logutill.logaction("actdata", getClass());
    }
}

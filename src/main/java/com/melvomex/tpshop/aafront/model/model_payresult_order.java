/*
 * Order summary inside a pay result. The sample above gives id 74 and status 1 as numbers, but
 * every field here is a String.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_payresult_order implements Serializable {
    //    "id":74,
//            "price":"0.10",
//            "text":"正常",
//            "status":1,
//            "isverify":0，0是普通，1是核销
//        "isvirtual":"1",
//        "isvirtualsend":"0",
//        "virtual":"0",
//        "virtual_str":"[]",
//        "virtualsend_info":""
    public String id;
    /**
     * Text such as "0.10", so parse it to a decimal before summing.
     */
    public String price;
    public String text;
    public String status;
    public String isverify;
    public String isvirtual;
    public String isvirtualsend;
    public String virtual;
    public String virtual_str;
    public String virtualsend_info;
}

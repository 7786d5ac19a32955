/*
 * Holds one settlement application record as flat fields, nearly all Strings, amounts, rates and
 * times included, so callers must parse them and cope with null or non-numeric text before any
 * arithmetic. Construction passes "actdata" and the class to logutill.logaction. Java
 * deserialization skips this constructor, so restored copies make no such call.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_category_checkout_list implements Serializable {
    public String id;
    public String uniacid;
    public String merchid;
    public String applyno;
    /**
     * orderids here is a single String, unlike the List<String> of the same name in
     * model_zmerch_checkout_item, so values cannot be copied across without conversion.
     */
    public String orderids;
    public String ordernum;
    public String orderprice;
    public String realpricerate;
    public String realprice;
    public String creditstatus;
    public String creditrate;
    public String creditmoney;
    public String creditnum;
    public String handpay;
    public String payrate;
    public String payrateprice;
    public String finalprice;
    public String applytype;
    public String applytime;
    public String status;
    public String checktime;
    public String invalidtime;
    public String paytime;
    public String bankname;
    public String bankcard;
    public String bankopen;
    public String alipay;
    public String applyrealname;
    public String isbillcredit;
    public String remark;
    public String price;
    public String money;
    public String passordernum;
    public String passrealpricerate;
    public String passcreditnum;
    public String passcreditmoney;
    public String passorderprice;
    public String passrealprice;
    public String passorderids;
    public String refusetime;
    public String statusstr;
    public model_zmerch_category_checkout_list() {
        logutill.logaction("actdata",getClass());
    }
}

/*
 * Serializable bundle for a payment step that carries both signing results, a
 * payactinterface.payaction value, the order id and the model_orderinfo details; construction
 * calls logutill.logaction.
 */
package com.melvomex.tpshop.aaaaglobal.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zgotopay  implements Serializable {
    public model_signdata_wechat signinfo_wechat;
    public model_signdata_alipay paysign_alipay;

    public payactinterface.payaction myaction;
    public String orderid;
    public model_orderinfo model_orderinfo;

    public model_zgotopay(){logutill.logaction("actdata",getClass());}
}

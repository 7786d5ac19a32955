/*
 * Serializable pair of signing results, paysign_wechat and paysign_alipay; the constructor calls
 * logutill.logaction.
 */
package com.melvomex.tpshop.aaaaglobal.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class payinfosx implements Serializable {

    public model_signdata_wechat paysign_wechat;
    public  model_signdata_alipay paysign_alipay;
    public payinfosx(){logutill.logaction("actdata",getClass());}
}

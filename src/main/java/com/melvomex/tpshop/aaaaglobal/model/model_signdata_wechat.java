/*
 * Serializable signing result holding a success flag, an error message and a nested
 * model_paysignstring_mydata payload; construction calls logutill.logaction with "actdata" and the
 * class.
 */
package com.melvomex.tpshop.aaaaglobal.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_signdata_wechat implements Serializable {

	public boolean success;
    public String wechat_errormessage;
	public model_paysignstring_mydata payinfoandroid;

    public model_signdata_wechat(){logutill.logaction("actdata",getClass());}
}

/*
 * Serializable signing result: a success flag, an error message and a signed payment string.
 */
package com.melvomex.tpshop.aaaaglobal.model;

import java.io.Serializable;

public class model_signdata_alipay implements Serializable {


	public boolean success;
    public String alipay_errormessage;
	public String payinfoandroidalipay;
}

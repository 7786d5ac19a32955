/*
 * Serializable set of string fields for a payment signing request, including prepay id, nonce,
 * timestamp and signature.
 */
package com.melvomex.tpshop.aaaaglobal.model;

import java.io.Serializable;

public class model_paysignstring_mydata implements Serializable {
	public String appid;
	public String partnerid;
	public String prepayid;
	public String packagevalue;
	public String noncestr;
	public String timestamp;
	public String paySign;
}

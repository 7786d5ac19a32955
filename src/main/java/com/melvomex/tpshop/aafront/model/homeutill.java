/*
 * Serializable holder for one public id string; its constructor passes actdata and the runtime
 * class to logutill.logaction.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class homeutill implements Serializable{

	public homeutill (){
		logutill.logaction("actdata", this.getClass());
	}

	public String id;
}

/*
 * Serializable update-check result with a numeric version and a version name, a download path,
 * message texts, a stuats string and a needupdate flag; construction calls logutill.logaction.
 */
package com.melvomex.tpshop.aaaaglobal.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_update implements Serializable {
	public int version;
	public String msg;
	public String downloadpath;
	public String versionname;
	public String stuats;
	public boolean needupdate;
	public String versionupdatecontent;
	public String tip;

    public model_update(){logutill.logaction("actdata",getClass());}
}

/*
 * Merchant profile covering ids and names, group and sale category, location, contact details,
 * account and login fields, application and join times, rates, tags, settings, form data, edit and
 * import rights, and two lists of related image strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class profiledata implements Serializable {
    public String id;
    public String uniacid;
    public String merchno;
    public String merchname;
    public String groupid;
    public String salecate;
    public String maxgoods;
    /**
     * Coordinates are kept as text, so parse both before any distance or map use.
     */
    public String lng;
    public String lat;
    public String desc;
    public String status;
    public String address;
    public String tel;
    public String mobile;
    public String openid;
    public String globaluid;
    public String globalopenid;
    public String regid;
    public String upass;
    public String logo;
    public String uname;
    public String applytime;
    public String accountid;
    public String accounttime;
    public String accounttotal;
    public String realname;
    public String remark;
    public String isrecommand;
    public String iscredit;
    public String iscreditmoney;
    /**
     * The only int here, so it reads 0 when not set while the other fields stay null.
     */
    public int cateid;
    public String payrate;
    public String payopenid;
    public String myemaill;
    public String creditrate;
    public String mytags;
    public String jointime;
    public String pluginset;
    public String sets;
    public String denyreason;
    public String diyformfields;
    public String diyformdata;
    public String can_edit;
    public String can_import;
    public String relativeopenid;
    public List<String> relativeimg01;
    public List<String> relativeimg02;
    public String relativeregion;

    public profiledata() {
        logutill.logaction("actdata", getClass());
    }
}

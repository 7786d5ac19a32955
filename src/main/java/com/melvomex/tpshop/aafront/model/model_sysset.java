/*
 * Shop configuration: logo, name, description, close and trade flags, auth and sold-out icon
 * settings, plus a nested share object and a texts object.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

//配置相关设置
public class model_sysset implements Serializable {
    public String shoplogo;
    public String shopname;
    public String description;
    public String isclose;
    public String trade;
    public String force_auth;
    public String saleout_icon;
    public model_sysset_share share;
    public model_sysset_text texts;

    public model_sysset() {
        logutill.logaction("actdata", getClass());
    }
}

/*
 * Holds one merchant user record as public String fields, so id, status, isfounder, roleid and
 * lastvisit all travel as text that callers must parse, and each field stays null until set.
 * Construction only passes the runtime class to logutill.logaction under the tag "actdata".
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

/**
 * o_merch_user
 * */
public class model_zmerch_user implements Serializable {

    public String id;

    public String uniacid;

    public String merchid;

    public String username;

    public String perms;

    public String status;

    public String roleid;

    public String isfounder;

    public String lastvisit;

    public String lastip;

    public String openid;

    public String nickname;

    public String globalopenid;

    public String globaluid;

    //商家小程序中mymanager状态access_token
    public String mymanageraccesstoken;

    public model_zmerch_user(){
        logutill.logaction("actdata",getClass());
    }
}

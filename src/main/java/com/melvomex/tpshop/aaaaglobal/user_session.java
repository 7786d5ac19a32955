/*
 * Plain serializable holder for one member's record. Every field is a public String with no logic
 * or validation, and each starts null until something assigns it.
 */
package com.melvomex.tpshop.aaaaglobal;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or renaming a field changes it, and data serialized with the old shape will then fail to
 * deserialize.
 */
public class user_session implements Serializable {

    /**
     * All values are kept as text, including ones that look numeric such as credit2 and maxcredit.
     * Callers must parse them before comparing or doing arithmetic, and must handle null.
     */
    public  String  agentid;
    public  String  fixagentid;
    public  String  diycommissionid;
    public  String  datavalue;
    public  String  diycommissionfields;
    public  String  diycommissiondata;
    public  String  diycommissiondataid;
    /**
     * Like every other field, this is part of the serialized form, so anything that serializes
     * this object writes this value too.
     */
    public  String  myfrontaccesstoken;
    public  String  credit2;
    public  String  maxcredit;



    public    String    id;
    public    String    uid;
    public    String    uniacid;
    /**
     * salt, mobile and the ID-number fields further down are likewise written out whenever the
     * object is serialized.
     */
    public    String    salt;
    public    String    groupid;
    public    String    credit1;
    public    String    creditsharepoint;
    public    String    level;
    /**
     * createtime and the other time fields are plain strings; any conversion to a date is left to
     * whoever reads them.
     */
    public    String    createtime;
    public    String    username;
    public    String    nickname;
    public    String    avatar;
    public    String    gender;
    public    String    birthyear;
    public    String    province;
    public    String    city;
    public    String    area;

    public    String    status;
    public    String    realname;
    public    String    mobile;
    public    String    isauthor;
    public    String    authorid;
    public    String    authorlevel;
    public    String    authornotupgrade;
    public    String    authortime;
    public    String    authorblack;
    public    String    authorstatus;
    public    String    comefrom;
    public    String    agentlevel;
    public    String    agentnotupgrade;

    public    String    childtime;
    public    String    agenttime;
    public    String    applyagenttime;
    public    String    isagent;
    public    String    agentblack;
    public    String    inviter;
    public    String    content;
    public    String    ispartner;
    public    String    partnerstatus;
    public    String    partnerblack;
    public    String    diymemberid;
    public    String    diymemberdataid;
    public    String    diymemberfields;
    public    String    partnertime;
    public    String    diymemberdata;
    public    String    partnernotupgrade;
    public    String    partnerlevel;

    public    String    diymaxcredit;
    public    String    diyauthorid;
    public    String    carrier_mobile;
    public    String    avatar_wechat;
    public    String    nickname_wechat;
    public    String    diyauthorfields;
    public    String    weixin;
    public    String    diyauthordata;
    public    String    membercardid;
    public    String    membercardcode;
    public    String    membercardactive;
    public    String    idcardnumber;
    public    String    idnumber;

    public    String    birthmonth;
    public    String    birthday;
    public    String    offlinelevel;
    public    String    commission_total;
    public    String    aagentnotupgrade;
    public    String    diyaagentid;
    public    String    diyaagentdata;
    public    String    aagenttime;
    public    String    diyaagentfields;
    public    String    aagenttype;
    public    String    isaagent;
    public    String    aagentblack;
    public    String    aagentcitys;

    public    String    aagentstatus;
    public    String    hasnewcoupon;
    public    String    aagentprovinces;
    public    String    aagentareas;
    public    String    aagentlevel;
    public    String    mobileuser;
    public    String    updateaddress;
    public    String    endtime2;
    public    String    wxcardupdatetime;
    public    String    clickcount;
    public    String    membershipnumber;
    public    String    isnamecardgoody;
    public    String    noticeset;

    public    String    realusername;

    public    String    mobileverify;

    public    String    isblack;

    public    String    openid;

    public    String    diyheadsfields;
    public    String    diyheadsid;
    public    String    diyglobonusfields;
    public    String    diyglobonusdata;
    public    String    diyglobonusid;
    public    String    diyheadsdata;
    /**
     * Separate openid fields sit alongside the plain openid; none is derived from another here.
     */
    public    String    openid_wx;
    public    String    openid_qq;
    public    String    openid_wa;

    public    String    headsstatus;
    public    String    headsid;
    public    String    agentselectgoods;
    public    String    headstime;
    public    String    isheads;


}

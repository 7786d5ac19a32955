/*
 * Holds one member record for the merchant order list as public String fields, with no accessors
 * or validation. The constructor passes logutill.logaction a fixed tag and the object's runtime
 * class, so a subclass instance reports the subclass rather than this class. Implementing
 * Serializable without a serialVersionUID ties any stored form to the exact field list, so
 * changing the fields breaks reading older streams.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

/**
 * No field is transient, so default Java serialization writes every field, pwd and salt among
 * them, into the stream.
 */
public class model_zmerchant_fragement_order_list_member implements Serializable {
    public String id;
    public String uniacid;
    public String uid;
    public String openid;
    public String nickname;
    public String headsid;
    public String headstime;
    public String headsstatus;
    public String agenttime;
    public String datavalue;
    public String childtime;
    public String realname;
    public String mobile;
    public String avatar;
    public String province;
    public String city;
    public String area;
    public String mobileverify;
    public String gender;
    /**
     * birthyear, birthmonth and birthday are three separate Strings. Building a date means parsing
     * and combining all three, and a null in any of them has to be handled first.
     */
    public String birthyear;
    public String birthmonth;
    public String birthday;
    public String content;
    public String level;
    public String groupid;
    public String agentlevel;
    public String inviter;
    public String createtime;
    public String status;
    public String isagent;
    public String isheads;
    public String isaagent;
    public String applyagenttime;
    public String agentblack;
    public String diymemberdata;
    public String diymemberfields;
    public String diymemberid;
    public String diycommissiondata;
    public String diycommissionfields;
    public String diycommissionid;
    public String diyaagentdata;
    public String diyaagentfields;
    public String diyaagentid;
    public String diyheadsdata;
    public String diyheadsfields;
    public String diyheadsid;
    public String diycommissiondataid;
    public String commission_total;
    /**
     * credit1 and credit2 are Strings, so sums need parsing. For example, new
     * BigDecimal("1.50").add(new BigDecimal("2")) gives 3.50 exactly, where double arithmetic can
     * drift.
     */
    public String credit1;
    public String credit2;
    public String fixagentid;
    public String aagentlevel;
    public String aagentstatus;
    public String aagenttime;
    public String aagentareas;
    public String aagentprovinces;
    public String aagentcitys;
    public String aagentblack;
    public String partnerlevel;
    public String partnerstatus;
    public String partnertime;
    public String partnerblack;
    public String isauthor;
    public String isblack;
    public String ispartner;
    public String authorid;
    public String authorlevel;
    public String authorstatus;
    public String authortime;
    public String authorblack;
    public String authornotupgrade;
    public String agentnotupgrade;
    public String agentselectgoods;
    public String diyauthordata;
    public String diyauthorfields;
    public String diyauthorid;
    public String creditsharepoint;
    public String offlinelevel;
    public String diyglobonusdata;
    public String diyglobonusfields;
    public String diyglobonusid;
    public String updateaddress;
    public String mobileuser;
    public String membershipnumber;
    public String maxcredit;
    public String wxcardupdatetime;
    public String avatar_wechat;
    public String nickname_wechat;
    public String diymaxcredit;
    public String openid_wx;
    public String openid_wa;
    public String openid_qq;
    public String noticeset;
    public String carrier_mobile;
    public String weixin;
    public String idcardnumber;
    public String hasnewcoupon;
    public String isnamecardgoody;
    public String membercardcode;
    public String membercardid;
    public String membercardactive;
    public String salt;
    public String pwd;
    public String username;
    public String idnumber;
    public String endtime2;
    public String realusername;
    public String comefrom;
    public String clickcount;
    public String aagentnotupgrade;
    public String aagenttype;
    public String agentid;
    public String diymemberdataid;
    public String partnernotupgrade;


    /**
     * Java deserialization does not run this constructor. It calls only the no-argument
     * constructor of the first non-Serializable superclass, here Object. Records restored from a
     * stream therefore skip the log call, while ones built with new or by reflection through this
     * constructor make it.
     */
    public model_zmerchant_fragement_order_list_member() {
        logutill.logaction("actdata", this.getClass());
    }


}

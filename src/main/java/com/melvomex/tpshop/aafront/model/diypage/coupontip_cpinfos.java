/*
 * Holds one coupon's settings as public String fields and has no behaviour of its own; numeric,
 * date and flag values all arrive as text, so users must parse and null-check them before use.
 */
package com.melvomex.tpshop.aafront.model.diypage;

/**
 * Has no constructor, so creation is not logged.
 */
public class coupontip_cpinfos implements java.io.Serializable
{
    /**
     * Every field is a String and starts null; the class neither validates nor converts any of
     * them.
     */
    public String id;
    public String displayorder;//排序
    public String timelimit;//有效期限
    public String timestart;//开始时间
    public String timeend;//结束时间
    public String backtype;//返利类型

    /**
     * deduct, discount, backmoney, backcredit and backredpack are separate fields, and the class
     * does not link them to backtype, so keeping them consistent is up to the code that fills
     * them.
     */
    public String deduct;//抵扣
    public String discount;//折扣
    public String backmoney;//余额
    public String backcredit;//积分
    public String backredpack;//红包
    public String getmax;
    public String coupontype;
    public String backwhen;
    public String abc;
    public String quickget;
    public String islimitlevel;
    /**
     * The limit...levels fields are single Strings, not lists, so any multiple values must be
     * encoded and decoded by their users.
     */
    public String limitmemberlevels;
    public String limitagentlevels;
    public String limitpartnerlevels;
    public String limitaagentlevels;
    public String limitdiscounttype;
    public String pwdopen;
    public String pwdurl;
    public String pwdfull;
    public String pwdtimes;
    public String pwdfail;
    public String pwdown;
    public String pwdwords;
    public String pwdsuc;
    public String pwdstatus;
    public String pwdkey;
    public String respurl;
    public String resptitle;
    public String respdesc;
    public String respthumb;
    public String templateid;
    public String credit;
    public String money;
    public String usecredit2;
    public String couponname;
    public String thumb;
    public String desc;
    public String total;
    public String descnoset;
    public String status;
    public String timedays;
    public String tagtitle;
    public String bgcolor;
    public String titlecolor;
    public String limitgoodtype;
    public String limitgoodcateids;
    public String limitgoodids;
    public String isfriendcoupon;
    public String gettype;
    /**
     * t1, t2, abc and did have no meaning that this class defines; they are stored exactly as
     * given.
     */
    public String t1;
    public String t2;
    public String enough;
    public String merchid;
    public String limitgoodcatetype;
    public String usetype;
    public String timelimittext;
    public String remark;
    public String uniacid;
    public String catid;
    public String did;
    public String settitlecolor;
    public String returntype;
    public String enoughtext;
    public String url_limit;
    public String pwdask;
    public String pwdexit;
    public String pwdexitstr;
    public String pwdkey2;
}

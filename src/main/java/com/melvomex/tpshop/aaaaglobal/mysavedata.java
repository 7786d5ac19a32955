/*
 * Persists the front user, the merchant user and loose settings in one private SharedPreferences
 * file named myshop, whose handle is kept in a static field after the first lookup. Every method
 * goes through getShared, so all callers share that one handle. loadUser and saveUser map each
 * user_session field to a key spelled like the field. The merchant pair uses the same field names
 * behind an mm_ prefix, so both accounts live side by side in one file. The clear methods write
 * marker values rather than removing keys, and the loaders read absent keys back as empty strings,
 * or as "-1" for ids.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.melvomex.tpshop.aazmerchant.model.model_zmerch_user;

public class mysavedata {
    /**
     * Cached preferences handle used by every method below; it is null until the first getShared
     * call and nothing here sets it back.
     */
    static SharedPreferences mShare;

    /**
     * Opens the myshop file with the Context of the first call and returns that cached handle on
     * all later calls, whatever Context they pass.
     */
    public static SharedPreferences getShared(Context mContext) {
        if (mShare == null) {
            // MODE_PRIVATE makes the file readable only by this app.
            mShare = mContext.getSharedPreferences("myshop", Context.MODE_PRIVATE);
        }
        return mShare;
    }

    public static String getString(Context mContext, String key) {
        SharedPreferences mShare = getShared(mContext);
        // An absent key yields an empty string, so a caller cannot tell a missing key from one
        // saved as empty.
        return mShare.getString(key, "");
    }

    public static boolean getValue(Context mContext, String key, boolean defValue) {
        SharedPreferences mShare = getShared(mContext);
        // SharedPreferences throws ClassCastException when the key holds another type, such as a
        // value written by the String overload of putValue.
        return mShare.getBoolean(key, defValue);
    }

    /**
     * Behaves as the three-argument form with false as the default.
     */
    public static boolean getValue(Context mContext, String key) {
        SharedPreferences mShare = getShared(mContext);
        return mShare.getBoolean(key, false);
    }

    public static void putValue(Context mContext, String key, String value) {
        SharedPreferences mShare = getShared(mContext);
        Editor editor = mShare.edit();
        editor.putString(key, value);
        // commit writes the change to disk on the calling thread before returning.
        editor.commit();
    }

    // 用户数据
    public static user_session loadUser(Context mContext) {
        // Builds a fresh session on each call, so edits to the returned object persist only once
        // they are passed to saveUser.
        user_session mUser = new user_session();


        // Only id defaults to "-1"; every other field defaults to an empty string. A device that
        // never saved a user and one after clear_user_front therefore both report id "-1".
        mUser.id = getShared(mContext).getString("id", "-1");
        // Each line reads the key spelled like the field it fills and saveUser writes the same
        // spelling; renaming a key on one side only makes that value read back as its default.
        mUser.uniacid = getShared(mContext).getString("uniacid", "");
        mUser.uid = getShared(mContext).getString("uid", "");
        mUser.groupid = getShared(mContext).getString("groupid", "");
        mUser.level = getShared(mContext).getString("level", "");
        mUser.agentid = getShared(mContext).getString("agentid", "");
        mUser.openid = getShared(mContext).getString("openid", "");
        mUser.realname = getShared(mContext).getString("realname", "");
        mUser.mobile = getShared(mContext).getString("mobile", "");
        mUser.weixin = getShared(mContext).getString("weixin", "");
        mUser.content = getShared(mContext).getString("content", "");
        mUser.createtime = getShared(mContext).getString("createtime", "");
        mUser.agenttime = getShared(mContext).getString("agenttime", "");
        mUser.status = getShared(mContext).getString("status", "");
        mUser.isagent = getShared(mContext).getString("isagent", "");
        mUser.clickcount = getShared(mContext).getString("clickcount", "");
        mUser.agentlevel = getShared(mContext).getString("agentlevel", "");
        mUser.noticeset = getShared(mContext).getString("noticeset", "");
        mUser.nickname = getShared(mContext).getString("nickname", "");
        mUser.nickname_wechat = getShared(mContext).getString("nickname_wechat", "");
        mUser.credit1 = getShared(mContext).getString("credit1", "");
        mUser.credit2 = getShared(mContext).getString("credit2", "");
        mUser.diymaxcredit = getShared(mContext).getString("diymaxcredit", "");
        mUser.maxcredit = getShared(mContext).getString("maxcredit", "");
        mUser.birthyear = getShared(mContext).getString("birthyear", "");
        mUser.birthmonth = getShared(mContext).getString("birthmonth", "");
        mUser.birthday = getShared(mContext).getString("birthday", "");
        mUser.gender = getShared(mContext).getString("gender", "");
        mUser.avatar = getShared(mContext).getString("avatar", "");
        mUser.avatar_wechat = getShared(mContext).getString("avatar_wechat", "");
        mUser.province = getShared(mContext).getString("province", "");
        mUser.city = getShared(mContext).getString("city", "");
        mUser.area = getShared(mContext).getString("area", "");
        mUser.childtime = getShared(mContext).getString("childtime", "");
        mUser.agentnotupgrade = getShared(mContext).getString("agentnotupgrade", "");
        mUser.inviter = getShared(mContext).getString("inviter", "");
        mUser.agentselectgoods = getShared(mContext).getString("agentselectgoods", "");
        mUser.agentblack = getShared(mContext).getString("agentblack", "");
        mUser.username = getShared(mContext).getString("username", "");
        mUser.fixagentid = getShared(mContext).getString("fixagentid", "");
        mUser.diymemberid = getShared(mContext).getString("diymemberid", "");
        mUser.diymemberdataid = getShared(mContext).getString("diymemberdataid", "");
        mUser.diymemberdata = getShared(mContext).getString("diymemberdata", "");
        mUser.diycommissionid = getShared(mContext).getString("diycommissionid", "");
        mUser.diycommissiondataid = getShared(mContext).getString("diycommissiondataid", "");
        mUser.diycommissiondata = getShared(mContext).getString("diycommissiondata", "");
        mUser.isblack = getShared(mContext).getString("isblack", "");
        mUser.diymemberfields = getShared(mContext).getString("diymemberfields", "");
        mUser.diycommissionfields = getShared(mContext).getString("diycommissionfields", "");
        mUser.commission_total = getShared(mContext).getString("commission_total", "");
        mUser.endtime2 = getShared(mContext).getString("endtime2", "");
        mUser.ispartner = getShared(mContext).getString("ispartner", "");
        mUser.partnertime = getShared(mContext).getString("partnertime", "");
        mUser.partnerstatus = getShared(mContext).getString("partnerstatus", "");
        mUser.partnerblack = getShared(mContext).getString("partnerblack", "");
        mUser.partnerlevel = getShared(mContext).getString("partnerlevel", "");
        mUser.partnernotupgrade = getShared(mContext).getString("partnernotupgrade", "");
        mUser.diyglobonusid = getShared(mContext).getString("diyglobonusid", "");
        mUser.diyglobonusdata = getShared(mContext).getString("diyglobonusdata", "");
        mUser.diyglobonusfields = getShared(mContext).getString("diyglobonusfields", "");
        mUser.isaagent = getShared(mContext).getString("isaagent", "");
        mUser.aagentlevel = getShared(mContext).getString("aagentlevel", "");
        mUser.aagenttime = getShared(mContext).getString("aagenttime", "");
        mUser.aagentstatus = getShared(mContext).getString("aagentstatus", "");
        mUser.aagentblack = getShared(mContext).getString("aagentblack", "");
        mUser.aagentnotupgrade = getShared(mContext).getString("aagentnotupgrade", "");
        mUser.diyaagentid = getShared(mContext).getString("diyaagentid", "");
        mUser.diyaagentdata = getShared(mContext).getString("diyaagentdata", "");
        mUser.diyaagentfields = getShared(mContext).getString("diyaagentfields", "");
        mUser.aagenttype = getShared(mContext).getString("aagenttype", "");
        mUser.aagentprovinces = getShared(mContext).getString("aagentprovinces", "");
        mUser.aagentcitys = getShared(mContext).getString("aagentcitys", "");
        mUser.aagentareas = getShared(mContext).getString("aagentareas", "");
        mUser.salt = getShared(mContext).getString("salt", "");
        mUser.mobileverify = getShared(mContext).getString("mobileverify", "");
        mUser.mobileuser = getShared(mContext).getString("mobileuser", "");
        mUser.carrier_mobile = getShared(mContext).getString("carrier_mobile", "");
        mUser.isauthor = getShared(mContext).getString("isauthor", "");
        mUser.authortime = getShared(mContext).getString("authortime", "");
        mUser.authorstatus = getShared(mContext).getString("authorstatus", "");
        mUser.authorblack = getShared(mContext).getString("authorblack", "");
        mUser.authorlevel = getShared(mContext).getString("authorlevel", "");
        mUser.authornotupgrade = getShared(mContext).getString("authornotupgrade", "");
        mUser.diyauthorid = getShared(mContext).getString("diyauthorid", "");
        mUser.diyauthordata = getShared(mContext).getString("diyauthordata", "");
        mUser.diyauthorfields = getShared(mContext).getString("diyauthorfields", "");
        mUser.authorid = getShared(mContext).getString("authorid", "");
        mUser.comefrom = getShared(mContext).getString("comefrom", "");
        mUser.openid_qq = getShared(mContext).getString("openid_qq", "");
        mUser.openid_wx = getShared(mContext).getString("openid_wx", "");
        mUser.datavalue = getShared(mContext).getString("datavalue", "");
        mUser.openid_wa = getShared(mContext).getString("openid_wa", "");
        mUser.updateaddress = getShared(mContext).getString("updateaddress", "");
        mUser.membercardid = getShared(mContext).getString("membercardid", "");
        mUser.membercardcode = getShared(mContext).getString("membercardcode", "");
        mUser.membershipnumber = getShared(mContext).getString("membershipnumber", "");
        mUser.membercardactive = getShared(mContext).getString("membercardactive", "");
        mUser.idnumber = getShared(mContext).getString("idnumber", "");
        mUser.wxcardupdatetime = getShared(mContext).getString("wxcardupdatetime", "");
        mUser.hasnewcoupon = getShared(mContext).getString("hasnewcoupon", "");
        mUser.isheads = getShared(mContext).getString("isheads", "");
        mUser.headsstatus = getShared(mContext).getString("headsstatus", "");
        mUser.headstime = getShared(mContext).getString("headstime", "");
        mUser.headsid = getShared(mContext).getString("headsid", "");
        mUser.diyheadsid = getShared(mContext).getString("diyheadsid", "");
        mUser.diyheadsdata = getShared(mContext).getString("diyheadsdata", "");
        mUser.diyheadsfields = getShared(mContext).getString("diyheadsfields", "");
        mUser.applyagenttime = getShared(mContext).getString("applyagenttime", "");
        mUser.creditsharepoint = getShared(mContext).getString("creditsharepoint", "");
        mUser.offlinelevel = getShared(mContext).getString("offlinelevel", "");
        mUser.realusername = getShared(mContext).getString("realusername", "");
        mUser.idcardnumber = getShared(mContext).getString("idcardnumber", "");
        mUser.isnamecardgoody = getShared(mContext).getString("isnamecardgoody", "");

        // clear_user_front empties this key together with resetting the id, so a cleared user
        // reads back with an empty token.
        mUser.myfrontaccesstoken = getShared(mContext).getString("myfrontaccesstoken", "");


        return mUser;
    }

    /**
     * Writes every session field under its own key and applies them all in one commit, so readers
     * see either the old session or the new one.
     */
    public static void saveUser(Context mContext, user_session session) {
        Editor editor = getShared(mContext).edit();

        // putString with a null value acts as remove. A null field therefore deletes its key and
        // the next loadUser returns the default: a null id reads back as "-1" and a null mobile as
        // an empty string.
        editor.putString("id", session.id);
        editor.putString("uniacid", session.uniacid);
        editor.putString("uid", session.uid);
        editor.putString("groupid", session.groupid);
        editor.putString("level", session.level);
        editor.putString("agentid", session.agentid);
        editor.putString("openid", session.openid);
        editor.putString("realname", session.realname);
        editor.putString("mobile", session.mobile);
        editor.putString("weixin", session.weixin);
        editor.putString("content", session.content);
        editor.putString("createtime", session.createtime);
        editor.putString("agenttime", session.agenttime);
        editor.putString("status", session.status);
        editor.putString("isagent", session.isagent);
        editor.putString("clickcount", session.clickcount);
        editor.putString("agentlevel", session.agentlevel);
        editor.putString("noticeset", session.noticeset);
        editor.putString("nickname", session.nickname);
        editor.putString("nickname_wechat", session.nickname_wechat);
        editor.putString("credit1", session.credit1);
        editor.putString("credit2", session.credit2);
        editor.putString("diymaxcredit", session.diymaxcredit);
        editor.putString("maxcredit", session.maxcredit);
        editor.putString("birthyear", session.birthyear);
        editor.putString("birthmonth", session.birthmonth);
        editor.putString("birthday", session.birthday);
        editor.putString("gender", session.gender);
        editor.putString("avatar", session.avatar);
        editor.putString("avatar_wechat", session.avatar_wechat);
        editor.putString("province", session.province);
        editor.putString("city", session.city);
        editor.putString("area", session.area);
        editor.putString("childtime", session.childtime);
        editor.putString("agentnotupgrade", session.agentnotupgrade);
        editor.putString("inviter", session.inviter);
        editor.putString("agentselectgoods", session.agentselectgoods);
        editor.putString("agentblack", session.agentblack);
        editor.putString("username", session.username);
        editor.putString("fixagentid", session.fixagentid);
        editor.putString("diymemberid", session.diymemberid);
        editor.putString("diymemberdataid", session.diymemberdataid);
        editor.putString("diymemberdata", session.diymemberdata);
        editor.putString("diycommissionid", session.diycommissionid);
        editor.putString("diycommissiondataid", session.diycommissiondataid);
        editor.putString("diycommissiondata", session.diycommissiondata);
        editor.putString("isblack", session.isblack);
        editor.putString("diymemberfields", session.diymemberfields);
        editor.putString("diycommissionfields", session.diycommissionfields);
        editor.putString("commission_total", session.commission_total);
        editor.putString("endtime2", session.endtime2);
        editor.putString("ispartner", session.ispartner);
        editor.putString("partnertime", session.partnertime);
        editor.putString("partnerstatus", session.partnerstatus);
        editor.putString("partnerblack", session.partnerblack);
        editor.putString("partnerlevel", session.partnerlevel);
        editor.putString("partnernotupgrade", session.partnernotupgrade);
        editor.putString("diyglobonusid", session.diyglobonusid);
        editor.putString("diyglobonusdata", session.diyglobonusdata);
        editor.putString("diyglobonusfields", session.diyglobonusfields);
        editor.putString("isaagent", session.isaagent);
        editor.putString("aagentlevel", session.aagentlevel);
        editor.putString("aagenttime", session.aagenttime);
        editor.putString("aagentstatus", session.aagentstatus);
        editor.putString("aagentblack", session.aagentblack);
        editor.putString("aagentnotupgrade", session.aagentnotupgrade);
        editor.putString("diyaagentid", session.diyaagentid);
        editor.putString("diyaagentdata", session.diyaagentdata);
        editor.putString("diyaagentfields", session.diyaagentfields);
        editor.putString("aagenttype", session.aagenttype);
        editor.putString("aagentprovinces", session.aagentprovinces);
        editor.putString("aagentcitys", session.aagentcitys);
        editor.putString("aagentareas", session.aagentareas);
        editor.putString("salt", session.salt);
        editor.putString("mobileverify", session.mobileverify);
        editor.putString("mobileuser", session.mobileuser);
        editor.putString("carrier_mobile", session.carrier_mobile);
        editor.putString("isauthor", session.isauthor);
        editor.putString("authortime", session.authortime);
        editor.putString("authorstatus", session.authorstatus);
        editor.putString("authorblack", session.authorblack);
        editor.putString("authorlevel", session.authorlevel);
        editor.putString("authornotupgrade", session.authornotupgrade);
        editor.putString("diyauthorid", session.diyauthorid);
        editor.putString("diyauthordata", session.diyauthordata);
        editor.putString("diyauthorfields", session.diyauthorfields);
        editor.putString("authorid", session.authorid);
        editor.putString("comefrom", session.comefrom);
        editor.putString("openid_qq", session.openid_qq);
        editor.putString("openid_wx", session.openid_wx);
        editor.putString("datavalue", session.datavalue);
        editor.putString("openid_wa", session.openid_wa);
        editor.putString("updateaddress", session.updateaddress);
        editor.putString("membercardid", session.membercardid);
        editor.putString("membercardcode", session.membercardcode);
        editor.putString("membershipnumber", session.membershipnumber);
        editor.putString("membercardactive", session.membercardactive);
        editor.putString("idnumber", session.idnumber);
        editor.putString("wxcardupdatetime", session.wxcardupdatetime);
        editor.putString("hasnewcoupon", session.hasnewcoupon);
        editor.putString("isheads", session.isheads);
        editor.putString("headsstatus", session.headsstatus);
        editor.putString("headstime", session.headstime);
        editor.putString("headsid", session.headsid);
        editor.putString("diyheadsid", session.diyheadsid);
        editor.putString("diyheadsdata", session.diyheadsdata);
        editor.putString("diyheadsfields", session.diyheadsfields);
        editor.putString("applyagenttime", session.applyagenttime);
        editor.putString("creditsharepoint", session.creditsharepoint);
        editor.putString("offlinelevel", session.offlinelevel);
        editor.putString("realusername", session.realusername);
        editor.putString("idcardnumber", session.idcardnumber);
        editor.putString("isnamecardgoody", session.isnamecardgoody);
        editor.putString("myfrontaccesstoken", session.myfrontaccesstoken);


        // Keys this method does not list keep their values, including every mm_ merchant key and
        // anything written through putValue.
        editor.commit();
    }

    /**
     * Logs the front user out by setting id to the "-1" marker and emptying the access token. The
     * other profile keys written by saveUser keep their values, so loadUser still returns them
     * next to the reset id.
     */
    public static void clear_user_front(Context mContext) {
        Editor editor = getShared(mContext).edit();

        editor.putString("id", "-1");
        editor.putString("myfrontaccesstoken", "");

        // mymobile and myopenid are keys separate from mobile and openid, and loadUser does not
        // read them. Setting them to "-1" leaves the mobile and openid that loadUser returns
        // unchanged.
        editor.putString("mymobile", "-1");
        editor.putString("myopenid", "-1");


        // A single commit applies the id and token reset together.
        editor.commit();
    }

    /**
     * Logs the merchant out by writing the "-1" marker to mm_id and mm_merchid, the same values
     * loadMerchantUser uses for absent keys, and by emptying the other merchant keys, including
     * the manager access token. Front-user keys are not touched, so a front login survives a
     * merchant logout.
     */
    public static void clear_user_merch(Context mContext) {
        Editor editor = getShared(mContext).edit();

        editor.putString("mm_id", "-1");
        editor.putString("mm_merchid", "-1");
        editor.putString("mm_uniacid", "");
        editor.putString("mm_openid", "");
        editor.putString("mm_username", "");
        editor.putString("mm_nickname", "");
        editor.putString("mm_globalopenid", "");
        editor.putString("mm_globaluid", "");
        editor.putString("mm_status", "");
        editor.putString("mm_perms", "");
        editor.putString("mm_isfounder", "");
        editor.putString("mm_lastip", "");
        editor.putString("mm_roleid", "");


        editor.putString("mm_mymanageraccesstoken", "");


        editor.commit();
    }

    // 商户数据
    public static model_zmerch_user loadMerchantUser(Context mContext) {
        // Every key carries the mm_ prefix so it cannot clash with the front user's id, openid,
        // username or nickname keys in the same file.
        model_zmerch_user muser = new model_zmerch_user();


        // id and merchid default to "-1", the marker clear_user_merch writes, so a merchant never
        // saved and one just cleared read back alike on these two fields.
        muser.id = getShared(mContext).getString("mm_id", "-1");
        muser.merchid = getShared(mContext).getString("mm_merchid", "-1");
        muser.uniacid = getShared(mContext).getString("mm_uniacid", "");
        muser.openid = getShared(mContext).getString("mm_openid", "");
        muser.username = getShared(mContext).getString("mm_username", "");
        muser.nickname = getShared(mContext).getString("mm_nickname", "");
        muser.globalopenid = getShared(mContext).getString("mm_globalopenid", "");
        muser.globaluid = getShared(mContext).getString("mm_globaluid", "");
        muser.status = getShared(mContext).getString("mm_status", "");
        muser.perms = getShared(mContext).getString("mm_perms", "");
        muser.isfounder = getShared(mContext).getString("mm_isfounder", "");
        muser.lastip = getShared(mContext).getString("mm_lastip", "");
        muser.lastvisit = getShared(mContext).getString("mm_lastvisit", "");
        muser.roleid = getShared(mContext).getString("mm_roleid", "");
        // Reads back empty both before any save and after clear_user_merch.
        muser.mymanageraccesstoken = getShared(mContext).getString("mm_mymanageraccesstoken", "");


        return muser;
    }

    /**
     * Stores each field under its mm_ key in one commit. As in saveUser, a null field removes its
     * key, so it later reads back as the default, for example "-1" for a null merchid.
     */
    public static void saveUsermerchant(Context mContext, model_zmerch_user muser) {
        Editor editor = getShared(mContext).edit();


        // The order of these puts has no effect, because all of them land in the one commit below.
        editor.putString("mm_id", muser.id);
        editor.putString("mm_uniacid", muser.uniacid);
        editor.putString("mm_openid", muser.openid);
        editor.putString("mm_merchid", muser.merchid);
        editor.putString("mm_username", muser.username);
        editor.putString("mm_nickname", muser.nickname);
        editor.putString("mm_globalopenid", muser.globalopenid);
        editor.putString("mm_globaluid", muser.globaluid);
        editor.putString("mm_status", muser.status);
        editor.putString("mm_perms", muser.perms);
        editor.putString("mm_isfounder", muser.isfounder);
        editor.putString("mm_lastip", muser.lastip);
        editor.putString("mm_lastvisit", muser.lastvisit);
        editor.putString("mm_roleid", muser.roleid);


        editor.putString("mm_mymanageraccesstoken", muser.mymanageraccesstoken);


        editor.commit();
    }


    /**
     * The value is stored as an int, so it must be read back with getInt on the getShared handle.
     * getString in this class would throw ClassCastException for this key.
     */
    public static void putValue(Context mContext, String key, int value) {
        SharedPreferences mShare = getShared(mContext);
        Editor editor = mShare.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Stored as a float, so the key needs getFloat to be read back.
     */
    public static void putValue(Context mContext, String key, float value) {
        SharedPreferences mShare = getShared(mContext);
        Editor editor = mShare.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Stored as a boolean, the type both getValue methods read. Writing the same key later through
     * the String overload changes its stored type.
     */
    public static void putValue(Context mContext, String key, boolean value) {
        SharedPreferences mShare = getShared(mContext);
        Editor editor = mShare.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}

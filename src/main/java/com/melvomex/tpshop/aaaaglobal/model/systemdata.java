/*
 * Serializable holder of site-wide settings that Gson fills from the config response's mydata
 * object, with the result stored on myapplication.sysdata. Gson matches JSON keys to these public
 * fields by exact name, so renaming a field silently leaves it at its default. Most values are
 * strings even when they look numeric, which leaves parsing to callers. Several point and sign-in
 * settings exist twice, once with run-together names and once with underscore names, and each is
 * filled only from its own key.
 */
package com.melvomex.tpshop.aaaaglobal.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class systemdata implements Serializable {
    public String rendermaptype;
    public String servicephone;
    public String newcalmaxpercent;
    /**
     * Gson leaves int fields at 0 when the key is absent, while a non-numeric value makes the
     * whole parse throw, so sysdata is not replaced.
     */
    public int fronttimediff;
    public int addcarregneedcode;
    public int managertimediff;
    public int frontregneedcode;
    public int managerregneedcode;

    public String appmaplogo;

    public String sysmaplogo;
    public String sysmaptextparas;

    public String logo;
    public String name;
    public String img;

    public String catshow;
    public String catlevel;

    public String catadvimg;
    public String catadvurl;

    public String description;

    public String qq_mail;
    public String wangyi_mail;

    public String notify_certify_message;
    public String close_preview;
    public String idnamecardcer_token;

    /**
     * The only list field: it takes a JSON array of strings and stays null when the key is
     * missing.
     */
    public List<String> serviceprogress;

    public String signimg;

    public String siteurlawt;
    public String saleout;

    public String goodstotal;
    public String diycode;
    public String funbar;
    public String developmentversion;


    public String levelname;
    public String leveltype;
    public String levelurl;
    public String soundnavlogo;

    public String baiduak;
    public String baidusk;
    public String baiduregion;

    public String getpointcontinusfullmonthpoint;//每个月最后一天赠送积分
    public String getpointcontinusday;//连续签到(null关闭
    public String getpointcontinusaddpoint;//连续签到奖励积分
    public String getpointeveryday;//每天登录奖励积分（关闭null
    public String offlinepointtolevel;//积分满x分升级为y等级(null表示关闭


    public String qq_mail_token;
    public String wangyi_mail_token;

    public String loading;
    public String open_buy_givepoint_switech;//买商品送积分是否开启
    public String potintoacutalmoney;//积分可抵扣x元
    public String oneswitchtopoint;//x元换1积分
    public String getinfo;
    public String mapimagescale;//地图路线图清晰度
    public String calofflinetimeminiutes;

    public String system_mail_type;//邮件类型

    /**
     * These underscore-named keys are separate from the run-together ones above, and the backend
     * may send either set.
     */
    public String get_point_every_day;//每天获得多少积分
    public String get_point_continus_reward_point;//连续签到奖多少
    public String get_point_continu_sday;//连续签到几天
    public String get_point_continus_fullmonth_point;//每月最后一天签到奖多少
    public String get_point_continus_fullmonth_days;//设置满月天数
    public String fee_switch_to_point_give;//X元换1积分

    public String mapfonts;//map字体

    public String become_group_leader_money;//成为团长所需金额
    public String become_group_leader_with_member_level;//成为团长所需会员等级
    public String become_group_leader_with_member_point;//成为团长所需积分值

    public String potin_to_acutal_money;//X积分换1元人民币(抵用单位亦是如此)
    public String one_switch_to_point;//x元人民币换1积分
    public String offline_point_to_level;//积分满X分升级Y等级

    /**
     * Gson uses this no-arg constructor, so every parse of a config response also triggers the
     * logaction call.
     */
    public systemdata(){logutill.logaction("actdata",getClass());}

}

/*
 * Holds one order record as flat public fields, plus its item lines in goods and a
 * String-to-String addressdata map. Most values are Strings, while addressid, refundstate,
 * refundid, sendtype, isverify, paytypevalue, statusvalue, ccard and ismerch are ints, so any
 * numeric-looking text field must be parsed before it is compared or added. Construction passes
 * "actdata" and this class to logutill.logaction once, because the class extends Object directly.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or renaming any field changes it, and copies serialized earlier then fail to load with
 * InvalidClassException.
 */
public class model_zmerch_category_order_list implements Serializable {
    public String id;
    /**
     * Primitive int, so it starts at 0 and can never be null; 0 is the only value available to
     * mean unset.
     */
    public int addressid;
    public String uniacid;
    public String ordersn;
    public String ordersn_trade;
    public String ordersn2;
    public String openid;
    public String dispatchname;
    public String dispatchid;
    public String dispatchprice;
    public String oldprice;
    public String price;
    public String cash;
    public String goodsprice;

    public String discountprice;
    public String isdiscountprice;
    public String deductprice;
    public String deductcredit;
    public String deductcredit2;
    public String deductenough;
    /**
     * Like addressid, these ints start at 0 rather than null.
     */
    public int refundstate;
    public int refundid;
    public String paytype;
    public String creditadd;
    public String transid;
    public String wxapp_prepay_id;
    /**
     * status is text while statusvalue below is an int; they are plain fields with nothing linking
     * them, so code building an order by hand must set both.
     */
    public String status;

    public int sendtype;
    public String express;
    public String expresscom;
    public String expresssn;
    public String sendtime;
    public String finishtime;
    public String remarksend;
    public String remarkclose;
    public String remarksaler;
    public String remark;
    /**
     * Keys and values are both Strings; this map overlaps the address_* and a* fields below, and
     * nothing in this class keeps them in step.
     */
    public Map<String, String> addressdata;

    public String iscomment;
    public String createtime;
    public String canceltime;
    public String paytime;
    public String is_cashier;
    public String printstate;
    public String printstate2;
    public int isverify;
    public String verified;
    public String verifycode;
    public String verifytime;
    public String verifyinfo;
    public String verifyopenid;
    public String parentid;
    public String mid;
    public String deleted;
    public String refundtime;
    public String changeprice;
    public String changedispatchprice;
    public String olddispatchprice;
    public String couponid;
    /**
     * Pairs with the String paytype above, but as separate fields they are not kept in agreement.
     */
    public int paytypevalue;
    public String userdeleted;
    public String isparent;
    public String random_code;
    public String isabonus;
    public String isglobonus;
    public int statusvalue;
    public String merchshow;
    public String fetchtime;
    public String isnewstore;
    public String storeid;
    public String istrade;
    public String tradepaytype;
    public String tradepaytime;
    public String ismr;
    public String agentid;
    public String isvirtual;
    public String isvirtualsend;

    public String virtual;
    public String couponprice;
    public String couponmerchid;
    public String diyformid;
    public String diyformdata;

    /**
     * The element type is Serializable, but the list itself serializes only when its
     * implementation does, as ArrayList does.
     */
    public List<model_zmerch_category_order_list_goods> goods;
    public String merchapply;
    public String merchname;
    public String address;
    public String statuscss;
    public String css;
    public String address_province;
    public String address_city;
    public String address_area;
    public String address_address;
    public String address_send;

    public String iscycelbuy;
    public String realname;
    public String mobile;
    public String merchid;

    public String cycelbuy_predict_time;

    public String lotterydiscountprice;
    public String liveid;
    public String grprice;
    public String seckilldiscountprice;
    public String taskdiscountprice;
    public String mrealname;
    public String mmobile;
    public String aprovince;
    public String acity;
    public String aarea;
    public String aaddress;
    /**
     * ccard and ismerch are ints among String neighbours, so they default to 0 rather than null.
     */
    public int ccard;
    public String amobile;
    public String arealname;
    public String headsid;
    public String carrier;
    public String invoicename;
    public String borrowopenid;
    public String isborrow;
    public String city;
    public String area;
    public String ispackage;
    public String diyformfields;
    public int ismerch;

    public String backdiscount;
    public String backdiscountmoney;
    public String commission1;
    public String commission2;
    public String commission3;
    public String backpoint;
    public String backpointmoney;

    public String buyagainprice;
    public String sysdeleted;
    public String wxapp_allow_subscribe;
    public String virtual_str;
    public String dividend;
    public String virtual_info;
    public String virtualsend_info;

    public String apppay;
    public String betweenprice;
    public String cancelpaytime;
    public String cashtime;
    public String city_express_state;
    public String closereason;
    public String commissionmoney;
    public String contype;
    public String coupongoodprice;
    public String cycelbuy_periodic;
    public String dispatchkey;
    public String dispatchtype;
    public String dividend_applytime;
    public String dividend_checktime;
    public String dividend_content;
    public String dividend_deletetime;
    public String dividend_invalidtime;
    public String dividend_paytime;
    public String dividend_status;
    public String dowpayment;
    public String goods_str;
    public String goodscount;
    public String invoice_img;
    public String isshare;
    public String iswxappcreate;
    public String merchdeductenough;
    public String merchisdiscountprice;
    public String nickname;
    public String officcode;
    public String packageid;
    public String print_template;
    public String province;
    public String quickid;
    public String rstatus;
    public String rtype;
    public String salerid;
    public String salername;
    public String salernickname;
    public String serverprogress;
    public String servertimepost;
    public String tradestatus;
    public String useragreereceivemessage_pay;
    public String useragreereceivemessage_send;
    public String verifycodes;
    public String verifyendtime;
    public String verifystoreid;
    public String verifytype;
    public String virtualguessaddress;
    public String virtualmobile;
    public String virtualusername;
    public String willcancelmessage;
    public String willcloseverifymessage;
    public String wxcardid;
    public String wxcode;
    public String wxid;

    /**
     * Java deserialization runs only Object's no-arg constructor, so restored orders never reach
     * this logutill.logaction call.
     */
    public model_zmerch_category_order_list() {
        logutill.logaction("actdata",getClass());
    }
}

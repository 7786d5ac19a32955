/*
 * Holds one order row nested inside the weiquan opdata as a long run of public String fields, with
 * no accessors or checks. Values go in and out by direct field access. Each construction logs its
 * runtime class through logutill. Because the class is Serializable with no declared
 * serialVersionUID, any field change alters the derived identifier and breaks reading previously
 * stored instances.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerchant_fragement_order_list_weiquan_opdata_item implements Serializable {
    public String id;
    public String uniacid;
    public String merchid;
    public String openid;
    /**
     * ordersn and ordersn2 are independent fields, and assigning one never updates the other.
     */
    public String ordersn;
    public String ordersn2;
    public String transid;
    /**
     * The price and deduction fields from here on are separate text values, and nothing in this
     * class derives one from another. A goodsprice of "100" and a discountprice of "10" leave
     * price unchanged unless a caller writes it. Any arithmetic needs parsing first, which throws
     * on null or non-numeric text.
     */
    public String goodsprice;
    public String grprice;
    public String price;
    public String cash;
    public String discountprice;
    public String deductprice;
    public String deductcredit;
    public String deductcredit2;
    public String deductenough;
    public String isdiscountprice;
    /**
     * status is text, so tests need equals instead of ==. A null status must be checked before
     * calling equals on it.
     */
    public String status;
    public String paytype;
    public String remark;
    public String addressid;
    public String dispatchtype;
    public String dispatchid;
    public String dispatchprice;
    public String olddispatchprice;
    public String couponid;
    public String couponprice;
    /**
     * createtime, paytime and the other time-named fields are unparsed Strings. Comparing them
     * with compareTo only follows time order when they share one fixed-width format.
     */
    public String createtime;
    public String iscomment;
    public String isverify;
    public String deleted;
    public String isparent;
    public String paytime;
    /**
     * refundid and refundstate are plain Strings, and nothing here keeps them consistent with any
     * refund object held elsewhere in the weiquan aggregate.
     */
    public String refundid;
    public String refundstate;
    public String agentid;
    public String dispatchkey;
    public String ismerch;
    public String merchisdiscountprice;
    public String coupongoodprice;
    public String couponmerchid;
    public String creditadd;
    public String isvirtual;
    public String diyformdata;
    public String diyformfields;
    public String isborrow;
    public String borrowopenid;
    public String print_template;
    public String iscycelbuy;
    public String cycelbuy_periodic;
    public String merchshow;
    public String cycelbuy_predict_time;
    public String isnewstore;
    public String storeid;
    public String is_cashier;
    public String printstate;
    public String refundtime;
    public String changeprice;
    public String changedispatchprice;
    public String verified;
    public String verifyopenid;
    public String invoicename;
    public String expresscom;
    public String expresssn;
    public String express;
    public String finishtime;
    public String servertimepost;
    public String remarksaler;
    public String verifystoreid;
    public String verifycode;
    public String verifycodes;
    public String isvirtualsend;
    public String virtualsend_info;
    public String remarksend;
    public String closereason;
    public String betweenprice;
    public String parentid;
    public String seckilldiscountprice;
    public String virtual_str;
    public String ispackage;
    public String address;
    public String merchapply;
    public String printstate2;
    public String backdiscount;
    public String backdiscountmoney;
    public String isshare;
    public String virtual;
    public String useragreereceivemessage_send;
    public String ordersn_trade;
    public String fetchtime;
    public String canceltime;
    public String cancelpaytime;
    public String isglobonus;
    /**
     * The dividend_ fields are independent Strings. Nothing in this class enforces any ordering
     * among dividend_applytime, dividend_checktime and dividend_paytime.
     */
    public String dividend_status;
    public String dividend;
    public String dividend_applytime;
    public String dividend_checktime;
    public String dividend_paytime;
    public String dividend_invalidtime;
    public String dividend_deletetime;
    public String dividend_content;
    public String isabonus;
    public String merchdeductenough;
    public String commissionmoney;
    public String taskdiscountprice;
    public String iswxappcreate;
    public String lotterydiscountprice;
    public String wxapp_prepay_id;
    public String wxapp_allow_subscribe;
    public String sysdeleted;
    public String useragreereceivemessage_pay;
    public String contype;
    public String istrade;
    public String officcode;

    /**
     * Fields from here on are declared after a blank separator but behave exactly like those
     * above. They are public Strings starting as null, and each one adds to the shape that sets
     * the derived serialization identifier.
     */
    public String random_code;
    public String address_send;
    public String apppay;
    public String backpoint;
    public String backpointmoney;
    public String buyagainprice;
    public String carrier;
    public String cashtime;
    public String city_express_state;
    public String diyformid;
    public String dowpayment;
    public String headsid;
    public String invoice_img;
    public String ismr;
    public String liveid;
    public String oldprice;
    public String packageid;
    public String quickid;
    public String remarkclose;
    public String sendtime;
    public String sendtype;
    public String serverprogress;
    public String tradepaytime;
    public String tradepaytype;
    public String tradestatus;
    public String userdeleted;
    public String verifyendtime;
    public String verifyinfo;
    public String verifytime;
    public String verifytype;
    public String virtual_info;
    public String virtualmobile;
    public String virtualusername;
    public String willcancelmessage;
    public String willcloseverifymessage;
    public String wxcardid;
    public String wxcode;
    public String wxid;

    /**
     * Deserialization does not call this constructor, because Java runs only the no-argument
     * constructor of the first non-Serializable superclass. Restored instances therefore skip this
     * log call.
     */
    public model_zmerchant_fragement_order_list_weiquan_opdata_item() {
        logutill.logaction("actdata", this.getClass());
    }


}

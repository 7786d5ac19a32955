/*
 * Holds one order in a merchant order list as public fields, with its goods as a nested list of
 * model_zmerchant_fragement_order_list_item_goods. Amounts, status codes, times and flags are all
 * Strings. Status codes such as -1 or 1001 must be compared as the text "-1" or "1001", and money
 * must be parsed before arithmetic. paytype is the only int and reads 0 when absent. Unlike the
 * other model classes here, it declares no constructor, so the implicit one runs and no
 * logutill.logaction call is made.
 */
package com.melvomex.tpshop.aazmerchant.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order passes through Java serialization only if the class of each goods element is
 * Serializable as well; with no serialVersionUID, any field change alters the computed version.
 */
public class model_zmerchant_fragement_order_list_item implements Serializable{
    //订单编号
    public String id;
    //各种金额之和
    public String price;
    //订单金额
    public String goodsprice;
    //运费
    public String dispatchprice;
    //折扣金额
    public String discountprice;
    //积分数量
    public String deductprice;
    //积分金额
    public String deductcredit;
    //积分金额2
    public String deductcredit2;
    //营销支持金额
    public String isdiscountprice;
    //优惠券id
    public String couponid;
    //优惠券品金额
    public String couponprice;
    //改价
    public String changeprice;
    //订单号
    public String ordersn;
    //合并订单号
    public String ordersn2;
    /**
     * 订单状态 -1 取消状态 0 普通状态  1  已付款 2 已发货/待收货 3完成 4退货记录
     * //10 配送中//11 已到达     //12 已取消 9 配送失败
     * 1001 拼团中--一阶段
     * 1002 拼团成功--二阶段
     * 1003 拼团失败--三阶段
     */
    public String status;
    public String sendtype;
    /**
     * Being an int, it reads 0 when never set, so a missing pay type and an explicit 0 look the
     * same.
     */
    public int paytype;
    //0:未验证、1：已验证
    public String isverify;
    //卡密处理说明
    public String virtualsend_info;
    public String transid;
    //商品列表
    public List<model_zmerchant_fragement_order_list_item_goods> goods;
    /**
     * userdeleted, deleted and sysdeleted are three independent strings; setting one leaves the
     * others as they were.
     */
    public String userdeleted;//用户删除
    public String deleted;
    public String isvirtual;
    public String paytime;
    public String sendtime;
    public String finishtime;
    public String uniacid;
    public String openid;
    public String merchid;
    public String addressid;
    public String refundstate;
    public String refundid;
    public String createtime;
    public String iscomment;
    //是否参加插队
    public String headsid;
    public String isparent;
    //商家虚拟货币
    public String is_cashier;
    public String canceltime;
    public String isvirtualsend;
    public String address_send;
    public String expresscom;
    public String dispatchtype;
    public String dispatchid;
    public String carrier;
    public String refundtime;
    public String virtual_str;
    public String packageid;
    public String diyformfields;
    public String diyformdata;
    public String diyformid;
    public String address;
    public String express;
    public String expresssn;
    public String virtual_info;
    public String virtual;
    public String remark;
    public String remarksaler;
    public String closereason;
    public String remarksend;
    public String grprice;
    public String merchapply;
    public String isabonus;
    public String merchisdiscountprice;
    //有关拼团的信息、
    public String istrade;
    public String ismr;
    public String tradestatus;
    public String tradepaytype;
    public String ismerch;
    public String tradepaytime;
    public String deductenough;
    public String merchdeductenough;
    public String iscycelbuy;
    public String cycelbuy_periodic;
    public String cycelbuy_predict_time;
    public String fetchtime;
    public String wxapp_prepay_id;
    /**
     * coupongoodprice and couponmerchid are separate from couponprice and couponid near the top;
     * nothing here ties their values together.
     */
    public String coupongoodprice;
    public String couponmerchid;
    public String iswxappcreate;  //是否从小程序端创建
    public String ordersn_trade;
    /**
     * Kept beside dispatchprice and changedispatchprice as separate text; no code here computes
     * one from another, so each must be set by whoever fills the order.
     */
    public String olddispatchprice;//原有运费
    public String changedispatchprice;//改变运费 特性
    public String verifyinfo;//核销信息
    public String verified;
    /**
     * Stored apart from price and goodsprice; changing either of those does not update this value.
     */
    public String  oldprice;//原价
    public String dividend;//拼团会长
    /**
     * The codes are strings, so "-1" must be matched as text; a numeric comparison needs
     * Integer.parseInt first, which throws NumberFormatException on null.
     */
    public String dividend_status;//0：未审核 1已审核 -1无效
    public String dividend_checktime;//成为会长的时间
    public String dividend_applytime;//申请成为会长时间
    public String dividend_content;//会长申请拼团内容
    public String dividend_deletetime;//删除
    public String dividend_invalidtime;//无效时间
    public String wxapp_allow_subscribe;//拼团计时器ID
    public String willcloseverifymessage;
    public String willcancelmessage;
    public String borrowopenid;
    public String invoicename;
    public String commissionmoney;
    public String isnewstore;
    public String sysdeleted;
    public String random_code;
    public String quickid;
    public String isglobonus;
    public String ispackage;
    public String buyagainprice;
    public String seckilldiscountprice;
    public String lotterydiscountprice;
    public String backpoint;
    public String backpointmoney;
    public String backdiscount;
    public String backdiscountmoney;
    public String serverprogress;
    public String invoice_img;
    public String servertimepost;
    public String useragreereceivemessage_pay;
    public String useragreereceivemessage_send;
    public String officcode;
    public String betweenprice;
    public String print_template;
    public String printstate;
    public String printstate2;
    public String cashtime;
    public String cash;
    public String taskdiscountprice;
    public String apppay;
    public String agentid;
    public String cancelpaytime;
    public String city_express_state;
    public String contype;
    public String creditadd;
    public String dispatchkey;
    public String dividend_paytime;
    public String dowpayment;
    public String isborrow;
    public String isshare;
    public String liveid;
    public String merchshow;
    public String parentid;
    public String remarkclose;
    public String storeid;
    public String verifycode;
    public String verifycodes;
    public String verifyendtime;
    public String verifyopenid;
    public String verifystoreid;
    public String verifytime;
    public String verifytype;
    public String virtualmobile;
    public String virtualusername;
    public String wxcardid;
    public String wxcode;
    public String wxid;
}

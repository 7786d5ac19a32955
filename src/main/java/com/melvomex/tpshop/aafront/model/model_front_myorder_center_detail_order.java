/*
 * Serializable core of an order detail, carrying prices, timestamps, shipping, invoice,
 * virtual-goods and capability data. Most fields are Strings, including monetary amounts and
 * can-flags such as canpay and candelete. Only cancancelrefund, canrefund and verifyinfo are
 * primitive booleans, and only city_express_state, iscycelbuy, refundstate and status are ints.
 * Readers must parse string amounts before arithmetic and treat unset ints as 0 and unset booleans
 * as false.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_order implements Serializable {

    public String backdiscount;
    public String backdiscountmoney;
    public String backpoint;
    public String backpointmoney;
    public String cancancel;
    /**
     * Unlike the neighbouring can-fields, which are Strings, this is a boolean, so it is tested
     * directly rather than compared as text.
     */
    public boolean cancancelrefund;
    public String cancomment;
    public String cancomment2;
    public String cancomplete;
    public String candelete;
    public String candelete2;
    public String canpay;
    public boolean canrefund;
    public String canrestore;
    public String canverify;
    /**
     * Primitive int: an absent value reads as 0, which a reader cannot tell apart from an explicit
     * zero.
     */
    public int city_express_state;
    public String couponprice;
    public String createtime;
    public String deductcredit2;
    public String deductenough;
    public String deductprice;
    public String discountprice;
    public String dispatchprice;
    public String dispatchtype;
    public String expresscom;
    public String expresssn;
    public String finishtime;
    public String goodsprice;
    public String icon;
    public String id;
    public String invoice_img;
    public String invoicename;

    public int iscycelbuy;

    public String is_single_refund;
    public String isdiscountprice;
    public String isonlyverifygoods;
    public String ispackage;
    public String isvirtualsend;
    public String merchid;
    public String ordersn;
    public String paytime;
    public String price;
    public String ramark;
    public int refundstate;
    public String refundtext_btn;
    public String seckilldiscountprice;
    public String sendtime;
    public String serverprogress;
    public String servertimepost;
    public String showverify;
    /**
     * Int status sits beside the string statusstr; the two are separate fields and nothing here
     * keeps them consistent.
     */
    public int status;
    public String statusstr;
    public boolean verifyinfo;
    public String verifytitle;
    public String verifytype;
    public String virtual;
    public String virtual_info;
    public String virtual_str;
    public String virtualguessaddress;
    public String virtualmobile;
    public String virtualsend_info;
    public String virtualusername;
    public String refundtext;

    public model_front_myorder_center_detail_order() {
        logutill.logaction("actdata", this.getClass());
    }
}

/*
 * Serializable member profile with balances, labels, links and has- or open- switches. Every field
 * except statics is a public String, and every field is null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_data  implements Serializable {

    public String abonus_text;
    public String allcardnum;
    public String avatar;
    public String commission;
    public String commission_text;
    public String commission_url;

    public String copyright;
    public String coupon_text;
    public String couponcenter_text;
    /**
     * credit1 and credit2 are strings, so balances must be parsed before arithmetic.
     */
    public String credit1;
    public String credit2;
    public String credittext;
    public String customer;
    public String fullbacktext;
    public String hasFullback;
    /**
     * Switches such as hasabonus and hascoupon are text, not booleans, so readers compare their
     * string values, and an unset one is null.
     */
    public String hasabonus;
    public String hasbuycardnum;
    public String hascoupon;
    public String hascouponcenter;
    public String hasdividend;
    public String hasmembercard;
    public String hasorderrank;
    public String hasqa;
    public String hasrank;
    public String hassign;
    public String haveverifygoods;
    public String headsstatus;
    public String id;
    public String isblack;
    public String iscycelbuy;
    public String isheads;
    public String levelname;
    public String levelurl;
    public String logtext;
    public String mobile;
    public String moneytext;
    public String nickname;
    public String open_creditshop;
    public String open_recharge;
    public String open_withdraw;
    public String orderrank_text;
    public String phone;
    public String qa_text;
    public String rank_text;
    public String sign_text;
    public String sign_url_domain;
    public String sign_url_params;
    public String usemembercard;
    public String verifygoods;
    /**
     * Nested counters object; null until assigned, so dereferencing statics without a check throws
     * NullPointerException.
     */
    public model_member_data_static statics;
    /**
     * Not run when an instance is restored by Java deserialization, so only explicitly built
     * instances reach logutill.logaction.
     */
    public model_member_data(){
        logutill.logaction("actdata", this.getClass());
    }
}

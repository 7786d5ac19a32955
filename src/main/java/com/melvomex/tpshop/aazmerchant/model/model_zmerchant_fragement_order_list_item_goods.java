/*
 * Holds one goods record attached to a merchant order-list item as a flat set of public, mutable
 * fields. It has no methods, no declared constructor and no validation. Every field is a String
 * that starts as null, so callers must null-check and parse any value they treat as a number, flag
 * or time. The class implements Serializable without declaring a serialVersionUID, so the JVM
 * derives one from the class shape. Adding, removing or retyping any field therefore makes
 * instances serialized before the change fail to deserialize.
 */
package com.melvomex.tpshop.aazmerchant.model;

import java.io.Serializable;

/**
 * Java supplies the public no-argument constructor, so every field stays null until something
 * assigns it. Unlike the other model classes in this package, creating one makes no logutill call.
 * Fields are public and non-final, so any holder can overwrite them, and an instance shared
 * between components shows whichever assignment came last.
 */
public class model_zmerchant_fragement_order_list_item_goods implements Serializable {
    /**
     * The identifier is kept as a String, so comparing two records needs equals, because == only
     * checks whether both references point to the same object.
     */
    public String id;
    public String spec;
    public String merchid;
    public String createtime;
    public String pcate;
    public String ccate;
    public String tcate;
    public String cates;
    public String allcates;
    public String type;
    public String status;
    public String displayorder;
    public String title;
    public String shorttitle;
    public String commission_thumb;
    public String thumb;
    public String thumb_url;
    public String unit;
    public String description;
    public String content;
    public String video;
    public String goodssn;
    public String productsn;
    /**
     * Price fields from here through costprice, and minprice, maxprice and similar ones further
     * down, are plain text. Arithmetic needs a parse such as new BigDecimal("12.50"), which gives
     * 12.50. That constructor throws NullPointerException on a null field and
     * NumberFormatException on text like "abc".
     */
    public String marketprice;
    public String productprice;
    public String costprice;
    /**
     * Counts such as total, sales and viewcount are also Strings. Integer.parseInt("3") yields 3,
     * but a value above 2147483647 throws NumberFormatException instead of wrapping, so larger
     * counts need Long.parseLong.
     */
    public String total;
    public String totalcnf;
    public String sales;
    public String viewcount;
    public String deleted;
    public String hasoption;
    public String hidecommission;
    public String dispatchtype;
    public String dispatchid;
    public String dispatchprice;
    /**
     * The is-prefixed and has-prefixed fields hold whatever text was assigned, not booleans. A
     * check must compare strings with equals and deal with null first, because calling equals on a
     * null field throws NullPointerException.
     */
    public String isendtime;
    public String isnodiscount;
    public String ishot;
    public String ispresell;
    public String isrecommand;
    public String isverify;
    public String isfullback;
    public String needfollow;
    public String followtip;
    public String followurl;
    public String deduct;
    public String manydeduct2;
    public String manydeduct;
    public String virtual;
    public String seven;
    public String endtime;
    public String usetime;
    public String edmoney;
    public String edareas;
    public String diyformtype;
    public String diyformid;
    public String diymode;
    public String verifytype;
    public String presellprice;
    public String presellover;
    public String cash;
    public String invoice;
    public String repair;
    public String sharebtn;
    public String share_title;
    public String share_icon;
    public String diypage;
    public String isforceverifystore;
    public String unite_total;
    public String hascommission;
    public String dowpayment;
    public String deduct2;
    public String minprice;
    public String maxprice;
    public String isstatustime;
    /**
     * Time-named fields such as timestart, timeend and the presell ones are unparsed text.
     * Ordering two of them with String.compareTo only matches time order when both use the same
     * fixed-width format.
     */
    public String timestart;
    public String timeend;
    public String presellstart;
    public String presellend;
    public String presellovertime;
    public String presellsendtime;
    public String diyfields;
    public String beforehours;
    public String refund;
    public String returngoods;
    public String exchange;
    public String groupstype;
    public String statustimestart;
    public String statustimeend;
    public String labelname;
    public String cannotrefund;
    public String autoreceive;
    public String isstoreprice;
    public String usermaxbuy;
    public String intervalfloor;
    public String intervalprice;
    public String buygroups;
    public String showgroups;
    public String isdiscount;
    public String isdiscount_title;
    public String virtualsend;
    public String virtualsendcontent;
    public String verifygoodsdays;
    public String verifygoodsnum;
    public String verifygoodstype;
    public String verifygoodslimitdate;
    public String buylevels;
    public String showlevels;
    public String buyshow;
    public String optionid;
    public String optionname;
    public String originalprice;
    public String weight;

    public String isdiscount_discounts;
    public String isdiscount_time;
    public String istime;
    public String isdiscount_time_start;
    public String showtotaladd;
    public String isnew;
    public String oldprice;
    public String merchdisplayorder;
    public String showtotal;
    public String islive;
    public String presellsendtype;
    public String buyagain_islong;
    public String buyagain_condition;
    public String buyagain;
    public String buyagain_sale;
    public String bargain;
    public String option_productsn;
    public String option_goodssn;
    public String buyagain_commission;
    public String showsales;
    public String province;
    public String city;
    public String catch_id;
    public String catch_source;
    public String catch_url;
    public String cardid;
    public String cashier;
    public String preselltimestart;
    public String preselltimeend;
    public String presellsendstatrttime;
    public String ednum;
    public String salesreal;
    public String edareas_code;
    public String ccates;
    public String tcates;
    public String pcates;
    public String buycontent;
    public String buyagain_price;
    public String nocommission;
    public String nosearch;
    public String diyformdata;
    public String diyformfields;
    public String detail_logo;
    public String detail_shopname;
    public String detail_totaltitle;
    public String detail_btntext1;
    public String detail_btntext2;
    public String detail_btnurl1;
    public String detail_btnurl2;
    public String exchange_stock;
    public String exchange_postage;
    public String saleupdate37975;
    public String saleupdate51117;
    public String noticetype;
    public String opencard;
    public String membercardpoint;
    /**
     * minbuy and maxbuy, like usermaxbuy above, are unrelated Strings, and nothing here checks
     * that the minimum stays at or below the maximum.
     */
    public String minbuy;
    public String maxbuy;
    public String artid;
    public String catesinit3;
    public String changeprice;
    public String checked;
    /**
     * commission1 through commission3 each have _pay and _rate companions. All nine are
     * independent Strings, and nothing in this class keeps them consistent with one another or
     * with commissions.
     */
    public String commission;
    public String commission1;
    public String commission1_pay;
    public String commission1_rate;
    public String commission2;
    public String commission2_pay;
    public String commission2_rate;
    public String commission3;
    public String commission3_pay;
    public String commission3_rate;
    public String commissions;
    public String credit;
    public String discounts;
    public String dispatch;
    public String diysave;
    public String diysaveid;
    public String import_id;
    public String iscomment;
    public String issendfree;
    public String keywords;
    public String liveprice;
    public String maxliveprice;
    public String merchsale;
    public String minliveprice;
    public String money;
    public String newgoods;
    public String noticeopenid;
    public String officthumb;
    public String orderprice;
    public String quality;
    public String realprice;
    public String score;
    public String servertimeday;
    public String servertimeid;
    public String shopid;
    public String storeids;
    public String subtitle;
    public String tempid;
    public String threen;
    public String thumb_first;
    public String uniacid;
    public String updatetime;
    public String verifygoodslimittype;


}

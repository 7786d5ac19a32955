/*
 * Holds one goods row of a merchant order list; every field is a public String, with no nested
 * lists or objects. Many names match model_zmerch_product, but id, status, deleted, type,
 * servertimeid and servertimeday are text here and ints there. The product's lists and servertime
 * object have no counterpart, so copying between the classes needs parsing and drops those
 * members. This class also has fields the product lacks, among them optionid, optionname,
 * option_goodssn, option_productsn, orderprice, realprice, oldprice, changeprice and commission1
 * to commission3.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerchant_fragement_order_list_goods implements Serializable {


    /**
     * A String here where model_zmerch_product uses int, as are status, deleted, type,
     * servertimeid and servertimeday. Values copied across must be parsed, and null or non-numeric
     * text makes Integer.parseInt throw NumberFormatException.
     */
    public String id;

    public String uniacid;

    public String merchid;

    public String displayorder;

    public String title;

    public String shorttitle;

    public String thumb;

    public String thumb_first;

    public String thumb_url;

    public String video;

    public String unit;

    public String total;

    /**
     * goodssn and productsn are separate from option_goodssn and option_productsn further down;
     * filling one pair leaves the other null.
     */
    public String goodssn;

    public String productsn;

    public String marketprice;

    public String minprice;

    public String maxprice;

    public String productprice;

    public String content;

    public String usetime;

    public String status;

    public String createtime;

    public String updatetime;

    public String pcate;

    public String hasoption;

    public String dispatchtype;

    public String dispatchid;

    public String deduct;

    public String manydeduct;

    public String deduct2;

    public String manydeduct2;

    public String virtual;

    public String buycontent;

    public String isverify;

    public String verifytype;

    public String storeids;

    public String diyformtype;

    public String diyformid;

    public String diysave;

    public String diyfields;

    public String dispatchprice;

    public String diypage;

    public String intervalfloor;

    public String intervalprice;

    public String isforceverifystore;

    public String verifygoodsnum;

    public String verifygoodstype;

    public String isstoreprice;

    public String showlevels;

    public String showgroups;

    public String buylevels;

    public String buygroups;

    public String share_title;

    public String share_icon;

    public String isstatustime;

    public String followtip;

    public String needfollow;

    public String followurl;

    public String commission;

    public String commission_thumb;

    public String discounts;

    public String costprice;

    public String originalprice;

    /**
     * commission1, commission2 and commission3 are separate strings from their _rate and _pay
     * companions and from the single commissions field; nothing here derives one from another.
     */
    public String commission1;

    public String commission2;

    public String commission1_rate;

    public String commission1_pay;

    public String commission2_rate;

    public String commission2_pay;

    public String commission3;

    public String commission3_rate;

    public String commission3_pay;

    public String sharebtn;

    public String detail_shopname;

    public String detail_logo;

    public String detail_btntext1;

    public String detail_btnurl1;

    public String detail_btntext2;

    public String detail_btnurl2;

    public String detail_totaltitle;

    public String isdiscount;

    public String isdiscount_time;

    public String isdiscount_title;

    public String isdiscount_discounts;

    public String hidecommission;

    public String diymode;

    public String edareas_code;

    public String edareas;

    public String verifygoodsdays;

    public String verifygoodslimittype;

    public String verifygoodslimitdate;

    public String iscomment;

    public String isendtime;

    public String ispresell;

    public String preselltimeend;

    public String presellsendtype;

    public String presellsendtime;

    public String presellstart;

    public String presellprice;

    public String presellend;

    public String presellover;

    public String timestart;

    public String timeend;

    public String membercardpoint;

    public String merchdisplayorder;

    public String nosearch;

    public String exchange_stock;

    public String exchange;

    public String exchange_postage;

    public String invoice;

    public String cannotrefund;

    public String allcates;

    public String isnodiscount;

    public String isfullback;

    public String deleted;

    public String islive;

    public String liveprice;

    public String servertimeid;

    public String nocommission;

    public String usermaxbuy;

    public String virtualsend;

    public String virtualsendcontent;

    public String preselltimestart;

    public String presellsendstatrttime;

    public String edmoney;

    public String ednum;

    /**
     * A price kept as text, like oldprice, orderprice and realprice below. Parsing prices to
     * double brings binary rounding (0.1 plus 0.2 gives 0.30000000000000004), while BigDecimal
     * built from the strings keeps them exact.
     */
    public String changeprice;

    public String hascommission;

    public String catch_url;

    public String catch_id;

    public String catch_source;

    public String cates;

    public String score;

    public String sales;

    public String salesreal;

    public String oldprice;

    public String maxbuy;

    public String minbuy;

    public String weight;

    public String dowpayment;

    public String isnew;

    public String ishot;

    public String isrecommand;

    /**
     * ccate and ccates are independent fields, as are tcate and tcates and pcate and pcates, so
     * setting one never fills its partner.
     */
    public String ccate;

    public String tcate;

    public String autoreceive;

    public String catesinit3;

    public String issendfree;

    public String totalcnf;

    public String newgoods;

    public String cashier;

    public String cash;

    public String checked;

    public String tcates;

    public String noticeopenid;

    public String noticetype;

    public String bargain;

    public String statustimestart;

    public String statustimeend;

    public String isdiscount_time_start;

    public String ccates;

    public String beforehours;

    public String refund;

    public String option_goodssn;

    public String option_productsn;

    public String province;

    public String city;

    public String threen;

    public String cardid;

    public String subtitle;

    public String commissions;

    public String artid;

    public String type;

    /**
     * A plain String here, as in model_zmerch_product, while model_zmerch_product_ext_tag uses the
     * same name for a list of option objects, so values cannot move between them without
     * conversion.
     */
    public String labelname;

    public String buyshow;

    public String showtotaladd;

    public String showsales;

    public String buyagain;

    public String buyagain_commission;

    public String buyagain_condition;

    public String buyagain_islong;

    public String buyagain_price;

    public String buyagain_sale;

    public String credit;

    public String description;

    public String dispatch;

    public String diyformdata;

    public String diyformfields;

    public String diysaveid;

    public String endtime;

    public String groupstype;

    public String import_id;

    public String istime;

    public String keywords;

    public String maxliveprice;

    public String merchsale;

    public String minliveprice;

    public String money;

    public String officthumb;

    public String opencard;

    /**
     * optionid and optionname arrive as two bare strings on this row, with no option object or
     * list behind them.
     */
    public String optionid;

    public String optionname;

    public String orderprice;

    public String pcates;

    public String presellovertime;

    public String quality;

    public String realprice;

    public String repair;

    public String returngoods;

    public String saleupdate37975;

    public String saleupdate51117;

    public String servertimeday;

    public String seven;

    public String shopid;

    public String showtotal;

    public String spec;

    public String tempid;

    public String unite_total;

    public String viewcount;

    /**
     * Only instances made through this constructor trigger the logaction call; Java
     * deserialization of this Serializable class bypasses it.
     */
    public model_zmerchant_fragement_order_list_goods(){
        logutill.logaction("actdata",getClass());
    }

}

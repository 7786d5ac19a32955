/*
 * Carries the full detail of one product for display and purchase: pricing, stock, buy limits,
 * presale and discount timing, verification, delivery, shop and activity data, specs and share
 * settings. Most scalar values are Strings, so numbers and flags need parsing. merchid, total,
 * isverify, hasoption, quality, repair and seven are ints defaulting to 0, showtotal and showsales
 * are booleans, and nested objects and lists stay null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_member_productdetail implements Serializable {

    public String id;
    /**
     * merchid is an int, unlike the String id and uniacid, so it reads 0 when absent rather than
     * null.
     */
    public  int merchid;
    public  String uniacid;
    public  String virtual;
    public  String virtualsendcontent;
    public  String type;
    public  String status;
    public  String virtualsend;
    public  String buyagain;
    public  String buyagain_price;
    public  String buyagain_condition;
    public  String buyagain_sale;
    public  String buyagain_commission;
    public  String buyagain_islong;
    public  String deleted;
    public  String title;
    public  String subtitle;
    public  String description;
    public  String thumb;
    public  String   thumb_first;
    public  String officthumb;
    /**
     * productprice and marketprice are text; parse them before computing a difference, for example
     * "99.00" and "79.00" give 20.00.
     */
    public  String productprice;
    public  String marketprice;
    public  String unit;
    /**
     * total is an int, whereas sales is a String, so parse sales before comparing the two.
     */
    public  int total;
    public  String sales;
    public  String   spec;
    public  String islive;
    public  String showlevels;
    public  String showgroups;
    public  String buylevels;
    public  String buygroups;

    public  String seetitle;
    public  String cansee;
    public  String canbuy;
    public  String ishot;
    public  String issendfree;
    public  String isnodiscount;
    /**
     * isendtime, endtime, timestart, usetime and timeend are all stored as text, so any date
     * comparison needs parsing first.
     */
    public  String isendtime;
    public  String endtime;
    public  String timestart;
    public  String usetime;
    public  String timeend;
    /**
     * usermaxbuy, maxbuy and minbuy are text limits; parse each before checking a quantity against
     * them.
     */
    public  String usermaxbuy;
    public  String maxbuy;
    public  String minbuy;

    public  String  diypage;


    public  String  edmoney;
    public  String  edareas_code;
    public  String  ednum;


    public  String   province;
    public  String   city;


    public  String  levelbuy;
    public  String  credit;
    public  String  weight;

    public  String  import_id;
    public  String threen;
    public  String  exchange;
    public  String  bargain;
    public  String  deduct;

    public  String   dowpayment;
    public  String  fullbackgoods;
    public  String   seckillinfo;
    public  String  timeout;
    public  String  createtime;
    public  String  isdiscount;
    public  String  isdiscount_time;
    public  String  isdiscount_time_start;
    public  String   isdiscount_date;
    public  String  isdiscount_title;

    public  String  canAddCart;
    public  String  cartcount;
    public  String  customer;
    public  String  invoice;
    public  String  istime;
    public  String  beforehours;
    public  String  isstatustime;
    public  String   statustimestart;
    public  String  statustimeend;
    public  String  hasServices;
    public  String  hasSales;
    public  String  access_time;
    public  String  isfullback;
    public  String fullbacktext;
    /**
     * The presell fields hold start, end and price values as text and are kept apart from
     * ispresell, preselltimestart and preselltimeend further down.
     */
    public  String presellstart;
    public  String   presellsendstatrttime;
    public  String  presellend;
    public  String   presellsendtime;
    public  String  presellover;
    public  String  presellovertime;
    public  String   presellprice;
    public  String  timebuy;
    public  String  presellsendtype;
    public  String  unite_total;
    public  String  isforceverifystore;
    public  String  verifygoodslimittype;
    public  String  verifygoodsdays;
    public  String   verifygoodslimitdate;
    public  String  verifygoodsnum;
    public  String  verifygoodstype;
    /**
     * isverify is an int, while the other verify fields are Strings.
     */
    public  int  isverify;

    /**
     * showtotal and showsales are real booleans, unlike showtotaladd and most other flags, which
     * are text.
     */
    public  boolean  showtotal;
    public  boolean  showsales;
    public  String  liveprice;
    public  String  preselltimestart;
    public  String preselltimeend;
    public  String  ispresell;
    public  String tempid;
    public  String  refund;
    public  String  returngoods;
    public  String  exchange_stock;
    public  String  exchange_postage;
    public  String  video;
    public  String  manydeduct2;
    public  String membercardpoint;
    public  String opencard;
    public  String  isstoreprice;
    public  String  isgift;
    public  String cardid;


    public  String spec_titles;
    public  String navbar;
    public  String merchmobile;
    public  String  phone;
    public  String  minliveprice;
    public  String  maxliveprice;
    public  String  dispatch;
    public  String  catesinit3;
    public  String  isfavorite;
    public  String   merchdisplayorder;
    public  String  catch_url;
    public  String  memberprice;
    public  String userbuy;
    public  String nosearch;
    public  String saleupdate37975;
    public  String saleupdate51117;



    public  String  city_express_state;
    public  String  showtotaladd;
    public  String  catch_id;
    public  String  dispatchprice;
    public  String  catch_source;

    public  String   newgoods;
    public  String   isnew;
    public  String   autoreceive;
    public  String     packagegoods;
    public  String     buycontent;
    public  String     buycontentshow;


    public  String   buyshow;

    public  String   cashier;

    public  String  displayorder;
    public  String  edareas;
    public  String   credittext;
    public  String  moneytext;

    public  String  detail_totaltitle;
    public  String  detail_logo;
    public  String detail_btntext1;
    public  String detail_btnurl1;
    public  String detail_btntext2;
    public  String detail_btnurl2;
    public  String detail_shopname;
    public   String cannotbuy;
    public  String  cannotrefund;

    public  String  iscomment;
    public  String  getComments;
    public  String  groupbuy;
    public  String  icons;
    public  String  labelstyle;
    public  String  show_goods;
    public  String  viewcount;
    public  String  enoughfree;

    public String content;

    /**
     * activity nests postfree and the enough list; it is null until assigned, so check it before
     * reading its members.
     */
    public model_member_productdetail_activity activity;
    public model_product_shopdetail shopdetail;
    public List<String> gifts;
    /**
     * enoughs holds model_member_productdetail_enoughs, a separate type with the same two fields
     * as the activity's enough entries.
     */
    public List<model_member_productdetail_enoughs> enoughs;
    public List<String> stores;
    public List<model_product_detail_coupons> coupons;
    public List<String> services;
    public List<String> labelname;
    public List<String> thumbs;
    public List<String> params;

    /**
     * hasoption is an int flag that is 0 when unset.
     */
    public int hasoption;

    public  String intervalfloor;

    public  String intervalprice;

    /**
     * quality, repair and seven are ints whose default is 0.
     */
    public  int quality;
    public  int repair;



    public  int seven;



    public  String has_city;

    /**
     * minprice and maxprice are text bounds; a range such as "9.90" to "19.90" must be parsed
     * before numeric use.
     */
    public String minprice;
    public String maxprice;

    /**
     * product_spec_select and product_spec_select_priceobj are separate lists, and nothing here
     * keeps them in step.
     */
    public List<model_product_spec_select> product_spec_select;

    public List<model_product_spec_select_priceobj> product_spec_select_priceobj;

    //分享
    public model_share front_share;

    /**
     * thumbMaxWidth and thumbMaxHeight are text, so parse them before using them as numbers.
     */
    public String thumbMaxWidth;
    public String thumbMaxHeight;

   /**
    * money and cash are text, separate from moneytext and credittext above.
    */
   public  String money;
    public  String  cash;


    /**
     * Only the logutill call runs here, so every field keeps its Java default: null for objects, 0
     * for ints and false for booleans.
     */
    public model_member_productdetail() {
        logutill.logaction("actdata",getClass());
    }

}

/*
 * Holds one merchant product as a flat set of public fields, with nested lists such as
 * productimages, ext_mytag and productcategorys, and a single servertime object. Almost every
 * value is a String, so numbers, flags and times travel as text that callers must parse. id,
 * deleted, status, servertimeid, servertimeday and type are ints that read 0 when unset, and
 * custome_isshow is the only boolean. Apart from the field initializer, construction only passes
 * the runtime class to logutill.logaction under the tag "actdata".
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a product succeeds only when every nested element class is also
 * Serializable, as model_zmerch_product_images and model_zmerch_product_ext_tag are. With no
 * serialVersionUID declared, adding or removing a field changes the computed version, so bytes
 * written before the change no longer read back.
 */
public class model_zmerch_product implements Serializable{

    public String ccate;

    public String pcate;

    public String tcate;

    public String verifytype;

    /**
     * Null until assigned rather than an empty list, so loops over it need a null check first;
     * each element holds two address strings for one image.
     */
    public List<model_zmerch_product_images> productimages;

    public String thumb;

    public String thumb_first;

    public String thumb_url;

    public String cates;

    public String timestart;

    public String timeend;

    public String video;

    public String showlevels;

    public String showgroups;

    public String buylevels;

    public String buygroups;

    /**
     * An int here but a String in model_zmerchant_fragement_order_list_goods, so copying between
     * the two needs Integer.parseInt, which throws NumberFormatException on null or on non-numeric
     * text such as "abc".
     */
    public int id;

    public String uniacid;

    public String merchid;

    public String displayorder;

    public String title;

    public String shorttitle;

    public String productsn;

    public String test;

    public String goodssn;

    public String autoreceive;

    public String unit;

    public String dowpayment;

    public String createtime;

    public String content;

    public String noticeopenid;

    public String keywords;

    public String description;

    public String sales;

    public String salesreal;

    public String commission;

    public String commission1_rate;

    public String commission1_pay;

    public String commission2_rate;

    public String commission2_pay;

    public String updatetime;

    /**
     * Like status and type, an int that reads 0 when never set, so an absent value and an explicit
     * 0 cannot be told apart.
     */
    public int deleted;

    public String hasoption;

    public String allcates;

    public String commission_thumb;

    public int status;

    public String showtotal;

    public String marketprice;

    public String total;

    public String weight;

    public String spec;

    public String cannotrefund;

    public String money;

    public String isnew;

    public String ishot;

    public String isrecommand;

    public String isdiscount;

    public String isendtime;

    public String isnodiscount;

    public String issendfree;

    public String unite_total;

    public String totalcnf;

    public String isstatustime;

    public String statustimestart;

    public String statustimeend;

    public String bargain;

    public String ednum;

    public String edmoney;

    public String edareas;

    public String edareas_code;

    public String diyformid;

    public String diyformtype;

    public String diyfields;

    public String diysave;

    public String diysaveid;

    public String isverify;

    public String deduct;

    public String deduct2;

    public String manydeduct;

    public String manydeduct2;

    public String maxbuy;

    public String showsales;

    public String catesinit3;

    public String minbuy;

    public String repair;

    public String usermaxbuy;

    public String hascommission;

    public String nocommission;

    /**
     * A separate field from pcate above, just as ccates and tcates are separate from ccate and
     * tcate; assigning one of a pair leaves the other unchanged.
     */
    public String pcates;

    public String ccates;

    public String discounts;

    public String isdiscount_discounts;

    public String isfullback;

    public int servertimeid;

    public int servertimeday;

    public String servertimestring;

    public String beforehours;

    public String refund;

    public String isstoreprice;

    public String storeids;

    public String usetime;

    public String cashier;

    public String tcates;

    public String artid;

    public String dispatchtype;

    public String dispatchid;

    public String isforceverifystore;

    public String dispatchprice;

    public String virtual;

    public String province;

    public String city;

    public String threen;

    public String catch_id;

    public String catch_url;

    public String catch_source;

    public String isdiscount_time;

    public String isdiscount_title;

    public String membercardpoint;

    public String opencard;

    /**
     * Unlike the list fields, a single nested object; it stays null until assigned, so reading its
     * members without a check throws NullPointerException.
     */
    public model_zmerch_pro_servertime_list servertime;

    public String diymode;

    public String buycontent;

    public String buyshow;

    public String detail_shopname;

    public String detail_logo;

    public String detail_btntext1;

    public String detail_btnurl1;

    public String detail_btntext2;

    public String detail_btnurl2;

    public String detail_totaltitle;

    public String iscomment;

    public String isdiscount_time_start;

    public String cash;

    public String subtitle;

    public String credit;

    public String diypage;

    public String exchange_stock;

    public String exchange;

    public String exchange_postage;

    public String buyagain;

    public String buyagain_sale;

    public String buyagain_price;

    public String buyagain_condition;

    public String buyagain_commission;

    public String buyagain_islong;

    public String productprice;

    public String maxprice;

    public String minprice;

    public String share_title;

    public String share_icon;

    /**
     * 动态自定义标签的内容
     */
    public List<model_zmerch_product_ext_tag> ext_mytag;
    /**
     * 功能配置
     * */
    public List<model_zmerch_category_check_status> zmerchant_category_check_status_model;

    /**
     * These three spec lists are independent fields; nothing in this class keeps them the same
     * length or matches their entries by index.
     */
    public List<model_zmerch_category_productspec> zmerchantcategory_productspec;

    public List<model_zmerch_category_productspec_render_spec> zmerchantcategory_productspec_render_spec;

    public List<model_zmerch_category_productspec_formkey> zmerchantcategory_productspec_formkey;

    /**
     * 是否显示
     */
    public boolean custome_isshow = false;

    /**
     * 自定义标签 的 标签
     * */
    public List<String> ext_labelname;//e.g 品牌 ，材质，货号等

    /**
     * 相应的标签  的 内容
     * */
    public String labelname;//e.g {'1':'avb','2':'ffd'}

    /**
     * 门店核销商品
     * */
    public String verifygoodstype;//门店核销商品类型（1不可核销，2可以核销）
    /**
     * Nothing here enforces the dependency on verifygoodstype: a count can be stored whatever that
     * field holds, and since both are Strings, any check on them compares text.
     */
    public String verifygoodsnum;//门店核销商品次数（核销类型为可核销时生效）
    public String verifygoodslimittype;//门店核销限制时间类型（核销类型为可核销时生效）
    public String verifygoodsdays;//门店核销结束时间(天数，门店核销限制时间类型为自购买成功起生效)
    public String verifygoodslimitdate;//限定时间(门店核销限制时间类型为限定时间生效)

    public String presellstart;//预售设置
    public String presellovertime;
    public String presellprice;
    public String presellend;
    public String presellover;
    public String presellsendtype;
    public String presellsendtime;
    public String preselltimestart;
    public String preselltimeend;
    public String presellsendstatrttime;
    public String followtip;
    public String followurl;
    public String needfollow;
    public String groupstype;
    public String cardid;
    public String checked;
    public String commission3_pay;
    public String commission3_rate;
    public String costprice;
    public String dataandroidselectcateallttiles;
    public String dispatch;
    public String endtime;
    public String hidecommission;
    public String import_id;
    public String intervalfloor;
    public String intervalprice;
    public String invoice;
    public String islive;
    public String ispresell;
    public String istime;
    public String liveprice;
    public String maxliveprice;
    public String merchdisplayorder;
    public String merchsale;
    public String minliveprice;
    public String newgoods;
    public String nosearch;
    public String noticetype;
    public String officthumb;
    public String originalprice;
    /**
     * Null until assigned, like the other list fields, and kept apart from the cates, pcates and
     * allcates strings.
     */
    public List<model_zmerch_category> productcategorys;
    public String quality;
    public String returngoods;
    public String saleupdate37975;
    public String saleupdate51117;
    public String score;
    public String seven;
    public String sharebtn;
    public String shopid;
    public String showtotaladd;
    public String tempid;
    public int type;
    public String viewcount;
    public String virtualsend;
    public String virtualsendcontent;

    /**
     * Java deserialization does not run this constructor for a Serializable class, so restored
     * instances make no logaction call; only instances built through this constructor do.
     */
    public model_zmerch_product(){
        logutill.logaction("actdata",getClass());
    }

}

/*
 * Describes one store as text fields: contact, address and region codes, coordinates, opening and
 * fetch times, page and display settings, type, and order template and printer. Unlike most models
 * here it has no constructor, so nothing reaches logutill when it is created.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_my_order_create_carriterinfo implements Serializable{
    //门店ID
    public String id;

    public String uniacid;
    public String  storegroupid;
    public String  tel;
    public String  address;
    public String  mobile;
    public String  banner;
    public String  logo;
    public String  storename;
    public String  areacode;
    public String  citycode;
    public String  cates;
    public String  provincecode;
    public String  status;
    public String  diypage_list;
    /**
     * lat and lng are Strings; parse them before numeric use.
     */
    public String  lat;
    public String  lng;
    public String  perms;
    public String  opensend;
    public String  fetchtime;
    public String  saletime;
    public String  realname;
    public String  diypage;
    public String  diypage_ispage;
    public String  displayorder;
    public String  ordertype;
    public String  tag;
    public String  desc;
    public String  type;
    public String  label;
    public String classify;
    public String  province;
    public String city;
    public String area;

    public String order_template;
    public String order_printer;



}

/*
 * Shared static search state. It holds a lazily built list of searchable order fields, each
 * pairing a request field key with a Chinese display label. It also holds global strings for the
 * current keywords, fields, status-filter keywords and order type, which any code can read or
 * overwrite.
 */
package com.melvomex.tpshop.aaaaglobal;

import com.melvomex.tpshop.aazmerchant.model.model_zmerch_searchfiled;

import java.util.ArrayList;
import java.util.List;

public class zmkeywords {
    public static List<model_zmerch_searchfiled> fielddata = null;

    public static List<model_zmerch_searchfiled> getkeywords(){
        // The list is built on the first call only, and later calls return the same instance, so
        // any edits a caller makes persist for every other caller.
        if (fielddata==null){
            fielddata=new ArrayList<model_zmerch_searchfiled>();
            fielddata.add(addfiels("ordersn","订单号"));
            fielddata.add(addfiels("member","会员信息"));
            fielddata.add(addfiels("address","收件人信息"));
            fielddata.add(addfiels("location","地址信息"));
            fielddata.add(addfiels("expresssn","快递单号"));
            fielddata.add(addfiels("goodstitle","商品名称"));
            fielddata.add(addfiels("goodssn","商品编码"));
        }
        return fielddata;
    }

    /**
     * Builds one entry, with field as the key and cnname as its label.
     */
    public static model_zmerch_searchfiled addfiels(String field,String cnname){
        model_zmerch_searchfiled item=new model_zmerch_searchfiled();
        item.cnname=cnname;
        item.field=field;
        return item;
    }

    public static String global_keywords="";
    public static String global_fields="";

    public static String global_keywords_forstatus="";
    public static String global_fields_forstatus="";

    public static String order_type="all";
}

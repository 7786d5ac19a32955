/*
 * Turns a product JSON object's spec data into model lists and stores them on a
 * model_zmerch_product. The spec array is stored first, then the render-spec rows with their
 * nested sub-items, then one key/value pair for each entry of "spec_form_paras". All three steps
 * share one try block, so the first missing key or wrong type stops the rest. Fields already
 * assigned stay set, later fields keep their previous values, and the error is reported and shown
 * on the given context.
 */
package com.melvomex.tpshop.aazmerchant.aaahandlelogic;

import android.content.Context;

import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_formkey;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec_subitem;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.utils.SPJsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class spechanleobj
{
       public static  void handle_category(JSONObject item, model_zmerch_product mymodelobj, Context mycontext){
       }

    public static  void handle_spec(JSONObject productdata, model_zmerch_product productobj, Context mycontext){

        try {

            //规格规范 json 直接处理
            String attr_ref= productdata.getString("zmerchantcategory_productspec");

            // Requires "zmerchantcategory_productspec" to be a JSON array. Each element is mapped
            // into one spec model, so the list keeps the array's length and order.
            List<model_zmerch_category_productspec> prolist =  SPJsonUtil.fromJsonArrayToList( productdata.getJSONArray("zmerchantcategory_productspec"),model_zmerch_category_productspec.class);
            productobj.zmerchantcategory_productspec=prolist;

            List<model_zmerch_category_productspec_render_spec> conn_item_list=new ArrayList<model_zmerch_category_productspec_render_spec>();
            JSONArray con_inform_list=productdata.getJSONArray("zmerchantcategory_productspec_render_spec");

            // Each row is mapped in two passes. The first pass maps the row's own fields. The
            // second pass parses the nested "subformat" array into sub-item models and attaches
            // them. For example, 3 rows give 3 render specs, each carrying its own sub-item list.
            for(int i=0;i<con_inform_list.length();i++){
                JSONObject rowobj= con_inform_list.getJSONObject(i);
                model_zmerch_category_productspec_render_spec item_conninfo= SPJsonUtil.fromJsonToModel(rowobj,model_zmerch_category_productspec_render_spec.class);

                JSONArray subformat1 = rowobj.getJSONArray("subformat");
                List<model_zmerch_category_productspec_render_spec_subitem>  subformatdatalist=SPJsonUtil.fromJsonArrayToList(rowobj.getJSONArray("subformat"),model_zmerch_category_productspec_render_spec_subitem.class);
                item_conninfo.subformat=subformatdatalist;

                conn_item_list.add(item_conninfo);
            }
            productobj.zmerchantcategory_productspec_render_spec=conn_item_list;

            //spec_form_paras 的每个键值对转为一个 formkey
            List<model_zmerch_category_productspec_formkey> fromstate_ref_list=new ArrayList<model_zmerch_category_productspec_formkey>();

            JSONObject fromstatus=productdata.getJSONObject("spec_form_paras");
            // Each key/value pair becomes one formkey. For example, {"color":"red","size":2} gives
            // two items, (color, red) and (size, "2"), because getString turns non-string values
            // into text.
            Iterator fromiterrator=fromstatus.keys();
            while (fromiterrator.hasNext()){
                String key= (String)fromiterrator.next();
                String value=fromstatus.getString(key);
                model_zmerch_category_productspec_formkey item=new model_zmerch_category_productspec_formkey();
                item.mykey=key;
                item.myvalue=value;
                fromstate_ref_list.add(item);
            }
            productobj.zmerchantcategory_productspec_formkey=fromstate_ref_list;


        }
        catch (Exception e)
        {
          // The exception is reported first, then the user is alerted through mycontext. That
          // context must still be usable for the alert to appear.
          exceptionlog.sendexception(e);
            myutill.global_alert_json_data_error(mycontext,e);
            e.printStackTrace();
        }
    }


}

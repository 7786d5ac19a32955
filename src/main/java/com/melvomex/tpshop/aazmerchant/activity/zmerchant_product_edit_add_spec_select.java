/*
 * Edits a product's specification groups and per-combination price rows, then hands the edited
 * product back to the caller. init reads the product from the "myproduct" extra and continues into
 * the base-class setup only when it is present. initSubViews calls redrawwork, which draws one
 * zprosspectag row per render spec and one zprosspecpriceinfo row per spec combination.
 * current_product is the one shared state: the option switch, the add button, the refresh request
 * and row removals all change it in place, and redrawwork rebuilds both lists from it. The submit
 * button returns it in the "product" extra with RESULT_OK.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aaahttp.zmerch_pro_utills;
import com.melvomex.tpshop.aazmerchant.aaahandlelogic.spechanleobj;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_child;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec_render_spec_subitem;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.aazmerchant.my_constant;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myproduct_enable_option;
import com.melvomex.tpshop.aazmerchant.zcustomeview.zprosspecpriceinfo;
import com.melvomex.tpshop.aazmerchant.zcustomeview.zprosspectag;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

import org.json.JSONObject;

/*商城规格选项*/
public class zmerchant_product_edit_add_spec_select extends merchantbaseactivity implements zprosspectag.topspecremoved {

    merchant_titlebar titlebarspecs;

    myproduct_enable_option enableoption;

    // 这里要显示规格项
    LinearLayout allcate_layout;

    // 这里有几个价格设定
    LinearLayout pricedetials;
    /**
     * The add-group, submit and refresh buttons. Their click handlers are set in initEvent.
     */
    Button categoryadd, mysubnow,refresh;

    model_zmerch_category currentselected = null; // 主目录
    model_zmerch_category_child currentselected_child = null; // 子类名称

    /**
     * The product being edited. It is set in init from the intent and passed to every spec row, so
     * the rows receive the same object this activity later returns.
     */
    private model_zmerch_product current_product;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_product_edit_add_spec_select);
        // Window features must be requested before any content is added. Here the request runs
        // before super.onCreate and before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Both missing-data branches show the same alert. super.init() is called only when the
        // "myproduct" extra exists; without it, only the alert is shown.
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("myproduct") != null) {
                current_product =
                        (model_zmerch_product) getIntent().getSerializableExtra("myproduct");
                super.init();
            } else {
                myutill.global_alert_json_data_error(this, "没有发现产品的数据");
            }
        } else {
            myutill.global_alert_json_data_error(this, "没有发现产品的数据");
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initSubViews() {
        titlebarspecs.setbackaction(this);
        redrawwork();
    }

    public void redrawwork() {
        // Clearing first lets redrawwork be called after any change: each call rebuilds the rows
        // from current_product instead of adding to the old ones.
        allcate_layout.removeAllViews();

        // Rows follow list order. For example, two groups give two rows, and an empty list leaves
        // the area blank.
        for (int k = 0; k < current_product.zmerchantcategory_productspec_render_spec.size(); k++) {
            model_zmerch_category_productspec_render_spec current_render_spec =
                    current_product.zmerchantcategory_productspec_render_spec.get(k);
            zprosspectag zprosspectag_from_xml =
                    new zprosspectag(this, allcate_layout,
                            current_render_spec, current_product, this);
            // 每个规格项绘制一行
            allcate_layout.addView(zprosspectag_from_xml);
        }


        // 每个规格组合显示一行价格
        pricedetials.removeAllViews();
        // categoryadd and itemremovenotifyparent change only the render-spec list, so these price
        // rows stay as they are until the product's combination list itself changes.
        for (int i = 0; i < current_product.zmerchantcategory_productspec.size(); i++) {
            model_zmerch_category_productspec current_render_spec_val =
                    current_product.zmerchantcategory_productspec.get(i);
            zprosspecpriceinfo zprosspecpriceinfo = new zprosspecpriceinfo(this, allcate_layout
                    , current_render_spec_val);
            pricedetials.addView(zprosspecpriceinfo);
        }
    }


    @Override
    public void initEvent() {
        // 是否启用规格项目
        SwitchButton togglebutton = enableoption.findViewById(R.id.togglebutton);
        // The listener is attached before the initial setChecked below, so that call may fire it.
        // In that case it only writes back the value hasoption already holds.
        togglebutton.setOnCheckedChangeListener(new
                                                        SwitchButton.OnCheckedChangeListener() {
                                                            @Override
                                                            public void onCheckedChanged(SwitchButton view,
                                                                                         boolean isChecked) {
                                                                if (isChecked) {
                                                                    current_product.hasoption = "1";
                                                                } else {
                                                                    current_product.hasoption = "0";
                                                                }
                                                            }
                                                        });
        // Only "1" means enabled. "0" or any other string shows the switch as off.
        if (current_product.hasoption.equals("1")) {
            togglebutton.setChecked(true);
        } else {
            togglebutton.setChecked(false);
        }

        mysubnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same product object, with every change made on this screen, goes into the
                // result under "product".
                Intent intent = new Intent();
                intent.putExtra("product", current_product);
                setResult(RESULT_OK,
                        intent);
                finish();
            }
        });

        // 刷新这里的数据
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final String url = "http://backend.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.refreshdata&id="+current_product.id;
                RequestParams params = new RequestParams();
                // buildprospeccommon fills the POST parameters from current_product's present
                // state.
                zmerch_pro_utills.buildprospeccommon(params,current_product);
                query.dopost(zmerchant_product_edit_add_spec_select.this, params, url, new query_json() {
                    @Override
                    public void onRespone(String respons, JSONObject result_obj, String response_type, RequestParams params) {
                        // handle_spec applies the JSON result to current_product before
                        // redrawwork, so the redraw shows the updated data. Reversing the two
                        // calls would draw the old state.
                        spechanleobj.handle_spec(result_obj,current_product,zmerchant_product_edit_add_spec_select.this);
                        redrawwork();
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String response_string, int statusCode) {
                        // On failure, current_product is left unchanged and only a toast is shown.
                        showToast(response_string);
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception ex, String response_string, RequestParams params) {
                        // A parse error also leaves current_product unchanged. The exception is
                        // logged remotely and shown in an alert.
                        exceptionlog.sendloagtophp(ex,response_string,params,"好像不用记录");
                        myutill.global_alert_json_data_error(zmerchant_product_edit_add_spec_select.this,ex.getMessage());
                        ex.printStackTrace();
                    }
                });

            }
        });

        // 新规格项添加
        categoryadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model_zmerch_category_productspec_render_spec_subitem temp = new model_zmerch_category_productspec_render_spec_subitem();
                model_zmerch_category_productspec_render_spec topitem = new model_zmerch_category_productspec_render_spec();
                // parentincrease is static, so successive additions get increasing counter values.
                // For example, 4 becomes 5, and the new id combines 5 with parentprefix.
                my_constant.parentincrease += 1;
                topitem.id = my_constant.parentincrease + my_constant.parentprefix;
                // A new group starts with an empty title and an empty option list. redrawwork then
                // shows it as an extra row.
                topitem.title = "";
                topitem.subformat = new ArrayList<model_zmerch_category_productspec_render_spec_subitem>();
                current_product.zmerchantcategory_productspec_render_spec.add(topitem);
                redrawwork();
            }
        });
    }

    @Override
    public void itemremovenotifyparent(model_zmerch_category_productspec_render_spec data) {
        // remove_at starts at 0 and is replaced by the index of the first entry whose id equals
        // data.id. Ids are compared with equals, not by reference.
        int remove_at = 0;
        for (int i = 0; i < current_product.zmerchantcategory_productspec_render_spec.size(); i++) {
            model_zmerch_category_productspec_render_spec loopdata =
                    current_product.zmerchantcategory_productspec_render_spec.get(i);
            if (data.id.equals(loopdata.id)) {
                remove_at = i;
                break;
            }
        }
        current_product.zmerchantcategory_productspec_render_spec.remove(remove_at);
    }
}

/*
 * Lets the user add a new shipping address or edit one passed in, then posts it to the server.
 * When data is set up, a province, city and area tree is read from a JSON asset into three aligned
 * lists that feed a three-level region picker. If the intent carries a "consignee" extra, the form
 * is prefilled from it; otherwise a blank address with id 0 is created. On submit, checkData
 * copies the form into the consignee object, then the form fields and the whole object as JSON are
 * posted. On success the screen returns result code 101 and closes.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_member_adresslist;
import com.melvomex.tpshop.aafront.model.model_z_area;
import com.melvomex.tpshop.aafront.model.model_z_city;
import com.melvomex.tpshop.aafront.model.model_z_province;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class front_zzaddresslist_edit  extends front_spbase {
    front_titlebar addressbar;
    RelativeLayout showselectaddressnow;
    TextView submit_btn_ntscc;
    /**
     * Set from the passed address or from the picker callback and read at submit; for a new
     * address they stay null until a region is picked.
     */
    private String province;
    private String city;
    private String area;
    /**
     * The three lists are aligned by index: options2Items.get(i) holds the cities of province
     * options1Items.get(i), and options3Items.get(i).get(c) holds the areas of that city, so
     * picker positions index all three directly.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();


    EditText consignee_name_edtv_ztc;
    EditText consignee_mobile_edtv_ztc;
    EditText consignee_address_edtv_ztc;
    /**
     * Holds the address being edited or created; checkData and the submit step write into it
     * before it is serialized.
     */
    private model_member_adresslist consignee;
    TextView consignee_region_txtv_ztc;
    private model_member_adresslist selectRegionConsignee;
    String fullRegion;

    @Override
    public void onCreate(Bundle icicle) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.front_address_edit);
        // A window feature has to be requested before any content view is set; the layout is set
        // only after this onCreate returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle) ;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        addressbar.setbackaction(this);
    }

    @Override
    public void initEvent() {}

    @Override
    public void initData() {

        // Loaded first so the picker lists are complete before the user can open the region
        // picker.
        initJsonData();
        // A "consignee" extra means edit mode; without it the object stays null and the else
        // branch is skipped.
        if(getIntent()!=null && getIntent().getSerializableExtra("consignee")!=null){
            consignee = (model_member_adresslist)getIntent().getSerializableExtra("consignee");
        }
        if (consignee== null) {
            // 新建地址
            consignee = new model_member_adresslist();
            // These defaults are what get sent as is_default and address_id when a new address is
            // submitted.
            consignee.isdefault = 0;
            consignee.id = 0;
            addressbar.settitle("添加地址");
            submit_btn_ntscc.setText("添加地址");
        }else {
            // Concatenating with an empty string turns each field into text for the EditText.
            consignee_name_edtv_ztc.setText(""+consignee.realname);
            consignee_mobile_edtv_ztc.setText(""+consignee.mobile);
            consignee_address_edtv_ztc.setText(""+consignee.address);
            province = consignee.province;
            city = consignee.city;
            area = consignee.area;
            // The region label joins the three names with no separator, the same form that is
            // later sent as "areas".
            consignee_region_txtv_ztc.setText(province+city+area);
            addressbar.settitle("编辑地址");
            submit_btn_ntscc.setText("编辑地址");
        }

    }


    public void onViewClick(View view) {
        // Both ids are the two views that get this handler as their click listener.
        if (view.getId() == R.id.showselectaddressnow) {
            this.picknow();
        } else if (view.getId() == R.id.submit_btn_ntscc) {
            // checkData also copies name, mobile and detail address into consignee, so it has to
            // run before the object is serialized below.
            if (!this.checkData()) {
                return;
            }

            RequestParams paramData = new RequestParams();
            paramData.put("consignee",consignee_name_edtv_ztc.getText().toString()); // 姓名
            paramData.put("province",province); // 省份
            paramData.put("city",city); // 城市
            paramData.put("area",area); //区
            paramData.put("areas",province+city+area); // 省市区
            // Street has no input on this screen; it is kept from the passed address or sent as an
            // empty string.
            if(consignee.street!=null) {
                paramData.put("street", consignee.street); // 街道
            }else {
                paramData.put("street",""); // 街道
            }
            paramData.put("address",consignee_address_edtv_ztc.getText().toString()); //详细地址
            paramData.put("mobile",consignee_mobile_edtv_ztc.getText().toString()); // 电话号码
            paramData.put("is_default",consignee.isdefault); // 是默认地址
            paramData.put("address_id",consignee.id); // 地址ID
            // The selected region is copied into consignee here so the JSON in "jsondata" matches
            // the separate form fields.
            consignee.province = this.province;
            consignee.city = this.city;
            consignee.area = this.area;
            consignee.datavalue = province+city+area;


            showLoadingToast(this,"正在保存数据");
            paramData.put("jsondata", new Gson().toJson(consignee));
            // Three callbacks follow: a parsed JSON reply with a status, a transport failure, and
            // a reply that could not be parsed.
            query.dopostapplydialog(this, paramData,
                    "http://shop.example/app/ewei_shopv2_api.php?i=3&r=member.address.submit",
                    new query_json_dialog() {
                        @Override
                        public void onRespone(String msg, JSONObject zjson, querysttaus status,String rawString, RequestParams p) {
                            hideLoadingToast(front_zzaddresslist_edit.this);

                            if(status== querysttaus.success){
                                try {
                                    showToast("编辑成功");
                                    // Result code 101 lets the calling screen know the address was
                                    // saved.
                                    setResult(101);
                                    front_zzaddresslist_edit.this.finish();
                                }catch(Exception e){
                                    exceptionlog.sendloagtophp(e,rawString,p,zjson.toString());
                                    myutill.global_alert_json_data_error(front_zzaddresslist_edit.this, e.getMessage());
                                }

                            }
                            if(status== querysttaus.fail){
                                // The dialog is shown only while the activity is still a valid
                                // context, since the reply can arrive after the user has left.
                                if(myutill.isvalidcontext(front_zzaddresslist_edit.this)) {
                                    zfront_commondialog c = new zfront_commondialog(front_zzaddresslist_edit.this, "提示", msg);
                                    c.addCancelButton("取消");
                                    c.show();
                                }
                            }
                        }
                    },
                    new query_fail() {
                        @Override
                        public void onRespone(String msg, int statesCode) {
                            // Transport failures close the loading indicator and show the message
                            // as a toast.
                            hideLoadingToast(front_zzaddresslist_edit.this);
                            showToast(msg);
                        }
                    },
                    new query_json_parseexception() {
                        @Override
                        public void onParseError(Exception e, String raw, RequestParams p) {
                            exceptionlog.sendloagtophp(e,raw,p,"好像不用记录");
                            myutill.global_alert_json_data_error(front_zzaddresslist_edit.this, e);
                            e.printStackTrace();
                        }
                    });

        }
    }

    /**
     * Checks the fields in the order name, mobile, detail address and stops at the first empty one
     * with a toast. Fields that passed before the failure are already written into consignee. For
     * example, a filled name and an empty mobile stores realname and then returns false.
     */
    private boolean checkData(){

        if(mystring.isEmpty(consignee_name_edtv_ztc.getText().toString())){
            showToast("请输入收货人");
            return false;
        }
        consignee.realname = consignee_name_edtv_ztc.getText().toString();

        if(mystring.isEmpty(consignee_mobile_edtv_ztc.getText().toString())){
            showToast("请输入联系方式");
            return false;
        }

        consignee.mobile = consignee_mobile_edtv_ztc.getText().toString();

        if(mystring.isEmpty(consignee_address_edtv_ztc.getText().toString())){
            showToast("请输入详细地址");
            return false;
        }
        consignee.address = consignee_address_edtv_ztc.getText().toString();

        return true;
    }




    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }








    /**
     * A new picker is built on every open; the listener writes the chosen names into the shared
     * region fields and the label.
     */
    private void picknow() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1);
                // The cities and areas are looked up with the province and city positions, which
                // works only because the lists share index order.
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                consignee_region_txtv_ztc.setText(province+city+area);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // Passing all three lists links the levels, so changing a province changes the city column
        // and changing a city changes the area column.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // Preselects positions stored on the consignee object; these are not derived from the
        // province, city or area names.
        pvOptions.setSelectOptions(consignee.ff_0,consignee.ff_1,consignee.ff_2);
        pvOptions.show();
    }




    /**
     * Flattens the province tree into the three picker lists. For a province with cities A (areas
     * a1, a2) and B (b1, b2, b3), options1Items gets its name, options2Items gets [A, B] and
     * options3Items gets [[a1, a2], [b1, b2, b3]].
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = getJson(this, "xx.json");//获取assets目录下的json文件数据

        Gson gson = new Gson();
        // Gson parses the text as an array of provinces, each with nested city and area children,
        // and the array is then turned into a list.
        model_z_province[] jsonBeanArray = (model_z_province[]) gson.fromJson(JsonData, model_z_province[].class);
        List<model_z_province> mjson = myutill.s_arraytolist(jsonBeanArray);




        /**
         * 添加省份数据
         */
        for (int i = 0; i < mjson.size(); i++) {//遍历省份
            List<model_z_city> propertyList = mjson.get(i).children;
            options1Items.add(mjson.get(i).name);
            /**
             * 添加城市数据
             */
            List<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < propertyList.size(); c++) {//遍历该省份的所有城市
                CityList.add(propertyList.get(c).name);//添加城市

                List<model_z_area> propertyArresList = propertyList.get(c).children;
                /**
                 * 添加地区数据
                 */
                List<String> mAresList = new ArrayList<>();//该城市的所有地区列表
                for (int d = 0; d < propertyArresList.size(); d++) {//遍历该城市的所有地区
                    // Reaches the same element as propertyArresList.get(d), only through the full
                    // path from the province list.
                    String mAreaName = mjson.get(i).children.get(c).children.get(d).name;

                    /**
                     * 添加该城市下辖区县
                     */
                    mAresList.add(mAreaName);

                }

                // Each city's list is added even when it is empty, so area positions stay aligned
                // with city positions.
                Province_AreaList.add(mAresList);//添加该城市的地区数据

            }
            // Added once per province, even with no cities, to keep all three lists the same
            // length as options1Items.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);

        }


    }


    /**
     * Reads a file from the app assets and joins its lines without separators; for JSON this only
     * drops whitespace between lines.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader and the asset stream even if reading fails
            // partway.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On an IOException the error is logged, and whatever was read so far is returned,
            // which is an empty string if the open itself failed.
            exceptionlog.sendexception(e);
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }






}

/*
 * Screen for adding or editing a delivery address. initData first fills three parallel option
 * lists (provinces, their cities, and each city's districts) from a bundled JSON asset. It then
 * takes an optional serialized record from the "dataaddress" extra, or creates a new record with
 * id 0 for add mode. Tapping the region row opens a three-level picker, and its selection sets the
 * shared province, city and area fields. Tapping submit checks the name, posts the form and those
 * fields to the address submit endpoint, and on success returns result code 101 and closes.
 */
package com.melvomex.tpshop.aazmerchant.activity;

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
import com.melvomex.tpshop.aafront.model.model_z_area;
import com.melvomex.tpshop.aafront.model.model_z_city;
import com.melvomex.tpshop.aafront.model.model_z_province;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_message_list;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * The zmerchant_message_list_edit_ subclass looks up these views and wires the two click targets
 * once its layout is set, so the fields below stay null until then.
 */
@EActivity(R.layout.zmerchant_message_list_edit)
public class zmerchant_message_list_edit extends merchantbaseactivity{

    @ViewById(R.id.custommessagerr)
    merchant_titlebar custommessagerr;

    @ViewById(R.id.submit_btn_ntscc)
    TextView submit_btn_ntscc;

    @ViewById(R.id.showselectaddressnow)
    RelativeLayout showselectaddressnow;

    @ViewById(R.id.consignee_name_edtv_ztc)
    EditText consignee_name_edtv_ztc;

    @ViewById(R.id.consignee_mobile_edtv_ztc)
    EditText consignee_mobile_edtv_ztc;

    @ViewById(R.id.consignee_region_txtv_ztc)
    TextView consignee_region_txtv_ztc;

    @ViewById(R.id.consignee_address_edtv_ztc)
    EditText consignee_address_edtv_ztc;

    String fullRegion;

    private model_zmerchant_message_list selectRegionConsignee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_message_list_edit);
        // This has to run before any content exists, and requestWindowFeature throws after that.
        // The subclass sets the layout only after this super call returns, so removing the title
        // here works.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        // The title bar gets this activity so its back control can act on it.
        custommessagerr.setbackaction(this);
    }

    @Override
    public void initEvent() {
    }

    /**
     * The address being edited. It is null until initData runs and never null afterwards, so
     * submit can always read its id.
     */
    private model_zmerchant_message_list message_obj;

    @Override
    public void initData() {
        // The picker lists are appended to on each call, so a second call would add a second copy
        // of every province.
        initJsonData();
        // A non-null extra means edit mode. The cast expects a model_zmerchant_message_list under
        // this key and throws ClassCastException for anything else.
        if(getIntent()!=null&&getIntent().getSerializableExtra("dataaddress")!=null)
        {
            message_obj = (model_zmerchant_message_list) getIntent().getSerializableExtra("dataaddress");
        }

        if(message_obj==null)
        {
            message_obj = new model_zmerchant_message_list();
            // Id 0 is what submit sends as address_id for a new address.
            message_obj.id = 0;
            submit_btn_ntscc.setText("添加地址");
        }else
        {
            consignee_region_txtv_ztc.setText(province+city+area);
            submit_btn_ntscc.setText("编辑地址");
        }
    }

    /**
     * Both the region row and the submit button come here, and the view id decides which action
     * runs.
     */
    @Click({R.id.submit_btn_ntscc, R.id.showselectaddressnow})
    public void onViewClick(View v)
    {
        if(v.getId()==R.id.showselectaddressnow)
        {
            picknow();
        }else if(v.getId()==R.id.submit_btn_ntscc)
        {
            // Only the consignee name is required. An empty name shows a toast and nothing is
            // sent.
            if(!checkData())return;
            final RequestParams params = new RequestParams();
            params.put("consignee",consignee_name_edtv_ztc.getText().toString());
            // Province, city and area hold whatever the picker last chose in this session.
            params.put("province",province);
            params.put("city",city);
            params.put("area",area);
            // For example, picking province A, city B and area C sends "ABC" here.
            params.put("areas",""+province+city+area+"");
            params.put("address",consignee_address_edtv_ztc.getText().toString());
            params.put("mobile",consignee_mobile_edtv_ztc.getText().toString());
            // This is 0 for a new address, or otherwise the id of the record passed in.
            params.put("address_id",message_obj.id);
            showLoadingToast(this,"正在保存数据");
            // The record is sent as it arrived in the intent, because the form values are not
            // copied into it.
            params.put("jsondata",new Gson().toJson(message_obj));
            // Captured so the anonymous callbacks can use the activity as a Context.
            final Context ctx = this;
            query.dopostapplydialog(this,params, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=member.address.submit", new query_json_dialog() {
                @Override
                public void onRespone(String preresponestring, JSONObject obj, querysttaus sts, String baseRespone, RequestParams par) {
                    // The loading indicator is hidden before either status branch runs.
                    hideLoadingToast(ctx);
                    if(sts== querysttaus.success)
                    {
                        try {
                            showToast("编辑成功");
                            // A caller that started this screen for a result sees 101 on success.
                            setResult(101);
                            finish();
                        } catch (Exception e) {
                            exceptionlog.sendloagtophp(e,baseRespone,par,obj.toString());
                            myutill.global_alert_json_data_error(ctx,e.getMessage());
                        }
                    }
                    // On failure, if the context is still usable, the server message is shown in a
                    // dialog with only a cancel button.
                    if(sts== querysttaus.fail&&myutill.isvalidcontext(ctx))
                    {
                        zmerchant_commondialog d = new zmerchant_commondialog(ctx,"提示",preresponestring);
                        d.addCancelButton("取消");
                        d.show();
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String errorResponse, int code) {
                    // On a network failure the loader is hidden and the error text is toasted.
                    hideLoadingToast(ctx);
                    showToast(errorResponse);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String baseJson, RequestParams params) {
                    exceptionlog.sendloagtophp(e,baseJson,params,"好像不用记录");
                    myutill.global_alert_json_data_error(ctx,e);
                    e.printStackTrace();
                }
            });
        }
    }
    private boolean checkData() {
        if(mystring.isEmpty(consignee_name_edtv_ztc.getText().toString())){
            showToast("请输入收货人");
            return  false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new picker is built on each tap. The selected indices address the three parallel lists:
     * choices (2,0,3) give options1Items[2], options2Items[2][0] and options3Items[2][0][3].
     */
    private void picknow() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1);
                city = options2Items.get(options1).get(option2);
                area = options3Items.get(options1).get(option2).get(options3);

                // The label shows the three names joined with no separator.
                consignee_region_txtv_ztc.setText(province+city+area);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // The lists are passed together, so the second and third wheels follow the position of the
        // first.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * options2Items.get(i) holds the cities of province i, and options3Items.get(i).get(j) holds
     * the districts of city j in that province. picknow relies on these indices matching.
     */
    private  List<String> options1Items = new ArrayList<>();
    private  List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * Walks from province to city to district, adding one entry per level so that the three lists
     * stay index-aligned.
     */
    private void initJsonData() {//解析数据
        Gson gson = new Gson();
        String JsonData = getJson(this, "xx.json");//获取assets目录下的json文件数据

        // The asset must be an array of provinces, each with child cities that each have child
        // districts.
        List<model_z_province>  jsonBean = myutill.s_arraytolist(gson.fromJson(JsonData,model_z_province[].class));

        for (int i = 0; i < jsonBean.size(); i++) { //遍历省份
            List<model_z_city> city = jsonBean.get(i).children; //该省的城市列表（第二级）
            options1Items.add(jsonBean.get(i).name);
            List<String> city1 = new ArrayList<>();  //该省的城市列表（第二级）
            List<List<String>> city2 = new ArrayList<>();  //该省的所有地区列表（第三极）
            for(int j = 0;j<city.size();j++)
            {
                city1.add(city.get(j).name);
                List<model_z_area> area =city.get(j).children;
                List<String> areaNameList = new ArrayList<>();
                for (int k = 0; k < area.size(); k++) {
                    // This is the same value as area.get(k).name, reached from the top of the
                    // tree.
                    areaNameList.add(jsonBean.get(i).children.get(j).children.get(k).name);
                }
                city2.add(areaNameList);
            }
            options2Items.add(city1);
            options3Items.add(city2);
        }
    }


    /**
     * Reads an asset text file into one string with its line breaks dropped, using the platform
     * default charset (UTF-8 on Android).
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            exceptionlog.sendexception(e);
            e.printStackTrace();
        } finally {
            // The reader is closed on every path, and a failure to close is ignored.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The current region selection. Only the picker writes it; submit and the edit-mode label read
     * it.
     */
    private String province,city,area;


}

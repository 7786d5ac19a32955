/*
 * Shows and edits a merchant's shop profile. On attach it parses a bundled province/city/area
 * tree. When the form is refreshed for a logged-in merchant, it fetches the category list and then
 * the saved profile, filling the fields, two image-upload groups and a status label. Category and
 * region are picked from wheel pickers, and the logo comes from a photo screen. Gallery and camera
 * results flow back through onActivityResult into whichever image group asked for them. Saving
 * gathers every field, the category id, the logo URL and each group's image URLs into one POST,
 * then reloads the profile; the flags canupload and canmodifyimage hold back saving and image
 * editing until a profile has loaded.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.GalleryActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.MultiCameraActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xxparams;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.addimageformerchant;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.imagehandlemerchant;
import com.melvomex.tpshop.aafront.aaadiypageview.car.model.type5;
import com.melvomex.tpshop.aafront.model.model_z_area;
import com.melvomex.tpshop.aafront.model.model_z_city;
import com.melvomex.tpshop.aafront.model.model_z_province;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.doselectevents;
import com.melvomex.tpshop.aazmerchant.model.model_joincategory;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_userset;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myimageselectview;
import com.melvomex.tpshop.view.SPMoreImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements imagehandlemerchant so the upload groups it creates can ask whether images may change
 * and can start the gallery or camera pickers. It also handles clicks for the form's buttons and
 * labels.
 */
public class zmerchant_fragement_member extends merchant_spbasefragement implements View.OnClickListener, z_main.dologinstatuschange, imagehandlemerchant {

    private View merchantregisterxx;
    private View exitplatform;
    private View merchantloginxxx;
    private RelativeLayout topmaster;
    private Context ctx;
    private SPMoreImageView logo;
    private EditText merchname;
    private EditText salecate;
    private EditText desc;
    private EditText realname;
    private EditText mobile;
    private EditText tel;
    private TextView relativeregion;
    private TextView selectcatetory;
    private TextView umamexxx;
    private EditText address;
    /**
     * Set to true by onActivityResult for each of the four request codes it handles.
     */
    public boolean notresumemode = false;
    private View dogettest;
    /**
     * first, second and third are parallel region lists. first[i] is a province name, second[i][j]
     * is city j of that province, and third[i][j][k] is area k of that city. initJsonData fills
     * them and pickregion hands them to the three-level picker.
     */
    private List<String> first = new ArrayList<>();
    private List<List<String>> second = new ArrayList<>();
    private List<List<List<String>>> third = new ArrayList<>();
    private TextView mystatus;
    /**
     * Becomes true only after a pick in the category picker. From then on, savedata sends
     * categorydata[currentpositon].id instead of the profile's cateid.
     */
    public boolean categorychose = false;
    /**
     * An index into both options1Items and categorydata. firstload builds both lists in the same
     * loop, so the same index names the same category in each.
     */
    public int currentpositon = 0;
    /**
     * Stays empty until the logo photo screen returns under request code 1802. savedata adds the
     * shoplogo parameter only when this is non-empty.
     */
    public String imgurl = "";
    /**
     * Holds the category names shown in picknow. firstload rebuilds it on every successful
     * category response.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Null until the first category response arrives. secondload checks for null before matching
     * the profile's cateid against it.
     */
    private  List<model_joincategory> categorydata;
    /**
     * The last profile parsed by secondload. savedata reads its cateid and status only after
     * canupload has confirmed that it was set.
     */
    private model_zmerch_userset mydatax;
    private doselectevents doselectevents;
    GridView mGridView;
    LinearLayout dynamicontentsxx;
    String fullRegion;
    private String province;
    private String city;
    private String area;
    /**
     * The image group that last called pickimage or pickimagefromcamer. Results for request codes
     * 3, 4 and 1815 are delivered into it.
     */
    private addimageformerchant imview;
    private addimageformerchant relativeimg01;
    private addimageformerchant relativeimg02;
    private LinearLayout doreloadtest;
    private long starttime = 0;
    /**
     * secondload sets this to false before its request and back to true only after the profile has
     * parsed. While it is false, savedata shows a wait toast and sends nothing.
     */
    public boolean canupload = false;
    /**
     * Returned to the image groups by checkimagecanupload. secondload sets it to true for status
     * "2" and false for status "1", and leaves it unchanged for any other status.
     */
    public boolean canmodifyimage = false;

    public void setevents(doselectevents doselectevents) {

        this.doselectevents = doselectevents;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // ctx is captured here and the region tree is parsed here, so both are ready before
        // onCreateView and before any pickregion call.
        this.ctx = activity;
        initJsonData();
    }

    /**
     * Builds a type5 config for an upload group. name becomes its key and, in savedata, the prefix
     * of its form fields; value becomes both the label and the placeholder; the limit is 10
     * images; need is the required flag, where 1 means required. Only "relativeimg01" and
     * "relativeimg02" create a view, which is appended to dynamicontentsxx and returned. Any other
     * name adds nothing and returns null.
     */
    public addimageformerchant doshowimgwts(String name, String value, int need) {

        type5 typedata = new type5();
        typedata.tp_name = name;
        typedata.tp_showname = value;
        typedata.tp_myplaceholder = value;
        typedata.tp_max = 10;
        typedata.tp_must = need;
        addimageformerchant thv = null;

        if (name.equals("relativeimg01")) {

            thv = new addimageformerchant(ctx, typedata, 1, zmerchant_fragement_member.this);
            dynamicontentsxx.addView(thv);
        }
        if (name.equals("relativeimg02")) {

            thv = new addimageformerchant(ctx, typedata, 1, zmerchant_fragement_member.this);
            dynamicontentsxx.addView(thv);
        }
        return thv;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        starttime = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_member);
        View view = inflater.inflate(R.layout.zmerchant_fragement_member, null, false);

        this.logo = view.findViewById(R.id.logo);
        logo.setOnClickListener(this);
        this.merchname = view.findViewById(R.id.merchname);
        this.salecate = view.findViewById(R.id.salecate);
        this.umamexxx = view.findViewById(R.id.umamexxx);
        this.desc = view.findViewById(R.id.desc);
        this.realname = view.findViewById(R.id.realname);
        this.address = view.findViewById(R.id.address);
        // dynamicontentsxx must be assigned before the two doshowimgwts calls below, because both
        // of them add their views to it.
        this.dynamicontentsxx = view.findViewById(R.id.dynamicontentsxx);

        // The first group is created as required (need 1) and the second as optional (need 0).
        // savedata's empty-image check reads this flag through typedata.tp_must.
        this.relativeimg01 = doshowimgwts("relativeimg01", "营业执照", 1);
        this.relativeimg02 = doshowimgwts("relativeimg02", "许可资质", 0);

        this.relativeregion = view.findViewById(R.id.relativeregion);
        this.doreloadtest = view.findViewById(R.id.doreloadtest);
        doreloadtest.setOnClickListener(this);
        this.mystatus = view.findViewById(R.id.mystatus);

        relativeregion.setOnClickListener(this);
        this.tel = view.findViewById(R.id.tel);
        this.selectcatetory = view.findViewById(R.id.selectcatetory);
        selectcatetory.setOnClickListener(this);
        this.mobile = view.findViewById(R.id.mobile);

        this.topmaster = (RelativeLayout) view.findViewById(R.id.topmaster);


        // initSubView attaches this listener to the login, save, register and exit buttons.
        // initEvent and initData are empty in this class.
        initSubView(view);
        initEvent();
        initData();
        return view;
    }

    @Override
    public void initSubView(View view) {

        this.merchantloginxxx = view.findViewById(R.id.merchantloginxxx);
        merchantloginxxx.setOnClickListener(this);
        this.dogettest = view.findViewById(R.id.dogettest);
        dogettest.setOnClickListener(this);

        this.merchantregisterxx = view.findViewById(R.id.merchantregisterxx);
        merchantregisterxx.setOnClickListener(this);
        this.exitplatform = view.findViewById(R.id.exitplatform);
        exitplatform.setOnClickListener(this);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Does nothing unless a merchant is logged in and ctx is a valid context. It posts for the
     * category list and, on success, rebuilds options1Items from each catename in response order.
     * It then chains to secondload, so the profile's category can be matched against fresh data.
     * The failure callback is empty; a parse error hides the loading toast, reports the error and
     * shows an alert.
     */
    public void firstload() {

        if (myapplication.getInstance().is_logined_merch == false ){
            return;
        }
        if (myutill.isvalidcontext(ctx)) {

            final RequestParams params = new RequestParams();
            String completeurl = "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.login.getcategorydatanow";
            query.dopost(ctx, params, completeurl, new query_json() {
                @Override
                public void onRespone(String urltag, JSONObject result, String json, RequestParams requestParams) {

                    try {

                        Gson gson = new Gson();
                        // Expects a "data" array inside "result". A missing key throws into the
                        // catch below, which reports and alerts the error, so secondload is not
                        // reached.
                        String json2 = result.getJSONObject("result").getJSONArray("data").toString();
                        model_joincategory[] iflist = gson.fromJson(json2, model_joincategory[].class);

                        options1Items = new ArrayList<>();
                        categorydata = myutill.s_arraytolist(iflist);
                        for (int i = 0; i < categorydata.size(); i++) {
                            options1Items.add(categorydata.get(i).catename);
                        }

                        //网络完毕 加载二级资料
                        secondload();
                    } catch (Exception exs) {

                        exceptionlog.sendloagtophp(exs, urltag, requestParams, result.toString());
                        myutill.global_alert_json_data_error(ctx, exs);
                        exs.printStackTrace();
                    }

                }
            }, new query_fail() {

                @Override
                public void onRespone(String urltag, int statusCode) {

                }
            }, new query_json_parseexception() {

                @Override
                public void onParseError(Exception exs, String urltag, RequestParams requestParams) {

                    hideLoadingToast(ctx);

                    exceptionlog.sendloagtophp(exs, urltag, requestParams, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, exs);
                    exs.printStackTrace();
                }
            });

        }

    }


    /**
     * Reloads the saved profile. On success it stores the profile in the application-wide
     * profiledata and re-enables saving. It then shows the logo with no disk cache, labels the
     * matching category, fills both image groups and every text field, and sets the status label.
     * It also runs on its own from the reload button and after a successful save.
     */
    void secondload() {


        canupload = false;
        final RequestParams params = new RequestParams();
        String completeurl = "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.shop.androidgetshopset";
        query.dopost(ctx, params, completeurl, new query_json() {
            @Override
            public void onRespone(String urltag, JSONObject result, String json, RequestParams requestParams) {

                try {

                    Gson gson = new Gson();
                    String json2 = result.getJSONObject("result").toString();
                    mydatax = gson.fromJson(json2, model_zmerch_userset.class);
                    myapplication.getInstance().profiledata = mydatax;
                    canupload = true;

                    // The logo is replaced only when remote images are enabled, the context is
                    // valid and the profile's logo is non-empty; otherwise the view keeps what it
                    // showed before.
                    if (constants.showremoteimage && myutill.isvalidcontext(ctx)) {
                        if (!mystring.isEmpty(mydatax.logo)) {
                            RequestBuilder<Drawable> builder = Glide.with(ctx).load(myutill.qimagephpresize(mydatax.logo)).placeholder(R.drawable.product_default);
                            builder.diskCacheStrategy(DiskCacheStrategy.NONE).into(logo);
                        }
                    }

                    // The loop does not stop at the first match, so when several categories share
                    // an id the last one names the label. For example, cateid 7 matching
                    // categorydata[3].id shows the name of item 3. If categories have not loaded
                    // yet, the label is left as it was.
                    for (int i = 0; categorydata != null && i < categorydata.size(); i++) {
                        if (mydatax.cateid == categorydata.get(i).id) {
                            selectcatetory.setText("" + categorydata.get(i).catename);
                        }
                    }
                    //动态dashu据
                    relativeimg01.initimage(ctx, mydatax.relativeimg01);
                    relativeimg02.initimage(ctx, mydatax.relativeimg02);

                    // Prefixing "" turns a null profile field into the visible text "null" rather
                    // than throwing.
                    salecate.setText("" + mydatax.salecate);
                    umamexxx.setText("" + mydatax.uname);
                    merchname.setText("" + mydatax.merchname);
                    address.setText("" + mydatax.address);
                    tel.setText("" + mydatax.tel);
                    relativeregion.setText("" + mydatax.relativeregion);
                    desc.setText("" + mydatax.desc);
                    realname.setText("" + mydatax.realname);
                    mobile.setText("" + mydatax.mobile);

                    // A null status throws a NullPointerException here, after the fields above are
                    // already filled, and it is caught below. For status "2", images may be edited
                    // and the label shows either the deny reason in red or the fixed pending text
                    // in green.
                    if (mydatax.status.equals("2")) {

                        canmodifyimage = true;
                        if (mystring.isEmpty(mydatax.denyreason)) {
                            mystatus.setText("审核中");
                            mystatus.setTextColor(Color.parseColor("#00ff00"));
                        } else {
                            mystatus.setText("" + mydatax.denyreason);
                            mystatus.setTextColor(Color.parseColor("#ff0000"));
                        }
                    }
                    if (mydatax.status.equals("1")) {
                        canmodifyimage = false;
                        mystatus.setText("通过");
                        mystatus.setTextColor(Color.parseColor("#00ff00"));
                    }

                } catch (Exception exs) {
                    exceptionlog.sendloagtophp(exs, urltag, requestParams, result.toString());
                    myutill.global_alert_json_data_error(ctx, exs);
                    exs.printStackTrace();
                }
            }
        }, new query_fail() {

            @Override
            public void onRespone(String urltag, int statusCode) {

            }
        }, new query_json_parseexception() {

            @Override
            public void onParseError(Exception exs, String urltag, RequestParams requestParams) {

                hideLoadingToast(ctx);

                exceptionlog.sendloagtophp(exs, urltag, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, exs);
                exs.printStackTrace();
            }
        });
    }

    void savedata() {

        // canupload is false during a profile request and after a failed parse, so no save can go
        // out built from a missing or stale mydatax.
        if (canupload == false) {

            showToast("加载中 请稍后...");
            return;
        }
        String merchnamex = merchname.getText().toString();
        String descx = desc.getText().toString();
        String realnamex = realname.getText().toString();
        String addressx = address.getText().toString();
        String mobilex = mobile.getText().toString();
        String salecatex = salecate.getText().toString();
        String telx = tel.getText().toString();

        final RequestParams params = new RequestParams();
        // With no category picked in this session, the profile's cateid is used, and a cateid of 0
        // stops the save with a toast. Once a category has been picked, the picker's position
        // decides the id instead.
        if (!categorychose) {
            if (mydatax.cateid == 0) {
                showToast("没有选择目录");
                return;
            }
            params.put("categoryid", mydatax.cateid);
        } else {

            params.put("categoryid", categorydata.get(currentpositon).id);
        }
        params.put("merchname", merchnamex);
        params.put("desc", descx);
        params.put("realname", realnamex);
        params.put("mobile", mobilex);
        params.put("salecate", salecatex);
        params.put("address", addressx);
        params.put("tel", telx);
        // The region is sent as the label's displayed text, which is the province, city and area
        // names joined with no separator.
        params.put("relativeregion", relativeregion.getText().toString());

        // A logo URL is sent only when the photo screen has returned one since this fragment was
        // created.
        if (!imgurl.equals("")) {
            params.put("shoplogo", imgurl);

        }

        //遍历所有view controller 挑出特定的秒出来
        int childcount = dynamicontentsxx.getChildCount();
        for (int i = 0; i < childcount; i++) {

            View tpview = dynamicontentsxx.getChildAt(i);
            if (tpview instanceof addimageformerchant) {

                addimageformerchant thv = (addimageformerchant) tpview;
                int childcount0000 = thv.imageshowlistdds.getChildCount();

                // A required group whose image list holds at most one child view blocks the save
                // with a toast that names the group. The exception is status "1", where saving
                // goes ahead even with the list empty. The optional second group is never blocked
                // here.
                if (thv.typedata.tp_must == 1 && childcount0000 <= 1) {
                    // If status is null, the exception is logged and the save continues as if the
                    // check had passed.
                    try {
                        if (mydatax.status.equals("1") == false) {

                            showToast(thv.typedata.tp_showname + "不能为空,需要上传图片");
                            return;
                        }
                    } catch (Exception excc) {

                        exceptionlog.sendexception(excc);
                    }
                }

                // The index counts only myimageselectview children, so the indices stay contiguous
                // even when other views sit between the images. For example, two images in the
                // first group become relativeimg01[0][images][0] and relativeimg01[0][images][1].
                int images_counter = 0;
                for (int j = 0; j < childcount0000; j++) {

                    View tempviewxx = thv.imageshowlistdds.getChildAt(j);

                    if (tempviewxx instanceof myimageselectview) {

                        myimageselectview img = (myimageselectview) (tempviewxx);
                        // Each image is sent by its imageurlupload value, not as file data.
                        String url = img.imageurlupload;
                        String inputname = thv.typedata.tp_name + "[0][images][" + images_counter + "]";
                        params.put(inputname, url);
                        images_counter++;
                    }
                }
            }
        }

        String completeurl = "https://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.shop.androidgetshopsetsave";
        // The request is sent through a dialog-style call. On success the code broadcasts the
        // com.melvomex.tpshop.loadprofile action, shows a toast and calls secondload, which blocks
        // saving again until the fresh profile arrives. On a reported failure, dodialog is shown
        // anchored to topmaster.
        query.dopostapplydialog(ctx, params, completeurl, new query_json_dialog() {
            @Override
            public void onRespone(String urltag, JSONObject result, querysttaus querysttaus, String json, RequestParams requestParams) {

                if (querysttaus == querysttaus.success) {

                    ctx.sendBroadcast(new Intent("com.melvomex.tpshop.loadprofile"));
                    showToast("修改成功");
                    secondload();
                }

                if (querysttaus == querysttaus.fail) {

                    dodialog(urltag, topmaster, ctx);
                }
            }
        }, new query_fail() {

            @Override
            public void onRespone(String urltag, int statusCode) {

            }
        }, new query_json_parseexception() {

            @Override
            public void onParseError(Exception exs, String urltag, RequestParams requestParams) {

                hideLoadingToast(ctx);

                exceptionlog.sendloagtophp(exs, urltag, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, exs);
                exs.printStackTrace();
            }
        });

    }

    /**
     * Returns silently until firstload has filled options1Items. A pick stores the chosen position
     * and marks the category as chosen by the user, and exceptions raised while building or
     * showing the picker are reported.
     */
    private void picknow() {

        if (options1Items.size() <= 0) {

            return;
        }

        try {

            OptionsPickerView pvOptions = new OptionsPickerBuilder(ctx,
                new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int position, int option1, int option2, View v) {

                        //返回的分别是三个级别的选中位置
                        currentpositon = position;
                        // The position is used directly as an index into categorydata, which works
                        // because options1Items was built from it in the same order.
                        String tx = categorydata.get(currentpositon).catename;
                        selectcatetory.setText("" + tx);
                        categorychose = true;
                    }
                })
                .setTitleText("选择目录")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

            pvOptions.setPicker(options1Items);
            // The wheel always opens on the first category, not on the current selection.
            pvOptions.setSelectOptions(0, 0);

            pvOptions.show();
        } catch (Exception ex) {

            exceptionlog.sendexception(ex);
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.relativeregion) {

            pickregion();
        }

        if (v.getId() == R.id.doreloadtest) {

            secondload();
        }

        if (v.getId() == R.id.selectcatetory) {

            picknow();
        }

        if (v.getId() == R.id.dogettest) {

            savedata();
        }

        if (v.getId() == R.id.logo) {

            // The photo screen's reply comes back under request code 1802, where it sets imgurl
            // and refreshes the logo.
            startActivityForResult(new Intent(ctx, zmerchant_fragement_member_photo_.class), 1802);
        }

        if (v.getId() == R.id.exitplatform) {

            // The merchant is logged out before the login screen opens, so that screen starts from
            // a logged-out state.
            myapplication.getInstance().exit_login_merch();
            showToast("安全退出");

            Intent startIntent = new Intent(ctx, zmerchant_user_login_.class);
            ctx.startActivity(startIntent);
        }

        if (v.getId() == R.id.merchantregisterxx) {

            Intent startIntent = new Intent(ctx, zmerchant_user_tregister_.class);
            ctx.startActivity(startIntent);
        }

        if (v.getId() == R.id.merchantloginxxx) {
            startActivity(new Intent(getActivity(), zmerchant_user_login_.class));
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Code 3 comes from pickimage (gallery) and code 4 from pickimagefromcamer; both are
        // handled the same way. A result code of 8888 counts as a cancel. Any other result
        // replaces imview's image list with the "BUNDLE_LIST" extra and asks the group to redraw.
        // A null data or a null imview throws here and is logged.
        if (requestCode == 3) {

            notresumemode = true;
            if (resultCode == 8888) {

                showToast("取消选择");
            } else {

                try {
                    ArrayList<xximage> image = data.getParcelableArrayListExtra("BUNDLE_LIST");
                    imview.imagesList = image;
                    imview.handlenewversionsv002();
                } catch (Exception ex) {

                    exceptionlog.sendexception(ex);
                }

            }
        }

        if (requestCode == 4) {

            notresumemode = true;
            if (resultCode == 8888) {

                showToast("取消选择");
            } else {
                try {
                    ArrayList<xximage> image = data.getParcelableArrayListExtra("BUNDLE_LIST");
                    imview.imagesList = image;
                    imview.handlenewversionsv002();
                } catch (Exception ex) {

                    exceptionlog.sendexception(ex);
                }
            }
        }

        // Receives a single image as encoded bytes in "bitmapbyte". A missing intent or a missing
        // extra returns without changes. Otherwise the bytes are decoded to a Bitmap, wrapped in
        // one xximage and handed to imview like a one-image gallery result.
        if (requestCode == 1815) {

            notresumemode = true;
            if (data == null) {

                return;
            } else if (data.getByteArrayExtra("bitmapbyte") == null) {

                return;
            } else {

                try {
                    byte[] bis = data.getByteArrayExtra("bitmapbyte");
                    Bitmap bmp = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                    ArrayList<xximage> image = new ArrayList<xximage>();
                    xximage imageitem = new xximage(1);
                    imageitem.myimage = bmp;
                    image.add(imageitem);

                    imview.imagesList = image;
                    imview.handlenewversionsv002();

                } catch (Exception exs) {

                    exceptionlog.sendexception(exs);
                    exs.printStackTrace();
                }
            }
        }


        // The upload path imgurl is stored before the display step, so the next save sends the new
        // logo even when remote images are off or the context is invalid. imgurl_http is used only
        // to display the logo.
        if (requestCode == 1802) {

            notresumemode = true;
            if (data == null) {

                return;
            } else if (data.getSerializableExtra("imagedata") == null) {

                return;
            } else {

                try {
                    model_zmerch_product_images photodata = (model_zmerch_product_images) data.getSerializableExtra("imagedata");
                    this.imgurl = photodata.imgurl;
                    if (constants.showremoteimage) {

                        if (myutill.isvalidcontext(ctx)) {
                            if (!mystring.isEmpty(photodata.imgurl_http)) {
                                RequestBuilder<Drawable> builder = Glide.with(ctx).load(myutill.qimagephpresize(photodata.imgurl_http)).placeholder(R.drawable.product_default);
                                builder.diskCacheStrategy(DiskCacheStrategy.NONE).into(logo);
                            }
                        }
                        logo.invalidate();
                    }
                } catch (Exception exs) {

                    myutill.global_alert_json_data_error(ctx, exs);
                    exs.printStackTrace();
                }
            }
        }
    }

    @Override
    public void doselfrefreshwork() {


        /**
         * 动态加载 目录
         */

        firstload();

    }

    /**
     * Returns until the region lists have been filled. A pick writes the joined names to
     * relativeregion, and savedata later sends that text.
     */
    private void pickregion() {

        if (first.size() <= 0) {
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(ctx, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = first.get(options1);
                // The three indexes walk the parallel lists. For example, options (2, 0, 3) give
                // first[2], second[2][0] and third[2][0][3].
                city = second.get(options1).get(option2);
                area = third.get(options1).get(option2).get(options3);

                relativeregion.setText("" + province + city + area);

            }
        })
            .setTitleText("服务位置")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .setOutSideCancelable(false)
            .build();

        pvOptions.setPicker(first, second, third);
        pvOptions.show();
    }


    /**
     * Reads "xx.json" from the app's assets as an array of model_z_province, each holding cities
     * that in turn hold areas. For every province it appends one name to first, one list of city
     * names to second, and one list of per-city area lists to third, so index i lines up across
     * all three.
     */
    private void initJsonData() {

        String json = getJson(ctx, "xx.json");
        Gson gson = new Gson();
        String jsonx = json;

        model_z_province[] output = gson.fromJson(jsonx, model_z_province[].class);
        List<model_z_province> mm = myutill.s_arraytolist(output);

        for (int i = 0; i < mm.size(); i++) {

            List<model_z_city> jsonBeans = mm.get(i).children;

            first.add(mm.get(i).name);

            List<String> areatempfirstoptions = new ArrayList<>();
            List<List<String>> areatempsecondoptions = new ArrayList<>();

            for (int j = 0; j < jsonBeans.size(); j++) {

                areatempfirstoptions.add(jsonBeans.get(j).name);

                List<model_z_area> rr = jsonBeans.get(j).children;
                List<String> rrnew = new ArrayList<>();
                for (int k = 0; k < rr.size(); k++) {

                    // Reaches the same element as rr.get(k), through the full path from the
                    // province.
                    rrnew.add(mm.get(i).children.get(j).children.get(k).name);
                }

                areatempsecondoptions.add(rrnew);
            }

            second.add(areatempfirstoptions);
            third.add(areatempsecondoptions);
        }
    }


    /**
     * Concatenates the asset's lines with no separator, which does not change JSON content. On an
     * IOException the error is reported and whatever was read before it is returned, possibly an
     * empty string.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            exceptionlog.sendexception(e);
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    @Override
    public boolean checkimagecanupload() {

        return canmodifyimage;
    }


    @Override
    public void pickimage(addimageformerchant origin) {

        this.imview = origin;

        Intent intent = new Intent(ctx, GalleryActivity.class);
        xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setPickerLimit(10);
        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 3);
    }

    @Override
    public void pickimagefromcamer(addimageformerchant origin) {

        this.imview = origin;

        Intent intent = new Intent(ctx, MultiCameraActivity.class);
        xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 4);
    }
}

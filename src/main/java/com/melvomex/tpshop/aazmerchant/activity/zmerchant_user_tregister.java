/*
 * Runs a merchant sign-up screen that either creates a new merchant account or, when started with
 * a "needopenid" extra, loads an existing application and resubmits it. initSubViews builds the
 * three-level region lists from an asset JSON file and adds two image-upload widgets. initData
 * then fetches the category list, and only after that succeeds does it load the existing profile
 * or ask the shop config whether an SMS code is required. doregisterormodify checks the form,
 * gathers uploaded image URLs from the widgets and posts to the register or modify endpoint. Image
 * picking goes through the imagehandlemerchant callbacks: the requesting widget is kept in imview
 * and filled from onActivityResult, while one 60-second timer drives the resend-code button.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.GalleryActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.MultiCameraActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xxparams;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_update;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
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
import com.melvomex.tpshop.aafront.model.model_minfo;
import com.melvomex.tpshop.aafront.model.model_z_area;
import com.melvomex.tpshop.aafront.model.model_z_city;
import com.melvomex.tpshop.aafront.model.model_z_province;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_joincategory;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_user;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myimageselectview;
import com.melvomex.tpshop.utils.mytoast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class zmerchant_user_tregister extends merchantbaseactivity implements imagehandlemerchant {
    TextView txt_error_infoxxx;
    EditText edit_passwordxxxx;
    EditText edit_re_passwordxxx;
    EditText edit_codexxx;
    EditText editPhoneNumxxx;
    Button doresendworkxxxcc;

    ImageView backnows;
    LinearLayout regonselect;
    LinearLayout categorytype;
    TextView selectcatetory;
    TextView relativeregion;


    EditText address;
    EditText realname;
    EditText tel;
    EditText merchname;
    RelativeLayout topmasterresss;
    LinearLayout allcotainer;
    TextView accountname;
    TextView accountmobile;
    LinearLayout dynamicontentsxx;

    LinearLayout downcotainer;

    LinearLayout errormessagecotainer;
    TextView errormessage;
    TextView domodifyandrepost;

    TextView doregisternow;

    TextView downloadnow;

    EditText salecate;

    LinearLayout codecotainer;

    ImageView codecotainerline;


    /**
     * True only after the user picks a category or a loaded profile's cateid matches one;
     * doregisterormodify refuses to submit while it is false.
     */
    public boolean categorychose = false;
    /**
     * Index into categorydata, and equally into options1Items, because both lists are filled in
     * the same order; it is only meaningful once categorydata has been loaded.
     */
    public int currentpositon = 0;
    /**
     * Null until loadphpdata parses the category response; picknow guards on options1Items being
     * non-empty before anything indexes this list.
     */
    private List<model_joincategory> categorydata;

    private List<String> options1Items = new ArrayList<>();
    /**
     * Parallel region lists: first.get(i) is a province name, second.get(i).get(c) is a city of
     * that province, and third.get(i).get(c).get(a) is an area of that city.
     */
    private List<String> first = new ArrayList<>();
    private List<List<String>> second = new ArrayList<>();
    private List<List<List<String>>> third = new ArrayList<>();
    private String province, city;
    private String area;
    /**
     * Copied from the "needopenid" intent extra; when it equals "yes", a successful submit reloads
     * the data instead of logging in.
     */
    private String needopenid = "";
    /**
     * The current front user's openid, sent both when loading the profile and when submitting, so
     * the server can link the application to that user.
     */
    private String relativeopenid = "";
    String fullRegion;

    String phoneNumber;
    /**
     * Set once loadmyprofile finds any profile; it switches doregisterormodify to the modify
     * endpoint.
     */
    boolean isinmodifymode = false;

    /**
     * Runs for 60000 ms and ticks every 1000 ms; each tick shows the whole seconds left, for
     * example 45000 / 1000 = 45, and onFinish restores the label and re-enables the button.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            doresendworkxxxcc.setText("" + getString(R.string.register_btn_re_code, millisUntilFinished / 1000));
        }
        @Override
        public void onFinish() {
            doresendworkxxxcc.setText("获取验证码");
            doresendworkxxxcc.setEnabled(true);
        }
    };
    /**
     * Filled by checkappupdate and read by douupdatenowxx, so the install step can only follow a
     * successful version check.
     */
    private model_update modelupdate;
    /**
     * The two upload widgets, created in initSubViews; loadmyprofile fills them from a saved
     * profile.
     */
    private addimageformerchant relativeimg01;
    private addimageformerchant relativeimg02;
    /**
     * Set by checkneedcode when the shop requires phone verification; it adds the
     * "needmobileverify" flag to the submit request.
     */
    private boolean needmobileverify = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchan_user_tregister);
        // Android only accepts window features before any content is set, so this call comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending ticks from writing to the resend button after the screen is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }


    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        // The code-entry row starts hidden; only checkneedcode shows it, and only when the shop
        // config asks for verification.
        codecotainer.setVisibility(View.GONE);
        codecotainerline.setVisibility(View.GONE);
        // When constants.keepdefaulttext is false, any text the layout put into the fields is
        // wiped, so the form starts empty.
        if (!constants.keepdefaulttext) {
            editPhoneNumxxx.setText("");
            merchname.setText("");
            salecate.setText("");
            realname.setText("");
            address.setText("");
            tel.setText("");
            edit_passwordxxxx.setText("");
            edit_re_passwordxxx.setText("");
        }
        errormessagecotainer.setVisibility(View.GONE);
        domodifyandrepost.setVisibility(View.GONE);
        downcotainer.setVisibility(View.GONE);
        txt_error_infoxxx.setText("");
        // The region lists are built synchronously here, so they are complete before the user can
        // open the region picker.
        initJsonData();

        // The first argument also becomes the form key prefix for uploaded images when submitting;
        // tp_must 1 makes the licence images required and 0 makes the qualification images
        // optional.
        relativeimg01 = doshowimgwts("relativeimg01", "营业执照", 1);
        relativeimg02 = doshowimgwts("relativeimg02", "许可资质", 0);
    }

    /**
     * Builds a type5 descriptor allowing up to 10 images, then creates and attaches a widget only
     * for the names "relativeimg01" and "relativeimg02". Both branches do the same thing, and any
     * other name adds nothing and returns null.
     */
    public addimageformerchant doshowimgwts(String tp_name, String tp_showname, int tp_must) {

        type5 typedata = new type5();
        typedata.tp_name = tp_name;
        typedata.tp_showname = tp_showname;
        typedata.tp_myplaceholder = tp_showname;
        typedata.tp_max = 10;
        typedata.tp_must = tp_must;

        addimageformerchant ix = null;
        if (tp_name.equals("relativeimg01")) {
            ix = new addimageformerchant(this, typedata, 1, this);
            dynamicontentsxx.addView(ix);
        }
        if (tp_name.equals("relativeimg02")) {
            ix = new addimageformerchant(this, typedata, 1, this);
            dynamicontentsxx.addView(ix);
        }
        return ix;
    }


    @Override
    public void initData() {
        // Starts the load chain; the later profile load or verification check runs from inside the
        // category response, so the categories are already there when they are needed.
        loadphpdata();
    }

    /**
     * Asks for the saved merchant profile by relativeopenid. A null profiledata leaves the blank
     * register form. Status "1" shows only the account name and the download area. Status "2"
     * shows the review message, fills and locks the form, and hides the register button so that
     * domodifyandrepost becomes the only way to submit.
     */
    private void loadmyprofile() {
        showLoadingToast(this, "加载中");
        zmerchant_user_tregister ctx = this;
        RequestParams params = new RequestParams();
        params.put("relativeopenid", this.relativeopenid);
        query.dopost(this, params, "http://merchant-shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.login.loadmerchantprofile", new query_json() {
            @Override
            public void onRespone(String obj, JSONObject base_json, String fullurl, RequestParams upload_data) {
                hideLoadingToast(ctx);

                try {
                    model_minfo model_minfo = new Gson().fromJson(base_json.getJSONObject("result").toString(), model_minfo.class);
                    if (model_minfo.profiledata == null) {
                        return;
                    }
                    // Set for any returned profile, even one whose status is neither "1" nor "2",
                    // so the next submit goes to the modify endpoint.
                    isinmodifymode = true;

                    if (model_minfo.profiledata.status.equals("1")) {
                        accountname.setText("账户名:" + model_minfo.profiledata.uname);
                        downcotainer.setVisibility(View.VISIBLE);
                        allcotainer.setVisibility(View.GONE);
                    }
                    if (model_minfo.profiledata.status.equals("2")) {
                        errormessagecotainer.setVisibility(View.VISIBLE);
                        domodifyandrepost.setVisibility(View.VISIBLE);
                        // An empty denyreason means the application is still waiting, shown as
                        // green text; otherwise the refusal reason is shown in the layout's
                        // default colour.
                        if (mystring.isEmpty(model_minfo.profiledata.denyreason)) {
                            errormessage.setText("审核中...");
                            errormessage.setTextColor(Color.parseColor("#12bb00"));
                        } else {
                            errormessage.setText("" + model_minfo.profiledata.denyreason);
                        }
                        // The account name is shown but locked, so a resubmission cannot change
                        // which account it refers to.
                        editPhoneNumxxx.setEnabled(false);
                        editPhoneNumxxx.setText("" + model_minfo.profiledata.uname);
                        merchname.setText("" + model_minfo.profiledata.merchname);
                        salecate.setText("" + model_minfo.profiledata.salecate);
                        realname.setText("" + model_minfo.profiledata.realname);
                        address.setText("" + model_minfo.profiledata.address);
                        tel.setText("" + model_minfo.profiledata.tel);
                        relativeregion.setText("" + model_minfo.profiledata.relativeregion);

                        doregisternow.setVisibility(View.GONE);
                        //显示图片
                        relativeimg01.initimage(ctx, model_minfo.profiledata.relativeimg01);
                        relativeimg02.initimage(ctx, model_minfo.profiledata.relativeimg02);

                        try {
                            // Finds the saved category by id and selects it as if the user had
                            // picked it. The loop does not stop at the first match, so a later
                            // entry with the same id wins.
                            for (int i = 0; i < categorydata.size(); i++) {
                                if (categorydata.get(i).id == model_minfo.profiledata.cateid) {
                                    currentpositon = i;
                                    String category_name = categorydata.get(currentpositon).catename;
                                    selectcatetory.setText("" + category_name);
                                    categorychose = true;
                                }
                            }
                        } catch (Exception ex) {
                            exceptionlog.sendexception(ex);
                        }


                    }

                } catch (Exception e) {
                    // Covers failures such as a missing "result" object; the parse error is
                    // reported with the request and the raw response.
                    hideLoadingToast(ctx);
                    exceptionlog.sendloagtophp(e, fullurl, upload_data, base_json.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String cause, int errcode) {
                hideLoadingToast(ctx);


            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams upload_data) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, upload_data, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });


    }

    /**
     * Fetches the merchant categories and fills categorydata and options1Items. It then branches:
     * with a "needopenid" extra it loads the profile, otherwise it checks whether SMS verification
     * is needed. It is also called again after a successful modify, which reruns the whole chain.
     */
    private void loadphpdata() {
        zmerchant_user_tregister ctx = this;
        RequestParams params = new RequestParams();
        query.dopost(this, params, "http://merchant-shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.login.getcategorydatanow", new query_json() {
            @Override
            public void onRespone(String obj, JSONObject base_json, String fullurl, RequestParams upload_data) {
                try {
                    String s = base_json.getJSONObject("result").getJSONArray("data").toString();
                    model_joincategory[] c = new Gson().fromJson(s, model_joincategory[].class);
                    // Replaced rather than cleared, so a reload after resubmitting does not append
                    // the category names a second time.
                    options1Items = new ArrayList<>();
                    categorydata = myutill.s_arraytolist(c);
                    for (int i = 0; i < categorydata.size(); i++) {
                        options1Items.add(categorydata.get(i).catename);
                    }
                    // Only the presence of the extra picks the profile path; its value is stored
                    // and later compared with "yes" after a submit.
                    if (getIntent() != null && getIntent().getStringExtra("needopenid") != null) {
                        needopenid = getIntent().getStringExtra("needopenid");
                        relativeopenid = myapplication.getInstance().get_front_user().openid;
                        loadmyprofile();
                    } else {
                        checkneedcode();
                    }
                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, fullurl, upload_data, base_json.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String cause, int errcode) {
                mytoast.showToast(ctx, cause);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams upload_data) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, upload_data, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });

    }


    //检测注册的时候是否需要验证手机号码
    public void checkneedcode() {
        // A background GET of the shop config. The verification row is shown only when status is
        // positive and managerregneedcode is 1; any other answer, a parse error or a network
        // failure leaves the form without a code field.
        query.backgroundget(null, "http://merchant-shop.example/app/ewei_shopv2_api.php?i=3&r=shop.getshop_configandroid", new query_json() {
            @Override
            public void onRespone(String obj, JSONObject base_json, String fullurl, RequestParams upload_data) {
                try {
                    if (base_json.getInt("status") > 0) {
                        systemdata mydata = new Gson().fromJson(base_json.getJSONObject("mydata").toString(), systemdata.class);
                        if (mydata.managerregneedcode == 1) {
                            codecotainer.setVisibility(View.VISIBLE);
                            codecotainerline.setVisibility(View.VISIBLE);
                            // In verification mode the account field must hold the mobile number,
                            // because dogetcode sends the code to that same field's value.
                            editPhoneNumxxx.setHint("请输入手机号码");
                            accountmobile.setText("登入手机账户名");
                            needmobileverify = true;
                        }
                    }

                } catch (Exception e) {
                    exceptionlog.sendexception(e);
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String cause, int errcode) {
            }
        });

    }


    /**
     * Opens a one-level picker over options1Items and returns at once when no categories have
     * loaded. The chosen index maps straight into categorydata because both lists share the same
     * order.
     */
    private void picknow() {
        if (options1Items.size() <= 0) {
            return;
        }
        try {
            //条件选择器
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    currentpositon = options1;
                    String category_name = categorydata.get(currentpositon).catename;
                    selectcatetory.setText("" + category_name);
                    categorychose = true;
                }
            }).setTitleText("选择目录").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setOutSideCancelable(false).build();
            pvOptions.setPicker(options1Items);
            // The picker always opens on the first category, whatever was chosen before.
            pvOptions.setSelectOptions(0, 0);

            pvOptions.show();
        } catch (Exception xe) {
            exceptionlog.sendexception(xe);

            xe.printStackTrace();
        }

    }


    /**
     * Checks that the phone field has text and starts the countdown, without sending any request;
     * the resend button goes through sendsmsnow and dogetcode instead.
     */
    public void sendsms() {
        if (isEditEmpty(editPhoneNumxxx)) {
            editPhoneNumxxx.setError(Html.fromHtml("<font color='red'>" + getString(R.string.register_phone_number_null) + "</font>"));
            return;
        }
        countDownTimer.start();

    }

    /**
     * Validates the form and submits it. Checks run in order and the first failure shows a toast
     * and returns: each required field, matching passwords, password length, region, then
     * category. The endpoint comes from isinmodifymode, and image keys are built from each upload
     * widget.
     */
    public void doregisterormodify() {

        // Cancelling and then calling onFinish by hand resets the resend button to its idle,
        // enabled state before validation starts.
        countDownTimer.cancel();
        countDownTimer.onFinish();
        String s1 = edit_passwordxxxx.getText().toString();
        String s2 = edit_re_passwordxxx.getText().toString();

        phoneNumber = editPhoneNumxxx.getText().toString();
        if (mystring.isEmpty(editPhoneNumxxx.getText().toString())) {
            mytoast.showToast(this, "请输入账户名");
            return;
        }
        if (mystring.isEmpty(merchname.getText().toString())) {
            mytoast.showToast(this, "请输入商户名称");
            return;
        }
        if (mystring.isEmpty(salecate.getText().toString())) {
            mytoast.showToast(this, "请输入主营项目");
            return;
        }
        if (mystring.isEmpty(realname.getText().toString())) {
            mytoast.showToast(this, "请输入联系人");
            return;
        }
        if (mystring.isEmpty(address.getText().toString())) {
            mytoast.showToast(this, "请输入商家地址");
            return;
        }
        if (mystring.isEmpty(tel.getText().toString())) {
            mytoast.showToast(this, "请输入商户电话");
            return;
        }
        if (mystring.isEmpty(edit_passwordxxxx.getText().toString())) {
            mytoast.showToast(this, "请输入密码");
            return;
        }
        if (mystring.isEmpty(edit_re_passwordxxx.getText().toString())) {
            mytoast.showToast(this, "请输入密码");
            return;
        }


        if (!s1.equals(s2)) {
            mytoast.showToast(this, "两次输入的密码不一致");
            return;
        }


        // Only the length is checked, inclusive at both ends: 5 characters is rejected, while 6
        // and 20 are accepted. The character rule in the message is not enforced here.
        if (s1.length() < 6 || s1.length() > 20) {
            mytoast.showToast(this, "*密码和确认密码必须是字母大小写或数字，长度为6-20位");
            return;
        }

        if (mystring.isEmpty(relativeregion.getText().toString())) {
            mytoast.showToast(this, "请选择服务位置");
            return;
        }

        String fullurl;
        if (isinmodifymode) {
            fullurl = "http://merchant-shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.login.remodifyprofile";
        } else {
            fullurl = "http://merchant-shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.login.registermerchant";
        }


        zmerchant_user_tregister ctx = this;
        RequestParams params = new RequestParams();
        // This check comes after the endpoint is chosen but before categorydata is indexed, so an
        // unpicked category never reaches categorydata.get.
        if (!categorychose) {
            mytoast.showToast(this, "没有选择目录");
            return;
        }

        params.put("categoryid", categorydata.get(currentpositon).id);
        params.put("mytel", phoneNumber);
        params.put("salecate", salecate.getText().toString());
        params.put("realname", realname.getText().toString());
        params.put("address", address.getText().toString());
        params.put("tel", tel.getText().toString());
        params.put("relativeopenid", relativeopenid);
        params.put("password", s1);
        params.put("password2", s1);
        params.put("merchname", merchname.getText());
        params.put("relativeregion", relativeregion.getText().toString());
        // The code is always sent, and is empty when the verification row is hidden; only the flag
        // below tells the server to check it.
        params.put("code", edit_codexxx.getText().toString());

        if (needmobileverify) {
            params.put("needmobileverify", "yes");
        }

        // Walks every child of the widget container; only addimageformerchant children add to the
        // request.
        int childCount = dynamicontentsxx.getChildCount();
        for (int ii = 0; ii < childCount; ii++) {
            View view1 = dynamicontentsxx.getChildAt(ii);
            if (view1 instanceof addimageformerchant) {
                addimageformerchant imageeditx = (addimageformerchant) view1;
                int vtimagecoin = imageeditx.imageshowlistdds.getChildCount();

                // A required widget is rejected when its list has one child or fewer. That count
                // covers all child views, while the loop below sends only those that are
                // myimageselectview.
                if (imageeditx.typedata.tp_must == 1) {
                    if (vtimagecoin <= 1) {
                        mytoast.showToast(this, imageeditx.typedata.tp_showname + "不能为空,需要上传图片");
                        return;
                    }

                }


                // Keys follow the pattern name[0][images][n], with n counting only image views.
                // For example, children [other view, image, image] give
                // relativeimg01[0][images][0] and relativeimg01[0][images][1].
                int currenturlposition = 0;
                for (int imgindex = 0; imgindex < vtimagecoin; imgindex++) {
                    View imageview2 = imageeditx.imageshowlistdds.getChildAt(imgindex);
                    if (imageview2 instanceof myimageselectview) {
                        myimageselectview myimageselectview = (myimageselectview) imageview2;
                        String imageurlupload = myimageselectview.imageurlupload;
                        String formidname = imageeditx.typedata.tp_name;
                        params.put(formidname + "[0][images][" + currenturlposition + "]", imageurlupload);
                        currenturlposition++;
                    }
                }


            }
        }


        // On a successful resubmit, it shows a notice and reloads the categories and profile. On a
        // successful registration, it parses the returned merchant user, marks it logged in,
        // broadcasts the login change, opens z_main and closes this screen. When the server
        // rejects the request, its message is shown in a dialog.
        query.dopostapplydialog(this, params, fullurl, new query_json_dialog() {
            @Override
            public void onRespone(String obj, JSONObject base_json, querysttaus s, String fullurl, RequestParams upload_data) {
                hideLoadingToast(ctx);
                if (s == querysttaus.success) {
                    // needopenid defaults to an empty string, so this comparison is always on a
                    // non-null value and is false for a fresh registration.
                    if (needopenid.equals("yes")) {
                        showToast("修改成功  等待审核");
                        loadphpdata();
                        return;
                    }
                    //json转换初user
                    Gson gson = new Gson();
                    try {
                        String userjson = base_json.getJSONObject("result").getJSONObject("data").toString();
                        model_zmerch_user tp_user = gson.fromJson(userjson, model_zmerch_user.class);
                        // The user is stored and the login flag set before the broadcast, so
                        // anything reacting to the broadcast sees the new merchant.
                        myapplication.getInstance().set_merch_user(tp_user);
                        myapplication.getInstance().is_logined_merch = true;


                        //发送登录成功的广播
                        sendBroadcast(new Intent("com.melvomex.tpshop.login_change_merch"));
                        showToast("注册成功");
                        Intent it = new Intent();
                        it.setClass(zmerchant_user_tregister.this, z_main.class);
                        startActivity(it);

                        finish();

                    } catch (Exception e) {
                        exceptionlog.sendloagtophp(e, fullurl, upload_data, base_json.toString());
                        e.printStackTrace();
                    }
                }
                if (s == querysttaus.fail) {
                    if (myutill.isvalidcontext(ctx)) {
                        zmerchant_commondialog myview = new zmerchant_commondialog(ctx, "提示", obj);
                        myview.addCancelButton("取消");
                        myview.show();
                    }
                }
            }
        }, new query_fail() {
            // On a network failure the cause appears both as a toast and in the error text view
            // under the form.
            @Override
            public void onRespone(String cause, int errcode) {
                showToast(cause);
                txt_error_infoxxx.setText("" + cause);
                txt_error_infoxxx.setVisibility(View.VISIBLE);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams upload_data) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, upload_data, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    // 判断输入框是否为空，为空返回true，否则返回false
    private boolean isEditEmpty(EditText editText) {
        if (editText == null || "".equals(editText.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    public void initEvent() {


    }

    /**
     * Sends each clickable view id to its action. The region row and the region text both open the
     * region picker. The modify and register buttons both call doregisterormodify, and the
     * endpoint is then chosen by isinmodifymode, not by which button was pressed.
     */
    public void onButtonClick(View view) {
        String reg = getString(R.string.copyright_title);
        switch (view.getId()) {
            case R.id.backnows:
                finish();
                break;
            case R.id.regonselect:
                pickregion();
                break;
            case R.id.categorytype:
                picknow();
                break;
            case R.id.relativeregion:
                pickregion();
                break;
            case R.id.downloadnow:
                downloadapkwebbrowser();
                break;
            case R.id.domodifyandrepost:
                doregisterormodify();
                break;
            case R.id.doregisternow:
                doregisterormodify();
                break;
            case R.id.doresendworkxxxcc:
                sendsmsnow();
                break;
            default:
                break;
        }
    }


    /**
     * The phone field must not be empty before a code request; the countdown only starts once the
     * request has a result.
     */
    public void sendsmsnow(){
        if (mystring.isEditEmpty(editPhoneNumxxx)) {
            showToast("请输入手机号码");
            return;
        }
        dogetcode();
    }

    /**
     * Asks the server to send a code to the phone field's number. Success, a network failure and a
     * parse error all disable the button and start the 60-second cooldown. A server-declared
     * failure only shows a dialog and leaves the button enabled for another try.
     */
    public void dogetcode() {

        RequestParams params = new RequestParams();
        params.add("tel", editPhoneNumxxx.getText().toString());
        zmerchant_user_tregister ctx = this;
        query.dopostapplydialog(this, params, "http://merchant-shop.example/app/ewei_shopv2_api.php?i=3&r=shop.dosendsmscode", new query_json_dialog() {
            @Override
            public void onRespone(String obj, JSONObject base_json, querysttaus s, String fullurl, RequestParams upload_data) {
                if (s == querysttaus.success) {
                    doresendworkxxxcc.setEnabled(false);
                    countDownTimer.start();
                    Gson gson = new Gson();
                    String json_reult = base_json.toString();
                    showToast("验证码已发送！");

                }
                if (s == querysttaus.fail) {
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog myview = new zfront_commondialog(ctx, "提示", obj);
                        myview.addCancelButton("取消");
                        myview.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String cause, int errcode) {
                doresendworkxxxcc.setEnabled(false);
                countDownTimer.start();
                mytoast.showToast(ctx, cause);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams upload_data) {
                doresendworkxxxcc.setEnabled(false);
                countDownTimer.start();
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, upload_data, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Opens a three-level picker over the region lists and does nothing if no provinces were
     * loaded. The three selected indices look up the names, which are joined with no separator,
     * for example province "A", city "B" and area "C" become "ABC".
     */
    private void pickregion() {
        if (first.size() <= 0) {
            return;
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = ((String) first.get(options1));
                city = ((String) second.get(options1).get(option2));
                area = ((String) third.get(options1).get(option2).get(options3));

                relativeregion.setText(province + city + area);
            }
        }).setTitleText("服务位置").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setOutSideCancelable(false).build();
        pvOptions.setPicker(first, second, third);
        pvOptions.show();
    }

    /**
     * Reads the province array from the asset xx.json, where each province has child cities and
     * each city has child areas. Each level is flattened into its name list, and the lists are
     * appended in the same order, so the indices match across first, second and third.
     */
    private void initJsonData() {//解析数据
        String JsonData = getJson(this, "xx.json");//获取assets目录下的json文件数据
        Gson gson = new Gson();
        model_z_province[] provinceofonea = gson.fromJson(JsonData, model_z_province[].class);
        List<model_z_province> allprovice = myutill.s_arraytolist(provinceofonea);


        for (int i = 0; i < allprovice.size(); i++) {//遍历省份
            List<model_z_city> cityList = (List<model_z_city>) ((model_z_province) allprovice.get(i)).children;
            String name = ((model_z_province) allprovice.get(i)).name;

            first.add(name);
            List<String> alcitynames = new ArrayList<>();
            List<List<String>> alareanames = new ArrayList<>();

            for (int c = 0; c < cityList.size(); c++) {//遍历省份下的城市
                String cityName = cityList.get(c).name;
                alcitynames.add(cityName);  //添加城市
                List<model_z_area> aresa = (List<model_z_area>) cityList.get(c).children;
                List<String> alarea = new ArrayList<>();
                for (int a = 0; a < aresa.size(); a++) {
                    // This reaches the same area object as aresa.get(a), going through the full
                    // province, city and area path.
                    String areaName = allprovice.get(i).children.get(c).children.get(a).name;
                    alarea.add(areaName);
                }
                alareanames.add(alarea);
            }
            second.add(alcitynames);
            third.add(alareanames);
        }
    }


    /**
     * Reads an asset file line by line and joins the lines with no newline between them, which is
     * harmless for JSON. On an IOException it logs the error and returns whatever was read,
     * possibly an empty string; the reader is closed either way.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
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

    private void downloadapkwebbrowser() {
        checkappupdate();
    }

    /**
     * Posts the version query for the merchant app. Only a successful response with needupdate set
     * goes on to doupdatenow, which also leaves modelupdate filled for douupdatenowxx. Network
     * failures are ignored.
     */
    public void checkappupdate() {
        zmerchant_user_tregister ctx = this;
        RequestParams params = new RequestParams();
        params.put("paramsversion", "1");
        params.put("getsource", "manager");
        query.dopostapplydialog(this, params, "https://merchant-shop.example/appversion.php", new query_json_dialog() {
            @Override
            public void onRespone(String obj, JSONObject base_json, querysttaus s, String fullurl, RequestParams upload_data) {
                if (s == querysttaus.success) {
                    Gson gson = new Gson();
                    try {
                        String userjson = base_json.toString();
                        modelupdate = gson.fromJson(userjson, model_update.class);
                        if (modelupdate.needupdate) {
                            doupdatenow();
                        }

                    } catch (Exception e) {
                        exceptionlog.sendloagtophp(e, fullurl, upload_data, base_json.toString());
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }
                }
                if (s == querysttaus.fail) {
                    if (myutill.isvalidcontext(ctx)) {
                        zmerchant_commondialog myview = new zmerchant_commondialog(ctx, "提示", obj);
                        myview.addCancelButton("取消");
                        myview.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String cause, int errcode) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String fullurl, RequestParams upload_data) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, fullurl, upload_data, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    private void doupdatenow() {
        // If the permissions are already granted, the download starts at once; otherwise they are
        // requested first.
        if (XXPermissions.isGranted(this, android.Manifest.permission.REQUEST_INSTALL_PACKAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            douupdatenowxx();

        } else {
            zmerchant_user_tregister ctx = this;
            XXPermissions.with(this)
                    .permission(android.Manifest.permission.REQUEST_INSTALL_PACKAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // A partial grant still blocks the install; the download starts only
                            // when allGranted is true.
                            if (allGranted) {
                                showToast("已授权");
                                douupdatenowxx();

                            } else {
                                showToast("无法安装 没有授权");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // On a permanent denial the system permission settings page opens,
                            // because a plain request would no longer show a prompt.
                            if (doNotAskAgain) {
                                showToast("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(ctx, permissions);
                            } else {
                                showToast("获取权限失败");
                            }
                        }
                    });
        }
    }

    /**
     * Takes the download path from the last version check and hands a DownloadInfo to
     * AppUpdateUtils to fetch it; modelupdate must already be set by checkappupdate.
     */
    private void douupdatenowxx() {
        String vtapkurl = modelupdate.downloadpath;
        DownloadInfo info = new DownloadInfo()
                .setApkUrl(vtapkurl)
                .setProdVersionCode(99999)
                .setProdVersionName("99999")
                .setUpdateLog("下载商户版本");
        info.isdownloadmerchat = "yes";

        AppUpdateUtils.getInstance().checkUpdate(info);

    }

    /**
     * Records which widget asked, so that onActivityResult can give it the result. It then opens
     * the gallery with request code 3, allowing up to 10 picks and captures.
     */
    @Override
    public void pickimage(addimageformerchant imview) {
        this.imview = imview;
        Intent intent = new Intent(this, GalleryActivity.class);
        xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setPickerLimit(10);

        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 3);
    }

    /**
     * Same hand-off as pickimage, but it opens the multi-capture camera with request code 4 and
     * allows up to 10 captures.
     */
    @Override
    public void pickimagefromcamer(addimageformerchant imview) {
        this.imview = imview;
        Intent intent = new Intent(this, MultiCameraActivity.class);
        xxparams params = new xxparams();
        params.setCaptureLimit(10);

        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 4);
    }

    /**
     * The widget that last asked for images; only one pick can be outstanding, because a newer
     * request replaces it.
     */
    private addimageformerchant imview;

    /**
     * Request codes 3 and 4 are handled alike. A result code of 8888 shows a cancel toast and
     * returns. Otherwise the "BUNDLE_LIST" images replace imview.imagesList and the widget
     * processes them, and any exception, such as missing data, is only logged. Code 1815 turns a
     * byte array extra into one bitmap wrapped in a single xximage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3: {
                if (resultCode == 8888) {
                    showToast("取消选择");
                    return;
                }
                try {
                    ArrayList<xximage> images = data.getParcelableArrayListExtra("BUNDLE_LIST");
                    imview.imagesList = images;
                    imview.handlenewversionsv002();
                } catch (Exception e) {
                    exceptionlog.sendexception(e);
                }

                break;
            }
            case 4: {
                if (resultCode == 8888) {
                    showToast("取消选择");
                    return;
                }
                try {
                    ArrayList<xximage> images = data.getParcelableArrayListExtra("BUNDLE_LIST");
                    imview.imagesList = images;
                    imview.handlenewversionsv002();
                } catch (Exception e) {
                    exceptionlog.sendexception(e);
                }
                break;
            }
            case 1815: {
                //得到图片bitmap  拍照的返回
                if (data == null || data.getByteArrayExtra("bitmapbyte") == null) {
                    return;
                }
                try {
                    byte[] bis = data.getByteArrayExtra("bitmapbyte");

                    Bitmap onlyoriginbitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                    ArrayList<xximage> myimages = new ArrayList<xximage>();
                    xximage imageitemxx = new xximage(1);
                    imageitemxx.myimage = onlyoriginbitmap;
                    myimages.add(imageitemxx);
                    imview.imagesList = myimages;
                    imview.handlenewversionsv002();
                } catch (Exception wfk) {
                    exceptionlog.sendexception(wfk);

                    wfk.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }


    private void dorepostnow() {
    }

    /**
     * Always true, so the upload widgets are never blocked by this screen.
     */
    @Override
    public boolean checkimagecanupload() {
        return true;
    }
}

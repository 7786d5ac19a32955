/*
 * Lets a merchant build a weekly list of service times, one list per day, give it a title and post
 * it to the server for saving. initData first loads the hour and minute choices from a JSON asset.
 * It then takes the record passed in the launching Intent, or starts a new one, and draws its
 * rows. onViewClick routes taps to day switching, the time picker, copying day 1's times to the
 * other days, or submit. The shared mydata record holds the state: picknow and deletenow edit its
 * day lists, domyrepaint rebuilds the seven row containers from it, and submit serializes it with
 * Gson; currentday decides which day an add or delete acts on.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.melvomex.tpshop.aafront.model.model_member_adresslist;
import com.melvomex.tpshop.aazmerchant.model.day;
import com.melvomex.tpshop.aazmerchant.model.model_hour;
import com.melvomex.tpshop.aazmerchant.model.model_min;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_pro_servertime_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_pro_servertime_list_daydata;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.zmerchant_addmytime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements zmerchant_addmytime.dodeletetime so that each time row this activity creates can call
 * deletenow back on it when that row is removed.
 */
public class zmerchant_product_edit_add_selecttimelists_edit extends merchantbaseactivity implements zmerchant_addmytime.dodeletetime {
    @Override
    public void initEvent() {

    }

    /**
     * Android requires requestWindowFeature to be called before the content view is added, so it
     * is placed ahead of super.onCreate rather than after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_product_edit_add_selecttimelists_edit);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initSubViews() {
        // Wires the title bar's back control to this activity.
        titlebar_timelist_edit.setbackaction(this);

    }

    /**
     * Order matters here: the picker option lists are filled first, then mydata is resolved, and
     * daydata is made non-null before domyrepaint reads it.
     */
    @Override
    public void initData() {
        initJsonData();
        // The record arrives as a Serializable under the "consignee" key; without it mydata stays
        // null and the next branch creates an empty one.
        if (getIntent() != null && getIntent().getSerializableExtra("consignee") != null) {
            mydata = (model_zmerch_pro_servertime_list) getIntent().getSerializableExtra("consignee");
        }

        // A passed record whose id is 0 is treated the same as no record: it is replaced by a
        // fresh one with id 0 and isdefault "0", so any day data it carried is not shown. A
        // non-zero id means editing, so its title goes into the text field.
        if (mydata == null || mydata.id == 0) {
            mydata = new model_zmerch_pro_servertime_list();
            mydata.isdefault = "0";
            mydata.id = 0;
            submit_btn_ntscc.setText("添加地址");
        } else {
            // Prefixing "" makes a null title display as the text null instead of throwing.
            mytitlexxrrs.setText("" + mydata.title);
            submit_btn_ntscc.setText("编辑地址");
        }
        // Clears all seven tab markers, then highlights the first, matching the initial currentday
        // of 1 and the only day panel made visible below.
        actionvecolor();
        a1.setBackgroundColor(Color.parseColor("#1ab394"));

        view_day1.setVisibility(View.VISIBLE);
        view_day2.setVisibility(View.GONE);
        view_day3.setVisibility(View.GONE);
        view_day4.setVisibility(View.GONE);
        view_day5.setVisibility(View.GONE);
        view_day6.setVisibility(View.GONE);
        view_day7.setVisibility(View.GONE);

        // domyrepaint and the copy action dereference daydata directly, so it must exist even for
        // a new record; the individual day lists may still be null.
        if (mydata.daydata == null) {
            mydata.daydata = new model_zmerch_pro_servertime_list_daydata();
        }

        domyrepaint();
    }

    /**
     * Resets all seven tab indicators to white; callers then color the selected one, so only that
     * one stays highlighted after each switch.
     */
    public void actionvecolor() {
        a1.setBackgroundColor(Color.parseColor("#ffffff"));
        a2.setBackgroundColor(Color.parseColor("#ffffff"));
        a3.setBackgroundColor(Color.parseColor("#ffffff"));
        a4.setBackgroundColor(Color.parseColor("#ffffff"));
        a5.setBackgroundColor(Color.parseColor("#ffffff"));
        a6.setBackgroundColor(Color.parseColor("#ffffff"));
        a7.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Rebuilds every day container from mydata.daydata. All existing rows are removed first so
     * repeated calls do not stack duplicates, then one zmerchant_addmytime row is created per
     * stored entry in list order. A null day list leaves its container empty. Called after the
     * initial load and after copying day 1 to the others.
     */
    void domyrepaint() {
        cotainer_day1.removeAllViews();
        cotainer_day2.removeAllViews();
        cotainer_day3.removeAllViews();
        cotainer_day4.removeAllViews();
        cotainer_day5.removeAllViews();
        cotainer_day6.removeAllViews();
        cotainer_day7.removeAllViews();

        if (mydata.daydata.day1 != null) {
            for (int i = 0; i < mydata.daydata.day1.size(); i++) {
                day d = mydata.daydata.day1.get(i);
                // Each row gets this activity as its delete callback, so removing the row reaches
                // deletenow.
                zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(this, cotainer_day1, d.servertime, this);
                cotainer_day1.addView(zmerchant_addmytime);
            }
        }

        if (mydata.daydata.day2 != null) {
            for (int i = 0; i < mydata.daydata.day2.size(); i++) {
                day d = mydata.daydata.day2.get(i);
                zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(this, cotainer_day2, d.servertime, this);
                cotainer_day2.addView(zmerchant_addmytime);
            }
        }

        if (mydata.daydata.day3 != null) {
            for (int i = 0; i < mydata.daydata.day3.size(); i++) {
                day d = mydata.daydata.day3.get(i);
                zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(this, cotainer_day3, d.servertime, this);
                cotainer_day3.addView(zmerchant_addmytime);
            }
        }

        if (mydata.daydata.day4 != null) {
            for (int i = 0; i < mydata.daydata.day4.size(); i++) {
                day d = mydata.daydata.day4.get(i);
                zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(this, cotainer_day4, d.servertime, this);
                cotainer_day4.addView(zmerchant_addmytime);
            }
        }

        if (mydata.daydata.day5 != null) {
            for (int i = 0; i < mydata.daydata.day5.size(); i++) {
                day d = mydata.daydata.day5.get(i);
                zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(this, cotainer_day5, d.servertime, this);
                cotainer_day5.addView(zmerchant_addmytime);
            }
        }

        if (mydata.daydata.day6 != null) {
            for (int i = 0; i < mydata.daydata.day6.size(); i++) {
                day d = mydata.daydata.day6.get(i);
                zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(this, cotainer_day6, d.servertime, this);
                cotainer_day6.addView(zmerchant_addmytime);
            }
        }

        if (mydata.daydata.day7 != null) {
            for (int i = 0; i < mydata.daydata.day7.size(); i++) {
                day d = mydata.daydata.day7.get(i);
                zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(this, cotainer_day7, d.servertime, this);
                cotainer_day7.addView(zmerchant_addmytime);
            }
        }

    }

    /**
     * Dispatches taps by view id. Every matched branch returns, so at most one action runs per
     * tap, and ids not listed fall through with no effect.
     */
    public void onViewClick(final View v) {
        if (v.getId() == R.id.selecttimenow) {
            picknow();
            return;
        }

        // Tapping any day's container opens the same picker as the selecttimenow control; where
        // the chosen time lands depends on currentday, not on which container was tapped.
        if (v.getId() == R.id.cotainer_day1 || v.getId() == R.id.cotainer_day2 || v.getId() == R.id.cotainer_day3||v.getId() == R.id.cotainer_day4||v.getId() == R.id.cotainer_day5||v.getId() == R.id.cotainer_day6||v.getId() == R.id.cotainer_day7) {
            picknow();
            return;
        }


        // Asks for confirmation before overwriting days 2 to 7 with day 1's times; cancelling
        // leaves the data untouched.
        if (v.getId() == R.id.docopys) {
            if (myutill.isvalidcontext(this)) {
                zmerchant_commondialog dialog = new zmerchant_commondialog(this, "提示", "周二，周三，周四，周五，周六，周日将使用当前的时间");
                dialog.addCancelButton("取消");
                dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // If day 1 has never had a list, nothing is copied and the other days keep
                        // their entries. Each day gets its own new ArrayList, so later adds or
                        // deletes on one day do not change the others, though the day objects
                        // inside are shared by reference.
                        if (mydata.daydata.day1 != null) {
                            List<day> l2 = new ArrayList<>(mydata.daydata.day1);
                            List<day> l3 = new ArrayList<>(mydata.daydata.day1);
                            List<day> l4 = new ArrayList<>(mydata.daydata.day1);
                            List<day> l5 = new ArrayList<>(mydata.daydata.day1);
                            List<day> l6 = new ArrayList<>(mydata.daydata.day1);
                            List<day> l7 = new ArrayList<>(mydata.daydata.day1);

                            mydata.daydata.day2 = l2;
                            mydata.daydata.day3 = l3;
                            mydata.daydata.day4 = l4;
                            mydata.daydata.day5 = l5;
                            mydata.daydata.day6 = l6;
                            mydata.daydata.day7 = l7;
                            // Redraws all containers because six lists were replaced at once.
                            domyrepaint();

                        }
                    }
                });


                dialog.show();
            }
            // Returns even when the context is no longer valid, in which case no dialog is shown
            // and no other branch runs.
            return;
        }


        // Day tabs: each sets currentday, highlights its indicator and shows only its own panel.
        // currentday must be updated here because picknow and deletenow both read it to choose the
        // list they change.
        if (v.getId() == R.id.day1) {
            currentday = 1;
            actionvecolor();
            a1.setBackgroundColor(Color.parseColor("#1ab394"));

            view_day1.setVisibility(View.VISIBLE);
            view_day2.setVisibility(View.GONE);
            view_day3.setVisibility(View.GONE);
            view_day4.setVisibility(View.GONE);
            view_day5.setVisibility(View.GONE);
            view_day6.setVisibility(View.GONE);
            view_day7.setVisibility(View.GONE);


            return;
        }

        if (v.getId() == R.id.day2) {
            currentday = 2;
            actionvecolor();
            a2.setBackgroundColor(Color.parseColor("#1ab394"));

            view_day1.setVisibility(View.GONE);
            view_day2.setVisibility(View.VISIBLE);
            view_day3.setVisibility(View.GONE);
            view_day4.setVisibility(View.GONE);
            view_day5.setVisibility(View.GONE);
            view_day6.setVisibility(View.GONE);
            view_day7.setVisibility(View.GONE);

            return;
        }

        if (v.getId() == R.id.day3) {
            currentday = 3;
            actionvecolor();
            a3.setBackgroundColor(Color.parseColor("#1ab394"));

            view_day1.setVisibility(View.GONE);
            view_day2.setVisibility(View.GONE);
            view_day3.setVisibility(View.VISIBLE);
            view_day4.setVisibility(View.GONE);
            view_day5.setVisibility(View.GONE);
            view_day6.setVisibility(View.GONE);
            view_day7.setVisibility(View.GONE);


            return;
        }

        if (v.getId() == R.id.day4) {
            currentday = 4;
            actionvecolor();
            a4.setBackgroundColor(Color.parseColor("#1ab394"));

            view_day1.setVisibility(View.GONE);
            view_day2.setVisibility(View.GONE);
            view_day3.setVisibility(View.GONE);
            view_day4.setVisibility(View.VISIBLE);
            view_day5.setVisibility(View.GONE);
            view_day6.setVisibility(View.GONE);
            view_day7.setVisibility(View.GONE);
            return;
        }

        if (v.getId() == R.id.day5) {
            currentday = 5;
            actionvecolor();
            a5.setBackgroundColor(Color.parseColor("#1ab394"));

            view_day1.setVisibility(View.GONE);
            view_day2.setVisibility(View.GONE);
            view_day3.setVisibility(View.GONE);
            view_day4.setVisibility(View.GONE);
            view_day5.setVisibility(View.VISIBLE);
            view_day6.setVisibility(View.GONE);
            view_day7.setVisibility(View.GONE);
            return;
        }

        if (v.getId() == R.id.day6) {
            currentday = 6;
            actionvecolor();
            a6.setBackgroundColor(Color.parseColor("#1ab394"));

            view_day1.setVisibility(View.GONE);
            view_day2.setVisibility(View.GONE);
            view_day3.setVisibility(View.GONE);
            view_day4.setVisibility(View.GONE);
            view_day5.setVisibility(View.GONE);
            view_day6.setVisibility(View.VISIBLE);
            view_day7.setVisibility(View.GONE);
            return;
        }

        if (v.getId() == R.id.day7) {
            currentday = 7;
            actionvecolor();
            a7.setBackgroundColor(Color.parseColor("#1ab394"));

            view_day1.setVisibility(View.GONE);
            view_day2.setVisibility(View.GONE);
            view_day3.setVisibility(View.GONE);
            view_day4.setVisibility(View.GONE);
            view_day5.setVisibility(View.GONE);
            view_day6.setVisibility(View.GONE);
            view_day7.setVisibility(View.VISIBLE);

            return;
        }


        // Submit: validate, then send title, is_default and id as separate fields plus the whole
        // record as JSON.
        if (v.getId() == R.id.submit_btn_ntscc) {

            // checkData also copies the title into mydata, so it must run before Gson serializes
            // the record below.
            if (!checkData()) {
                return;
            }

            RequestParams rp = new RequestParams();
            rp.put("title", mytitlexxrrs.getText().toString());
            rp.put("is_default", mydata.isdefault);
            // id 0 is sent for a new record; a non-zero id is the one received in the Intent.
            rp.put("id", mydata.id);

            showLoadingToast(this, "正在保存数据");

            Gson gs = new Gson();
            // The jsondata field carries the full record as Gson builds it from mydata's fields,
            // including the title and every day's list of servertime values.
            rp.put("jsondata", gs.toJson(mydata));


            // Captured for use inside the anonymous callbacks, where this refers to the callback
            // object.
            final Context ctx = this;


            // Three callbacks are passed: one for an answered response with a status code, one for
            // a failure with a message and code, and one for a parse error.
            query.dopostapplydialog(this, rp, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.saveservertime", new query_json_dialog() {
                @Override
                public void onRespone(String msg, JSONObject allObj, querysttaus code, String encode, RequestParams rp) {
                    // The loading toast is hidden before branching, so it closes for both the
                    // success and fail codes.
                    hideLoadingToast(ctx);
                    if (code == querysttaus.success) {
                        try {
                            showToast("编辑成功");
                            // Result code 101 tells the launching screen the list was saved, just
                            // before this screen closes.
                            setResult(101);
                            finish();
                        } catch (Exception ex) {
                            exceptionlog.sendloagtophp(ex, encode, rp, allObj.toString());
                            myutill.global_alert_json_data_error(ctx, ex.getMessage());
                        }
                    }
                    // On a fail status the server's msg is shown in a dialog and the screen stays
                    // open, so the user can correct and resubmit.
                    if (code == querysttaus.fail) {
                        if (myutill.isvalidcontext(ctx)) {
                            zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", msg);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String msg, int code) {
                    // A failed request only shows its message as a toast; the edited data remains
                    // in mydata for another attempt.
                    hideLoadingToast(ctx);
                    showToast(msg);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception ex, String encode, RequestParams rp) {
                    // Parse errors are reported together with the request parameters and shown to
                    // the user as a data error alert.
                    exceptionlog.sendloagtophp(ex, encode, rp, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, ex);
                    ex.printStackTrace();
                }
            });


        }


    }


    /**
     * Tab indicators for days 1 to 7; one is colored after initData or after a tab tap.
     */
    ImageView a1;
    ImageView a2;
    ImageView a3;
    ImageView a4;
    ImageView a5;
    ImageView a6;
    ImageView a7;


    /**
     * Returns false with a toast when the title field is empty, which blocks submit; otherwise it
     * writes the title into mydata as a side effect and returns true.
     */
    private boolean checkData() {


        if (mystring.isEmpty(mytitlexxrrs.getText().toString())) {
            showToast("请输入标题");
            return false;
        }

        mydata.title = mytitlexxrrs.getText().toString();
        return true;
    }

    /**
     * Only defers to the base class; no result from another screen is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    TextView consignee_region_txtv_ztc;

    String fullRegion;

    private model_member_adresslist selectRegionConsignee;

    /**
     * Tapping this control opens the time picker.
     */
    RelativeLayout selecttimenow;

    /**
     * Builds a two-level picker from options1Items (hour names) and options2Items (minute names
     * per hour). On confirm it appends the chosen time to the day given by currentday, both as a
     * new row view and as a new day entry in mydata. Any exception while building or showing the
     * picker is reported and swallowed, so a bad time list just means no picker appears.
     */
    private void picknow() {
        try {
            final Context ctx = this;
            /**
             * 时间选择器 控制
             */
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是各级别的选中位置
                    hour = options1Items.get(options1);
                    // options2Items is indexed by hour position first, so the minute choices come
                    // from the selected hour's own list. Example: options1 2 and option2 1 read
                    // options1Items[2] and options2Items[2][1]; if those names were "08" and "30",
                    // tx becomes "08:30".
                    min = options2Items.get(options1).get(option2);

                    //get time
                    String tx = hour + ":" + min;

                    // The view and the data are added together, so the container and the stored
                    // list keep the same order; a day list that is still null is created here on
                    // first use.
                    if (currentday == 1) {
                        zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(ctx, cotainer_day1, tx, zmerchant_product_edit_add_selecttimelists_edit.this);
                        cotainer_day1.addView(zmerchant_addmytime);
                        if (mydata.daydata.day1 == null) {
                            mydata.daydata.day1 = new ArrayList<day>();
                        }
                        day d = new day();
                        d.servertime = tx;
                        mydata.daydata.day1.add(d);
                    }

                    if (currentday == 2) {
                        zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(ctx, cotainer_day2, tx, zmerchant_product_edit_add_selecttimelists_edit.this);
                        cotainer_day2.addView(zmerchant_addmytime);
                        if (mydata.daydata.day2 == null) {
                            mydata.daydata.day2 = new ArrayList<day>();
                        }
                        day d = new day();
                        d.servertime = tx;
                        mydata.daydata.day2.add(d);
                    }

                    if (currentday == 3) {
                        zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(ctx, cotainer_day3, tx, zmerchant_product_edit_add_selecttimelists_edit.this);
                        cotainer_day3.addView(zmerchant_addmytime);
                        if (mydata.daydata.day3 == null) {
                            mydata.daydata.day3 = new ArrayList<day>();
                        }
                        day d = new day();
                        d.servertime = tx;
                        mydata.daydata.day3.add(d);
                    }

                    if (currentday == 4) {
                        zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(ctx, cotainer_day4, tx, zmerchant_product_edit_add_selecttimelists_edit.this);
                        cotainer_day4.addView(zmerchant_addmytime);
                        if (mydata.daydata.day4 == null) {
                            mydata.daydata.day4 = new ArrayList<day>();
                        }
                        day d = new day();
                        d.servertime = tx;
                        mydata.daydata.day4.add(d);
                    }

                    if (currentday == 5) {
                        zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(ctx, cotainer_day5, tx, zmerchant_product_edit_add_selecttimelists_edit.this);
                        cotainer_day5.addView(zmerchant_addmytime);
                        if (mydata.daydata.day5 == null) {
                            mydata.daydata.day5 = new ArrayList<day>();
                        }
                        day d = new day();
                        d.servertime = tx;
                        mydata.daydata.day5.add(d);
                    }

                    if (currentday == 6) {
                        zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(ctx, cotainer_day6, tx, zmerchant_product_edit_add_selecttimelists_edit.this);
                        cotainer_day6.addView(zmerchant_addmytime);
                        if (mydata.daydata.day6 == null) {
                            mydata.daydata.day6 = new ArrayList<day>();
                        }
                        day d = new day();
                        d.servertime = tx;
                        mydata.daydata.day6.add(d);
                    }

                    if (currentday == 7) {
                        zmerchant_addmytime zmerchant_addmytime = new zmerchant_addmytime(ctx, cotainer_day7, tx, zmerchant_product_edit_add_selecttimelists_edit.this);
                        cotainer_day7.addView(zmerchant_addmytime);
                        if (mydata.daydata.day7 == null) {
                            mydata.daydata.day7 = new ArrayList<day>();
                        }
                        day d = new day();
                        d.servertime = tx;
                        mydata.daydata.day7.add(d);
                    }


                }
            }).setTitleText("时间选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setOutSideCancelable(false)
                    .build();

            // Only two levels are supplied, so options3 in the selection callback carries no
            // choice and is not read.
            pvOptions.setPicker(options1Items, options2Items);//二级选择器
            // The picker opens on the first hour and its first minute every time, not on the last
            // chosen value.
            pvOptions.setSelectOptions(0, 0);
            pvOptions.show();
        } catch (Exception ex) {
            exceptionlog.sendexception(ex);
            ex.printStackTrace();
        }


    }

    /**
     * Parallel lists: options2Items.get(i) holds the minute names for the hour at
     * options1Items.get(i), and initJsonData fills both together.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();

    /**
     * Parses the time.json asset into an array of model_hour, each with a name and a children list
     * of model_min, and flattens it into the picker lists: one hour name per entry plus the
     * matching list of minute names. It appends without clearing, so calling it a second time
     * would add every hour again.
     */
    private void initJsonData() {
        String JsonData = getJson(this, "time.json");//获取assets目录下的json文件数据

        // The asset's top level must be a JSON array of hour objects for this mapping to work.
        model_hour[] jsonBean = new Gson().fromJson(JsonData, model_hour[].class);//用Gson 转成实体


        List<model_hour> hours = myutill.s_arraytolist(jsonBean);

        for (int i = 0; i < hours.size(); i++) {//遍历小时数据
            // Each hour in the asset needs a children array; its order sets the minute positions
            // the picker reports.
            List<model_min> mins = hours.get(i).children;


            //获取小时信息
            options1Items.add(hours.get(i).name);

            List<String> CityList = new ArrayList<>();//该小时的分钟列表（第二级）

            List<List<String>> Province_AreaList = new ArrayList<>();

            for (int k = 0; k < mins.size(); k++) {
                //获取分钟信息
                CityList.add(mins.get(k).name);
                ArrayList<String> City_AreaList = new ArrayList<>();

                Province_AreaList.add(City_AreaList);
            }

            // Added at the same index as the hour name, which keeps the two lists aligned.
            options2Items.add(CityList);
        }
    }

    /**
     * Reads an asset file line by line and joins the lines with no separator, which does not
     * change the meaning of JSON. On IOException the error is reported and whatever was read so
     * far is returned, possibly an empty string. The reader is closed in finally on both paths.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            // InputStreamReader without a charset decodes with the platform default.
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
     * Selected day, 1 to 7; it starts at 1 to match the panel initData shows. picknow and
     * deletenow read it to pick the list they change.
     */
    public int currentday = 1;

    merchant_titlebar titlebar_timelist_edit;


    /**
     * Last picked hour name, kept only to build the time text.
     */
    private String hour;

    /**
     * Last picked minute name, joined to the hour with a colon.
     */
    private String min;

    /**
     * Called by a time row when it is removed. It searches the list for currentday and removes the
     * first entry whose servertime equals the given text. If several entries share that time only
     * one is removed, and if none matches nothing changes. The container view is not touched here.
     */
    @Override
    public void deletenow(String servertime) {
        if (currentday == 1) {
            boolean found = false;

            int foundi = 0;
            for (int i = 0; i < mydata.daydata.day1.size(); i++) {
                if (mydata.daydata.day1.get(i).servertime.equals(servertime)) {
                    foundi = i;
                    found = true;
                    break;
                }
            }

            // Removal is by index after the loop ends, so the list is not changed while it is
            // being iterated.
            if (found == true) {
                mydata.daydata.day1.remove(foundi);
            }


        }

        if (currentday == 2) {
            boolean found = false;

            int foundi = 0;
            for (int i = 0; i < mydata.daydata.day2.size(); i++) {
                if (mydata.daydata.day2.get(i).servertime.equals(servertime)) {
                    foundi = i;
                    found = true;
                    break;
                }
            }

            if (found == true) {
                mydata.daydata.day2.remove(foundi);
            }


        }

        if (currentday == 3) {
            boolean found = false;

            int foundi = 0;
            for (int i = 0; i < mydata.daydata.day3.size(); i++) {
                if (mydata.daydata.day3.get(i).servertime.equals(servertime)) {
                    foundi = i;
                    found = true;
                    break;
                }
            }

            if (found == true) {
                mydata.daydata.day3.remove(foundi);
            }


        }

        if (currentday == 4) {
            boolean found = false;

            int foundi = 0;
            for (int i = 0; i < mydata.daydata.day4.size(); i++) {
                if (mydata.daydata.day4.get(i).servertime.equals(servertime)) {
                    foundi = i;
                    found = true;
                    break;
                }
            }

            if (found == true) {
                mydata.daydata.day4.remove(foundi);
            }


        }

        if (currentday == 5) {
            boolean found = false;

            int foundi = 0;
            for (int i = 0; i < mydata.daydata.day5.size(); i++) {
                if (mydata.daydata.day5.get(i).servertime.equals(servertime)) {
                    foundi = i;
                    found = true;
                    break;
                }
            }

            if (found == true) {
                mydata.daydata.day5.remove(foundi);
            }


        }

        if (currentday == 6) {
            boolean found = false;

            int foundi = 0;
            for (int i = 0; i < mydata.daydata.day6.size(); i++) {
                if (mydata.daydata.day6.get(i).servertime.equals(servertime)) {
                    foundi = i;
                    found = true;
                    break;
                }
            }

            if (found == true) {
                mydata.daydata.day6.remove(foundi);
            }


        }

        if (currentday == 7) {
            boolean found = false;

            int foundi = 0;
            for (int i = 0; i < mydata.daydata.day7.size(); i++) {
                if (mydata.daydata.day7.get(i).servertime.equals(servertime)) {
                    foundi = i;
                    found = true;
                    break;
                }
            }

            if (found == true) {
                mydata.daydata.day7.remove(foundi);
            }


        }

    }

    /**
     * Panel for each day; only the one matching the selected tab is set visible.
     */
    RelativeLayout view_day1;
    RelativeLayout view_day2;
    RelativeLayout view_day3;
    RelativeLayout view_day4;
    RelativeLayout view_day5;
    RelativeLayout view_day6;
    RelativeLayout view_day7;


    /**
     * Holds the zmerchant_addmytime rows for each day, in the same order as the matching daydata
     * list.
     */
    LinearLayout cotainer_day1;
    LinearLayout cotainer_day2;
    LinearLayout cotainer_day3;
    LinearLayout cotainer_day4;
    LinearLayout cotainer_day5;
    LinearLayout cotainer_day6;
    LinearLayout cotainer_day7;
    /**
     * The record being edited. Its daydata.day1 to day7 lists hold day entries whose servertime is
     * the "hour:min" text built in picknow.
     */
    private model_zmerch_pro_servertime_list mydata;
    TextView docopys;

    TextView day1;
    TextView day2;
    TextView day3;
    TextView day4;
    TextView day5;
    TextView day6;
    TextView day7;


    public void dds() {
    }

    ScrollView quickaddnow1;
    ScrollView quickaddnow2;
    ScrollView quickaddnow3;
    ScrollView quickaddnow4;
    ScrollView quickaddnow5;
    ScrollView quickaddnow6;
    ScrollView quickaddnow;

    /**
     * Submit button; initData sets a different label for a new record than for an existing one.
     */
    TextView submit_btn_ntscc;

    /**
     * Title input; checkData requires it to be non-empty and copies it into mydata.title.
     */
    EditText mytitlexxrrs;


}

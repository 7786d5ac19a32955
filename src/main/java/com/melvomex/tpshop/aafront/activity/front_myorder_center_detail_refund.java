/*
 * Runs an order's refund screen. On start it reads the order from the intent and posts its id to
 * the server. The reply either shows the application form, when no refund exists yet, or the
 * progress of an existing refund. Two pickers store row positions, and the submit click sends one
 * of them with the note, the amount and the upload URLs held by the thumbnail views. Images
 * returned by the gallery, the camera or a bitmap result are queued in imagesList, which
 * uploadimageversion002now sends one at a time. Each successful upload inserts a thumbnail before
 * the trailing add tile, so only images whose upload has finished are included when the user
 * submits.
 */
package com.melvomex.tpshop.aafront.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.GalleryActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.MultiCameraActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xxparams;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_front_myorder_center_detail_refund;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.aazmerchant.zcustomeview.addimage;
import com.melvomex.tpshop.aazmerchant.zcustomeview.clickaddimage;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myimageselectview;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements clickaddimage so the add tile created in initSubViews can call back into
 * doparentinvokeaddimage when tapped.
 */
public class front_myorder_center_detail_refund extends front_spbase implements clickaddimage {
    private Context ctx;
    //////////加载布局控件变量///////////
    LinearLayout chulifangshicc;
    LinearLayout jinercc, myreasion, reasonmethods, show1, show2, yuanyincc;
    TextView reasiontext, rtypetext, wraningtext;
    front_titlebar ordertitlebar;
    FragmentPagerAdapter fragPagerAdapter;
    TabPageIndicator mPageIndicator;
    //////////加载布局控件变量///////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.front_myorder_center_detail);
        // Feature id 1 is Window.FEATURE_NO_TITLE. Android requires window features to be
        // requested before content is set, so this call comes before super.onCreate.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows a one-column picker built from reasonArr. Picking a row stores its position in
     * reasionindex and shows the row's text. For example, the third row gives reasionindex 2 and
     * shows "拍错了/订单信息错误".
     */
    public void handlereason(){
        try{
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    reasionindex = options1;
                    reasiontext.setText(""+reasonArr[options1]);
                }
            })
                    .setTitleText("处理方式")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .build();
            // Copies the array into a list because the picker is fed a list here. The row order
            // stays the same as reasonArr, so a row position is also an array index.
            List arrlist = new ArrayList();
            for(int i=0;i<reasonArr.length;i++){
                arrlist.add(reasonArr[i]);
            }
            pvOptions.setPicker(arrlist);
            pvOptions.show();
        }catch (Exception e){
            // Any failure while building or showing the picker is reported instead of crashing the
            // screen.
            exceptionlog.sendexception(e);
        }
    }

    /**
     * Shows a picker over myrtypearr and stores the chosen row in rtypeArrindex, which submit
     * sends as rtype. It depends on loadphpdatanow having filled myrtypearr first, because only
     * the no-refund branch of the reply handler assigns that list.
     */
    public void handlemethod(){
        try{
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    rtypeArrindex = options1;
                    // For an order whose status is below 2 the list holds one entry, so only row 0
                    // can be picked and rtype stays 0.
                    rtypetext.setText(""+myrtypearr.get(options1));
                }
            })
                    .setTitleText("处理方式")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .build();
            pvOptions.setPicker(myrtypearr);
            pvOptions.show();
        }catch (Exception e){
            exceptionlog.sendexception(e);
        }
    }

    //////////main init functon start here///////////
    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initData() {

    }

    TextView chakanwuliu,liucheng;
    @Override
    public void initSubViews() {
        // Every action button and both panels start hidden. The reply handler in loadphpdatanow
        // shows only the ones that match the refund state, so nothing can be tapped before the
        // data arrives.
        submitapply.setVisibility(View.GONE);
        cancelapply.setVisibility(View.GONE);
        sureshoudao.setVisibility(View.GONE);
        chakanwuliu.setVisibility(View.GONE);
        show1.setVisibility(View.GONE);
        show2.setVisibility(View.GONE);
        //////////data判空///////////
        if(getIntent()!=null && getIntent().getSerializableExtra("orderdata")!=null){
            // orderdata must be set because both loadphpdatanow and the submit click read
            // orderdata.id.
            orderdata = (model_member_order) getIntent().getSerializableExtra("orderdata");
        }else{
            // Without order data the screen shows a toast and closes. The return stops the rest of
            // the setup and the network request.
            showToast("数据错误, 无法完成支付, 请检查! ");
            finish();
            return;
        }
        //////////data判空///////////
        ordertitlebar.setbackaction(this);

        //////////默认加号///////////
        imageshowlist.removeAllViews();
        // The add tile is the only child at first and stays the last child. The upload callback
        // inserts each thumbnail at childCount - 1, just before it.
        addimage addimage1 = new addimage(getApplicationContext(),imageshowlist,this);
        // 110 dp is converted to pixels for a square tile. The upload callback uses the same size
        // for thumbnails so they line up in the flow layout.
        int btnlength = SPCommonUtils.dip2px(this,110);
        ViewGroup.LayoutParams paramsncl = new ViewGroup.LayoutParams(btnlength, btnlength);
        addimage1.setLayoutParams(paramsncl);
        imageshowlist.addView(addimage1);
        //////////默认加号///////////
        loadphpdatanow();
    }

    private model_front_myorder_center_detail_refund nobjs;
    /**
     * Posts the order id, turns the whole JSON reply into nobjs through Gson, then picks the
     * layout from nobjs.order.refundstate: 0 shows the form panel, and any value above 0 shows the
     * progress panel.
     */
    private void loadphpdatanow() {
        RequestParams params = new RequestParams();
        params.put("id",orderdata.id);
        Context ctx = this;
        // The refund-detail endpoint. Three callbacks follow: one for the parsed reply, one for a
        // network failure and one for a reply that could not be parsed.
        query.dopost(this, params, "https://mall.example/app/ewei_shopv2_api.php?i=3&r=order.refund", new query_json() {

            @Override
            public void onRespone(String result, JSONObject jsonobj, String qurl, RequestParams params) {
                try {
                        Gson gson = new Gson();
                        String userjson = jsonobj.toString();
                        nobjs = gson.fromJson(userjson, model_front_myorder_center_detail_refund.class);

                    // refundstate 0 means no refund has been filed, so the submit and cancel
                    // buttons become visible.
                    if(nobjs.order.refundstate==0){
                        submitapply.setVisibility(View.VISIBLE);
                        cancelapply.setVisibility(View.VISIBLE);
                    }

                    if(nobjs.order.refundstate==2){
                        if(nobjs.refund.status==3 && nobjs.refund.status==5){
                            sureshoudao.setVisibility(View.VISIBLE);
                        }
                        if(nobjs.refund.status==3){
                            if(nobjs.refund.status==3){

                            }
                        }

                    }

                        // When a refund exists, show2 describes its progress. The liucheng text is
                        // chosen by rtype: 0 (only while status is 0) for refund only, 1 for
                        // refund with return, and 2 for exchange.
                        if(nobjs.order.refundstate>0){
                            show2.setVisibility(View.VISIBLE);
                            if(nobjs.refund.rtype==0 && nobjs.refund.status==0){
                                liucheng.setText("退款申请流程：\n1、发起退款申请 \n2、商家确认后退款到您的账户、如果商家未处理：请及时与商家联系");
                            }
                            if(nobjs.refund.rtype==1){
                                liucheng.setText("1、发起退款退货申请\n2、退货需将退货商品邮寄至商家指定地址，并在系统内输入快递单号\n3、商家后货后确认无误\n4、退款到您的账户");
                            }
                            if(nobjs.refund.rtype==2){
                                liucheng.setText("换货申请流程： \n1、发起换货申请，并把快递单号录入系统\n2、将需要换货的商品邮寄至商家指定地址，并在系统内输入快递单号\n3、商家确认后货后重新发出商品\n4、签收确认商品<");
                            }

                            // xieshaneg is shown only when refundstate is exactly 1 and is hidden
                            // for any higher value.
                            if(nobjs.order.refundstate==1){
                                xieshaneg.setVisibility(View.VISIBLE);
                            }else{
                                xieshaneg.setVisibility(View.GONE);
                            }

                            if(nobjs.order.refundstate==0){
                                yuanyintitle.setText(rtypeArrText[nobjs.rtypeIndex]+"原因");
                                chulifangshi.setText(""+nobjs.rtypeArr.get(nobjs.rtypeIndex));
                                chulifangshicc.setVisibility(View.VISIBLE);
                            }else{
                                chulifangshicc.setVisibility(View.GONE);
                            }
                            // A reasonIndex beyond the four entries of reasonArr throws here. The
                            // catch below then shows the data-error alert.
                            yuanyin.setText(""+reasonArr[nobjs.reasonIndex]);
                            // The titles are prefixed with rtypeArrText[rtypeIndex]. For example,
                            // rtypeIndex 2 gives "换货原因" and "换货金额", while 0 or 1 gives "退款原因".
                            tuankuantitle.setText(rtypeArrText[nobjs.rtypeIndex]+"原因");
                            tuankuan.setText(""+nobjs.content);
                            jinertitle.setText(rtypeArrText[nobjs.rtypeIndex]+"金额");
                            jiner.setText(""+nobjs.price);
                            shijiantitle.setText(rtypeArrText[nobjs.rtypeIndex]+"时间");
                            shijian.setText(""+nobjs.refund.createtime);
                            //////////wraningtext///////////
                            if(nobjs.refund.status==0) {
                                wraningtext.setText("等待商家处理"+((nobjs.refund.rtype==0)?"退款":"维权")+"申请");
                            }

                            //////////wraningtext///////////
                            if(nobjs.refund.status>=3) {
                                wraningtext.setText("商家已经通过"+((nobjs.refund.rtype!=0)?"维权":"退款")+"申请");
                            }
                            //////////wraningtext///////////

                        }else{
                          // The form panel shows the maximum refundable amount taken from the
                          // order.
                          show1.setVisibility(View.VISIBLE);
                            maxprices.setText("*提示:您可退款的最大金额为￥"+nobjs.order.refundprice);
                            ///////////退款的类型///////////
                            if(nobjs.order.status<2){
                                myrtypearr = new ArrayList<>();
                                myrtypearr.add("退款(仅退款不退货)");
                            }else{
                                myrtypearr = nobjs.rtypeArr;
                            }
                            // The amount field is filled with the server's price. The user may
                            // edit it, and submit sends whatever text it then holds.
                            refundpricecustom.setText(""+nobjs.price);
                        }

                } catch (Exception e) {
                    // A missing field or bad index lands here. The loading toast is hidden, the
                    // error is logged together with the request and the raw JSON, and the
                    // data-error alert is shown.
                    hideLoadingToast(ctx);
                    exceptionlog.sendloagtophp(e, qurl, params, jsonobj.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }


        }, new query_fail() {
            @Override
            public void onRespone(String errorString, int checktype) {
                // A network failure shows the error text and clears the loading toast, leaving the
                // screen with everything hidden.
                showToast(errorString);
                hideLoadingToast(ctx);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String qurl, RequestParams qparams) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, qurl, qparams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }
    //////////main init functon end here///////////


    //////////main click function start here///////////
    private model_member_order orderdata;
    /**
     * Handling-type labels for the picker. The reply handler assigns them, and rtypeArrindex is a
     * position in this list.
     */
    public List<String> myrtypearr;
    TextView tccinfo,cancelapply, submitapply, xieshaneg, maxprices, sureshoudao, shijian, shijiantitle, jiner, jinertitle, tuankuan, tuankuantitle, yuanyin, yuanyintitle, chulifangshi, dispatchprice, gjz, allprj, z_sn, z_timepay, z_timeccrate;

    /**
     * Click handler dispatched by view id: submit, the handling-type picker and the reason picker.
     */
    public void onButtonClick(View v) {
        if (v.getId()==R.id.submitapply){
            RequestParams params = new RequestParams();
            params.put("id", orderdata.id);
            // rtype is the picker row position, which stays 0 if the user never opens the picker.
            params.put("rtype", rtypeArrindex);
            params.put("reason",mybeizhu.getText().toString());
            // The amount is sent as the raw field text. It is not checked against the maximum
            // shown in maxprices.
            params.put("price",refundpricecustom.getText().toString());
            //////////所有image///////////
            int work_image_child_index = 0;
            int childcount2 = imageshowlist.getChildCount();
            for(int ci=0;ci<childcount2;ci++){
                View childview =  imageshowlist.getChildAt(ci);
                if(childview instanceof myimageselectview){
                    myimageselectview jko =(myimageselectview)childview;
                    String imageurlput = jko.imageurlupload;
                    params.put("images["+work_image_child_index+"]",imageurlput);
                    work_image_child_index++;
                }
            }
            //////////所有image///////////
            showLoadingToast(this, "处理中...");
            Context ctx = this;
            // Posts the application to the refund submit endpoint. The loading toast shown just
            // before it is cleared in every callback.
            query.dopostapplydialog(this, params, "https://mall.example/app/ewei_shopv2_api.php?i=3&r=order.refund.submit", new query_json_dialog() {
                @Override
                public void onRespone(String errorString, JSONObject alljsonobj, querysttaus success, String qurl, RequestParams params) {
                    hideLoadingToast(ctx);
                    // On success the screen sets result code 1816 so the opening screen can react,
                    // then closes. isvalidcontext keeps the toast and finish from running on a
                    // context that is no longer valid.
                    if(success == querysttaus.success && myutill.isvalidcontext(ctx)){
                        showToast("申请成功");
                        Intent intent = new Intent();
                        setResult(1816, intent);
                        finish();
                    }

                    // A server-side rejection shows the returned message in a dialog and leaves
                    // the form open so the user can change it.
                    if(success == querysttaus.fail && myutill.isvalidcontext(ctx)) {
                        //////////提交失败///////////
                        zfront_commondialog zmed = new zfront_commondialog(ctx, "提示", errorString);
                        zmed.addCancelButton("取消");
                        zmed.show();
                        //////////提交失败///////////
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String errorString, int checktype) {
                    showToast(errorString);
                    hideLoadingToast(ctx);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String qurl, RequestParams qparams) {
                    hideLoadingToast(ctx);
                    exceptionlog.sendloagtophp(e, qurl, qparams, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            });
        }

        if(v.getId()==-1){

        }

        if (v.getId()==R.id.reasonmethods){
            handlemethod();
        }
        if (v.getId()==R.id.myreasion){
            handlereason();
        }
    }
    EditText mybeizhu,refundpricecustom;
    FlowLayout imageshowlist;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PHOTO = 1;
    @Override
    public void doparentinvokeaddimage() {
        //////////选择图像显示///////////
        selectiamgeversion002();
    }
    /**
     * Offers two choices from a string array. Item 0 opens the camera and item 1 opens the
     * gallery. Each choice first checks its permissions and asks for them if needed, and it
     * launches only when every requested permission is granted.
     */
    public void selectiamgeversion002() {
       final String[] items = getResources().getStringArray(R.array.user_head_name);
         /*调用相机和相册后显示的名称*/
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.user_head_title));
        // The activity is captured here because inside the anonymous listeners `this` refers to
        // the listener.
        Context cts = this;
        dlg.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                if (which == 0) {
                    if (XXPermissions.isGranted(cts, Manifest.permission.CAMERA)) {
                        takephotofromcamer(cts);
                    } else {
                        // On a permanent denial, the user is sent to the app's permission settings
                        // page, since the system will no longer show the request dialog.
                        XXPermissions.with(cts).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    takephotofromcamer(cts);
                                    showToast("已授权");
                                } else {
                                    showToast("获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    showToast("被永久拒绝授权，请手动授予权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(cts, permissions);
                                } else {
                                    showToast("获取权限失败");
                                }
                            }
                        });

                    }
                } else if (which == 1) {
                    // The gallery needs both storage permissions, and both are checked and
                    // requested together.
                    if (XXPermissions.isGranted(cts, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        picknow(cts);
                    } else {
                        XXPermissions.with(cts).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    picknow(cts);
                                    showToast("已授权");
                                } else {
                                    showToast("获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    showToast("被永久拒绝授权，请手动授予权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(cts, permissions);
                                } else {
                                    showToast("获取打权限失败");
                                }
                            }
                        });

                    }


                }
            }
        });
        dlg.show();
    }
    /**
     * Opens the gallery picker with limits of 10 and grey toolbar and button colours, using
     * request code 3, which onActivityResult handles.
     */
    private void picknow(Context ctx) {
        Intent intent = new Intent(ctx, GalleryActivity.class);
        xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setPickerLimit(10);
        params.setToolbarColor(0xFF888888);
        params.setActionButtonColor(0xFF888888);
        params.setButtonTextColor(0xFF888888);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 3);
    }

    /**
     * Opens the multi-shot camera with a capture limit of 10, using request code 4, which
     * onActivityResult handles.
     */
    private void takephotofromcamer(Context ctx) {
        Intent intent = new Intent(ctx, MultiCameraActivity.class);
        xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setToolbarColor(0xFF888888);
        params.setActionButtonColor(0xFF888888);
        params.setButtonTextColor(0xFF888888);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 4);
    }
    /**
     * Codes 3 and 4 treat result 8888 as a cancel. Any other result reads BUNDLE_LIST into
     * imagesList and starts the upload queue. Code 1815 wraps a returned bitmap byte array as a
     * single queued image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(true){
            switch (requestCode){
                case REQUEST_CODE_PHOTO:
                    if (resultCode == RESULT_OK) {
                        Uri selectedImage = data.getData();
                        disabledversion(data);
                    }
                    break;
                case REQUEST_CODE_CAMERA:
                    if (resultCode == RESULT_OK) {
                        disabledversion(data);
                    }
                    break;
                case 3:
                    if (resultCode == 8888) {
                        showToast("取消选择");
                    }else{
                        try{
                            // A null data intent or a missing list throws here, and the catch
                            // reports it instead of crashing.
                            imagesList = data.getParcelableArrayListExtra("BUNDLE_LIST");
                            handlenewversionsv002();
                        }catch (Exception e){
                            exceptionlog.sendexception(e);
                        }
                    }
                    break;
                case 4:
                    if (resultCode == 8888) {
                        showToast("取消选择");
                    }else{
                        try{
                            imagesList = data.getParcelableArrayListExtra("BUNDLE_LIST");
                            handlenewversionsv002();
                        }catch (Exception e){
                            exceptionlog.sendexception(e);
                        }
                    }
                    break;
                // This case needs a non-null intent that carries the "bitmapbyte" extra. Without
                // both it does nothing.
                case 1815:
                    if(data==null || data.getByteArrayExtra("bitmapbyte")==null){

                    }else{
                        try{
                            byte[] byteArray = data.getByteArrayExtra("bitmapbyte"); // 从Intent中获取二进制数据
                            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length); // 将二进制数据转换成Bitmap对象
                            ArrayList<xximage> tempimagesList = new ArrayList<>();
                            xximage xximage_01 = new xximage(1);
                            xximage_01.myimage = bmp;
                            tempimagesList.add(xximage_01);
                            // Assigning a new list replaces any images still waiting from an
                            // earlier selection.
                            imagesList = tempimagesList;
                            handlenewversionsv002();

                        }catch (Exception e){
                            exceptionlog.sendexception(e);
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }
    public void disabledversion(Intent data){

    }
    private void handlenewversionsv002() {
        uploadimageversion002now();
    }

    /**
     * Takes the head of imagesList and uploads it. The success, server-fail and network-fail
     * callbacks all call this method again, so images go up one request at a time until the list
     * is empty. On an empty list it does nothing.
     */
    public void uploadimageversion002now() {
        if(imagesList.size()>=1){
            xximage ximage = imagesList.get(0);
            // The image is removed before its upload, so a skipped or failed image is not tried
            // again, and the next call moves on.
            imagesList.remove(0);
            try{
                RequestParams params = new RequestParams();
                // With compression on, a queued image that has no uri is sent straight from its
                // file path. One with a uri is decoded, resized to constants.compresswidth and
                // re-encoded as JPEG at quality 90.
                if(constants.enablecompressimage){
                    byte[] byteArray = null;
                    if(ximage.uri==null){
                        params.put("imgFile0", new FileInputStream(ximage.imagePath), "test", "image/png");
                    }else{
                        InputStream inputStream  = getContentResolver().openInputStream(ximage.uri);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap getimage = BitmapFactory.decodeStream(inputStream, null, options);
                        try{
                            inputStream.close();
                        }catch (IOException closeex){
                            exceptionlog.sendexception(closeex);
                        }
                        // An image that cannot be decoded is skipped by moving straight on to the
                        // next one in the queue.
                        if(getimage==null){
                            uploadimageversion002now();
                            return;
                        }
                        getimage = myutill.resizeimage(getimage, constants.compresswidth, false);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        getimage.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        byteArray = baos.toByteArray();
                        // The part name imgFile0 matches the file parameter in the upload request,
                        // which tells the server which part to read.
                        params.put("imgFile0", new ByteArrayInputStream(byteArray), "test", "image/png");
                    }
                }else{
                    // With compression off, the content uri is resolved to a file path through the
                    // MediaStore DATA column, and the file is posted unchanged.
                    Cursor cursor = null;
                    boolean havefile = false;
                    try {
                        String[] proj = { MediaStore.Images.Media.DATA };
                        cursor = getContentResolver().query(ximage.uri,  proj,  null, null, null);
                        if(cursor.getCount() > 0){
                            cursor.moveToFirst();
                            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            File file = new File(imagePath);
                            params.put("imgFile0", file);
                            havefile = true;
                        }else{
                            // A query with zero rows shows a dialog. havefile then stays false, so
                            // the image is skipped below.
                            if(myutill.isvalidcontext(this)){
                                zfront_commondialog zmed = new zfront_commondialog(this, "提示", "Image Real Path Cursor count appearing to be zero");
                                zmed.show();
                            }
                        }
                    }catch (Exception e){
                        exceptionlog.sendexception(e);
                    }finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if(!havefile){
                        uploadimageversion002now();
                        return;
                    }
                }
                showLoadingToast(this, "上传中...");
                Context ctx = this;
                query.dopostapplydialog(this, params, "https://mall.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=util.uploader.androidupload&file=imgFile0", new query_json_dialog() {
                    @Override
                    public void onRespone(String errorString, JSONObject alljsonobj, querysttaus success, String qurl, RequestParams params) {
                        hideLoadingToast(ctx);
                        if(success == querysttaus.success){
                            try{
                                Gson gson = new Gson();
                                // The uploaded image's data comes back nested under
                                // "zmerchant_product_images_single", which is parsed into the
                                // image model.
                                String userjson = alljsonobj.getJSONObject("zmerchant_product_images_single").toString();
                                model_zmerch_product_images nimage = gson.fromJson(userjson, model_zmerch_product_images.class);
                                allimage.add(nimage);
                                myimageselectview jko = new myimageselectview(getApplicationContext(), imageshowlist);
                                // imageurlupload is the value that the submit click later sends as
                                // images[n].
                                jko.imageurlupload = nimage.imgurl;
                                int btnlength = SPCommonUtils.dip2px(ctx,110);
                                ViewGroup.LayoutParams paramsncl = new ViewGroup.LayoutParams(btnlength, btnlength);
                                jko.setLayoutParams(paramsncl);
                                // A remote preview is loaded only when the global flag allows it
                                // and the context is still valid. An empty imgurl_http leaves the
                                // thumbnail without a loaded image.
                                if(constants.showremoteimage && myutill.isvalidcontext(ctx)){
                                    if(!mystring.isEmpty(nimage.imgurl_http)){
                                        Glide.with(ctx).load(myutill.qimage(nimage.imgurl_http)).placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL).into(jko.imageImgv);
                                    }
                                }

                                //////////添加到图片///////////
                                int last_index = imageshowlist.getChildCount()-1;
                                imageshowlist.addView(jko,last_index);
                                //////////添加到图片///////////

                            }catch (Exception e) {
                                exceptionlog.sendloagtophp(e, qurl, params,alljsonobj.toString());
                                myutill.global_alert_json_data_error(ctx, e);
                                e.printStackTrace();
                            }
                        }
                        if(success == querysttaus.fail && myutill.isvalidcontext(ctx)){
                            //////////提交失败///////////
                            zmerchant_commondialog zmed = new zmerchant_commondialog(ctx, "提示", errorString);
                            zmed.addCancelButton("取消");
                            zmed.show();
                            //////////提交失败///////////
                        }
                        // The next upload starts after both success and server rejection, so one
                        // bad image does not hold back the rest.
                        uploadimageversion002now();
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String errorString, int checktype) {
                        hideLoadingToast(ctx);
                        // A network failure clears the loading toast and moves on to the next
                        // image without any message.
                        uploadimageversion002now();
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String qurl, RequestParams qparams) {
                        hideLoadingToast(ctx);
                        exceptionlog.sendloagtophp(e, qurl, qparams, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }
                });
            }catch (FileNotFoundException e){
                exceptionlog.sendexception(e);
                uploadimageversion002now();
                e.printStackTrace();
            }
        }

    }

    /**
     * Queue of picked images waiting to upload. Each new picker result replaces it entirely.
     */
    private ArrayList<xximage> imagesList;
    /**
     * Server-side image records for every successful upload, added in the same order as the
     * thumbnails.
     */
    public List<model_zmerch_product_images> allimage = new ArrayList<>();
    //////////main click function end here///////////

    //////////main init event start here///////////
    @Override
    public void initEvent() {

    }
    /**
     * Row last chosen in the reason picker.
     */
    private int reasionindex;
    /**
     * Fixed reason labels. The server's reasonIndex is used as an index into this array when an
     * existing refund is shown.
     */
    public String[] reasonArr = new String[]{"不想要了", "卖家缺货", "拍错了/订单信息错误", "其它"};
    /**
     * Row chosen in the handling-type picker, sent as rtype on submit. It starts at 0 so a submit
     * without a choice sends the first type.
     */
    public int rtypeArrindex = 0;
    /**
     * Maps rtypeIndex to a title word: 0 and 1 both read "退款", and 2 reads "换货".
     */
    public String[] rtypeArrText = new String[]{"退款", "退款", "换货"};


    //////////main init event end here///////////
}

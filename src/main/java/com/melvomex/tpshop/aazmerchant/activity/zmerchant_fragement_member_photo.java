/*
 * Lets a merchant capture or pick one image, uploads it, and returns the server's image record to
 * the calling screen. When the views are set up, and on each tap of popdialognow, a two-item
 * dialog offers camera or gallery. Each choice checks or requests runtime permissions through
 * XXPermissions before opening the library camera (request 4) or gallery (request 3), both limited
 * to one image. onActivityResult stores the returned images in imagesList.
 * uploadimageversion002now then takes the first entry and builds the multipart field imgFile0 from
 * it. It posts that field and, on success, finishes with an "imagedata" extra. The older
 * selectiamge chooser uses system intents with request codes 1 and 2.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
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
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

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
 * The layout id is also set by the subclass after onCreate, which then binds the annotated views
 * and click handler.
 */
@EActivity(R.layout.zmerchant_fragement_member_photo)
public class zmerchant_fragement_member_photo  extends merchantbaseactivity {

    /**
     * Request codes for the system camera and pick intents sent by selectiamge. The library
     * screens use 3 and 4, and a byte-array result uses 1815.
     */
    private final static int REQUEST_CODE_PHOTO = 1;
    private final static int REQUEST_CODE_CAMERA = 2;


    @ViewById(resName = "titlebarphoto")
     merchant_titlebar titlebarphoto;
    @ViewById(resName = "popdialognow")
     TextView popdialognow;
    /**
     * Bound to popdialognow's click listener. The id check means only that view reopens the source
     * chooser.
     */
    @Click(resName = "popdialognow")
    public void onButtonClick(View view) {
          if(view.getId()==R.id.popdialognow){
              selectiamgeversion002();
          }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_member_photo);
        // Must run before any content view is set. The subclass calls setContentView only after
        // this super.onCreate returns, so the no-title flag takes effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }
    /**
     * Ends the screen with RESULT_OK and passes whatever current_product holds under the "product"
     * extra.
     */
    public void dofinishwork(View view)
    {
        Intent result =
                new Intent();
        result.putExtra(
                "product",current_product);
        setResult(RESULT_OK ,
                result);
        finish();
    }
    private model_zmerch_product current_product;
    @Override
    public void init()
    {
       super.init();
    }
    @Override
    public void initSubViews()
    {
        // The back action is bound to this activity. The chooser then opens at once, so the user
        // lands on the camera/gallery choice without tapping.
        titlebarphoto.setbackaction(this);
        selectiamgeversion002();
    }
    /**
     * 回调执行相关操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from codes 3 and 4 come from the library gallery and camera screens. These
        // report a cancel as result code 8888; any other code is taken as carrying a "BUNDLE_LIST"
        // of images.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:// 当取值为2时表示拍照
                if (resultCode == RESULT_OK) {// 当返回状态码为-1时
                    disableduploadversion(data);
                }
                break;
            case REQUEST_CODE_PHOTO:// 当选择照片时
                if (resultCode == RESULT_OK) {// 当返回状态码为-1时
                    // 获取选择的图片的URL地址
                    Uri selectedImage = data.getData();
                    // Both system-intent paths only hand the Intent to disableduploadversion, so
                    // nothing is uploaded from them.
                    disableduploadversion(data);
                }
                break;
            case 3:
                // 表示选择图片界面
                if (resultCode == 8888) {
                    showToast("取消选择");
                } else {
                    // 表示有返回值
                    try {
                        // 获取选择的图片列表
                        imagesList = data.getParcelableArrayListExtra("BUNDLE_LIST");
                        // 显示
                        handlenewversionsv002();
                    } catch (Exception ne) {
                        // The exception is reported, and its message is shown only while the
                        // context is still valid. The inner try keeps a failure while building the
                        // dialog from escaping onActivityResult.
                        try {
                            exceptionlog.sendexception(ne);
                            if (myutill.isvalidcontext(this)) {
                                zfront_commondialog dialog = new zfront_commondialog(this, "提示",
                                        ne.getMessage());
                                dialog.addCancelButton("取消");
                                dialog.setsuretext("确定");
                                dialog.show();
                            }
                        } catch (Exception eorr) {
                            exceptionlog.sendexception(eorr);
                        }
                    }
                }
                break;
            case 4:
                // 表示直接拍照返回的
                if (resultCode == 8888) {
                    showToast("取消选择");
                } else {
                    // 表示有返回值
                    try {
                        // 获取选择的图片列表
                        imagesList = data.getParcelableArrayListExtra("BUNDLE_LIST");
                        // 显示
                        handlenewversionsv002();
                    } catch (Exception ne) {
                        // Unlike the gallery path, a failure here is only reported and no dialog
                        // is shown.
                        exceptionlog.sendexception(ne);
                    }
                }
                break;
            case 1815:
                // 表示有返回值
                try {
                    // Code 1815 expects raw bitmap bytes under "bitmapbyte". They are decoded and
                    // wrapped as a single-item list, so the upload sees the same list shape as the
                    // picker paths.
                    if (data != null && data.getByteArrayExtra("bitmapbyte") != null) {
                        // 获取返回的byte数组
                        byte[] bytes = data.getByteArrayExtra("bitmapbyte");
                        // 将其转换为bitmap
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // 将其放入到可以返回的队列
                        ArrayList<xximage> simageList = new ArrayList<xximage>();
                        xximage info = new xximage( 1);
                        info.myimage = bitmap;
                        simageList.add(info);
                        imagesList = simageList;
                        // 显示
                        handlenewversionsv002();
                    }
                } catch (Exception e) {
                    exceptionlog.sendexception(e);
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    public void disableduploadversion(Intent data) {

    }

    /*上传照片新版本*/
    public void selectiamgeversion002() {
        // 头像文本选项
        String[] mItems = getResources().getStringArray(R.array.user_head_name);
        // 创建一个相册弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
         // Captured as a final Context so the anonymous click listener and permission callbacks
         // can request permissions and launch screens from this activity.
         final Context activity = this;
        builder.setTitle(getString(R.string.user_head_title));
        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the camera and item 1 the gallery, following the order of
                // R.array.user_head_name. When permission is already held the screen opens
                // directly. Otherwise it opens only if every requested permission is granted.
                if(which==0){
                    if (XXPermissions.isGranted(activity, Permission.CAMERA)) {
                    takephotofromcamer(activity);
                    }else{
                        XXPermissions.with(activity)
                                .permission(Permission.CAMERA)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            takephotofromcamer(activity);
                                            showToast("已授权");
                                        } else {
                                            showToast("获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {

                                        // never is true when the user denied permanently. In that
                                        // case the system settings page for these permissions is
                                        // opened, since a new request would not prompt.
                                        if (never) {
                                            showToast("被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(activity, permissions);
                                        } else {
                                            showToast("获取权限失败");
                                        }
                                    }
                                });
                    }
                }else  if (which == 1) {
                    // 选择相册
                    if (XXPermissions.isGranted(activity, Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE)) {
                    // The gallery path requires both storage permissions to be held together
                    // before picking.
                    picknow();
                    }else{
                        XXPermissions.with(activity)
                                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            picknow();
                                            showToast("已授权");
                                        } else {
                                            showToast("获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            showToast("被永久拒绝授权，请手动授予权限");
                                            XXPermissions.startPermissionActivity(activity, permissions);
                                        } else {
                                            showToast("获取打电话权限失败");
                                        }
                                    }
                                });
                    }
            }
        }});
        builder.show();
    }
    /**
     * Opens MultiCameraActivity with a capture limit of one and gray toolbar and button colors.
     * The result arrives in onActivityResult under request code 4.
     */
    private  void  takephotofromcamer( Context  activity)
    {
        // 拍照
        Intent intent = new Intent( activity, MultiCameraActivity.class);
        // 设置相关的参数
        xxparams params = new xxparams();
        //设置最多选择多少张
        params.setCaptureLimit(1);
        //toolbar的颜色
        int appcolor = Color.GRAY;
        params.setToolbarColor(appcolor);
        params.setActionButtonColor(appcolor);
        params.setButtonTextColor(appcolor);
        intent.putExtra("PARAMS", params);
        // 启动拍照界面，然后回调
        startActivityForResult(intent, 4);
    }
    /**
     * Opens GalleryActivity with both capture and picker limits set to one. The selection comes
     * back under request code 3 as "BUNDLE_LIST".
     */
    public void picknow()
    {
        // 选择相册
        Intent intent = new Intent(this, GalleryActivity.class);
        // 设置相关的参数
        xxparams params = new xxparams();
        //设置最多选择多少张
        params.setCaptureLimit(1);
        params.setPickerLimit(1);
        //toolbar的颜色
        int appcolor = Color.GRAY;
        params.setToolbarColor(appcolor);
        params.setActionButtonColor(appcolor);
        params.setButtonTextColor(appcolor);
        intent.putExtra("PARAMS", params);
        // 启动器启动相册，然后回调
        startActivityForResult(intent, 3);
    }
    /**
     * Images from the latest picker, camera or byte-array result. The upload consumes them from
     * the front.
     */
    private  ArrayList<xximage>  imagesList;
    private void handlenewversionsv002()
    {
        uploadimageversion002now();
    }
    /**
     * Sends only the first image and removes it from the list, so a list of one becomes empty
     * after a single call. An empty list does nothing. There is no loop, which fits the one-image
     * limits set on the pickers.
     */
    public  void  uploadimageversion002now()
    {
        if(imagesList.size()>=1){
            final Activity ctx = this;
            xximage  imageinfo=imagesList.get(0);
            imagesList.remove(0);
            Uri tempUri = imageinfo.uri;
            try{
                RequestParams param=new RequestParams();
                // With compression on, an image without a uri is streamed from imagePath as-is. An
                // image with a uri is decoded, resized to constants.compresswidth, and re-encoded
                // as JPEG at quality 90.
                if(constants.enablecompressimage){
                    if (tempUri == null) {
                        param.put("imgFile0", new FileInputStream(imageinfo.imagePath), "test", "image/png");
                    } else {
                        InputStream imgInput = getContentResolver().openInputStream(tempUri);
                        byte[] array;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // ARGB_8888 uses four bytes per pixel, so a 4000x3000 photo takes
                            // 48,000,000 bytes before resizing. That is why OutOfMemoryError is
                            // caught below.
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap mBitmap  = BitmapFactory.decodeStream(imgInput, null, options);
                            // decodeStream returns null for data it cannot decode. The method then
                            // stops with a toast and nothing is posted.
                            if (mBitmap == null) {
                                showToast("图片读取失败");
                                return;
                            }
                            mBitmap = myutill.resizeimage(mBitmap,constants.compresswidth,false);
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90,os);
                            array = os.toByteArray();
                        } catch (OutOfMemoryError oom) {
                            oom.printStackTrace();
                            showToast("图片读取失败");
                            return;
                        } finally {
                            // Runs on success, on the caught OutOfMemoryError and on each early
                            // return, so the content stream is closed in every case.
                            try {
                                imgInput.close();
                            } catch (IOException ignored) {
                            }
                        }
                        InputStream is = new ByteArrayInputStream(array);
                        param.put("imgFile0", is, "test", "image/png");
                    }
            }else {
                    // With compression off, the uri is resolved through the MediaStore DATA column
                    // to a file path, and that File is attached directly.
                    Cursor cursor = null;
                    try{
                        // 通过uri查询图片的真实路径
                        String[] proj = { MediaStore.Images.Media.DATA };
                        cursor = getContentResolver().query(tempUri, proj, null, null, null);
                        if(cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            int real_path_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                            String imgPath = cursor.getString(real_path_index);
                            File file = new File(imgPath);
                            param.put("imgFile0", file);
                        } else {
                            if(myutill.isvalidcontext(ctx)){
                                // A cursor with no rows shows this dialog instead of attaching a
                                // file.
                                zfront_commondialog  dialog =new zfront_commondialog(ctx,"提示","Image Real Path Cursor count appearing to be zero");
                                dialog.show();
                            }
                        }
                    }catch (Exception e){
                        // Any lookup failure, including a failed query, is reported and shown as a
                        // toast, and the method returns before posting.
                        exceptionlog.sendexception(e);
                        showToast("图片读取失败");
                        return;
                    }finally {
                        if(cursor!= null) cursor.close();
                    }
                }
                // The loading toast stays up until onRespone hides it, whatever the response
                // status.
                showLoadingToast(ctx, "上传中...");
                // Takes three callbacks: the JSON response handler, a network-failure handler that
                // does nothing, and a parse-error handler.
                query.dopostapplydialog(ctx, param, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=util.uploader.androidupload&file=imgFile0",new query_json_dialog() {
                    @Override
                    public void onRespone(String string, JSONObject  jsonobj, querysttaus stats, String url, RequestParams param) {
                        hideLoadingToast(ctx);
                        try {
                            // On success, the "zmerchant_product_images_single" object is mapped
                            // to model_zmerch_product_images and returned as "imagedata". If that
                            // key is missing, getJSONObject throws and the catch below logs the
                            // url, params and raw JSON, then shows an alert.
                            if (stats == querysttaus.success) {
                                model_zmerch_product_images imageinfo = new Gson().fromJson(jsonobj.getJSONObject("zmerchant_product_images_single").toString(), model_zmerch_product_images.class);
                                Intent result =
                                        new Intent();
                                result.putExtra(
                                        "imagedata",imageinfo);
                                setResult(RESULT_OK ,
                                        result);
                                ctx.finish();
                            }
                        }catch (Exception e ) {
                            exceptionlog.sendloagtophp(e,url,param,jsonobj.toString());
                            myutill.global_alert_json_data_error(ctx, e);
                            e.printStackTrace();
                        }
                        // A fail status shows the server's message in a dialog with only a cancel
                        // button.
                        if (stats == querysttaus.fail ) {
                            if(myutill.isvalidcontext(ctx)){
                                zmerchant_commondialog  dialog =new zmerchant_commondialog(ctx,"提示",string);
                                dialog.addCancelButton("取消");
                                dialog.show();
                            }
                        }
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String string, int code) {
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception e, String jsononstring, RequestParams param) {
                        exceptionlog.sendloagtophp(e,jsononstring,param,"好像不用记录");
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }
                });

            }catch (FileNotFoundException e){
                // Thrown by FileInputStream or openInputStream before the post starts. The error
                // is reported and nothing is uploaded.
                hideLoadingToast(this);
                exceptionlog.sendexception(e);
                e.printStackTrace();
            }

        }
    }
    /**
     * 选择照片
     */
    public void selectiamge() {
        // 头像文本选项
        String[] mItems = getResources().getStringArray(R.array.user_head_name);
        // 创建一个相册弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Older chooser that uses system intents instead of the library screens. Its results
        // return under REQUEST_CODE_CAMERA and REQUEST_CODE_PHOTO.
        builder.setTitle(getString(R.string.user_head_title));
        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 判断是否选择拍照,0为拍照
                if (which == 0) {
                    // 点击拍照后的动作
                    Intent intent = new Intent(
                            "android.media.action.IMAGE_CAPTURE");
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);

                    // 1为选择照片
                } else if (which == 1) {
                    // 选择照片的动作
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                }
            }
        });
        builder.show();
    }

    /**
     * Base-class hooks left empty; this screen loads no data and registers no extra events.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

}

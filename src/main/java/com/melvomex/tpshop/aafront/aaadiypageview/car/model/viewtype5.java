/*
 * Image-upload form row: an add tile in a FlowLayout opens a camera-or-gallery chooser, and the
 * supplied imagehandle is asked to pick images for this view. handlenewversionsv002 then uploads
 * imagesList one image at a time: each pass removes the head of the list and posts it, and
 * success, failure or a skipped image each call uploadimageversion002now again until the list is
 * empty. A parsed server record goes into allimage and is shown as a thumbnail placed just before
 * the add tile, which stays the last child. contextref, typedata and imagehandledd are set only by
 * the data constructor.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.loading_dialog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.aazmerchant.zcustomeview.addimage;
import com.melvomex.tpshop.aazmerchant.zcustomeview.clickaddimage;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myimageselectview;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;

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

public class viewtype5 extends LinearLayout implements clickaddimage {

    public type5 typedata;
    /**
     * Holds the thumbnails followed by the add tile, so its child count is the number of images
     * plus one.
     */
    public FlowLayout imageshowlistdds;

    private LinearLayout mytriggerevents;
    /**
     * Called by the add tile through clickaddimage when the user taps it; it opens the image
     * source chooser.
     */
    @Override
    public void doparentinvokeaddimage() {
        selectiamgeversion002();
    }

    private Context contextref;
    /**
     * Each showLoadingToast overwrites this reference, so hideLoadingToast can only dismiss the
     * most recently created dialog.
     */
    public loading_dialog mLoadingDialog;
    private imagehandle imagehandledd;
    /**
     * Queue of images still to upload. It is read and drained here but never assigned in this
     * class, so it must be set before handlenewversionsv002 runs.
     */
    public ArrayList<xximage> imagesList;
    /**
     * Server records of successfully uploaded images, in the order their responses were handled.
     */
    public List<model_zmerch_product_images> allimage=new ArrayList<>();
    private String selectname="";
    private type5 tempitemref;
    private TextView inputtext;

    public viewtype5(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype5);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype5, this);
    }

    public viewtype5(Context context, type5 typedata, int indexview,imagehandle imagehandledd) {
        super(context);
        this.typedata=typedata;
        this.imagehandledd=imagehandledd;

        this.contextref=context;
        tempitemref=typedata;
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.viewtype5);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.viewtype5, this);

        mytriggerevents=findViewById(R.id.mytriggerevents);
        imageshowlistdds=findViewById(R.id.imageshowlistdds);
        inputtext =findViewById(R.id.shownameddd);

        inputtext.setText(""+typedata.tp_myplaceholder);


        // Starts the row with the add tile as its only child, 110 dp square, so later thumbnails
        // can be inserted in front of it.
        imageshowlistdds.removeAllViews();
        addimage addimage=new addimage(context.getApplicationContext(), imageshowlistdds,this);
        int mysize=SPCommonUtils.dip2px(context,110);
        addimage.setLayoutParams(new ViewGroup.LayoutParams(mysize, mysize));
        imageshowlistdds.addView(addimage);
    }

    public void handlenewversionsv002() {
        // With tp_max = 3 and the add tile counted, 2 thumbnails give 3 < 3, which is false, so
        // the upload goes ahead; 3 thumbnails give 3 < 4, which blocks with a toast.
        if (typedata.tp_max < imageshowlistdds.getChildCount()) { //maxcount
            mytoast.showToast(contextref,"最多可以上传"+typedata.tp_max+"张图片");
            return;
        }
        uploadimageversion002now();
    }

    /**
     * Uploads the head of imagesList and chains to the next image when done; an empty list ends
     * the chain. Because the head is removed before posting, an image that fails is dropped, not
     * retried.
     */
    public void uploadimageversion002now() {
        if (imagesList.size() >= 1) {
            xximage xximage= imagesList.get(0);
            imagesList.remove(0);

            final Context ctx=contextref;
            try{
                RequestParams params = new RequestParams();
                // With compression on, a file path (no uri) is streamed as is. A uri is decoded,
                // scaled by myutill.resizeimage to constants.compresswidth and re-encoded in
                // memory as JPEG at quality 90.
                if (constants.enablecompressimage) {
                    if (xximage.uri == null) {
                        File file = new File(xximage.imagePath);
                        InputStream stream = new FileInputStream(file);
                        // Every branch uses the part name imgFile0, since each request carries one
                        // image.
                        params.put("imgFile" + 0, stream, "test", "image/png");
                    } else {
                        InputStream stream = ctx.getContentResolver().openInputStream(xximage.uri);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap decoded;
                        try {
                            decoded = BitmapFactory.decodeStream(stream, null, options);
                        } finally {
                            // The source stream is closed right after decoding, because the bitmap
                            // no longer needs it.
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        // A uri that cannot be decoded is skipped: the next image is tried and
                        // nothing is posted for this one.
                        if (decoded == null) {
                            uploadimageversion002now();
                            return;
                        }
                        Bitmap bitmap = myutill.resizeimage(decoded, constants.compresswidth, false);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                        byte[] data = bos.toByteArray();
                        ByteArrayInputStream is = new ByteArrayInputStream(data);
                        params.put("imgFile" + 0, is, "test", "image/png");
                    }
                } else {
                    // Without compression, the uri is resolved through MediaStore's DATA column to
                    // a file path, and that file is attached directly.
                    String real_image_path = "";
                    String[] ob = {MediaStore.Images.Media.DATA};
                    Cursor cursor = null;
                    try {
                        cursor = ctx.getContentResolver().query(xximage.uri, ob, null, null, null);
                        int count = cursor.getCount();
                        if (count > 0) {
                            cursor.moveToFirst();
                            int idindex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            String s = cursor.getString(idindex);
                            real_image_path = s;
                            File file = new File(real_image_path);
                            params.put("imgFile" + 0, file);
                        } else {
                            if (myutill.isvalidcontext(ctx)) {
                                zfront_commondialog dialog2 = new zfront_commondialog(ctx, "提示", "Image Real Path Cursor count appearing to be zero");
                                dialog2.show();
                            }
                        }
                    } catch (Exception e) {
                        // A failed lookup skips to the next image and returns before any request
                        // is sent.
                        exceptionlog.sendexception(e);
                        uploadimageversion002now();
                        return;
                    } finally {
                        // The cursor is closed on every path, including the early return above.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }

                // The loading dialog covers the request; the response and network-failure
                // callbacks hide it first.
                showLoadingToast("上传中...");
                query.dopostapplydialog(ctx, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=util.uploader.androidupload&file=imgFile0", new query_json_dialog() {
                    @Override
                    public void onRespone(String json, JSONObject data, querysttaus status, String loadurl, RequestParams loadparmas) {
                        hideLoadingToast();

                        String msg=json;
                        if (status == querysttaus.success) {
                            try {
                                // The limit is checked again when the response arrives. When the
                                // row is full, the returned image is neither recorded nor shown,
                                // and returning here also skips the call that would start the next
                                // upload.
                                if (typedata.tp_max < imageshowlistdds.getChildCount()) { //maxcount
                                    mytoast.showToast(contextref,"最多可以上传"+typedata.tp_max+"张图片");
                                    return;
                                }

                                Gson classgson = new Gson();
                                // The uploaded image's record sits under
                                // zmerchant_product_images_single in the response data; if that
                                // key is missing, the call throws and the catch below reports it.
                                model_zmerch_product_images classser = classgson.fromJson(data.getJSONObject("zmerchant_product_images_single").toString(),model_zmerch_product_images.class);
                                allimage.add(classser);

                                //处理图片增加
                                myimageselectview imageselectview = new myimageselectview(ctx.getApplicationContext(), imageshowlistdds);
                                // imgurl is stored on the thumbnail, while imgurl_http, passed
                                // through myutill.qimage, is what Glide loads for display.
                                imageselectview.imageurlupload = classser.imgurl;

                                int mysize=SPCommonUtils.dip2px(ctx,110);
                                imageselectview.setLayoutParams(new ViewGroup.LayoutParams(mysize, mysize));
                                // The remote preview loads only when constants.showremoteimage is
                                // on, the context is still valid and imgurl_http is not empty;
                                // otherwise the thumbnail is added without an image being loaded.
                                if (constants.showremoteimage && myutill.isvalidcontext(ctx)) {
                                    if (!mystring.isEmpty(classser.imgurl_http)) {
                                        Glide.with(ctx)
                                                .load(myutill.qimage(classser.imgurl_http))
                                                .placeholder(R.drawable.icon_product_null)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(imageselectview.imageImgv);
                                    }
                                }
                                // Inserting at child count minus one keeps the add tile last: with
                                // [A, add] the count is 2, so the new thumbnail goes to index 1,
                                // giving [A, new, add].
                                int mychild = imageshowlistdds.getChildCount() - 1;
                                imageshowlistdds.addView(imageselectview, mychild);
                            } catch (Exception e) {
                                exceptionlog.sendloagtophp(e, loadurl, loadparmas, data.toString());
                                myutill.global_alert_json_data_error(ctx, e);
                                e.printStackTrace();
                            }
                        }
                        // A fail status shows the raw response text in a dialog, but only while
                        // the context is still valid.
                        if (status == querysttaus.fail && myutill.isvalidcontext(ctx)) {
                            zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", msg);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }
                        // Goes on to the next queued image whatever the status was, unless the
                        // limit check above returned first.
                        uploadimageversion002now();
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String json, int statusCode) {
                        // A transport failure also hides the dialog and moves on, so one failed
                        // request does not stop the remaining images.
                        hideLoadingToast();
                        uploadimageversion002now();
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception exception, String posturl, RequestParams params) {
                        // A response that cannot be parsed is reported together with the request
                        // URL and params, and the user is shown a data error.
                        exceptionlog.sendloagtophp(exception, posturl, params, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx, exception);
                        exception.printStackTrace();
                    }
                });
            }catch (FileNotFoundException e){
                // A file missing on the path branch is reported and skipped the same way.
                exceptionlog.sendexception(e);
                uploadimageversion002now();
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new loading dialog only when myutill.isvalidcontext accepts contextref; touching
     * outside it does not close it.
     */
    public void showLoadingToast(String msg) {
        if (myutill.isvalidcontext(contextref)) {
            mLoadingDialog = new loading_dialog(contextref, msg);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        }
    }

    /**
     * Dismisses the dialog created last, and does nothing if none was ever shown or the context is
     * no longer valid.
     */
    public void hideLoadingToast() {
        if (myutill.isvalidcontext(contextref)) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    private static final int REQUEST_CODE_PHOTO = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Offers the entries of R.array.user_head_name: index 0 leads to the camera and index 1 to the
     * gallery, each after checking or requesting the permissions it needs. Any other index does
     * nothing.
     */
    public void selectiamgeversion002() {
        final Context cts=contextref;
        String[] picname = getResources().getStringArray(R.array.user_head_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(cts);
        builder.setTitle("请选择图片");
        builder.setItems(picname, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(which ==0){
                    // If the permission is already granted, the camera opens at once; otherwise
                    // the request callback opens it only when all requested permissions were
                    // granted.
                    if(XXPermissions.isGranted(cts, "android.permission.CAMERA")){
                        takephotofromcamer(cts);
                    }else{
                        XXPermissions.with(cts)
                                .permission("android.permission.CAMERA")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            takephotofromcamer(cts);
                                            mytoast.showToast(contextref,"已授权");
                                        } else {
                                            mytoast.showToast(contextref,"获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // A permanent denial can no longer show the prompt, so the
                                        // app's permission settings page is opened instead.
                                        if (never) {
                                            mytoast.showToast(contextref,"被永久拒绝授权，请手动授予权限");
                                            XXPermissions.startPermissionActivity(cts, permissions);
                                        } else {
                                            mytoast.showToast(contextref,"获取权限失败");
                                        }
                                    }
                                });
                    }
                }else if (which==1){
                    // The gallery path needs both storage permissions; its grant and denial
                    // handling matches the camera branch.
                    if(XXPermissions.isGranted(cts, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")){
                        picknow(cts);
                    }else{
                        XXPermissions.with(cts)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            picknow(cts);
                                            mytoast.showToast(contextref,"已授权");
                                        } else {
                                            mytoast.showToast(contextref,"获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            mytoast.showToast(contextref,"被永久拒绝授权，请手动授予权限");
                                            XXPermissions.startPermissionActivity(cts, permissions);
                                        } else {
                                            mytoast.showToast(contextref,"获取打权限失败");
                                        }
                                    }
                                });
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Both pickers hand off to the imagehandle given at construction and pass this view as the
     * target; the cts argument is not used.
     */
    private void picknow(Context cts) {
        imagehandledd.pickimage(this);
    }

    private void takephotofromcamer(Context cts) {
        imagehandledd.pickimagefromcamer(this);
    }
}

/*
 * Shows a labelled row of 45dp image thumbnails that ends with an add tile, and uploads chosen
 * images to the server one at a time. A tap on the add tile calls doparentinvokeaddimage. That
 * method asks imghand whether uploading is allowed, offers camera or gallery, and hands the pick
 * to imghand. imagesList is never assigned in this class, so it must hold the chosen images before
 * handlenewversionsv002 runs. Each upload removes the head of that list, and its response
 * callbacks call uploadimageversion002now again to take the next one. Each successful upload is
 * recorded in allimage and shown as a thumbnail placed just before the add tile.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import android.Manifest;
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
import com.bumptech.glide.request.RequestOptions;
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

public class addimageformerchant extends LinearLayout implements clickaddimage {
    private LinearLayout mytriggerevents;
    /**
     * Thumbnail container whose last child is kept as the add tile, because upload and restore
     * both insert new thumbnails at childCount - 1.
     */
    public FlowLayout imageshowlistdds;
    private TextView inputtext;
    /**
     * Host that performs the image picking and decides whether uploads are allowed; it stays null
     * when the view is built through the XML constructor.
     */
    private imagehandlemerchant imghand;
    private Context contextref;
    private type5 tempitemref;
    /**
     * Field definition: tp_max bounds how many thumbnails may be uploaded, and tp_showname appears
     * in the toast shown when uploading is blocked.
     */
    public type5 typedata;
    /**
     * Upload queue consumed from index 0; it is not assigned in this class, so the host must set
     * it before calling handlenewversionsv002.
     */
    public ArrayList<xximage> imagesList;
    /**
     * Metadata of uploaded and restored images, appended in the same order in which their
     * thumbnails are inserted.
     */
    public List<model_zmerch_product_images> allimage = new ArrayList<>();
    private String selectname = "";
    //fir imagefromcamer
    private static final int REQUEST_CODE_PHOTO = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    //setup loading_dialog
    public loading_dialog mLoadingDialog;

    /**
     * Inflation-only constructor: the view fields, typedata, imghand and contextref stay null, so
     * the upload and picking methods need the four-argument constructor.
     */
    public addimageformerchant(Context context, AttributeSet attrs) {
        super(context, attrs);
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.addimageformerchant);
        LayoutInflater.from(context).inflate(R.layout.addimageformerchant, this);
    }

    /**
     * Binds the label to tp_myplaceholder and starts the flow with only the add tile, which
     * reports taps back through this view's clickaddimage callback.
     */
    public addimageformerchant(Context context, type5 itemparsedata, int type, imagehandlemerchant imghandinkmerchant) {
        super(context);
        typedata = itemparsedata;
        imghand = imghandinkmerchant;
        contextref = context;
        tempitemref = itemparsedata;
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.addimageformerchant);
        LayoutInflater.from(context).inflate(R.layout.addimageformerchant, this);

        mytriggerevents = findViewById(R.id.mytriggerevents);
        imageshowlistdds = findViewById(R.id.imageshowlistdds);
        inputtext = findViewById(R.id.shownameddd);
        inputtext.setText("" + itemparsedata.tp_myplaceholder);
        // Clears any children from the inflated layout so the add tile is the only child and
        // therefore the last.
        imageshowlistdds.removeAllViews();
        addimage pointxxxdd = new addimage(context.getApplicationContext(), imageshowlistdds, this);
        // 45dp converted to pixels for the current screen density; thumbnails later use the same
        // size.
        int width = SPCommonUtils.dip2px(context, 45);
        int height = SPCommonUtils.dip2px(context, 45);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        pointxxxdd.setLayoutParams(params);
        imageshowlistdds.addView(pointxxxdd);
    }

    /**
     * Refuses to start when tp_max is below the child count, which includes the add tile. With
     * tp_max 3 and two thumbnails the count is 3, so 3 < 3 is false and uploading starts. With
     * three thumbnails the count is 4, so the toast shows instead.
     */
    public void handlenewversionsv002(){
        if(typedata.tp_max<imageshowlistdds.getChildCount() ){
            mytoast.showToast(contextref, "最多可以上传"+typedata.tp_max+"张图片");
            return;
        }
        uploadimageversion002now();
    }
    //upload the queued images one by one, compressing them first when enabled
    public void uploadimageversion002now() {
        // An empty queue ends the chain of calls. The head is removed before any work, so an image
        // that fails is skipped rather than retried.
        if (imagesList.size() >= 1) {
            xximage xxxdd = imagesList.get(0);
            imagesList.remove(0);
            try {
                RequestParams params = new RequestParams();
                if (constants.enablecompressimage) {
                    // Without a content uri, the file at imagePath is streamed unchanged; a
                    // missing file throws FileNotFoundException, which is handled at the end of
                    // the method.
                    if (xxxdd.uri == null) {
                        FileInputStream is = new FileInputStream(xxxdd.imagePath);
                        params.put("imgFile0", is, "test", "image/png");
                    } else {
                        // Decodes the full image into memory and then closes the stream; a failure
                        // while closing is only logged.
                        InputStream input = contextref.getContentResolver().openInputStream(xxxdd.uri);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap tempbt = BitmapFactory.decodeStream(input, null, opts);
                        try {
                            input.close();
                        } catch (IOException closeex) {
                            exceptionlog.sendexception(closeex);
                        }
                        // Content that cannot be decoded is dropped, and the next queued image is
                        // tried.
                        if (tempbt == null) {
                            uploadimageversion002now();
                            return;
                        }
                        // Scales the image to constants.compresswidth and re-encodes it as JPEG at
                        // quality 90 into an in-memory stream, which becomes the upload body.
                        Bitmap tempbt2 = myutill.resizeimage(tempbt, constants.compresswidth, false);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        tempbt2.compress(Bitmap.CompressFormat.JPEG, 90, output);
                        byte[] result = output.toByteArray();
                        ByteArrayInputStream input2 = new ByteArrayInputStream(result);

                        params.put("imgFile0", input2, "test", "image/png");
                    }
                } else {
                    // Without compression, the uri is resolved to a filesystem path through the
                    // MediaStore DATA column, and the file itself is attached.
                    String[] proj = new String[]{MediaStore.Images.Media.DATA};
                    Cursor cursor = null;
                    boolean fileattached = false;
                    try {
                        cursor = contextref.getContentResolver().query(xxxdd.uri, proj,
                                null, null, null);
                        // Zero rows means the path cannot be resolved; a dialog reports this and
                        // fileattached stays false.
                        if (cursor.getCount() > 0) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String imageRealPath = cursor.getString(column_index);
                            File file = new File(imageRealPath);
                            params.put("imgFile0", file);
                            fileattached = true;
                        } else {
                            if (myutill.isvalidcontext(contextref)) {
                                new zfront_commondialog(contextref, "提示", "Image Real Path Cursor count appearing to be zero").show();
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure during the query, including a null cursor reaching getCount,
                        // is logged and leaves fileattached false.
                        exceptionlog.sendexception(ex);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // When no file was attached, the image is skipped and the next one is tried
                    // without sending a request.
                    if (!fileattached) {
                        uploadimageversion002now();
                        return;
                    }
                }
                // The loading dialog stays up until one of the two response callbacks hides it.
                showLoadingToast("上传中...");
                // Posts the part named imgFile0. The three callbacks below handle server replies,
                // transport failures and replies that cannot be parsed.
                query.dopostapplydialog(contextref, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=util.uploader.androidupload&file=imgFile0", new query_json_dialog() {
                    @Override
                    public void onRespone(String str, JSONObject jsonObject, querysttaus query, String url, RequestParams params) {
                        hideLoadingToast();
                        if (query == querysttaus.success) {
                            try {
                                // Checked again on every reply because each success adds a
                                // thumbnail; returning here leaves the rest of imagesList unsent.
                                if(typedata.tp_max<imageshowlistdds.getChildCount() ){
                                    mytoast.showToast(contextref, "最多可以上传"+typedata.tp_max+"张图片");
                                    return;
                                }
                                // The reply must contain zmerchant_product_images_single; a
                                // missing key throws and lands in the catch below.
                                model_zmerch_product_images model_zmerch_product_images_single = new Gson().fromJson(jsonObject.getJSONObject("zmerchant_product_images_single").toString(), model_zmerch_product_images.class);
                                allimage.add(model_zmerch_product_images_single);
                                myimageselectview pointxxxdd = new myimageselectview(contextref.getApplicationContext(), imageshowlistdds);
                                // The thumbnail carries imgurl, while the preview below loads from
                                // imgurl_http.
                                pointxxxdd.imageurlupload = model_zmerch_product_images_single.imgurl;

                                int width = SPCommonUtils.dip2px(contextref, 45);
                                int height = SPCommonUtils.dip2px(contextref, 45);
                                ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(width, height);
                                pointxxxdd.setLayoutParams(layoutparams);
                                // The preview loads only when remote images are enabled, the
                                // context is usable and imgurl_http is non-empty.
                                if (constants.showremoteimage && myutill.isvalidcontext(contextref) && !mystring.isEmpty(model_zmerch_product_images_single.imgurl_http)) {
                                    RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL);
                                    Glide.with(contextref).load(myutill.qimage(model_zmerch_product_images_single.imgurl_http)).apply(options).into(pointxxxdd.imageImgv);
                                }

                                // Inserting at count - 1 keeps the add tile last. With [thumb,
                                // add] the count is 2, so the new thumbnail goes to index 1.
                                int count = imageshowlistdds.getChildCount();
                                int index = count - 1;
                                imageshowlistdds.addView(pointxxxdd, index);
                            } catch (Exception ex) {
                                exceptionlog.sendloagtophp(ex, url, params, jsonObject.toString());
                                myutill.global_alert_json_data_error(contextref, ex);
                                ex.printStackTrace();
                            }
                        }
                        // A failure reply shows the server's message in a dialog that has only a
                        // cancel button.
                        if(query==querysttaus.fail){
                            if(myutill.isvalidcontext(contextref)) {
                                zmerchant_commondialog xxxd = new zmerchant_commondialog(contextref, "提示", str);
                                xxxd.addCancelButton("取消");
                                xxxd.show();
                            }
                        }
                        // Moves on to the next queued image after both success and failure
                        // replies.
                        uploadimageversion002now();

                    }
                }, new query_fail() {
                    // On a transport failure, hides the dialog and moves on to the next image.
                    @Override
                    public void onRespone(String str, int queryid) {
                        hideLoadingToast();

                        uploadimageversion002now();
                    }
                }, new query_json_parseexception() {
                    // Reports and alerts but does not call uploadimageversion002now, so any images
                    // left in imagesList wait for a later call.
                    @Override
                    public void onParseError(Exception ex, String url, RequestParams params) {
                        exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
                        myutill.global_alert_json_data_error(contextref, ex);
                        ex.printStackTrace();

                    }
                });
            } catch (FileNotFoundException e) {
                exceptionlog.sendexception(e);
                uploadimageversion002now();
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new dialog on each call, which a touch outside it cannot close, and keeps only the
     * newest reference; nothing is shown when the context is not usable.
     */
    public void showLoadingToast(String value) {
        if (myutill.isvalidcontext(contextref)) {
            mLoadingDialog = new loading_dialog(contextref, value);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        }
    }

    /**
     * Dismisses the newest dialog and does nothing when none was created.
     */
    public void hideLoadingToast() {
        if (myutill.isvalidcontext(contextref)) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void doparentinvokeaddimage() {
        if (!imghand.checkimagecanupload()){
            mytoast.showToast(contextref, "已审核  无需修改"+ typedata.tp_showname);
            return;
        }
        selectiamgeversion002();
    }

    /**
     * Item 0 of the string array starts the camera, item 1 opens the gallery, and any other index
     * does nothing.
     */
    public void selectiamgeversion002() {
        final Context cts = contextref;
        String[] items = getResources().getStringArray(R.array.user_head_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(cts);
        builder.setTitle("请选择图片");
        builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {// 相机拍摄
                            // The camera needs the CAMERA permission; if it is missing it is
                            // requested first, and the camera starts only when all requested
                            // permissions are granted.
                            if (XXPermissions.isGranted(cts, Manifest.permission.CAMERA)) {
                                takephotofromcamer(cts);
                            } else {
                                XXPermissions.with(cts).permission(Manifest.permission.CAMERA)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    takephotofromcamer(cts);
                                                    mytoast.showToast(contextref, "已授权");
                                                } else {
                                                    // A partial grant only shows a toast; the user has
                                                    // to tap the add tile again.
                                                    mytoast.showToast(contextref, "获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                                }
                                            }
                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                // Permanently denied permissions can only be granted
                                                // from the app's permission settings, so that screen
                                                // is opened.
                                                if (never) {
                                                    mytoast.showToast(contextref, "被永久拒绝授权，请手动授予权限");
                                                    XXPermissions.startPermissionActivity(cts, permissions);
                                                } else {
                                                    mytoast.showToast(contextref, "获取权限失败");
                                                }
                                            }
                                        });
                            }
                        } else if (which == 1) {// 相册选取
                            // The gallery needs both the storage read and write permissions before
                            // picknow runs.
                            if (XXPermissions.isGranted(cts, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                picknow(cts);
                            } else {
                                XXPermissions.with(cts)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    picknow(cts);
                                                    mytoast.showToast(contextref, "已授权");
                                                } else {
                                                    mytoast.showToast(contextref, "获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                                }
                                            }
                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                if (never) {
                                                    mytoast.showToast(contextref, "被永久拒绝授权，请手动授予权限");
                                                    XXPermissions.startPermissionActivity(cts, permissions);
                                                } else {
                                                    mytoast.showToast(contextref, "获取打权限失败");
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
     * Passes this view to the host so the picked image can be routed back to it.
     */
    private void picknow(Context cts) {
        imghand.pickimage(this);
    }

    /**
     * Passes this view to the host, which takes the photo and routes the result back to it.
     */
    private void takephotofromcamer(Context cts) {
        imghand.pickimagefromcamer(this);
    }

		/**
		 * Rebuilds the thumbnails from previously saved image urls. A null or empty list leaves
		 * the current views untouched. Otherwise all children are replaced by a fresh add tile,
		 * and thumbnails are inserted before it in list order. allimage is appended to, not
		 * cleared.
		 */
		public void initimage(Context cts, List<String> restoreImages) {
				if (restoreImages == null) return;
				if (restoreImages.size() > 0) {
						imageshowlistdds.removeAllViews();
						addimage pointxxxdd = new addimage(cts.getApplicationContext(), imageshowlistdds, this);
						int width = SPCommonUtils.dip2px(cts, 45);
						int height = SPCommonUtils.dip2px(cts, 45);
						ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
						pointxxxdd.setLayoutParams(params);
						imageshowlistdds.addView(pointxxxdd);
						for (int i = 0; i < restoreImages.size(); i++) {
								model_zmerch_product_images model_zmerch_product_images_single = new model_zmerch_product_images();
								// Each restored url serves as both the stored value and the
								// display url, since only one string is available per image.
								model_zmerch_product_images_single.imgurl = restoreImages.get(i);
								model_zmerch_product_images_single.imgurl_http = restoreImages.get(i);
								allimage.add(model_zmerch_product_images_single);
								myimageselectview pointxxxdd2 = new myimageselectview(cts.getApplicationContext(), imageshowlistdds);
								pointxxxdd2.imageurlupload = model_zmerch_product_images_single.imgurl;
								ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(width, height);
								pointxxxdd2.setLayoutParams(params2);
                if (constants.showremoteimage && myutill.isvalidcontext(cts) && !mystring.isEmpty(model_zmerch_product_images_single.imgurl_http)) {
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(cts).load(myutill.qimage(model_zmerch_product_images_single.imgurl_http)).apply(options).into(pointxxxdd2.imageImgv);
                }

								int count = imageshowlistdds.getChildCount();
								int index = count - 1;
								imageshowlistdds.addView(pointxxxdd2, index);
						}
				}
		}
}
